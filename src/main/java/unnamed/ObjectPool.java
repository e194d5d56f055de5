package unnamed;

import java.util.Vector;

/**
 * A store of reusable objects, sized for the number it is meant to hold.
 */
public final class ObjectPool extends Vector {
	public ObjectPool(int capacity) {
		super(capacity);
	}
}
