// Written for this build: the power-of-two rounding helper under the name the run-direct DiskCacheSizes calls; it is ByteUtil (as BitUtil is).
package com.ixdaria.afc.util;

/**
 * The power-of-two helpers of {@link ByteUtil} under the name their run-direct caller uses.
 */
public class RoundUtil extends ByteUtil
{
	/** The number of bits of the power of two of lSize: ByteUtil.log2 (with bRoundUp the next power up). */
	public static int ceilLog2(long lSize, boolean bRoundUp)
	{
		return log2(lSize, bRoundUp);
	}
}
