/*
 * Holds a partition's start offset, size and cluster size exponent together with a BitMap whose
 * bytes getAllocationBytes returns; VirtualDiskDataMap reads start, size and clusterBits directly
 * as package fields.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.ani.util.BitMap;

public class PartitionAllocation
{
    public byte[] getAllocationBytes()
    {
        return allocationMap.toByteArray();
    }

    public long getStart()
    {
        return start;
    }

    public long getSize()
    {
        return size;
    }

    public int getBitSize()
    {
        return bitSize;
    }

    public int getClusterBits()
    {
        return clusterBits;
    }

    long start;
    long size;
    int clusterBits;
    private int bitSize;
    private BitMap allocationMap;
}
