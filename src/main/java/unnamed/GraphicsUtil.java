/*
 * Holds one public, mutable anchor value and has no behaviour.
 */
package unnamed;

public class GraphicsUtil {
    public int anchor;
}
