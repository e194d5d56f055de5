/*
 * Runs MainScreen's ThrottleTask on a Timer every 10 ms. It checks that armed turns true, goes
 * false after fire(), and turns true again only once at least 300 ms have passed.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Timer;
import org.junit.Test;

public class ThrottleTaskTest {
    @Test
    public void rearmsOnlyOnceTheDelaySetByFireHasPassed() throws Exception {
        MainScreen screen = new MainScreen(null, 3);
        ThrottleTask task = screen.throttle;
        Timer timer = new Timer();
        timer.schedule(task, 0, 10);
        Thread.sleep(60);
        assertTrue(task.armed);
        long fired = System.currentTimeMillis();
        task.fire();
        Thread.sleep(100);
        assertFalse(task.armed);
        while (!task.armed && System.currentTimeMillis() - fired < 3000) Thread.sleep(5);
        timer.cancel();
        assertTrue(task.armed);
        assertTrue(System.currentTimeMillis() - fired >= 300);
    }
}
