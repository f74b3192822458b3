/*
 * Joins the chunk streams from the enumeration into one continuous stream. A RuntimeException
 * whose cause is an IOException is turned back into that IOException, so chunk download failures
 * reach callers as ordinary I/O errors.
 */
package com.ixdaria.gsuite;

import java.io.IOException;
import java.io.SequenceInputStream;
import java.util.Enumeration;

class ChunkSequenceInputStream extends SequenceInputStream
{
    ChunkSequenceInputStream(ContentSource2 source, Enumeration e)
    {
        super(e);
    }

    @Override
    public int read() throws IOException
    {
        // Single-byte reads go through read(byte[], int, int) so they get the same exception
        // unwrapping.
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1) return -1;
        return b[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        try
        {
            return super.read(b, off, len);
        }
        catch (RuntimeException ioe)
        {
            if (ioe.getCause() instanceof IOException)
            {
                throw (IOException) ioe.getCause();
            }
            throw ioe;
        }
    }
}
