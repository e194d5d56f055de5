package unnamed;

/**
 * An element read by XmlParser. Children are linked through firstChild and next in document
 * order; text content is not kept.
 */
public final class XmlElement {
	String name;
	XmlAttribute firstAttribute;
	XmlElement firstChild;
	XmlElement next;

	XmlElement(String name) {
		this.name = name;
	}

	/**
	 * Returns the first attribute of that name, or null when the element has none.
	 */
	public final XmlAttribute getAttribute(String attrName) {
		XmlAttribute attr = firstAttribute;
		while (attr != null && !attr.name.equals(attrName)) {
			attr = attr.next;
		}
		return attr;
	}
}
