package com.ixdaria.sharepoint;

import java.util.Arrays;

/**
 * <p> Class Used to programmatically fill a chunk with all zeros.</p>
 */
class ZeroChunk extends RangePatch
{
	ZeroChunk(long start, int length)
	{
		super(start, length);
	}

	@Override
	protected void fillRange(int from, byte[] dest, int startOff, int length)
	{
		// from is ignored; only dest[startOff, startOff + length) is zeroed.
		Arrays.fill(dest, startOff, startOff + length, (byte) 0);
	}
}
