package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class DigestCounterInputStream extends DigestInputStream
{
	private long byteCount;

	/**
	 * Digest updates come from DigestInputStream; getByteCount returns the stored count field.
	 */
	public DigestCounterInputStream(InputStream in, MessageDigest digest)
	{
		super(in, digest);
	}

	public long getByteCount()
	{
		return byteCount;
	}
}
