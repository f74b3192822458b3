/*
 * Computes a 64-bit hash over a byte stream that arrives in pieces through update, and writeHash
 * writes it out as 8 bytes. Input is staged in a 2048-byte buffer split into two 1024-byte blocks.
 * A full block is folded into eight 64-bit accumulators by mixBlocks only once more input arrives,
 * so the most recent block stays unmixed until writeHash. At that point, inputs of at most 240
 * bytes are hashed straight from the buffer by finalizeHash. Longer inputs finish the waiting
 * stripes with mixRemainingBlocks and mixTail, then combine the accumulators with the length.
 */
package com.ixdaria.sharepoint;

import java.nio.ByteOrder;

import com.ixdaria.ani.util.ByteUtil;

public class StreamingHash128 {
    /**
     * Resolved once so that buffer reads are little-endian: Hash128Constants.ACCESSOR is kept when
     * its order already matches and its reversed form is used otherwise. Secret reads go through
     * Hash128Utils.ACCESSOR instead.
     */
    protected static final MemoryAccessor accessor = Hash128Constants.ACCESSOR.withByteOrder(new byte[0], ByteOrder.LITTLE_ENDIAN);
    protected static final byte[] secret = Hash128Utils.SECRET;

    /**
     * Eight accumulators, one per 8-byte lane of a 64-byte stripe, in pairs. Each accumulator adds
     * the keyed product of its own lane plus the raw value of the neighbouring lane in its pair.
     * The starting values come from reset.
     */
    protected long state1;
    protected long state2;
    protected long state3;
    protected long state4;
    protected long state5;
    protected long state6;
    protected long state7;
    protected long state8;

    /**
     * Two 1024-byte halves. Once the first block has been mixed, new input goes into the second
     * half while the first half holds the block mixed last.
     */
    protected byte[] buffer;
    /**
     * Next write index, from 0 to 2048. Reaching 1024 or 2048 marks a full block, which is mixed
     * on the next pass of update that still has bytes to copy.
     */
    protected int bufferPos;
    /**
     * Counts every byte given to update across all blocks. It selects the finalisation path and
     * enters the final sum.
     */
    protected long totalLength;

    /**
     * Cached result, null until the first writeHash and again after reset.
     */
    protected byte[] hashBytes = null;

    public StreamingHash128() {
        reset();
    }

    /**
     * Restores the fixed starting accumulators, allocates a fresh buffer and drops the cached
     * result, so the instance can hash a new stream.
     */
    public void reset() {
        state1 = 0xC2B2AE3DL;
        state2 = -7046029288634856825L;
        state3 = -4417276706812531889L;
        state4 = 1609587929392839161L;
        state5 = -8796714831421723037L;
        state6 = 2246822519L;
        state7 = 0x27d4eb2f165667c5L;
        state8 = 0x9e3779b1L;
        buffer = new byte[2048];
        bufferPos = 0;
        totalLength = 0;
        hashBytes = null;
    }

    // True when the second 1024-byte block of the buffer is in use
    private boolean isBufferFull() {
        // Exactly 1024 counts as not full, so a first block that has just filled is still read
        // from offset 0.
        return bufferPos > 1024;
    }

    // Offset within the current 1024-byte block
    private int getBlockOffset() {
        // A bufferPos of 1024 maps to 0 here, which lets update copy a whole next block into the
        // second half.
        return bufferPos < 1024 ? bufferPos : bufferPos - 1024;
    }

    /**
     * Appends len bytes from data at offset, in chunks that never cross a 1024-byte boundary.
     * Example with a fresh instance and 3000 bytes: the first pass fills the first half. The
     * second pass mixes it and fills the second half to 2048. The third pass mixes the second
     * half, shifts it down and copies the last 952 bytes, leaving bufferPos 1976 and totalLength
     * 3000. A len of zero or less changes nothing.
     */
    public synchronized void update(byte[] data, int offset, int len) {
        // Data is processed in 64-byte stripes, 16 stripes per 1024-byte block
        while (len > 0) {
            // A full block is mixed only here, when more bytes are waiting, so the final block of
            // a stream reaches writeHash unmixed.
            if (bufferPos == 1024 || bufferPos == 2048) {
                mixBlocks();
                if (isBufferFull()) {
                    // The mixed second half moves down and writing resumes at 1024. This keeps the
                    // just-mixed bytes directly below the write position, where mixTail's read of
                    // the 64 bytes ending at bufferPos can reach them.
                    System.arraycopy(buffer, 1024, buffer, 0, 1024);
                    bufferPos = 1024;
                }
            }

            // Copy up to 1KB block boundary
            int copyLen = Math.min(len, 1024 - getBlockOffset());
            System.arraycopy(data, offset, buffer, bufferPos, copyLen);
            bufferPos += copyLen;
            totalLength += copyLen;
            offset += copyLen;
            len -= copyLen;
        }
    }

