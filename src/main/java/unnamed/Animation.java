package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Sequences of frames cut from one image; each frame is shown for its delay in milliseconds.
 */
public final class Animation {
    private final Image image;
    private final FrameInfo[][] sequences;
    private int width = 0;
    private int height = 0;

    public Animation(Image image, FrameInfo[][] sequences) {
        this.image = image;
        this.sequences = sequences;
        for (int s = 0; s < sequences.length; s++) {
            for (int i = 0; i < sequences[s].length; i++) {
                if (sequences[s][i].frameW > width) {
                    width = sequences[s][i].frameW;
                }
                if (sequences[s][i].frameH > height) {
                    height = sequences[s][i].frameH;
                }
            }
        }
    }

    public final int width() {
        return width;
    }

    public final int height() {
        return height;
    }

    public final FrameInfo frameAt(int seq, int i) {
        return sequences[seq][i];
    }

    /**
     * The frame shown elapsedMs after the start. Past the last delay it wraps round when loop is
     * set, else it stays on the last frame.
     */
    public final int frameIndexAt(int seq, long elapsedMs, boolean loop) {
        FrameInfo[] frames = sequences[seq];
        long total = 0L;
        for (int i = 0; i < frames.length; i++) {
            total += frames[i].delay;
        }
        if (loop && total > 0L) {
            elapsedMs %= total;
        }
        long end = 0L;
        for (int i = 0; i < frames.length; i++) {
            end += frames[i].delay;
            if (elapsedMs < end) {
                return i;
            }
        }
        return frames.length - 1;
    }

    public final void drawFrame(Painter painter, FrameInfo frame, int x, int y, int anchor) {
        painter.getGraphics().drawRegion(image, frame.frameX, frame.frameY, frame.frameW, frame.frameH, Sprite.TRANS_NONE, x + frame.offsetX, y + frame.offsetY, anchor);
    }
}
