/*
 * Serves a downloaded chunk's bytes from an array, using the shared range arithmetic.
 */
package com.ixdaria.cbs;

class ByteArraySegment extends ByteSegment
{

	private byte[] data;

	ByteArraySegment(byte[] data, long start, int length)
	{
		super(start, length);
		this.data = data;
	}

	@Override
	protected void copyData(int position, byte[] destData, int dataOffset, int copyLength)
	{
		// Position is the offset inside this segment, not the file offset.
		System.arraycopy(data, position, destData, dataOffset, copyLength);
	}
	
}
