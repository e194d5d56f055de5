/*
 * Orders GraphicsUtil objects by their anchor field: lowest first when the inherited ascending
 * flag is true, highest first otherwise. Equal anchors compare as 0.
 */
package unnamed;

public final class SortComparator extends SortedList {

    public final int compare(Object first, Object second) {
        GraphicsUtil left = (GraphicsUtil)first;
        GraphicsUtil right = (GraphicsUtil)second;
        
        if (left.anchor > right.anchor) {
            if (ascending == true) {
                return 1;
            }
            return -1;
        }
        
        if (left.anchor < right.anchor) {
            if (ascending == true) {
                return -1;
            }
            return 1;
        }
        return 0;
    }
}
