/*
 * Counts bytes passing through a CRC32-checked stream and, on close, appends a trailer before
 * closing the wrapped stream. The trailer is the running checksum followed by the size given at
 * construction. Both trailer parts go through this class's own array write, so they also pass
 * through the checksum and the byte count.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

public class CrcTrailerOutputStream extends CheckedOutputStream
{
	private long expectedSize = -1;

	/**
	 * Bytes written through the array write method; the trailer bytes are included.
	 */
	private long bytesWritten = 0;

	public CrcTrailerOutputStream(RpsManager mgr, OutputStream out, long expectedSize)
	{
		super(out, new CRC32());
		this.expectedSize = expectedSize;
	}

	/**
	 * The checksum is read before any trailer bytes go out, so it covers only the payload. Both
	 * trailer parts are written before the wrapped stream is closed.
	 */
	public void close() throws IOException
	{
		writeChecksum();
		writeLength();
		super.close();
	}

	public void write(byte[] b, int off, int len) throws IOException
	{
		super.write(b, off, len);
		bytesWritten += len;
	}

	/**
	 * Appends the CRC value to the stream.
	 */
	private void writeChecksum() throws IOException
	{
		byte[] b = com.ixdaria.afc.util.LongByteConverter.toBytes(getChecksum().getValue());
		write(b, 0, b.length);
	}

	/**
	 * Appends the expected size to the stream.
	 */
	private void writeLength() throws IOException
	{
		// The trailer records the size passed to the constructor, not the counted bytesWritten.
		byte[] b = com.ixdaria.afc.util.LongByteConverter.toBytes(expectedSize);
		write(b, 0, b.length);
	}
}
