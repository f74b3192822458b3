/*
 * Exposes fixed-size items from a DataReader, either as a byte stream that begins with the item
 * count or as one ByteSource per item. The constructor reads the count from the stream at once. It
 * then re-encodes the count with the context so that the stream form can replay it; open skips it.
 * The first call fixes the mode, and the other kind then throws.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public class FixedStreamReader
	extends FtsStreamInput implements ValueSource
{
	public FixedStreamReader(LittleEndianContext context, DataReader stream, int itemSize)
		throws IOException
	{
		this.context = context;
		this.stream = stream;
		this.itemSize = itemSize;
		count = stream.readInt();
		remaining = count;

		current = new ByteArraySource(context, context.toBytes(count));
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
		throws IOException
	{
		if (state == FixedReadMode.Item)
		{
			throw new RuntimeException("[DataReaderFixMultiple.Stream.readValueBytes] Data already consumed in item base");
		}
		state = FixedReadMode.Binary;

		if (current != null)
		{
			int result = current.read(buffer, offset, length);
			if (result >= 0)
			{
				return result;
			}
			// reset if it is not available
			current = null;
		}

		current = nextItem();
		if (current == null)
			return -1;

		return read(buffer, offset, length);
	}

	@Override
	public FtsContext getContext()
	{
		return context;
	}

	@Override
	public ByteSource open()
	{
		if (state == FixedReadMode.Binary)
		{
			throw new RuntimeException("[DataReaderFixMultiple.Stream.getNextItem] Data already consumed in binary base");
		}
		state = FixedReadMode.Item;

		return nextItem();
	}

	private ByteSource nextItem()
	{
		if (remaining <= 0)
		{
			return null;
		}

		remaining--;
		// Each item is a LimitedByteSource of itemSize bytes over the same DataReader, so items
		// come from the stream in order. No size check is made here, unlike the list-based reader.
		return new LimitedByteSource(stream, itemSize);
	}

	private FixedReadMode state = FixedReadMode.Undefined;

	private LittleEndianContext context;

	private DataReader stream;

	private int itemSize;

	private int count;

	private int remaining;

	private ByteSource current;
}
