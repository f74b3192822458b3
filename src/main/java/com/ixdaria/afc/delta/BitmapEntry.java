/*
 * Holds one partition's cluster allocation bitmap together with its key offset, its size and its
 * cluster bit size. updateRange sets or clears a run of cluster bits, and getBytes exports the
 * bits for scanning. The offset, size and clusterBitSize fields are read directly by
 * VirtualDiskDataMap2.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.ani.util.BitMap;

public class BitmapEntry
{
    long offset;
    long size;
    int clusterBitSize;
    private int bitLength;
    private BitMap bitmap;

    public BitmapEntry(long offset, long size, int clusterBitSize, byte[] clusterBytes)
    {
        this.offset = offset;
        this.clusterBitSize = clusterBitSize;
        this.size = size;
        bitLength = clusterBytes.length << 3;

        bitmap = new BitMap(clusterBytes);
    }

    public void updateRange(int startIndex, int clusterCount, boolean skipAllocation)
    {
        if (bitmap == null)
            return;

        // The run is clamped to the bitmap's length: with bitLength 800, start 790 and count 20,
        // only 10 bits change.
        if (startIndex + clusterCount > bitLength)
            clusterCount = bitLength - startIndex;

        if (skipAllocation)
            bitmap.set(startIndex, startIndex + clusterCount);
        else
            bitmap.clear(startIndex, startIndex + clusterCount);
    }

    public byte[] getBytes()
    {
        return bitmap.toByteArray();
    }

    public long getOffset()
    {
        return offset;
    }

    public long getSize()
    {
        return size;
    }

    public int getBitLength()
    {
        return bitLength;
    }

    public int getClusterBitSize()
    {
        return clusterBitSize;
    }
}
