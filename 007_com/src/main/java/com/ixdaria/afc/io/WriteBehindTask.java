/*
 * Runs as the writer thread of a BufferedRandomAccessFileV2. It takes BufferBlocks from the
 * owner's writeQueue, writes each at its position with writeDirect, then removes that position
 * from pendingBlocks and wakes the threads waiting on it. The endMarker block ends the loop. The
 * first error is stored in asyncError and flushFailed is set. On every exit it sets writerStopped,
 * notifies the owner and empties the queue.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

class WriteBehindTask implements Runnable
{
    final BufferedRandomAccessFileV2 owner;
    
    WriteBehindTask(BufferedRandomAccessFileV2 owner)
    {
        this.owner = owner;
    }
    
    public void run()
    {
        int timeoutCounter = 0;
        
        try
        {
            while (true)
            {
                BufferBlock block = this.owner.writeQueue.poll(15000, TimeUnit.MILLISECONDS);
                if (block == this.owner.endMarker)
                    return;
                // The post-increment compares the old value, so the IOException comes on the
                // 5762nd empty poll in a row; any block resets the count, and bypassCache turns
                // the limit off.
                if (block == null)
                {
                    // 5760 empty polls of 15 seconds each make up the 86400 seconds limit
                    if (!this.owner.bypassCache && timeoutCounter++ > 5760)
                    {
                        String msg = "[BufferedRandomAccessFileV2.WriteBehind.run]  Exceeded timeout of 86400 seconds for " + this.owner.file;
                        throw new IOException(msg);
                    }
                }
                else
                {
                    long position = block.getPosition();
                    try
                    {
                        timeoutCounter = 0;
                        byte[] buffer = block.getArrayBuffer();
                        // Skipped blocks still pass through the finally below, so threads waiting
                        // on pendingBlocks are released.
                        if (this.owner.flushFailed || buffer == null)
                            continue;
                        int offset = block.getOffset();
                        int length = block.getLength();
                        this.owner.writeDirect(position, buffer, offset, length);
                        continue;
                    }
                    finally
                    {
                        if (this.owner.pendingBlocks != null)
                            synchronized (this.owner.pendingBlocks)
                            {
                                this.owner.pendingBlocks.remove(Long.valueOf(position));
                                this.owner.pendingBlocks.notifyAll();
                            }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            try
            {
                // Only the first error is kept; a later one returns here, and the inner finally
                // still runs.
                if (this.owner.asyncError != null)
                    return;
                String msgPattern = "[BufferedRandomAccessFileV2.WriteBehind.run]  Failed to flush buffer for ''{1}''. Error=''{0}''";
                // MessageFormat reads '' as one quote, so a failure "Disk full" on a.dat gives
                // "...for 'a.dat'. Error='Disk full'".
                String msg = MessageFormat.format(msgPattern, new Object[] { e.getMessage(), this.owner.file });
                this.owner.asyncError = new IOException(msg, e);
            }
            finally
            {
                this.owner.flushFailed = true;
                this.owner.writeQueue.poll();
            }
        }
        finally
        {
            // notify needs the owner's monitor, and setting writerStopped under that monitor lets
            // a waiter see the flag when it wakes.
            synchronized (this.owner)
            {
                this.owner.writerStopped = true;
                this.owner.notify();
            }
            while (this.owner.writeQueue.poll() != null);
        }
    }
}
