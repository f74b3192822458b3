package com.ixdaria.autoupdate;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The message digest behind StringHelper.digest (MD5 of the JDK).
 */
public class DigestEngine
{
	private final MessageDigest md;

	public DigestEngine()
	{
		try
		{
			md = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public int getDigestLength()
	{
		return md.getDigestLength();
	}

	public void update(byte[] data, int offset, int length)
	{
		md.update(data, offset, length);
	}

	/**
	 * Writes the digest into out from offset and starts a new one.
	 */
	public void finish(byte[] out, int offset)
	{
		byte[] d = md.digest();
		System.arraycopy(d, 0, out, offset, d.length);
	}
}
