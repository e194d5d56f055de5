/*
 * A BaseItem built with style 0, carrying a visible flag that starts false.
 */
package unnamed;

public final class PlacedItem extends BaseItem
{
	public boolean visible;
    
	public PlacedItem(final ItemOwner owner, final int code, final String label, final int order, final byte style, final byte align, final int width, final int height) {
		super(code, label, order, (byte)0, align, width, height);
		this.visible = false;
	}
}
