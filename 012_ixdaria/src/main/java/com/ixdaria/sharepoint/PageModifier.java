/*
 * Rewrites data inside a page already placed in the file, then asks storage to refresh that page's
 * trailer.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class PageModifier
{
	private long start;
	private long bid = -1;
	private int size = -1;

	public PageModifier(long fileOffset)
	{
		this.start = fileOffset;
	}

	public void setRange(long bid, int size)
	{
		this.bid = bid;
		this.size = size;
	}

	public void write(HeapContext storage, byte[] data) throws IOException
	{
		// setRange must run first; the defaults of -1 make write throw.
		if (bid < 0 || size <= 0)
		{
			throw new IOException("Undefined data block range");
		}

		storage.write(bid + start, data, 0, data.length);

		// alignSize(size) - 16 is where the trailer starts. OwnerTrailer's two shorts take its
		// first 4 bytes, so +4 points at the CRC. For size 100 that is bid + 116.
		storage.updateTrailer(bid, size, bid + TrailedBlock.alignSize(size) - 16 + 4);
	}
}
