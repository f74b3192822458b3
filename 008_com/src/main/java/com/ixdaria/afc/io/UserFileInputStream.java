/*
 * Base for streams that read a user file while tracking checksums and sizes. The constructor
 * stacks wrappers over the source: a buffer, then an optional XXH3 digest, then an optional raw
 * CRC, then a counter on the outside. Subclasses then wrap `stream` again with their transform,
 * such as compression. As a result, rawCounter measures bytes taken from the source, while read
 * counts the transformed bytes handed to the caller. Reads and getters are synchronized on the
 * instance, so the counters are read in step with reads.
 */
package com.ixdaria.afc.io;

import com.ixdaria.afc.util.XXH3Digest;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public abstract class UserFileInputStream extends InputStream
{
	public static final boolean rawCrcEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.UserFileInputStream.generate.rawCRC"));
	
	protected InputStream stream;

	protected final boolean genRawCrc;
	protected final boolean genXxh3;
	protected final boolean genCrc;
	protected final CRC32 rawCrc;
	protected CRC32 transformedCrc; // "transformed" - encryption or compression
	
	private final XXH3Digest xxh3Digest;
	private final CountingInputStream rawCounter;
	private final long expectedSize;
	private long transformedReadSize = 0;
	
	public UserFileInputStream(InputStream stream, long expectedSize, boolean genRawCrc, boolean genXxh3, boolean genCrc)
	{
		// For a RangeInputStream, the expected size comes from its remaining count, and the
		// expectedSize argument is ignored.
		if (stream instanceof RangeInputStream)
		{
			this.expectedSize = ((RangeInputStream)stream).getRemaining();
		}
		else
		{
			this.expectedSize = expectedSize;
		}
		
		this.genRawCrc = genRawCrc;
		this.genXxh3 = genXxh3;
		this.genCrc = genCrc;
		
		// Streams of the listed types are not wrapped in another BufferedInputStream.
		if (stream instanceof BufferedInputStream == false &&
			stream instanceof PreBufferedInputStream == false &&
			stream instanceof CachedStreamFactory == false &&
			stream instanceof BufferedSourceInputStream == false &&
			stream instanceof RangeInputStream == false)
		{
			stream = new BufferedInputStream(stream, CachedStreamFactory.BUFFER_SIZE);
		}
		
		
		if (genXxh3)
		{
			xxh3Digest = XXH3Digest.create64Bit();
			stream = new XxhDigestInputStream(stream, xxh3Digest);
		}
		else
		{
			xxh3Digest = null;
		}
		
		if (genRawCrc)
		{
			rawCrc = new CRC32();
			stream = new CheckedInputStream(stream, rawCrc);
		}
		else
		{
			rawCrc = null;
		}
		
		// The counter is kept in its own field so it stays reachable after subclasses replace
		// `stream` with outer wrappers.
		this.stream = rawCounter = new CountingInputStream(stream);
	}

	/**
	 * Counts bytes as delivered from the outermost stream, which is the transformed size once a
	 * subclass has wrapped `stream`.
	 */
	public synchronized int read(byte[] b, int off, int len) throws IOException
	{
		int read = stream.read(b, off, len);
		if (read != -1)
		{
			transformedReadSize += read;
		}
		return read;
	}
	
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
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
	
	public int getChunkReadSize()
	{
		return -1;
	}

	/**
	 * Uses raw bytes against the expected size. For example, 50 of 200 gives 25. An expected size
	 * of 0, or more bytes read than expected, gives 100.
	 */
	public int getReadPercent()
	{
		long totalReadSize = getRawReadSize();
		if (expectedSize != 0 && totalReadSize <= expectedSize)
		{
			return (int)((100 * totalReadSize)/expectedSize);
		}
		else
		{
			return 100;
		}
	}
	
	public final long getChecksum()
	{
		return 0x7fffffff;
	}

	/**
	 * Note to subclasses - call this method, or stream will never close!
	 */
	public void close() throws IOException
	{
		// The digest is closed first, and the stream is closed in finally even if closing the
		// digest throws.
		try
		{
			if (xxh3Digest != null)
			{
				xxh3Digest.close();
			}
		}
		finally
		{
			stream.close();
		}
	}

	/**
	 * Throws unless the raw CRC was requested when the object was built.
	 */
	public synchronized long getRawCRC()
	{
		if (genRawCrc && rawCrc != null)
		{
			return rawCrc.getValue();
		}
		else
		{
			throw new RuntimeException("[UserFileInputSteam.getRawCRC] Cannot get raw CRC32 checksum when bGenRawCRC=" + genRawCrc + ", crc32Raw=" + rawCrc);
		}
	}

	@Deprecated
	public long getCompressedCRC()
	{
		return getTransformedCRC();
	}

	/** tranformed to encryption or compression */
	public synchronized long getTransformedCRC()
	{
		if (genCrc && transformedCrc != null)
		{
			return transformedCrc.getValue();
		}
		else
		{
			throw new RuntimeException("[UserFileInputSteam.getTransformedCRC] Cannot get transformed CRC32 checksum when bGenCRC=" + genCrc + ", crcTransformed=" + transformedCrc);
		}
	}
	
	/**
	 * Passes the caller's buffer and offset to the XXH3 digest and returns its result; throws when
	 * XXH3 was not requested.
	 */
	public synchronized int getRawXXH3Checksum(byte[] buffer, int offset)
	{
		if (xxh3Digest != null)
		{
			return xxh3Digest.digest(buffer, offset);
		}
		else
		{
			throw new RuntimeException("[UserFileInputSteam.getRawXXH3Checksum] Cannot get raw XXH3 checksum when xxh3==null");
		}
	}
	
	public synchronized long getRawReadSize()
	{
		return rawCounter.getCount();
	}
	
	/** @deprecated use getTransformedReadSize */
	@Deprecated
	public long getTotalReadSize()
	{
		return getTransformedReadSize();
	}

	/** 
	 * size after transformed, e.g. compression/encryption
	 */
	public synchronized long getTransformedReadSize()
	{
		return transformedReadSize;
	}
	
	@Deprecated
	public long getTotalFileSize()
	{
		return getExpectedRawTotal();
	}
	
	public long getExpectedRawTotal()
	{
		return expectedSize;
	}
}
