package unnamed;

import javax.microedition.lcdui.Image;

public final class Bitmap {
    private final Image image;

    public Bitmap(Image image) {
        this.image = image;
    }

    public static Bitmap fromBytes(byte[] data, int offset, int length) {
        return new Bitmap(Image.createImage(data, offset, length));
    }

    public final Image getImage() {
        return image;
    }

    public final int getWidth() {
        return image.getWidth();
    }

    public final int getHeight() {
        return image.getHeight();
    }
}
