/*
 * A ByteSource over an in-memory ByteSlice: read hands out successive bytes from a private cursor
 * that starts at 0, while readAll and size ignore the cursor and report the whole slice.
 */
package com.ixdaria.cbs;

public class ByteArraySource extends ByteSource
{
    private EndianCodec codec;
    private ByteSlice buffer;
    private int position;

    public ByteArraySource(EndianCodec codec, byte[] data)
    {
        this(codec, new ByteSlice(data));
    }

    public ByteArraySource(EndianCodec codec, ByteSlice buffer)
    {
        this.codec = codec;

        this.buffer = buffer;
    }

    @Override
    public int read(byte[] data, int position, int size)
    {
        if (this.position >= buffer.getLength())
            return -1;
        else
        {
            // Copies the smaller of what is left and what was asked for; with 10 bytes, position 8
            // and size 5 it copies 2, and the next call returns -1.
            int actualSize = Math.min(buffer.getLength() - this.position, size);
            
            // When the slice is only part of its backing array, toArray copies it on every call.
            System.arraycopy(buffer.toArray(), this.position, data, position, actualSize);

            this.position += actualSize;

            return actualSize;
        }
    }

    @Override
    public byte[] readAll()
    {
        return buffer.toArray();
    }

    public int size()
    {
        return buffer.getLength();
    }
}
