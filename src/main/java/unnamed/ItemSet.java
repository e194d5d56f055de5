/*
 * Holds a level number, a slot number and a Vector of NameValuePair items that is created on first
 * use; changing the level through setLevel drops every item.
 */
package unnamed;

import java.util.Vector;

public final class ItemSet {

    public int level = 0;
    public int slot = 0;
    public Vector items = null;

    public ItemSet(int level, int slot) {
        this.level = level;
        this.slot = slot;
    }

    public ItemSet() {
        this.level = 0;
        this.slot = 0;
    }

    public final void setLevel(int level) {
        this.level = level;
        clearItems();
    }

    public final void addItems(Vector items) {
        if (this.items == null) {
            this.items = new Vector();
        }
        if (items != null && items.size() != 0) {
            for (int i = 0; i < items.size(); i++) {
                // An element that is not a NameValuePair throws ClassCastException here.
                NameValuePair nvp = (NameValuePair) items.elementAt(i);
                this.items.addElement(nvp);
            }
        }
    }

    public final void clearItems() {
        if (items != null && items.size() != 0) {
            items.removeAllElements();
        }
        // Reset to null, so the next addItems call creates a fresh Vector.
        items = null;
    }
}
