package com.ixdaria.ani.util;

import com.ixdaria.ani.io.BlockData;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * The reading end of a FastPipedOutputStream: takes the blocks the writer queues, in order, until
 * the writer's end-of-data marker. An exception the writer reports is thrown to the reader.
 */
class FastPipedOutputStreamClosure extends InputStream
{
    private final FastPipedOutputStream out;

    /** The block being read, or null when the next one must be taken from the queue. */
    private BlockData current = null;

    private boolean eof = false;

    private volatile boolean closed = false;

    FastPipedOutputStreamClosure(FastPipedOutputStream out)
    {
        this.out = out;
    }

    @Override
    public int read() throws IOException
    {
        byte[] b = new byte[1];
        int n = read(b, 0, 1);
        return n <= 0 ? -1 : (b[0] & 0xff);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        if (b == null) throw new NullPointerException();
        if (off < 0 || len < 0 || len > b.length - off) throw new IndexOutOfBoundsException();
        if (closed) throw new IOException("[FastPipedOutputStreamClosure.read] Stream closed");
        if (len == 0) return 0;
        if (eof) return -1;

        while (true)
        {
            out.checkWriteException();

            if (current == null)
            {
                try
                {
                    // Polls in short steps so a write exception or close is noticed while waiting.
                    current = out.QUEUE.poll(1000, TimeUnit.MILLISECONDS);
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    IOException ioe = new InterruptedIOException("[FastPipedOutputStreamClosure.read] Interrupted while waiting for data");
                    out.setReadException(ioe);
                    throw ioe;
                }
                if (current == null)
                {
                    if (closed) throw new IOException("[FastPipedOutputStreamClosure.read] Stream closed");
                    continue;
                }
                if (current == BlockData.NO_MORE_DATA)
                {
                    current = null;
                    // A writer that failed while this read waited reports it before ending the data.
                    out.checkWriteException();
                    eof = true;
                    return -1;
                }
            }

            int n = current.fill(b, off, len);
            if (current.getLength() == 0)
            {
                current.recycleBuffer();
                current = null;
            }
            if (n > 0) return n;
        }
    }

    /**
     * Marks the reading side closed, so the writer fails on its next write instead of waiting for
     * a reader that is gone.
     */
    @Override
    public void close() throws IOException
    {
        if (closed) return;
        closed = true;
        out.readClosed = true;
        if (current != null && current != BlockData.NO_MORE_DATA)
        {
            current.recycleBuffer();
        }
        current = null;
    }
}
