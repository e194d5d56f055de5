/*
 * Decodes fixed-width symbols from a range decoder through a binary tree of adaptive
 * probabilities. The node index starts at 1 and becomes twice itself plus each decoded bit. decode
 * reads the most significant bit first, while the two reverse variants put the first bit lowest.
 * reset fills the table through RangeDecoder.initBitModels.
 */
package unnamed;

import java.io.IOException;

public final class BitTreeDecoder {
	private short[] probs;
	private int numBits;

	public BitTreeDecoder(int bits) {
		this.numBits = bits;
		this.probs = new short[1 << bits];
	}

	public final void reset() {
		RangeDecoder.initBitModels(this.probs);
	}

	public final int decode(RangeDecoder decoder) throws IOException {
		int m = 1;

		for (int bitsLeft = this.numBits; bitsLeft != 0; --bitsLeft) {
			m = (m << 1) + decoder.decodeBit(this.probs, m);
		}

		// The index ends at 2^numBits plus the symbol, so subtracting 1 << numBits leaves the
		// symbol; with 3 bits decoded as 1,0,1, m goes 1, 3, 6, 13 and 13 - 8 gives 5.
		return m - (1 << this.numBits);
	}

	public final int decodeReverse(RangeDecoder decoder) throws IOException {
		int m = 1;
		int symbol = 0;

		for (int i = 0; i < this.numBits; ++i) {
			int bit = decoder.decodeBit(this.probs, m);
			m <<= 1;
			m += bit;
			// Bit i lands at position i, so the first decoded bit becomes the lowest bit of the
			// symbol.
			symbol |= bit << i;
		}

		return symbol;
	}

	public static int decodeReverseWithOffset(short[] probs, int offset,
			RangeDecoder rangeDecoder, int numBits) throws IOException {
		int m = 1;
		int symbol = 0;

		for (int i = 0; i < numBits; ++i) {
			int bit = rangeDecoder.decodeBit(probs, offset + m);
			m <<= 1;
			m += bit;
			symbol |= bit << i;
		}

		return symbol;
	}
}
