/*
 * Breaks a string into word and inline-graphic elements, lays them out in lines no wider than a
 * pixel limit, and paints them. tokenize splits the text at spaces and tabs and uses a character
 * trie to cut out sequences that map to an animation or a picture. makeBlock, makeLabeledBlock and
 * wrapText run a greedy wrap over those elements, and computeLineHeights or computeLineSizes store
 * each line's height, and optionally its width, on the BaseRecord together with totalHeight.
 * drawBlockLines repeats the same wrap walk while painting and indexes those arrays with one line
 * counter, so a record should be measured with the width and font it is drawn with. drawLine
 * paints a record as one unwrapped line, and animation frames are chosen from the time passed in,
 * counted from the record's first draw.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One layout unit: a run of text, a trie-matched sequence that carries an animation and/or a
 * picture, or a line break.
 */
public class TextElement {
    /**
     * Kind 1 is plain text, 4 a trie match made by tokenize, and 5 a line break; kind 1 is always
     * measured and drawn as text even if a graphic is set, and kind 5 is never painted.
     */
    int kind;
    /**
     * The characters this element covers; wrapText may replace it with the unplaced tail of a word
     * it split.
     */
    String text;
    /**
     * tokenize never sets this; when set on a non-text element it takes precedence over drawable
     * and picture for both width and drawing.
     */
    Image image;
    /**
     * Animation taken from the matched trie node's data; it is drawn with a frame picked from the
     * time elapsed since the record's startTime.
     */
    Animation drawable;
    /**
     * Still image taken from the matched trie node's icon; it supplies the width only when image
     * and drawable are null, yet it still raises the line height alongside them when the element
     * fits.
     */
    Image picture;

    /**
     * Makes a text or break element with no graphics; tokenize attaches drawable and picture to
     * kind 4 tokens after construction.
     */
    public TextElement(int kind, String text) {
        this.drawable = null;
        this.kind = kind;
        this.text = text;
        this.image = null;
    }

    /**
     * Leaves kind at 0 and text null; every layout method calls text.length(), so text must be
     * filled in before such an element is laid out.
     */
    public TextElement() {
    }

    /**
     * Builds one multi-line record for the whole text, measured with the given font; the metrics
     * call also writes totalHeight, which height then copies.
     */
    public static BaseRecord makeBlock(String text, int maxWidth, TrieNode trieNode, int font, boolean measureWidths) {
        BaseRecord block = new BaseRecord(text, maxWidth, 0);
        block.elements = tokenize(text, trieNode);
        // Empty text, or text of only spaces and tabs, tokenizes to nothing; a lone break gives
        // the record one line, because the measuring pass adds {0, h} for a break at index 0, so
        // lineHeights is {h} and height is h, the font's line height.
        if (block.elements.size() == 0) {
            block.elements.addElement(new TextElement(5, "\n"));
        }
        // With measureWidths false widths stays null, so the record must be drawn with an align
        // other than HCENTER or RIGHT, the only values for which drawBlockLines reads widths.
        if (measureWidths) {
            int[][] sizes = computeLineSizes(block, maxWidth, font);
            block.widths = sizes[0];
            block.lineHeights = sizes[1];
        } else {
            block.widths = null;
            block.lineHeights = computeLineHeights(block, maxWidth, font);
        }
        // totalHeight is written as a side effect of the metrics call above, so this copy has to
        // come after it.
        block.height = block.totalHeight;
        return block;
    }

    /**
     * Like makeBlock without widths, but it also stores the trie on the record and measures with
     * font 0 whatever font and measureWidths are; no break is added, so empty text yields no lines
     * and a totalHeight of 0.
     */
    public static NamedRecord makeLabeledBlock(String label, String text, int maxWidth, TrieNode trieNode, int font, boolean measureWidths) {
        NamedRecord namedRecord = new NamedRecord(label, text, maxWidth, 0);
        namedRecord.owner = trieNode;
        namedRecord.elements = tokenize(text, trieNode);
        namedRecord.widths = null;
        namedRecord.lineHeights = computeLineHeights(namedRecord, maxWidth, 0);
        namedRecord.height = namedRecord.totalHeight;
        return namedRecord;
    }

