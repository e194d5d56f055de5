package unnamed;

/**
 * Holds a count and four nullable Integer slots, with no behavior of its own.
 */
public class Totals
{
  public int count = 0;
  public Integer first = null;
  public Integer second = null;
  public Integer third = null;
  public Integer fourth = null;
}
