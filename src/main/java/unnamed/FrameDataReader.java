/*
 * Parses a byte table of composed frames into parallel per-frame arrays. Each frame is built from
 * indexed parts placed at offsets. Part sizes come from the FrameMetrics argument, which must
 * cover every part index in the data, and each frame's width and height are derived from them.
 */
package unnamed;

public final class FrameDataReader {
	int[] widths;
	int[] heights;
	int[] originX;
	int[] originY;
	int[][] partIndices;
	int[][] partDx;
	int[][] partDy;

	public FrameDataReader() {
		widths = null;
		heights = null;
		originX = null;
		originY = null;
		partIndices = null;
		partDx = null;
		partDy = null;
	}

	public final void parse(byte[] data, FrameMetrics metrics) {
		if (data != null) {
			int p = 0;
			// The layout is a frame count byte, then for each frame a part count and origin x and
			// y, then for each part an index with dx and dy. Null data leaves the arrays
			// unchanged.
			int n = 0xFF & data[0];
			p++;
			widths = new int[n];
			heights = new int[n];
			originX = new int[n];
			originY = new int[n];
			partIndices = new int[n][];
			partDx = new int[n][];
			partDy = new int[n][];
			for (int i = 0; i < n; i++) {
				int q = 0;
				int pn = 0xFF & data[p++];
				// Origins and offsets keep the byte's sign (-128 to 127), unlike counts and
				// indices, which are masked with 0xFF.
				originX[i] = data[p++];
				originY[i] = data[p++];
				partIndices[i] = new int[pn];
				partDx[i] = new int[pn];
				partDy[i] = new int[pn];
				widths[i] = 0;
				heights[i] = 0;
				// frame size is the bounding extent of all its placed parts
				for (q = 0; q < pn; q++) {
					partIndices[i][q] = 0xFF & data[p++];
					partDx[i][q] = data[p++];
					partDy[i][q] = data[p++];
					// A part at dx 4 with width 10 reaches 14; the extent only grows from 0, so
					// parts lying wholly at negative offsets add nothing.
					if (partDx[i][q]
							+ metrics.frameWidths[partIndices[i][q]] > widths[i]) {
						widths[i] = partDx[i][q]
								+ metrics.frameWidths[partIndices[i][q]];
					}
					if (partDy[i][q]
							+ metrics.frameHeights[partIndices[i][q]] > heights[i]) {
						heights[i] = partDy[i][q]
								+ metrics.frameHeights[partIndices[i][q]];
					}
				}
			}
		}
	}
}
