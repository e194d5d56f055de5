/*
 * Tracks 19 logical key slots on a Canvas and turns held keys into timed pulses. The canvas
 * forwards keyPressed and keyReleased, which map keypad digits 1 to 0 onto slots 5 to 14 and the
 * game actions LEFT, RIGHT, UP, DOWN and FIRE onto slots 0 to 4. Polling methods such as
 * isUpPressed then call shouldRepeat, which reports one pulse at press, waits initialDelay, then
 * pulses every repeatInterval. The per-slot arrays are indexed together and are cleared by reset.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public final class KeyRepeater
{

    private Canvas canvas = null;
    /**
     * Press time per slot, later the time of the last repeat; 0 means the slot is not held.
     */
    private long[] pressTimes;
    /**
     * True until the initial delay has elapsed for the current hold.
     */
    private boolean[] repeatPending;
    private boolean[] fired;
    /**
     * Set once the immediate first pulse of a hold has been taken, by shouldRepeat or
     * consumeKeyPress.
     */
    private boolean[] consumed;
    private long initialDelay;
    private long repeatInterval;

    public KeyRepeater(Canvas canvas)
    {
	pressTimes = new long[19];

	repeatPending = new boolean[19];

	fired = new boolean[19];

	consumed = new boolean[19];

	initialDelay = 800;
	repeatInterval = 80;

	this.canvas = canvas;
	reset();
    }

    public final void setInitialDelay(int ms)
    {
	initialDelay = (long) ms;
    }

    public final void setRepeatInterval(int ms)
    {
	repeatInterval = (long) ms;
    }

    public final void pressKey(int slot)
    {
	// Only the first press of a hold counts, so repeated press events while held do not restart
	// the timing.
	if (pressTimes[slot] == 0L)
	{
	    pressTimes[slot] = System.currentTimeMillis();
	    repeatPending[slot] = true;
	    fired[slot] = true;

	    consumed[slot] = false;
	}
    }

    public final void releaseKey(int slot)
    {
	pressTimes[slot] = 0L;
	repeatPending[slot] = false;
	fired[slot] = false;

	consumed[slot] = false;
    }

    /**
     * Polling has side effects. With delays of 800 and 80, a key pressed at t=0 returns true on
     * its first poll and false on later polls; a poll at or after t=800 moves the reference time
     * to that poll, and each poll at least 80 ms after that returns true and moves it again.
     */
    private boolean shouldRepeat(int slot)
    {
	if (slot < 0 || slot > 18)
	{
	    return false;
	}
	boolean result = false;
	if (pressTimes[slot] != 0L)
	{
	    long now = System.currentTimeMillis();
	    if (repeatPending[slot])
	    {
		if (!consumed[slot])
		{
		    consumed[slot] = true;

		    result = true;
		}
		if (now - pressTimes[slot] >= initialDelay)
		{
		    pressTimes[slot] = now;
		    repeatPending[slot] = false;
		}
	    }
	    else if (now - pressTimes[slot] >= repeatInterval)
	    {
		pressTimes[slot] = now;
		fired[slot] = true;
		result = true;
	    }
	}
	return result;
    }

    public final void keyPressed(int keyEvent)
    {
	if (keyEvent == Canvas.KEY_NUM1)
	{
	    pressKey(5);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM2)
	{
	    pressKey(6);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM3)
	{
	    pressKey(7);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM4)
	{
	    pressKey(8);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM5)
	{
	    pressKey(9);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM6)
	{
	    pressKey(10);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM7)
	{
	    pressKey(11);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM8)
	{
	    pressKey(12);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM9)
	{
	    pressKey(13);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM0)
	{
	    pressKey(14);
	    return;
	}
	// getGameAction can throw for a key code the device does not recognise; the exception is
	// swallowed and the key ignored.
	try
	{
	    int gameAction = canvas.getGameAction(keyEvent);
	    if (gameAction == Canvas.UP)
	    {
		pressKey(2);
		return;
	    }
	    if (gameAction == Canvas.DOWN)
	    {
		pressKey(3);
		return;
	    }
	    if (gameAction == Canvas.LEFT)
	    {
		pressKey(0);
		return;
	    }
	    if (gameAction == Canvas.RIGHT)
	    {
		pressKey(1);
		return;
	    }
	    if (gameAction == Canvas.FIRE)
	    {
		pressKey(4);
	    }
	}
	catch (Exception e)
	{
	    ;
	}
    }

    public final void keyReleased(int keyEvent)
    {
	if (keyEvent == Canvas.KEY_NUM1)
	{
	    releaseKey(5);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM2)
	{
	    releaseKey(6);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM3)
	{
	    releaseKey(7);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM4)
	{
	    releaseKey(8);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM5)
	{
	    releaseKey(9);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM6)
	{
	    releaseKey(10);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM7)
	{
	    releaseKey(11);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM8)
	{
	    releaseKey(12);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM9)
	{
	    releaseKey(13);
	    return;
	}
	if (keyEvent == Canvas.KEY_NUM0)
	{
	    releaseKey(14);
	    return;
	}
	try
	{
	    int gameAction = canvas.getGameAction(keyEvent);
	    if (gameAction == Canvas.UP)
	    {
		releaseKey(2);
		return;
	    }
	    if (gameAction == Canvas.DOWN)
	    {
		releaseKey(3);
		return;
	    }
	    if (gameAction == Canvas.LEFT)
	    {
		releaseKey(0);
		return;
	    }
	    if (gameAction == Canvas.RIGHT)
	    {
		releaseKey(1);
		return;
	    }
	    if (gameAction == Canvas.FIRE)
	    {
		releaseKey(4);
	    }
	}
	catch (Exception e)
	{
	    ;
	}
    }

    public final void reset()
    {
	for (int i = 0; i < pressTimes.length; i++)
	{
	    pressTimes[i] = 0L;

	    repeatPending[i] = false;

	    fired[i] = false;
	    consumed[i] = false;
	}
    }

    /**
     * Reports whether the slot is held and marks its first pulse as taken, so a later shouldRepeat
     * poll will not also return the press pulse; repeat pulses still follow.
     */
    public final boolean consumeKeyPress(int slot)
    {
	if (slot < 0 || slot > 18)
	{
	    return false;
	}
	boolean result = false;
	if (pressTimes[slot] != 0L)
	{
	    if (!consumed[slot])
	    {
		consumed[slot] = true;
	    }
	    result = true;
	}
	return result;
    }

    public final boolean isUpPressed()
    {
	// The || short-circuits: when keypad 2 (slot 6) fires, slot 2 is not polled this call, so its
	// timing does not advance.
	if (shouldRepeat(6) || shouldRepeat(2))
	{
	    return true;
	}
	return false;
    }

    public final boolean isDownPressed()
    {
	// Keypad 8 (slot 12) or DOWN (slot 3), with the same short-circuit.
	if (shouldRepeat(12) || shouldRepeat(3))
	{
	    return true;
	}
	return false;
    }

    public final boolean isLeftPressed()
    {
	// Keypad 4 (slot 8) or LEFT (slot 0).
	if (shouldRepeat(8) || shouldRepeat(0))
	{
	    return true;
	}
	return false;
    }

    public final boolean isRightPressed()
    {
	// Keypad 6 (slot 10) or RIGHT (slot 1).
	if (shouldRepeat(10) || shouldRepeat(1))
	{
	    return true;
	}
	return false;
    }

}
