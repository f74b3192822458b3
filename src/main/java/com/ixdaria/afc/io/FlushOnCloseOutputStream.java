package com.ixdaria.afc.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffered output stream that flushes the buffered data before closing the
 * underlying stream, which is closed even if the flush fails.
 *
 */
public class FlushOnCloseOutputStream
    extends BufferedOutputStream
{
    public FlushOnCloseOutputStream(OutputStream output)
    {
        super(output);
    }

    public FlushOnCloseOutputStream(OutputStream output, int buffer)
    {
        super(output, buffer);
    }

    @Override
    public void close() throws IOException
    {
        // The buffer is flushed first so buffered bytes reach the target before it closes.
        try {
            this.flush();
        }
        finally{
            // Runs even when the flush throws, so the target stream is always released.
            out.close();
        }
    }
}
