package com.ixdaria.sharepoint;

/**
 * <p> Class Used to programmatically fill a chunk from an array of data.</p>
 */
class ArrayChunk extends RangePatch
{
	private byte[] data;

	ArrayChunk(byte[] data, long start, int length)
	{
		super(start, length);
		// The caller's array is kept by reference, so later changes to it show up in filled data.
		this.data = data;
	}

	@Override
	protected void fillRange(int from, byte[] dest, int startOff, int length)
	{
		// data must hold from + length bytes, or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(data, from, dest, startOff, length);
	}
}
