/*
 * Orders journal entries by snapshot, then by number, with null before any entry.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

class BlockDBConfig$JournalConfigEntryComparator implements Comparator
{
	public int compareEntries(BlockDBConfig$JournalConfigEntry entry1, BlockDBConfig$JournalConfigEntry entry2)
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
		
		// The snapshot decides first, and the number is compared only on a tie. For example,
		// snapshot 0 number 5 sorts before snapshot 1 number 0.
		if(entry1.getSnapshot() < entry2.getSnapshot())
			return -1;
		else if(entry1.getSnapshot() > entry2.getSnapshot())
			return 1;
		
		if(entry1.getNumber() == entry2.getNumber()) 
			return 0;
		else if(entry1.getNumber() < entry2.getNumber()) 
			return -1;
		else 
			return 1;	
	}

	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareEntries((BlockDBConfig$JournalConfigEntry)arg0, (BlockDBConfig$JournalConfigEntry)arg1);
	}
}
