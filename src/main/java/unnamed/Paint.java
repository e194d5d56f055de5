/*
 * Immutable holder of one colour int, read back through getColor.
 */
package unnamed;

public final class Paint {
    private final int color;

    public Paint(int color) {
        this.color = color;
    }

    public final int getColor() {
        return color;
    }
}
