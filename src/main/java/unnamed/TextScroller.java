package unnamed;

/**
 * Marquee offset for text wider than its box. It waits pauseDelay, scrolls left at 20 px per
 * second until the end is visible, then scrolls back to 0 and repeats.
 */
public final class TextScroller {
    private int direction = 0;
    private int phase = 1;
    private long startTime = 0L;
    private long pauseDelay = 1000L;
    private long returnDelay = 1000L;
    public String text;

    public TextScroller() {
        text = "";
    }

    public final void setText(String text) {
        this.text = text;
        this.startTime = System.currentTimeMillis();
        this.direction = 0;
        this.phase = 1;
    }

    public final int getOffset(int width, int height, long currentTime) {
        int strWidth = TextMetrics.measure(0, this.text);
        return this.updateOffset(width, strWidth, currentTime);
    }

    /**
     * The result is zero or negative. Text that fits keeps the current offset, which is 0 after
     * setText. For example, 1500 ms into a 1000 ms pause the offset is -10.
     */
    public final int updateOffset(int width, int strWidth, long currentTime) {

        if (strWidth > width) {
            if (startTime == 0L) {
                startTime = currentTime;
            }
            if (phase > 0) {
                if (startTime +  pauseDelay < currentTime) {
                     direction = -(int) (currentTime -  startTime -  pauseDelay) * 20 / 1000;
                }
                if (strWidth +  direction <= width) {
                     direction =  width - strWidth;
                     phase = -1;
                    this. startTime = currentTime;
                }
            } else {
                if ( startTime + returnDelay < currentTime) {
                     direction = width - strWidth + (int) (currentTime -  startTime -  pauseDelay) * 20 / 1000;
                }
                if ( direction >= 0) {
                     direction = 0;
                    this. phase = 1;
                    this.startTime = currentTime;
                }
            }
        }
        return  direction;
    }
}
