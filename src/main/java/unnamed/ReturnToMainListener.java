/*
 * Handles commands for the alternate-text screen and returns the display to the owner's main
 * screen. An EXIT command on the screen just switches back. A command on an image item first
 * appends a space and the item's alt text to the owner's input field, then switches.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

final class ReturnToMainListener implements CommandListener,
		ItemCommandListener {
	private Display display;
	private final AltTextScreen owner;

	ReturnToMainListener(AltTextScreen parent) {
		this.owner = parent;
	}

	public final void commandAction(Command command, Displayable displayable) {
		// Other command types are ignored.
		if (command.getCommandType() == Command.EXIT) {
			// The Display is looked up from the owner's midlet on each command instead of being
			// kept from construction.
			this.display = Display
					.getDisplay(AltTextScreen.getApp(this.owner).midlet);
			this.display.setCurrent(this.owner.mainScreen);
		}
	}

	public final void commandAction(Command command, Item item) {
		try {
			// Any failure here, such as an item that is not an ImageItem, is swallowed, so the
			// switch to the main screen below still runs.
			StringBuffer buffer = new StringBuffer(this.owner.inputField.getString());
			buffer.append(" ");
			buffer.append(((ImageItem) item).getAltText());
			this.owner.inputField.setString(buffer.toString());
		} catch (Exception e) {
		}

		this.display = Display
				.getDisplay(AltTextScreen.getApp(this.owner).midlet);
		this.display.setCurrent(this.owner.mainScreen);
	}
}
