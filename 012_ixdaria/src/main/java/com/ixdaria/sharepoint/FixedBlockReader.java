/*
 * Gives a raw byte block either unchanged through read, or as fixed-size slices through open.
 * Neither mode adds a count prefix. The first call fixes the mode, and a call of the other kind
 * then throws.
 */
package com.ixdaria.sharepoint;

public class FixedBlockReader
	extends FtsInput implements ValueSource
{
	public FixedBlockReader(LittleEndianContext context, byte[] bytes, int itemSize)
	{
		this.context = context;
		this.item = new ByteArraySource(context, bytes);
		this.itemSize = itemSize;
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
	{
		if (state == FixedReadMode.Item)
		{
			throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
		}
		state = FixedReadMode.Binary;

		return item.read(buffer, offset, length);
	}

	@Override
	public FtsContext getContext()
	{
		return this.context;
	}

	@Override
	public ByteSource open()
	{
		if (state == FixedReadMode.Binary)
		{
			throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.getNextItem] Data already consumed in binary base");
		}
		state = FixedReadMode.Item;

		byte[] buffer = new byte[itemSize];

		int total = 0;
		// Loops because a single read may return fewer bytes than asked. If the block ends before
		// itemSize bytes are gathered, open returns null instead of a short item.
		while (total < buffer.length)
		{
			int read = item.read(buffer, total, buffer.length - total);
			if (read < 0)
			{
				return null;
			}
			total += read;
		}

		return new ByteArraySource(context, buffer);
	}

	private FixedReadMode state = FixedReadMode.Undefined;

	private LittleEndianContext context;

	private ByteArraySource item;

	private int itemSize;
}
