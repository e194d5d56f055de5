/*
 * Checks how TextElement tokenizes text, looking emoticon codes up in a TrieNode. It also checks
 * how makeBlock and wrapText break text into lines by width, measured with TextMetrics font 0.
 * boot() starts the emulator, measures line height and space width, and registers ":)" as an
 * Animation with a frame 16 pixels wide and 10 pixels taller than a text line. draw() renders a
 * block and reports which bands of rows got ink, so the tests check placement without comparing
 * exact pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextElementTest {
    static Image icon;
    static Animation anim;
    static TrieNode trie;
    static int fh;
    static int space;

    @BeforeClass
    public static void boot() throws Exception {
        Phone.boot();
        // fh and space depend on the emulator's font, so every expectation is written in terms of
        // them instead of fixed numbers.
        fh = TextMetrics.lineHeight(0);
        space = TextMetrics.charWidth(0, ' ');
        // A line holding this picture is fh + 10 tall, which the picture tests rely on.
        icon = Image.createImage(16, fh + 10);
        anim = new Animation(icon, new FrameInfo[][] {{new FrameInfo(0, 0, 16, fh + 10, 0, 0, ":)", 100, 0)}});
        trie = new TrieNode();
        trie.addImageKey(":)", 0, null, anim);
    }

    /**
     * Draws the block on black under the game's paint lock, and tells for each band of rows
     * whether any pixel in it was drawn: "1" for ink, "0" for none.
     */
    static String draw(BaseRecord block, int width, int align, int[] bands) throws Exception {
        Image canvas = Image.createImage(200, 200);
        // A new mutable image starts white, and the Graphics draws in black by default, so this
        // paints the canvas black; any non-black pixel then counts as ink.
        canvas.getGraphics().fillRect(0, 0, 200, 200);
        // setGraphics changes shared TextMetrics state, so it and the draw happen while holding
        // the same lock.
        synchronized (Phone.field(Phone.boot(), "touchInput")) {
            TextMetrics.setGraphics(canvas.getGraphics());
            TextElement.drawBlockLines(new Painter(canvas.getGraphics()), 0, 0, width, 200, 0, block, 0, 1L, align);
        }
        String inked = "";
        // bands holds row boundaries: {0, fh, 200} means two bands, rows 0 to fh - 1 and fh to
        // 199.
        for (int b = 0; b + 1 < bands.length; b++) {
            int[] rgb = new int[200 * (bands[b + 1] - bands[b])];
            canvas.getRGB(rgb, 0, 200, 0, bands[b], 200, bands[b + 1] - bands[b]);
            int ink = 0;
            for (int i = 0; i < rgb.length; i++) {
                // Only the RGB bits are ORed, so alpha is ignored and black counts as no ink.
                ink |= rgb[i] & 0xFFFFFF;
            }
            inked += ink != 0 ? "1" : "0";
        }
        return inked;
    }

    @Test
    public void emoticonCodeBecomesOneKindFourElement() {
        // The result is "hi", the emoticon and "there": the space does not become an element of
        // its own.
        Vector v = TextElement.tokenize("hi:) there", trie);
        assertEquals(3, v.size());
        TextElement e = (TextElement) v.elementAt(1);
        assertEquals(4, e.kind);
        assertEquals(":)", e.text);
        assertSame(anim, e.drawable);
        assertEquals("there", ((TextElement) v.elementAt(2)).text);
    }

    @Test
    public void longFirstWordIsSplitIntoFittingLinesWithNoBlankOne() throws Exception {
        String word = "MMMMMMMMMMMMMMMMMMMMMMMMMMMMMM";
        // The width is exactly 12 M, so the 30-M word splits into 12, 12 and 6, and " ok" fits
        // after the last 6.
        int width = TextMetrics.stringWidth(0, "MMMMMMMMMMMM");
        BaseRecord block = TextElement.makeBlock(word + " ok", width, trie, 0, true);
        assertEquals(3, block.lineHeights.length);
        assertEquals(TextMetrics.stringWidth(0, "MMMMMMMMMMMM"), block.widths[0]);
        assertEquals(TextMetrics.stringWidth(0, "MMMMMM ok"), block.widths[2]);
        assertEquals(3 * fh, block.height);
        // The first three bands of fh rows must be inked and the rest blank, so no empty line is
        // drawn.
        assertEquals("1110", draw(block, width, 1, new int[] {0, fh, 2 * fh, 3 * fh, 200}));
        // wrapText gives one block per line, and each block is one line tall.
        BaseRecord[] blocks = TextElement.wrapText(word + " ok", width, trie, 0);
        assertEquals(3, blocks.length);
        for (int i = 0; i < blocks.length; i++) {
            assertEquals(fh, blocks[i].totalHeight);
            assertEquals("10", draw(blocks[i], width, 4, new int[] {0, fh, 200}));
        }
        assertEquals("MMMMMMMMMMMM", ((TextElement) blocks[0].elements.elementAt(0)).text);
    }

    @Test
    public void pictureWidensAndHeightensItsLineAndWrapsAsAWhole() throws Exception {
        int a = TextMetrics.stringWidth(0, "a");
        // At 2a + 16 + 2 spaces, "a", the 16-pixel picture and "a" fit on one line with their
        // spaces, and the line is fh + 10 tall.
        BaseRecord block = TextElement.makeBlock("a :) a", 2 * a + 16 + 2 * space, trie, 0, true);
        assertEquals(1, block.lineHeights.length);
        assertEquals(fh + 10, block.lineHeights[0]);
        assertEquals(2 * a + 16 + 2 * space, block.widths[0]);
        // One "a" less of width pushes the last "a" onto a second line, so the heights are fh + 10
        // and fh.
        block = TextElement.makeBlock("a :) a", a + 16 + space, trie, 0, true);
        assertEquals(2, block.lineHeights.length);
        assertEquals(fh + 10 + fh, block.height);
        // The band below the picture's line, rows fh + 10 to 2fh + 10, is inked by the second "a",
        // and nothing below it is.
        assertEquals("10", draw(block, a + 16 + space, 1, new int[] {fh + 10, 2 * fh + 10, 200}));
        // At 2a + space + 8, "a a" fits but the 16-pixel picture does not, so the picture wraps
        // whole into its own block, 16 wide and fh + 10 tall.
        BaseRecord[] blocks = TextElement.wrapText("a a :)", 2 * a + space + 8, trie, 0);
        assertEquals(2, blocks.length);
        assertEquals(16, blocks[1].widths[0]);
        assertEquals(fh + 10, blocks[1].totalHeight);
    }

    @Test
    public void emptyTextIsOneBreakLineTall() throws Exception {
        // Empty text still yields one block holding a kind 5 element, one line tall and 0 wide.
        BaseRecord[] blocks = TextElement.wrapText("", 50, trie, 0);
        assertEquals(1, blocks.length);
        assertEquals(5, ((TextElement) blocks[0].elements.elementAt(0)).kind);
        assertEquals(fh, blocks[0].totalHeight);
        assertEquals(0, blocks[0].widths[0]);
        BaseRecord block = TextElement.makeBlock("", 50, trie, 0, true);
        assertEquals(fh, block.height);
        assertEquals("0", draw(block, 50, 1, new int[] {0, 200}));
        // Text of only spaces acts like empty text: one line tall, with nothing drawn.
        block = TextElement.makeBlock("  ", 50, trie, 0, true);
        assertEquals(fh, block.height);
        assertEquals("0", draw(block, 50, 1, new int[] {0, 200}));
    }
}
