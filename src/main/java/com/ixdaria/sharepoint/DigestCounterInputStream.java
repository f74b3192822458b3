/*
 * Counts the bytes read through a DigestInputStream while it updates the digest, so callers get
 * both the digest and the number of bytes read.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class DigestCounterInputStream extends DigestInputStream
{
	private long byteCount;

	/**
	 * Digest updates come from DigestInputStream; getByteCount returns the bytes read so far.
	 */
	public DigestCounterInputStream(InputStream in, MessageDigest digest)
	{
		super(in, digest);
	}

	public long getByteCount()
	{
		return byteCount;
	}

	@Override
	public int read() throws IOException
	{
		int b = super.read();
		if (b != -1)
			byteCount++;
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = super.read(b, off, len);
		// Only positive results are added, so -1 at end of stream never lowers the count.
		if (n > 0)
			byteCount += n;
		return n;
	}
}
