/*
 * Counts the bytes read from one ranged download chunk and, on close, adds that count to the
 * shared ChunkEnumeration offset. A count below 5242880 clears hasMore, so the enumeration asks
 * for no further chunk.
 */
package com.ixdaria.gsuite;

import java.io.IOException;
import java.io.InputStream;

class ChunkInputStream extends com.ixdaria.afc.io.WrappedInputStream
{
    final com.ixdaria.afc.io.CountingInputStream counter;
    final ChunkEnumeration enumeration;

    ChunkInputStream(ChunkEnumeration enumeration, InputStream is, com.ixdaria.afc.io.CountingInputStream counter)
    {
        super(is);

        this.enumeration = enumeration;
        this.counter = counter;
    }

    @Override
    public void close() throws IOException
    {
        // The offset moves only here. The next range therefore starts where this chunk's reads
        // stopped, and a chunk must be closed before the next one is requested.
        long chunkLength = counter.getCount();
        enumeration.offset += chunkLength;

        // a chunk shorter than the requested range means the end of the file was reached
        if (chunkLength < 5242880L)
        {
            enumeration.hasMore = false;
        }

        in.close();
    }
}