    /**
     * Splits the text into one BaseRecord per output line: the tokens of a line, a single piece of
     * a word cut at character level, a lone break, or a graphic wider than maxWidth. Widths are
     * measured with font 0 throughout. The tokens come from a fresh tokenize call, and the text of
     * a split word's token may be shortened in place while it is placed.
     */
    public static BaseRecord[] wrapText(String text, int maxWidth, TrieNode trieNode, int font) {
        Vector tokens = tokenize(text, trieNode);
        // Only exactly empty text gets a break token; text of spaces and tabs alone also tokenizes
        // to nothing but then skips the loop and returns an empty array.
        if (text.equals("")) {
            tokens.addElement(new TextElement(5, "\n"));
        }
        int measureFont = 0;
        int lineWidth = 0;
        Vector blocks = new Vector();
        // Height of font 0; any element without a picture lifts its line to at least this.
        int fontHeight = TextMetrics.lineHeight(measureFont);
        // The first element is alone on its line: if it overflows it is split, not put on a new one.
        int wrapped = 1;
        // Index of the first token of the line being built; closing a line takes tokens lineStart
        // through index-1.
        int lineStart = 0;
        int tallest = 0;
        // Characters of the current token already emitted as split pieces; nonzero only while a
        // long word is being cut up.
        int offset = 0;
        // Height of the line being built, the largest of fontHeight and its graphics; it is set to
        // 0 whenever a line or piece is emitted.
        int lineHeight = fontHeight;
        if (tokens != null && tokens.size() > 0) {
            for (int index = 0; index < tokens.size(); index++) {
                TextElement element = (TextElement) tokens.elementAt(index);
                String str = element.text;
                Image image = element.image;
                Image picture = element.picture;
                Animation animation = element.drawable;
                // Measuring covers only the part of the token not yet emitted, str[offset..].
                int length = str.length() - offset;
                int elementWidth = 0;
                if (element.kind == 5) {
                    // a line break becomes its own block when it follows a wrap or starts the text
                    if (wrapped != 0 || index == 0) {
                        BaseRecord block = new BaseRecord(element.text, 0, lineHeight);
                        block.elements = new Vector();
                        block.elements.addElement(element);
                        blocks.addElement(block);
                        offset = 0;
                    }
                    // lineStart moves past the break, so the next line's tokens begin after it.
                    lineHeight = 0;
                    lineStart = index + 1;
                } else {
                    // A non-text element is measured by its first graphic present, checked in the
                    // order image, drawable, picture.
                    if (element.kind != 1 && (image != null || animation != null || picture != null)) {
                        if (image != null) {
                            elementWidth = image.getWidth();
                        } else if (animation != null) {
                            elementWidth = animation.width();
                        } else if (picture != null) {
                            elementWidth = picture.getWidth();
                        }
                    } else {
                        elementWidth = TextMetrics.stringWidth(measureFont, str.substring(offset, offset + length));
                    }
                    // On overflow, a still-empty line (wrapped set) takes the element alone, split
                    // if it is text; a line with content is closed and the element retried.
                    if (elementWidth + lineWidth > maxWidth) {
                        if (wrapped != 0) {
                            // A graphic wider than the line cannot be split, so it becomes a block
                            // of its own.
                            if (element.kind != 1 && (image != null || animation != null || picture != null)) {
                                if (image != null) {
                                    BaseRecord block = new BaseRecord(element.text, image.getWidth(), lineHeight);
                                    block.elements = new Vector();
                                    block.elements.addElement(element);
                                    blocks.addElement(block);
                                    if (lineHeight < image.getHeight()) {
                                        lineHeight = image.getHeight();
                                    }
                                    if (image.getHeight() > tallest) {
                                        tallest = image.getHeight();
                                    }
                                } else if (animation != null) {
                                    BaseRecord block = new BaseRecord(element.text, 0, lineHeight);
                                    block.elements = new Vector();
                                    block.elements.addElement(element);
                                    blocks.addElement(block);
                                    block.width = animation.width();
                                    // The animation block takes the animation's own size rather
                                    // than the running line height.
                                    block.height = animation.height();
                                    if (lineHeight < animation.height()) {
                                        lineHeight = animation.height();
                                    }
                                    if (animation.height() > tallest) {
                                        tallest = animation.height();
                                    }
                                } else if (picture != null) {
                                    BaseRecord block = new BaseRecord(element.text, picture.getWidth(), picture.getHeight());
                                    block.elements = new Vector();
                                    block.elements.addElement(element);
                                    blocks.addElement(block);
                                    if (lineHeight < picture.getHeight()) {
                                        lineHeight = picture.getHeight();
                                    }
                                    if (picture.getHeight() > tallest) {
                                        tallest = picture.getHeight();
                                    }
                                }
                            } else {
                                // shorten the word until it fits on one line
                                int fit = length - 1;
                                // fit starts one below the remaining length because the whole
                                // remainder is already known not to fit. Example with 10 px
                                // characters, maxWidth 35 and remainder "abcdef": 50 and 40 px are
                                // too wide and 30 fits, so "abc" becomes a block and offset
                                // becomes 3; the retried "def" then fits on the empty line and the
                                // token's text is rewritten to "def" further down.
                                if (fit > 0) {
                                    while (TextMetrics.stringWidth(measureFont, str.substring(offset, offset + fit)) > maxWidth) {
                                        fit--;
                                        if (fit <= 0) {
                                            break;
                                        }
                                    }
                                }
                                if (lineHeight < fontHeight) {
                                    lineHeight = fontHeight;
                                }
                                // Keep at least one character, so every pass consumes input and
                                // the loop ends even when a single glyph is wider than maxWidth.
                                if (fit <= 0) {
                                    fit = 1;
                                }
                                String substring = str.substring(offset, offset + fit);
                                BaseRecord block = new BaseRecord(substring, TextMetrics.stringWidth(measureFont, substring), lineHeight);
                                block.elements = new Vector();
                                // The piece is a new kind 1 element, so the original token keeps
                                // its full text until its last part is placed.
                                TextElement piece = new TextElement(1, substring);
                                block.elements.addElement(piece);
                                blocks.addElement(block);
                                // A piece fills a line by itself, so the next line starts from
                                // height 0.
                                lineHeight = 0;
                                // index-- makes the loop revisit the same token with the advanced
                                // offset.
                                if (offset + fit < str.length()) {
                                    offset += fit;
                                    index--;
                                } else {
                                    offset = 0;
                                }
                            }
                        } else {
                            // Close the line holding tokens lineStart..index-1. lineWidth
                            // carries a space after every element, so one space is taken off:
                            // words 30 and 20 px wide with a 4 px space give lineWidth 58 and a
                            // stored width of 54.
                            BaseRecord block = new BaseRecord("", lineWidth - TextMetrics.charWidth(measureFont, ' '), lineHeight);
                            block.elements = new Vector();
                            for (int member = lineStart; member < index; member++) {
                                block.elements.addElement(tokens.elementAt(member));
                            }
                            blocks.addElement(block);
                            lineHeight = 0;
                            wrapped = 1;
                            tallest = 0;
                            lineStart = index;
                            // The overflowing token is processed again, now against the empty
                            // line.
                            index--;
                        }
                        // Every overflow path leaves a zero line width for the next element.
                        lineWidth = 0;
                    } else {
                        // The element fits: mark the line nonempty and add its width plus one
                        // space of font 0 to the running width.
                        wrapped = 0;
                        lineWidth += elementWidth + TextMetrics.charWidth(measureFont, ' ');
                        if (image != null) {
                            if (lineHeight < image.getHeight()) {
                                lineHeight = image.getHeight();
                            }
                            if (image.getHeight() > tallest) {
                                tallest = image.getHeight();
                            }
                        } else if (animation != null) {
                            if (lineHeight < animation.height()) {
                                lineHeight = animation.height();
                            }
                            if (animation.height() > tallest) {
                                tallest = animation.height();
                            }
                        }
                        // A picture raises the line even beside an image or animation; any element
                        // without a picture, text or graphic, lifts the line to at least
                        // fontHeight.
                        if (picture != null) {
                            if (lineHeight < picture.getHeight()) {
                                lineHeight = picture.getHeight();
                            }
                            if (picture.getHeight() > tallest) {
                                tallest = picture.getHeight();
                            }
                        } else {
                            // The tail of a split word replaces the token's text, so the block
                            // that ends up holding this token shows only the part not already
                            // emitted as pieces.
                            if (offset != 0) {
                                element.text = str.substring(offset, str.length());
                            }
                            if (lineHeight < fontHeight) {
                                lineHeight = fontHeight;
                            }
                        }
                        offset = 0;
                    }
                }
            }
            // lineHeight is 0 right after a line closes, so a nonzero value means tokens from
            // lineStart on are still unplaced. An empty tail adds no block.
            if (lineHeight != 0) {
                BaseRecord block = new BaseRecord("", lineWidth - TextMetrics.charWidth(measureFont, ' '), lineHeight);
                block.elements = new Vector();
                for (int member = lineStart; member < tokens.size(); member++) {
                    block.elements.addElement(tokens.elementAt(member));
                }
                blocks.addElement(block);
            }
        }
        BaseRecord[] baseRecordArr = new BaseRecord[blocks.size()];
        for (int index = 0; index < blocks.size(); index++) {
            baseRecordArr[index] = (BaseRecord) blocks.elementAt(index);
        }
        // Each block is measured again on its own, so drawBlockLines gets matching widths,
        // lineHeights and totalHeight. This uses font 0, like the wrap pass.
        for (int index = 0; index < baseRecordArr.length; index++) {
            int[][] sizes = computeLineSizes(baseRecordArr[index], maxWidth, 0);
            baseRecordArr[index].widths = sizes[0];
            baseRecordArr[index].lineHeights = sizes[1];
        }
        return baseRecordArr;
    }

