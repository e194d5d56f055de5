/*
 * Holds a name and an optional value split from one string around a separator.
 */
package unnamed;

public final class NameValuePair {
	public String name;
	public String value;

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public static NameValuePair parse(String nameValuePairString, String tag) {
		NameValuePair nameValuePair = null;
		String[] nameValueArray;
		// Two pieces give a name and a value, and one piece gives a name with a null value; a null
		// split or any other count returns null.
		if ((nameValueArray = TextLayout.split(nameValuePairString, tag, true)) != null) {
			if (nameValueArray.length == 2) {
				nameValuePair = new NameValuePair(nameValueArray[0],
						nameValueArray[1]);
			} else if (nameValueArray.length == 1) {
				nameValuePair = new NameValuePair(nameValueArray[0], null);
			}
		}

		return nameValuePair;
	}
}
