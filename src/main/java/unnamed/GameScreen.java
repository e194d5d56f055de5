package unnamed;

import Game.GameMidlet;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas that runs its own frame loop on a separate thread. run() and paint() both lock
 * sceneManager and then touchInput, so scene processing and painting never overlap.
 */
public final class GameScreen extends Canvas implements Runnable {

    GameMidlet midlet;
    private Thread thread = null;
    private boolean running = false;
    private boolean paused = false;
    ItemSetPool sceneManager;
    private AltTextScreen touchInput;
    private long lastPaintTime = 0L;
    /**
     * Seeded from the clock when the class loads, so each run gets a different sequence.
     */
    public static Random random = new Random(System.currentTimeMillis());
    KeyRepeater keyHandler = new KeyRepeater(this);
    public static boolean globalFlag = false;
    boolean ready = false;
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static int canvasWidth = 240;
    public static int canvasHeight = 320;
    public static int offsetX = 0;
    public static int offsetY = 0;
    int frameRate = 42;
    private long now = 0L;
    private long nextFrameTime = 0L;
    private long sleepDelay = 0L;
    private boolean pointerDown = false;
    private boolean pointerDragging = false;
    private boolean keyDown = false;
    /**
     * The order matters: every non-empty value found is appended to deviceId in this order. Some
     * keys appear twice ("phone.cid", "IMSI"), so the same value can appear twice.
     */
    private final String[] propertyKeys = {
        "phone.imei", "com.nokia.imei", "com.nokia.mid.imei", "com.nokia.IMEI", "com.siemens.IMEI", "com.sonyericsson.imei", "IMEI", "com.motorola.IMEI", "com.samsung.imei", "com.imei",
        "com.IMEI", "com.siemens.imei", "imei", "com.lge.imei", "com.samsung.IMEI", "com.motorola.imei", "phone.IMEI", "device.imei", "device.IMEI", "Cell-ID", "CELLID", "CELL-ID", "CellID", "phone.cid",
        "com.nokia.mid.cellid", "com.sonyericsson.net.cellid", "phone.cid", "com.samsung.cellid", "device.cellid", "com.siemens.cellid", "cid", "IMSI", "phone.imsi", "com.nokia.mid.mobinfo.IMSI", "com.nokia.mid.imsi",
        "IMSI", "imsi", "mnc", "com.sonyericsson.net.mnc", "phone.mnc", "mcc", "com.sonyericsson.net.mcc", "phone.mcc", "com.sonyericsson.imsi"
    };
    private String deviceId = null;

    public GameScreen(GameMidlet midlet) {
        this.midlet = midlet;
        // Declared outside the loop so the catch block can report which key the scan stopped at.
        int keyIndex = 0;
        try {
            for (; keyIndex < propertyKeys.length; ++keyIndex) {
                String property = System.getProperty(propertyKeys[keyIndex]);
                if (property != null && property.length() != 0) {
                    // The first hit starts from an empty string and later hits get a "/"
                    // separator. For example, values "A" and "B" give "A/B". If no property is
                    // set, deviceId stays null.
                    if (deviceId != null) {
                        deviceId = new StringBuffer().append(deviceId).append("/").toString();
                    } else {
                        deviceId = "";
                    }
                    deviceId = new StringBuffer().append(deviceId).append(property).toString();
                }
            }
        } catch (Exception e) {
            // An exception ends the scan, but values gathered before it are kept.
            System.out.println(new StringBuffer().append("imeiIndex=").append(keyIndex).append("\n").append(e).toString());
        }
        touchInput = new AltTextScreen(this, this);
        AltTextScreen.showKeyboard(touchInput);
        sceneManager = ItemSetPool.getInstance();
        sceneManager.takeMain(3);
    }

    /**
     * The raw code always goes to keyHandler. Three exclusive groups of codes also press
     * keyHandler codes 15, 16 or 18, so at most one of those is pressed per event.
     */
    public final void keyPressed(int keyCode) {
        keyHandler.keyPressed(keyCode);
        int leftSoftKey = 0;
        int rightSoftKey = 0;
        int pauseAction = 0;
        if (keyCode == -202 || keyCode == -6 || keyCode == Canvas.KEY_STAR) {
            leftSoftKey = 1;
        } else if (keyCode == -203 || keyCode == -7 || keyCode == Canvas.KEY_POUND) {
            rightSoftKey = 1;
        } else if (keyCode == -16 || keyCode == -204) {
            pauseAction = 1;
        }
        if (leftSoftKey != 0) {
            keyHandler.pressKey(15);
        }
        if (rightSoftKey != 0) {
            keyHandler.pressKey(16);
        }
        if (pauseAction != 0) {
            keyHandler.pressKey(18);
        }
        keyDown = true;
    }

    /**
     * Mirrors keyPressed by releasing 15, 16 or 18 for the same code groups. keyDown is cleared on
     * any release, even while other keys are held.
     */
    public final void keyReleased(int keyCode) {
        keyHandler.keyReleased(keyCode);
        int leftSoftKey = 1;
        int rightSoftKey = 1;
        int pauseAction = 1;
        if (keyCode == -202 || keyCode == -6 || keyCode == Canvas.KEY_STAR) {
            leftSoftKey = 0;
        } else if (keyCode == -203 || keyCode == -7 || keyCode == Canvas.KEY_POUND) {
            rightSoftKey = 0;
        } else if (keyCode == -16 || keyCode == -204) {
            pauseAction = 0;
        }
        if (leftSoftKey == 0) {
            keyHandler.releaseKey(15);
        }
        if (rightSoftKey == 0) {
            keyHandler.releaseKey(16);
        }
        if (pauseAction == 0) {
            keyHandler.releaseKey(18);
        }
        keyDown = false;
    }

