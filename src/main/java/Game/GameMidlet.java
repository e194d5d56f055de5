/*
 * Creates the display, builds a GameScreen bound to this MIDlet, shows it and starts it, all in
 * the constructor; the lifecycle callbacks do nothing, and quit is the exit path.
 */
package Game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;
import unnamed.Label;

public class GameMidlet extends MIDlet {

    private Display display = null;
    private GameScreen screen = null;

    public GameMidlet() {
        int[] hsl = Label.toHsl(0x00977853);
        System.out.println(Integer.toHexString(Label.fromHsl(hsl, false)));

        display = Display.getDisplay(this);
        screen = new GameScreen(this);
        display.setCurrent(screen);
        screen.start();
    }

    @Override
    public void startApp() {
    }

    @Override
    public void pauseApp() {
    }

    @Override
    public void destroyApp(boolean unconditional) {
    }

    public void quit() {
        // The screen is stopped before notifyDestroyed, since destroyApp does no cleanup.
        screen.stop();
        notifyDestroyed();
    }
}
