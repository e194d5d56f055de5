/*
 * Holds one item's public values (code, label, order, style, alignment, width and height); the
 * constructor sets every field, and any caller can read or change them directly afterwards.
 */
package unnamed;

public class BaseItem {
	  public int code;
	  public String label;
	  public int order;
	  public byte style;
	  public byte align;
	  public int width;
	  public int height;

	  public BaseItem(int code, String label, int order, byte style, byte align, int width, int height)
	  {
		this.style = 0;
	    this.code = code;
	    this.label = label;
	    this.order = order;
	    this.style = style;
	    this.align = align;
	    this.width = width;
	    this.height = height;
	  }
	}
