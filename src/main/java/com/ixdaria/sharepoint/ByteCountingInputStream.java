/*
 * Wraps an input stream and counts the bytes handed out by read. The array reads and the
 * single-byte read all go through the three-argument read, which adds each non-negative result to
 * bytesRead; when checkedStream is set, reads go through it instead of the wrapped stream.
 */
package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CheckedInputStream;

public class ByteCountingInputStream extends FilterInputStream {
    private long bytesRead = 0L;
    private CheckedInputStream checkedStream = null;

    public ByteCountingInputStream(InputStream pIn) {
        super(pIn);
    }

    @Override
    public int read(byte[] pBuffer, int pOffset, int pLength) throws IOException {
        int n = checkedStream == null ? super.read(pBuffer, pOffset, pLength) : checkedStream.read(pBuffer, pOffset, pLength);
        if (n != -1) {
            bytesRead += n;
        }

        return n;
    }

    @Override
    public int read(byte[] pBuffer) throws IOException {
        return this.read(pBuffer, 0, pBuffer.length);
    }

    @Override
    public int read() throws IOException {
        byte buffer[] = new byte[1];
        if (read(buffer, 0, 1) == -1) {
            return -1;
        } else {
            // Masking gives 0 to 255, so a 0xFF byte is not mistaken for end of stream (-1).
            return buffer[0] & 0xFF;
        }
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public InputStream getWrappedStream() {
        return this.in;
    }
}
