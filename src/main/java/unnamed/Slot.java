/*
 * Public holder of a kind byte, a visibility flag and a count, defaulting to 0 and false.
 */
package unnamed;

public class Slot {
   public byte kind = 0;
   public boolean visible = false;
   public int count = 0;
   public Slot(byte kind, boolean visible, int count) {
      this.kind = kind;
      this.visible = visible;
      this.count = count;
   }

   public Slot() {
   }
}
