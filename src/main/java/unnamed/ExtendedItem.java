package unnamed;

import java.util.Hashtable;

public class ExtendedItem extends BaseItem {

    /**
     * The three flags start false, and properties stays null until it is assigned.
     */
    public boolean hidden = false;
    public boolean locked = false;
    public boolean selected = false;
    public Hashtable properties = null;

    public ExtendedItem(int itemId, String title,
                        int classId, byte category,
                        byte cost, int quantity, int timestamp) {
        super(itemId, title, classId, category, cost, quantity, timestamp);
    }
}
