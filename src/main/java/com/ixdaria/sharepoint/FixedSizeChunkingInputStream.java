/*
 * Fills the caller's buffer from the wrapped stream, looping over short reads, so each array read
 * returns a full block except at end of input; single-byte reads pass straight through.
 */
package com.ixdaria.sharepoint;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FixedSizeChunkingInputStream extends FilterInputStream implements DeltaConstants
{
	private int chunkSize;

	public FixedSizeChunkingInputStream(InputStream is, int chunkSize)
	{
		super(is);
		this.chunkSize = chunkSize;
	}

	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		if (in.read(b, 0, 1) == -1)
		{
			return -1;
		}
		return (b[0] & 0xFF);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		// must provide enough buffer space
		if (b.length - off < chunkSize || len < chunkSize)
		{
			throw new IllegalArgumentException("[FixedSizeChunkingFilterStream.read] bufferSize or length must be larger or equal to chunkSize. bufferSize=" + b.length + " offset=" + off + " length=" + len + " maxChunkSize=" + chunkSize);
		}

		int readLen = 0;
		// Loops until len bytes, not chunkSize, are read: with chunkSize 4096, len 4096 and 6000
		// bytes left, calls return 4096, then 1904, then -1.
		while (readLen < len)
		{
			int size = in.read(b, off + readLen, len - readLen);
			if (size < 0)
			{
				if (readLen <= 0)
				{
					readLen = -1;
				}
				break;
			}
			readLen += size;
		}

		return readLen;
	}
}
