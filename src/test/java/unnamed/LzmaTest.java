/*
 * Compresses generated bytes with the XZ library's LZMAOutputStream and decodes them with
 * LzmaUnpacker.decompress, using both the known-size and the end-marker forms of the .lzma layout.
 * It also checks how decompress reacts to damaged input. data() builds the input, pack()
 * compresses it with a 4096-byte dictionary and the given lc, lp and pb, and unpack() wraps the
 * bytes in a DataInputStream for the decoder.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Random;

import org.junit.Test;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

public class LzmaTest {
    /** Random runs and a repeated word at a period of 700, longer than the 4 KiB window. */
    static byte[] data() {
        byte[] data = new byte[40000];
        // The fixed seed makes every call return the same bytes, so the second test packs exactly
        // what the first one does.
        Random random = new Random(1);
        for (int i = 0; i < data.length; i++) {
            // Each 700-byte period holds 300 random bytes, then 400 bytes of the word; i % 8 ties
            // the word to absolute positions, so byte 300 is "clothes ".charAt(4), which is 'h'.
            data[i] = (byte) (i % 700 < 300 ? random.nextInt(256) : "clothes ".charAt(i % 8));
        }
        return data;
    }

    /** .lzma layout; size -1 writes the end marker. */
    static byte[] pack(byte[] data, long size, int lc, int lp, int pb) throws IOException {
        LZMA2Options options = new LZMA2Options();
        options.setDictSize(4096);
        options.setLcLp(lc, lp);
        options.setPb(pb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        LZMAOutputStream lzma = new LZMAOutputStream(out, options, size);
        lzma.write(data);
        lzma.close();
        return out.toByteArray();
    }

    static byte[] unpack(byte[] lzma) throws IOException {
        return LzmaUnpacker.decompress(new DataInputStream(new ByteArrayInputStream(lzma)));
    }

    @Test
    public void decodesKnownSizeAndEndMarkerStreams() throws IOException {
        byte[] data = data();
        // The known-length stream uses lc 3, lp 0, pb 2; the end-marker stream also changes the
        // literal and position bits to lc 0, lp 2, pb 0.
        assertArrayEquals(data, unpack(pack(data, data.length, 3, 0, 2)));
        assertArrayEquals(data, unpack(pack(data, -1, 0, 2, 0)));
    }

    @Test
    public void damagedDataGivesNullOrThrows() throws IOException {
        byte[] lzma = pack(data(), -1, 3, 0, 2);
        byte[] bad = (byte[]) lzma.clone();
        // Byte 20 lies past the 13-byte .lzma header (properties byte, dictionary size,
        // uncompressed size), so this flips bits in the range-coded data.
        bad[20] ^= 0x55;
        assertNull(unpack(bad));
        bad = (byte[]) lzma.clone();
        // The properties byte is (pb * 5 + lp) * 9 + lc, and 225 = 25 * 9 gives lc 0, lp 0 and pb
        // 5, above the format's maximum pb of 4.
        bad[0] = (byte) 225; // pb 5
        assertNull(unpack(bad));
        // Half the stream ends in the middle of the coded data, and the test expects an
        // EOFException here rather than null.
        bad = new byte[lzma.length / 2];
        System.arraycopy(lzma, 0, bad, 0, bad.length);
        try {
            unpack(bad);
            fail("a cut stream decoded");
        } catch (EOFException expected) {
        }
    }
}
