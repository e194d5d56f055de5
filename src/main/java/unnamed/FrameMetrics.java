/*
 * Draws single frames of one image, looking up each frame's source rectangle in four parallel
 * arrays indexed by frame number. The arrays are stored as given, not copied, and the width and
 * height arrays are public, so changes to them show up in later draws. draw copies the region
 * untransformed with a top-left anchor, and drawCap does the same. drawBody passes the frame and
 * the span from x to x + width to Tile.drawTiledHorizontal. drawEnd first turns an anchor into a
 * top-left position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An image cut into frames, each a rectangle of the image.
 */
public final class FrameMetrics {
    private final Image image;
    private final int[] frameX;
    private final int[] frameY;
    public int[] frameWidths;
    public int[] frameHeights;

    public FrameMetrics(Image image, int[] frameX, int[] frameY, int[] frameWidths, int[] frameHeights) {
        this.image = image;
        this.frameX = frameX;
        this.frameY = frameY;
        this.frameWidths = frameWidths;
        this.frameHeights = frameHeights;
    }

    public final Image getImage() {
        return image;
    }

    public final int getX(int frame) {
        return frameX[frame];
    }

    public final int getY(int frame) {
        return frameY[frame];
    }

    public final int getWidth(int frame) {
        return frameWidths[frame];
    }

    public final int getHeight(int frame) {
        return frameHeights[frame];
    }

    public final int getPaddingX(int frame) {
        return frameWidths[frame];
    }

    public final int getPaddingY(int frame) {
        return frameHeights[frame];
    }

    public final void draw(Painter p, int frame, int x, int y) {
        p.getGraphics().drawRegion(image, frameX[frame], frameY[frame], frameWidths[frame], frameHeights[frame], Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawCap(Painter p, int frame, int x, int y) {
        draw(p, frame, x, y);
    }

    public final void drawBody(Painter p, int frame, int x, int y, int width) {
        Tile.drawTiledHorizontal(p, x, y, x + width, this, frame);
    }

    /**
     * Places the frame by its anchor here: MicroEmulator's drawRegion puts RIGHT, HCENTER and
     * BOTTOM anchors one pixel off.
     */
    public final void drawEnd(Painter p, int frame, int x, int y, int anchor) {
        // Example: RIGHT with a 16-pixel frame at x 100 draws from 84; HCENTER with width 15 moves
        // left by 7, since integer division drops the half.
        if ((anchor & Graphics.RIGHT) != 0) x -= frameWidths[frame]; else if ((anchor & Graphics.HCENTER) != 0) x -= frameWidths[frame] / 2;
        if ((anchor & Graphics.BOTTOM) != 0) y -= frameHeights[frame];
        draw(p, frame, x, y);
    }
}
