/*
 * Writes data blocks as they arrive and builds an index over them. Block ids go into leaf index
 * pages; when one fills, its id goes into a single root index page. Each block's range is held
 * back until the next block or flush, so a lone block becomes the root with no index page. flush
 * returns the topmost id written and throws if nothing was added.
 */
package com.ixdaria.sharepoint;

public class PendingBlocks extends BlockTreeBase
{
	private LeafIndexBlock leafTree = null;
	private RootIndexBlock indexTree = null;

	private RangeEntry lastRange;
	/**
	 * Range of the last full leaf index page, not yet placed in the root index.
	 */
	private RangeEntry pendingRange;

	public PendingBlocks(HeapContext storage)
	{
		super(storage);
	}

	public long addBlock(HeapBlock block) throws EntryFullException
	{
		// we only know the bottom leaf node at this time

		if (lastRange != null)
		{
			// The previous block now takes its place in the leaf index.
			appendRange(lastRange);
		}

		long ibid = storage.writeBlock(block);

		rootBid = block.getBid();

		lastRange = new RangeEntry(block.getBid(), block.getDataLength());

		return ibid;
	}

	private void appendRange(RangeEntry range) throws EntryFullException
	{
		// add to leaf index page, if full then go to index page

		if (this.leafTree == null)
		{
			this.leafTree = new LeafIndexBlock(storage);
		}

		try
		{
			leafTree.addRange(range);
		}
		catch (EntryFullException ex)
		{
			// The earlier full leaf enters the root index first, so the root lists leaves in write
			// order.
			if (pendingRange != null)
			{
				appendIndexRange(pendingRange);
			}

			// flush the page

			storage.writeBlock(leafTree);

			rootBid = leafTree.getBid();

			// Kept aside rather than indexed, so a single leaf index page never needs a root
			// index.
			pendingRange = new RangeEntry(rootBid, leafTree.getTotalSize());

			leafTree = new LeafIndexBlock(storage);

			leafTree.addRange(range);
		}
	}

	private void appendIndexRange(RangeEntry range) throws EntryFullException
	{
		if (indexTree == null)
		{
			indexTree = new RootIndexBlock(storage);
		}

		indexTree.addRange(range);
	}

	public PstOffsetField flush() throws EntryFullException
	{
		if (leafTree != null)
		{
			// we only know the bottom leaf node at this time

			if (lastRange != null)
			{
				appendRange(lastRange);
			}

			// flush the page

			storage.writeBlock(leafTree);

			rootBid = leafTree.getBid();

			// If an earlier leaf filled up, both it and this final leaf go into the root index;
			// otherwise the final leaf is the root.
			if (pendingRange != null)
			{
				appendIndexRange(pendingRange);

				pendingRange = new RangeEntry(rootBid, leafTree.getTotalSize());
			}
		}

		if (pendingRange != null)
		{
			appendIndexRange(pendingRange);
		}

		if (indexTree != null)
		{
			storage.writeBlock(indexTree);

			rootBid = indexTree.getBid();
		}

		// Reached only when addBlock was never called.
		if (rootBid == null)
		{
			throw new RuntimeException("[DataTree.flush] rootBid is null.");
		}

		return rootBid;
	}

}
