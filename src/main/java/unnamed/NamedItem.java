/*
 * Adds a public title to ExtendedItem; the constructor forwards every argument to the superclass.
 */
package unnamed;

public final class NamedItem extends ExtendedItem {
   public String title;

   public NamedItem(int code, String label, int order, byte style, byte align, int width, int height) {
      super(code, label, order, style, align, width, height);
   }

}
