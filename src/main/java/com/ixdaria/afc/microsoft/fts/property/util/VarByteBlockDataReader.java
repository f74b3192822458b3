package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.pst.property.util.DataReaderVarMultiple;
import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

import java.io.IOException;

/**
 * This class is used to wrap a byte array containing one or multiple variable length elements. An
 * element is started with a 4 byte value describing the size of the element.
 */
public class VarByteBlockDataReader
	extends ByteReader
	implements StreamProvider
{
	// the context that can process windows encoding rules
	private FTSUtils context;

	// the read mode of this data reader
	private DataReaderVarMultiple.Mode readMode = DataReaderVarMultiple.Mode.Undefined;

	// the data block that contains all data
	private ByteArraySource block;

	// the total length of the data block
	private int blockLength;

	// total number of items in this data stream
	private int itemCount = -1;

	// count of un-processed item
	private int remaining = -1;

	/**
	 * This method constructs a data reader that can be used to extract a set of binary data item
	 * from a given byte array
	 * @param context the codec context that supports encoding rules
	 * @param buffer the binary data array containing a set of variable length items
	 */
	public VarByteBlockDataReader(FTSUtils context, byte[] buffer) {
		// just keep the block of data
		this.context = context;
		this.block = new ByteArraySource(context, buffer);
		this.blockLength = buffer.length;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) {
		if (readMode == DataReaderVarMultiple.Mode.Item) {
			throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
		}
		readMode = DataReaderVarMultiple.Mode.Binary;
		// just delegate the call
		return block.read(buffer, offset, length);
	}

	@Override
	public EndianCodec getCodec() {
		return context;
	}

	@Override
	public ByteSource openStream()
		throws IOException
	{
		if (this.readMode == DataReaderVarMultiple.Mode.Binary) {
			throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.getNextItem] Data already consumed in binary base");
		}
		// switch to item mode
		this.readMode = DataReaderVarMultiple.Mode.Item;
		// if the block has not been extracted
		byte[] array = new byte[4];
		if (itemCount == -1) {
			// read the item count from the byte block
			int result = block.read(array, 0, array.length);
			if (result != array.length) {
				throw new IOException("Un-expected item count (" + result + ", " + array.length + ")");
			}
			itemCount = context.decodeInt(array, 0);
			remaining = itemCount;
		}
		// check if we have any item left
		if (remaining <= 0) {
			return null;
		}
		// update the counter
		remaining--;
		// read the size of the item
		int result = block.read(array, 0, array.length);
		if (result != array.length) {
			throw new IOException("Un-expected item size (" + result + ", " + array.length + ")");
		}
		// get the size of the stream
		int size = context.decodeInt(array, 0);
		// an item can never be larger than the block that contains it
		if (size < 0 || size > blockLength) {
			throw new IOException("Un-expected item size (" + size + ", " + blockLength + ")");
		}
		// read the next item from the byte block
		array = new byte[size];
		// populate the item
		int index, count;
		for (index = 0; index < size; index += count) {
			count = block.read(array, index, size - index);
			// if we fail to read all available data from the block
			if (count < 0) {
				return null;
			}
		}
		// wrap the item
		return new ByteArraySource(context, array);
	}
}
