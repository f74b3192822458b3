/*
 * Pairs a pooled byte array or direct buffer with the time it was saved, and hands it back to a
 * pool to be saved or freed.
 */
package com.ixdaria.ani.io;

import java.nio.ByteBuffer;

class Buffer<T>
{
    final T buf;
    final long time;

    public Buffer (T buf, long offerTime)
    {
        this.buf = buf;
        this.time = offerTime;
    }


    public void free (BufferPool bufferPool, boolean reuse)
    {
        if ( this.buf instanceof ByteBuffer )
            bufferPool.recycle((ByteBuffer) this.buf, reuse);
        else
            bufferPool.recycle((byte[]) this.buf, reuse);
    }
}
