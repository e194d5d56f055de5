package unnamed;

/**
 * One entry of a ListMenu; an entry without a label is an icon.
 */
public final class MenuItem {
    public int kind;
    public String label;
    public boolean hasText;
    public int state;
    public int left;
    public int top;
    public int width;

    public MenuItem(ListMenu menu, int kind, String label) {
        this.kind = kind;
        this.label = label;
        hasText = label != null;
    }
}
