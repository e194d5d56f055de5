/*
 * Plain holder for one animation frame: its source rectangle, a drawing offset, a caption, a delay
 * and a repeat count, all set by the constructor, while icon starts null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class FrameInfo {
   public Image icon = null;
   public int frameX;
   public int frameY;
   public int frameW;
   public int frameH;
   public int offsetX;
   public int offsetY;
   public String caption;
   public int delay;
   public int repeat;
    public FrameInfo(int fx, int fy, int fw, int fh, int ox, int oy, String caption, int delay, int repeat) {
       this.frameX = fx;
       this.frameY = fy;
       this.frameW = fw;
       this.frameH = fh;
       this.offsetX = ox;
       this.offsetY = oy;
       this.caption = caption;
       this.delay = delay;
       this.repeat = repeat;
    }
}
