/*
 * Records the chunk buffers a command has handed out, keyed by their array, with separate running
 * counts for shared-size and other requests that are used in status text.
 */
package com.ixdaria.obx.core.action;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class ChunkBufferTracker
{
    
    /**
     * Java arrays use identity equals and hashCode, so a lookup finds only the exact array
     * instance that was added.
     */
    private ConcurrentHashMap<byte[], ChunkBuffer> buffers;
    
    private AtomicInteger sharedCount;
    
    private AtomicInteger nonSharedCount;
    
    final SharedBlockPoolCmd owner;

    ChunkBufferTracker(SharedBlockPoolCmd owner)
    {
        this.owner = owner;
        this.buffers = new ConcurrentHashMap<>();
        this.sharedCount = new AtomicInteger();
        this.nonSharedCount = new AtomicInteger();

    }

    public void add(ChunkBuffer buf, boolean bSharedBlockSize)
    {
        buffers.put(buf.getBuffer(), buf);
        
        if (bSharedBlockSize)
        {
            sharedCount.incrementAndGet();
        }
        else
        {
            nonSharedCount.incrementAndGet();
        }
    }

    public ChunkBuffer remove(byte[] buffer, boolean bSharedBlockSize)
    {
        // Both counters move by the caller's flag, whether or not the array was found in the map.
        ChunkBuffer chunkBuffer = buffers.remove(buffer);
        
        if (bSharedBlockSize)
        {
            sharedCount.decrementAndGet();
        }
        else
        {
            nonSharedCount.decrementAndGet();
        }
        
        return chunkBuffer;
    }
    
    final String describe()
    {
        StringBuilder sb = new StringBuilder();
        // Example: two shared and one other outstanding give "[OccupiedChunkBuffer] SB:2/C:1".
        sb.append("[").append("OccupiedChunkBuffer").append("] SB:").append(sharedCount.get()).append("/C:").append(nonSharedCount.get());
        return sb.toString();
    }
    
}
