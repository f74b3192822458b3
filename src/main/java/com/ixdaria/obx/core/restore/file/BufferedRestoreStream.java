package com.ixdaria.obx.core.restore.file;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered stream over the source stream of a file being restored (written from its callers in
 * FileRestorer2, FileRestoreProgress and ifdv3.AbstractRestoreManager). It keeps the source stream
 * reachable, so callers can attach listeners to it or read its own compressed count, and counts
 * the bytes taken from the source, which is the compressed size when the source does not report
 * one itself.
 */
public class BufferedRestoreStream extends BufferedInputStream
{
	private final InputStream source;
	private long sourceBytesRead = 0;

	public BufferedRestoreStream(InputStream source)
	{
		super(null);
		this.source = source;
		this.in = new FilterInputStream(source)
		{
			@Override
			public int read() throws IOException
			{
				int b = super.read();
				if (b >= 0) sourceBytesRead++;
				return b;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException
			{
				int n = super.read(b, off, len);
				if (n > 0) sourceBytesRead += n;
				return n;
			}

			@Override
			public long skip(long n) throws IOException
			{
				long s = super.skip(n);
				if (s > 0) sourceBytesRead += s;
				return s;
			}
		};
	}

	/** The stream this one reads from. */
	public InputStream getSourceStream()
	{
		return source;
	}

	/** Same as getSourceStream. */
	public InputStream getInnerStream()
	{
		return source;
	}

	/** Bytes taken from the source stream so far. */
	public long getCompressedSize()
	{
		return sourceBytesRead;
	}
}
