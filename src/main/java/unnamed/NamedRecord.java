/*
 * Record that keeps a name, an owner node and an attribute table; addKey creates the table on
 * first use and maps each key to an empty string.
 */
package unnamed;

import java.util.Hashtable;

public final class NamedRecord extends BaseRecord
{
  public String name = null;
  public Hashtable attributes = null;
  public TrieNode owner = null;
  public NamedRecord(String name, String content, int width, int x)
  {
    super(content, width, 0);
    this.name = name;
  }

  public final void addKey(String name) {
    String value = "";
    if (this.attributes == null) this.attributes = new Hashtable();
    this.attributes.put(name, value);
  }
}
