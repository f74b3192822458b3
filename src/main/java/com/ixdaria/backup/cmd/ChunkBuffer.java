package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.BufferPool; // ObcsBackupInputStream.BufferPool -> the built shared afc.io.BufferPool (ObcsBackupInputStream.bufferPool = BufferPool.INSTANCE)
import com.ixdaria.afc.io.ObcsBackupInputStream;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants.CacheSize;

/**
 * Buffer of data for data chunks in the queue.
 * <p>
 * Wraps a raw byte buffer taken from the shared buffer pool.
 * @see QueueItem
 */
public class ChunkBuffer extends QueueItem
{

    private byte[] data = null;

    private int sizeLevel;

    private int bufferIndex = 0;

    /**
     * Hands the array back to the shared pool. It is safe to call repeatedly, since data is
     * cleared after release.
     */
    public void release() {
        if (data != null) {
            BufferPool.release(data);
            data = null;
        }
    }

    /**
     * Reuses the current array whenever it is at least as large as the size level requires. A
     * reused array may be larger than requested.
     */
    public void allocate(int sizeLevel, int bufferIndex) {
        this.sizeLevel = sizeLevel;
        this.bufferIndex = bufferIndex;
        int cacheSize = CacheSize.getInstance(this.sizeLevel).getSize();
        // Return the buffer first if it is too small before allocate a new one
        if (data != null && data.length < cacheSize) {
            BufferPool.release(data);
            data = null;
        }
        if (data == null) {
            data = BufferPool.acquire(cacheSize);
        }
    }

    public byte[] getData() {
        return this.data;
    }

    public int getSizeLevel() {
        return this.sizeLevel;
    }

    public int getBufferIndex() {
        return this.bufferIndex;
    }

}
