/*
 * Checks Animation.frameIndexAt on three frames of 100, 200 and 300 ms, both looping and holding
 * the last frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnimationTest {

    @Test
    public void frameIndexFollowsDelaysLoopingOrHoldingTheLast() {
        FrameInfo[] frames = new FrameInfo[3];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new FrameInfo(0, 0, 8, 8, 0, 0, "", 100 * (i + 1), 0);
        }
        Animation anim = new Animation(null, new FrameInfo[][] {frames});
        // The frames end at 100, 300 and 600 ms. When looping, 750 wraps to 150, which falls in
        // frame 1.
        long[] at = {0, 99, 100, 299, 300, 599, 600, 750, 5000};
        int[] looped = {0, 0, 1, 1, 2, 2, 0, 1, 1};
        int[] once = {0, 0, 1, 1, 2, 2, 2, 2, 2};
        for (int i = 0; i < at.length; i++) {
            assertEquals("looped at " + at[i], looped[i], anim.frameIndexAt(0, at[i], true));
            assertEquals("once at " + at[i], once[i], anim.frameIndexAt(0, at[i], false));
        }
    }
}
