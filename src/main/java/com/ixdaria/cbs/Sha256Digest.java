package com.ixdaria.cbs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256, through the platform's message digest.
 */
public class Sha256Digest implements Digest
{
	private final MessageDigest md;

	public Sha256Digest()
	{
		try
		{
			md = MessageDigest.getInstance("SHA-256");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException("SHA-256 is not available", e);
		}
	}

	@Override
	public String getAlgorithm()
	{
		return "SHA-256";
	}

	@Override
	public int getDigestLength()
	{
		return 32;
	}

	@Override
	public void update(byte[] in, int offset, int length)
	{
		md.update(in, offset, length);
	}

	@Override
	public int digest(byte[] out, int offset)
	{
		byte[] hash = md.digest();
		System.arraycopy(hash, 0, out, offset, hash.length);
		return hash.length;
	}

	@Override
	public void reset()
	{
		md.reset();
	}
}
