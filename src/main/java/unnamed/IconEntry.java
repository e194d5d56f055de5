package unnamed;

import javax.microedition.lcdui.Image;

final class IconEntry {

    int code;
    String label;
    Image icon;
    Animation animation = null;
    Image hoverIcon;

    /**
     * Only code and label are set here; icon, hoverIcon and animation start null.
     */
    public IconEntry(int code, String iconName) {
   
        this.code = code;
        this.label = iconName;
        this.icon = null;
    }
}
