/*
 * Data page holding up to 8176 bytes of caller data, taken as a slice of a byte array. It draws
 * its id from the data id sequence. When written, it stores its slice and then the trailer.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class HeapBlock extends TrailedBlock
{
	private final byte[] data;
	private final int offset;
	private final int length;

	public HeapBlock(HeapContext storage, byte[] data)
	{
		this(storage, data, 0, data.length);
	}

	public HeapBlock(HeapContext storage, byte[] data, int offset, int length)
	{
		super(storage.nextDataBid());

		if (length > 8176 || length > data.length)  // 8192 - 16 byte trailer
		{
			throw new RuntimeException("[DataBlock] Invalid DataBlock data length (" + data.length + ")");
		}

		// The array is kept, not copied, so later changes to it reach the page.
		this.data = data;
		this.offset = offset;
		this.length = length;

		// A single advance adds the whole data length to the trailer counter, since the page has
		// one entry the size of its payload.
		trailer.advance();
	}

	@Override
	protected int getEntrySize()
	{
		return getDataLength();
	}

	@Override
	public byte[] getPayload()
	{
		return data;
	}

	@Override
	public int getDataLength()
	{
		return length;
	}

	@Override
	protected byte[] readBytes(HeapContext storage, long fileOffset, byte[] defValue) throws IOException
	{
		// write only the used part of the buffer

		return storage.write(fileOffset, defValue, offset, length);
	}

}
