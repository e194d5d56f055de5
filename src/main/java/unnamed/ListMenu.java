/*
 * Keeps an ordered, horizontally laid-out row of MenuItem entries with a committed anchor and a
 * movable focus, and draws them through Painter using padding and frame pieces from FrameMetrics.
 * Adding, removing, renaming and restoring items keep a cached width per item in step with the
 * running totalLength. layoutItems and itemAt place items right to left from totalLength, and both
 * shift totalLength so the focused item stays in view. saveState and restoreState push and pop
 * item lists together with the focus and anchor indices, so calls must pair in last-in, first-out
 * order.
 */
package unnamed;

import java.util.Vector;

public final class ListMenu {
    /**
     * widths runs parallel to items: index i holds the unfocused, unpressed measured width of item
     * i, and every add, remove or restore changes both vectors together.
     */
    private Vector items = new Vector();
    private Vector widths = new Vector();
    private int extraWidth = 0;
    private int anchorIndex = 0;
    private int focusIndex = 0;
    private int gap = 5;
    /**
     * Equals gap plus the sum of (width - gap) over all items, so neighbouring items overlap by
     * gap pixels; layoutItems and itemAt also shift it to keep the focused item visible.
     */
    private int totalLength = gap;
    /**
     * Copy of totalLength taken only after addItem and restoreState; clear sets it to 0, while
     * removeItem, updateItem and the layout clamps leave it unchanged.
     */
    private int savedTotalLength = 0;
    private FrameMetrics metrics = null;
    /**
     * These three vectors form one stack: saveState pushes onto all of them and restoreState pops
     * all of them, so their sizes stay equal.
     */
    private Vector savedSnapshots = new Vector();
    private Vector savedFocusIndices = new Vector();
    private Vector savedAnchorIndices = new Vector();
    /**
     * Pending scroll shift: layoutItems only reads it, while adjustScroll folds it into
     * totalLength and zeroes it.
     */
    public int scrollOffset = 0;
    private MenuOwner owner = null;
    private int viewSize = 0;

    /**
     * The second argument is ignored; a positive viewSize overrides the metrics-based height in
     * getViewportSize.
     */
    public ListMenu(FrameMetrics metrics, int unused, int viewSize) {
        this.metrics = metrics;
        extraWidth = 0;
        this.viewSize = viewSize;
    }

    public final void addItem(int kind, String label) {
        items.addElement(new MenuItem(this, kind, label));
        int width = measureText(label, false, false);
        widths.addElement(new Integer(width));
        // The new item adds its width minus the gap it shares with its neighbour; for example, gap
        // 5 and width 40 grow totalLength from 5 to 40.
        totalLength = totalLength + (width - gap);
        savedTotalLength = totalLength;
    }

    /**
     * Removes only the first item whose kind matches and returns whether the anchor moved. With
     * items A, B, C and focus and anchor both 0, removing A wraps focus to 2 and commits the
     * anchor to 2; after removal both shift down to 1, and the call returns true.
     */
    public final boolean removeItem(int kind) {
        boolean changed = false;
        if (items.size() > 0) {
            for (int index = 0; index < items.size(); index++) {
                MenuItem item;
                if ((item = (MenuItem) items.elementAt(index)).kind == kind) {
                    // With a single item, focus and anchor stay at 0 because there is nowhere else
                    // to move them.
                    if (items.size() > 1) {
                        if (focusIndex == index) focusPrevious();
                        if (anchorIndex == index) changed = commitAnchor();
                    }

                    int removedWidth = ((Integer) widths.elementAt(index)).intValue();
                    widths.removeElementAt(index);
                    items.removeElementAt(index);
                    totalLength -= removedWidth - gap;
                    // Indices past the removed slot move down by one, so they keep pointing at the
                    // same items.
                    if (focusIndex > index) focusIndex--;
                    if (anchorIndex > index) anchorIndex--;
                    return changed;
                }
            }

            return changed;
        } else {
            return changed;
        }
    }