    /**
     * Draws a measured record at x, y within width; graphics are drawn only where they meet the
     * window clipTop..clipTop+clipHeight, while text is drawn on every line.
     */
    public static void drawBlock(Painter painter, int x, int y, int width, int clipHeight, int clipTop, BaseRecord item, int font, long time) {
        // Always draws with font 0 and align LEFT, so lines start at x; the font argument is not
        // used.
        drawBlockLines(painter, x, y, width, clipHeight, clipTop, item, 0, time, Graphics.LEFT);
    }

    /**
     * Paints a record, wrapping again at width and moving down by lineHeights[line] at each wrap.
     * align picks each line's start from widths, and text sits at the bottom of its line.
     * lineHeights needs at least one entry, and widths must be set when align is HCENTER or RIGHT.
     */
    public static void drawBlockLines(Painter painter, int x, int y, int width, int clipHeight, int clipTop, BaseRecord item, int font, long time, int align) {
        // The first draw fixes startTime, so every animation in the record counts time from then;
        // a time of exactly 0 leaves it unset until a later call.
        if (item.startTime == 0) {
            item.startTime = time;
        }
        int line = 0;
        // Read before the empty check below, so even a record with no elements needs one line
        // entry.
        int lineHeight = item.lineHeights[0];
        int cursorX = x;
        // HCENTER centers the line and RIGHT right-aligns it, both using widths. Any other value,
        // such as the LEFT that drawBlock passes, keeps the line flush at x and never reads widths.
        if (align == Graphics.HCENTER) {
            // Example: width 100 and a 60 px first line give cursorX = x + 50 - 30 = x + 20; RIGHT
            // would give x + 40.
            cursorX = x + ((width / 2) - (item.widths[0] / 2));
        } else if (align == Graphics.RIGHT) {
            cursorX = x + (width - item.widths[0]);
        }
        int cursorY = y;
        int wrapped = 1;
        int tallest = 0;
        int offset = 0;
        if (item.elements == null || item.elements.size() <= 0) {
            return;
        }
        for (int index = 0; index < item.elements.size(); index++) {
            TextElement element = (TextElement) item.elements.elementAt(index);
            String str = element.text;
            Image image = element.image;
            Image picture = element.picture;
            Animation animation = element.drawable;
            int length = str.length() - offset;
            int elementWidth = 0;
            // A break has zero width, so it never wraps here, and the fit branch skips it without
            // drawing.
            if (element.kind == 5) {
                elementWidth = 0;
            } else if (element.kind != 1 && (image != null || animation != null || picture != null)) {
                if (image != null) {
                    elementWidth = image.getWidth();
                } else if (animation != null) {
                    elementWidth = animation.width();
                } else if (picture != null) {
                    elementWidth = picture.getWidth();
                }
            } else {
                elementWidth = TextMetrics.stringWidth(font, str.substring(offset, offset + length));
            }
            // This walk must make the same wrap decisions as computeLineSizes so that line stays
            // in step with widths and lineHeights. Every line++ is followed by a read of the next
            // entry, so both arrays need an entry for each line reached.
            if (elementWidth + cursorX - x > width) {
                // The line was still empty: draw the oversized graphic or the part of the word
                // that fits, then step down to the next line.
                if (wrapped != 0) {
                    if (element.kind != 1 && (image != null || animation != null || picture != null)) {
                        if (image != null) {
                            // The graphic is drawn only if its top is not below the window's
                            // bottom and its bottom is not above the window's top.
                            if (cursorY <= clipTop + clipHeight && cursorY + image.getHeight() >= clipTop) {
                                painter.drawImage(image, cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
                            }
                            if (image.getHeight() > tallest) {
                                tallest = image.getHeight();
                            }
                            cursorY += item.lineHeights[line];
                            line++;
                            lineHeight = item.lineHeights[line];
                        } else if (animation != null) {
                            if (cursorY <= clipTop + clipHeight && cursorY + animation.height() >= clipTop) {
                                // Anchored at the bottom, so drawing at cursorY + height puts the
                                // animation's top at cursorY; frameIndexAt is given the time since
                                // startTime.
                                animation.drawFrame(painter, animation.frameAt(0, animation.frameIndexAt(0, time - item.startTime, true)), cursorX, cursorY + animation.height(), Graphics.BOTTOM | Graphics.LEFT);
                            }
                            if (animation.height() > tallest) {
                                tallest = animation.height();
                            }
                            cursorY += item.lineHeights[line];
                            line++;
                            lineHeight = item.lineHeights[line];
                        } else if (picture != null) {
                            // An oversized picture hangs from cursorY rather than being centered
                            // in the line as a fitting picture is.
                            if (cursorY <= clipTop + clipHeight && cursorY + picture.getHeight() >= clipTop) {
                                painter.drawImage(picture, cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
                            }
                            if (picture.getHeight() > tallest) {
                                tallest = picture.getHeight();
                            }
                            cursorY += item.lineHeights[line];
                            line++;
                            lineHeight = item.lineHeights[line];
                        }
                    } else {
                        // The same prefix search as in the measuring pass, but against width and
                        // the drawing font.
                        int fit = length - 1;
                        if (fit > 0) {
                            while (TextMetrics.stringWidth(font, str.substring(offset, offset + fit)) > width) {
                                fit--;
                                if (fit <= 0) {
                                    break;
                                }
                            }
                        }
                        if (fit <= 0) {
                            fit = 1;
                        }
                        // Text sits on the bottom of the line: with lineHeight 24 and a 16 px font
                        // it is drawn 8 px below cursorY, level with the base of taller graphics.
                        TextMetrics.drawString(str.substring(offset, offset + fit), cursorX, (cursorY + lineHeight) - TextMetrics.lineHeight(font), Graphics.TOP | Graphics.LEFT, font);
                        // Characters remain: step down and revisit this element from the new
                        // offset; otherwise the word is done and the next element begins the new
                        // line.
                        if (offset + fit < str.length()) {
                            cursorY += item.lineHeights[line];
                            offset += fit;
                            index--;
                            line++;
                            lineHeight = item.lineHeights[line];
                        } else {
                            cursorY += item.lineHeights[line];
                            offset = 0;
                            line++;
                            lineHeight = item.lineHeights[line];
                        }
                    }
                } else {
                    // The line already had content: step down and retry this element on the new
                    // line without drawing it here.
                    cursorY += item.lineHeights[line];
                    wrapped = 1;
                    tallest = 0;
                    index--;
                    line++;
                    lineHeight = item.lineHeights[line];
                }
                // Every new line restarts at x, or at its own aligned position taken from widths.
                cursorX = x;
                if (align == Graphics.HCENTER) {
                    cursorX = x + ((width / 2) - (item.widths[line] / 2));
                } else if (align == Graphics.RIGHT) {
                    cursorX = x + (width - item.widths[line]);
                }
            } else {
                if (element.kind != 5) {
                    if (element.kind != 1 && (image != null || animation != null || picture != null)) {
                        if (image != null) {
                            if (cursorY <= clipTop + clipHeight && cursorY + image.getHeight() >= clipTop) {
                                painter.drawImage(image, cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
                            }
                            wrapped = 0;
                            // Advance past the graphic and one space.
                            cursorX += elementWidth + TextMetrics.defaultCharWidth(' ');
                        } else if (animation != null) {
                            if (cursorY <= clipTop + clipHeight && cursorY + animation.height() >= clipTop) {
                                animation.drawFrame(painter, animation.frameAt(0, animation.frameIndexAt(0, time - item.startTime, true)), cursorX, cursorY + animation.height(), Graphics.BOTTOM | Graphics.LEFT);
                            }
                            wrapped = 0;
                            cursorX += elementWidth + TextMetrics.defaultCharWidth(' ');
                        } else if (picture != null) {
                            // center the picture vertically within the line
                            int dy = (item.lineHeights[line] - picture.getHeight()) / 2;
                            // With a 30 px line and a 20 px picture dy is 5, and the clip test
                            // uses the shifted top.
                            if (cursorY <= clipTop + clipHeight && cursorY + dy + picture.getHeight() >= clipTop) {
                                painter.drawImage(picture, cursorX, cursorY + dy, Graphics.TOP | Graphics.LEFT);
                            }
                            wrapped = 0;
                            cursorX += elementWidth + TextMetrics.defaultCharWidth(' ');
                        }
                    } else {
                        // Draws the whole remainder; offset is nonzero here only when the tail of
                        // a split word is drawn.
                        TextMetrics.drawString(str.substring(offset, offset + length), cursorX, (cursorY + lineHeight) - TextMetrics.lineHeight(font), Graphics.TOP | Graphics.LEFT, font);
                        wrapped = 0;
                        cursorX += elementWidth + TextMetrics.defaultCharWidth(' ');
                    }
                }
                // The next element is always read from its start.
                offset = 0;
            }
        }
    }

    /**
     * Paints a record as one line at y with font 0, with no wrapping and no width limit: elements
     * go left to right with one space after each. Text is bottom-aligned to lineHeights[0],
     * graphics hang from y and are drawn only where they meet the clip window, and breaks are
     * skipped.
     */
    public static void drawLine(Painter painter, int x, int y, int width, int clipHeight, int clipTop, BaseRecord item, int font, long time) {
        int drawFont = 0;
        if (item.startTime == 0) {
            item.startTime = time;
        }
        int lineHeight = item.lineHeights[0];
        int cursorX = x;
        if (item.elements != null && item.elements.size() > 0) {
            for (int index = 0; index < item.elements.size(); index++) {
                TextElement element = (TextElement) item.elements.elementAt(index);
                String str = element.text;
                Image image = element.image;
                Image picture = element.picture;
                Animation animation = element.drawable;
                int elementWidth = 0;
                if (element.kind == 5) {
                    elementWidth = 0;
                } else if (element.kind != 1 && (image != null || animation != null || picture != null)) {
                    if (image != null) {
                        elementWidth = image.getWidth();
                    } else if (animation != null) {
                        elementWidth = animation.width();
                    } else if (picture != null) {
                        elementWidth = picture.getWidth();
                    }
                } else {
                    // Width of the whole string, since no split offset is kept in this method.
                    elementWidth = TextMetrics.stringWidth(drawFont, str);
                }
                if (element.kind != 5) {
                    if (element.kind != 1 && (image != null || animation != null || picture != null)) {
                        if (image != null) {
                            if (y <= clipTop + clipHeight && y + image.getHeight() >= clipTop) {
                                painter.drawImage(image, cursorX, y, Graphics.TOP | Graphics.LEFT);
                            }
                            cursorX += elementWidth + TextMetrics.defaultCharWidth(' ');
                            // continue skips the shared advance at the end of the loop body, which
                            // would otherwise move cursorX twice for this element.
                            continue;
                        }
                        if (animation != null) {
                            if (y <= clipTop + clipHeight && y + animation.height() >= clipTop) {
                                animation.drawFrame(painter, animation.frameAt(0, animation.frameIndexAt(0, time - item.startTime, true)), cursorX, y + animation.height(), Graphics.BOTTOM | Graphics.LEFT);
                            }
                            cursorX += elementWidth + TextMetrics.defaultCharWidth(' ');
                            continue;
                        }
                        if (picture == null) {
                            continue;
                        }
                        if (y <= clipTop + clipHeight && y + picture.getHeight() >= clipTop) {
                            painter.drawImage(picture, cursorX, y, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        // Bottom-aligned like drawBlockLines: the text top sits one font height
                        // above y + lineHeights[0].
                        TextMetrics.drawString(str, cursorX, y + lineHeight - TextMetrics.lineHeight(drawFont), Graphics.TOP | Graphics.LEFT, drawFont);
                    }
                    cursorX += elementWidth + TextMetrics.defaultCharWidth(' ');
                }
            }
        }
    }

    /**
     * Runs the greedy wrap at maxWidth over item.elements and returns one height per line, also
     * storing their sum in item.totalHeight. A word wider than a whole line is cut into pieces,
     * each on its own line; graphics are never cut. Example: three 30 px words, a 4 px space and
     * maxWidth 70: the first makes lineWidth 34, the second fits (64 <= 70) and makes it 68, the
     * third overflows (98 > 70), so the line closes and the third word starts line two, giving two
     * entries.
     */
    public static int[] computeLineHeights(BaseRecord item, int maxWidth, int font) {
        int lineWidth = 0;
        Vector vector = new Vector();
        // Set while the current line holds nothing; the first placed element clears it.
        int wrapped = 1;
        int tallest = 0;
        int offset = 0;
        // Starts at the font height so text at the very start counts it; set to 0 after each
        // emitted line.
        int lineHeight = TextMetrics.lineHeight(font);
        if (item.elements != null && item.elements.size() > 0) {
            for (int index = 0; index < item.elements.size(); index++) {
                TextElement element = (TextElement) item.elements.elementAt(index);
                String str = element.text;
                Image image = element.image;
                Image picture = element.picture;
                Animation animation = element.drawable;
                int length = str.length() - offset;
                int elementWidth = 0;
                if (element.kind != 5) {
                    // Text (kind 1, or an element without graphics) is measured from offset; a
                    // graphic by image, then drawable, then picture.
                    elementWidth = (element.kind == 1 || (image == null && animation == null && picture == null)) ? TextMetrics.stringWidth(font, str.substring(offset, offset + length)) : image != null ? image.getWidth() : animation != null ? animation.width() : picture != null ? picture.getWidth() : 0;
                    if (elementWidth + lineWidth > maxWidth) {
                        // An empty line that still overflows takes the element alone; otherwise
                        // the line closes first.
                        if (wrapped != 0) {
                            if (element.kind == 1 || (image == null && animation == null && picture == null)) {
                                int fit = length - 1;
                                if (fit > 0) {
                                    while (TextMetrics.stringWidth(font, str.substring(offset, offset + fit)) > maxWidth) {
                                        fit--;
                                        if (fit <= 0) {
                                            break;
                                        }
                                    }
                                }
                                if (lineHeight < TextMetrics.lineHeight(font)) {
                                    lineHeight = TextMetrics.lineHeight(font);
                                }
                                if (fit <= 0) {
                                    fit = 1;
                                }
                                // Each piece closes its own line; if characters remain the element
                                // is revisited with offset moved past the piece.
                                if (offset + fit < str.length()) {
                                    vector.addElement(new Integer(lineHeight));
                                    lineHeight = 0;
                                    offset += fit;
                                    index--;
                                } else {
                                    vector.addElement(new Integer(lineHeight));
                                    lineHeight = 0;
                                    offset = 0;
                                }
                            } else {
                                // A graphic too wide for an empty line raises the height but
                                // closes no line here, and with lineWidth set back to 0 the next
                                // element is measured as if the line were still empty.
                                if (image != null) {
                                    if (lineHeight < image.getHeight()) {
                                        lineHeight = image.getHeight();
                                    }
                                    if (image.getHeight() > tallest) {
                                        tallest = image.getHeight();
                                    }
                                } else if (animation != null) {
                                    if (lineHeight < animation.height()) {
                                        lineHeight = animation.height();
                                    }
                                    if (animation.height() > tallest) {
                                        tallest = animation.height();
                                    }
                                } else if (picture != null) {
                                    if (lineHeight < picture.getHeight()) {
                                        lineHeight = picture.getHeight();
                                    }
                                    if (picture.getHeight() > tallest) {
                                        tallest = picture.getHeight();
                                    }
                                }
                            }
                        } else {
                            // Close the line and retry this element on a fresh one.
                            vector.addElement(new Integer(lineHeight));
                            lineHeight = 0;
                            wrapped = 1;
                            tallest = 0;
                            index--;
                        }
                        lineWidth = 0;
                    } else {
                        wrapped = 0;
                        // Every placed element adds one trailing space of this font to lineWidth.
                        lineWidth += elementWidth + TextMetrics.charWidth(font, ' ');
                        if (image != null) {
                            if (lineHeight < image.getHeight()) {
                                lineHeight = image.getHeight();
                            }
                            if (image.getHeight() > tallest) {
                                tallest = image.getHeight();
                            }
                        } else if (animation != null) {
                            if (lineHeight < animation.height()) {
                                lineHeight = animation.height();
                            }
                            if (animation.height() > tallest) {
                                tallest = animation.height();
                            }
                        }
                        if (picture != null) {
                            if (lineHeight < picture.getHeight()) {
                                lineHeight = picture.getHeight();
                            }
                            if (picture.getHeight() > tallest) {
                                tallest = picture.getHeight();
                            }
                        } else if (lineHeight < TextMetrics.lineHeight(font)) {
                            lineHeight = TextMetrics.lineHeight(font);
                        }
                        offset = 0;
                    }
                } else if (wrapped == 0 && index != 0) {
                    lineHeight = 0;
                } else {
                    // A break at a line start, or as the first element, adds a line of the height
                    // so far; for a record holding only a break that is the font's line height.
                    vector.addElement(new Integer(lineHeight));
                    offset = 0;
                    lineHeight = 0;
                }
            }
            // Content still open at the end forms the last line; a record that ends right after an
            // emitted line adds nothing.
            if (lineHeight != 0) {
                vector.addElement(new Integer(lineHeight));
            }
        }
        int total = 0;
        int[] iArr = new int[vector.size()];
        for (int index = 0; index < iArr.length; index++) {
            iArr[index] = ((Integer) vector.elementAt(index)).intValue();
            total += iArr[index];
        }
        // Side effect that callers such as makeBlock read right after this call.
        item.totalHeight = total;
        return iArr;
    }

    /**
     * The same wrap as computeLineHeights, returning widths and heights per line and also writing
     * totalHeight. A closed line's width is lineWidth minus one trailing space, a split piece's
     * width is the piece's own string width, and a break line is 0 wide. Keep the two methods in
     * step, since drawBlockLines walks records measured by either.
     */
    public static int[][] computeLineSizes(BaseRecord item, int maxWidth, int font) {
        int lineWidth = 0;
        Vector vector = new Vector();
        int wrapped = 1;
        int tallest = 0;
        int offset = 0;
        int lineHeight = TextMetrics.lineHeight(font);
        if (item.elements != null && item.elements.size() > 0) {
            for (int index = 0; index < item.elements.size(); index++) {
                TextElement element = (TextElement) item.elements.elementAt(index);
                String str = element.text;
                Image image = element.image;
                Image picture = element.picture;
                Animation animation = element.drawable;
                int length = str.length() - offset;
                int elementWidth = 0;
                if (element.kind != 5) {
                    elementWidth = (element.kind == 1 || (image == null && animation == null && picture == null)) ? TextMetrics.stringWidth(font, str.substring(offset, offset + length)) : image != null ? image.getWidth() : animation != null ? animation.width() : picture != null ? picture.getWidth() : 0;
                    if (elementWidth + lineWidth > maxWidth) {
                        if (wrapped != 0) {
                            if (element.kind == 1 || (image == null && animation == null && picture == null)) {
                                int fit = length - 1;
                                if (fit > 0) {
                                    while (TextMetrics.stringWidth(font, str.substring(offset, offset + fit)) > maxWidth) {
                                        fit--;
                                        if (fit <= 0) {
                                            break;
                                        }
                                    }
                                }
                                if (lineHeight < TextMetrics.lineHeight(font)) {
                                    lineHeight = TextMetrics.lineHeight(font);
                                }
                                if (fit <= 0) {
                                    fit = 1;
                                }
                                if (offset + fit < str.length()) {
                                    // lineWidth is always 0 on an empty line (wrapped only becomes
                                    // 1 together with a reset), so this width is just the piece's.
                                    vector.addElement(new int[]{lineWidth + TextMetrics.stringWidth(font, str.substring(offset, offset + fit)), lineHeight});
                                    lineHeight = 0;
                                    offset += fit;
                                    index--;
                                } else {
                                    vector.addElement(new int[]{lineWidth + TextMetrics.stringWidth(font, str.substring(offset, offset + fit)), lineHeight});
                                    lineHeight = 0;
                                    offset = 0;
                                }
                            } else {
                                if (image != null) {
                                    if (lineHeight < image.getHeight()) {
                                        lineHeight = image.getHeight();
                                    }
                                    if (image.getHeight() > tallest) {
                                        tallest = image.getHeight();
                                    }
                                } else if (animation != null) {
                                    if (lineHeight < animation.height()) {
                                        lineHeight = animation.height();
                                    }
                                    if (animation.height() > tallest) {
                                        tallest = animation.height();
                                    }
                                } else if (picture != null) {
                                    if (lineHeight < picture.getHeight()) {
                                        lineHeight = picture.getHeight();
                                    }
                                    if (picture.getHeight() > tallest) {
                                        tallest = picture.getHeight();
                                    }
                                }
                            }
                        } else {
                            // Example: 30 px and 30 px words with a 4 px space give lineWidth 68
                            // and a stored width of 64.
                            vector.addElement(new int[]{lineWidth - TextMetrics.charWidth(font, ' '), lineHeight});
                            lineHeight = 0;
                            wrapped = 1;
                            tallest = 0;
                            index--;
                        }
                        lineWidth = 0;
                    } else {
                        wrapped = 0;
                        lineWidth += elementWidth + TextMetrics.charWidth(font, ' ');
                        if (image != null) {
                            if (lineHeight < image.getHeight()) {
                                lineHeight = image.getHeight();
                            }
                            if (image.getHeight() > tallest) {
                                tallest = image.getHeight();
                            }
                        } else if (animation != null) {
                            if (lineHeight < animation.height()) {
                                lineHeight = animation.height();
                            }
                            if (animation.height() > tallest) {
                                tallest = animation.height();
                            }
                        }
                        if (picture != null) {
                            if (lineHeight < picture.getHeight()) {
                                lineHeight = picture.getHeight();
                            }
                            if (picture.getHeight() > tallest) {
                                tallest = picture.getHeight();
                            }
                        } else if (lineHeight < TextMetrics.lineHeight(font)) {
                            lineHeight = TextMetrics.lineHeight(font);
                        }
                        offset = 0;
                    }
                } else if (wrapped == 0 && index != 0) {
                    lineHeight = 0;
                } else {
                    // A break line takes no width.
                    vector.addElement(new int[]{0, lineHeight});
                    offset = 0;
                    lineHeight = 0;
                }
            }
            if (lineHeight != 0) {
                // The open tail also drops its trailing space.
                vector.addElement(new int[]{lineWidth - TextMetrics.charWidth(font, ' '), lineHeight});
            }
        }
        int total = 0;
        // Row 0 holds the widths and row 1 the heights, one column per line.
        int[][] iArr = new int[2][vector.size()];
        for (int index = 0; index < vector.size(); index++) {
            int[] iArr2 = (int[]) vector.elementAt(index);
            iArr[0][index] = iArr2[0];
            iArr[1][index] = iArr2[1];
            total += iArr[1][index];
        }
        item.totalHeight = total;
        return iArr;
    }

    /**
     * Splits text at each space or tab into kind 1 words, dropping the separators so that runs of
     * them make no empty tokens. When a trie is given, a character sequence that walks from the
     * root to a node with data or an icon becomes a kind 4 token carrying that node's animation
     * and picture. Only kinds 1 and 4 are made, and a newline is an ordinary character; empty
     * text, or separators alone, gives an empty vector.
     */
    public static Vector tokenize(String text, TrieNode trieNode) {
        Vector vector = new Vector();
        int length = text.length();
        // Index of the last character consumed by a separator or a match; pending word text starts
        // at lastBreak + 1.
        int lastBreak = -1;
        // The trie node reached by the partial match in progress, or null when none is open.
        TrieNode matchNode = null;
        for (int pos = 0; pos < length; pos++) {
            char ch = text.charAt(pos);
            if (ch != ' ') {
                // A tab is treated like a space.
                if (ch != '\t') {
                    if (trieNode != null) {
                        if (matchNode == null) {
                            // With no match open, each character tries to start one at the root.
                            TrieNode child = trieNode.getChild(ch);
                            // No child: this character stays in the pending word text.
                            if (child == null) {
                                matchNode = null;
                            } else {
                                if (child.data != null) {
                                    // child.end gives the match start: a two-character match
                                    // ending at pos 5 with end 1 starts at 4, and the token's text
                                    // is text[4..5].
                                    int start = pos - child.end;
                                    // Word text before the match is emitted first, unless the
                                    // match begins right after the last break.
                                    if (start > lastBreak + 1) {
                                        vector.addElement(new TextElement(1, text.substring(lastBreak + 1, start)));
                                    }
                                    TextElement token = new TextElement(4, text.substring(pos - child.end, pos + 1));
                                    token.drawable = child.data;
                                    token.picture = child.icon;
                                    vector.addElement(token);
                                    lastBreak = pos;
                                }
                                if (child.icon != null) {
                                    int start = pos - child.end;
                                    if (start > lastBreak + 1) {
                                        vector.addElement(new TextElement(1, text.substring(lastBreak + 1, start)));
                                    }
                                    TextElement token = new TextElement(4, text.substring(pos - child.end, pos + 1));
                                    token.picture = child.icon;
                                    vector.addElement(token);
                                    lastBreak = pos;
                                    matchNode = null;
                                } else {
                                    // A node without an icon keeps the match open, so a longer
                                    // sequence can still be found from it on the next character.
                                    matchNode = child;
                                }
                            }
                        } else {
                            TrieNode child = matchNode.getChild(ch);
                            // A broken partial match is dropped, and this character is not tried
                            // again as the start of a new match from the root.
                            if (child == null) {
                                matchNode = null;
                            } else {
                                if (child.data != null) {
                                    int start = pos - child.end;
                                    if (start > lastBreak + 1) {
                                        vector.addElement(new TextElement(1, text.substring(lastBreak + 1, start)));
                                    }
                                    TextElement token = new TextElement(4, text.substring(pos - child.end, pos + 1));
                                    token.drawable = child.data;
                                    token.picture = child.icon;
                                    vector.addElement(token);
                                    lastBreak = pos;
                                }
                                if (child.icon != null) {
                                    int start = pos - child.end;
                                    if (start > lastBreak + 1) {
                                        vector.addElement(new TextElement(1, text.substring(lastBreak + 1, start)));
                                    }
                                    TextElement token = new TextElement(4, text.substring(pos - child.end, pos + 1));
                                    token.picture = child.icon;
                                    vector.addElement(token);
                                    lastBreak = pos;
                                    matchNode = null;
                                } else {
                                    matchNode = child;
                                }
                            }
                        }
                    }
                    // At the last character any pending text, including a partial match that never
                    // completed, becomes a final kind 1 token.
                    if (pos == length - 1 && lastBreak < pos) {
                        vector.addElement(new TextElement(1, text.substring(lastBreak + 1, pos + 1)));
                    }
                } else {
                    // Emit only if at least one character lies between the previous break and this
                    // tab.
                    if (lastBreak < pos - 1) {
                        vector.addElement(new TextElement(1, text.substring(lastBreak + 1, pos)));
                    }
                    lastBreak = pos;
                    matchNode = null;
                }
            } else {
                if (lastBreak < pos - 1) {
                    vector.addElement(new TextElement(1, text.substring(lastBreak + 1, pos)));
                }
                // A separator ends any partial match.
                lastBreak = pos;
                matchNode = null;
            }
        }
        return vector;
    }
}
