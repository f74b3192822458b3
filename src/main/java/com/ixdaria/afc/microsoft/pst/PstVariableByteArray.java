/*
 * A growable buffer, built on CodecBuffer with the shared PST factory, that can also patch bytes
 * it has already written. zeroFill appends zeros, while decodeShort overwrites in place, either in
 * the single direct array or inside one entry of the block list, depending on which storage the
 * parent currently holds.
 */
package com.ixdaria.afc.microsoft.pst;

import com.ixdaria.cbs.CodecBuffer;

import java.io.IOException;
import java.util.Arrays;

/**
 * A growable byte buffer for PST data that allows overwriting bytes already written.
 */
public class PstVariableByteArray extends CodecBuffer {

    public PstVariableByteArray() {
        super(PstUtils.bufferFactory);
    }

    public void zeroFill(int size) {
        // A zero or negative size appends nothing.
        if (size <= 0) {
            return;
        }
        byte[] data = new byte[size];
        Arrays.fill(data, (byte) 0);
        write(data);
    }

    public void decodeShort(byte[] data, int offset) throws IOException {
        int len = data.length;
        // The whole data array must fit inside the bytes written so far. For example, with 100
        // bytes written, offset 96 and an 8-byte array end at 104 and throw.
        if (offset + len > writtenLength) {
            throw new IOException("[PSTVariableByteArray.update] Data exceeds written data length. ");
        }

        if (directBuffer != null) {
            // Overwrite Data
            if (bufferCapacity < len)
                throw new IndexOutOfBoundsException("[PSTVariableByteArray.update] Buffer too small");
            if (offset + len > bufferLength)
                throw new IOException("[PSTVariableByteArray.update] Data exceeds written buffer length. ");

            System.arraycopy(data, 0, directBuffer, offset, len);
        } else {
            // Overwrite Data block
            int idx1 = offset >> blockShift;
            // Finds the block of the last byte; Math.max keeps an empty array on the block of
            // offset. If blockShift were 12, offset 4094 with 4 bytes would reach byte 4097 in
            // block 1 while starting in block 0, and so throw.
            int idx2 = (offset + Math.max(len - 1, 0)) >> blockShift;
            if (idx1 != idx2) {
                throw new RuntimeException("[PSTVariableByteArray.update] Data stored in multiple blocks not supported.");
            }
            byte[] block = (byte[]) blocks.get(idx1);
            // Subtracting the block's start offset gives the position inside that block.
            System.arraycopy(data, 0, block, offset - (idx1 << blockShift), len);
        }
    }
}
