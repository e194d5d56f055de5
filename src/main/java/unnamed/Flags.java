package unnamed;

public final class Flags {
   static {
      // These instances are not kept; only the four named fields are reachable.
      new FlagValue(1);
   }

   public static final FlagValue flagOne = new FlagValue(2);
   public static final FlagValue flagTwo = new FlagValue(4);
   public static final FlagValue flagFour = new FlagValue(8);
   public static final FlagValue flagEight = new FlagValue(16);

   static {
      new FlagValue(32);
   }

}
