/*
 * Reads the wrapped stream in blocks and checks each block with a ChecksumProcessor before any of
 * its bytes are handed out. Each block is filled by readFully, its checksum is computed and passed
 * to verifyChecksum with the block's start position, and only then are its bytes copied to
 * callers. Reads larger than what is left span blocks by recursion. The block buffer is borrowed
 * from BufferPool in the constructor and returned by close.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.BufferPool;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecodingInputStream extends FilterInputStream
{
    private byte[] buffer;

    private int offset = 0;

    private int remaining = 0;

    private long position = 0;

    private ChecksumProcessor processor;

    private boolean closed = false;

    public DecodingInputStream(InputStream in, ChecksumProcessor processor)
    {
        super(in);
        this.processor = processor;

        buffer = BufferPool.INSTANCE.borrow(processor.getBlockSize());
    }

    @Override
    public int read() throws IOException
    {
        byte[] bBuffer = new byte[1];
        if (read(bBuffer, 0, 1) == -1)
            return -1;
        return bBuffer[0] & 0xFF; // convert to integer
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException
    {
        if (remaining == 0)
        {
            offset = 0;
            // readFully keeps reading until the buffer is full, so a short block happens only at
            // end of stream; it returns -1 only when no byte came at all.
            remaining = readFully(buffer, offset, buffer.length);
            if (remaining == -1)
                return -1;

            byte[] checksum = new byte[processor.getChecksumSize()];

            processor.computeChecksum(checksum, buffer, offset, remaining);

            processor.verifyChecksum(checksum, position, remaining);
            
            position += remaining;
        }

        // Later calls after end of stream arrive here with -1, because remaining is no longer 0
        // and no new block is read.
        if (remaining == -1)
            return -1;

        if (remaining >= len)
        {
            System.arraycopy(buffer, offset, b, off, len);

            offset += len;
            remaining -= len;

            return len;
        }
        else
        {
            // E.g. with 3 bytes left and len 10, the 3 bytes are copied here and the recursive
            // call loads the next block for the other 7. If the stream has ended, the 3 bytes are
            // returned alone.
            int iRemain = remaining;
            System.arraycopy(buffer, offset, b, off, iRemain);

            remaining = 0;

            int iNext = read(b, off + iRemain, len - iRemain);
            if (iNext == -1)
                return iRemain;
            else
                return iRemain + iNext;
        }
    }

    @Override
    public synchronized void close() throws IOException
    {
        if (closed)
            return;
        
        closed = true;
        
        try
        {
            super.close();
        }
        finally
        {
            // This runs in finally, so the pooled buffer goes back even when closing the wrapped
            // stream throws. The closed flag keeps a second close from releasing it twice.
            BufferPool.INSTANCE.release(buffer);
            buffer = null;    
        }
    }

    private int readFully(byte[] b, int off, int len) throws IOException
    {
        int total = 0;

        while (len > 0)
        {
            int count = super.read(b, off, len);

            if (count < 0)
            {
                if (total > 0)
                    break;
                else
                    return -1;
            }

            off += count;
            len -= count;

            total += count;
        }

        return total;
    }

}
