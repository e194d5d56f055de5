package unnamed;

/**
 * Holder pairing an int index with a name; both fields stay mutable.
 */
public final class IntStringPair {
   public int index;
   public String name;

   public IntStringPair(int i, String n) {
      this.index = i;
      this.name = n;
   }
}
