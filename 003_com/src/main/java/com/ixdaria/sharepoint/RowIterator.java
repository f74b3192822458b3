/*
 * Presents one iteration over a BlockDb while the database moves between memory and disk. It holds
 * the cursor state, the bounds plus the current key and row, that the memory and disk delegates
 * read and update. On every call, under a lock on the database, it replaces a delegate that no
 * longer matches where the database is with a fresh one built from that state, so iteration
 * resumes at the current key.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import java.util.Iterator;

/** Row iterator that switches between the disk and the memory iterator as the database moves between disk and memory. */
public class RowIterator implements Settings, Iterator
{
	BlockDb db;

	/**
	 * Last key returned; a non-null value makes a new delegate resume from it instead of from the
	 * low key.
	 */
	Key2 currentKey = null;

	Row currentRow = null;

	Key2 lowKey;

	/**
	 * Upper bound; the memory delegate treats null as exactly the low key and Tree.MIN_KEY as no
	 * bound.
	 */
	Key2 highKey;

	boolean excludeHighKey;

	/**
	 * Current delegate; a SingleRowIterator matches neither switch check, so it is never replaced.
	 */
	private Iterator iterator;

	/**
	 * Constructs an iterator over a single row.
	 * @param db
	 *        the database
	 * @param ibptrv
	 *        the row
	 */
	public RowIterator(BlockDb db, Row ibptrv)
	{
		this.db = db;
		iterator = new SingleRowIterator(this, ibptrv);

		this.db.updateLastAccess();
	}

	public RowIterator(BlockDb db, Key2 keyMin, Key2 keyMax, boolean excludeSameMaxKey)
	{
		this.db = db;
		lowKey = keyMin;
		highKey = keyMax;
		excludeHighKey = excludeSameMaxKey;

		// The first delegate is chosen by where the database is at construction.
		if(db.isInMemory())
			iterator = new MemoryRowIterator(this);
		else
			iterator = new DiskRowIterator(this);

		this.db.updateLastAccess();
	}

	public boolean hasNext()
	{
		synchronized(db)
		{
			db.updateLastAccess();

			// Rebuilding here resumes from the current key and row, since the new delegate reads
			// them from this object.
			if(iterator instanceof DiskRowIterator && db.isInMemory())
			{
				if(debug)
				{
					String sDebugMessage = LogPrefixProvider.getPrefix() + "[RowIterator.hasNext][" + db.getName() + "] Switching to RowIterator.Memory";
					System.out.println(sDebugMessage);
				}
				
				iterator = new MemoryRowIterator(this);
			}
			else if(iterator instanceof MemoryRowIterator && !db.isInMemory())
			{
				if(debug)
				{
					String sDebugMessage = LogPrefixProvider.getPrefix() + "[RowIterator.hasNext][" + db.getName() + "] Switching to RowIterator.Disk";
					System.out.println(sDebugMessage);
				}
				
				iterator = new DiskRowIterator(this);
			}

			return iterator.hasNext();
		}
	}

	public Row nextRow()
	{
		synchronized(db)
		{
			db.updateLastAccess();

			if(iterator instanceof DiskRowIterator && db.isInMemory())
			{
				if(debug)
				{
					String sDebugMessage = LogPrefixProvider.getPrefix() + "[RowIterator.next][" + db.getName() + "] Switching to RowIterator.Memory";
					System.out.println(sDebugMessage);
				}
				
				iterator = new MemoryRowIterator(this);
			}
			else if(iterator instanceof MemoryRowIterator && !db.isInMemory())
			{
				if(debug)
				{
					String sDebugMessage = LogPrefixProvider.getPrefix() + "[RowIterator.next][" + db.getName() + "] Switching to RowIterator.Disk";
					System.out.println(sDebugMessage);
				}
				
				iterator = new DiskRowIterator(this);
			}

			return (Row)iterator.next();
		}
	}

	public void remove()
	{
		synchronized(db)
		{
			db.updateLastAccess();

			if(iterator instanceof DiskRowIterator && db.isInMemory())
			{
				if(debug)
				{
					String sDebugMessage = LogPrefixProvider.getPrefix() + "[RowIterator.remove][" + db.getName() + "] Switching to RowIterator.Memory";
					System.out.println(sDebugMessage);
				}
				
				iterator = new MemoryRowIterator(this);
			}
			else if(iterator instanceof MemoryRowIterator && !db.isInMemory())
			{
				if(debug)
				{
					String sDebugMessage = LogPrefixProvider.getPrefix() + "[RowIterator.remove][" + db.getName() + "] Switching to RowIterator.Disk";
					System.out.println(sDebugMessage);
				}
				
				iterator = new DiskRowIterator(this);
			}

			// After a switch to memory the new delegate has already stepped onto the current key's
			// entry, when that key is in the map, so remove acts on it.
			iterator.remove();
		}
	}

	@Override
	public String toString()
	{
		return new StringBuilder("[RowIterator.toString] bdb=").append(db.getName()).append(" ibptkeyMin=").append(
									lowKey == null ? "null" : lowKey.toString()).append(" ibptkeyMax=").append(highKey == null ? "null" : highKey.toString()).append(" bExcludeSameMaxKey=").append(excludeHighKey).append(" ibptkeyCurrent=").append(
									currentKey == null ? "null" : currentKey.toString()).append(" ibptvalCurrent=").append(currentRow == null ? "null" : currentRow.toString()).append(" itr=").append(
									iterator == null ? "null" : iterator.toString()).toString();
	}

	@SuppressWarnings("unchecked")
	public Object next()
	{
		return nextRow();
	}
}
