package com.ixdaria.cbs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest CloudFileSystem hashes path names with to make the names of its stored files. Those
 * names are written and read by this program alone, so the digest is kept in its plainest working
 * form: SHA-256 from the platform, with the update/getDigestSize/doFinal calls of its callers.
 */
public class HashDigest
{
	private final MessageDigest digest;

	public HashDigest()
	{
		try
		{
			digest = MessageDigest.getInstance("SHA-256");
		}
		catch (NoSuchAlgorithmException e)
		{
			// every Java platform has SHA-256
			throw new IllegalStateException("[HashDigest] SHA-256 is not available", e);
		}
	}

	public void update(byte[] in, int offset, int length)
	{
		digest.update(in, offset, length);
	}

	/**
	 * Length in bytes of the digest doFinal writes.
	 */
	public int getDigestSize()
	{
		return digest.getDigestLength();
	}

	/**
	 * Writes the digest of what was updated into out at offset and starts again; returns the
	 * digest's length.
	 */
	public int doFinal(byte[] out, int offset)
	{
		byte[] result = digest.digest();
		System.arraycopy(result, 0, out, offset, result.length);
		return result.length;
	}
}
