/*
 * Exposes a virtual disk as an InputStream and a SeekableStream. seek stores a position under a
 * shared lock, and each read passes that position, the caller's buffer and this stream to
 * source.readData while holding the same lock. close closes the source and then the stream,
 * rethrowing any failure unchecked, and subclasses supply isAvailable.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.io.SeekableStream;

import java.io.IOException;
import java.io.InputStream;

public abstract class VirtualDiskInputStream extends InputStream implements SeekableStream
{
    private Object lock;

    private DeltaFileMerger source;

    private long position;

    private byte[] singleByte;

    @Override
    public void close()
    {
        try {
            synchronized (lock) {
                try {
                    source.close2();
                }
                finally {
                    super.close();
                }
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public long length()
    {
        return source.getDiskSize();
    }

    @Override
    public void seek(long newPosition)
    {
        synchronized (lock) {
            position = newPosition;
        }
    }

    @Override
    public int read() throws IOException
    {
        if (singleByte == null) {
            singleByte = new byte[1];
        }
        // Reuses the one-byte buffer to read a single byte.
        int bytesRead = read(singleByte, 0, 1);
        if (bytesRead < 0) {
            return -1;
        }
        // Masking gives 0 to 255, so a byte of all ones is not mistaken for the -1 end marker.
        return singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] data, int offset, int numBytes) throws IOException
    {
        synchronized (lock) {
            return source.readData(position, numBytes, data, offset, this);
        }
    }

    protected abstract boolean isAvailable();

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Generics are erased, so this cast never fails and a checked exception escapes without
        // being declared; the return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
