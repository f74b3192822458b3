package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.pst.property.util.DataReaderFixMultiple;
import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.ByteSource;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.StreamProvider;

/**
 * This class wraps a byte block which extracts a fixed number of items from the data stream.
 */
public class FixedByteBlockDataReader
	extends ByteReader
	implements StreamProvider
{
	// the codec context that supplies encoding rules
	private FTSUtils context;

	// the read mode of this data reader
	private DataReaderFixMultiple.Mode readMode = DataReaderFixMultiple.Mode.Undefined;

	// the data block that contains all data
	private ByteArraySource block;

	// the size of a data item
	private int size;

	/**
	 * This method construct the data reader.
	 * @param context the codec that supports encoding rules
	 * @param buffer the data array containing a set of elements of which each is given size
	 * @param size the size of each element
	 */
	public FixedByteBlockDataReader(FTSUtils context, byte[] buffer, int size) {
		// just keep the block of data
		this.context = context;
		this.block = new ByteArraySource(context, buffer);
		this.size = size;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) {
		if (readMode == DataReaderFixMultiple.Mode.Item) {
			throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
		}
		readMode = DataReaderFixMultiple.Mode.Binary;
		// just delegate the call
		return block.read(buffer, offset, length);
	}

	@Override
	public EndianCodec getCodec() {
		return context;
	}

	@Override
	public ByteSource openStream() {
		if (readMode == DataReaderFixMultiple.Mode.Binary) {
			throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.getNextItem] Data already consumed in binary base");
		}
		// switch to item mode
		readMode = DataReaderFixMultiple.Mode.Item;
		// read the next item from the byte block
		byte[] array = new byte[size];
		// populate the item
		int index, result;
		for (index = 0; index < size; index += result) {
			result = block.read(array, index, size - index);
			// if we fail to read all available data from the block
			if (result < 0) {
				return null;
			}
		}
		// wrap the item
		return new ByteArraySource(context, array);
	}
}
