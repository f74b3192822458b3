/*
 * Orders index-comparator entries by ascending index byte, with null before any entry. Two entries
 * with the same index compare equal whatever their class names.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

class BlockDBConfig$IndexComparatorConfigEntryComparator implements Comparator	
{
	public int compareEntries(BlockDBConfig$IndexComparatorConfigEntry entry1, BlockDBConfig$IndexComparatorConfigEntry entry2)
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
		
		// The bytes are compared as signed values, so an index of -1 sorts before 0.
		if(entry1.getIndex() == entry2.getIndex())
			return 0;
		else if(entry1.getIndex() < entry2.getIndex())
			return -1;
		else
			return 1;
	}

	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareEntries((BlockDBConfig$IndexComparatorConfigEntry)arg0, (BlockDBConfig$IndexComparatorConfigEntry)arg1);
	}
}
