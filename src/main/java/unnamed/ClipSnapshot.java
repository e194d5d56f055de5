/*
 * A mutable holder: the constructor sets the four edges, and callers may change them directly.
 */
package unnamed;

/**
 * A clip rectangle by its edges.
 */
public final class ClipSnapshot {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public ClipSnapshot(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
