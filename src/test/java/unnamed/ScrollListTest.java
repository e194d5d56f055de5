/*
 * Checks ScrollList with three reused BaseRecord slots, a 2-pixel gap and a 100 by 50 viewport.
 * Items of heights 10 to 50 are fed in through nextItem. The offset is then driven by scroll,
 * applyScroll, computeDelta and clampOffset.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScrollListTest {
    @Test
    public void fillsPastSlotsAndClampsOffset() {
        BaseRecord[] slots = { new BaseRecord("", 0, 0), new BaseRecord("", 0, 0), new BaseRecord("", 0, 0) };
        ScrollList list = new ScrollList(slots);
        list.setGap(2);
        list.setViewport(100, 50);
        for (int h = 10; h <= 50; h += 10) {
            // Five items pass through three slots, so only the last three (30, 40, 50) remain, and
            // slot 0 ends up with height 30.
            list.nextItem().copyFrom(new BaseRecord("x", 100, h));
            list.restoreIndex();
        }
        assertTrue(list.isEnd());
        // Gaps count only between items: 30 + 2 + 40 + 2 + 50 = 124.
        assertEquals(30 + 2 + 40 + 2 + 50, list.computeContentHeight());
        assertSame(slots[0], list.getFirstItem(0));
        assertEquals(30, slots[0].height);

        list.scroll(1000);
        // The lowest offset is the viewport height minus the content height, 50 - 124 = -74.
        assertEquals(50 - 124, list.getOffset());
        assertTrue(list.fitsViewport());
        list.scroll(-1000);
        assertEquals(0, list.getOffset());
        list.applyScroll(-30);
        assertEquals(-30, list.getOffset());
        assertFalse(list.fitsViewport());
        // From -30, a delta of -100 would reach -130, which lies below -74, so the offset stops at
        // -74.
        list.computeDelta(-100);
        assertEquals(50 - 124, list.getOffset());
        list.applyScroll(100);
        assertEquals(0, list.getOffset());
        list.clampOffset(0);
        assertEquals(50 - 124, list.getOffset());
    }
}
