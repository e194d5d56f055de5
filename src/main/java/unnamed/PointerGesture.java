package unnamed;

/**
 * Gesture state shared with subclasses. Coordinates of -1 mean no point yet, and timeouts are in
 * milliseconds.
 */
public abstract class PointerGesture {
   public int pressed = 0;
   public boolean moved = false;
   public boolean dragging = false;
   public int startX = -1;
   public int startY = -1;
   public int lastX = -1;
   public int lastY = -1;
   public boolean held = false;
   public boolean longPress = false;
   public int downX = -1;
   public int downY = -1;
   public int currentX = -1;
   public int currentY = -1;
   public long downTime = 0L;
   public long upTime = 0L;
   public long tapTimeout = 300L;
   public long longPressTimeout = 2000L;

   public abstract boolean onPress(int x1, int y1, int x2, int y2);

   public abstract boolean onDrag(int x1, int y1, int x2, int y2);

   public abstract boolean onKey(int softKey);
}
