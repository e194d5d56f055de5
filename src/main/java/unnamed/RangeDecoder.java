package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * LZMA range decoder: 11-bit probabilities that move by 1/32 towards each decoded bit.
 */
public final class RangeDecoder {
	private InputStream stream;
	private int range;
	private int code;

	public final void init(InputStream stream) {
		this.stream = stream;
	}

	/**
	 * Reads the five bytes that open every stream: a zero byte, then the first 32 code bits.
	 */
	public final void start() throws IOException {
		code = 0;
		range = -1;
		for (int i = 0; i < 5; i++) {
			code = (code << 8) | readByte();
		}
	}

	public final void close() {
		stream = null;
	}

	private int readByte() throws IOException {
		int b = stream.read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	private void normalize() throws IOException {
		if ((range & 0xFF000000) == 0) {
			code = (code << 8) | readByte();
			range <<= 8;
		}
	}

	public final int decodeBit(short[] probs, int index) throws IOException {
		int prob = probs[index];
		int bound = (range >>> 11) * prob;
		// range and code are unsigned 32-bit values, so the sign bit is flipped to compare them.
		if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
			range = bound;
			probs[index] = (short) (prob + ((2048 - prob) >>> 5));
			normalize();
			return 0;
		}
		range -= bound;
		code -= bound;
		probs[index] = (short) (prob - (prob >>> 5));
		normalize();
		return 1;
	}

	public final int decodeDirectBits(int numBits) throws IOException {
		int result = 0;
		for (int i = numBits; i != 0; i--) {
			range >>>= 1;
			int t = (code - range) >>> 31;
			code -= range & (t - 1);
			result = (result << 1) | (1 - t);
			normalize();
		}
		return result;
	}

	/**
	 * Every probability starts at one half.
	 */
	public static void initBitModels(short[] probs) {
		for (int i = 0; i < probs.length; i++) {
			probs[i] = 1024;
		}
	}

	public static void resetProbs(short[] probs) {
		initBitModels(probs);
	}
}
