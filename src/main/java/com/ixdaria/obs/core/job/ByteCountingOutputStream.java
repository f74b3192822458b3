package com.ixdaria.obs.core.job;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps an output stream and adds to count after each array write passes through to the wrapped
 * stream.
 */
public class ByteCountingOutputStream
	extends FilterOutputStream
{
	private long count = 0;

	public ByteCountingOutputStream(OutputStream out)
	{
		super(out);
		count = 0;
	}

	public void write(byte[] b, int off, int len)
		throws IOException
	{
		super.write(b, off, len);
		count += len;
	}

	public void write(byte[] b)
		throws IOException
	{
		super.write(b);
		count += b.length;
	}
}
