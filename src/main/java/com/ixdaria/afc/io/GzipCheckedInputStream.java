// Written for this build, in no file: the gzip-compressing read stream the 010 replication sender
// (afc.bfs.rps.SendHandler) sends a file through, counting the compressed bytes it sends.
package com.ixdaria.afc.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * A GZipReadInputStream that also counts the compressed bytes it has returned (header, deflated
 * data and trailer), which getCompressedSize reports; the CRC of the uncompressed data goes to
 * the given CRC32 as in GZipReadInputStream.
 */
public class GzipCheckedInputStream extends GZipReadInputStream
{
	private long compressedSize = 0;

	public GzipCheckedInputStream(InputStream in, CRC32 crc, boolean noCompression, boolean writeHeader)
	{
		super(in, crc, noCompression, writeHeader);
	}

	/**
	 * read() and read(byte[]) of the base come through here, so every byte returned is counted once.
	 */
	@Override
	public int read(byte[] buffer, int offset, int len) throws IOException
	{
		int n = super.read(buffer, offset, len);
		if (n > 0)
			compressedSize += n;
		return n;
	}

	/** The number of compressed bytes read from this stream so far. */
	public long getCompressedSize()
	{
		return compressedSize;
	}
}
