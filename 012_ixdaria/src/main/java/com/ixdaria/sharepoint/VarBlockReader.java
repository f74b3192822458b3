/*
 * Reads a byte block laid out as a count, then for each item a length followed by that many bytes.
 * Each integer is decoded from 4 bytes by the context. read passes the block through unchanged.
 * open walks it one item at a time. The first call fixes the mode, and the other kind then throws.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class VarBlockReader
	extends FtsInput implements ValueSource
{
	public VarBlockReader(LittleEndianContext context, byte[] bytes)
	{
		this.context = context;
		this.item = new ByteArraySource(context, bytes);
		this.blockLength = bytes.length;
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
	{
		if (state == ReadMode.Item)
		{
			throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.readValueBytes] Data already consumed in item base");

		}
		state = ReadMode.Binary;

		return item.read(buffer, offset, length);
	}

	@Override
	public FtsContext getContext()
	{
		return context;
	}

	@Override
	public ByteSource open()
		throws IOException
	{
		if (state == ReadMode.Binary)
		{
			throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.getNextItem] Data already consumed in binary base");
		}
		state = ReadMode.Item;

		byte[] intBytes = new byte[4];

		// A count of -1 means the header is still unread, so only the first open consumes it.
		if (count == -1)
		{
			int read = item.read(intBytes, 0, intBytes.length);
			if (read != intBytes.length)
			{
				throw new IOException("Un-expected item count (" + read + ", " + intBytes.length + ")");
			}
			count = context.readInt(intBytes, 0);
			remaining = count;
		}

		if (remaining <= 0)
			return null;
		remaining--;

		int read = item.read(intBytes, 0, intBytes.length);
		if (read != intBytes.length)
		{
			throw new IOException("Un-expected item size (" + read + ", " + intBytes.length + ")");
		}
		int itemSize = context.readInt(intBytes, 0);
		// Rejects negative lengths and any length larger than the whole block before allocating
		// the buffer.
		if (itemSize < 0 || itemSize > blockLength)
		{
			throw new IOException("Un-expected item size (" + itemSize + ", " + blockLength + ")");
		}

		byte[] buffer = new byte[itemSize];

		int total = 0;
		// Loops over short reads. If the block ends partway through an item, open returns null.
		while (total < buffer.length)
		{
			int bytesRead = item.read(buffer, total, buffer.length - total);
			if (bytesRead < 0)
				return null;
			total += bytesRead;
		}

		return new ByteArraySource(context, buffer);
	}

	private ReadMode state = ReadMode.Undefined;

	private LittleEndianContext context;

	private ByteArraySource item;

	private int blockLength;

	/**
	 * Starts at -1 as the marker that the count header has not yet been read.
	 */
	private int count = -1;

	private int remaining = -1;
}
