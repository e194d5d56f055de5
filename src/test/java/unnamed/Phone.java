/*
 * Starts MicroEmulator headless once per JVM, running the game MIDlet from a generated JAD that
 * points it at a GameServer on a free loopback port. boot() returns the GameScreen once it is
 * displayed. current() returns the displayed screen if it has the given type, waitFor() polls a
 * Check, and field() reads a private field by reflection. The static screen and server are shared
 * by every test class that calls boot().
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import stub.GameServer;

/**
 * Boots MicroEmulator headless in this JVM, once, with the game pointed by its JAD at an
 * in-process stand-in server.
 */
final class Phone {
    static final String DEVICE_ID = "IMEI-TEST";
    static GameScreen screen;
    static GameServer server;

    /**
     * synchronized and the null check on screen together make later calls, from any test class,
     * return the same screen without starting a second emulator.
     */
    static synchronized GameScreen boot() throws Exception {
        if (screen == null) {
            // Set before Headless.main, so the property is already in place when the MIDlet
            // starts.
            System.setProperty("phone.imei", DEVICE_ID);
            // Port 0 lets the system pick a free port. start() returns the bound port, which goes
            // into the JAD's Server-Port line.
            server = new GameServer(0);
            int port = server.start();
            File jad = File.createTempFile("game", ".jad");
            jad.deleteOnExit();
            FileWriter out = new FileWriter(jad);
            out.write("MIDlet-1: Game, , Game.GameMidlet\nMIDlet-Name: Game\nMIDlet-Vendor: Game\n"
                    + "MIDlet-Version: 1.0\nServer-Host: localhost\nServer-Port: " + port + "\n");
            out.close();
            // The system class loader option makes the emulator load the game from this JVM's
            // class path, the same classes the tests reference directly.
            Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", jad.getPath(), "Game.GameMidlet"});
            screen = (GameScreen) waitFor(new Check() {
                public Object get() {
                    // The MIDlet is checked first, so current() is only called once one is
                    // registered. Until then the check returns null and polling goes on.
                    return MIDletBridge.getCurrentMIDlet() == null ? null : current(GameScreen.class);
                }
            });
        }
        return screen;
    }

    static Displayable current(Class type) {
        Displayable d = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        return type.isInstance(d) ? d : null;
    }

    interface Check {
        Object get() throws Exception;
    }

    /** Polls until the check gives a non-null value, for at most 10 s. */
    static Object waitFor(Check check) throws Exception {
        // The sleep sits in the loop's update step, so the check runs at once and then about every
        // 20 ms. After 10 s the loop gives up with an AssertionError.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Object value = check.get();
            if (value != null) {
                return value;
            }
        }
        throw new AssertionError("timed out");
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not at its superclasses.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