    /**
     * The snapshot copies the list but holds the same MenuItem objects, so a later updateItem on
     * one of them is also seen after restore.
     */
    public final void saveState() {
        int size = items.size();
        Vector snapshot = new Vector(size);

        for (int i = 0; i < size; i++) {
            snapshot.addElement(items.elementAt(i));
        }

        savedSnapshots.addElement(snapshot);
        savedFocusIndices.addElement(new Integer(focusIndex));
        savedAnchorIndices.addElement(new Integer(anchorIndex));
    }

    /**
     * Does nothing when no state was saved; otherwise it rebuilds items and widths from the newest
     * snapshot, re-measuring each label with the current metrics.
     */
    public final void restoreState() {
        if (savedSnapshots.size() > 0) {
            Vector snapshot = (Vector) savedSnapshots.elementAt(savedSnapshots.size() - 1);
            savedSnapshots.removeElementAt(savedSnapshots.size() - 1);
            // clear resets totalLength to gap, so the loop below can add each width again from a
            // clean base.
            clear();
            int size;
            if ((size = snapshot.size()) > 0) {
                for (int i = 0; i < size; i++) {
                    MenuItem item = (MenuItem) snapshot.elementAt(i);
                    items.addElement(item);
                    int width = measureText(item.label, false, false);
                    widths.addElement(new Integer(width));
                    totalLength = totalLength + (width - gap);
                    savedTotalLength = totalLength;
                }
            }

            focusIndex = ((Integer) savedFocusIndices.elementAt(savedFocusIndices.size() - 1)).intValue();
            savedFocusIndices.removeElementAt(savedFocusIndices.size() - 1);
            anchorIndex = ((Integer) savedAnchorIndices.elementAt(savedAnchorIndices.size() - 1)).intValue();
            savedAnchorIndices.removeElementAt(savedAnchorIndices.size() - 1);
        }
    }

    /**
     * Ignores its first argument and renames only the first item whose kind is 9, adjusting
     * totalLength by the width difference; savedTotalLength is not updated.
     */
    public final void updateItem(int unused, String label) {
        if (items.size() > 0) {
            for (int index = 0; index < items.size(); index++) {
                MenuItem item;
                if ((item = (MenuItem) items.elementAt(index)).kind == 9) {
                    int oldWidth = measureText(item.label, false, false);
                    item.label = label;
                    int newWidth = measureText(label, false, false);
                    widths.setElementAt(new Integer(newWidth), index);
                    totalLength += newWidth - oldWidth;
                    return;
                }
            }
        }
    }

    public final void clear() {
        items.removeAllElements();
        widths.removeAllElements();
        anchorIndex = 0;
        focusIndex = 0;
        totalLength = gap;
        savedTotalLength = 0;
    }

    /**
     * Moves focus one step back, wrapping from 0 to the last index; on an empty list it returns
     * the current focusIndex unchanged.
     */
    public final int focusPrevious() {
        if (items.size() > 0) {
            focusIndex--;
            if (focusIndex < 0) focusIndex = items.size() - 1;
        }

        return focusIndex;
    }

    /**
     * Moves focus one step forward, wrapping from the last index to 0; on an empty list it returns
     * the current focusIndex unchanged.
     */
    public final int focusNext() {
        if (items.size() > 0) {
            focusIndex++;
            if (focusIndex >= items.size()) focusIndex = 0;
        }

        return focusIndex;
    }

