package unnamed;

/**
 * A named entry of ClothingLoader: value 1 is the bundled resource title, other values the record
 * startTick of the first record store.
 */
public final class Command2 {
	public int value;
	public String title;
	public int startTick;
}
