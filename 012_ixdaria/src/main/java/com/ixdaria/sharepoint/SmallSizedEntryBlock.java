/*
 * Entry block of page type 0x80 with 24-byte entries, whatever headerType is.
 */
package com.ixdaria.sharepoint;

public class SmallSizedEntryBlock extends SizedEntryBlock
{

	public SmallSizedEntryBlock(HeapContext context, byte headerType)
	{
		super(context, (byte)0x80, headerType, (byte)24);
	}
}
