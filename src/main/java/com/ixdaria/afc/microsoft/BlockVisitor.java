/*
 * Callback that DiskImage.readRange invokes once for each allocated stretch it finds in a range.
 */
package com.ixdaria.afc.microsoft;

public abstract class BlockVisitor
{
	protected long written = 0;
	public abstract void apply(long baseOffset, long offset, long length, BlockInfo info);	
}
