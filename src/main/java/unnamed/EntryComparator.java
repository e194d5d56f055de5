/*
 * Orders ItemRecord objects for a SortedList by title, then by price difference, then by
 * description when both are non-empty, then by level. When enabled is false, every pair compares
 * equal.
 */
package unnamed;

public final class EntryComparator extends SortedList {
   private boolean enabled = true;
   public int compare(Object first, Object second) {
      ItemRecord left = (ItemRecord)first;
      ItemRecord right = (ItemRecord)second;
      int result = 0;
      if(this.enabled) {
         result = left.title.compareTo(right.title);
         if (result != 0) {
            return result;
         } else {
            if ((result = left.price - right.price) != 0) {
               return result;
            }

            // If either description is null or empty, the tie stands and 0 is returned, so level
            // is never consulted.
            if (left.description != null && right.description != null && !left.description.equals("") && !right.description.equals("")) {
               result = left.description.compareTo(right.description);
               if (result != 0) {
                  return result;
               } else {
                  return left.level - right.level;
               }
            } else {
               return result;
            }
         }
      } else {
         return 0;
      }
   }

}
