package com.ixdaria.obx.core.restore.file.ifdv3.io;

import com.ixdaria.obx.core.restore.file.ifdv3.download.source.PositionalStream;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceStream;

import java.io.InputStream;
import java.util.Arrays;

/**
 * A stream of exactly the given number of zero bytes. The restore test mode (skip read) and a
 * skipped download hand it out in place of the real data, so the rest of the restore runs on a
 * stream of the right length.
 * Written for this build from its callers (007 BakFileSource, V2FileSource, FileRestorer; 008 names
 * SimulatedStream, ZeroFillStream): in no file.
 */
public class BoundedInputStream extends InputStream implements SourceStream, PositionalStream
{
	private final long size;
	private long position = 0L;

	public BoundedInputStream(long size)
	{
		this.size = Math.max(0L, size);
	}

	@Override
	public int read()
	{
		if (position >= size)
		{
			return -1;
		}
		position++;
		return 0;
	}

	@Override
	public int read(byte[] b, int off, int len)
	{
		if (len == 0)
		{
			return 0;
		}
		if (position >= size)
		{
			return -1;
		}
		int n = (int) Math.min(len, size - position);
		Arrays.fill(b, off, off + n, (byte) 0);
		position += n;
		return n;
	}

	@Override
	public long skip(long n)
	{
		if (n <= 0)
		{
			return 0L;
		}
		long k = Math.min(n, size - position);
		position += k;
		return k;
	}

	@Override
	public int available()
	{
		return (int) Math.min(Integer.MAX_VALUE, size - position);
	}

	@Override
	public long getPosition()
	{
		return position;
	}

	@Override
	public void close()
	{
	}
}
