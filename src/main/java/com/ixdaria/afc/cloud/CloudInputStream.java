package com.ixdaria.afc.cloud;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream read from a storage that reports the bytes read to the storage's CloudOptions
 * (addReadBytes), as 007's CountingInputStream reports them to its CloudEvent. The expected
 * length (-1 when unknown) is only kept for the caller.
 */
public class CloudInputStream extends FilterInputStream
{
	private final CloudOptions options;
	private final long expectedLength;

	public CloudInputStream(InputStream in, CloudOptions options)
	{
		this(in, options, -1L);
	}

	public CloudInputStream(InputStream in, CloudOptions options, long expectedLength)
	{
		super(in);
		this.options = options;
		this.expectedLength = expectedLength;
	}

	@Override
	public int read() throws IOException
	{
		// The single-byte read goes through the array read so that it is counted too.
		byte[] buf = new byte[1];
		if (read(buf, 0, 1) == -1)
			return -1;
		return buf[0] & 0xFF;
	}

	@Override
	public int read(byte[] buf) throws IOException
	{
		return read(buf, 0, buf.length);
	}

	@Override
	public int read(byte[] buf, int offset, int length) throws IOException
	{
		int bytesRead = in.read(buf, offset, length);
		if (bytesRead > 0 && options != null)
			options.addReadBytes(bytesRead);
		return bytesRead;
	}

	public long getExpectedLength()
	{
		return expectedLength;
	}
}
