/*
 * Holds the raw bytes of one chunk in an array borrowed from BufferPool, along with its data
 * length and a count that the reading stream adds to its received total.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferPool;

/** Raw data chunk holder */
public class DataChunk extends AbstractRestoreHandler
{
    private byte[] data = null;
    private int length;
    private int count = 0;

    public void clear()
    {
        if (data != null)
        {
            BufferPool.INSTANCE.release(data);
            data = null;
        }
    }

    /**
     * An array that is already held is kept if it reaches the ChunkSizes buffer size for the new
     * length; an array that is too small goes back to the pool before a larger one is acquired.
     */
    public void allocate(int length, int count)
    {
        this.length = length;
        this.count = count;
        
        int bufferSize = ChunkSizes.forSize(this.length).getBufferSize();

        if (data != null && data.length < bufferSize)
        {
            BufferPool.INSTANCE.release(data);
            data = null;
        }

        if (data == null)
        {
            data = BufferPool.INSTANCE.acquire(bufferSize);
        }

    }

    public byte[] getData() { return data; }

    public int getLength() { return length; }

    public int getCount() { return count; }
}
