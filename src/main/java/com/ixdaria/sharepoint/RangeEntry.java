/*
 * Pairs a block id with a byte size; RangeIndexBlock stores the id and adds the size to its total.
 */
package com.ixdaria.sharepoint;

public class RangeEntry
{
	protected PstOffsetField bid;

	protected int size;

	protected RangeEntry(PstOffsetField bid, int size)
	{
		this.bid = bid;
		this.size = size;
	}

}
