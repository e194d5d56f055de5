/*
 * Checks ListMenu's anchor, hit tests and saved length as items are removed, saved and restored.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ListMenuTest {
    /**
     * Eighteen 4x4 cells side by side in a 72x4 image.
     */
    static FrameMetrics sheet() {
        int[] x = new int[18], y = new int[18], w = new int[18], h = new int[18];
        for (int i = 0; i < 18; i++) {
            x[i] = 4 * i;
            w[i] = 4;
            h[i] = 4;
        }
        return new FrameMetrics(Image.createImage(72, 4), x, y, w, h);
    }

    @Test
    public void removalAndRestoreKeepWidthsAndLengthInStep() throws Exception {
        Phone.boot();
        ListMenu menu = new ListMenu(sheet(), 0, 20);
        menu.addItem(1, "Alpha");
        menu.addItem(2, "Beta");
        menu.addItem(3, "Gamma");
        menu.focusNext();
        menu.focusNext();
        int wa = TextMetrics.width("Alpha") + 8, wg = TextMetrics.width("Gamma") + 8;
        // length is 5 + (wa - 5) + (wg - 5). With wa 40 and wg 45, that is 5 + 35 + 40 = 80, so
        // offsets 0 to 79 hit an item and 80 hits none.
        int length = 5 + (wa - 5) + (wg - 5);

        // Removing Beta returns false and keeps Alpha as the anchor, and offset wa - 5 now falls
        // on Gamma.
        assertFalse(menu.removeItem(2));
        assertEquals(1, menu.getAnchorKey());
        assertTrue(menu.hasPendingChange());
        assertEquals(1, menu.itemAt(0, 1000, 0).kind);
        assertEquals(3, menu.itemAt(0, 1000, wa - 5).kind);
        assertEquals(3, menu.itemAt(0, 1000, length - 1).kind);
        assertNull(menu.itemAt(0, 1000, length));

        // After saveState, removing Alpha returns true. restoreState then brings back Alpha as the
        // anchor, along with the saved length.
        menu.saveState();
        assertTrue(menu.removeItem(1));
        assertEquals(3, menu.getAnchorKey());
        assertEquals(3, menu.itemAt(0, 1000, 0).kind);
        assertNull(menu.itemAt(0, 1000, wg));

        menu.restoreState();
        assertEquals(length, menu.getSavedTotalLength());
        assertEquals(1, menu.getAnchorKey());
        assertEquals(3, menu.itemAt(0, 1000, length - 1).kind);
        assertNull(menu.itemAt(0, 1000, length));
        assertTrue(menu.hasPendingChange());

        // Once Alpha is selected, removing it returns true and Gamma becomes the anchor.
        menu.selectItem(1);
        assertTrue(menu.removeItem(1));
        assertEquals(3, menu.getAnchorKey());
        assertEquals(3, menu.itemAt(0, 1000, 0).kind);
    }
}
