/*
 * Wraps a generator's content stream so that reaching end of stream sets the generator's
 * fullyConsumed flag, and closing the stream throws FileNotConsumedException while that flag is
 * still false, reporting the bytes read against the generator's totalSize.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.CountingInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Marks the generator's content stream as fully consumed once end of stream is reached, and fails on close otherwise.
 */
class ConsumeCheckStream extends CountingInputStream
{
    final DeltaFileGenerator generator;

    ConsumeCheckStream(DeltaFileGenerator generator, InputStream is)
    {
        super(is);
        this.generator = generator;
    }

    @Override
    public int read() throws IOException
    {
        int n = super.read();
        // A -1 from either read overload is the only end-of-stream signal; partial reads leave the
        // flag unchanged.
        if (n == -1)
        {
            generator.fullyConsumed = true;
        }

        return n;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException
    {
        int n = super.read(buffer, off, len);
        if (n == -1)
        {
            generator.fullyConsumed = true;
        }

        return n;
    }

    @Override
    public void close() throws IOException
    {
        // The underlying stream is closed before the check, so it is released even when the
        // exception follows; a null flag skips the check.
        super.close();
        if (generator.fullyConsumed != null && !generator.fullyConsumed)
        {
            throw new FileNotConsumedException(generator, "File \"" + generator.getName() + "\" is not completely consumed. Expected=" + generator.totalSize + " Actual=" + getCount());
        }
    }
}
