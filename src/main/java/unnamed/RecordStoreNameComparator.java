/*
 * Orders RecordStore objects by name using String.compareTo and negates the result for descending
 * order.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public final class RecordStoreNameComparator extends SortedList {
	public final int compare(Object obj1, Object obj2) {
		RecordStore store1 = (RecordStore) obj1;
		RecordStore store2 = (RecordStore) obj2;
		int result = 0;

		try {
			// If getName throws, result stays 0 and the two stores compare as equal.
			result = store1.getName().compareTo(store2.getName());
		} catch (Exception e) {
		}

		if (ascending) {
			return result;
		} else {
			return -result;
		}
	}
}
