package com.ixdaria.sharepoint;

import java.nio.ByteOrder;

/**
 * The view of an accessor with the opposite byte order, made by MemoryAccessor.reverseEndian:
 * bytes are read through the wrapped accessor, and the multi-byte reads of MemoryAccessor combine
 * them in the other order. Reversing it again gives back the wrapped accessor.
 */
class ReversedMemoryAccessor extends MemoryAccessor {

    private final MemoryAccessor accessor;

    ReversedMemoryAccessor(MemoryAccessor accessor) {
        this.accessor = accessor;
    }

    @Override
    public int getByte(Object object, long offset) {
        return accessor.getByte(object, offset);
    }

    @Override
    public ByteOrder getByteOrder(Object object) {
        return accessor.getByteOrder(object) == ByteOrder.LITTLE_ENDIAN ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
    }

    @Override
    protected MemoryAccessor reversed() {
        return accessor;
    }
}
