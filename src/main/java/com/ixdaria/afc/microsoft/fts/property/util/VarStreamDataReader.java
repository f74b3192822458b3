package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.pst.property.util.DataReaderVarMultiple;
import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.BinaryReader;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.CodecBuffer;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.LimitedByteSource;
import com.ixdaria.cbs.SizedInputStream;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;

/**
 * This class is used to provide a stream of data item with known property type and length. The
 * provided binary data stream should start with a 4-byte number describing the number of remaining
 * items in the stream. All remaining data is considered as a series of data item of which each is
 * started with a 4-byte value representing the size of the item. This data reader will extract
 * whatever is requested from the input data stream.
 */
public class VarStreamDataReader
	extends SizedInputStream
	implements StreamProvider
{
	// the context that can process windows encoding rules
	private FTSUtils context;

	// the codec mode
	private DataReaderVarMultiple.Mode readMode = DataReaderVarMultiple.Mode.Undefined;

	// the binary stream that provides the items
	private BinaryReader stream;

	/* total number of items in this data stream */
	private int itemCount;

	/* count of un-processed item */
	private int remaining;

	/* the data block that is current being processed, null for uninitiated */
	private ByteSource current;

	/**
	 * This method create a data reader wrapper.
	 * @param context the codec context that supply encoding rules
	 * @param stream a binary data stream reader that contains a set of variable length item
	 * preceded by the item count
	 */
	public VarStreamDataReader(FTSUtils context, BinaryReader stream)
		throws IOException
	{
		this.context = context;
		this.stream = stream;
		this.itemCount = stream.readInt();
		this.remaining = itemCount;
		// the encoded item count is served first
		this.current = new ByteArraySource(context, context.encodeInt(itemCount));
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
		throws IOException
	{
		if (this.readMode == DataReaderVarMultiple.Mode.Item) {
			throw new RuntimeException("[DataReaderVarMultiple.Stream.readValueBytes] Data already consumed in item base");
		}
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
			throw new RuntimeException("[DataReaderVarMultiple.Stream.getNextItem] Data already consumed in binary base");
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
		// update the counter
		remaining--;
		// get the binary data
		return new LimitedByteSource(stream, stream.readInt());
	}
}
