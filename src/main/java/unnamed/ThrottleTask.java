/*
 * Stays armed until fire runs; fire sets the screen's timer delay to steps times 100, so 3 steps
 * gives 300. Only a disarmed task forwards ticks to onTimer.
 */
package unnamed;

import java.util.TimerTask;

public final class ThrottleTask extends TimerTask {
	public boolean armed;
	private final MainScreen screen;

	public ThrottleTask(MainScreen owner) {
		screen = owner;
		armed = true;
	}

	public final void fire() {
		MainScreen.setTimerDelay(screen, MainScreen.getTimerSteps(screen) * 100);
		armed = false;
	}

	public final void arm() {
		armed = true;
	}

	public final void run() {
		// armed = true的时候, 什么都没有做.
		if (!armed) {
			screen.onTimer();
		}
	}
}
