/*
 * Empty marker interface: implementing classes need to supply no methods.
 */
package unnamed;

public interface MenuOwner {
}
