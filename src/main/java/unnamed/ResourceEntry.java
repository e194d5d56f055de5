package unnamed;

/**
 * A named entry of ClothingLoader: with source 1 it is the bundled resource title, with any other
 * source the record recordId of the first record store.
 */
public final class ResourceEntry {
	public int source;
	public String title;
	public int recordId;
}
