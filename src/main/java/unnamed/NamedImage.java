/*
 * Pairs a name with an LCDUI Image; both fields stay publicly mutable.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class NamedImage {
    public String name;
    public Image image;

    public NamedImage(String name, Image image) {
        this.name = name;
        this.image = image;
    }
}
