/*
 * Stands in for zero or corrupted chunks, writing zero bytes for the requested slice of the
 * caller's buffer.
 */
package com.ixdaria.cbs;

import java.util.Arrays;

class ZeroSegment extends ByteSegment
{

	ZeroSegment(long start, int length)
	{
		super(start, length);
	}

	@Override
	protected void copyData(int segmentOffset, byte[] destData, int dataOffset, int segmentLength)
	{
		Arrays.fill(destData, dataOffset, dataOffset + segmentLength, (byte) 0);
	}
	
}