    /**
     * Throws IllegalArgumentException when abResult is null or fewer than 8 bytes fit after
     * dwOffset. The first call computes and caches the value. Later calls copy the cached bytes,
     * even if update ran in between, until reset.
     */
    public void writeHash(byte[] abResult, int dwOffset) {
        if (abResult == null || dwOffset + 8 > abResult.length) {
            throw new IllegalArgumentException("abResult.length must be 8");
        }

        if (hashBytes == null) {
            long hash;
            // Up to 240 bytes nothing has been mixed yet, since mixing needs a full 1024-byte
            // block plus more input. finalizeHash therefore reads the whole input from the start
            // of the buffer.
            if (totalLength <= 240) {
                hash = finalizeHash();
            }
            else {
                // Process the remaining stripes and the last stripe
                mixRemainingBlocks();
                mixTail();

                // Each accumulator pair is folded with its own 16-byte secret slice starting 11
                // bytes past the base. The four results are added to the length times the fixed
                // multiplier before the final mix.
                hash = Hash128Utils.finalizeHash64(totalLength * -7046029288634856825L +
                                        Hash128Utils.mix16(state1, state2, secret, Hash128Constants.OFFSET + 11) +
                                        Hash128Utils.mix16(state3, state4, secret, Hash128Constants.OFFSET + 11 + 16) +
                                        Hash128Utils.mix16(state5, state6, secret, Hash128Constants.OFFSET + 11 + 32) +
                                        Hash128Utils.mix16(state7, state8, secret, Hash128Constants.OFFSET + 11 + 48));
            }
            hashBytes = ByteUtil.toBytes(hash, false);
        }
        System.arraycopy(hashBytes, 0, abResult, dwOffset, 8);
    }

    /**
     * Folds the 16 stripes of one full block into the accumulators, then scrambles each
     * accumulator. getBlockOffset selects the block: 0 when bufferPos is 1024, and 1024 when it is
     * 2048.
     */
    private void mixBlocks() {
        for (long i = 0; i < 16; i++) {
            long stripOffset = getBlockOffset() + Hash128Constants.OFFSET + i * 64;
            // Stripe i keys with the secret starting at i*8, so neighbouring stripes use
            // overlapping 64-byte secret windows. Stripe 15 reaches byte 183.
            long secretStripOffset = i * 8;

            long value1 = accessor.readLong(buffer, stripOffset + 0);
            long value2 = accessor.readLong(buffer, stripOffset + 8);
            long mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 0);
            long mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 8);
            // The low and high 32-bit halves of the keyed word are multiplied as unsigned values,
            // and all sums wrap modulo 2^64.
            state1 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
            state2 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

