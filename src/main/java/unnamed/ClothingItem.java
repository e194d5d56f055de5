package unnamed;

/**
 * One clothes element of a category file, as ClothingLoader reads it.
 */
public final class ClothingItem {
	public int id;
	public Integer main;
	public Integer pal;
	public Integer item;
	public Integer palIndex;
	public int animSize;
	public int layerCount;
	public int layerShift;
	public boolean orderBottom;
}
