/*
 * Holds six public fields set once by the constructor (id, title, description, price, level,
 * count), plus a payload byte array that starts null.
 */
package unnamed;

public final class ItemRecord {

    public int itemId;
    public String title;
    public String description;
    public int price;
    public int level;
    public int count;
	public byte[] payload = null;
	
    public ItemRecord(int itemId, String title, String description, int price, int level, int count) {
	
		this.itemId = itemId;
		this.title = title;
		this.description = description;
		this.price = price;
		this.level = level;
		this.count = count;
    }

}
