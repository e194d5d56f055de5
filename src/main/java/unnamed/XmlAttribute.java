package unnamed;

/**
 * One name="value" pair of an XmlElement; next links the element's attributes in document order.
 */
public final class XmlAttribute {
	String name;
	String value;
	XmlAttribute next;

	XmlAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
