/*
 * Maps an absolute file range onto a block of data so a stream can copy the part of a read that
 * falls inside it, while subclasses supply the bytes.
 */
package com.ixdaria.cbs;

abstract public class ByteSegment
{
	private long start;
	
	private int length;

	protected ByteSegment(long start, int length)
	{
		this.start = start;
		this.length = length;
	}

	protected int copyRange(long position, byte[] destData, int dataOffset, int copyLength)
	{
		// Returning 0 tells the caller to drop this segment and fetch the next chunk.
		if (position < start || position >= start + length)
		{
			// position not in this segment
			return 0;
		}

		int segmentOffset = (int) (position - start);
		int segmentLength;
		// E.g. start 1000, length 500, position 1200, copyLength 400: offset 200, and 600 exceeds
		// 500, so 300 bytes are copied.
		if (segmentOffset + copyLength > length)
			segmentLength = length - segmentOffset;
		else
			segmentLength = copyLength;

		copyData(segmentOffset, destData, dataOffset, segmentLength);
		
		return segmentLength;
	}
	
	protected abstract void copyData(int segmentOffset, byte[] destData, int dataOffset, int segmentLength);
}
