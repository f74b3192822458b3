package com.ixdaria.afc.cloud;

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
}
