/*
 * Orders free-node entries by snapshot, then by index, then by number, each ascending. A null
 * entry comes before any other entry.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

class BlockDBConfig$FreeNodeConfigEntryComparator implements Comparator
{
	public int compareEntries(BlockDBConfig$FreeNodeConfigEntry entry1, BlockDBConfig$FreeNodeConfigEntry entry2)
	{
		if(entry1 == null)
		{
			if(entry2 == null)
				return 0;
			return -1;
		}
		else if(entry2 == null)
		{
			return 1;
		}
		
		// A later field matters only when every earlier field is equal. For example, (snapshot 1,
		// index 2, number 9) against (1, 3, 0) gives -1, because the index decides before the
		// number is looked at.
		if(entry1.getSnapshot() == entry2.getSnapshot()) 
		{
			if(entry1.getIndex() == entry2.getIndex())
			{
				if(entry1.getNumber() == entry2.getNumber())
					return 0;
				else if(entry1.getNumber() < entry2.getNumber())
					return -1;
				else
					return 1;			
			}
			else if(entry1.getIndex() < entry2.getIndex())
				return -1;
			else
				return 1;
		}
		else if(entry1.getSnapshot() < entry2.getSnapshot()) 
			return -1;
		else
			return 1;
	}

	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareEntries((BlockDBConfig$FreeNodeConfigEntry)arg0, (BlockDBConfig$FreeNodeConfigEntry)arg1);
	}
}
