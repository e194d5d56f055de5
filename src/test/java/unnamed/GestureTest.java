/*
 * Builds a TextBox holding forty lines, more than its text height shows. The tests then set
 * AltTextScreen's gesture fields by hand and run one frame at a time, checking scroll offsets,
 * taps and long presses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** AltTextScreen's gesture rules as TextBox reads them, and TextBox's scroll clamps. */
public class GestureTest {
    private GameScreen screen;
    private AltTextScreen gesture;
    private KeyRepeater keys;
    private TextBox box;
    private final ItemSet idle = new ItemSet(0, 0);

    @Before
    public void setUp() throws Exception {
        screen = Phone.boot();
        gesture = new AltTextScreen(screen, screen);
        keys = new KeyRepeater(screen);
        // The sheet's eight cells are 8x8 and sit side by side along the top row, at x 0 to 56.
        Image sheet = Image.createImage("/box.png");
        int[] x = {0, 8, 16, 24, 32, 40, 48, 56};
        int[] s = {8, 8, 8, 8, 8, 8, 8, 8};
        box = new TextBox(gesture, new FrameMetrics(sheet, x, new int[8], s, s), keys, 0, 0, 0, 240, 320,
                0, 1, 2, 3, 4, 5, 6, 7, 1);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < 40; i++) {
            text.append("line ").append(i).append("\n");
        }
        box.showWithEmoticons(text.toString(), new TrieNode());
        assertTrue(box.contentHeight > box.textHeight);
    }

    /**
     * Each frame updates the box first and then processes the gesture. The box therefore sees the
     * state a test has just set before process changes it.
     */
    private void frame() {
        box.update();
        AltTextScreen.process(gesture, idle);
    }

    /** The state GameScreen.pointerDragged leaves on a gesture's first drag. */
    private void firstDrag(int startX, int startY, int lastY) {
        gesture.moved = true;
        gesture.pressed = -1;
        gesture.startX = startX;
        gesture.startY = startY;
        gesture.lastY = lastY;
    }

    @Test
    public void dragIsClaimedTrackedAndEndedWithClamps() {
        // Start y is 200 and last y is 150. The first frame claims the drag and sets pressed to 1.
        // Once dragging is set, the offset becomes 200 - 150 = 50.
        firstDrag(120, 200, 150);
        frame();
        assertEquals(1, gesture.pressed);
        assertFalse(gesture.moved);
        frame();
        assertEquals(0, box.scrollOffset);
        gesture.dragging = true;
        frame();
        assertEquals(50, box.scrollOffset);
        assertEquals(0, gesture.pressed);
        // Ending the drag sets pressed to 0 and clears dragging.
        assertFalse(gesture.dragging);

        // A last y 300 below the start would scroll to -300, which is clamped to 0.
        firstDrag(120, 200, 200 + 300);
        frame();
        gesture.dragging = true;
        frame();
        assertEquals("pulled past the top", 0, box.scrollOffset);
    }

    @Test
    public void dragStartingOutsideIsNotClaimed() {
        // A drag from (2, 2) leaves pressed at -1 and the offset at 0.
        firstDrag(2, 2, 100);
        frame();
        assertEquals(-1, gesture.pressed);
        gesture.dragging = true;
        frame();
        assertEquals(0, gesture.pressed);
        assertEquals(0, box.scrollOffset);
    }

    @Test
    public void softKeyTapsAreConsumedOnce() {
        int w = screen.getWidth();
        int h = screen.getHeight();
        // A tap at the bottom left makes onKey(-1) return true once, and no other key respond.
        gesture.tap(2, h - 2);
        assertFalse(gesture.onKey(1));
        assertTrue(gesture.onKey(-1));
        assertFalse(gesture.onKey(-1));
        // A tap in the middle matches neither soft key.
        gesture.tap(w / 2, h / 2);
        assertFalse(gesture.onKey(-1) || gesture.onKey(1));
        gesture.tap(w - 2, h - 2);
        AltTextScreen.process(gesture, idle);
        assertFalse("a tap lasts one frame", gesture.onKey(1));
        gesture.tap(w - 2, h - 2);
        box.update();
        assertFalse("a right soft-key tap closes the box", box.laidOut);
    }

    @Test
    public void longPressFollowsHeld() {
        gesture.held = true;
        // 100 ms is below the timeout. Moving downTime back by one more whole timeout sets
        // longPress, and releasing held clears it.
        gesture.downTime = System.currentTimeMillis() - 100;
        AltTextScreen.process(gesture, idle);
        assertFalse(gesture.longPress);
        gesture.downTime -= gesture.longPressTimeout;
        AltTextScreen.process(gesture, idle);
        assertTrue(gesture.longPress);
        gesture.held = false;
        AltTextScreen.process(gesture, idle);
        assertFalse(gesture.longPress);
    }

    @Test
    public void keysScrollWithinClamps() throws Exception {
        // Pressing key 3 anew each frame scrolls down until the offset stops at contentHeight -
        // textHeight. Key 2 then brings it back to 0.
        keys.pressKey(3);
        for (int i = 0; i < 100; i++) {
            keys.releaseKey(3);
            keys.pressKey(3);
            box.update();
        }
        assertEquals(box.contentHeight - box.textHeight, box.scrollOffset);
        keys.releaseKey(3);
        for (int i = 0; i < 100; i++) {
            keys.releaseKey(2);
            keys.pressKey(2);
            box.update();
        }
        assertEquals(0, box.scrollOffset);
    }
}
