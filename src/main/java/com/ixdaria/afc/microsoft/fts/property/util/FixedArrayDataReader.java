package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.pst.property.util.DataReaderFixMultiple;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;
import java.util.List;

/**
 * This class is used to wrap a list of data object into byte reader, so that a value can be
 * extracted into a byte stream with out depending on the content of the byte array.
 */
public class FixedArrayDataReader
	extends ByteReader
	implements StreamProvider
{
	// the codec context that supplies encoding rules
	private FTSUtils context;

	// the codec mode
	private DataReaderFixMultiple.Mode readMode = DataReaderFixMultiple.Mode.Undefined;

	// a list of simple item that provides binary block
	private List<? extends PropertyValue<?> > items;

	/* the size of a single data item */
	private int itemSize;

	/* total number of items in this data stream */
	private int itemCount;

	/* count of un-processed item */
	private int remaining;

	/* the data block that is current being processed, null for uninitiated */
	private ByteSource current;

	/**
	 * This method create a data reader wrapper.
	 * @param context the codec context that supply encoding rules
	 * @param items a list of data item that is going to be read
	 * @param itemSize the size of each item, all item must have the same size
	 */
	public FixedArrayDataReader(FTSUtils context, List<? extends PropertyValue<?> > items, int itemSize) {
		this.context = context;
		this.items = items;
		this.itemSize = itemSize;
		this.itemCount = items.size();
		this.remaining = itemCount;
		// the encoded item count is served first
		this.current = new ByteArraySource(context, context.encodeInt(itemCount));
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
		throws IOException
	{
		if (readMode == DataReaderFixMultiple.Mode.Item) {
			throw new RuntimeException("[DataReaderFixMultiple.Array.readValueBytes] Data already consumed in item base");
		}
		// in case if the mode is undefined, we set it to value byte
		readMode = DataReaderFixMultiple.Mode.Binary;
		// if the current data block is not terminated
		if (current != null) {
			// try to process it
			int count = current.read(buffer, offset, length);
			// if we read something
			if (count >= 0) {
				return count;
			}
			// otherwise, remove the block
			current = null;
		}
		// get the next
		current = nextItem();
		// if we reach the end
		if (current == null) {
			return -1;
		}
		// otherwise, retry
		return read(buffer, offset, length);
	}

	@Override
	public EndianCodec getCodec() {
		return context;
	}

	@Override
	public ByteSource openStream()
		throws IOException
	{
		// if we are already working on the coded binary data stream
		if (readMode == DataReaderFixMultiple.Mode.Binary) {
			throw new RuntimeException("[DataReaderFixMultiple.Array.getNextItem] Data already consumed in binary base");
		}
		// otherwise, switch the mode
		readMode = DataReaderFixMultiple.Mode.Item;
		// get the next item
		return nextItem();
	}

	private ByteSource nextItem()
		throws IOException
	{
		// check if we have any item left
		if (remaining <= 0) {
			return null;
		}
		// get the next item
		PropertyValue<?> value= items.get(items.size() - remaining);
		// update the counter
		remaining--;
		// get the binary data
		byte[] array = value.toBytes();
		// compare the length to make sure the correctness
		if (array.length != itemSize) {
			throw new IOException("Un-expected item size (" + array.length + ", " + itemSize + ")");
		}
		// otherwise, wrap the data
		return new ByteArraySource(context, array);
	}
}