    public final void resetInput() {
        keyHandler.reset();
        keyDown = false;
        if (touchInput != null) {
            touchInput.release();
        }
    }

    /**
     * A press starts a new gesture: the last and current positions are both set to the press
     * point, and downTime is stamped for the tap timeout check on release.
     */
    protected final void pointerPressed(int x, int y) {
        pointerDown = true;
        touchInput.lastX = x;
        touchInput.lastY = y;
        touchInput.currentX = x;
        touchInput.currentY = y;
        touchInput.held = true;
        touchInput.touching = true;
        touchInput.holdTime = 0L;
        touchInput.downTime = System.currentTimeMillis();
    }

    /**
     * One release can raise two taps: one at the press position if held shorter than tapTimeout,
     * and one at the release position if no drag happened.
     */
    protected final void pointerReleased(int x, int y) {
        boolean shouldTap = false;
        // pointerDragging is read here, before it is cleared below.
        if (!pointerDragging) {
            shouldTap = true;
        }
        pointerDown = false;
        pointerDragging = false;
        if (touchInput.pressed != 0) {
            touchInput.dragging = true;
        }
        touchInput.upTime = System.currentTimeMillis();
        // a short press also counts as a tap at the press position
        if (touchInput.upTime - touchInput.downTime < touchInput.tapTimeout) {
            touchInput.tap(touchInput.currentX, touchInput.currentY);
        }
        touchInput.touching = false;
        touchInput.held = false;
        if (shouldTap) {
            touchInput.tap(x, y);
        }
    }

    /**
     * Only the first drag of a gesture with nothing pressed records the start point and sets
     * pressed to -1. Later drags just update lastX/lastY.
     */
    protected final void pointerDragged(int x, int y) {
        pointerDragging = true;
        if (!touchInput.moved && touchInput.pressed == 0) {
            touchInput.moved = true;
            touchInput.startX = touchInput.lastX;
            touchInput.startY = touchInput.lastY;
            touchInput.pressed = -1;
        }
        touchInput.lastX = x;
        touchInput.lastY = y;
    }

    public final void start() {
        thread = new Thread(this);
        running = true;
        thread.start();
    }

    /**
     * Clearing thread ends run() at its next loop check, because the loop requires the running
     * thread to still be the stored one.
     */
    public final void stop() {
        running = false;
        thread = null;
        AltTextScreen.disconnect(touchInput);
    }

    public final void run() {
        try {
            Thread currentThread = Thread.currentThread();
            while (currentThread == thread && running) {
                now = System.currentTimeMillis();
                if (now >= nextFrameTime) {
                    // Frames are spaced 62 ms apart, about 16 per second.
                    nextFrameTime = now + 62L;
                    try {
                        // The lock order sceneManager then touchInput must match paint(); taking
                        // them in the reverse order elsewhere could deadlock.
                        synchronized (sceneManager) {
                            synchronized (touchInput) {
                                ItemSet scene;
                                if ((scene = sceneManager.peekMain()) != null) {
                                    if (scene.level != 0) {
                                        AltTextScreen.process(touchInput, scene);
                                    }
                                }
                            }
                        }
                        // running is checked again because stop() may have been called while the
                        // scene was being processed.
                        if (running) {
                            repaint();
                            // serviceRepaints waits until paint has run, so each frame is drawn
                            // before the loop sleeps.
                            serviceRepaints();
                        }
                    } catch (Exception e) {}
                }
                // The sleep is clamped to 1..62 ms. At least 1 ms lets other threads run even when
                // a frame is late, and at most one frame length guards against the clock moving
                // backwards.
                sleepDelay = nextFrameTime - System.currentTimeMillis();
                if (sleepDelay < 1L) {
                    sleepDelay = 1L;
                } else if (sleepDelay > 62L) {
                    sleepDelay = 62L;
                }
                try {
                    Thread.sleep(sleepDelay);
                } catch (Exception e) {}
            }
        } catch (Exception e) {
        }
    }

    protected final void paint(Graphics g) {
        synchronized (sceneManager) {
            synchronized (touchInput) {
                TextMetrics.setGraphics(g);
                lastPaintTime = System.currentTimeMillis();
                ItemSet scene;
                if ((scene = sceneManager.firstMain()) != null && scene.level != 0) {
                    AltTextScreen.draw(touchInput, g, scene);
                }
            }
        }
    }

    static long setLastPaintTime(GameScreen screen, long time) {
        screen.lastPaintTime = time;
        return time;
    }

    static long getLastPaintTime(GameScreen screen) {
        return screen.lastPaintTime;
    }

    static String getDeviceId(GameScreen screen) {
        return screen.deviceId;
    }

    static boolean isKeyDown(GameScreen screen) {
        return screen.keyDown;
    }

    static boolean isPointerDown(GameScreen screen) {
        return screen.pointerDown;
    }

    static boolean isPointerDragging(GameScreen screen) {
        return screen.pointerDragging;
    }
}
