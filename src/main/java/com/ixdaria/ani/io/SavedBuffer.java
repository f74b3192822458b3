/*
 * Holds saved buffers of one size in a deque kept in save order. add appends at the tail, take
 * removes the newest entry from the tail, and expire removes from the head while the entries there
 * have aged out. Removing from an empty deque throws NoSuchElementException. take passes this on
 * to its callers, while expire and clear use it to end their loops.
 */
package com.ixdaria.ani.io;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedDeque;

class SavedBuffer<T>
{
    private final ConcurrentLinkedDeque<Buffer<T>> buffers;
    final int size;

    public SavedBuffer (int size)
    {
        this.buffers = new ConcurrentLinkedDeque<>();

        this.size = size;
    }


    void add (T b)
    {
        // This duplicate scan is linear in the group's size and runs only in debug mode.
        if ( BufferPool.DEBUG )
        {
            for (Buffer<T> _buf : this.buffers)
            {
                if ( _buf.buf == b )
                    throw new RuntimeException("[BufferPool.SavedBuffer.addBuffer] Warning: Buffer should never be added again. Please check the source code");
            }
        }

        Buffer<T> buf = new Buffer<>(b, System.currentTimeMillis());

        this.buffers.add(buf);
    }


    final T take ()
    {
        Buffer<T> buf = this.buffers.removeLast();

        return buf.buf;
    }


    final void expire (BufferPool bufferPool, long offerTime)
    {
        try
        {
            for (;;)
            {
                Buffer<T> buf = this.buffers.removeFirst();

                // Stops at the first entry that is still young and puts it back at the head. For
                // example, with a timeout of 60000, an entry saved at 1000 is freed at 70000,
                // because 70000 is not less than 61000.
                if ( offerTime < buf.time + bufferPool.idleTimeout )
                {
                    this.buffers.addFirst(buf);
                    return;
                }
                else
                    buf.free(bufferPool, false);
            }
        }
        catch (NoSuchElementException ex)
        {
            /* no op */
        }
    }


    final boolean isEmpty ()
    {
        return this.buffers.isEmpty();
    }


    void clear (BufferPool bufferPool)
    {
        try
        {
            for (;;)
            {
                Buffer<T> buf = this.buffers.removeFirst();

                // Entries are freed with reuse false, so direct buffers go to their cleaner rather
                // than back into the pool.
                buf.free(bufferPool, false);
            }
        }
        catch (NoSuchElementException ex)
        {
            /* no op */
        }
    }
}
