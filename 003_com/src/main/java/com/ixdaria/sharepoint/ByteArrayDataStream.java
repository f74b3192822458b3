/*
 * Serves a ByteSlice as a DataStream: read copies successive chunks and advances a cursor, while
 * readAll returns the whole slice regardless of that cursor.
 */
package com.ixdaria.sharepoint;

public class ByteArrayDataStream extends DataStream
{
	private DataReader reader;
	
	private ByteSlice buffer;
	
	private int position;
	
	public ByteArrayDataStream(DataReader reader, byte[] data)
	{
		this(reader, new ByteSlice(data));
	}
	
	public ByteArrayDataStream(DataReader reader, ByteSlice data)
	{
		this.reader = reader;
		this.buffer = data;
	}
		
	@Override
	public int read(byte[] pBuffer, int iOffset, int iCount)
	{
		if (position >= this.buffer.getLength())
		{
			return -1;
		}
		
		// Example: a 10-byte slice at position 8 asked for 5 bytes copies 2, moves position to 10,
		// and the next call returns -1.
		int iReadCount = Math.min(this.buffer.getLength() - position, iCount);	
		System.arraycopy(this.buffer.toByteArray(), position, pBuffer, iOffset, iReadCount);	
		position += iReadCount;
		return iReadCount;		
	}

	@Override
	public byte[] readAll()
	{
		return this.buffer.toByteArray();
	}
}
