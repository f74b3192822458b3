/*
 * Returns at most length bytes of a file, starting at start. The constructor seeks a
 * RandomAccessFile to start, and remaining caps each read and shrinks by the bytes actually
 * returned.
 */
package com.ixdaria.afc.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads a chunk of data (specified by a range) from a file.
 */
public class RangeInputStream extends InputStream
{
	private InputStream wrapped;
	private long start;
	private long remaining;
	private RandomAccessFile file;
	private long consumed = 0;

	public RangeInputStream(File f, long start,	long length)
	throws IOException
	{
		wrapped = null;
		this.file = new RandomAccessFile(f, "r");
		this.start = start;
		this.remaining = length;
		file.seek(start);
	}

	public int read()
	throws IOException
	{
		byte data[] = new byte[1];
		if (read(data, 0, 1) == -1)
			return -1;
		else
			return data[0] & 0xff;
	}

	public int read(byte data[])
	throws IOException
	{
		return read(data, 0, data.length);
	}

	public int read(byte data[], int offset, int length)
	throws IOException
	{
		// Once remaining reaches zero, and also for a zero-length request, the result is -1.
		// Example: with 50 bytes remaining, a request for 80 reads at most 50.
		length = (int)Math.min(remaining, length);
		if (length == 0)
			return -1;

		if (wrapped != null)
		{
			while (start > 0)
			{
				byte b[] = new byte[2048];
				int read = wrapped.read(b, 0, (int)Math.min(start, b.length));
				if (read == -1)
					return -1;
				start -= read;
			}
			length = wrapped.read(data, offset, length);
			if (length == -1)
				return -1;
			remaining -= length;
			consumed += length;
			return length;
		}
		else
		{
			// The file may return fewer bytes than asked, or -1 if it ends before the range does.
			length = file.read(data, offset, length);
			if (length == -1)
				return -1;
			remaining -= length;
			return length;
		}
	}

	public void close()
	throws IOException
	{
		if (wrapped != null)
			wrapped.close();
		else
			file.close();
	}

	/**
	 * Without a wrapped stream reset always fails, consistent with markSupported returning false.
	 */
	public void reset()
	throws IOException
	{
		if (wrapped != null)
			wrapped.reset();
		else
			throw new IOException("[RangeInputStream.reset()] reset() not supported");
	}

	public boolean markSupported()
	{
		if (wrapped != null)
			return wrapped.markSupported();
		else
			return false;
	}

}
