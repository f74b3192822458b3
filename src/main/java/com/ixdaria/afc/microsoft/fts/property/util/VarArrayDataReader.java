package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.pst.property.util.DataReaderVarMultiple;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.CodecBuffer;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;
import java.util.List;

/**
 * This class is used to wrap a list of data object into byte reader, so that a value can be
 * extracted into a byte stream with out depending on the content of the byte array.
 */
public class VarArrayDataReader
	extends ByteReader
	implements StreamProvider
{
	// the codec context that supplies encoding rules
	private FTSUtils context;

	// the codec mode
	private DataReaderVarMultiple.Mode readMode = DataReaderVarMultiple.Mode.Undefined;

	// a list of simple item that provides binary block
	private List<? extends PropertyValue<?> > items;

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
	 */
	public VarArrayDataReader(FTSUtils context, List<? extends PropertyValue<?> > items) {
		this.context = context;
		this.items = items;
		this.itemCount = items.size();
		this.remaining = itemCount;
		// the encoded item count is served first
		this.current = new ByteArraySource(context, context.encodeInt(itemCount));
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
		throws IOException
	{
		if (this.readMode == DataReaderVarMultiple.Mode.Item) {
			throw new RuntimeException("[DataReaderVarMultiple.Array.readValueBytes] Data already consumed in item base");
		}
		// in case if the mode is undefined, we set it to value byte
		this.readMode = DataReaderVarMultiple.Mode.Binary;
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
		// get the next item as byte data source
		ByteSource item = nextItem();
		// if we reach the end
		if (item == null) {
			// we are done
			return -1;
		}
		// if not the last
		CodecBuffer buffer2 = new CodecBuffer(context);
		// get the entire item in byte
		byte[] array = item.readAll();
		// put the size
		buffer2.writeInt(array.length);
		// and the data
		buffer2.write(array);
		// and use it as the current data source
		current = new ByteArraySource(context, buffer2.toByteArray());
		// retry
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
		if (readMode == DataReaderVarMultiple.Mode.Binary) {
			throw new RuntimeException("[DataReaderVarMultiple.Array.getNextItem] Data already consumed in binary base");
		}
		// otherwise, switch the mode
		readMode = DataReaderVarMultiple.Mode.Item;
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
		PropertyValue<?> value = items.get(items.size() - remaining);
		// update the counter
		remaining--;
		// get the binary data
		return new ByteArraySource(context, value.toBytes());
	}
}
