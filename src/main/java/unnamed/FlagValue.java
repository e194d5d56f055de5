/*
 * Immutable holder of a single int value, fixed when constructed.
 */
package unnamed;

public final class FlagValue {
    public final int value;

    public FlagValue(int value) {
        this.value = value;
    }
}
