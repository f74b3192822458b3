/*
 * Presents an in-memory byte array as a variable stream, with every read forwarded to a
 * ByteArrayDataStream over that buffer.
 */
package com.ixdaria.sharepoint;

public class ByteBlockReader extends DataVarStream
{
	private FtsUtils source;
	private ByteArrayDataStream r;

	public ByteBlockReader(FtsUtils source, byte[] buffer)
	{
		this.source = source;
		r = new ByteArrayDataStream(source, buffer);
	}

	@Override
	public int read(byte[] b, int off, int len)
	{
		return r.read(b, off, len);
	}

	@Override
	public DataReader getReader()
	{
		// Returns the FtsUtils given at construction, which also backs the array stream.
		return source;
	}
}
