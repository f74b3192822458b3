/*
 * Fixed entry block with page type 0x81 and 32-byte entries, 15 per block.
 */
package com.ixdaria.sharepoint;

public class LargeEntryBlock extends FixedEntryBlock
{

	public LargeEntryBlock(HeapContext context)
	{
		super(context, (byte)0x81, (byte)32);
	}
}
