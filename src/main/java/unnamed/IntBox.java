/*
 * Holds one mutable public int, zero unless the constructor sets it.
 */
package unnamed;

final class IntBox {
   
    public int value;

    public IntBox() {
    }

    public IntBox(int value) {
        this.value = value;
    }
}
