package unnamed;

import java.util.Vector;

/**
 * A laid-out block of rich text: its TextElements, one width and one height per line, and the
 * clock its animations run from.
 */
public class BaseRecord {
    public String text;
    public int width;
    public int height;
    public Vector elements = null;
    public int[] widths = null;
    public int[] lineHeights = null;
    public long startTime = 0L;
    public int totalHeight = 0;

    public BaseRecord(String text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }

    public final void copyFrom(BaseRecord other) {
        this.text = other.text;
        this.width = other.width;
        this.height = other.height;
        this.elements = other.elements;
        this.widths = other.widths;
        this.lineHeights = other.lineHeights;
        this.startTime = other.startTime;
        this.totalHeight = other.totalHeight;
    }
}
