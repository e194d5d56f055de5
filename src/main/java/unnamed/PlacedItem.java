package unnamed;

public final class PlacedItem extends BaseItem
{
	public boolean visible;
    
	/**
	 * Starts with visible false. The superclass always gets byte 0 as its fourth argument.
	 */
	public PlacedItem(final ItemOwner owner0, final int key, final String value, final int caption, final byte size, final byte btn3, final int width, final int height) {
		super(key, value, caption, (byte)0, btn3, width, height);
		this.visible = false;
	}
}
