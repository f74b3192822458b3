/*
 * Page that ends in a 16-byte trailer inside a size aligned to 64 bytes. Its OwnerTrailer starts
 * at getExtraSize and each advance adds getEntrySize, so the counter tracks getDataLength. write
 * stores the payload, then the trailer at the page end.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public abstract class TrailedBlock extends PageWriter
{
	protected OwnerTrailer trailer;

	public TrailedBlock(PstOffsetField bid)
	{
		// Runs during construction, before subclass fields are set, so getExtraSize must not
		// depend on them.
		trailer = new OwnerTrailer(this, (short) getExtraSize(), bid);
	}

	public PstOffsetField getBid()
	{
		return (PstOffsetField) trailer.getNode();
	}

	protected int getExtraSize()
	{
		return 0;
	}

	protected abstract int getEntrySize();

	public abstract byte[] getPayload();

	public abstract int getDataLength();

	@Override
	public int getEntriesPerPage()
	{
		return alignSize(getDataLength());
	}

	// adds the 16-byte trailer and rounds up to a multiple of 64
	protected static int alignSize(int srcSize)
	{
		// For 100 bytes: 116 is one full 64 with 52 left over, rounded up to 128. For 48: exactly
		// 64.
		srcSize += 16;

		int rs = srcSize >> 6;

		if ((srcSize & 63) > 0)
		{
			rs++;
		}
		return (rs << 6);
	}

	@Override
	public void write(HeapContext storage, long fileOffset) throws IOException
	{
		byte[] data = readBytes(storage, fileOffset, getPayload());

		// compute signature and data

		byte[] trailerData = trailer.getDataBytes(fileOffset, data, getDataLength());

		// The trailer fills the last 16 bytes of the aligned size.
		storage.write(fileOffset + getEntriesPerPage() - 16, trailerData);
	}

	protected byte[] readBytes(HeapContext storage, long fileOffset, byte[] defValue) throws IOException
	{
		storage.write(fileOffset, defValue);

		return defValue;
	}

}
