/*
 * Passes the wrapped stream through unchanged while cutting it into blocks of
 * config.getBlockSize(). Each time the pooled buffer empties, it is refilled with a full block,
 * digested with computeMd5, and registered through addChunk with the block's start position and
 * length. Chunk boundaries therefore fall at fixed multiples of the block size, whatever sizes
 * callers read in. close returns the buffer to the pool once.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.io.BufferPool;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ChunkedInputStream extends FilterInputStream
{
	private byte[] buffer;
	private int bufferPos = 0;
	private int bufferLen = 0;
	private long position = 0;

	private ChecksumMigrator config;

	/**
	 * Makes close idempotent, so the buffer is never recycled twice.
	 */
	private boolean closed = false;

	public ChunkedInputStream(InputStream in, ChecksumMigrator config)
	{
		super(in);
		this.config = config;
		this.buffer = BufferPool.SINGLETON.allocByteArray(config.getBlockSize());
	}

	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		if (read(b, 0, 1) == -1)
		{
			return -1;
		}
		// The mask turns the signed byte into the range 0 to 255.
		return (b[0] & 0x0FF);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (bufferLen == 0)
		{
			bufferPos = 0;

			// readFully returns a short count only at the end of the stream, so every block except
			// the last is full. For example, with blockSize 4096, reads of 1000 bytes still yield
			// chunks at 0, 4096, and so on.
			bufferLen = readFully(buffer, bufferPos, buffer.length);

			if (bufferLen == -1)
			{
				return -1;
			}
			byte[] md5 = new byte[config.getDigestSize()];

			// Digest each source chunk as it is read.
			config.computeMd5(md5, buffer, bufferPos, bufferLen);

			config.addChunk(md5, position, bufferLen);

			position += bufferLen;
		}
		// After end of stream, bufferLen stays -1, so later calls return -1 without touching the
		// wrapped stream again.
		if (bufferLen == -1)
		{
			return -1;
		}

		if (bufferLen >= len)
		{
			System.arraycopy(buffer, bufferPos, b, off, len);
			bufferPos += len;
			bufferLen -= len;

			return len;
		}
		else
		{
			// Drains what is left of the block and then recurses into the next block. For example,
			// with 300 bytes buffered, a request for 1000 returns 300 plus whatever the next block
			// supplies, or just 300 at end of stream.
			int l = bufferLen;
			System.arraycopy(buffer, bufferPos, b, off, l);
			bufferLen = 0;
			int r = read(b, off + l, len - l);
			if (r != -1)
			{
				return l + r;
			}
			else
			{
				return l;
			}
		}

	}

	@Override
	public synchronized void close()
	{
		try
		{
			if (closed)
			{
				return;
			}
			closed = true;

			try
			{
				super.close();
			}
			finally
			{
				BufferPool.SINGLETON.recycle(buffer);
				buffer = null;
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns -1 only when the stream ends before any byte is read. Otherwise it returns the bytes
	 * gathered, which is fewer than len only at the end.
	 */
	private int readFully(byte[] b, int off, int len) throws IOException
	{
		int j = 0; // total read
		while (len > 0)
		{
			int n = super.read(b, off, len);
			if (n >= 0)
			{
				off += n;
				len -= n;
				j += n;
			}
			else
				if (j > 0)
				{
					break; // stream ended after partial read
				}
				else
				{
					return -1; // end of stream
				}
		}
		return j;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T)t;
	}
}
