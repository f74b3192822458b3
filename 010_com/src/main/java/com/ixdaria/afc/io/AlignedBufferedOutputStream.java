package com.ixdaria.afc.io;

import com.ixdaria.afc.util.WindowsUtil;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * A wrapping <code>BufferedOutputStream</code> with its internal buffer
 * aligned to a given offset. The inner stream must be an instance of
 * <code>AlignedOutputSink</code>.
 */
class AlignedBufferedOutputStream extends FilterOutputStream
{

    /**
     * Aligned factor.
     */
    private final int alignment;

    /**
     * Bitmask for alignment.
     */
    private final int alignMask;

    /**
     * Is the output stream closed?
     */
    private boolean closed = false;

    /**
     * Buffer content.
     */
    private ByteBuffer buffer;

    /**
     * Position in the internal buffer.
     */
    private int bufferPos = 0;

    /**
     * Offset inside the buffer for the beginning of the area to write to the sink.
     */
    private int bufferOffset;

    /**
     * Buffer size; minimum 1. Note that internal buffer size may be larger to
     * accommodate alignment requirement.
     */
    private int bufferSize;

    /**
     * Brief constructor.
     * @param out Output stream to be wrapped; must be an instance of <code>AlignedOutputSink</code>
     * @param size Buffer size (number of bytes).
     */
    public AlignedBufferedOutputStream(OutputStream out, int size)
    {
        super(out);

        if (size <= 0)
        {
            throw new IllegalArgumentException("Buffer size <= 0");
        }

        bufferSize = size;
        // Throws ClassCastException unless out is an AlignedOutputSink. The sink's alignment must
        // be a power of two for alignMask to work.
        alignment = ((AlignedOutputSink) out).getAlignment();
        alignMask = alignment - 1;
        buffer = alignBuffer(null);
    }

    /**
     * Allocates a direct and byte buffer to align its internal buffer on the
     * requested byte alignment.
     * @param b Reuses this ByteBuffer if specified; Allocates a new ByteBuffer if NULL.
     * @return A ByteBuffer aligned to the requested alignment size.
     */
    private ByteBuffer alignBuffer(ByteBuffer b)
    {
        ByteBuffer buffer = null;
        
        if (b == null)
            buffer = ByteBuffer.allocateDirect(bufferSize + alignment); // Reserve extra space for alignment
        else
            buffer = b;

        long lAddress = WindowsUtil.GetDirectBufferAddress(buffer);
        long lAlignedAddress = lAddress & ~alignMask;
        // Same rounding as the input side. With alignment 512 and address 4660 the offset is 460,
        // so data starts at 5120.
        bufferOffset = (alignment - (int) (lAddress - lAlignedAddress)) & alignMask;
        // Puts start at the aligned offset, which is where the sink is told the data begins.
        buffer.position(bufferOffset);

        bufferPos = 0;
        
        return buffer;
    }

    /**
     * Writes a single byte.
     * @param b Byte to be written.
     * @throws IOException on write error.
     */
    @Override
    public void write(int b) throws IOException
    {
        byte[] arrByte = new byte[1];
        arrByte[0] = (byte) b;

        write(arrByte);
    }

    /**
     * Writes a byte array.
     * @param b Byte array to be written.
     * @throws IOException on write error.
     */
    @Override
    public void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    /**
     * Writes a byte array.
     * @param b Byte array to be written.
     * @param off Index of the beginning of the area in the byte array to write to the stream.
     * @param len Number of bytes to write.
     * @throws IOException on write error.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        // If there is enough space in the internal buffer, just save into the buffer and return.
        if (bufferPos + len <= bufferSize)
        {
            buffer.put(b, off, len);
            bufferPos += len;
            return;
        }

        // Fill the buffer exactly to bufferSize, flush it, then recurse for the rest. With
        // bufferSize 4096, bufferPos 4000 and len 200: 96 bytes are copied, the buffer is flushed,
        // and the recursive call stores 104.
        int iLength = bufferSize - bufferPos;
        buffer.put(b, off, iLength);
        bufferPos += iLength;
        flushBuffer(); // Flush the buffer only after a fill up.

        write(b, off + iLength, len - iLength);
    }

    /**
     * Closes the output stream; note that the inner stream will be closed as well.
     * @throws IOException on close error.
     */
    @Override
    public void close() throws IOException
    {
        // A second close does nothing.
        if (closed)
            return;

        try
        {
            // The only place bLast is true, so the sink gets the trailing bytes that are not
            // aligned.
            flushBuffer(true);
            super.close();
        }
        catch (IOException exp)
        {
            // After a failure the inner stream is closed directly. If that close also fails, its
            // exception is thrown instead of the original.
            try
            {
                out.close();
            }
            catch (IOException e)
            {
                throw e;
            }

            throw exp;
        }
        finally
        {
            // The buffer is freed and the stream marked closed even when the flush failed.
            DirectBuffer.free(buffer);
            buffer = null;
            closed = true;
        }
    }

    /**
     * Flushes the outstanding bytes into the underlying stream; note that if the bytes
     * that are not aligned to the requested offset alignment will not be flushed. Please
     * use <code>close()</code> to write even the outstanding bytes that are not aligned.
     * @throws IOException on write error.
     */
    @Override
    public void flush() throws IOException
    {
        // Only a buffered count that is a multiple of alignment is written. Any other count stays
        // buffered until a fill-up or close.
        if ((bufferPos & alignMask) != 0)
            return;

        flushBuffer();
    }

    /**
     * Flushes all the data that are aligned into the output stream.
     * @throws IOException on write error.
     */
    private void flushBuffer() throws IOException
    {
        flushBuffer(false);
    }

    /**
     * Flushes all the data that are aligned into the output stream.
     * @param bLast Whether to treat as the last output buffer.
     * @throws IOException on write error.
     */
    private void flushBuffer(boolean bLast) throws IOException
    {
        if (bufferPos > 0)
        {
            // The sink may hand back the same buffer or a different one. A different buffer is
            // realigned and becomes the working buffer.
            ByteBuffer newBuffer = ((AlignedOutputSink) out).writeBuffer(buffer, bufferOffset, bufferPos, bLast);
            if (buffer == newBuffer)
            {
                // Reset buffer.position for reading
                buffer.position(bufferOffset);
                // Only the position and count are reset; the same buffer is reused.
                bufferPos = 0;
            }
            else
            {
                buffer = alignBuffer(newBuffer);
            }
        }
    }

} // End of class AlignedBufferedOutputStream
