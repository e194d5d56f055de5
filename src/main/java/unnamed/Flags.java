/*
 * Exposes FlagValue constants built from the LCDUI Graphics anchor values for vertical centre,
 * left, right and top, each created once at class load.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Flags {
   static {
      new FlagValue(Graphics.HCENTER);
   }

   public static final FlagValue VCENTER = new FlagValue(Graphics.VCENTER);
   public static final FlagValue LEFT = new FlagValue(Graphics.LEFT);
   public static final FlagValue RIGHT = new FlagValue(Graphics.RIGHT);
   public static final FlagValue TOP = new FlagValue(Graphics.TOP);

   static {
      new FlagValue(Graphics.BOTTOM);
   }

}
