/*
 * Serves a list of PropertyValue items of any length, either as one byte stream through read or as
 * one ByteSource per item through open. The stream starts with the count and then gives each item
 * as its length, written by ValueWriter.writeInt, followed by its bytes. open returns the bare
 * item bytes. The first call fixes the mode, and the other kind then throws.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.List;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;

public class VarArrayReader
	extends FtsInput implements ValueSource
{
	public VarArrayReader(LittleEndianContext context, List items)
	{
		this.context = context;
		this.items = items;
		count = items.size();
		remaining = count;

		current = new ByteArraySource(context, context.toBytes(count));
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
		throws IOException
	{
		if (state == ReadMode.Item)
		{
			throw new RuntimeException("[DataReaderVarMultiple.Array.readValueBytes] Data already consumed in item base");

		}
		state = ReadMode.Binary;

		if (current != null)
		{
			// When this source runs dry, the next item is framed and the recursive read continues
			// with it.
			int result = current.read(buffer, offset, length);
			if (result >= 0)
			{
				return result;
			}
			// reset if it is not available
			current = null;
		}

		ByteSource item = nextItem();
		if (item == null)
			return -1;

		// Frames one item. For example, items of 3 and 5 bytes yield the count, then length 3 and
		// 3 bytes, then length 5 and 5 bytes.
		ValueWriter writer = new ValueWriter(context);
		byte[] bytes = item.readAll();
		writer.writeInt(bytes.length);
		writer.writeBytes(bytes);

		current = new ByteArraySource(context, writer.toByteArray());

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
		if (state == ReadMode.Binary)
		{
			throw new RuntimeException("[DataReaderVarMultiple.Array.getNextItem] Data already consumed in binary base");
		}
		state = ReadMode.Item;

		return nextItem();
	}

	private ByteSource nextItem()
		throws IOException
	{
		if (remaining <= 0)
			return null;

		PropertyValue item = (PropertyValue) items.get(items.size() - remaining);
		remaining--;

		return new ByteArraySource(context, item.getBytes());
	}

	private ReadMode state = ReadMode.Undefined;

	private LittleEndianContext context;

	private List items;

	private int count;

	private int remaining;

	private ByteSource current;
}
