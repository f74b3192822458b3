/*
 * Serves a multi-valued variable-length property held in a byte array as one raw binary stream
 * over the whole buffer.
 */
package com.ixdaria.sharepoint;

public class VarMultiByteBlockReader extends DataVarStream implements MultipleVar
{
	/**
	 * While the state is Item, raw reads throw. Each raw read sets the state to Binary.
	 */
	private VarReadState state = VarReadState.Undefined;
	private FtsUtils source;
	private ByteArrayDataStream r;
	private int i = -1;
	private int l = -1;

	public VarMultiByteBlockReader(FtsUtils source, byte[] buffer)
	{
		this.source = source;
		r = new ByteArrayDataStream(source, buffer);
	}

	@Override
	public int read(byte[] b, int off, int len)
	{
		// The check runs before the state changes, so repeated raw reads keep working.
		if (state == VarReadState.Item)
		{
			throw new RuntimeException("[DataReaderVarMultiple.ByteBlock.readValueBytes] Data already consumed in item base");
		}
		else
		{
			state = VarReadState.Binary;
			return r.read(b, off, len);
		}
	}

	@Override
	public DataReader getReader()
	{
		return source;
	}
}
