/*
 * Exposes one length-prefixed item as a stream. The constructor reads the length from rb and wraps
 * rb in a LimitedDataStream of that length, and all reads then go through that view.
 */
package com.ixdaria.sharepoint;

public class ItemStreamReader extends ByteCountingVar
{
	private FtsUtils source;
	private LimitedDataStream sub;

	public ItemStreamReader(FtsUtils source, DataReaderBase rb) throws java.io.IOException
	{
		this.source = source;
		sub = new LimitedDataStream(rb, rb.readInt());
	}

	@Override
	public int read(byte[] b, int off, int len) throws java.io.IOException
	{
		return sub.read(b, off, len);
	}

	@Override
	public DataReader getReader()
	{
		return source;
	}
}
