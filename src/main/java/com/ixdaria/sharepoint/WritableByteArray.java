/*
 * Output stream that writes into the region of a byte array starting at offset and spanning length
 * bytes, tracks how much has been written and rejects any write that would pass the region's end.
 * readAllWrittenData copies out what was written so far, and close returns the array to
 * BufferPool.DEFAULT only when this object acquired it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.BufferPool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that writes into a fixed region of a byte array.
 */

class WritableByteArray extends OutputStream
{
    private volatile byte out[] = null;

    private volatile int offset = 0;

    private volatile int length = 0;

    private volatile int written = 0;

    private volatile boolean disposed = false;

    public WritableByteArray(int iBufferSize)
    {
        // A pooled buffer marks this object as its owner, so close releases it.
        this(BufferPool.DEFAULT.acquire(iBufferSize), 0, iBufferSize);
        disposed = true;
    }

    public WritableByteArray(byte abBuf[])
    {
        this(abBuf, 0, abBuf.length);
    }

    public WritableByteArray(byte abBuf[], int iOffset, int iLength)
    {
        out = abBuf;
        this.offset = iOffset;
        this.length = iLength;
    }

    @Override
    public void write(int iValue) throws IOException
    {
        checkOverflow(1);
        out[offset + written] = (byte) iValue;
        written++;
    }

    @Override
    public void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        checkOverflow(len);
        System.arraycopy(b, off, out, offset + written, len);
        written += len;
    }

    /**
     * Copies the written bytes, starting at offset, into b at pos and returns their count; once
     * close has released a pooled buffer it throws.
     */
    public int readAllWrittenData(byte b[], int pos)
    {
        if (out == null)
            throw new RuntimeException("[WritableByteArray.readAllWrittenData] abBuf cannot be null");

        if (b == null)
            throw new RuntimeException("[WritableByteArray.readAllWrittenData] b cannot be null");

        System.arraycopy(out, offset, b, pos, written);

        return written;
    }

    public void checkOverflow(int len) throws IOException
    {
        // With length 10 and 8 written, len 3 is rejected with room reported as 2.
        if (written + len > length)
        {
            throw new IOException("[WritableByteArray.checkOverflow] Cannot write data of size " + len + " to buffer of size " + (length - written));
        }
    }

    public int getWrittenSize()
    {
        return written;
    }

    @Override
    public synchronized void close()
    {
        // Only owned buffers are released, and only once, because out is nulled.
        if (disposed && out != null)
        {
            BufferPool.DEFAULT.release(out);
            out = null;
        }
    }
}
