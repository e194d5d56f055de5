/*
 * Holds public placement, timing and size fields for one drawable item, and its static helpers
 * fill a span or an area by repeating one frame from a FrameMetrics sheet. Each helper draws whole
 * copies while they end strictly before the limit, then one copy cropped to the remaining width or
 * height. All copies use drawRegion with no transform and top-left anchoring.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Tile {
    public short kind = 0;
    public long start = 0L;
    public long end = 0L;
    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;
    public Image icon = null;
    public int flags = 0;
    public Tile(AltTextScreen screen, short kind, int index, long start, long end, int x, int y, int value, int width, int height, int flags) {
       this.kind = kind;
       this.start = start;
       this.end = end;
       this.x = x;
       this.y = y;
       this.width = width;
       this.height = height;
       this.flags = flags;
    }

    public Tile() {
    }


    /**
     * Repeats one frame from x toward right, cropping the last copy to right - x. Example: tileW
     * 10, x 0, right 25 draws at 0 and 10, then 5 wide at 20. tileW must be positive or the loop
     * never ends.
     */
    public static void drawTiledHorizontal(Painter painter, int x, int y, int right, FrameMetrics metrics, int frame) {
       Graphics g = painter.getGraphics();
       Image img = metrics.getImage();
       int srcX = metrics.getX(frame);
       int srcY = metrics.getY(frame);
       int tileW = metrics.getWidth(frame);
       int tileH = metrics.getHeight(frame);

       // The test is strict, so a copy that would end exactly at right is drawn by the final
       // branch instead, at its full width.
       while(x + tileW < right) {
          g.drawRegion(img, srcX, srcY, tileW, tileH, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
          x += tileW;
       }

       if (right - x > 0) {
          g.drawRegion(img, srcX, srcY, right - x, tileH, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
       }

    }

    /**
     * Vertical counterpart of drawTiledHorizontal: copies run down from y and the last one is
     * cropped to bottom - y; tileH must be positive or the loop never ends.
     */
    public static void drawTiledVertical(Painter painter, int x, int y, int bottom, FrameMetrics metrics, int frame) {
       Graphics g = painter.getGraphics();
       Image img = metrics.getImage();
       int srcX = metrics.getX(frame);
       int srcY = metrics.getY(frame);
       int tileW = metrics.getWidth(frame);
       int tileH = metrics.getHeight(frame);

       while(y + tileH < bottom) {
          g.drawRegion(img, srcX, srcY, tileW, tileH, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
          y += tileH;
       }

       if (bottom - y > 0) {
          g.drawRegion(img, srcX, srcY, tileW, bottom - y, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
       }

    }

    /**
     * Fills columns left to right; each full-width column is drawn top to bottom with a cropped
     * last row, then y is reset for the next column. Example: a 10 by 10 tile over 0..25 by 0..15
     * draws columns at x 0 and 10, each with a full row and a 5-high row, then a 5-wide column at
     * x 20.
     */
    public static void drawTiledArea(Painter painter, int x, int y, int right, int bottom, FrameMetrics metrics, int frame) {
       Graphics g = painter.getGraphics();
       Image img = metrics.getImage();
       int srcX = metrics.getX(frame);
       int srcY = metrics.getY(frame);
       int tileW = metrics.getWidth(frame);
       int tileH = metrics.getHeight(frame);

       int startY;
       for(; x + tileW < right; x += tileW) {
          startY = y;

          while(y + tileH < bottom) {
             g.drawRegion(img, srcX, srcY, tileW, tileH, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
             y += tileH;
          }

          if (bottom - y > 0) {
             g.drawRegion(img, srcX, srcY, tileW, bottom - y, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
          }

          y = startY;
       }

       // Last, partial column.
       if (right - x > 0) {
          for(; y + tileH < bottom; y += tileH) {
             g.drawRegion(img, srcX, srcY, right - x, tileH, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
          }

          if (bottom - y > 0) {
             g.drawRegion(img, srcX, srcY, right - x, bottom - y, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
          }
       }

    }
}
