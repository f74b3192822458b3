package com.ixdaria.cbs;

/**
 * <p>
 * Represents a range of bytes on a file.
 * </p>
 */
abstract class Region2
{
    long startIndex, endIndex;

    Region2(FrozenInputStream store, long fSIdx, long noByte)
    {
        this.startIndex = fSIdx;
        // The third argument is a byte count and endIndex is inclusive, so 100 bytes from 0 end at
        // 99.
        endIndex = startIndex + noByte - 1;
    }

    abstract String describe();
}
