/*
 * Checks XmlParser on a UTF-8 stream. parseRoot returns the root element. findChild(root,
 * previous, name) returns the next direct child with that name after previous, or the first one
 * when previous is null, so the loop visits matching children in order.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

public class XmlParserTest {
    @Test(timeout = 5000)
    public void walksSameNamedChildrenAndPassesOverTheRest() throws Exception {
        // The input adds a byte order mark, a declaration, a DOCTYPE, a comment holding a c
        // element, a nested c, single quotes and spaces around =; none of these may add or hide an
        // id, so the result is "1,2,3,".
        String xml = "\uFEFF<?xml version=\"1.0\"?>\n<!DOCTYPE x>\n<root>text<!-- <c id=\"0\"/> -->\n"
                + "<c id=\"1\"><c id=\"nested\"/></c> <d/>\n<c id='2' x = \"a b\" />\n<c id=\"3\">t</c></root>";
        XmlParser parser = new XmlParser(new DataInputStream(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
        XmlElement root = parser.parseRoot();
        String ids = "";
        for (XmlElement c = null; (c = parser.findChild(root, c, "c")) != null;) {
            ids += c.getAttribute("id").getValue() + ",";
        }
        assertEquals("1,2,3,", ids);
        XmlElement second = parser.findChild(root, parser.findChild(root, null, "c"), "c");
        assertEquals("a b", second.getAttribute("x").getValue());
        assertNull(second.getAttribute("y"));
        assertNotNull(parser.findChild(root, null, "d"));
        assertNull(parser.findChild(root, null, "e"));
        parser.release();
    }

    /**
     * An attribute with no = or value must raise a RuntimeException, and the 5 s timeout fails the
     * test if the parser loops instead.
     */
    @Test(timeout = 5000, expected = RuntimeException.class)
    public void attributeWithoutValueFailsInsteadOfLooping() throws Exception {
        byte[] xml = "<options><man><act bh></act></man></options>".getBytes("UTF-8");
        new XmlParser(new DataInputStream(new ByteArrayInputStream(xml))).parseRoot();
    }
}
