/*
 * Computes count by reading the stream to its end in 64 KiB chunks and summing the sizes, so
 * counting consumes the data that read returns.
 */
package com.ixdaria.cbs;

import java.io.IOException;

public abstract class SizedInputStream extends ByteReader implements CountSource
{
    @Override
    public int count() throws IOException
    {
        int fullSize = 0;
        int bytesRead;
        byte[] chunk = new byte[65536];

        while ((bytesRead = read(chunk, 0, chunk.length)) != -1)
            fullSize += bytesRead;

        return fullSize;
    }
}
