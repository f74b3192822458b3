/*
 * Passes every RandomAccessInput call to a delegate. Only bulk reads are measured, adding bytes
 * read and elapsed nanoseconds to the counters inherited from MeasuredInput.
 */
package com.ixdaria.afc.io;

import java.io.IOException;

public class TimedSeekableInput extends MeasuredInput implements RandomAccessInput
{
	private final RandomAccessInput delegate;

	public TimedSeekableInput(RandomAccessInput delegate, long idx)
	{
		super(idx);
		this.delegate = delegate;
	}

	public long getFileSize()
	{
		return delegate.getFileSize();
	}

	/**
	 * Seek, size and pointer calls are passed through untimed.
	 */
	public void seek(long position)
	{
		delegate.seek(position);
	}

	public long getFilePointer() throws IOException
	{
		return delegate.getFilePointer();
	}

	public int read() throws IOException
	{
		byte[] b = new byte[1];
		return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
	}

	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		long start = System.nanoTime();
		int read = delegate.read(buffer, offset, length);
		long end = System.nanoTime();
		// End of stream or a zero-byte read adds no bytes, but its time still counts.
		if (read > 0)
		{
			bytesRead += read;
		}
		readNanos += (end - start);
		return read;
	}

	public void close()
	{
		delegate.close();
	}
}
