package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.HashValue;

/**
 * The information of a chunk.
 *
 * <ul>
 *     <li>offset - The offset where this chunk begins.</li>
 *     <li>length - The length of the chunk.</li>
 *     <li>checksum - The checksum of the chunk.</li>
 * </ul>
 *
 */
public class ChunkInfo
{
    /**
     * Package-private, so these are set from within this package.
     */
    long offset;
    long length;
    int blockSize;

    private int weakChecksum;
    private HashValue checksum;

    public byte[] getChecksum()
    {
        // Throws NullPointerException if checksum was never set.
        return checksum.toBytes();
    }    

    public long getOffset()
    {
        return offset;
    }

    public long getLength()
    {
        return length;
    }

    public int getWeakChecksum()
    {
        return weakChecksum;
    }

    public int getBlockSize()
    {
        return blockSize;
    }
}
