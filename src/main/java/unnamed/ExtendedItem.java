/*
 * Adds to BaseItem public hidden, locked and selected flags, all starting false, and a properties
 * Hashtable left null; constructor arguments pass straight to BaseItem.
 */
package unnamed;

import java.util.Hashtable;

public class ExtendedItem extends BaseItem {

    public boolean hidden = false;
    public boolean locked = false;
    public boolean selected = false;
    public Hashtable properties = null;

    public ExtendedItem(int code, String label,
                        int order, byte style,
                        byte align, int width, int height) {
        super(code, label, order, style, align, width, height);
    }
}
