package com.ixdaria.cbs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The 128-bit block checksum that stands in for MD5 (SignatureInputStream uses it where the MD5
 * message digest cannot be had, so it gives the same 16 bytes as MD5); CryptoSettings derives its
 * 128-bit keys with it.
 */
public class FallbackChecksum implements Digest
{
	private final MessageDigest md;

	public FallbackChecksum()
	{
		try
		{
			md = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException("MD5 is not available", e);
		}
	}

	@Override
	public String getAlgorithm()
	{
		return "MD5";
	}

	@Override
	public int getDigestLength()
	{
		return 16;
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

	/** SignatureInputStream's name for digest. */
	public int fillDigest(byte[] out, int offset)
	{
		return digest(out, offset);
	}

	@Override
	public void reset()
	{
		md.reset();
	}
}