    /**
     * Makes the focused item the anchor and reports whether that changed anything, so
     * hasPendingChange is false afterwards.
     */
    public final boolean commitAnchor() {
        if (focusIndex != anchorIndex) {
            anchorIndex = focusIndex;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets both focus and anchor to the first item of the given kind, so no change is left
     * pending; returns false if no such item exists.
     */
    public final boolean selectItem(int kind) {
        if (items.size() > 0) {
            for (int index = 0; index < items.size(); index++) {
                if (((MenuItem) items.elementAt(index)).kind == kind) {
                    focusIndex = index;
                    anchorIndex = index;
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Moves only the focus, leaving the anchor behind until commitAnchor is called.
     */
    public final boolean focusItem(int kind) {
        if (items.size() > 0) {
            for (int index = 0; index < items.size(); index++) {
                if (((MenuItem) items.elementAt(index)).kind == kind) {
                    focusIndex = index;
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Needs at least one item, because it reads the element at anchorIndex.
     */
    public final int getAnchorKey() {
        return ((MenuItem) items.elementAt(anchorIndex)).kind;
    }

    /**
     * True while focus has moved away from the committed anchor.
     */
    public final boolean hasPendingChange() {
        if (anchorIndex != focusIndex) return true;
        return false;
    }

    /**
     * Draws every item as unfocused, then redraws the anchor as pressed and the focused item as
     * focused on top of it. focusIndex must index a cached width.
     */
    public final void layoutItems(Painter graphics, int x, int y, int width) {
        if (this.items == null) return;
        if (this.items.size() == 0) return;
        int prefix = 0;
        int total = 0;
        int selectedWidth = ((Integer) widths.elementAt(focusIndex)).intValue();
        // total is the sum of (width - gap) over all items, and prefix is the same sum up to and
        // including the focused item.
        for (int index = 0; index < this.items.size(); index++) {
            total += ((Integer) widths.elementAt(index)).intValue() - gap;
            if (index <= focusIndex) prefix += ((Integer) widths.elementAt(index)).intValue() - gap;
        }

        // keep the focused item inside the visible range
        if (totalLength - total + prefix - selectedWidth < 0) totalLength = total - prefix + selectedWidth; else if (totalLength - total + prefix > width) totalLength = total - prefix + width;
        int scroll = scrollOffset;
        // Scrolling is clamped only when the row is wider than the view, so that neither end of
        // the row pulls away from its edge.
        if (total > width) {
            if (totalLength + scroll - gap > total) scroll = total - totalLength + gap; else if (totalLength + scroll < width) scroll = width - totalLength;
        }

        // pos is the right edge of the current item, starting at the last item and moving left.
        int pos = totalLength + scroll;
        int anchorPos = 0;
        int focusPos = 0;
        for (int index = this.items.size() - 1; index >= 0; index--) {
            MenuItem item = (MenuItem) this.items.elementAt(index);
            if (index == anchorIndex) anchorPos = pos;
            if (index == focusIndex) focusPos = pos;
            int itemWidth;
            if (item.hasText) {
                itemWidth = measureText(item.label, false, false);
                // An item is drawn only if its right edge is past 0 and its left edge is before
                // width; drawText clips the frame body to the range x to x + width.
                if (pos > 0 && pos - itemWidth < width) drawText(graphics, item.label, x + pos - itemWidth, y, x, x + width, false, false);
            } else {
                itemWidth = measureIcon(null, false, false);
                if (pos > 0 && pos - itemWidth < width) drawIcon(graphics, null, x + pos - itemWidth, y, x, x + width, false, false);
            }

            // Stepping back by width minus gap makes adjacent items overlap by gap pixels.
            pos -= itemWidth - gap;
        }

        // The anchor and focused positions recorded above are reused here, so the highlighted
        // frames land exactly over their plain versions.
        if (anchorIndex >= 0 && anchorIndex < this.items.size()) {
            MenuItem item;
            if ((item = (MenuItem) this.items.elementAt(anchorIndex)).hasText) {
                int itemWidth = measureText(item.label, true, false);
                if (anchorPos > 0 && anchorPos - itemWidth < width) drawText(graphics, item.label, x + anchorPos - itemWidth, y, x, x + width, true, false);
            } else {
                int itemWidth = measureIcon(null, true, false);
                if (anchorPos > 0 && anchorPos - itemWidth < width) drawIcon(graphics, null, x + anchorPos - itemWidth, y, x, x + width, true, false);
            }
        }

        // When focus and anchor coincide, only the pressed anchor style is shown.
        if (focusIndex >= 0 && focusIndex < this.items.size() && focusIndex != anchorIndex) {
            MenuItem item;
            if ((item = (MenuItem) this.items.elementAt(focusIndex)).hasText) {
                int itemWidth = measureText(item.label, false, true);
                if (focusPos > 0 && focusPos - itemWidth < width) drawText(graphics, item.label, x + focusPos - itemWidth, y, x, x + width, false, true);
            } else {
                int itemWidth = measureIcon(null, false, true);
                if (focusPos > 0 && focusPos - itemWidth < width) drawIcon(graphics, null, x + focusPos - itemWidth, y, x, x + width, false, true);
            }
        }
    }

    /**
     * Returns the same total as measureIcon: icon width plus two insets plus extraWidth.
     */
    private int drawIcon(Painter graphics, Bitmap icon, int x, int y, int clipLeft, int clipRight, boolean pressed, boolean focused) {
        int height = getViewportSize();
        int inset;
        if (focused) {
            // The inset index follows the state: 0 when pressed, otherwise 6 when focused and 3
            // when not.
            inset = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(6);
        } else {
            inset = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(3);
        }

        int width = icon.getWidth() + inset * 2;
        drawFrame(graphics, x, y, width, clipLeft, clipRight, height, pressed, focused);
        graphics.drawDrawableIn(icon, new ClipSnapshot(x + inset, y + height / 2 - icon.getHeight() / 2, x + inset + icon.getWidth(), y + height / 2 - icon.getHeight() / 2 + icon.getHeight()), null);
        return width + extraWidth;
    }

    /**
     * Returns the same total as measureText, so cached widths match what is drawn in the same
     * state.
     */
    private int drawText(Painter graphics, String text, int x, int y, int clipLeft, int clipRight, boolean pressed, boolean focused) {
        int height = getViewportSize();
        int inset;
        if (focused) {
            inset = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(6);
        } else {
            inset = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(3);
        }

        int width = TextMetrics.width(text) + inset * 2;
        drawFrame(graphics, x, y, width, clipLeft, clipRight, height, pressed, focused);
        // The text is drawn left-aligned, starting one inset in from the frame's left edge and
        // vertically centred on the item height.
        TextMetrics.draw(text, x + inset, y + height / 2, Flags.LEFT.value | Flags.VCENTER.value);
        return width + extraWidth;
    }

    /**
     * Draws a left cap at capIndex, a body at capIndex + 2 and a right end at capIndex + 1
     * anchored at x + width, then fills any height below the cap row with tiles.
     */
    private void drawFrame(Painter graphics, int x, int y, int width, int clipLeft, int clipRight, int height, boolean pressed, boolean focused) {
        int padX;
        int padY;
        int capIndex;
        if (focused) {
            padX = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(6);
            padY = pressed ? metrics.getPaddingY(0) : metrics.getPaddingY(6);
            capIndex = pressed ? 0 : 6;
        } else {
            padX = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(3);
            padY = pressed ? metrics.getPaddingY(0) : metrics.getPaddingY(3);
            capIndex = pressed ? 0 : 3;
        }

        metrics.drawCap(graphics, capIndex, x, y);
        int innerLeft = x + padX;
        int innerRight = x + width - padX;
        // Only the body strip is clipped to the range clipLeft to clipRight; the caps are drawn at
        // their own positions.
        if (clipLeft > innerLeft) innerLeft = clipLeft;
        if (innerRight > clipRight) innerRight = clipRight;
        int innerWidth;
        if ((innerWidth = innerRight - innerLeft) > 0) metrics.drawBody(graphics, capIndex + 2, innerLeft, y, innerWidth);
        metrics.drawEnd(graphics, capIndex + 1, x + width, y, Flags.TOP.value | Flags.RIGHT.value);
        // Items taller than the cap padding get a left column (tileKind), a tiled middle (tileKind
        // + 2) and a right column (tileKind + 1).
        if (height > padY) {
            int tileKind;
            if (focused) {
                tileKind = pressed ? 9 : 15;
            } else {
                tileKind = pressed ? 9 : 12;
            }

            Tile.drawTiledVertical(graphics, x, y + metrics.getPaddingY(capIndex), y + height, metrics, tileKind);
            Tile.drawTiledArea(graphics, x + metrics.getPaddingX(tileKind), y + metrics.getPaddingY(capIndex), x + width - metrics.getPaddingX(tileKind + 1), y + height, metrics, tileKind + 2);
            Tile.drawTiledVertical(graphics, x + width - metrics.getPaddingX(tileKind + 1), y + metrics.getPaddingY(capIndex), y + height, metrics, tileKind + 1);
        }
    }

    /**
     * Uses the same inset choice as drawText, so a label can be sized without drawing it.
     */
    private int measureText(String text, boolean pressed, boolean focused) {
        int inset;
        if (focused) {
            inset = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(6);
        } else {
            inset = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(3);
        }

        return TextMetrics.width(text) + inset * 2 + extraWidth;
    }

    private int measureIcon(Bitmap icon, boolean pressed, boolean focused) {
        int inset;
        if (focused) {
            inset = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(6);
        } else {
            inset = pressed ? metrics.getPaddingX(0) : metrics.getPaddingX(3);
        }

        return icon.getWidth() + inset * 2 + extraWidth;
    }

    /**
     * Item height comes from viewSize if it is positive, otherwise from the vertical padding at
     * index 0, or 0 if there are no metrics.
     */
    public final int getViewportSize() {
        if (viewSize > 0) return viewSize;
        if (metrics != null) return metrics.getPaddingY(0);
        return 0;
    }

    /**
     * Ignores its argument and reports whether any item has kind 5.
     */
    public final boolean hasSeparator(int unused) {
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (((MenuItem) items.elementAt(i)).kind == 5) return true;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Hit-tests the offset y - top against item spans using the same right-to-left placement as
     * layoutItems, with height as the view extent and no scroll applied. It shifts totalLength in
     * the same way and returns the last-placed matching item, or null.
     */
    public final MenuItem itemAt(int top, int height, int y) {
        if (this.items == null) return null;
        if (this.items.size() == 0) return null;
        int prefix = 0;
        int total = 0;
        int selectedWidth = ((Integer) widths.elementAt(focusIndex)).intValue();
        for (int index = 0; index < this.items.size(); index++) {
            total += ((Integer) widths.elementAt(index)).intValue() - gap;
            if (index <= focusIndex) {
                prefix += ((Integer) widths.elementAt(index)).intValue() - gap;
            }
        }

        if (totalLength - total + prefix - selectedWidth < 0) totalLength = total - prefix + selectedWidth; else if (totalLength - total + prefix > height) totalLength = total - prefix + height;
        int pos = totalLength;
        for (int index = this.items.size() - 1; index >= 0; index--) {
            MenuItem item;
            int itemWidth;
            if ((item = (MenuItem) this.items.elementAt(index)).hasText) {
                itemWidth = measureText(item.label, false, false);
                // Text items must also be visible to match, while icon items below match on their
                // span alone.
                if (pos > 0 && pos - itemWidth < height) if (y - top >= pos - itemWidth && y - top < pos) return item;
            } else {
                itemWidth = measureIcon(null, false, false);
                if (y - top >= pos - itemWidth && y - top < pos) return item;
            }

            pos -= itemWidth - gap;
        }

        return null;
    }

    /**
     * Clamps scrollOffset against total and viewportSize even when the row fits in the view, adds
     * the result to totalLength and zeroes scrollOffset, so later layouts start from the new
     * position.
     */
    public final void adjustScroll(int unused, int viewportSize) {
        int prefix = 0;
        int total = 0;
        int focusedSize = ((Integer) widths.elementAt(focusIndex)).intValue();
        for (int index = 0; index < items.size(); index++) {
            total += ((Integer) widths.elementAt(index)).intValue() - gap;
            if (index <= focusIndex) ((Integer) widths.elementAt(index)).intValue();
        }

        int scroll = scrollOffset;
        if (totalLength + prefix + scroll - gap > total) scroll = total - prefix - totalLength + gap; else if (totalLength + prefix + scroll < viewportSize) scroll = viewportSize - totalLength - prefix;
        totalLength += scroll;
        scrollOffset = 0;
    }

    public final int getSavedTotalLength() {
        return savedTotalLength;
    }
}
