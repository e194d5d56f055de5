/*
 * Extends NamedImage with the Animation and layer number used to draw one clothing item.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ClothingSprite extends NamedImage {
	public int layer;
	public Animation animation;

	public ClothingSprite(String itemName, Image image, Animation animation,
			int layer) {
		super(itemName, image);
		this.layer = 0;
		this.animation = null;
		this.animation = animation;
		this.layer = layer;
	}
}
