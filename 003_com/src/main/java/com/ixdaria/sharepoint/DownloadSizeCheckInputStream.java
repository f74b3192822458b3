/*
 * Wraps a download stream and, at end of stream, compares the bytes counted so far with the file
 * size minus the starting offset, throwing when they differ.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.io.InputStream;

class DownloadSizeCheckInputStream
	extends com.ixdaria.afc.io.CountingInputStream
{
	final long offset;
	final ObjectReader download;

	DownloadSizeCheckInputStream(ObjectReader download, InputStream in, long offset)
	{
		super(in);
		this.download = download;
		this.offset = offset;
	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException
	{
		int bytes = super.read(buf, off, len);
		// Example: fileSize 1000 read from offset 200 expects 800 bytes, so reaching end of stream
		// after 750 throws.
		if (bytes == -1 && getCount() != download.fileSize - offset)
			throw new IOException("Download incomplete file " + download.fileName + " from offset=" + offset + ". FileSize="
				+ download.fileSize + " ExpectedSize=" + (download.fileSize - offset) + " DownloadSize=" + getCount());
		return bytes;
	}
}
