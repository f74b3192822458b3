/*
 * Level-1 index page; PendingBlocks fills it with data block ids.
 */
package com.ixdaria.sharepoint;

public class LeafIndexBlock extends RangeIndexBlock
{
	protected LeafIndexBlock(HeapContext storage)
	{
		super(storage, (byte) 0x01);
	}
}
