package unnamed;

/**
 * Plain holder pairing a name with a long time value.
 */
public final class TimedLabel {
   public long time;
   public String name;
   public TimedLabel() {
   }
}
