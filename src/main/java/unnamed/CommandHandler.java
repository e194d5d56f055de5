/*
 * Callback contract: an action code with a parameter table, and dispose.
 */
package unnamed;

import java.util.Hashtable;

public interface CommandHandler
{

    public abstract void handleCommand(int actionCode, Hashtable params);

    public abstract void dispose();
}
