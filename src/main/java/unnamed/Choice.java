package unnamed;

/**
 * A menu choice: a numeric id and the text shown for it.
 */
public final class Choice {
	public final int id;
	public String label;

	public Choice(int id, String label) {
		this.id = id;
		this.label = label;
	}
}
