/*
 * Entry block of page type 0x81; entries are 32 bytes only when headerType is 0, and 24 otherwise.
 */
package com.ixdaria.sharepoint;

public class LargeSizedEntryBlock extends SizedEntryBlock
{

	public LargeSizedEntryBlock(HeapContext context, byte headerType)
	{
		super(context, (byte)0x81, headerType, (byte)32);
	}
}
