/*
 * Wraps an image decoded from a byte range together with its own copy of those encoded bytes. The
 * private constructor makes fromBytes the only way to build one.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Bitmap {
    private final Image image;
    /** The encoded image it was made from, which ParamCodec writes back out. */
    private final byte[] data;

    private Bitmap(byte[] data, int offset, int length) {
        this.image = Image.createImage(data, offset, length);
        // This copy keeps the stored bytes apart from the caller's buffer, so later changes to
        // that buffer never reach getData.
        this.data = new byte[length];
        System.arraycopy(data, offset, this.data, 0, length);
    }

    public static Bitmap fromBytes(byte[] data, int offset, int length) {
        return new Bitmap(data, offset, length);
    }

    public final Image getImage() {
        return image;
    }

    public final byte[] getData() {
        return data;
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }
}
