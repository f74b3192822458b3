/*
 * Slows reads to the rate a shared ThrottleSetting allows for the direction from getDirection.
 * When that direction is throttled, reads go in slices of at most 8192 bytes, and filter is called
 * after each slice so the setting can block the thread. Skip is done by reading, so skipped bytes
 * are throttled too.
 */
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ThrottledInputStream extends FilterInputStream
{
	private final static int BUF_SIZE = 8192;

	private ThrottleSetting throttle;

	/**
	 *
	 * @param in wrapped input stream
	 */
	public ThrottledInputStream(InputStream in, ThrottleSetting throttle)
	{
		super(in);
		this.throttle = throttle;
	}

	public int read() throws IOException
	{
		byte[] chunk = new byte[1];
		int len = read(chunk, 0, 1);
		if (len == -1)
		{
			return -1;
		}

		return chunk[0] & 0xFF;
	}

	public int read(byte[] d) throws IOException
	{
		return read(d, 0, d.length);
	}

	// throttled read()
	public int read(byte[] data, int start, int length) throws IOException
	{
		// A zero-length request or an unthrottled direction goes straight to the wrapped stream
		// with no slicing.
		if (length == 0 || throttle.isThrottled(getDirection()) == false)
		{
			return super.read(data, start, length);
		}

		int totalSize = 0;
		int remaining = length;

		// Unlike a plain read, this loop keeps going until the whole request is filled or the
		// stream ends. For example, 20000 bytes whose slices come back full are read as 8192, 8192
		// and 3616.
		while (remaining != 0)
		{
			int allowSize = Math.min(remaining, BUF_SIZE);
			int readSize = super.read(data, start, allowSize);
			if (readSize == -1)
			{
				break;
			}
			throttle.filter(getDirection(), readSize);

			start += readSize;
			remaining -= readSize;
			totalSize += readSize;
		}

		// Returns -1 only when end of stream came before any byte was read; otherwise it returns
		// the partial total.
		return totalSize == 0 ? -1 : totalSize;
	}

	// throttled skip()
	public long skip(long len) throws IOException
	{
		int SKIP_BUFSIZE = 4096;

		if (len <= 0)
		{
			return 0;
		}
		long remaining = len;

		byte[] skipBuffer = new byte[(int) Math.min(SKIP_BUFSIZE, len)];

		while (remaining > 0)
		{
			long nr = read(skipBuffer, 0, (int) Math.min(skipBuffer.length, remaining));
			if (nr < 0)
			{
				break;
			}
			remaining -= nr;
		}

		long skipped = len - remaining;
		return skipped;
	}

	/**
	 * Direction 0 is passed to the throttle; a subclass can override this to account against
	 * another direction.
	 */
	public byte getDirection()
	{
		return 0;
	}
}
