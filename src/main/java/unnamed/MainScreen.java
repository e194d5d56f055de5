package unnamed;

/**
 * Draws item labels from a frame sheet (state n is frame n - 1) and throttles its timer: after
 * ThrottleTask.fire, onTimer re-arms the task once steps x 100 ms have passed.
 */
public final class MainScreen {
    private final FrameMetrics labels;
    private final int timerSteps;
    private int timerDelay = 0;
    private long delayStart = 0L;
    public final ThrottleTask throttle;

    public MainScreen(FrameMetrics labels, int timerSteps) {
        this.labels = labels;
        this.timerSteps = timerSteps;
        throttle = new ThrottleTask(this);
    }

    public static int getTimerSteps(MainScreen s) {
        return s.timerSteps;
    }

    public static void setTimerDelay(MainScreen s, int ms) {
        s.timerDelay = ms;
        s.delayStart = System.currentTimeMillis();
    }

    public final void onTimer() {
        if (System.currentTimeMillis() - delayStart >= timerDelay) throttle.arm();
    }

    public final int getLabelWidth(int state) {
        return labels.getWidth(state - 1);
    }

    public final void drawLabel(Painter p, int state, int x, int y) {
        labels.draw(p, state - 1, x, y);
    }
}
