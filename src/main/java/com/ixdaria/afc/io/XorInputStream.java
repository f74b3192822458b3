package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A <code>XorInputStream</code> contains
 * some other input stream, which it uses as
 * a basic source of data, XOR-ing the data that it
 * passes along with a rolling key.
 * 
 * @see java.io.FilterInputStream
 * @see java.io.InputStream
 */
public class XorInputStream extends FilterInputStream {
    /**
     * Incremented after every decoded byte, wrapping after 256. Bytes must therefore be decoded
     * exactly once and in stream order.
     */
    private byte xorKey = (byte) 0xaa;

    /**
     * Constructs a new <code>XorInputStream</code> 
     * on the specified <code>InputStream</code>.
     * 
     * @param	in the input stream to read from
     */
    public XorInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1) {
            return -1;
        } else {
            return ((int) b[0] & 0xff);
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int nread = super.read(b, off, len);
        // At end of stream nread is -1, the loop does not run, and the key does not move.
        xorDecode(b, off, nread);
        return nread;
    }

    private void xorDecode(byte[] cipherText, int offset, int length) {
        if (cipherText == null) return;

        for (int i = 0, j = offset; i < length && j < cipherText.length; i++, j++)
            cipherText[j] = (byte) (cipherText[j] ^ xorKey++);
    }

    /**
     * Skipped bytes are read and decoded so the key stays in step. Reads go in chunks of at most
     * 32 KiB, and fewer than n bytes are reported if input ends.
     */
    @Override
    public long skip(long n) throws IOException {
        long toSkip = n;
        while (toSkip > 0) {
            int numSkipped = (int) Math.min(0x8000, toSkip);
            byte[] skip = new byte[numSkipped];
            int numRead = this.read(skip, 0, numSkipped);
            if (numRead == -1) {
                break;
            }
            toSkip -= numRead;
        }
        return n - toSkip;
    }
}
