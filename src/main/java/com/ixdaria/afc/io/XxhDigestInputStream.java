/*
 * Every byte read through this stream, whether by single-byte read, bulk read or skip, is fed to
 * the shared XXH3 digest. Single-byte reads go through the bulk read so they are not missed.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.XXH3Digest;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Updates an XXH3 digest with all bytes read.
 */
public class XxhDigestInputStream extends FilterInputStream
{
	private XXH3Digest digest;

	public XxhDigestInputStream(InputStream in, XXH3Digest digest)
	{
		super(in);
		this.digest = digest;
	}

	public int read() throws IOException
	{
		byte[] data = new byte[ 1 ];
		if (read(data, 0, 1) == -1)
		{
			return -1;
		}
		else
		{
			return data[ 0 ] & 0xFF;
		}
	}
	public int read(byte[] b, int offset, int length) throws IOException
	{
		int count = in.read(b, offset, length);
		if (count != -1)
		{
			// Only the bytes actually read are hashed; end of stream leaves the digest unchanged.
			digest.update(b, offset, count);
		}
		return count;
	}
	
	/**
	 * Skips by reading, so the skipped bytes are included in the digest.
	 */
	public long skip(long n) throws IOException
	{
		long remaining = n;
		int nr;
		
		if (n <= 0) 
		{
		    return 0;
		}
	 
		int size = (int)Math.min(512, remaining);
		byte[] skipBuffer = new byte[size];
		while (remaining > 0)
		{
			// For example, n = 1300 reads 512, 512 and 276 bytes, stopping early at end of stream.
			nr = read(skipBuffer, 0, (int)Math.min(skipBuffer.length, remaining));
			if (nr < 0)
			{
				break;
			}
			remaining -= nr;
		}
	 
		return n - remaining;
	}
	
	/**
	 * Passes buffer and offset to the digest and returns its result.
	 */
	public int hash(byte[] buffer, int offset)
	{
		return digest.digest(buffer, offset);
	}
}
