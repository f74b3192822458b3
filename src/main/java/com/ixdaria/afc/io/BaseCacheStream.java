package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stream the client backs a file up from: it reads a source of a given length and counts the
 * bytes it takes from the source (in) and the bytes it hands to its reader (out), which the backup
 * reports as the read and the uploaded size. inputStream is the source as given (counted); reads
 * come from source, which starts as inputStream and may be layered (compressed, encrypted) on it.
 */
public class BaseCacheStream extends InputStream
{
	/**
	 * On when the system property is "true": the restore then checks each restored file against the
	 * checksum of its backup.
	 */
	public static final boolean checksumVerifyEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BaseCacheStream.checksumVerifyEnabled"));

	protected InputStream inputStream;

	protected InputStream source;

	/** The switches the stream was built with, in the order of {@link StreamOptions}. */
	protected final boolean cacheEnabled;
	protected final boolean altCache;
	protected final boolean sequential;

	protected long bytesOut = 0;

	private final long length;

	private final CountingInputStream counter;

	public BaseCacheStream(InputStream in, long length, boolean cacheEnabled, boolean altCache, boolean sequential)
	{
		// A null source (a stream that makes its own data) counts nothing in.
		this.counter = in == null ? null : new CountingInputStream(in);
		this.inputStream = counter;
		this.source = counter;
		this.length = length;
		this.cacheEnabled = cacheEnabled;
		this.altCache = altCache;
		this.sequential = sequential;
	}

	@Override
	public int read() throws IOException
	{
		byte[] b = new byte[1];
		int n;
		while ((n = read(b, 0, 1)) == 0)
		{
		}
		return n < 0 ? -1 : b[0] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = source.read(b, off, len);
		if (n > 0)
		{
			bytesOut += n;
		}
		return n;
	}

	@Override
	public int available() throws IOException
	{
		return source == null ? 0 : source.available();
	}

	/** Closes the layers and the source under them. */
	@Override
	public void close() throws IOException
	{
		if (source != null)
		{
			source.close();
		}
	}

	/** Bytes taken from the source so far. */
	public long getBytesIn()
	{
		return counter == null ? 0 : counter.getCount();
	}

	/** Bytes handed to the reader so far. */
	public long getBytesOut()
	{
		return bytesOut;
	}

	/** The bytes read from the source: the original size of what was backed up. */
	public long getReadLength()
	{
		return getBytesIn();
	}

	/** The bytes read out of this stream: what was uploaded. */
	public long getUploadedLength()
	{
		return getBytesOut();
	}

	/** The length of the source as given. */
	public long getTotalLength()
	{
		return length;
	}

	protected long getLengthInternal()
	{
		return length;
	}

	/**
	 * The number of bytes this stream gives, or -1 when it is known only at its end (a layered
	 * source changes the length). A stream of a fixed size returns it.
	 */
	public long getLength()
	{
		return -1;
	}
}