            value1 = accessor.readLong(buffer, stripOffset + 16);
            value2 = accessor.readLong(buffer, stripOffset + 16 + 8);
            mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 16);
            mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 24);
            state3 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
            state4 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

            value1 = accessor.readLong(buffer, stripOffset + 32);
            value2 = accessor.readLong(buffer, stripOffset + 32 + 8);
            mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 32);
            mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 40);
            state5 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
            state6 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

            value1 = accessor.readLong(buffer, stripOffset + 48);
            value2 = accessor.readLong(buffer, stripOffset + 48 + 8);
            mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 48);
            mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 56);
            state7 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
            state8 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);
        }

        // Runs after every full block. Each accumulator is xored with its own top 17 bits shifted
        // down and with the secret at 128 past the base, then multiplied by a fixed constant.
        long secretOffset = Hash128Constants.OFFSET + 192 - 64;
        state1 = (state1 ^ (state1 >>> 47) ^ Hash128Utils.ACCESSOR.readLong(secret, secretOffset + 0)) * 0x9e3779b1L;
        state2 = (state2 ^ (state2 >>> 47) ^ Hash128Utils.ACCESSOR.readLong(secret, secretOffset + 8)) * 0x9e3779b1L;
        state3 = (state3 ^ (state3 >>> 47) ^ Hash128Utils.ACCESSOR.readLong(secret, secretOffset + 16)) * 0x9e3779b1L;
        state4 = (state4 ^ (state4 >>> 47) ^ Hash128Utils.ACCESSOR.readLong(secret, secretOffset + 24)) * 0x9e3779b1L;
        state5 = (state5 ^ (state5 >>> 47) ^ Hash128Utils.ACCESSOR.readLong(secret, secretOffset + 32)) * 0x9e3779b1L;
        state6 = (state6 ^ (state6 >>> 47) ^ Hash128Utils.ACCESSOR.readLong(secret, secretOffset + 40)) * 0x9e3779b1L;
        state7 = (state7 ^ (state7 >>> 47) ^ Hash128Utils.ACCESSOR.readLong(secret, secretOffset + 48)) * 0x9e3779b1L;
        state8 = (state8 ^ (state8 >>> 47) ^ Hash128Utils.ACCESSOR.readLong(secret, secretOffset + 56)) * 0x9e3779b1L;
    }

    /**
     * Folds the complete stripes of the unmixed last block, without the per-block scramble, and
     * leaves the final stripe to mixTail. One is subtracted before dividing, so an exact multiple
     * of 64 still leaves a stripe over: 128 bytes give 1 stripe here, and 952 bytes give 14.
     */
    protected void mixRemainingBlocks() {
        long blocks = ((bufferPos <= 1024 ? bufferPos : bufferPos - 1024) - 1) / 64;
        for (long i = 0; i < blocks; i++) {
            // Reads from the second half when bufferPos is past 1024 and from the first half
            // otherwise. The secret windows match mixBlocks stripe by stripe.
            long stripOffset = (isBufferFull() ? 1024 : 0) + Hash128Constants.OFFSET + i * 64;
            long secretStripOffset = i * 8;

            long value1 = accessor.readLong(buffer, stripOffset + 0);
            long value2 = accessor.readLong(buffer, stripOffset + 8);
            long mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 0);
            long mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 8);
            state1 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
            state2 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

            value1 = accessor.readLong(buffer, stripOffset + 16);
            value2 = accessor.readLong(buffer, stripOffset + 16 + 8);
            mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 16);
            mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 24);
            state3 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
            state4 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

            value1 = accessor.readLong(buffer, stripOffset + 32);
            value2 = accessor.readLong(buffer, stripOffset + 32 + 8);
            mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 32);
            mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 40);
            state5 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
            state6 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

            value1 = accessor.readLong(buffer, stripOffset + 48);
            value2 = accessor.readLong(buffer, stripOffset + 48 + 8);
            mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 48);
            mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 56);
            state7 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
            state8 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);
        }
    }

    /**
     * Folds the 64 bytes ending at bufferPos as one last stripe, keyed with the secret at 121 past
     * the base. These bytes may overlap stripes already folded, or reach back into the block kept
     * in the first half: with bufferPos 1030 they start at 966.
     */
    protected void mixTail() {
        long stripOffset = Hash128Constants.OFFSET + bufferPos - 64;
        long secretStripOffset = 121;

        long value1 = accessor.readLong(buffer, stripOffset + 0);
        long value2 = accessor.readLong(buffer, stripOffset + 8);
        long mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET +
                secretStripOffset + 0);
        long mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 8);
        state1 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
        state2 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

        value1 = accessor.readLong(buffer, stripOffset + 16);
        value2 = accessor.readLong(buffer, stripOffset + 16 + 8);
        mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 16);
        mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 24);
        state3 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
        state4 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

        value1 = accessor.readLong(buffer, stripOffset + 32);
        value2 = accessor.readLong(buffer, stripOffset + 32 + 8);
        mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 32);
        mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 40);
        state5 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
        state6 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

        value1 = accessor.readLong(buffer, stripOffset + 48);
        value2 = accessor.readLong(buffer, stripOffset + 48 + 8);
        mulValue1 = value1 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 48);
        mulValue2 = value2 ^ Hash128Utils.ACCESSOR.readLong(secret, Hash128Constants.OFFSET + secretStripOffset + 56);
        state7 += value2 + (mulValue1 & 0xFFFFFFFFL) * (mulValue1 >>> 32);
        state8 += value1 + (mulValue2 & 0xFFFFFFFFL) * (mulValue2 >>> 32);

    }

    /**
     * Hashes up to 240 bytes straight from the buffer start, choosing a path by totalLength: 0,
     * 1-3, 4-8, 9-16, 17-128 or 129-240. Each path keys its input with different secret bytes.
     */
    private long finalizeHash() {
        long seed = 0;
        long dwBase = Hash128Constants.OFFSET;

        if (totalLength <= 16) {
            if (totalLength > 8) { // 9~16
                long bitflipl = (Hash128Utils.ACCESSOR.readLong(Hash128Utils.SECRET, Hash128Constants.OFFSET + (24))
                        ^ Hash128Utils.ACCESSOR.readLong(Hash128Utils.SECRET,Hash128Constants.OFFSET +  (32))) + seed;
                long bitfliph = (Hash128Utils.ACCESSOR.readLong(Hash128Utils.SECRET, Hash128Constants.OFFSET +  (40))
                        ^ Hash128Utils.ACCESSOR.readLong(Hash128Utils.SECRET, Hash128Constants.OFFSET + (48))) - seed;
                // Uses the first and last 8 bytes, which overlap below 16: with 12 bytes they are
                // bytes 0-7 and 4-11.
                long inputLo = accessor.readLong(buffer, dwBase) ^ bitflipl;
                long inputHi = accessor.readLong(buffer, dwBase + totalLength - 8) ^ bitfliph;

                return Hash128Utils.finalizeHash64(totalLength + Long.reverseBytes(inputLo) + inputHi +
                        Hash128Math.foldMultiply(inputLo, inputHi));
            }
            else {
                if (totalLength >= 4) { // 4~8
                    seed ^= Long.reverseBytes(seed);
                    // Uses the first and last 4 bytes, which overlap below 8. input1 becomes the
                    // high half of input64, and the shift drops readInt's sign extension.
                    long input1 = accessor.readInt(buffer, dwBase);
                    long input2 = accessor.readUnsignedInt(buffer, dwBase + totalLength - 4);
                    long bitflip = (Hash128Utils.ACCESSOR.readLong(Hash128Utils.SECRET,
                            Hash128Constants.OFFSET + (8)) ^ Hash128Utils.ACCESSOR.readLong(Hash128Utils.SECRET, Hash128Constants.OFFSET + (16))) - seed;
                    long input64 = input2 + (input1 << 32);

                    return Hash128Utils.mixWithLength(input64 ^ bitflip, totalLength);
                }
                else {
                    if (totalLength != 0) { // 1~3
                        // Packs three bytes and the length into one int: the first byte at bits
                        // 16-23, the middle byte (index length/2) at bits 24-31, the last byte at
                        // bits 0-7 and the length at bits 8-15. With 1 byte, all three reads hit
                        // index 0.
                        int combined =
                                (accessor.readUnsignedByte(buffer, dwBase + 0) << 16) |
                                        (accessor.readByte(buffer, dwBase + (totalLength >> 1)) << 24) |
                                        accessor.readUnsignedByte(buffer, dwBase + (totalLength - 1)) |
                                        ((int) totalLength << 8);
                        long bitflip = IntConverter.toLong(Hash128Utils.ACCESSOR.readInt(Hash128Utils.SECRET, Hash128Constants.OFFSET)
                                ^ Hash128Utils.ACCESSOR.readInt(Hash128Utils.SECRET, Hash128Constants.OFFSET + (4))) + seed;

                        return Hash128Utils.mixSingle(IntConverter.toLong(combined) ^ bitflip);
                    }
                    else { // 0
                        // Empty input hashes only the secret words at 56 and 64 past the base.
                        long bitflipl = seed ^
                                Hash128Utils.ACCESSOR.readLong(Hash128Utils.SECRET, Hash128Constants.OFFSET + (56)) ^
                                Hash128Utils.ACCESSOR.readLong(Hash128Utils.SECRET, Hash128Constants.OFFSET + (64));

                        return Hash128Utils.mixSingle(bitflipl);
                    }
                }
            }
        }
        else {
            // Mixes 16-byte pairs from both ends, adding more pairs as the length grows. Example:
            // 40 bytes pass only the 32 test, so pairs start at 16, at 8 (40 - 32), at 0 and at 24
            // (40 - 16), overlapping in the middle.
            if (totalLength <= 128) { // 17~128
                long acc = totalLength * -7046029288634856825L;
                if (totalLength > 32) { // 33~128
                    if (totalLength > 64) { // 65~128
                        if (totalLength > 96) { // 97~128
                            acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + (48), Hash128Constants.OFFSET + (96));
                            acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + totalLength - 64, Hash128Constants.OFFSET +(112));
                        }
                        acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + (32), Hash128Constants.OFFSET + (64));
                        acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + totalLength - 48, Hash128Constants.OFFSET +(80));
                    }
                    acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + (16), Hash128Constants.OFFSET + (32));
                    acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + totalLength - 32, Hash128Constants.OFFSET +(48));
                }
                acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase, Hash128Constants.OFFSET);
                acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + totalLength - 16, Hash128Constants.OFFSET + (16));

                return Hash128Utils.finalizeHash64(acc);
            }
            else { // 129~240
                long acc = totalLength * -7046029288634856825L;
                // Example with 200 bytes: nbRounds is 12. Chunks 0-7 are mixed and finalized once,
                // then chunks 8-11 (bytes 128-191) use the secret shifted by 3. Last, bytes
                // 184-199 use the secret at 119. With 129 bytes, the second loop does nothing.
                int nbRounds = (int) totalLength / 16;
                int i;
                for (i = 0; i < 8; i++)
                    acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + 16 * i, Hash128Constants.OFFSET + 16 * i);

                acc = Hash128Utils.finalizeHash64(acc);

                for (; i < nbRounds; i++)
                    acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + 16 * i, Hash128Constants.OFFSET + (16 * (i - 8)) + (3));

                acc += Hash128Utils.mixPair(seed, buffer, accessor, dwBase + totalLength - 16, Hash128Constants.OFFSET + (136 - 17));

                return Hash128Utils.finalizeHash64(acc);
            }
        }
    }
}
