/*
 * Fixed entry block of page type 0x80 with 24-byte entries, 20 per block.
 */
package com.ixdaria.sharepoint;

public class SmallEntryBlock extends FixedEntryBlock {

	public SmallEntryBlock(HeapContext context) {
		super(context,(byte)0x80,(byte)24);
	}
}
