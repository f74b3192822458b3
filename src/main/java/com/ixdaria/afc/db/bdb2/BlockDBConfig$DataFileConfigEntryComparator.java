/*
 * Orders data-file entries by ascending number, with null before any entry and two nulls equal.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

class BlockDBConfig$DataFileConfigEntryComparator implements Comparator
{
	public int compareEntries(BlockDBConfig$DataFileConfigEntry entry1, BlockDBConfig$DataFileConfigEntry entry2)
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
		
		// Numbers are compared with explicit branches, so the sign is always -1, 0 or 1. For
		// example, 3 against 7 gives -1.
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
		return compareEntries((BlockDBConfig$DataFileConfigEntry)arg0, (BlockDBConfig$DataFileConfigEntry)arg1);
	}
}
