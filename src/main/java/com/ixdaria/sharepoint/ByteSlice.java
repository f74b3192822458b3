/*
 * Describes a region of a byte array without copying it, so the slice shares the caller's array.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;

public class ByteSlice {
    private byte[] data;
    private int offset;
    private int length;

    public ByteSlice(byte[] data) {
        this(data, 0, data.length);
    }

    public ByteSlice(byte[] data, int offset, int length) {
        // Rejects a negative length or a region that ends past the end of the array.
        if (length < 0 || offset + length > data.length) {
            throw new RuntimeException("[DataShiftByteArray] Index out of bounds");
        }

        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    public void writeTo(DataWriter writer) {
        writer.write(this.data, this.offset, this.length);
    }

    public byte[] toArray() {
        // A slice covering the whole array returns the backing array itself, so writes to the
        // result show in the slice; any other slice returns a copy.
        if (offset == 0 && length == data.length) {
            return data;
        }

        return Arrays.copyOfRange(data, offset, offset + length);
    }

    public byte[] getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public long getTotalSize() {
        // Adds 16 to the length; a 100-byte slice reports 116.
        int size = 16;
        size += length;
        return size;
    }
}
