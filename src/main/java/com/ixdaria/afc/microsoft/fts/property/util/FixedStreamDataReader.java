package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.pst.property.util.DataReaderFixMultiple;
import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.BinaryReader;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.LimitedByteSource;
import com.ixdaria.cbs.SizedInputStream;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;

/**
 * This class is used to wrap a stream of byte data into a byte stream with an expected item size.
 * The input data stream starts with a 4 byte value that describe the number of data item. All the
 * remaining data is considered as a concatenation of data items. This data reader will extract
 * whatever is expected from the input stream, which means extra byte or missing byte will not be
 * detected at this stage.
 */
public class FixedStreamDataReader
	extends SizedInputStream
	implements StreamProvider
{
	// the codec context that supplies encoding rules
	private FTSUtils context;

	// the read mode of the data reader
	private DataReaderFixMultiple.Mode readMode = DataReaderFixMultiple.Mode.Undefined;

	// the binary stream that provides the items
	private BinaryReader stream;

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
	 * @param stream a binary data stream that contains the items
	 * @param itemSize the size of each item, all item must have the same size
	 */
	public FixedStreamDataReader(FTSUtils context, BinaryReader stream, int itemSize)
		throws IOException
	{
		this.context = context;
		this.stream = stream;
		this.itemSize = itemSize;
		// get the item count
		this.itemCount = stream.readInt();
		this.remaining = itemCount;
		// the encoded item count is served first
		this.current = new ByteArraySource(context, context.encodeInt(itemCount));
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
		throws IOException
	{
		if (this.readMode == DataReaderFixMultiple.Mode.Item) {
			throw new RuntimeException("[DataReaderFixMultiple.Stream.readValueBytes] Data already consumed in item base");
		}
		this.readMode = DataReaderFixMultiple.Mode.Binary;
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
	public ByteSource openStream() {
		// if we are already working on the coded binary data stream
		if (readMode == DataReaderFixMultiple.Mode.Binary) {
			throw new RuntimeException("[DataReaderFixMultiple.Stream.getNextItem] Data already consumed in binary base");
		}
		// otherwise, switch the mode
		readMode = DataReaderFixMultiple.Mode.Item;
		// get the next item
		return nextItem();
	}

	private ByteSource nextItem() {
		// check if we have any item left
		if (remaining <= 0) {
			return null;
		}
		// update the counter
		remaining--;
		// get the binary data
		return new LimitedByteSource(stream, itemSize);
	}
}
