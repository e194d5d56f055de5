/*
 * Orders Integer values numerically for the SortedList base and flips the sign when the inherited
 * ascending flag is false.
 */
package unnamed;

public final class IntegerComparator extends SortedList {
	public final int compare(Object obj1, Object obj2) {
		Integer o1 = (Integer) obj1;
		Integer o2 = (Integer) obj2;
		if (o1.intValue() > o2.intValue())
			return this.ascending ? 1 : -1;
		else if (o1.intValue() < o2.intValue())
			return this.ascending ? -1 : 1;
		else
			return 0;
	}
}
