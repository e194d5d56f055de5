/*
 * Bundles three public strings; the constructor stores them and does not keep the screen argument.
 */
package unnamed;

public final class StringTriple
{
    public String first;
    public String second;
    public String third;

    public StringTriple(AltTextScreen screen, String _first, String _second, String _third)
    {
        first = _first;
        second = _second;
        third = _third;
    }
}
