/*
 * Input stream wrapper that tracks how many bytes have been read or skipped, for callers that need
 * the current position.
 */
package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream implements PositionalStream
{
    /**
     * Counts from zero at wrap time, however far the wrapped stream had already been read.
     */
    protected long position = 0;

    public CountingInputStream(InputStream in) {
        super(in);
    }
    
    @Override
    public int read(byte[] buf, int offset, int len) throws IOException {
        // -1 at end of stream and 0 leave position unchanged.
        int n = super.read(buf, offset, len);
        if (n > 0) position += n;
        return n;
    }

    @Override
    public int read(byte[] buf) throws IOException {
        // Routed through the counting read so that each byte is counted once.
        return read(buf, 0, buf.length);
    }

    @Override
    public int read() throws IOException {
        // Needed because FilterInputStream.read() reads the wrapped stream directly and would
        // bypass the count.
        byte[] buf = new byte[1];
        if (read(buf, 0, 1) == -1)
            return -1;
        else
            return (buf[0] & 0xff);
    }

    @Override
    public long skip(long n) throws IOException {
        // Adds the amount actually skipped, which can be less than n.
        long result = in.skip(n);
        if (result > 0) position += result;
        return result;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /**
     * PositionalStream's close declares no IOException, so a close failure is thrown unchecked.
     */
    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
