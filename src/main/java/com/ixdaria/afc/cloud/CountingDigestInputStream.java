/*
 * Wraps a DigestInputStream and adds a running count of the bytes read, so one pass over a stream
 * yields both a digest and a byte total.
 */
package com.ixdaria.afc.cloud;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

/**
 * Digest input stream: bytes read through it also update the given MessageDigest.
 */
public class CountingDigestInputStream extends DigestInputStream
{
	private long count;

	public CountingDigestInputStream(InputStream stream, MessageDigest digest)
	{
		super(stream, digest);
	}

	public long getCount()
	{
		return count;
	}

	@Override
	public int read() throws IOException
	{
		int b = super.read();
		// -1 means end of stream, so it is not counted.
		if (b != -1)
			count++;
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = super.read(b, off, len);
		// n is -1 at end of stream and can be 0 when len is 0, so only positive results add to
		// count.
		if (n > 0)
			count += n;
		return n;
	}
}
