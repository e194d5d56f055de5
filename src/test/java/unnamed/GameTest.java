/*
 * Drives the booted game through Phone and reads its private state by field name. The tests check
 * what reaches the text box, which frame is drawn, and which screen is current after keys, taps
 * and commands. Each test calls Phone.boot. test4 waits for a Form without opening one itself, so
 * it relies on the state test3 leaves behind; NAME_ASCENDING keeps that order and runs the quit in
 * test8 after all the others.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.Socket;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The running game, step by step: login, the frame it settles on, closing the box, text entry with an
 * emoticon, a long press, a login with no server, and quit, which comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    /**
     * Reads the screen's "touchInput" field, then that object's "box" field.
     */
    static TextBox box() throws Exception {
        return (TextBox) Phone.field(Phone.field(Phone.boot(), "touchInput"), "box");
    }

    static String boxText() throws Exception {
        return (String) Phone.field(box(), "text");
    }

    @Test
    public void test1LoginValuesComeBackIntoTheBox() throws Exception {
        Phone.boot();
        // Each Check returns a non-null value once its condition holds and null until then. Here
        // the box must exist and its text must contain the device id.
        Phone.waitFor(new Phone.Check() {
            public Object get() throws Exception {
                return box() != null && boxText().indexOf(Phone.DEVICE_ID) >= 0 ? "" : null;
            }
        });
        String text = boxText();
        // The box text holds the login values one per line, including "1.0" and "localhost".
        assertTrue(text, text.indexOf("1.0\n") >= 0);
        assertTrue(text, text.indexOf("localhost\n") >= 0);
    }

    @Test
    public void test2SettledStartFrameIsDrawn() throws Exception {
        GameScreen screen = Phone.boot();
        // The screen paints into an offscreen image of its own size so that every pixel can be
        // scanned.
        Image frame = Image.createImage(screen.getWidth(), screen.getHeight());
        screen.paint(frame.getGraphics());
        int[] rgb = new int[screen.getWidth() * screen.getHeight()];
        frame.getRGB(rgb, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        boolean box = false;
        boolean text = false;
        for (int i = 0; i < rgb.length; i++) {
            box |= (rgb[i] & 0xFFFFFF) == 0x3f4442;
            // Any pixel whose blue channel is above 0x80 counts as text; the white text drawn by
            // TextMetrics meets that.
            text |= (rgb[i] & 0xFF) > 0x80;
        }
        assertTrue("box colour drawn", box);
        assertTrue("text colour drawn", text);
    }

    @Test
    public void test3KeyClosesBoxAndOpensForm() throws Exception {
        GameScreen screen = Phone.boot();
        screen.keyPressed('5');
        Phone.waitFor(new Phone.Check() {
            public Object get() {
                return Phone.current(Form.class);
            }
        });
        // The key is released only after the Form is current, and by then the box must no longer
        // be laid out.
        screen.keyReleased('5');
        assertTrue(!box().laidOut);
    }

    @Test
    public void test4EmoticonInsertedAndDrawnInBox() throws Exception {
        AltTextScreen input = (AltTextScreen) Phone.field(Phone.boot(), "touchInput");
        Form form = (Form) Phone.waitFor(new Phone.Check() {
            public Object get() {
                return Phone.current(Form.class);
            }
        });
        input.inputField.setString("hi");
        // An Insert command on the Form's second item appends the emoticon text after a space,
        // giving "hi :)".
        new ReturnToMainListener(input).commandAction(new Command("Insert", Command.ITEM, 1), (ImageItem) form.get(1));
        assertEquals("hi :)", input.inputField.getString());
        assertNotNull(Phone.waitFor(new Phone.Check() {
            public Object get() throws Exception {
                return box().laidOut && "hi :)".equals(boxText()) ? "" : null;
            }
        }));
        BaseRecord line = ((BaseRecord[]) Phone.field(box(), "lines"))[0];
        // The box's first line must end with an element of kind 4.
        assertEquals(4, ((TextElement) line.elements.lastElement()).kind);
    }

    @Test
    public void test5ExitShowsTheCanvas() throws Exception {
        GameScreen screen = Phone.boot();
        AltTextScreen input = (AltTextScreen) Phone.field(screen, "touchInput");
        AltTextScreen.showKeyboard(input);
        Phone.waitFor(new Phone.Check() {
            public Object get() {
                return Phone.current(Form.class);
            }
        });
        // Back is sent with no Displayable, and the game screen must become current again.
        new ReturnToMainListener(input).commandAction(new Command("Back", Command.EXIT, 1), (javax.microedition.lcdui.Displayable) null);
        assertNotNull(Phone.waitFor(new Phone.Check() {
            public Object get() {
                return Phone.current(GameScreen.class);
            }
        }));
    }

    @Test
    public void test6LongPressOpensFormAndBackKeepsTheBox() throws Exception {
        GameScreen screen = Phone.boot();
        // This check passes only while the box is laid out and the game screen is current, and it
        // returns that screen.
        Phone.Check boxShown = new Phone.Check() {
            public Object get() throws Exception {
                return box().laidOut ? Phone.current(GameScreen.class) : null;
            }
        };
        Phone.waitFor(boxShown);
        // A press in the middle of the screen, with no release, brings up the Form.
        screen.pointerPressed(screen.getWidth() / 2, screen.getHeight() / 2);
        Form form = (Form) Phone.waitFor(new Phone.Check() {
            public Object get() {
                return Phone.current(Form.class);
            }
        });
        new ReturnToMainListener((AltTextScreen) Phone.field(screen, "touchInput")).commandAction(new Command("Back", Command.EXIT, 1), form);
        Phone.waitFor(boxShown);
        // The pause lets more frames run; after them the box must still be laid out.
        Thread.sleep(300);
        assertTrue("the box closed again", box().laidOut);
    }

    @Test
    public void test7LoginWithNoServerShowsTheFailure() throws Exception {
        GameScreen screen = Phone.boot();
        // With the server stopped, two process calls on a fresh AltTextScreen leave the failure
        // message in its box.
        Phone.server.stop();
        AltTextScreen input = new AltTextScreen(screen, screen);
        ItemSet scene = new ItemSet(3, 0);
        AltTextScreen.process(input, scene);
        AltTextScreen.process(input, scene);
        assertEquals("Connection failed (1)", Phone.field(Phone.field(input, "box"), "text"));
    }

    @Test
    public void test8QuitEndsTheLoopAndClosesTheSocket() throws Exception {
        GameScreen screen = Phone.boot();
        Thread loop = (Thread) Phone.field(screen, "thread");
        Object connection = Phone.field(Phone.field(Phone.field(screen, "touchInput"), "session"), "socket");
        screen.midlet.quit();
        // The loop thread gets up to five seconds to end before its state is checked.
        loop.join(5000);
        assertFalse(loop.isAlive());
        assertTrue(((Socket) Phone.field(connection, "socket")).isClosed());
        // After quit, the emulator's current MIDlet is no longer this game's.
        assertNotSame(screen.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
