package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The running game, step by step: start, login, closing the box, text entry with an emoticon. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    static TextBox box() throws Exception {
        return (TextBox) Phone.field(Phone.field(Phone.boot(), "touchInput"), "box");
    }

    static String boxText() throws Exception {
        return (String) Phone.field(box(), "text");
    }

    @Test
    public void test1StartProcessesAndPaintsSceneThree() throws Exception {
        final GameScreen screen = Phone.boot();
        Phone.waitFor(new Phone.Check() {
            public Object get() throws Exception {
                return box() != null && box().laidOut && GameScreen.getLastPaintTime(screen) > 0 ? "" : null;
            }
        });
        assertEquals(3, ((ObjectPool2) Phone.field(screen, "sceneManager")).firstMain().level);
    }

    @Test
    public void test2LoginValuesComeBackIntoTheBox() throws Exception {
        Phone.boot();
        Phone.waitFor(new Phone.Check() {
            public Object get() throws Exception {
                return boxText().indexOf(Phone.DEVICE_ID) >= 0 ? "" : null;
            }
        });
        String text = boxText();
        assertTrue(text, text.indexOf("1.0\n") >= 0);
        assertTrue(text, text.indexOf("localhost\n") >= 0);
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
        new ReturnToMainListener(input).commandAction(new Command("Insert", Command.ITEM, 1), (ImageItem) form.get(1));
        assertEquals("hi :)", input.inputField.getString());
        assertNotNull(Phone.waitFor(new Phone.Check() {
            public Object get() throws Exception {
                return box().laidOut && "hi :)".equals(boxText()) ? "" : null;
            }
        }));
        BaseRecord line = ((BaseRecord[]) Phone.field(box(), "lines"))[0];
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
        new ReturnToMainListener(input).commandAction(new Command("Back", Command.EXIT, 1), (javax.microedition.lcdui.Displayable) null);
        assertNotNull(Phone.waitFor(new Phone.Check() {
            public Object get() {
                return Phone.current(GameScreen.class);
            }
        }));
    }
}
