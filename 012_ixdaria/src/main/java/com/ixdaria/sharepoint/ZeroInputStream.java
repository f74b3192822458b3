/*
 * Stream that reports length bytes without supplying data: reads return counts but never write
 * into the caller's buffer. Example: with length 10, reads of 4 return 4, 4, 2, then -1.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

public class ZeroInputStream extends InputStream implements PositionalStream
{
    private long position = 0, length;

    public ZeroInputStream(long length) {
        super();
        this.length = length;
    }

    @Override
    public void close() {}

    @Override
    public int read() {
        // A fresh array holds 0, so single-byte reads return 0.
        byte[] buf = new byte[1];
        if (read(buf, 0, 1) == -1)
            return -1;
        else
            return (buf[0] & 0xff);
    }

    @Override
    public int read(byte[] buf, int offset, int len) {
        if (position >= length) return -1;
        long rem = length - position;
        int result = (rem > len) ? len : (int) rem;
        position += result;
        return result;
    }

    @Override
    public long skip(long n) {
        // Clamped to the bytes left; an n of 0 or less skips nothing.
        if (n > 0) {
            long rem = length - position;
            long result = (rem > n) ? n : rem;
            position += result;
            return result;
        }
        return 0;
    }

    @Override
    public long getPosition() {
        return position;
    }
}
