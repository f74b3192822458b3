/*
 * Leaf page of the node tree: each 24-byte entry maps a node key to its data and sub block ids.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.pst.ndb.NodeId;

public class LeafBlock extends SortedEntryBlock
{
	public LeafBlock(HeapContext storage)
	{
		super(storage, (byte) 0x00);
	}

	@Override
	protected int getExtraSize()
	{
		return super.getExtraSize() + 8;
	}

	@Override
	protected int getEntrySize()
	{
		return 24;
	}

	@Override
	public int getDataLength()
	{
		return getExtraSize() + (entryCount * 24);
	}

	@Override
	protected int maxEntries()
	{
		// 8 + 340 × 24 = 8168 bytes, leaving room for the 16-byte trailer within 8192.
		return 340;
	}

	protected LeafEntry2 createEntry(SnapshotNode leaf)
	{
		// The node's extra block is not stored; null data or sub ids become 0 in LeafEntry2.
		return new LeafEntry2(leaf.getMainBlock(), leaf.getDataBid(), leaf.getSubBid());
	}

	protected NodeId getFirstBid()
	{
		// getPayload sorts entries in place. Once the payload is built, this is the lowest key;
		// before that, it is the first one added.
		LeafEntry2 e = (LeafEntry2) entries.get(0);

		return e != null ? e.key : null;
	}

	@Override
	protected SortableRecord toEntry(Object data)
	{
		return createEntry((SnapshotNode) data);
	}

}
