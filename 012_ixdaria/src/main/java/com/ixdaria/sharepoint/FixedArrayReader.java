/*
 * Serves a list of fixed-size PropertyValue items in one of two ways: as one byte stream through
 * read, or as one ByteSource per item through open. The stream starts with the item count, encoded
 * by the context, and then gives each item's bytes in list order. open skips the count. The first
 * call fixes the mode in state, and a call of the other kind then throws, because both modes draw
 * on the same remaining counter.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class FixedArrayReader
	extends FtsInput implements ValueSource
{
	public FixedArrayReader(LittleEndianContext context, List items, int itemSize)
	{
		this.context = context;
		this.items = items;
		this.itemSize = itemSize;
		count = items.size();
		remaining = count;

		current = new ByteArraySource(context, context.toBytes(count));
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
		throws IOException
	{
		if (state == FixedReadMode.Item)
		{
			throw new RuntimeException("[DataReaderFixMultiple.Array.readValueBytes] Data already consumed in item base");
		}
		state = FixedReadMode.Binary;

		if (current != null)
		{
			// A negative result means the current source is spent. It is dropped, and the
			// recursive read below goes on with the next item's bytes.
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
	public ByteSource open() throws IOException
	{
		if (state == FixedReadMode.Binary)
		{
			throw new RuntimeException("[DataReaderFixMultiple.Array.getNextItem] Data already consumed in binary base");
		}
		state = FixedReadMode.Item;

		return nextItem();
	}

	private ByteSource nextItem()
		throws IOException
	{
		if (remaining <= 0)
			return null;

		// Picks items from the front: with 3 items, remaining values 3, 2 and 1 give indexes 0, 1
		// and 2.
		PropertyValue item = (PropertyValue) items.get(items.size() - remaining);
		remaining--;

		byte[] itemBytes = item.getBytes();
		// Every item must be exactly itemSize bytes. For example, a 4-byte item with an itemSize
		// of 8 throws.
		if (itemBytes.length != itemSize)
		{
			throw new IOException("Un-expected item size (" + itemBytes.length + ", " + itemSize + ")");
		}
		return new ByteArraySource(context, itemBytes);
	}

	private FixedReadMode state = FixedReadMode.Undefined;

	private LittleEndianContext context;

	private List items;

	private int itemSize;

	private int count;

	private int remaining;

	private ByteSource current;
}
