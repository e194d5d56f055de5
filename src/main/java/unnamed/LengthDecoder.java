package unnamed;

import java.io.IOException;

/**
 * Match lengths less 2: 0-7 and 8-15 from 3-bit trees per position state, 16-271 from one 8-bit
 * tree.
 */
final class LengthDecoder {
	private short[] choice = new short[2];
	private BitTreeDecoder[] lowCoder = new BitTreeDecoder[16];
	private BitTreeDecoder[] midCoder = new BitTreeDecoder[16];
	private BitTreeDecoder highCoder;
	private int numPosStates;

	/**
	 * The enclosing decoder argument is not needed; setProperties calls init with the position
	 * state count.
	 */
	LengthDecoder(LzmaDecoder enclosingInstance) {
		highCoder = new BitTreeDecoder(8);
	}

	public final void init(int posStates) {
		for (; numPosStates < posStates; numPosStates++) {
			lowCoder[numPosStates] = new BitTreeDecoder(3);
			midCoder[numPosStates] = new BitTreeDecoder(3);
		}
	}

	public final void reset() {
		RangeDecoder.initBitModels(choice);
		for (int i = 0; i < numPosStates; i++) {
			lowCoder[i].reset();
			midCoder[i].reset();
		}
		highCoder.reset();
	}

	public final int decode(RangeDecoder rangeDecoder, int posState) throws IOException {
		if (rangeDecoder.decodeBit(choice, 0) == 0) {
			return lowCoder[posState].decode(rangeDecoder);
		}
		if (rangeDecoder.decodeBit(choice, 1) == 0) {
			return 8 + midCoder[posState].decode(rangeDecoder);
		}
		return 16 + highCoder.decode(rangeDecoder);
	}
}
