package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.ByteArraySource;
import com.ixdaria.cbs.ByteReader;
import com.ixdaria.cbs.EndianCodec;

/**
 * This class wraps a byte array into a byte data reader so that we can use a single interface to
 * handle all data when those data are prepared in byte array format.
 */
public class ByteBlockDataReader
	extends ByteReader
{
	// the context that can process windows encoding rules
	private FTSUtils context;

	// the data block that contains all data
	private ByteArraySource block;

	/**
	 * This method constructs a data reader over a given byte array
	 * @param context the codec context that supports encoding rules
	 * @param buffer the binary data array to be read
	 */
	public ByteBlockDataReader(FTSUtils context, byte[] buffer) {
		// just keep the block of data
		this.context = context;
		this.block = new ByteArraySource(context, buffer);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) {
		// just delegate the call
		return block.read(buffer, offset, length);
	}

	@Override
	public EndianCodec getCodec() {
		return context;
	}
}
