/*
 * Branch page of the node tree whose entries each point at a written leaf page, keyed by that
 * leaf's first key.
 */
package com.ixdaria.sharepoint;

public class BranchBlock extends SortedEntryBlock
{
	public BranchBlock(HeapContext storage)
	{
		super(storage, (byte) 0x01);
	}

	@Override
	protected int getExtraSize()
	{
		return super.getExtraSize() + 8;
	}

	@Override
	protected int getEntrySize()
	{
		return 16;
	}

	@Override
	public int getDataLength()
	{
		return getExtraSize() + (entryCount << 4);
	}

	@Override
	protected int maxEntries()
	{
		// With 8 header bytes and 16 per entry, 8 + 510 × 16 = 8168 bytes, which fits an 8192-byte
		// page with the 16-byte trailer.
		return 510;
	}

	protected BranchEntry wrapEntry(LeafBlock data)
	{
		return new BranchEntry(data.getFirstBid(), data.getBid());
	}

	@Override
	protected SortableRecord toEntry(Object data)
	{
		// Accepts only LeafBlock values; any other object fails the cast.
		return wrapEntry((LeafBlock) data);
	}

}
