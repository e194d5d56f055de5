/*
 * Turns a Hashtable keyed by Byte into bytes and back: a schema block first, then the bare values.
 * encode writes the schema with writeTable and writeType, which give a 2-byte body length and
 * then, for each entry, the key byte, a type tag and any nested table or array schema; writeData
 * then writes only the values, in the same key order. decode reverses this: readBlock copies the
 * schema into dataBytes, readTable walks it, readEntry parses each tag, and readValue reads the
 * matching value from the data through a shared IntBox offset. The static getters look up a key
 * and cast its value.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class ParamCodec
{
  /**
   * Tag of the entry last parsed by readEntry: 1 byte, 2 short, 3 int, 9 long, 4 string, 5 bitmap,
   * 6 table, 7 array, 8 boolean.
   */
  private byte type = 0;
  /**
   * Schema bytes this instance owns: for a table, the 2-byte length plus its body; for an array,
   * the 2-byte count plus the element's entry.
   */
  private byte[] dataBytes = null;

  /**
   * Parses one tag and any nested schema at offset, leaves the tag in type, and returns how many
   * schema bytes it used; a scalar tag uses just 1.
   */
  private int readEntry(byte[] data, int offset)
  {
    int start = offset;

    this.type = data[(offset++)];
    if (this.type == 6) offset += readBlock(data, offset);

    if (this.type == 7) {
      ParamCodec param = new ParamCodec();
      // The element's entry starts after the 2-byte count, and parsing it gives its size, so the
      // count and the element schema are copied as one block; a count followed by tag 3 gives 1 +
      // 2 = 3 bytes.
      int size = param.readEntry(data, offset + 2) + 2;
      this.dataBytes = new byte[size];
      System.arraycopy(data, offset, this.dataBytes, 0, size);
      offset += size;
    }

    return offset - start;
  }

  private int readBlock(byte[] data, int offset)
  {
    // The prefix is read as unsigned and does not count itself, so 2 more bytes are copied; a
    // prefix of 4 copies and returns 6.
    this.dataBytes = new byte[(Record.readShort(data, offset) & 0xFFFF) + 2];
    System.arraycopy(data, offset, this.dataBytes, 0, this.dataBytes.length);
    return this.dataBytes.length;
  }

  /**
   * Reads one value of this instance's type at offset and moves offset past it; arrays and tables
   * also consult dataBytes. A failure is printed, and whatever value was built so far is returned,
   * or null if there was none.
   */
  private Object readValue(byte[] data, IntBox offset)
  {
    Object value = null;
    try
    {
      switch (this.type) {
      case 1:
        value = new Byte(data[(offset.value++)]);
        break;
      case 2:
        value = new Short(Record.readShort(data, offset.value));
        offset.value += 2;
        break;
      case 3:
        value = new Integer(Record.readInt(data, offset.value));
        offset.value += 4;
        break;
      case 9:
        // Big-endian: the first byte is the most significant, so seven zero bytes followed by 0x2C
        // give 44.
        long longValue = (0xFFL & data[offset.value]) << 56 | (0xFFL & data[(offset.value + 1)]) << 48 | (0xFFL & data[(offset.value + 2)]) << 40 | (0xFFL & data[(offset.value + 3)]) << 32 | (0xFFL & data[(offset.value + 4)]) << 24 | (0xFFL & data[(offset.value + 5)]) << 16 | (0xFFL & data[(offset.value + 6)]) << 8 | (0xFF & data[(offset.value + 7)]);

        value = new Long(longValue);
        offset.value += 8;
        break;
      case 4:
        // A string is a 2-byte unsigned byte count, so at most 65535 bytes, followed by those
        // bytes for Record.readUtf8.
        int length = Record.readShort(data, offset.value) & 0xFFFF;
        offset.value += 2;

        value = Record.readUtf8(data, offset.value, length);

        offset.value += length;
        break;
      case 5:
        length = Record.readShort(data, offset.value) & 0xFFFF;
        offset.value += 2;
        value = Bitmap.fromBytes(data, offset.value, length);
        offset.value += length;
        break;
      case 6:
        value = readTable(data, offset);
        break;
      case 8:
        value = new Boolean(data[(offset.value++)] == 1);
        break;
      case 7:
        // The element count is the unsigned short at the start of dataBytes; the element entry at
        // index 2 is parsed into r, whose readValue then reads each element from data in turn.
        length = Record.readShort(this.dataBytes, 0) & 0xFFFF;
        int i;
        ParamCodec r = new ParamCodec();
        r.readEntry(this.dataBytes, 2);
        switch (r.type) {
        case 1:
          value = new byte[length];
          for (i = 0; i < length; ++i)
            ((byte[])value)[i] = ((Byte)r.readValue(data, offset)).byteValue();
          break;
        case 2:
          value = new short[length];
          for (i = 0; i < length; ++i)
            ((short[])value)[i] = ((Short)r.readValue(data, offset)).shortValue();
          break;
        case 3:
          value = new int[length];
          for (i = 0; i < length; ++i)
            ((int[])value)[i] = ((Integer)r.readValue(data, offset)).intValue();
          break;
        case 9:
          value = new long[length];
          for (i = 0; i < length; ++i)
            ((long[])value)[i] = ((Long)r.readValue(data, offset)).longValue();
          break;
        case 8:
          value = new boolean[length];
          for (i = 0; i < length; ++i)
            ((boolean[])value)[i] = ((Boolean)r.readValue(data, offset)).booleanValue();
          break;
        case 4:
          value = new String[length];
          for (i = 0; i < length; ++i)
            ((String[])value)[i] = ((String)r.readValue(data, offset));
          break;
        case 5:
          value = new Bitmap[length];
          for (i = 0; i < length; ++i)
            ((Bitmap[])value)[i] = ((Bitmap)r.readValue(data, offset));
          break;
        case 6:
          value = new Hashtable[length];
          // Every table element is read with r's one schema, written from the first element, so
          // each element needs the same keys and value types.
          for (i = 0; i < length; ++i) {
            ((Hashtable[])value)[i] = ((Hashtable)r.readValue(data, offset));
          }
          break;
        // An element tag outside the listed ones leaves value null and consumes no data.
        default:
          break;
        }
        break;
      default:
        break;
      }
    }
    catch (Exception ex)
    {
      System.out.println("Param.createObject: " + ex);
    }
    return value;
  }

  public static Hashtable decode(byte[] data, int offset) {
    ParamCodec param = new ParamCodec();

    // Values start right after the schema block; a 4-byte schema at 0 puts the values at 4.
    int start = param.readBlock(data, offset);

    return param.readTable(data, new IntBox(offset + start));
  }

  /**
   * Walks the schema body from index 2: a key byte, then an entry parsed by a fresh ParamCodec
   * whose value is read from data at once, so values must follow in schema order. On an error, the
   * entries read so far are returned.
   */
  private Hashtable readTable(byte[] data, IntBox offset)
  {
    Hashtable table = new Hashtable();
    try
    {
      int i = 2;
      while (i < this.dataBytes.length) {
        byte key = this.dataBytes[(i++)];
        ParamCodec param = new ParamCodec();
        i += param.readEntry(this.dataBytes, i);
        table.put(new Byte(key), param.readValue(data, offset));
      }
    }
    catch (Exception ex)
    {
      System.out.println("Param.createHashtable: " + ex);
    }

    return table;
  }

  /**
   * Reserves 2 bytes, writes each key with its type entry, then fills the reserved bytes with the
   * body length; returns the total including the prefix. A key that is not a Byte throws
   * ClassCastException out of this method.
   */
  private static int writeTable(Hashtable table, byte[] data, int offset)
  {
    int start = offset;

    offset += 2;
    Enumeration keys = table.keys();
    while (keys.hasMoreElements()) {
      Byte entry = (Byte)keys.nextElement();

      data[(offset++)] = entry.byteValue();
      Object value = table.get(entry);

      offset += writeType(value, data, offset);
    }

    // For {1 → Integer} the body is key 1 and tag 3, so the prefix is 4 − 0 − 2 = 2 and the method
    // returns 4.
    Record.writeShort(data, start, offset - start - 2);

    return offset - start;
  }

  /**
   * Writes the tag, plus the nested schema for tables and arrays; a scalar needs only its tag.
   * Errors are printed and the bytes written so far are counted.
   */
  private static int writeType(Object object, byte[] data, int offset)
  {
    int start = offset;
    try
    {
      if ((object instanceof Byte))
        data[(offset++)] = 1;
      else if ((object instanceof Short))
        data[(offset++)] = 2;
      else if ((object instanceof Integer))
        data[(offset++)] = 3;
      else if ((object instanceof Long))
        data[(offset++)] = 9;
      else if ((object instanceof String))
        data[(offset++)] = 4;
      else if ((object instanceof Bitmap))
        data[(offset++)] = 5;
      else if ((object instanceof Hashtable)) {
        data[(offset++)] = 6;
        offset += writeTable((Hashtable)object, data, offset);
      } else if ((object instanceof Boolean)) {
        data[(offset++)] = 8;
      } else {
        // Anything not matched above is tagged as an array: a 2-byte count, then the entry of a
        // sample element of the element type, found by recursion.
        data[(offset++)] = 7;
        if ((object instanceof byte[])) {
          Record.writeShort(data, offset, ((byte[])object).length);
          offset += 2;
          Byte x = new Byte((byte) 0); 
          offset += writeType(x, data, offset);
        }
        if ((object instanceof short[])) {
          Record.writeShort(data, offset, ((short[])object).length);
          offset += 2;
          Short x = new Short((short) 0); 
          offset += writeType(x, data, offset);
        }
        if ((object instanceof int[])) {
          Record.writeShort(data, offset, ((int[])object).length);
          offset += 2;
          Integer x = new Integer(0); 
          offset += writeType(x, data, offset);
        }
        if ((object instanceof String[])) {
          Record.writeShort(data, offset, ((String[])object).length);
          offset += 2;
          String x = ""; 
          offset += writeType(x, data, offset);
        }
        if ((object instanceof Hashtable[])) {
          Record.writeShort(data, offset, ((Hashtable[])object).length);
          offset += 2;
          // A table array takes its schema from its first element, or from an empty table when it
          // has none.
          Hashtable x = ((Hashtable[])object).length > 0 ? ((Hashtable[])object)[0] : new Hashtable(); 
          offset += writeType(x, data, offset);
        }
        if ((object instanceof long[])) {
          Record.writeShort(data, offset, ((long[])object).length);
          offset += 2;
          Long x = new Long(0L); 
          offset += writeType(x, data, offset);
        }
        if ((object instanceof boolean[])) {
          Record.writeShort(data, offset, ((boolean[])object).length);
          offset += 2;
          Boolean x = new Boolean(false); 
          offset += writeType(x, data, offset);
        }
      }
    }
    catch (Exception ex)
    {
      System.out.println("Param.writeType: " + ex);
    }
    return offset - start;
  }

  /**
   * Writes values only, enumerating the keys again as writeTable does, so for an unchanged table
   * they match the schema order. Nested tables recurse without a schema, and array elements go
   * back to back with no count, because the count sits in the schema.
   */
  private static int writeData(Hashtable table, byte[] data, int offset)
  {
    int start = offset;
    try
    {
      Enumeration e = table.keys();
      while (e.hasMoreElements()) {
        Object v = table.get((Byte)e.nextElement());
        if ((v instanceof Byte))
          data[(offset++)] = ((Byte)v).byteValue();
        else if ((v instanceof Short))
          offset += Record.writeShort(data, offset, ((Short)v).shortValue());
        else if ((v instanceof Integer))
          offset += Record.writeInt(data, offset, ((Integer)v).intValue());
        else if ((v instanceof Long))
          offset += Record.writeLong(data, offset, ((Long)v).longValue());
        else if ((v instanceof String)) {
          // The string bytes go first at offset + 2 so their count is known; the count then fills
          // the 2 bytes before them.
          int strLen = Record.writeUtf8((String)v, data, offset + 2);
          offset += Record.writeShort(data, offset, strLen) + strLen;
        }
        else if ((v instanceof Bitmap)) {
          byte[] bytes = ((Bitmap)v).getData();
          offset += Record.writeShort(data, offset, bytes.length);
          System.arraycopy(bytes, 0, data, offset, bytes.length);
          offset += bytes.length;
        } else {
          if ((v instanceof Hashtable)) offset += writeData((Hashtable)v, data, offset);
          else if ((v instanceof Boolean)) {
            data[(offset++)] = (byte)(((Boolean)v).booleanValue() ? 1 : 0);
          } else {
            int length;
            if ((v instanceof byte[])) {
              length = ((byte[])v).length;
              for (int i = 0; i < length; ++i)
                data[(offset++)] = ((byte[])v)[i];
            }
            else if ((v instanceof short[])) {
              length = ((short[])v).length;
              for (int i = 0; i < length; ++i)
                offset += Record.writeShort(data, offset, ((short[])v)[i]);
            }
            else if ((v instanceof int[])) {
              length = ((int[])v).length;
              for (int i = 0; i < length; ++i)
                offset += Record.writeInt(data, offset, ((int[])v)[i]);
            }
            else if ((v instanceof long[])) {
              length = ((long[])v).length;
              for (int i = 0; i < length; ++i)
                offset += Record.writeLong(data, offset, ((long[])v)[i]);
            }
            else if ((v instanceof String[]))
            {
              length = ((String[])v).length;
              for (int i = 0; i < length; ++i) {
                int strLen = Record.writeUtf8(((String[])v)[i], data, offset + 2);
                offset += Record.writeShort(data, offset, strLen) + strLen;
              }
            }
            else if (!(v instanceof Bitmap[]))
              if ((v instanceof Hashtable[])) {
                length = ((Hashtable[])v).length;
                for (int i = 0; i < length; ++i)
                  offset += writeData(((Hashtable[])v)[i], data, offset);
              }
            if ((v instanceof boolean[])) {
              length = ((boolean[])v).length;
              for (int i = 0; i < length; ++i)
                data[(offset++)] = (byte)(((boolean[])v)[i] ? 1 : 0);
            }
          }
        }
      }
    } catch (Exception ex) {
      System.out.println("Param.writeData: " + ex);
    }
    return offset - start;
  }

  /**
   * Schema then values: {1 → Integer 5} gives 4 schema bytes and 4 value bytes, 8 in all.
   */
  public static int encode(Hashtable table, byte[] data, int offset) {
    int length = writeTable(table, data, offset);
    length += writeData(table, data, offset + length);
    return length;
  }

  public static boolean hasKey(Hashtable table, int key) {
    return table.containsKey(new Byte((byte) key));
  }

  /**
   * A missing key throws MissingKeyException through sneakyThrow with no throws clause; the typed
   * getters then cast, so a value of another type throws ClassCastException.
   */
  public static Object getValue(Hashtable table, int key) {
    try {
      Byte bKey = new Byte((byte) key);
      if (!table.containsKey(bKey)) {
        throw new MissingKeyException(key);
      }
      return table.get(bKey);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static long getLong(Hashtable table, int key) {
    Object data = getValue(table, key);
    return ((Long)data).longValue();
  }

  public static int getInt(Hashtable table, int key) {
    Object data = getValue(table, key);
    return ((Integer)data).intValue();
  }

  public static short getShort(Hashtable table, int key) {
    Object data = getValue(table, key);
    return ((Short)data).shortValue();
  }

  public static byte getByte(Hashtable table, int key) {
    Object data = getValue(table, key);
    return ((Byte)data).byteValue();
  }

  public static boolean getBoolean(Hashtable table, int key) {
    Object data = getValue(table, key);
    return ((Boolean)data).booleanValue();
  }

  public static String getString(Hashtable table, int key) {
    Object data = getValue(table, key);
    return ((String)data);
  }

  public static Hashtable[] getTables(Hashtable table, int key) {
    Object data = getValue(table, key);
    // An empty byte[] under the key is replaced by an empty array of the wanted type; a non-empty
    // byte[] still fails the cast.
    if (((data instanceof byte[])) && (((byte[])data).length == 0)) {
      data = new Hashtable[0];
    }
    return (Hashtable[])data;
  }

  public static int[] getIntArray(Hashtable table, int key) {
    Object data = getValue(table, key);
    if (((data instanceof byte[])) && (((byte[])data).length == 0)) {
      data = new int[0];
    }
    return (int[])data;
  }

  public static short[] getShortArray(Hashtable table, int key) {
    Object data = getValue(table, key);
    if (((data instanceof byte[])) && (((byte[])data).length == 0)) {
      data = new short[0];
    }
    return (short[])data;
  }

  public static byte[] getByteArray(Hashtable table, int key) {
    Object data = getValue(table, key);
    return (byte[])data;
  }

  public static String[] getStringArray(Hashtable table, int key) {
    Object data = getValue(table, key);
    if (((data instanceof String[])) && (((String[])data).length == 0)) {
      data = new String[0];
    }
    return (String[])data;
  }

  // rethrows any throwable, checked ones included, without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
