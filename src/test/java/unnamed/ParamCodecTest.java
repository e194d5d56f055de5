/*
 * Checks ParamCodec, which writes a Hashtable keyed by Byte into a byte buffer and reads it back,
 * for each value type used here. It also checks how Record handles a table with a missing key.
 * table() keys the values 0, 1, 2 and so on in order. roundTrip() encodes at offset 0 of a
 * 3072-byte buffer and decodes from the same offset, ignoring encode's return value.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import org.junit.Test;

public class ParamCodecTest {

    private static Hashtable table(Object[] values) {
        Hashtable t = new Hashtable();
        for (int i = 0; i < values.length; i++) {
            t.put(new Byte((byte) i), values[i]);
        }
        return t;
    }

    private static Hashtable roundTrip(Hashtable t) {
        byte[] buf = new byte[3072];
        ParamCodec.encode(t, buf, 0);
        return ParamCodec.decode(buf, 0);
    }

    @Test
    public void encodeThenDecodeKeepsEveryType() throws Exception {
        // Starts MicroEmulator before Bitmap.fromBytes is used on the PNG bytes.
        Phone.boot();
        byte[] png = Files.readAllBytes(Paths.get("src/main/resources/box.png"));
        Hashtable[] tables = {table(new Object[] {new Integer(7), "x"}), table(new Object[] {new Integer(8), "y"})};
        Hashtable inner = table(new Object[] {new Integer(-7), "inner", table(new Object[] {new Byte((byte) 3)})});
        // The values cover negatives of each integer width, Long.MIN_VALUE + 12345, Latin and
        // Cyrillic non-ASCII text, an empty string, a nested table, arrays with extreme elements
        // and an array of tables. They end with "last" at key 17, so any misread length earlier
        // would show up there.
        Hashtable t = table(new Object[] {new Byte((byte) -5), new Short((short) -2), new Integer(-123456789),
                new Long(Long.MIN_VALUE + 12345), Boolean.TRUE, Boolean.FALSE, "h\u00e9llo \u043c\u0438\u0440", "", inner,
                new byte[] {1, -2, 127}, new short[] {-300, 0, 32767}, new int[] {Integer.MIN_VALUE, 1, 65536},
                new String[] {"a", "\u00fc\u00df", ""}, tables, new boolean[] {true, false, true},
                new long[] {Long.MIN_VALUE, 2}, Bitmap.fromBytes(png, 0, png.length), "last"});
        Hashtable back = roundTrip(t);

        assertEquals(t.size(), back.size());
        // Keys 0 to 8 hold boxed numbers, Booleans, Strings and a Hashtable, whose equals compares
        // contents. The arrays from key 9 on compare by identity, so they are checked element by
        // element instead.
        for (int i = 0; i <= 8; i++) {
            assertEquals("key " + i, t.get(new Byte((byte) i)), back.get(new Byte((byte) i)));
        }
        assertArrayEquals((byte[]) t.get(new Byte((byte) 9)), ParamCodec.getByteArray(back, 9));
        assertArrayEquals((short[]) t.get(new Byte((byte) 10)), ParamCodec.getShortArray(back, 10));
        assertArrayEquals((int[]) t.get(new Byte((byte) 11)), ParamCodec.getIntArray(back, 11));
        assertArrayEquals((String[]) t.get(new Byte((byte) 12)), ParamCodec.getStringArray(back, 12));
        assertEquals(-123456789, ParamCodec.getInt(back, 2));
        assertEquals(Long.MIN_VALUE + 12345, ParamCodec.getLong(back, 3));
        assertEquals("inner", ParamCodec.getString((Hashtable) back.get(new Byte((byte) 8)), 1));
        assertArrayEquals(tables, ParamCodec.getTables(back, 13));
        assertArrayEquals(new boolean[] {true, false, true}, (boolean[]) back.get(new Byte((byte) 14)));
        assertArrayEquals(new long[] {Long.MIN_VALUE, 2}, (long[]) back.get(new Byte((byte) 15)));
        // The decoded Bitmap must hand back exactly the PNG bytes it was built from.
        assertArrayEquals(png, ((Bitmap) back.get(new Byte((byte) 16))).getData());
        assertEquals("last", ParamCodec.getString(back, 17));
    }

    @Test
    public void recordKeepsDefaultsFromFirstMissingKey() {
        Hashtable gap = table(new Object[] {new Integer(5), "shield"});
        // gap now holds keys 0, 1 and 3 but not 2.
        gap.put(new Byte((byte) 3), new Integer(8));
        Record partial = new Record(gap);
        assertEquals(5, partial.getId());
        assertEquals("shield", partial.getName());
        // Key 3 holds 8, yet getSize and getCount stay 0: from missing key 2 on, Record keeps its
        // defaults.
        assertEquals(0, partial.getSize());
        assertEquals(0, partial.getCount());

        try {
            // Unlike Record, a direct getter on the missing key throws MissingKeyException.
            ParamCodec.getInt(gap, 2);
            fail("no MissingKeyException");
        } catch (MissingKeyException expected) {
        }
    }
}
