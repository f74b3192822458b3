/*
 * Produces a fixed number of zero bytes and tracks the read position. It returns -1 once length
 * bytes have been read or skipped.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Arrays;

public class ZeroInputStream extends InputStream implements PositionedStream {
    private long position = 0;
    private long length;

    public ZeroInputStream(long length) {
        this.length = length;
    }
    
    public void close() {
    }
    
    public int read() {
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1)
            return -1;
        return b[0] & 0xff;
    }

    public int read(byte b[], int off, int len) {
        if (position >= length)
            return -1;

        long remaining = length - position;
        // For example, length 10, position 8 and len 5 give a count of 2, and the next read
        // returns -1.
        int count = remaining > len ? len : (int)remaining;
        Arrays.fill(b, off, off + count, (byte) 0);
        position += count;

        return count;
    }

    public long skip(long n) {
        if (n > 0) {
            long remaining = length - position;
            // Skips at most the remaining bytes; an n of zero or less skips nothing.
            long count = remaining > n ? n : remaining;
            position += count;
            return count;
        }

        return 0;
    }

    @Override
    public long getPosition() {
        return position;
    }
}
