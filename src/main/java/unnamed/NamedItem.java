package unnamed;

public final class NamedItem extends ExtendedItem {
   public String title;

   /**
    * title is not set here and starts null.
    */
   public NamedItem(int id, String name, int value, byte kind, byte mode, int extra1, int extra2) {
      super(id, name, value, kind, mode, extra1, extra2);
   }

}
