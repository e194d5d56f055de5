/*
 * Callback interface whose onAction receives a Painter and a MenuItem.
 */
package unnamed;

public interface ActionListener {
    void onAction(Painter graphics, MenuItem item);
}
