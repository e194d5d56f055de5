package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * LZMA stream decoder. setProperties must succeed before decode, because it sizes the window, the
 * literal models and the length decoders.
 */
public final class LzmaDecoder {

    private LzOutWindow outWindow = new LzOutWindow();
    private RangeDecoder rangeDecoder = new RangeDecoder();
    /**
     * One probability per state (12) times position state (16).
     */
    private short[] isMatch = new short[192];
    private short[] isRep = new short[12];
    private short[] isRepG0 = new short[12];
    private short[] isRepG1 = new short[12];
    private short[] isRepG2 = new short[12];
    private short[] isRep0Long = new short[192];
    private BitTreeDecoder[] posSlotDecoders = new BitTreeDecoder[4];
    private short[] posDecoders = new short[114];
    private BitTreeDecoder alignDecoder = new BitTreeDecoder(4);
    private LengthDecoder lenDecoder = new LengthDecoder(this);
    private LengthDecoder repLenDecoder = new LengthDecoder(this);
    private LiteralDecoder literalDecoder = new LiteralDecoder(this);
    private int dictSize = -1;
    private int dictSizeLimit = -1;
    private int posMask;

    public LzmaDecoder() {
        for (int i = 0; i < 4; i++) {
            posSlotDecoders[i] = new BitTreeDecoder(6);
        }
    }

    /**
     * A negative outSize decodes until the end marker. Returns false on a distance outside the
     * decoded data or on a bad end code.
     */
    public final boolean decode(InputStream inStream, OutputStream outStream, long outSize) throws IOException {
        rangeDecoder.init(inStream);
        outWindow.open(outStream);
        outWindow.reset(false);
        // All probabilities are reset on every call, so each stream decodes independently of the
        // previous one.
        RangeDecoder.resetProbs(isMatch);
        RangeDecoder.resetProbs(isRep0Long);
        RangeDecoder.resetProbs(isRep);
        RangeDecoder.resetProbs(isRepG0);
        RangeDecoder.resetProbs(isRepG1);
        RangeDecoder.resetProbs(isRepG2);
        RangeDecoder.resetProbs(posDecoders);
        int numStates = 1 << literalDecoder.lc + literalDecoder.lp;
        for (int i = 0; i < numStates; i++) {
            RangeDecoder.resetProbs(literalDecoder.models[i].probabilities);
        }
        for (int posSlot = 0; posSlot < 4; posSlot++) {
            posSlotDecoders[posSlot].reset();
        }
        lenDecoder.reset();
        repLenDecoder.reset();
        alignDecoder.reset();
        rangeDecoder.start();
        int state = 0;
        int rep0 = 0;
        int rep1 = 0;
        int rep2 = 0;
        int rep3 = 0;
        long nowPos64 = 0;
        byte prevByte = 0;
        while (outSize < 0 || nowPos64 < outSize) {
            // posState is the low pb bits of the output position.
            int posState = (int) nowPos64 & posMask;

            if (rangeDecoder.decodeBit(isMatch, (state << 4) + posState) == 0) {
                // The model comes from the low lp bits of the position and the top lc bits of the
                // previous byte. For example, lc 3, lp 0 and previous byte 0xE5 pick model 7.
                ProbabilityModel model = literalDecoder.models[(((int) nowPos64 & literalDecoder.lpMask) << literalDecoder.lc) + ((prevByte & 0xff) >>> (8 - literalDecoder.lc))];
                // States 7 and above follow a match or a rep.
                if (state >= 7) {
                    // after a match the literal is decoded relative to the byte at rep0
                    byte shiftedByte = outWindow.getByte(rep0);
                    int res = 1;
                    do {
                        int matchBit = shiftedByte >> 7 & 1;
                        shiftedByte <<= 1;
                        // While the decoded bits agree with the match byte, the upper probability
                        // ranges (offset 0x100 or 0x200) are used. The first disagreement switches
                        // to plain decoding for the remaining bits.
                        int index = ((matchBit + 1) << 8) + res;
                        int newBit = rangeDecoder.decodeBit(model.probabilities, index);
                        res = ((res << 1) | newBit);
                        if (matchBit != newBit) {
                            while (res < 256) {
                                res = ((res << 1) | rangeDecoder.decodeBit(model.probabilities, res));
                            }
                            prevByte = (byte) res;
                            break;
                        }
                    } while (res < 256);
                    prevByte = (byte) res;
                } else {
                    int symbol = 1;
                    while (true) {
                        symbol = ((symbol << 1) | rangeDecoder.decodeBit(model.probabilities, symbol));
                        if (symbol >= 256) {
                            break;
                        }
                    }
                    prevByte = (byte) symbol;
                }
                outWindow.putByte(prevByte);
                // After a literal, states 0-3 go to 0, states 4-9 drop by 3 and states 10-11 drop
                // by 6.
                state = state < 4 ? 0 : state < 10 ? state - 3 : state - 6;
                nowPos64 += 1;
                continue;
            }
            int index;
            int len;
            if (rangeDecoder.decodeBit(isRep, state) == 1) {
                len = 0;
                if (rangeDecoder.decodeBit(isRepG0, state) == 0) {
                    // A short rep copies the single byte at rep0.
                    if (rangeDecoder.decodeBit(isRep0Long, (state << 4) + posState) == 0) {
                        state = state < 7 ? 9 : 11;
                        len = 1;
                    }
                } else {
                    // The chosen older distance moves to rep0, and the distances in front of it
                    // shift back one place.
                    int distance;
                    if (rangeDecoder.decodeBit(isRepG1, state) == 0) {
                        distance = rep1;
                    } else {
                        if (rangeDecoder.decodeBit(isRepG2, state) == 0) {
                            distance = rep2;
                        } else {
                            distance = rep3;
                            rep3 = rep2;
                        }
                        rep2 = rep1;
                    }
                    rep1 = rep0;
                    rep0 = distance;
                }
                if (len == 0) {
                    // Rep lengths start at 2.
                    len = repLenDecoder.decode(rangeDecoder, posState) + 2;
                    state = state < 7 ? 8 : 11;
                }
            } else {
                // A new match pushes the rep history back, and rep3 falls off.
                rep3 = rep2;
                rep2 = rep1;
                rep1 = rep0;
                len = 2 + lenDecoder.decode(rangeDecoder, posState);
                state = state < 7 ? 7 : 10;
                index = len - 2;
                // The slot decoder is picked by length, with lengths of 5 and more sharing decoder
                // 3.
                if ((index = posSlotDecoders[index < 4 ? index : 3].decode(rangeDecoder)) >= 4) {
                    // Slots 4 and up give a base of (2 | low bit) << (slot/2 - 1). For example,
                    // slot 9 gives 3 << 3 = 24 plus 3 extra bits.
                    int numDirectBits = (index >> 1) - 1;
                    rep0 = ((2 | (index & 1)) << numDirectBits);
                    // Slots below 14 take their extra bits from posDecoders. Higher slots use
                    // direct bits plus 4 reverse-coded align bits.
                    if (index < 14) {
                        int offset = (rep0 - index) - 1;
                        rep0 += BitTreeDecoder.decodeReverseWithOffset(posDecoders, offset, rangeDecoder, numDirectBits);
                    } else {
                        rep0 += (rangeDecoder.decodeDirectBits(numDirectBits - 4) << 4);
                        rep0 += alignDecoder.decodeReverse(rangeDecoder);
                        // A negative value means the distance overflowed.
                        if (rep0 < 0) {
                            // a distance of -1 marks the end of the stream
                            if (rep0 == -1) {
                                break;
                            }
                            return false;
                        }
                    }
                } else {
                    rep0 = index;
                }
            }
            // rep0 is the distance minus one, so the copy must lie within bytes already produced
            // and within the dictionary.
            if (rep0 < nowPos64 && rep0 < dictSizeLimit) {
                outWindow.copyMatch(rep0, len);
                nowPos64 += len;
                // The last copied byte becomes the context for the next literal.
                prevByte = outWindow.getByte(0);
            } else {
                return false;
            }
        }
        outWindow.flush();
        outWindow.close();
        rangeDecoder.close();
        return true;
    }

