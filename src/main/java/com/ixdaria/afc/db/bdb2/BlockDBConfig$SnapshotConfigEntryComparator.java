/*
 * Orders snapshot entries by their byte number only, with null before any entry. Two entries with
 * equal numbers compare as equal even when their sizes, values or types differ.
 */
package com.ixdaria.afc.db.bdb2;

import java.util.Comparator;

class BlockDBConfig$SnapshotConfigEntryComparator implements Comparator
{
	public int compareEntries(BlockDBConfig$SnapshotConfigEntry entry1, BlockDBConfig$SnapshotConfigEntry entry2)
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
		return compareEntries((BlockDBConfig$SnapshotConfigEntry)arg0, (BlockDBConfig$SnapshotConfigEntry)arg1);
	}
}
