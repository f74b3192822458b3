/*
 * Reads scalars of 1, 2, 4 and 8 bytes from an object at an offset, building every wider read from
 * the single abstract getByte. Shorts are composed from two unsigned bytes, ints from two unsigned
 * shorts and longs from two unsigned ints. getByteOrder for that object decides which half sits at
 * the lower offset. The read methods delegate to the matching get methods, and withByteOrder
 * returns this accessor or its reversed form so a caller can fix one order.
 */
package com.ixdaria.sharepoint;

import java.nio.ByteOrder;

public abstract class MemoryAccessor {

    protected MemoryAccessor() {
    }

    // *****************************************************
    // Large Scalar Values
    // *****************************************************
    public long getLong(Object object, long offset) {
        // Little-endian puts the low half at the lower offset. Example: bytes 01 02 03 04 05 06 07
        // 08 read as 0x0807060504030201 little-endian and as 0x0102030405060708 big-endian.
        if (getByteOrder(object) == ByteOrder.LITTLE_ENDIAN)
            return getUnsignedInt(object, offset) | (getUnsignedInt(object, offset + 4L) << 32L);
        else
            return getUnsignedInt(object, offset + 4L) | (getUnsignedInt(object, offset) << 32L);
    }

    public long getUnsignedInt(Object object, long offset) {
        // The mask stops sign extension; without it, a negative int would set all upper 32 bits
        // when getLong ORs in the other half.
        return getInt(object, offset) & 0xFFFFFFFFL;
    }

    // *****************************************************
    // Small Scalar Values
    // *****************************************************
    public int getInt(Object object, long offset) {
        if (getByteOrder(object) == ByteOrder.LITTLE_ENDIAN)
            return getUnsignedShort(object, offset) | (getUnsignedShort(object, offset + 2L) << 16);
        else
            return getUnsignedShort(object, offset + 2L) | (getUnsignedShort(object, offset) << 16);
    }

    public int getUnsignedShort(Object object, long offset) {
        if (getByteOrder(object) == ByteOrder.LITTLE_ENDIAN)
            return getUnsignedByte(object, offset) | (getUnsignedByte(object, offset + 1L) << 8);
        else
            return getUnsignedByte(object, offset + 1L) | (getUnsignedByte(object, offset) << 8);
    }

    public int getShort(Object object, long offset) {
        // The cast sign-extends, so 0xFFFF comes back as -1.
        return (short) getUnsignedShort(object, offset);
    }

    public int getUnsignedByte(Object object, long offset) {
        return getByte(object, offset) & 0xFF;
    }

    public abstract int getByte(Object object, long offset);

    // *****************************************************
    // Sub Interface Support
    // *****************************************************
    public long readLong(Object object, long offset) {
        return getLong(object, offset);
    }

    public long readUnsignedInt(Object object, long offset) {
        return getUnsignedInt(object, offset);
    }

    public int readInt(Object object, long offset) {
        return getInt(object, offset);
    }

    public int readUnsignedByte(Object object, long offset) {
        return getUnsignedByte(object, offset);
    }

    public int readByte(Object object, long offset) {
        return getByte(object, offset);
    }

    // *****************************************************
    // Endian Support
    // *****************************************************
    public abstract ByteOrder getByteOrder(Object object);

    public MemoryAccessor withByteOrder(Object object, ByteOrder byteOrder) {
        // Returns this when the order already matches, and otherwise whatever the subclass's
        // reversed() gives.
        return getByteOrder(object) == byteOrder ? this : reversed();
    }

    protected abstract MemoryAccessor reversed();

    static MemoryAccessor reverseEndian(MemoryAccessor accessor) {
        // An accessor that is already a ReversedMemoryAccessor gets its reversed() called instead
        // of a second wrapper; any other accessor is wrapped anew.
        if (accessor instanceof ReversedMemoryAccessor)
            return accessor.reversed();

        return new ReversedMemoryAccessor(accessor);
    }
}
