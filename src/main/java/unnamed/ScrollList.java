/*
 * Holds a fixed array of records that fills in order and, once full, drops the oldest by shifting
 * contents forward, and scrolls their stacked heights inside a viewport. index counts filled
 * slots, contentHeight sums their heights, and offset is the vertical shift, kept between
 * viewHeight - contentHeight and 0. nextItem hands out the slot to fill and restoreIndex commits
 * the new count; contentHeight changes only when computeContentHeight is called.
 */
package unnamed;

public class ScrollList {

	protected BaseRecord[] items;
	private int itemCount = 0;
	protected int gap = 0;
	protected int index = 0;
	private int savedIndex = 0;
	private int contentHeight = 0;
	protected int startOffset = 0;
	protected int offset = 0;
	protected int pendingDelta = 0;
	protected int viewWidth = 0;
	protected int viewHeight = 0;

	private int spareA = 0;
	private int spareB = 0;
	private int spareC = 0;

	public ScrollList(final BaseRecord[] items) {
		this.items = null;

		this.items = items;

		if (this.items != null) {
			this.itemCount = this.items.length;
		}
	}

	public ScrollList(final BaseRecord[] items, final boolean unused) {
		this.items = null;

		this.items = items;

		if (this.items != null) {
			this.itemCount = this.items.length;

			// Starts with every slot counted as filled.
			index = itemCount;

			computeContentHeight();
		}
	}

	public final void setViewport(final int w, final int h) {
		viewWidth = w;
		viewHeight = h;

		startOffset = viewWidth;
	}

	public final void setGap(final int unused) {
		gap = 2;
	}

	public final boolean isEnd() {
		if (index >= itemCount) {
			return true;
		}

		return false;
	}

	public final BaseRecord nextItem() {
		BaseRecord next = null;

		if ((items != null) && (items.length > 0)) {
			// Full: the last slot is reused after the shift, and index drops by one until
			// restoreIndex puts it back at itemCount.
			if (index >= itemCount) {
				// list is full: shift every item's content one slot towards the front
				for (int i = 0; i < (itemCount - 1); i++) {
					items[i].copyFrom(items[i + 1]);
				}

				next = items[itemCount - 1];
				savedIndex = index;

				index--;
			} else {
				next = items[index];
				// index itself advances only when restoreIndex is called.
				savedIndex = index + 1;
			}
		}

		return next;
	}

	public final void restoreIndex() {
		index = savedIndex;
	}

	public final BaseRecord getFirstItem(final int unused) {
		BaseRecord item = null;

		if ((index > 0) && (items != null) && (itemCount > 0)) {
			if (itemCount > 0) {
				item = items[0];
			}
		}

		return item;
	}

	/**
	 * Sums the heights of the first index items with gap between neighbours: heights 10, 12 and 8
	 * with gap 2 give 34. With no items filled, the previous value is returned unchanged.
	 */
	public final int computeContentHeight() {
		if ((items != null) && (items.length > 0)) {
			if (index > 0) {
				contentHeight = 0;

				for (int i = 0; i < index; i++) {
					if (i > 0) {
						contentHeight += gap;
					}

					contentHeight += items[i].height;
				}
			}
		}

		return contentHeight;
	}

	/**
	 * True when everything fits or the list sits at its bottom limit.
	 */
	public final boolean fitsViewport() {
		if (contentHeight <= viewHeight) {
			return true;
		}
		if (offset == (viewHeight - contentHeight)) {
			return true;
		}

		return false;
	}

	public final void clampOffset(final int unused) {
		// Jumps to the bottom: content 100 in a view of 60 gives offset -40, and content that fits
		// gives 0.
		if ((viewHeight - contentHeight) < 0) {
			offset = (viewHeight - contentHeight);
		} else {
			offset = 0;
		}
	}

	/**
	 * A positive delta moves content upward; the result is clamped to the range viewHeight -
	 * contentHeight to 0.
	 */
	public final void scroll(final int delta) {
		if (index > 0) {
			if (contentHeight > viewHeight) {
				offset -= delta;

				if (offset > 0) {
					offset = 0;
				}

				if ((contentHeight + offset) < viewHeight) {
					offset = (viewHeight - contentHeight);
				}
			} else if (offset != 0) {
				offset = 0;
			}
		}
	}

	/**
	 * Stores a clamped change without applying it; unlike scroll, delta is added. Offset -10 with
	 * delta 30 gives pendingDelta 10, reaching 0.
	 */
	public final void computeDelta(final int delta) {
		if (index > 0) {
			if (contentHeight > viewHeight) {
				pendingDelta = delta;

				if ((offset + pendingDelta) > 0) {
					pendingDelta = -offset;
				}

				if (((contentHeight + offset) + pendingDelta) < viewHeight) {
					pendingDelta = (viewHeight - offset) - contentHeight;
				}
			}

			else if (offset != 0) {
				offset = 0;

				pendingDelta = 0;
			}
		}
	}

	public final void applyScroll(final int delta) {
		if (index > 0) {
			computeDelta(delta);

			offset += pendingDelta;

			pendingDelta = 0;
		}
	}

	public final int getViewWidth() {
		return viewWidth;
	}

	public final int getViewHeight() {
		return viewHeight;
	}

	public final int getContentHeight() {
		return contentHeight;
	}

	/**
	 * Includes any uncommitted pendingDelta, so drawing reflects computeDelta before applyScroll
	 * commits it.
	 */
	public final int getOffset() {
		return offset + pendingDelta;
	}
}
