/*
 * Typesafe constant: the private constructor leaves REPLACE as its only instance.
 */
package unnamed;

public final class ClipMode {
    public static final ClipMode REPLACE = new ClipMode();

    private ClipMode() {
    }
}
