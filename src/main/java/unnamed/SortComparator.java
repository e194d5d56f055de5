package unnamed;

public final class SortComparator extends SortedList {

    /**
     * Orders by anchor, smaller first when ascending is true and larger first otherwise, and equal
     * anchors give 0. Arguments that are not GraphicsUtil throw ClassCastException.
     */
    public final int compare(Object arg0, Object arg1) {
        GraphicsUtil menuEntry1 = (GraphicsUtil)arg0;
        GraphicsUtil menuEntry2 = (GraphicsUtil)arg1;
        
        if (menuEntry1.anchor > menuEntry2.anchor) {
            if (ascending == true) {
                return 1;
            }
            return -1;
        }
        
        if (menuEntry1.anchor < menuEntry2.anchor) {
            if (ascending == true) {
                return -1;
            }
            return 1;
        }
        return 0;
    }
}
