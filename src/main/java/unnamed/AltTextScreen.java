package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

/**
 * Joins the canvas to its scene: keeps the pointer gesture in step each frame, runs the message
 * box of scene 3, logs in to the game server and builds the text entry form with its emoticons.
 */
public final class AltTextScreen extends PointerGesture implements CommandHandler {

    private static final String[] EMOTICONS = {":)", ":(", ";)", ":D"};
    private static final int LOGIN = 1;

    public boolean touching = false;
    public long holdTime = 0L;
    public Canvas mainScreen;
    public TextField inputField = null;
    private final GameScreen app;
    private Form form = null;
    private TrieNode emoticons = null;
    private TextBox box = null;
    private SocketSession session = null;
    private boolean formOpen = false;
    private boolean tapped = false;
    private int tapX = -1;
    private int tapY = -1;

    public AltTextScreen(GameScreen app, Canvas mainScreen) {
        this.app = app;
        this.mainScreen = mainScreen;
    }

    static GameScreen getApp(AltTextScreen screen) {
        return screen.app;
    }

    public final boolean onPress(int x, int y, int w, int h) {
        return currentX >= x && currentX < x + w && currentY >= y && currentY < y + h;
    }

    public final boolean onDrag(int x, int y, int w, int h) {
        return startX >= x && startX < x + w && startY >= y && startY < y + h;
    }

    /**
     * -1 is the left soft key, 1 the right one: a tap in that bottom corner of the canvas, a
     * square of a fifth of the shorter side. A matching tap is consumed.
     */
    public final boolean onKey(int softKey) {
        int side = Math.min(app.getWidth(), app.getHeight()) / 5;
        if (!tapped || tapY < app.getHeight() - side) {
            return false;
        }
        if ((softKey == -1 && tapX < side) || (softKey == 1 && tapX >= app.getWidth() - side)) {
            tapped = false;
            return true;
        }
        return false;
    }

    public final void tap(int x, int y) {
        tapped = true;
        tapX = x;
        tapY = y;
    }

    public final void release() {
        pressed = 0;
        moved = false;
        dragging = false;
        held = false;
        longPress = false;
        touching = false;
        holdTime = 0L;
        tapped = false;
    }

    /**
     * Builds the entry form once: the text field, one image item per emoticon whose command
     * inserts its alt text, and an EXIT command; then makes it current.
     */
    public static void showKeyboard(AltTextScreen screen) {
        if (screen.form == null) {
            screen.emoticons = new TrieNode();
            screen.inputField = new TextField("Text", "", 256, TextField.ANY);
            screen.form = new Form("Message");
            screen.form.append(screen.inputField);
            ReturnToMainListener listener = new ReturnToMainListener(screen);
            Command insert = new Command("Insert", Command.ITEM, 1);
            IconEntry[] rows = loadEmoticons();
            for (int i = 0; i < rows.length; i++) {
                screen.emoticons.addImageKey(rows[i].label, 0, null, rows[i].animation);
                ImageItem item = new ImageItem(null, rows[i].icon, ImageItem.LAYOUT_DEFAULT, rows[i].label);
                item.setDefaultCommand(insert);
                item.setItemCommandListener(listener);
                screen.form.append(item);
            }
            screen.form.addCommand(new Command("Back", Command.EXIT, 1));
            screen.form.setCommandListener(listener);
        }
        Display.getDisplay(screen.app.midlet).setCurrent(screen.form);
    }

