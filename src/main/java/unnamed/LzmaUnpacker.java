package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unpacks data in the .lzma layout: 5 property bytes, the unpacked size as 8 bytes little-endian
 * (-1 when the stream ends with the end marker), then the LZMA stream.
 */
public final class LzmaUnpacker {

	/**
	 * Returns null when the properties or the stream do not decode; a stream cut short throws.
	 */
	public static byte[] decompress(DataInputStream in) throws IOException {
		byte[] props = new byte[5];
		in.readFully(props);
		long size = 0;
		for (int i = 0; i < 8; i++) {
			size |= (long) in.readUnsignedByte() << (i << 3);
		}
		LzmaDecoder decoder = new LzmaDecoder();
		if (!decoder.setProperties(props)) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!decoder.decode(in, out, size)) {
			return null;
		}
		return out.toByteArray();
	}

	public static byte[] decompressResource(String path, Class owner) throws IOException {
		InputStream in = owner.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("no resource " + path);
		}
		DataInputStream dis = new DataInputStream(in);
		try {
			return decompress(dis);
		} finally {
			dis.close();
		}
	}
}
