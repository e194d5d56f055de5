package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A small XML reader: elements, their attributes and nesting. The declaration, comments, DOCTYPE
 * and text are passed over. An end tag closes the innermost open element whatever its name.
 */
public final class XmlParser {
	private DataInputStream in;
	private String text;
	private int pos;
	private XmlElement root;

	public XmlParser(DataInputStream in) {
		this.in = in;
	}

	/**
	 * Reads the whole stream (UTF-8) and returns the outermost element, or null when there is
	 * none. A read failure, or an attribute with no "=", is thrown on as a RuntimeException.
	 */
	public final XmlElement parseRoot() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[512];
			int n;
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			text = new String(bytes.toByteArray(), "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e.toString());
		}
		Vector open = new Vector();
		Vector lastChildren = new Vector();
		pos = 0;
		while ((pos = text.indexOf('<', pos)) >= 0) {
			if (text.startsWith("<!--", pos)) {
				pos = skipPast("-->");
				continue;
			}
			char c = text.charAt(pos + 1);
			if (c == '?' || c == '!') {
				pos = skipPast(">");
				continue;
			}
			if (c == '/') {
				if (!open.isEmpty()) {
					open.removeElementAt(open.size() - 1);
					lastChildren.removeElementAt(lastChildren.size() - 1);
				}
				pos = skipPast(">");
				continue;
			}
			pos++;
			XmlElement element = new XmlElement(readName());
			XmlAttribute lastAttr = null;
			skipSpaces();
			while ((c = text.charAt(pos)) != '>' && c != '/') {
				String name = readName();
				skipSpaces();
				if (text.charAt(pos++) != '=') {
					throw new RuntimeException("no value for attribute " + name);
				}
				skipSpaces();
				int end = text.indexOf(text.charAt(pos), pos + 1);
				XmlAttribute attr = new XmlAttribute(name, text.substring(pos + 1, end));
				if (lastAttr == null) {
					element.firstAttribute = attr;
				} else {
					lastAttr.next = attr;
				}
				lastAttr = attr;
				pos = end + 1;
				skipSpaces();
			}
			if (open.isEmpty()) {
				if (root == null) {
					root = element;
				}
			} else {
				int top = open.size() - 1;
				XmlElement last = (XmlElement) lastChildren.elementAt(top);
				if (last == null) {
					((XmlElement) open.elementAt(top)).firstChild = element;
				} else {
					last.next = element;
				}
				lastChildren.setElementAt(element, top);
			}
			if (c == '/') {
				pos = skipPast(">");
			} else {
				pos++;
				open.addElement(element);
				lastChildren.addElement(null);
			}
		}
		return root;
	}

	/**
	 * With previous null the search starts at the first child, else at the sibling after
	 * previous, so repeated calls walk the children of that name in document order.
	 */
	public final XmlElement findChild(XmlElement parent, XmlElement previous, String name) {
		XmlElement child = previous == null ? parent.firstChild : previous.next;
		while (child != null && !child.name.equals(name)) {
			child = child.next;
		}
		return child;
	}

	/**
	 * Drops the text and the tree. The stream is left open for its owner to close.
	 */
	public final void release() {
		in = null;
		text = null;
		root = null;
	}

	private int skipPast(String end) {
		int index = text.indexOf(end, pos);
		return index < 0 ? text.length() : index + end.length();
	}

	private void skipSpaces() {
		while (pos < text.length() && text.charAt(pos) <= ' ') {
			pos++;
		}
	}

	private String readName() {
		int start = pos;
		char c;
		while (pos < text.length() && (c = text.charAt(pos)) > ' ' && c != '=' && c != '>' && c != '/') {
			pos++;
		}
		return text.substring(start, pos);
	}
}