    /**
     * The first byte packs (pb*5 + lp)*9 + lc, so 0x5D = 93 gives lc 3, lp 0 and pb 2. The next
     * four bytes are the dictionary size, little-endian.
     */
    public final boolean setProperties(byte[] props) {

        boolean flag;
        if (props.length < 5) {
            return false;
        }
        int props0;
        int lc = ((props0 = props[0] & 0xFF) % 9);
        int remainder;
        int lp = ((remainder = props0 / 9) % 5);
        int pb = (remainder / 5);
        int size = 0;
        for (int i = 0; i < 4; i++) {
            size = size + ((props[1 + i] & 0xFF ) << (i  << 3));
        }

        if (lc > 8) {
            flag = false;
        } else if (lp > 4) {
            flag = false;
        } else if (pb > 4) {
            flag = false;
        } else {
            LiteralDecoder literal = literalDecoder;
            // The literal models are rebuilt only when lc or lp changes.
            if (literal.models == null || literal.lc != lc || literal.lp != lp) {
                literal.lp = lp;
                literal.lpMask = (1 << lp) - 1;
                literal.lc = lc;
                int numStates = 1 << literal.lc + literal.lp;
                literal.models = new ProbabilityModel[numStates];
                for (int i = 0; i < numStates; i++) {
                    literal.models[i] = new ProbabilityModel(literal);
                }
            }
            int numPosStates = 1 << pb;
            lenDecoder.init(numPosStates);
            repLenDecoder.init(numPosStates);
            posMask = numPosStates - 1;
            flag = true;
        }
        if (!flag) {
            return false;
        }
        // A top size byte of 0x80 or more makes size negative, and that is rejected.
        if (size < 0) {
            return false;
        }
        if (dictSize != size) {
            dictSize = size;
            // Distances are limited to at least 1, and the window is at least 4096 bytes.
            dictSizeLimit = Math.max(dictSize, 1);
            outWindow.resetBuffer(Math.max(dictSizeLimit, 0x1000));
        }
        return true;
    }


}
