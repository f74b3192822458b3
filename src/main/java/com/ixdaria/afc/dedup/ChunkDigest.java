/*
 * Captures one chunk of a buffer as a private copy together with its MD5 digest and a sequence
 * number; the digest is computed once in the constructor from the copied bytes, so later changes
 * to the source buffer affect neither.
 */
package com.ixdaria.afc.dedup;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A Chunk Digest object
 */

public class ChunkDigest 
{
	private byte[] digest;
	private byte[] data;
	private long seq;

	public ChunkDigest(byte[] buffer, int start, int length, int input_seq) throws NoSuchAlgorithmException
	{
		data = new byte[length];
		System.arraycopy(buffer, start, data, 0, length);	
		
		MessageDigest md = MessageDigest.getInstance("MD5"); // Use MD5 as the algorithm
		md.update(data, 0, data.length);
		digest = md.digest();
		
		seq = input_seq;
	}
	
	public byte[] getDigest()
	{
		return digest;
	}

	public byte[] getData()
	{
		return data;
	}

	public int getLength()
	{
		return data.length;
	}

	public long getSeq()
	{
		return seq;
	}
}