    /**
     * Emoticon i is row i of the sheet: two frames of the sheet's height, shown 300 ms each.
     */
    private static IconEntry[] loadEmoticons() {
        IconEntry[] rows = new IconEntry[EMOTICONS.length];
        try {
            Image sheet = Image.createImage("/emoticons.png");
            int size = sheet.getWidth() / 2;
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new IconEntry(i, EMOTICONS[i]);
                FrameInfo[] frames = new FrameInfo[2];
                for (int f = 0; f < frames.length; f++) {
                    frames[f] = new FrameInfo(f * size, i * size, size, size, 0, 0, EMOTICONS[i], 300, 0);
                }
                rows[i].animation = new Animation(sheet, new FrameInfo[][] {frames});
                rows[i].icon = Image.createImage(sheet, 0, i * size, size, size, Sprite.TRANS_NONE);
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e.toString());
        }
        return rows;
    }

    /**
     * One frame of the scene. The gesture fields follow the rules TextBox.drag reads: a drag is
     * claimed only on the frame it starts, and once the release has set dragging the gesture ends.
     */
    public static void process(AltTextScreen screen, ItemSet scene) {
        if (scene.level == 3) {
            if (screen.box == null) {
                screen.enterMessageScene();
            } else if (screen.session == null) {
                screen.login();
            }
            if (screen.box.laidOut) {
                screen.box.update();
                if (!screen.box.laidOut) {
                    screen.formOpen = true;
                    screen.app.resetInput();
                    showKeyboard(screen);
                }
            } else if (screen.formOpen && screen.app.isShown()) {
                screen.formOpen = false;
                screen.box.showWithEmoticons(screen.inputField.getString(), screen.emoticons);
            }
        }
        if (screen.held) {
            screen.holdTime = System.currentTimeMillis() - screen.downTime;
        }
        screen.longPress = screen.held && screen.holdTime >= screen.longPressTimeout;
        screen.moved = false;
        if (screen.dragging) {
            screen.dragging = false;
            screen.pressed = 0;
        }
        screen.tapped = false;
    }

    public static void draw(AltTextScreen screen, Graphics g, ItemSet scene) {
        g.setClip(0, 0, screen.app.getWidth(), screen.app.getHeight());
        g.setColor(0);
        g.fillRect(0, 0, screen.app.getWidth(), screen.app.getHeight());
        if (scene.level == 3 && screen.box != null && screen.box.laidOut) {
            screen.box.paintText(new Painter(g), System.currentTimeMillis());
        }
    }

    /**
     * The theme is a sheet of square frames as high as the image: border top, border side, scroll
     * up, scroll down, track, thumb top, thumb bottom, thumb middle.
     */
    private void enterMessageScene() {
        Image sheet;
        try {
            sheet = Image.createImage("/box.png");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e.toString());
        }
        int size = sheet.getHeight();
        int[] x = new int[sheet.getWidth() / size];
        int[] y = new int[x.length];
        int[] w = new int[x.length];
        int[] h = new int[x.length];
        for (int i = 0; i < x.length; i++) {
            x[i] = i * size;
            w[i] = size;
            h[i] = size;
        }
        box = new TextBox(this, new FrameMetrics(sheet, x, y, w, h), app.keyHandler, 0, 0, 0, app.getWidth(), app.getHeight(), 0, 1, 2, 3, 4, 5, 6, 7, 1);
        box.showWithEmoticons("Connecting to " + app.midlet.getAppProperty("Server-Host") + ":" + app.midlet.getAppProperty("Server-Port") + " ...", emoticons);
    }

    private void login() {
        session = new SocketSession(this);
        int result = session.connect(app.midlet.getAppProperty("Server-Host"), Integer.parseInt(app.midlet.getAppProperty("Server-Port")));
        if (result != 0) {
            box.showWithEmoticons("Connection failed (" + result + ")", emoticons);
            return;
        }
        DeviceInfo info = new DeviceInfo(0, "", "", 0, 0, 0, app.midlet.getAppProperty("Server-Host"), "", app.midlet.getAppProperty("MIDlet-Version"), GameScreen.getDeviceId(app));
        session.send(LOGIN, info.getInfo());
    }

    static void disconnect(AltTextScreen screen) {
        if (screen.session != null) {
            screen.session.disconnect();
        }
    }

    /**
     * Shows the received table's values, a line each, in key order.
     */
    public final synchronized void handleCommand(int actionCode, Hashtable params) {
        StringBuffer text = new StringBuffer();
        for (int key = Byte.MIN_VALUE; key <= Byte.MAX_VALUE; key++) {
            if (ParamCodec.hasKey(params, key)) {
                text.append(ParamCodec.getValue(params, key)).append("\n");
            }
        }
        box.showWithEmoticons(text.toString(), emoticons);
    }

    public final synchronized void dispose() {
        box.showWithEmoticons("Connection lost", emoticons);
    }
}
