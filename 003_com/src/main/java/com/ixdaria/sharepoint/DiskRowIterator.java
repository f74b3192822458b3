/*
 * Walks the disk tree for the owning RowIterator: the storage range yields one node per key
 * between the owner's bounds, and each node may link by offset to further nodes with the same key.
 * Each step writes the current key and row back into the owner, so a replacement iterator can
 * resume from that key.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import java.util.Iterator;

/** Row iterator over the rows of the tree stored on disk. */
class DiskRowIterator implements Iterator
{
	private Iterator keyIterator;

	private TreeValueNode currentNode;

	final RowIterator owner;

	public DiskRowIterator(RowIterator ir)
	{
		owner = ir;

		Key2 firstKey = ir.currentKey != null ? ir.currentKey : ir.lowKey;
		
		keyIterator = ir.db.getStorage().range(firstKey, ir.highKey, ir.excludeHighKey);

		// Resuming starts the range at the last returned key and consumes one node at once, which
		// moves the owner's current key and row to the first node of that range.
		if(ir.currentKey != null && hasNext())
			nextRow();
	}

	public boolean hasNext()
	{
		// Once the key iterator is spent, rows remain only while the current node links to another
		// node with the same key.
		boolean hasNext = keyIterator.hasNext();
		
		if(!hasNext && currentNode != null)
		{
			if(currentNode.getSameKeyNextOffset() != -1L)
				hasNext = true;
		}

		return hasNext;
	}

	public Row nextRow()
	{
		long start = Settings.performance ? System.currentTimeMillis() : 0;

		try
		{
			if(hasNext())
			{
				long sameKeyNextOffset = -1L;

				// Same-key nodes are followed before the next key is taken, so all rows of one key
				// come out together, and chain nodes keep the owner's current key.
				if(currentNode != null && (sameKeyNextOffset = currentNode.getSameKeyNextOffset()) != -1L)
					currentNode = owner.db.getStorage().getNode(sameKeyNextOffset, owner.currentKey);
				else	
				{
					currentNode = (TreeValueNode)keyIterator.next();
					owner.currentKey = currentNode.getValue();
				}

				owner.currentRow = currentNode.getRow();

				// If the storage reports empty, the row is also put into the database index under
				// the current key.
				if(owner.db.getStorage().isEmpty())
					owner.db.getIndex().put(owner.currentKey, owner.currentRow);
	
				if(Settings.debug)
				{
					String sDebugMessage = LogPrefixProvider.getPrefix() + "[RowIterator.Disk.next][" + owner.db.getName() + "] Returning row='" + owner.currentRow + "'";
					System.out.println(sDebugMessage);
				}
			}
			else
				owner.currentRow = null;
			
			// Past the end this returns null and clears the owner's current row instead of
			// throwing.
			return owner.currentRow;
		}
		catch(Throwable t)
		{
			// Any Throwable is rethrown wrapped in a RuntimeException; the timing line in finally
			// still prints.
			String s = "[RowIterator.Disk.next] Unknown error. Caused by '" + t.getMessage() + "'";
			RuntimeException ex = new RuntimeException(s, t);
			
			if(Settings.info)
				ex.printStackTrace();
			
			
			throw ex;
		}
		finally
		{
			if(Settings.performance)
			{
				long done = System.currentTimeMillis();
				String s = LogPrefixProvider.getPrefix() + "[RowIterator.Disk.next][" + owner.db.getName() + "] Returned row='" + owner.currentRow + "' (" + (done - start) + "ms used)";
				System.out.println(s);
			}
		}
	}

	public void remove()
	{
		if(Settings.change || Settings.info)
		{
			String s = LogPrefixProvider.getPrefix() + "[RowIterator.Disk.remove][" + owner.db.getName() + "] Deleting row='" + owner.currentRow + "'";
			System.out.println(s);
		}
		
		long start = Settings.performance ? System.currentTimeMillis() : 0;

		try
		{
			// Without a current row nothing is deleted; the key iterator is not moved either way.
			if(owner.currentRow != null)
				owner.db.remove(owner.currentRow);
		}
		catch(Throwable t)
		{
			String s = "[RowIterator.Disk.remove] Unknown exception. Caused by '" + t.getMessage() + "'";
			RuntimeException ex = new RuntimeException(s, t);
			
			if(Settings.info)
				ex.printStackTrace();
			
			throw ex;
		}
		finally
		{ 
			if(Settings.performance)
			{
				long done = System.currentTimeMillis();
				String s = LogPrefixProvider.getPrefix() + "[RowIterator.Disk.remove][" + owner.db.getName() + "] Deleted row='" + owner.currentRow + "' (" + (done - start) + "ms used)";
				System.out.println(s);
			}
		}
	}

	@Override
	public String toString()
	{
		return new StringBuilder("[RowIterator.Disk.toString] itrKeys=").append(keyIterator == null ? "null" : keyIterator.toString()).append(" tvn=").append(
									currentNode == null ? "null" : currentNode.toString()).toString();
	}

	@SuppressWarnings("unchecked")
	public Object next()
	{
		return nextRow();
	}
}
