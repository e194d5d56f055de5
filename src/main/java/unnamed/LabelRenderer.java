/*
 * Draws each menu item's label horizontally centred; a state of 0 or less draws nothing.
 */
package unnamed;

public final class LabelRenderer implements ActionListener {

	private final MainScreen screen;

	public LabelRenderer(MainScreen parentWindow) {
		screen = parentWindow;
	}

	public final void onAction(Painter graphics, MenuItem item) {
		int labelWidth;
		if (item.state > 0) {
			labelWidth = screen.getLabelWidth(item.state);
			// 水平居中绘制
			screen.drawLabel(graphics, item.state, item.left + item.width
					/ 2 - labelWidth / 2, item.top);
		}

	}
}
