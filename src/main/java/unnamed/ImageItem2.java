package unnamed;

import javax.microedition.lcdui.Image;

public class ImageItem2 {
    public String name;
    public Image image;

    public ImageItem2(String name, Image image) {
        this.name = name;
        this.image = image;
    }
}
