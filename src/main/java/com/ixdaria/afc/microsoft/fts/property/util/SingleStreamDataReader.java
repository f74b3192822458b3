package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.BinaryReader;
import com.ixdaria.cbs.EndianCodec;
import com.ixdaria.cbs.LimitedByteSource;
import com.ixdaria.cbs.SizedInputStream;

import java.io.IOException;

/**
 * This class defines a stream of input data that contains a single data item started with a 4 byte
 * value which contains the expected size of the data item. And any data afterwards will be ignored.
 */
public class SingleStreamDataReader
	extends SizedInputStream
{
	// the context that supports windows standard encoding rules
	private FTSUtils context;

	// just need to limit the size of the remaining item
	private LimitedByteSource stream;

	/**
	 * This method create a binary data source.
	 * @param context the codec that supports windows standard encoding rules
	 * @param stream the binary data stream
	 */
	public SingleStreamDataReader(FTSUtils context, BinaryReader stream)
		throws IOException
	{
		this.context = context;
		// A single data item and ignore the rest of the stream
		this.stream = new LimitedByteSource(stream, stream.readInt());
	}

	@Override
	public int read(byte[] buffer, int offset, int length)
		throws IOException
	{
		return stream.read(buffer, offset, length);
	}

	@Override
	public EndianCodec getCodec() {
		return context;
	}
}
