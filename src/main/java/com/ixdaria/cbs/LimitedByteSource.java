/*
 * Reads at most limit bytes from a BinaryReader and then reports end of data with -1, leaving the
 * rest of the reader unread.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public class LimitedByteSource extends ByteSource
{
    private BinaryReader source;
    private int limit;
    private int remaining;

    public LimitedByteSource(BinaryReader source, int limit)
    {
        this.source = source;
        this.limit = limit;
        this.remaining = limit;
    }

    @Override
    public int read(byte[] data, int position, int count) throws IOException
    {
        if (remaining <= 0)
            return -1;
        else
        {
            // Never asks for more than is left: with limit 10 and a 65536-byte chunk, the first
            // call requests 10; if 6 arrive, remaining becomes 4 and the next call requests 4.
            int bytesToRead = remaining < count ? remaining : count;
            int bytesRead = source.read(data, position, bytesToRead);

            // A zero or negative result from the source is passed back without changing remaining.
            if (bytesRead > 0)
                remaining -= bytesRead;

            return bytesRead;
        }
    }

    @Override
    public byte[] readAll() throws IOException
    {
        com.ixdaria.afc.adt.ByteBuilder buffer = new com.ixdaria.afc.adt.ByteBuilder();
        byte[] chunk = new byte[65536];
        int bytesRead;

        while ((bytesRead = read(chunk, 0, chunk.length)) != -1)
            buffer.append(chunk, 0, bytesRead);

        return buffer.toByteArray();
    }
}
