/*
 * Saves painter clip regions in a static six-slot stack so nested drawing can restore them.
 * pushClip records the current clip, and popClip restores the latest one with ClipMode.REPLACE.
 */
package unnamed;

public final class ClipStack {
	private static int maxDepth = 6;
	private static int depth;
	private static ClipSnapshot[] clips = new ClipSnapshot[maxDepth];

	static {
		depth = 0;

		for (int i = 0; i < maxDepth; ++i)
			clips[i] = null;
	}

	public static void pushClip(Painter p) {
		ClipStack.clips[ClipStack.depth] = p.getClip();
		// When the top slot is filled, depth wraps to 0, so later pushes overwrite the oldest
		// clips and a pop at depth 0 does nothing.
		if (ClipStack.depth < ClipStack.maxDepth - 1)
			++ClipStack.depth;
		else {
			// buffer full: wrap around to the bottom
			ClipStack.depth = 0;
			System.out.println("Clipper.pushClip: clip buffer is full (depth " + ClipStack.maxDepth + ")");
		}
	}

	public static void popClip(Painter p) {
		if (ClipStack.depth > 0) {
			p.setClip(ClipStack.clips[--ClipStack.depth], ClipMode.REPLACE);
		}
	}
}
