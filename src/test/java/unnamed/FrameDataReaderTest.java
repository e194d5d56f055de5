package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class FrameDataReaderTest {
    @Test
    public void framesSpanTheirPlacedParts() {
        FrameMetrics parts = new FrameMetrics(null, new int[2], new int[2], new int[] { 10, 6 }, new int[] { 4, 8 });
        byte[] data = { 2, 2, -3, 5, 0, 2, 1, 1, -4, 3, 1, 0, 0, 1, -10, -10 };
        FrameDataReader reader = new FrameDataReader();
        reader.parse(data, parts);
        assertArrayEquals(new int[] { 12, 0 }, reader.widths);
        assertArrayEquals(new int[] { 11, 0 }, reader.heights);
        assertArrayEquals(new int[] { -3, 0 }, reader.originX);
        assertArrayEquals(new int[] { 0, 1 }, reader.partIndices[0]);
        assertArrayEquals(new int[] { -10 }, reader.partDy[1]);
    }
}
