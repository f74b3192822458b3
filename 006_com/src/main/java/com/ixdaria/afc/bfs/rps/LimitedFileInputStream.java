/*
 * Reads a file but reports end of stream once a byte budget is used up, counting remaining down on
 * every read and skip.
 */
package com.ixdaria.afc.bfs.rps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * File input stream that stops reading after a given number of bytes.
 */
public class LimitedFileInputStream extends FileInputStream
{
	/**
	 * Bytes still allowed; a zero or negative limit makes the first read return -1.
	 */
	private long remaining;

	public LimitedFileInputStream(File file, long limit) throws FileNotFoundException
	{
		super(file);
		remaining = limit;
	}
	
	@Override
	public int read() throws IOException
	{
		if (remaining <=0) return -1;
		int value = super.read();
		if (value != -1) remaining--;
		return value;
	}

	@Override
	public long skip(long n) throws IOException
	{
		if (remaining <= 0) return 0;
		long skipped = super.skip(Math.min(remaining, n));
		remaining -= skipped;
		return skipped;
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int length) throws IOException
	{
		if (remaining <= 0) return -1;
		
		if (remaining < length)
		{
			// remaining is below an int length here, so the cast cannot overflow; with 10 bytes
			// left, a 4096-byte request reads at most 10.
			length = (int) remaining;
		}		
		int count = super.read(b, off, length);
		if (count > 0) remaining -= count;
		return count;
	}	
}
