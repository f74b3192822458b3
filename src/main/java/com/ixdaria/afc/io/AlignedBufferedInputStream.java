package com.ixdaria.afc.io;

import com.ixdaria.ani.util.WindowsUtil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A <code>BufferedInputStream</code> aligned to a given alignment size.
 * When opening raw disk access, by setting the alignment to the sector size,
 * we are able to control the size of each read operation (disk IO operation)
 * to the multiples of the sector size.
 */
class AlignedBufferedInputStream extends FilterInputStream
{

    /**
     * Data buffer.
     */
    private ByteBuffer buffer;

    /**
     * Buffer size (excluding alignment bytes).
     */
    private int bufferSize;

    /**
     * Aligned buffer offset. Must be less than the alignment size.
     */
    private int alignOffset;

    /**
     * Number of bytes read into the buffer.
     */
    private int bufferCount = 0;

    /**
     * Position to read from the buffer.
     */
    private int bufferPos = 0;

    /**
     * Constructor.
     * @param inp InputStream to be wrapped.
     * @param bufferSize Buffer size to use for the buffered input.
     * @param alignment Offset alignment to use for direct IO. Must be a power of 2.
     */
    public AlignedBufferedInputStream(InputStream inp, int bufferSize, int alignment)
    {
        super(inp);

        if (bufferSize <= 0)
        {
            throw new IllegalArgumentException("Buffer size <= 0");
        }
        this.bufferSize = bufferSize;
        // The extra alignment bytes let the data start move forward to an aligned address and
        // still hold bufferSize bytes.
        buffer = ByteBuffer.allocateDirect(bufferSize + alignment); // Reserve extra space for alignment

        long lAddress = WindowsUtil.GetDirectBufferAddress(buffer);
        // Distance from the buffer address up to the next multiple of alignment, 0 when already
        // aligned. Alignment 512, address 4660: 4660 & ~511 = 4608, (512 - 52) & 511 = 460, and
        // 4660 + 460 = 5120. Needs alignment to be a power of two.
        alignOffset = (alignment - (int) (lAddress - (lAddress & ~(alignment - 1L)))) & (alignment - 1);
    }

    /**
     * Read one byte from this input stream.
     * @return The byte read, or -1 if the end of the stream is reached.
     * @throws IOException on read error.
     */
    @Override
    public int read() throws IOException
    {
        byte[] b = new byte[1];
        if (read(b, 0, 1) == -1)
            return -1;

        return b[0] & 0xFF;
    }

    /**
     * Read into a byte array.
     * @param b Buffer to write into.
     * @param off Offset to write to.
     * @param len Number of bytes to read.
     * @return Number of bytes read, or -1 if end of stream reached.
     * @throws IOException on read error.
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        ensureOpen();
        // The OR is negative if any term is, which catches a negative off or len, an int overflow
        // of off + len, and a range that runs past the end of b.
        if ((off | len | (off + len) | (b.length - (off + len))) < 0)
        {
            throw new IndexOutOfBoundsException();
        }
        else if (len == 0)
        {
            return 0;
        }

        int iRead = fillBuffer(b, off, len);
        // End of stream before any byte was copied returns -1 straight away.
        if (iRead <= 0)
            return iRead;
        // Refill until len is met, so a caller gets a full array while data remains across
        // refills.
        while (iRead < len)
        {
            int iCount = fillBuffer(b, off + iRead, len - iRead);
            // Stopping after a partial fill returns the bytes already copied; the -1 comes on the
            // next call.
            if (iCount <= 0)
                break;

            iRead += iCount;
        }

        return iRead;
    }

    /**
     * Not supported.
     * @param n Number of bytes to skip.
     * @return This method never returns.
     */
    @Override
    public long skip(long n)
    {
        throw new RuntimeException("[AlignedBufferedInputStream.skip] skip() not supported");
    }

    /**
     * Returns the number of bytes left in the inner stream buffer plus
     * the number of bytes currently fetched to the internal aligned buffer.
     * @return Number of bytes until the end of the stream.
     * @throws IOException on stream access error.
     */
    @Override
    public int available() throws IOException
    {
        ensureOpen();
        // Bytes still held in the aligned buffer plus the inner stream's own estimate.
        return bufferCount - bufferPos + in.available();
    }

    /**
     * Not supported.
     * @param readlimit The maximum limit of bytes that can be read before
     *                  the mark position becomes invalid.
     */
    @Override
    public void mark(int readlimit)
    {
        throw new RuntimeException("[AlignedBufferedInputStream.mark] mark() not supported");
    }

    /**
     * Not supported.
     * @throws IOException Always.
     */
    @Override
    public void reset() throws IOException
    {
        throw new IOException("[AlignedBufferedInputStream.reset] reset() not supported");
    }

    /**
     * Mark is not supported.
     * @return false
     */
    @Override
    public boolean markSupported()
    {
        return false;
    }

    /**
     * Close this InputStream. Note that close must be called even when the
     * stream is fully read to free the aligned buffer.
     * @throws IOException on close error.
     */
    @Override
    public void close() throws IOException
    {
        if (in == null)
            return;

        super.close();
        in = null;

        // The direct buffer is released here. Because in is now null, later reads fail in
        // ensureOpen.
        DirectBuffer.free(buffer);
        buffer = null;
    }

    /**
     * Fill data into the internal buffer if there are no more data left.
     * @param b Buffer to write into.
     * @param off Offset to write to.
     * @param len Number of bytes to read.
     * @return Number of bytes read, or -1 if end of stream reached.
     */
    private int fillBuffer(byte[] b, int off, int len)
    {
        int iBytesLeft = bufferCount - bufferPos;
        if (iBytesLeft <= 0)
        {
            // The wrapped stream must be a BackupInputStream, or this cast throws
            // ClassCastException.
            BackupInputStream inFileStream = (BackupInputStream) in;
            // Start at the aligned offset so the following get calls read from the first byte
            // loaded.
            buffer.position(alignOffset);

            // Writes to the internal buffer.
            int iCount = inFileStream.readBuffer(buffer, alignOffset, bufferSize);
            if (iCount == -1)
                return -1;

            // Copies to the output buffer.
            int iLength = Math.min(iCount, len);
            buffer.get(b, off, iLength); // Reads from the buffer.

            bufferCount = iCount;
            // bufferPos counts bytes consumed from the aligned start; the rest stay for later
            // calls.
            bufferPos = iLength;

            return iLength;
        }
        else
        {
            int iLength = Math.min(iBytesLeft, len);
            buffer.get(b, off, iLength);
            bufferPos += iLength;

            return iLength;
        }
    }

    /**
     * Checks if this stream is still open.
     * @throws IOException if this stream has already closed.
     */
    private void ensureOpen() throws IOException {
        if (in == null)
            throw new IOException("[AlignedBufferedInputStream.ensureOpen] InputStream has been closed already");
    }

    /**
     * Gets the inner BackupInputStream.
     * @return a BackupInputStream; never <code>null</code>.
     */
    BackupInputStream getBackupStream()
    {
        return (BackupInputStream) in;
    }

} // End of class AlignedBufferedInputStream
