/*
 * Wraps an LCDUI Graphics with helpers that take rectangles as left, top, right, bottom and
 * convert them to width and height on each call. A single static stack, shared by every Painter,
 * saves clip rectangles, so pushClip and popClip calls must be paired around nested drawing.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
    /**
     * Static, so clips pushed through one Painter can be popped through another.
     */
    private static final Vector clipStack = new Vector(20);
    private final Graphics graphics;

    public Painter(Graphics graphics) {
        this.graphics = graphics;
    }

    public final Graphics getGraphics() {
        return this.graphics;
    }

    /**
     * right and bottom are exclusive edges computed from the clip's width and height.
     */
    public final ClipSnapshot getClip() {
        return new ClipSnapshot(this.graphics.getClipX(), this.graphics.getClipY(), this.graphics.getClipX() + this.graphics.getClipWidth(), this.graphics.getClipY() + this.graphics.getClipHeight());
    }

    /**
     * Only ClipMode.REPLACE changes the clip; any other mode leaves it untouched.
     */
    public final void setClip(ClipSnapshot clip, ClipMode mode) {
        if (mode.equals(ClipMode.REPLACE)) {
            this.graphics.setClip(clip.left, clip.top, clip.right - clip.left, clip.bottom - clip.top);
        }

    }

    public final void setClipRect(int left, int top, int right, int bottom) {
        this.graphics.setClip(left, top, right - left, bottom - top);
    }

    // Saves the current clip; keeps at most 10 entries, dropping the oldest.
    public final int pushClip(int ignored) {
        clipStack.addElement(this.getClip());
        if (clipStack.size() > 10) {
            clipStack.removeElementAt(0);
            System.out.println("CLIP RECt SAVED OVERFLOW");
        }

        // Returns the depth after trimming, so never more than 10.
        return clipStack.size();
    }

    public final void popClip() {
        if (!clipStack.isEmpty()) {
            ClipSnapshot clip = (ClipSnapshot)clipStack.elementAt(clipStack.size() - 1);
            clipStack.removeElementAt(clipStack.size() - 1);
            // A saved clip with zero width or height is discarded instead of applied.
            if (clip.left != clip.right && clip.bottom != clip.top) {
                this.setClip(clip, ClipMode.REPLACE);
            }
        }

    }

    public final void drawDrawable(Bitmap d, int x, int y, Paint p) {
        // x and y are the top-left corner.
        this.graphics.drawImage(d.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawDrawableIn(Bitmap d, ClipSnapshot r, Paint p) {
        this.graphics.drawImage(d.getImage(), r.left, r.top, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawImage(Image i, int x, int y, int anchor) {
        this.graphics.drawImage(i, x, y, anchor);
    }

    public final void fillRectOf(ClipSnapshot r, Paint c) {
        this.fillRect(r.left, r.top, r.right, r.bottom, c);
    }

    public final void fillRect(int left, int top, int right, int bottom, Paint c) {
        if (c != null) {
            // The colour is saved and restored so later drawing keeps its own colour; a null Paint
            // draws nothing.
            int previousColor = this.graphics.getColor();
            this.graphics.setColor(c.getColor());
            this.graphics.fillRect(left, top, right - left, bottom - top);
            this.graphics.setColor(previousColor);
        }

    }
}
