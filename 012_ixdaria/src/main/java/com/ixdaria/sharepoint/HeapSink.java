/*
 * Collects node entries and writes them as leaf pages, under one branch page when more than one
 * leaf is needed. Entries stay in a list while the node store reports open. Otherwise they go into
 * a table opened under a newly allocated id, and that table also receives the earlier listed
 * entries. flush reads whichever source is active, writes the pages, clears that source and
 * returns the root id.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HeapSink extends BlockTreeBase
{
	private SnapshotTable currentTree = null;

	private BlockStore nodeStore;

	/**
	 * Entries held in memory while no table is open; emptied when they move into a table or after
	 * flush.
	 */
	private List pending = new LinkedList();

	public HeapSink(HeapContext storage, BlockStore nodeStore)
	{
		super(storage);

		this.nodeStore = nodeStore;
	}

	public void add(SnapshotNode item) throws IOException, SQLException
	{
		if (currentTree != null)
		{
			currentTree.insert(item);
		}
		else if (nodeStore.isOpen())
		{
			pending.add(item);
			// Passes each new entry's total size to the node store.
			nodeStore.setCount(item.totalSize());
		}
		else
		{
			// The table name comes from a newly allocated LTP-type node id.
			String tableName = Formats.format(storage.allocateNid(NidType.NID_TYPE_LTP));

			currentTree = new SnapshotTable(nodeStore.openTable(tableName), tableName);

			// move the items kept in memory so far into the table

			for (Iterator i = pending.iterator(); i.hasNext();)
			{
				currentTree.insert((SnapshotNode) i.next());
			}

			pending.clear();

			// now add the new item

			currentTree.insert(item);
		}
	}

	public PstOffsetField flush() throws EntryFullException, SQLException
	{
		LeafBlock leafBlock = null;
		BranchBlock branchBlock = null;

		// read from table

		Iterator i;
		if (currentTree != null)
		{
			i = currentTree.openAll();
		}
		else
		{
			i = pending.iterator();
		}

		try
		{
			for (; i.hasNext();)
			{
				SnapshotNode node = (SnapshotNode) i.next();

				if (leafBlock == null)
				{
					leafBlock = new LeafBlock(storage);
				}

				try
				{
					leafBlock.addEntry(node);
				}
				catch (EntryFullException ex)
				{
					// write the full leaf

					storage.writeBlock(leafBlock);

					// The full leaf is written before it joins the branch; rootBid points at it
					// until the branch is written.
					rootBid = leafBlock.getBid();

					// branch

					if (branchBlock == null)
					{
						branchBlock = new BranchBlock(storage);
					}

					// Each branch entry uses the leaf's first key. With 340 entries per leaf and
					// 510 leaves per branch, a 511th leaf makes this throw EntryFullException out
					// of flush.
					branchBlock.addEntry(leafBlock);

					// leaf block

					leafBlock = new LeafBlock(storage);

					// The entry that did not fit starts the new leaf, so it is kept.
					leafBlock.addEntry(node);
				}
			}
		}
		finally
		{
			// release the iterator's resources if it holds any

			if (i instanceof com.ixdaria.afc.util.ResourceIterator)
			{
				((com.ixdaria.afc.util.ResourceIterator) i).release();
			}

			if (currentTree != null)
			{
				currentTree.reset();

				// Clearing currentTree makes the next add choose its path anew.
				currentTree = null;
			}
			else
			{
				pending.clear();
			}
		}

		// The last, partly filled leaf is written here; with no branch it is the root.
		if (leafBlock != null)
		{
			storage.writeBlock(leafBlock);

			rootBid = leafBlock.getBid();

			if (branchBlock != null)
			{
				branchBlock.addEntry(leafBlock);
			}
		}

		if (branchBlock != null)
		{
			storage.writeBlock(branchBlock);

			rootBid = branchBlock.getBid();
		}

		// If no entry was added, this is whatever rootBid already held, null on a new sink.
		return rootBid;
	}
}
