package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Measures and draws text with the phone's fonts on the Graphics of the frame being painted.
 * A font index sets bit 1 for bold and bit 2 for the small size; 0 is the plain medium font.
 * The area set by setArea holds plain text wrapped at spaces, or inside words too long for it.
 */
public final class TextMetrics {
    private static final int TEXT_COLOR = 0xFFFFFF;
    private static Graphics graphics = null;
    private static int areaX = 0;
    private static int areaY = 0;
    private static int areaWidth = 0;
    private static int areaHeight = 0;

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    private static Font font(int font) {
        return Font.getFont(Font.FACE_SYSTEM, (font & 1) != 0 ? Font.STYLE_BOLD : Font.STYLE_PLAIN, (font & 2) != 0 ? Font.SIZE_SMALL : Font.SIZE_MEDIUM);
    }

    public static int lineHeight(int font) {
        return font(font).getHeight();
    }

    public static int getFontHeight(int font) {
        return font(font).getHeight();
    }

    public static int getLineHeight() {
        return lineHeight(0);
    }

    public static int stringWidth(int font, String s) {
        return font(font).stringWidth(s);
    }

    public static int measure(int font, String s) {
        return stringWidth(font, s);
    }

    public static int width(String s) {
        return stringWidth(0, s);
    }

    public static int charWidth(int font, char c) {
        return font(font).charWidth(c);
    }

    public static int defaultCharWidth(char c) {
        return charWidth(0, c);
    }

    /**
     * MIDP's drawString refuses VCENTER, so such text is placed from its top, half a line up.
     */
    public static void drawString(String s, int x, int y, int anchor, int font) {
        Font f = font(font);
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= f.getHeight() / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        graphics.setFont(f);
        graphics.setColor(TEXT_COLOR);
        graphics.drawString(s, x, y, anchor);
    }

    public static void draw(String s, int x, int y, int anchor) {
        drawString(s, x, y, anchor, 0);
    }

    public static void setArea(int x, int y, int width, int height) {
        areaX = x;
        areaY = y;
        areaWidth = width;
        areaHeight = height;
    }

    public static void setAreaY(int y) {
        areaY = y;
    }

    public static int getAreaX() {
        return areaX;
    }

    public static int getAreaY() {
        return areaY;
    }

    public static int getAreaWidth() {
        return areaWidth;
    }

    public static int getAreaHeight() {
        return areaHeight;
    }

    public static int countLines(String s) {
        return countWrappedLines(0, s, areaWidth);
    }

    public static int countWrappedLines(int font, String s, int width) {
        return wrap(font(font), s, width).size();
    }

    /**
     * Draws s wrapped into the area, yOffset down from its top and clipped to it. align is
     * Graphics.LEFT, HCENTER or RIGHT; restoreClip puts the caller's clip back afterwards.
     */
    public static void drawText(String s, int yOffset, int align, boolean restoreClip) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        graphics.setClip(areaX, areaY, areaWidth, areaHeight);
        int x = areaX;
        if (align == Graphics.HCENTER) {
            x += areaWidth / 2;
        } else if (align == Graphics.RIGHT) {
            x += areaWidth;
        }
        Vector lines = wrap(font(0), s, areaWidth);
        int y = areaY + yOffset;
        for (int i = 0; i < lines.size(); i++) {
            drawString((String) lines.elementAt(i), x, y, Graphics.TOP | align, 0);
            y += lineHeight(0);
        }
        if (restoreClip) {
            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    /**
     * Each "\n" starts a line; a line breaks before the last space that fits, or inside a word
     * with no such space, keeping at least one character.
     */
    private static Vector wrap(Font f, String s, int width) {
        Vector lines = new Vector();
        String[] paragraphs = TextLayout.splitLines(s);
        for (int p = 0; p < paragraphs.length; p++) {
            String text = paragraphs[p];
            int start = 0;
            do {
                int end = Math.min(start + 1, text.length());
                int space = -1;
                for (int e = start + 1; e <= text.length() && f.substringWidth(text, start, e - start) <= width; e++) {
                    end = e;
                    if (e < text.length() && text.charAt(e) == ' ') {
                        space = e;
                    }
                }
                if (end < text.length() && space > start) {
                    end = space;
                }
                lines.addElement(text.substring(start, end));
                start = end;
                while (start < text.length() && text.charAt(start) == ' ') {
                    start++;
                }
            } while (start < text.length());
        }
        return lines;
    }
}
