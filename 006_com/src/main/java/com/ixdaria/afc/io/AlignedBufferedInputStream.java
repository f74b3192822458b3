package com.ixdaria.afc.io;

import com.ixdaria.afc.util.WindowsFileOpener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads through a direct buffer whose data starts on an alignBytes boundary, as unbuffered disk IO
 * requires. The wrapped stream must be a BackupInputStream.
 */
class AlignedBufferedInputStream
extends FilterInputStream
{
	private ByteBuffer buf;

	private int bufferSize, alignOffset;
	/**
	 * The valid data in the buffer.
	 */
	private int filled = 0;
	/**
	 * How much of the buffer has been read since it was filled.
	 */
	private int consumed = 0;

	/**
	 * Creates an <code>AlignedBufferedInputStream</code>
	 * with the specified buffer size,
	 * backed by a direct buffer <code>buf</code> aligned for unbuffered disk IO.
	 * @param in the underlying input stream.
	 * @param size the buffer size.
	 * @param alignBytes alignment bytes of sector size requirement for direct unbuffered disk IO.
	 * @exception IllegalArgumentException if size <= 0.
	 */
	public AlignedBufferedInputStream(InputStream in, int size, int alignBytes)
	{
		super(in);

		if (size <= 0)
			throw new IllegalArgumentException("Buffer size <= 0");
		bufferSize = size;

		// The extra alignBytes leave room to slide the start forward to an aligned address.
		buf = ByteBuffer.allocateDirect( size + alignBytes);

		long ptr = WindowsFileOpener.GetDirectBufferAddress(buf);
		// Offset from the buffer start to the next aligned address. With address 0x1003 and 512
		// alignment, the offset is 509; with an already aligned address it is 0. alignBytes must
		// be a power of two.
		alignOffset =  alignBytes - (int)(ptr - (ptr & ~(alignBytes - 1L))) & (alignBytes - 1);
	}

	/**
	 * Reads the next byte of data from this buffered input stream. If
	 * no byte is available because the end of the stream has been
	 * reached, the value <code>-1</code> is returned. This method
	 * blocks until input data is available, the end of the stream is
	 * detected, or an exception is thrown.
	 * @return     the next byte of data, or <code>-1</code> if the end of the
	 *			 stream is reached.
	 * @exception  IOException  if an I/O error occurs.
	 */
	public int read() throws IOException
	{
		byte[] buffer = new byte[1];
		if (read(buffer, 0, 1) == -1)
			return -1; // EOS
		else
			return buffer[0] & 0xff;
	}

	/**
	 * Read bytes into a portion of an array, reading from the underlying
	 * stream if necessary.
	 */
	public int read(byte b[], int off, int len) throws IOException
	{
		ensureOpen();
		// The OR is negative if any term is negative, which also catches an int overflow of off +
		// len.
		if ((off | len | (off + len) | (b.length - (off + len))) < 0)
		{
			throw new IndexOutOfBoundsException();
		}
		else if (len == 0)
		{
			return 0;
		}

		int n = 0;
		for (;;)
		{
			int nread = readBuffered(b, off + n, len - n);
			// Returns what was gathered so far; -1 is returned only when nothing was read.
			if (nread <= 0)
				return (n == 0) ? nread : n;
			n += nread;
			if (n >= len)
				return n;
		}
	}

	/**
	 * Not supported; always throws a <code>RuntimeException</code>.
	 */
	public long skip(long n)
	{
		throw new RuntimeException("[AlignedBufferedInputStream.skip] skip() not supported");
	}

	/**
	 * Returns the number of bytes that can be read (or skipped over) from
	 * this input stream without blocking by the next caller of a method for
	 * this input stream.  The next caller might be the same thread or or another thread.
	 *
	 * @return	 the number of bytes that can be read from this input stream without blocking.
	 */
	public int available() throws IOException
	{
		ensureOpen();
		// Counts the bytes still buffered plus what the underlying stream reports.
		return filled - consumed + in.available();
	}

	/**
	 * Not supported; always throws a <code>RuntimeException</code>.
	 * @param   readlimit   the maximum limit of bytes that can be read before
	 *						  the mark position becomes invalid.
	 */
	public void mark(int readlimit)
	{
		throw new RuntimeException("[AlignedBufferedInputStream.mark] mark() not supported");
	}

	/**
	 * Not supported.
	 * @exception IOException  always, since the stream does not
	 *			support reset()
	 */
	public void reset() throws IOException
	{
		throw new IOException("[AlignedBufferedInputStream.reset] reset() not supported");
	}

	/**
	 * Tests if this <code>InputStream</code> supports
	 * <code>mark</code> and
	 * <code>reset</code>.
	 */
	public boolean markSupported()
	{
		return false;
	}

	/**
	 * Closes this input stream and releases any system resources
	 * associated with the stream.
	 * Once the stream has been closed, further read() or available()
	 * invocations will throw an IOException.
	 * Closing a previously closed stream has no effect.
	 */
	public void close() throws IOException
	{
		if (in == null)
			return;

		super.close();
		in = null;
		// Dropping the buffer lets the direct memory be reclaimed; in being null marks the stream
		// closed.
		buf = null;
	}

	private int readBuffered(byte[] b, int offset, int len)
	{
		int leftover = filled - consumed;
		// The buffer is refilled only once every filled byte has been consumed.
		if (leftover <= 0)
		{
			int read;
			BackupInputStream fis = (BackupInputStream)in;

			// Rewinds the position so the following get calls start at the aligned fill point.
			buf.position(alignOffset);
			// Always asks for a full bufferSize, however little the caller wants; the extra bytes
			// are served from the buffer later.
			read = fis.readInto(buf, alignOffset, bufferSize);

			if (read == -1)
				return -1;
			else
			{
				// Only return the amount of data asked for
				int consume = Math.min(read, len);
				buf.get(b, offset, consume);
				// The whole read is kept as filled, so leftover bytes are returned on later calls.
				filled  = read;
				consumed = consume;
				return consume;
			}
		}
		else
		{
			// Consume only what the remaining buffer contains
			int consume = Math.min(leftover, len);
			buf.get(b, offset, consume);
			consumed += consume;
			return consume;
		}
	}

	/** Check to make sure that underlying input stream has not been nulled out
	 * due to close; if it has, an IOException is thrown
	 */
	private void ensureOpen()
	throws IOException
	{
		if (in == null)
			throw new IOException("[AlignedBufferedInputStream.ensureOpen] InputStream has been closed already");
	}

}
