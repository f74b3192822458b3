/*
 * Serves a multi-valued fixed-width property held in a byte array as one raw binary stream over
 * the whole buffer.
 */
package com.ixdaria.sharepoint;

public class FixedMultiByteBlockReader extends DataVarStream implements MultipleVar
{
	/**
	 * While the state is Item, raw reads throw. Each raw read sets the state to Binary.
	 */
	private FixedReadState state = FixedReadState.Undefined;
	private FtsUtils source;
	private ByteArrayDataStream r;
	private int il; // single element length

	public FixedMultiByteBlockReader(FtsUtils source, byte[] buffer, int itemLength)
	{
		this.source = source;
		r = new ByteArrayDataStream(source, buffer);
		il = itemLength;
	}

	@Override
	public int read(byte[] b, int off, int len)
	{
		// The check runs before the state is switched, so a Binary state never blocks later raw
		// reads.
		if (state == FixedReadState.Item)
		{
			throw new RuntimeException("[DataReaderFixMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
		}
		state = FixedReadState.Binary;
		return r.read(b, off, len);
	}

	@Override
	public DataReader getReader()
	{
		return source;
	}
}
