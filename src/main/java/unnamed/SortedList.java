/*
 * Vector whose subclasses define the order through compare; addSorted keeps the list sorted as
 * long as every element enters through it.
 */
package unnamed;

import java.util.Vector;

public abstract class SortedList extends Vector {
   public boolean ascending = true;

   public abstract int compare(Object first, Object second);

   // Inserts before the first element that does not compare lower, else appends.
   public final void addSorted(Object item) {
      int size;
      if ((size = this.size()) > 0) {
         for(int i = 0; i < size; ++i) {
            int result;
            // Equal items go before existing equals: adding 3 to [1, 3] compares 3 with 1, then
            // ties with 3 and inserts at index 1.
            if ((result = this.compare(item, this.elementAt(i))) > 0) {
               if (i == size - 1) {
                  this.addElement(item);
                  break;
               }
            } else {
               this.insertElementAt(item, i);
               break;
            }
         }
      } else {
         this.addElement(item);
      }

   }

   public SortedList() {
   }
}
