/*
 * Orders auto-extend entries by ascending size. A null entry comes before any non-null entry, and
 * two nulls compare equal.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

class BlockDBConfig$AutoExtendConfigEntryComparator implements Comparator	
{
	public int compareEntries(BlockDBConfig$AutoExtendConfigEntry entry1, BlockDBConfig$AutoExtendConfigEntry entry2)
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
		
		if(entry1.getSize() == entry2.getSize())
			return 0;
		else if(entry1.getSize() < entry2.getSize())
			return -1;
		else
			return 1;
	}

	@Override
	public int compare(Object arg0, Object arg1)
	{
		// The raw Comparator casts both arguments, so an object of any other type throws
		// ClassCastException.
		return compareEntries((BlockDBConfig$AutoExtendConfigEntry)arg0, (BlockDBConfig$AutoExtendConfigEntry)arg1);
	}
}
