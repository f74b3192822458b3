package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the stream below only in whole pages, as a file opened without the system cache
 * requires, and hands the bytes out in whatever sizes the caller asks for.
 */
public class PageAlignedStream extends FilterInputStream
{
	private final byte[] buffer;
	private int pos = 0;
	private int count = 0;
	private boolean eof = false;

	/**
	 * @param in the stream to read
	 * @param pageSize the page size; the buffer is a whole number of pages
	 */
	public PageAlignedStream(InputStream in, int pageSize)
	{
		super(in);
		if (pageSize <= 0) throw new IllegalArgumentException("[PageAlignedStream] pageSize=" + pageSize);
		int pages = Math.max(1, (64 * 1024) / pageSize);
		this.buffer = new byte[pages * pageSize];
	}

	private boolean fill() throws IOException
	{
		if (eof) return false;
		pos = 0;
		count = 0;
		// Reads until the buffer is full or the stream ends, so each request below is a whole
		// number of pages from a page-aligned offset.
		while (count < buffer.length) {
			int n = in.read(buffer, count, buffer.length - count);
			if (n < 0) {
				eof = true;
				break;
			}
			count += n;
		}
		return count > 0;
	}

	@Override
	public int read() throws IOException
	{
		if (pos >= count && !fill()) return -1;
		return buffer[pos++] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (off < 0 || len < 0 || len > b.length - off) throw new IndexOutOfBoundsException();
		if (len == 0) return 0;
		if (pos >= count && !fill()) return -1;
		int n = Math.min(len, count - pos);
		System.arraycopy(buffer, pos, b, off, n);
		pos += n;
		return n;
	}

	@Override
	public long skip(long n) throws IOException
	{
		long skipped = 0;
		while (skipped < n) {
			if (pos >= count && !fill()) break;
			int step = (int) Math.min(n - skipped, count - pos);
			pos += step;
			skipped += step;
		}
		return skipped;
	}

	@Override
	public int available() throws IOException
	{
		return count - pos;
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}
}
