/*
 * Holds an id, name, size, count and optional image, built either from direct values or from a
 * Hashtable read through ParamCodec. Static helpers encode and decode big-endian integers and
 * length-prefixed UTF-8 strings in byte arrays. Each write returns the bytes it used so callers
 * can advance an offset, and xorBytes applies a repeating key in place.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class Record {
   private int id;
   private String name;
   private int size = 0;
   private Image image = null;
   private int count = 0;
   public Record(int id, String name, int size) {
      this.id = id;
      this.name = name;
      this.size = size;
      this.image = null;
   }

   public Record(Hashtable data) {
      // Reads stop at the first missing key: fields read before it keep their values and the rest
      // stay at their defaults. For example, a missing key 2 leaves size and count at 0.
      try {
         this.id = ParamCodec.getInt(data, 0);
         this.name = ParamCodec.getString(data, 1);
         this.size = ParamCodec.getByte(data, 2);
         this.count = ParamCodec.getInt(data, 3);
      } catch (MissingKeyException me) {
         // Missing keys handled by default values
      }
   }

   public final int getId() {
      return this.id;
   }

   public final int getSize() {
      return this.size;
   }

   public final int getCount() {
      return this.count;
   }

    public final void setImage(Image image) {
        this.image = image;
    }

    public final Image getImage() {
        return this.image;
    }

   public final String getName() {
      return this.name;
   }

   public Record() {
   }

    public static int readInt(byte[] data, int offset) {
        // Big-endian: the byte at offset is the most significant. Example: bytes 00 00 01 02 give
        // 258.
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    public static int writeInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24); offset++;
        data[offset] = (byte) ((value >> 16) & 0xFF); offset++;
        data[offset] = (byte) ((value >> 8) & 0xFF); offset++;
        data[offset] = (byte) (value & 0xFF);

        return 4;
    }

    public static byte[] intToBytes(int value) {
       byte[] bytes;
       (bytes = new byte[4])[0] = (byte)(value >> 24);
       bytes[1] = (byte)(value >> 16 & 255);
       bytes[2] = (byte)(value >> 8 & 255);
       bytes[3] = (byte)(value & 255);
       return bytes;
    }

    /**
     * The cast sign-extends, so bytes FF FF read as -1.
     */
    public static short readShort(byte[] data, int offset) {
        return (short)(((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF));
    }

    public static int writeShort(byte[] data, int offset, int value) {
        data[offset] = (byte) ((value >> 8) & 0xFF); offset++;
        data[offset] = (byte) (value & 0xFF);

        return 2;
    }


    /**
     * Writes eight bytes, most significant first; the byte cast keeps only the low eight bits of
     * each shifted value.
     */
    public static int writeLong(byte[] data, int offset, long value) {
        data[offset] = (byte) ((value & 0xFF00000000000000L) >> 56); offset++;
        data[offset] = (byte) ((value & 0x00FF000000000000L) >> 48); offset++;
        data[offset] = (byte) ((value & 0x0000FF0000000000L) >> 40); offset++;
        data[offset] = (byte) ((value & 0x000000FF00000000L) >> 32); offset++;
        data[offset] = (byte) ((value & 0x00000000FF000000L) >> 24); offset++;
        data[offset] = (byte) ((value & 0x0000000000FF0000L) >> 16); offset++;
        data[offset] = (byte) ((value & 0x000000000000FF00L) >> 8); offset++;
        data[offset] = (byte) (value & 0x00000000000000FFL);
        return 8;
    }

    /**
     * DataOutputStream.writeUTF emits a two-byte length followed by modified UTF-8, so the array
     * is two bytes longer than the encoded text. Null is returned if encoding fails, such as for
     * text over 65535 encoded bytes.
     */
    public static byte[] toUtf8Bytes(String text) {
       byte[] bytes = null;
       ByteArrayOutputStream buffer = new ByteArrayOutputStream();
       DataOutputStream out = new DataOutputStream(buffer);

       try {
          out.writeUTF(text);
          bytes = buffer.toByteArray();
       } catch (Exception e) {
          ;
       }

       return bytes;
    }

    /**
     * Returns the number of bytes copied, prefix included, or 0 when encoding fails; data must
     * have room from offset.
     */
    public static int writeUtf8(String s, byte[] data, int offset) {
       byte[] bytes;
       if ((bytes = toUtf8Bytes(s)) == null) {
          return 0;
       } else {
          System.arraycopy(bytes, 0, data, offset, bytes.length);
          return bytes.length;
       }
    }

    /**
     * Expects the two-byte length prefix written by toUtf8Bytes; returns an empty string when
     * decoding fails.
     */
    public static String fromUtf8Bytes(byte[] bytes) {
       String text = "";
       ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
       DataInputStream in = new DataInputStream(buffer);

       try {
          text = in.readUTF();
       } catch (Exception e) {
          ;
       }

       return text;
    }

    /**
     * length must cover the prefix and the text, as returned by writeUtf8.
     */
    public static String readUtf8(byte[] data, int offset, int length) {
       byte[] bytes = new byte[length];

      for(int i = 0; i < length; ++i) {
        bytes[i] = data[offset + i];
      }

      return fromUtf8Bytes(bytes);
    }

    // XORs the first length bytes with the repeating key; offset is not used.
    public static void xorBytes(byte[] data, int offset, int length, byte[] key) {
       // A null or empty key leaves data unchanged; applying the same key twice restores the
       // original bytes. Example: a key of length 3 over 5 bytes uses key indices 0, 1, 2, 0, 1.
       if (key == null) {
          ;
       } else if (key.length == 0) {
          ;
       } else {
          int keyIndex = 0;

          for(int pos = 0; pos < length; ++pos) {
             if (keyIndex == key.length) {
                keyIndex = 0;
             }

             data[pos] = (byte)(data[pos] ^ key[keyIndex]);
             ++keyIndex;
          }

       }
    }
}
