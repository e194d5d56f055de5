/*
 * Checks that MenuRegistry builds interval labels by putting a number in place of every % in the
 * StringConstants formats. This holds both in initMenuEntries and when linkMenuEntries runs again
 * after the formats change. It also checks that TextLayout.replace never rescans text it has just
 * inserted.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MenuRegistryTest {
    @Test
    public void intervalLabelsFollowTheFormats() {
        String shortFormat = StringConstants.shortIntervalFormat;
        String longFormat = StringConstants.longIntervalFormat;
        MenuRegistry registry = new MenuRegistry();
        registry.initMenuEntries();
        Choice entry39 = registry.menuEntry39;
        assertEquals(shortFormat.replace("%", "15"), entry39.label);
        assertEquals(longFormat.replace("%", "24"), registry.menuEntry44.label);
        assertEquals(StringConstants.label98, registry.menuEntry98.label);
        // The formats are public static fields shared with other code, so finally puts the saved
        // values back even if an assertion fails.
        try {
            StringConstants.shortIntervalFormat = "every % minutes (%)";
            StringConstants.longIntervalFormat = "every % hours";
            registry.linkMenuEntries();
            // linkMenuEntries relabels the existing Choice objects in place instead of creating
            // new ones.
            assertSame(entry39, registry.menuEntry39);
            assertEquals("every 15 minutes (15)", entry39.label);
            // Every % is replaced, so "every % minutes (%)" with 1 becomes "every 1 minutes (1)".
            assertEquals("every 1 minutes (1)", registry.menuEntry37.label);
            assertEquals("every 24 hours", registry.menuEntry44.label);
            assertEquals(StringConstants.refreshLabel98, registry.menuEntry98.label);
        } finally {
            StringConstants.shortIntervalFormat = shortFormat;
            StringConstants.longIntervalFormat = longFormat;
        }
    }

    /**
     * The timeout catches a replace that searches again from the start: "%" to "%%" would then
     * grow without end. An empty search string leaves the text as it is.
     */
    @Test(timeout = 5000)
    public void replaceSearchesOnAfterWhatItInserted() {
        assertEquals("a%%b%%", TextLayout.replace("a%b%", "%", "%%"));
        assertEquals("ab", TextLayout.replace("ab", "", "1"));
    }
}
