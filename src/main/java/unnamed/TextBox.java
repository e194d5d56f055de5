/*
 * Lays out and draws a framed, scrollable text panel. layout turns an anchor point into a box,
 * reads frame sizes from the theme, and either configures the shared TextMetrics area (null
 * emoticons) or splits the text into BaseRecord blocks, then decides whether scrolling is needed.
 * The show methods and setBounds all go through layout. update and updateScroll move scrollOffset
 * from keys and pointer drags, and paint and paintText draw the frame, the scrollbar and the text
 * at scrollOffset minus dragOffset. The lock keeps paintText from reading lines while layout
 * rebuilds them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextBox {

    private String text = "";
    public int left = 0;
    public int top = 0;
    public int width = 100;
    public int height = 100;
    /**
     * Pixels the content is scrolled up; the key handlers keep it between 0 and contentHeight
     * minus textHeight.
     */
    public int scrollOffset = 0;
    /**
     * Live displacement of an unfinished pointer drag, drawn on top of scrollOffset and folded
     * into it when the drag ends.
     */
    private int dragOffset = 0;
    public int contentHeight = 0;

    private int paddingV = 0;
    private int paddingH = 0;
    private int scrollbarWidth = 0;

    /**
     * Graphics anchor flags from the last layout, which setBounds uses to rebuild the anchor
     * point.
     */
    private int align = 0;
    private int lineCount = 0;
    /**
     * Set by layout and cleared by update on the close keys or a long press; setBounds only relays
     * out while it is true.
     */
    public boolean laidOut = false;
    /**
     * Inner text rectangle (textX, textY, textWidth, textHeight): the box minus frame padding, a
     * 1-pixel gap and, when scrolling, the scrollbar.
     */
    private int textX = 0;
    private int textY = 0;
    private int textWidth = 0;
    public int textHeight = 0;
    private boolean enabled = false;
    boolean scrolling = true;

    /**
     * layout resets this to 0, so showAt, showBounded and setBounds assign it after calling
     * layout.
     */
    public int selection = 0;

    /**
     * A null value selects the TextMetrics path in layout; any non-null trie selects the block
     * path.
     */
    private TrieNode emoticons = null;

    /**
     * One laid-out block per line of text; null on the TextMetrics path, which paintText uses to
     * pick how to draw.
     */
    private BaseRecord[] lines = null;
    private int totalHeight = 0;
    KeyRepeater input = null;

    private int textStyle = 0;

    /**
     * View rectangle that the show methods center on and that setBounds rescales from.
     */
    private int viewX;
    private int viewY;
    private int viewW;
    private int viewH;
    
    private ReentrantMonitor lock = new ReentrantMonitor();
    public FrameMetrics theme = null;

    /**
     * Frame piece ids passed to the theme for sizes and drawing.
     */
    private int borderTop;
    private int borderSide;
    private int scrollUp;
    private int scrollDown;
    private int scrollTrack;
    private int thumbTop;
    private int thumbBottom;
    private int thumbMid;
    PointerGesture owner;
    /**
     * Written into owner.pressed to mark this box as the owner of the current drag.
     */
    private int slotId;

    /**
     * Only stores the view and frame pieces; nothing is laid out until a show method runs, so
     * left, top, width and height keep their defaults.
     */
    public TextBox(PointerGesture owner, FrameMetrics theme, KeyRepeater input, int textStyle, int left, int top, int width, int height, int borderTop, int borderSide, int scrollUp, int scrollDown, int scrollTrack, int thumbTop, int thumbBottom, int thumbMid, int slotId) {
        this.theme = theme;
        this.input = input;
        this.textStyle = textStyle;
        this.viewX = left;
        this.viewY = top;
        this.viewW = width;
        this.viewH = height;

        this.borderTop = borderTop;
        this.borderSide = borderSide;
        this.scrollUp = scrollUp;
        this.scrollDown = scrollDown;
        this.scrollTrack = scrollTrack;
        this.thumbTop = thumbTop;
        this.thumbBottom = thumbBottom;
        this.thumbMid = thumbMid;

        this.owner = owner;

        this.slotId = slotId;
    }

    public final void setBounds(int left, int top, int width, int height) {
        int oldLeft = this.left;
        int oldTop = this.top;
        int oldWidth = this.width;
        int oldHeight = this.height;
        int oldW = this.viewW;
        int oldH = this.viewH;

        this.viewX = left;
        this.viewY = top;
        this.viewW = width;
        this.viewH = height;
        
        // Example: old view width 240, box left 40 and width 160, new width 320: left becomes 53
        // and width 213, and an HCENTER anchor gives x 53+106=159, which layout turns back into
        // left 53. An old view width or height of 0 would throw ArithmeticException.
        if (laidOut) {
            oldLeft = oldLeft * width / oldW;
            oldTop = oldTop * height / oldH;
            oldWidth = oldWidth * width / oldW;
            oldHeight = oldHeight * height / oldH;
            // layout subtracts these offsets again, so the top-left corner is turned back into the
            // anchor point here.
            if ((align & Graphics.HCENTER) != 0) {
                oldLeft += oldWidth / 2;
            } else if ((align & Graphics.RIGHT) != 0) {
                oldLeft += oldWidth;
            }
            if ((align & Graphics.VCENTER) != 0) {
                oldTop += oldHeight / 2;
            } else if ((align & Graphics.BOTTOM) != 0) {
                oldTop += oldHeight;
            }

            // Saved because layout sets selection to 0.
            int selection = this.selection;
            layout(text, oldLeft, oldTop, oldWidth, oldHeight, align, enabled, lineCount, emoticons);
            this.selection = selection;
        }
    }

    private void layout(String text, int left, int top, int width, int height, int align, boolean enabled, int lineCount, TrieNode emoticons) {
        // Held for the whole rebuild so paintText never sees a half-built lines array.
        lock.lock();
        try {
            if (lines != null && lines.length != 0) {
                for (int i = 0; i < lines.length; i++) {
                    lines[i] = null;
                }
            }
            lines = null;
            totalHeight = 0;

            this.enabled = enabled;
            selection = 0;
            // Turns the anchor into the top-left corner: HCENTER with x 160 and width 200 gives
            // left 60.
            if ((align & Graphics.HCENTER) != 0) {
                left -= width / 2;
            } else if ((align & Graphics.RIGHT) != 0) {
                left -= width;
            }
            if ((align & Graphics.VCENTER) != 0) {
                top -= height / 2;
            } else if ((align & Graphics.BOTTOM) != 0) {
                top -= height;
            }

            this.text = text;
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
            this.align = align;
            this.lineCount = lineCount;

            paddingV = theme.getHeight(borderTop);
            paddingH = theme.getWidth(borderSide);
            scrollbarWidth = theme.getWidth(scrollUp);
            scrollOffset = 0;
            dragOffset = 0;
            this.emoticons = emoticons;
            // With no emoticons, layout goes through the shared TextMetrics area, and the text is
            // not split into lines here.
            if (emoticons == null) {
                // The area is inset by the frame padding plus 1 pixel on each side, with the
                // scrollbar width always reserved on the right.
                TextMetrics.setArea(left + paddingH + 1, top + paddingV + 1, width - paddingH * 2 - scrollbarWidth - 2, height - paddingV * 2 - 2);
                int oy = TextMetrics.getAreaY();
                int h = TextMetrics.getAreaHeight();
                // A positive lineCount fixes the number of lines instead of counting the lines of
                // the text.
                if (lineCount <= 0) {
                    contentHeight = TextMetrics.countLines(text) * TextMetrics.getLineHeight();
                } else {
                    contentHeight = lineCount * TextMetrics.getLineHeight();
                }
                // Text that fits is centered: area height 100 and content 60 move the area down by
                // 20, and scrolling is turned off.
                if (contentHeight <= h) {
                    TextMetrics.setAreaY(((h - contentHeight) / 2) + oy);
                    scrolling = false;
                } else {
                    scrolling = true;
                }
                textX = TextMetrics.getAreaX();
                textY = TextMetrics.getAreaY();
                // Without a scrollbar, its reserved width is given back to the text.
                textWidth = TextMetrics.getAreaWidth() + (scrolling ? 0 : scrollbarWidth);
                textHeight = TextMetrics.getAreaHeight();
                laidOut = true;
            } else {
                // turn escaped "\n" sequences into real line breaks
                if (text != null && !text.equals("")) {
                    String token = "\\n";
                    StringBuffer buffer = new StringBuffer("");
                    int tokenLength = token.length();
                    // Starting at minus the token length makes the first search begin at index 0.
                    // Example: a, backslash, n, b is found at 1, giving "a", a line break, last 1;
                    // the next search from 3 fails and "b" is appended.
                    int last = -tokenLength;
                    int found;
                    while ((found = text.indexOf(token, last + tokenLength)) >= 0) {
                        if (found > last + tokenLength) {
                            buffer.append(text.substring(last + tokenLength, found));
                        }
                        buffer.append("\n");
                        last = found;
                    }
                    // last is still negative only when no token was found, so the text is copied
                    // whole.
                    if (last < 0) {
                        buffer.append(text);
                    } else if (last + tokenLength < text.length()) {
                        buffer.append(text.substring(last + tokenLength, text.length()));
                    }
                    text = buffer.toString();
                }

                String[] s = TextLayout.splitLines(text);
                lines = new BaseRecord[s.length];
                int th = 0;
                for (int i = 0; i < s.length; i++) {
                    // Each line is first built at the full inner width, with no scrollbar.
                    lines[i] = TextElement.makeBlock(s[i], width - paddingH * 2 - 2, emoticons, textStyle, true);
                    th += lines[i].height;
                }

                scrolling = false;
                // If the blocks are taller than the inner height, they are rebuilt narrower by the
                // scrollbar width, and since narrower blocks may wrap more, the height is summed
                // again.
                if (th > height - paddingV * 2 - 2) {
                    scrolling = true;
                    th = 0;
                    for (int i = 0; i < s.length; i++) {
                        lines[i] = TextElement.makeBlock(s[i], width - paddingH * 2 - 2 - scrollbarWidth, emoticons, textStyle, true);
                        th += lines[i].height;
                    }
                }
                totalHeight = th;

                textX = left + paddingH + 1;
                textY = top + paddingV + 1;
                textWidth = width - paddingH * 2 - 2 - (scrolling ? scrollbarWidth : 0);
                textHeight = height - paddingV * 2 - 2;
                contentHeight = totalHeight;
                // Short content is centered: inner height 100 and content 60 move textY down by
                // 50-30=20.
                if (totalHeight < height - paddingV * 2 - 2) {
                    textY = textY + (height - paddingV * 2 - 2) / 2 - contentHeight / 2;
                }
                laidOut = true;
            }
        } finally {
            lock.unlock();
        }

    }

    public final void show(String text) {
        // A new empty trie is passed, so this always takes the block path, never the TextMetrics
        // path.
        showWithEmoticons(text, new TrieNode());

    }

    public final void showWithStyle(String text, int selection) {
        showWithStyleAndEmoticons(text, selection, new TrieNode());

    }

    public final void showWithEmoticons(String text, TrieNode emoticons) {
        // The box is two thirds of the view width and half its height, centered on the view: a
        // 240x320 view gives 160x160.
        showAt(2 * viewW / 3, viewH / 2, text, 0, emoticons);
    }

    public final void showWithStyleAndEmoticons(String text, int selection, TrieNode emoticons) {
        showAt(2 * viewW / 3, viewH / 2, text, selection, emoticons);
    }

    public final void showAt(int totalWidth, int totalHeight, String text, int selection, TrieNode emoticons) {
        this.layout(text, viewX + viewW / 2, viewY + viewH / 2, totalWidth, totalHeight, Graphics.HCENTER | Graphics.VCENTER, true, 0, emoticons);
        this.selection = selection;
    }

    public final void showBounded(String text, int style, int left, int top, int width, int height) {
        // style is not used. HCENTER with TOP means left is the horizontal center and top is the
        // real top edge.
        layout(text, left, top, width, height, Graphics.HCENTER | Graphics.TOP, true, 0, new TrieNode());
        selection = 11;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public void update() {
        // Keys move the content by 10 pixels on each call while held, clamped at both ends.
        if (scrolling) {
            if (input.isUpPressed()) {
                scrollOffset -= 10;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
            }
            if (input.isDownPressed()) {
                scrollOffset += 10;
                if (scrollOffset + textHeight > contentHeight) {
                    scrollOffset = contentHeight - textHeight;
                }
            }
        }
        // Key codes 4 or 9, or a long press inside the box, clear laidOut and release those two
        // keys so the press is not seen again.
        if (input.consumeKeyPress(4) || input.consumeKeyPress(9)||(owner.longPress&&owner.onPress(left, top, width, height))) {
            input.releaseKey(4);
            input.releaseKey(9);
            laidOut = false;
        }
        if (input.consumeKeyPress(15) ||owner.onKey(-1)) {
            input.reset();
            laidOut = false;
        }
        if (input.consumeKeyPress(16) || owner.onKey(1)) {
            input.reset();
            laidOut = false;
        }
        // Pointer drags are handled after the key scrolling so both can act in one call.
        if (scrolling) {
            drag(textX, textY, textWidth, textHeight);
        }
    }
    
    public final void updateScroll() {
        // Same scrolling as update, without the checks that clear laidOut.
        if (scrolling) {
            if (input.isUpPressed()) {
                scrollOffset -= 10;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
            }
            if (input.isDownPressed()) {
                scrollOffset += 10;
                if (scrollOffset + textHeight > contentHeight) {
                    scrollOffset = contentHeight - textHeight;
                }
            }
        }
        if (scrolling) {
            drag(textX, textY, textWidth, textHeight);
        }
    }

    public final int alignLeft(int startLeft) {
        // Adds twice the side frame width plus the scroll-up piece width; alignRight subtracts the
        // same amount.
        return startLeft + (theme.getWidth(borderSide) << 1) + theme.getWidth(scrollUp);
    }

    public final int alignRight(int x) {
        return x - (theme.getWidth(borderSide) << 1) - theme.getWidth(scrollUp);
    }

    /**
     * The result is the wrapped lines times the font height, plus twice the borderTop frame height.
     */
    public final int measure(int width, String text, int style) {
        // Both TextMetrics calls are given 0 whatever style is passed.
        int lineTotal = TextMetrics.countWrappedLines(0, text, width);
        return lineTotal * TextMetrics.getFontHeight(0) + (theme.getHeight(borderTop) << 1);
    }

    public final void paint(Painter g) {
        Graphics graphics = g.getGraphics();
        graphics.setColor(0x3f4442);
        // Clipped to the box and filled with the background before the frame is tiled on top.
        graphics.setClip(left, top, width, height);
        graphics.fillRect(left, top, width, height);
        Tile.drawTiledHorizontal(g, left, top, left + width, theme, borderTop);
        // Bottom strip starts paddingV above the bottom edge; the right strip is placed the same
        // way using paddingH.
        Tile.drawTiledHorizontal(g, left, top + height - paddingV, left + width, theme, borderTop);
        Tile.drawTiledVertical(g, left, top, top + height, theme, borderSide);
        Tile.drawTiledVertical(g, left + width - paddingH, top, top + height, theme, borderSide);
        if (scrolling) {
            int sx = left + width - scrollbarWidth - paddingH;
            int sy = top + paddingV;
            int sh = height - paddingV * 2;
            theme.draw(g, scrollUp, sx, sy);
            Tile.drawTiledVertical(g, sx + 1, sy + theme.getHeight(scrollUp), sy + sh - theme.getHeight(scrollDown), theme, scrollTrack);
            theme.draw(g, scrollDown, sx, sy + sh - theme.getHeight(scrollDown));
            int trackHeight = sh - theme.getHeight(scrollUp) - theme.getHeight(scrollDown);
            int bw = contentHeight;
            int bh = sh - 2;
            // dragOffset is subtracted so the thumb follows a drag that is still in progress.
            int scroll = scrollOffset - dragOffset;
            trackHeight -= theme.getHeight(thumbTop) + theme.getHeight(thumbBottom) + theme.getHeight(thumbMid);
            int thumbY = 0;
            // The guard avoids dividing by zero. Example: sh 200 gives bh 198; with content 398,
            // trackHeight 150 and scroll 100, thumbY = -100*150/(198-398) = 75. On the block path
            // textHeight equals bh, so full scroll gives thumbY = trackHeight.
            if (bh != bw) {
                thumbY = -scroll * trackHeight / (bh - bw);
            }
            thumbY += theme.getHeight(scrollUp);
            theme.draw(g, thumbTop, sx - 1, sy + thumbY);
            theme.draw(g, thumbMid, sx - 1, sy + thumbY + theme.getHeight(thumbTop));
            theme.draw(g, thumbBottom, sx - 1, sy + thumbY + theme.getHeight(thumbTop) + theme.getHeight(thumbMid));
        }
    }

    public final void paintText(Painter g, long time) {
        Graphics graphics = g.getGraphics();
        // The frame is painted before the lock is taken, so only the text reads the shared layout
        // state.
        paint(g);

        lock.lock();
        try {
            if (lines == null) {
                TextMetrics.setArea(textX, textY, textWidth, textHeight);
                // TextMetrics path: the whole text is drawn, shifted up by the effective scroll.
                TextMetrics.drawText(text, (-scrollOffset + dragOffset), Graphics.HCENTER, false);
            } else {
                graphics.setClip(textX, textY, textWidth, textHeight);
                if (lines != null && lines.length != 0) {
                    int yy = textY - scrollOffset + dragOffset;
                    for (int i = 0; i < lines.length; i++) {
                        // Blocks entirely above the text area are skipped, and drawing stops after
                        // the first block that reaches its bottom edge.
                        if (yy + lines[i].height >= textY) {
                            TextElement.drawBlockLines(g, textX, yy, textWidth, textHeight, textY, lines[i], textStyle, time, Graphics.HCENTER);
                            if (yy + lines[i].height >= textY + textHeight) {
                                break;
                            }
                        }
                        yy += lines[i].height;
                    }
                }
            }
        } finally {
            lock.unlock();
        }

    }

    public final boolean isTouched() {
        if (owner.longPress && owner.onPress(left, top, width, height)) {
            return true;
        } else {
            return false;
        }

    }

    private void drag(int x, int y, int width, int height) {
        // Drags are ignored during a long press, which update treats as a close gesture instead.
        if ((!owner.longPress)) {
            if (owner.moved) {
                // A move that onDrag accepts inside the text area claims the gesture for this box
                // through its slotId.
                if (owner.onDrag(x, y, width, height)) {
                    owner.pressed = slotId;
                }
            } else if (owner.pressed == slotId) {
                if (owner.dragging) {
                    // drag finished: apply the clamped offset to the scroll position
                    owner.pressed = 0;
                    // Only content taller than the text area can be dragged.
                    if (textHeight < contentHeight) {
                        dragOffset = owner.lastY - owner.startY;
                        // Clamps so the effective scroll is never below 0: dragOffset becomes
                        // scrollOffset.
                        if (-scrollOffset + dragOffset > 0) {
                            dragOffset = scrollOffset;
                        }
                        // Clamps so the effective scroll is never past the end. Example: content
                        // 300, height 100, scrollOffset 50, drag -200: dragOffset becomes
                        // 100+50-300 = -150, so the scroll ends at 200, the maximum.
                        if (contentHeight - scrollOffset + dragOffset < height) {
                            dragOffset = height + scrollOffset - contentHeight;
                        }
                        scrollOffset -= dragOffset;
                    }
                    // Cleared after being folded into scrollOffset, so drawing does not apply it
                    // twice.
                    dragOffset = 0;
                }else{
                    // drag in progress: only track the clamped offset
                    if (textHeight < contentHeight) {
                        dragOffset = owner.lastY - owner.startY;
                        if (-scrollOffset + dragOffset > 0) {
                            dragOffset = scrollOffset;
                        }
                        if (contentHeight - scrollOffset + dragOffset < height) {
                            dragOffset = height + scrollOffset - contentHeight;
                        }
                    }
                    
                }
            }
            
        }
    }
}
