/*
 * Holds ABlock.allocate's result: the serialized data size and the number of blocks it needs.
 */
package com.ixdaria.afc.db.bdb;

public final class BlockAllocation
{
    /**
     * Ceiling of dataSize over the usable space per block (block size minus header).
     */
    public int     blockCount  = 0;

    public long    dataSize    = 0;
}
