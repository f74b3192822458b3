/*
 * Reads a file of the log file system through either a plain or a buffered file input stream.
 * Single-byte and array reads all go through the three-argument read, which passes straight to the
 * wrapped stream. skip reads into a scratch buffer instead of delegating to the wrapped stream.
 * close runs its work only the first time because of the closed flag.
 */
package com.ixdaria.cbs;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream reading a file of the log file system.
 */
public class FileReadStream extends InputStream implements IoDebugFlags
{
    private boolean closed = false;
    private InputStream stream = null; // open file

    FileReadStream(LogFileSystem store, String path) throws FileNotFoundException
    {
        stream = new FileInputStream(path);
    }

    FileReadStream(LogFileSystem store, String path, int bufferSize) throws FileNotFoundException
    {
        // bufferSize is an exponent, so the buffer holds 2 to that power bytes; for example, 16
        // gives 65536.
        stream = new BufferedInputStream(new FileInputStream(path), 1 << bufferSize);
    }

    public int read() throws IOException
    {
        byte[] buf = new byte[1];
        if (read(buf, 0, 1) == -1) return -1;
        // Masking maps the signed byte to 0..255, so a 0xFF byte is returned as 255 and not
        // mistaken for the end-of-stream value -1.
        return buf[0] & 0xff;
    }

    public int read(byte b[]) throws IOException
    {
        return read(b, 0, b.length);
    }

    public int read(byte b[], int off, int len) throws IOException
    {
        return stream.read(b, off, len);
    }

    public long skip(long n) throws IOException
    {
        final int CHUNKSIZE = 1536; // The skip buffer
        byte[] junk = new byte[CHUNKSIZE];
        long count = 0L;
        do
        {
            long len = n - count;
            if (len > CHUNKSIZE) len = CHUNKSIZE;
            // Each pass reads at most 1536 bytes. At end of stream the partial count is returned,
            // so skip(5000) on 3000 remaining bytes returns 3000.
            int nr = read(junk, 0, (int) len);
            if (nr == -1) return count;
            count += nr;
        }
        while (count != n);

        return count;
    }

    public void close() throws IOException
    {
        if (closed) return;

        try
        {
            if (stream != null) stream.close();
        }
        finally
        {
            // This is set in finally, so a failed close still marks the stream closed and later
            // calls return at once.
            closed = true;
        }
    }
}
