package unnamed;

public final class ItemComparator extends SortedList {

    /**
     * Orders tiles by start, then by end. ascending flips the sign, and tiles equal in both give
     * 0.
     */
    public final int compare(Object obj1, Object obj2) {
        Tile tile1 = (Tile) obj1;
        Tile tile2 = (Tile) obj2;
        if (tile1.start > tile2.start) {
            if (ascending){
                return 1;}
                else{
                return -1;}
        }
        if (tile1.start < tile2.start) {
            if (ascending){
                return -1;}else
                {return 1;}
        }
        if (tile1.end > tile2.end) {
            if (ascending){
                return 1;}else{
                return -1;}
        }
        if (tile1.end < tile2.end) {
            if (ascending){
                return -1;}else{
                return 1;}
        }
        return 0;

    }
}
