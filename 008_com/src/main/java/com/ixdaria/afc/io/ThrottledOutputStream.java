/*
 * Slows writes to the rate a ThrottleSetting allows for direction 1. Large writes are split into
 * slices of at most 8192 bytes, and filter is called after each slice so the throttle can block
 * between them. Flush and close pass straight through.
 */
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.OutputStream;

public class ThrottledOutputStream extends OutputStream
{
	private final static int BUF_SIZE = 8192;

	private ThrottleSetting throttle;
	private OutputStream out; // wrapped output stream

	/**
	 *
	 * @param out wrapped output stream
	 */
	public ThrottledOutputStream(OutputStream out, ThrottleSetting throttle)
	{
		this.out = out;
		this.throttle = throttle;
	}

	public void write(int b) throws IOException
	{
		byte[] data = new byte[1];
		data[0] = (byte) b;

		write(data, 0, data.length);
	}

	public void write(byte[] data) throws IOException
	{
		write(data, 0, data.length);
	}

	// throttled write()
	public void write(byte[] data, int start, int length) throws IOException
	{
		if (length <= 0)
		{
			return;
		}

		// When direction 1 has no limit, the whole array is written in one call.
		if (throttle.isThrottled((byte) 1) == false)
		{
			out.write(data, start, length);
			return;
		}

		int remaining = length;
		// For example, 20000 bytes are written as 8192, 8192 and 3616. Each slice is accounted
		// only after it has been written.
		while (true)
		{
			int allowSize = Math.min(remaining, BUF_SIZE);
			out.write(data, start, allowSize);
			throttle.filter((byte) 1, allowSize);
			// The loop ends once the last slice covers all the remaining bytes.
			if (allowSize == remaining)
			{
				return; // all data written
			}
			start += allowSize;
			remaining -= allowSize;
		}
	}

	public void flush() throws IOException
	{
		out.flush();
	}

	public void close() throws IOException
	{
		out.close();
	}
}
