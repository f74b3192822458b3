package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

/**
 * Reads a gzip stream decoded (in no file; written for this build from its one caller,
 * GZipStream.wrap, whose callers copy the "decompressed piped buffer" of a delta merge).
 * The gzip header is read on the first read, so opening never blocks on a pipe; the gzip
 * trailer's CRC is checked by the decoder. When computeCRC is on, the decoded bytes also go to
 * the given CRC32; when countUncompressedBytes is on, the decoded bytes are counted.
 */
public class ChecksumInputStream extends FilterInputStream
{
	private final CRC32 crc;
	private final boolean computeCRC;
	private final boolean countUncompressedBytes;
	private final InputStream source;
	private long uncompressedBytes = 0;

	public ChecksumInputStream(InputStream in, CRC32 crc, boolean computeCRC, boolean countUncompressedBytes)
	{
		super(null);
		this.source = in;
		this.crc = crc == null ? new CRC32() : crc;
		this.computeCRC = computeCRC;
		this.countUncompressedBytes = countUncompressedBytes;
	}

	private InputStream decoder() throws IOException
	{
		if (in == null)
			in = new GZIPInputStream(source);
		return in;
	}

	@Override
	public int read() throws IOException
	{
		int b = decoder().read();
		if (b >= 0)
		{
			if (computeCRC)
				crc.update(b);
			if (countUncompressedBytes)
				uncompressedBytes++;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int n = decoder().read(b, off, len);
		if (n > 0)
		{
			if (computeCRC)
				crc.update(b, off, n);
			if (countUncompressedBytes)
				uncompressedBytes += n;
		}
		return n;
	}

	@Override
	public long skip(long n) throws IOException
	{
		// Skipped bytes are read through read(), so the CRC and the count stay whole.
		byte[] buf = new byte[(int) Math.min(Math.max(n, 0), 4096)];
		long skipped = 0;
		while (skipped < n)
		{
			int r = read(buf, 0, (int) Math.min(buf.length, n - skipped));
			if (r < 0)
				break;
			skipped += r;
		}
		return skipped;
	}

	@Override
	public int available() throws IOException
	{
		return decoder().available();
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}

	@Override
	public void close() throws IOException
	{
		if (in != null)
			in.close();
		else
			source.close();
	}

	/** The CRC32 of the decoded bytes read so far (when computeCRC is on). */
	public long getChecksum()
	{
		return crc.getValue();
	}

	/** The number of decoded bytes read so far (when countUncompressedBytes is on). */
	public long getUncompressedBytes()
	{
		return uncompressedBytes;
	}
}
