package com.ixdaria.obx.core.restore;

import com.ixdaria.obx.core.restore.file.DateEntry;

import java.util.Comparator;

class DescNameComparator
implements Comparator
{
	/**
	 * Raw Comparator: anything other than a DateEntry throws ClassCastException.
	 */
	@Override
	public int compare(Object pD1_, Object pD2_)
	{
		return compareNames((DateEntry) pD1_, (DateEntry) pD2_);
	}

	/**
	 * Backup date is sorted in descending order so that the latest backup date will be shown at the top of the list.
	 * 
	 * @param pD1 compared by name, ignoring case
	 * @param pD2 compared by name, ignoring case
	 * 
	 * @return int
	 */
	public int compareNames(DateEntry pD1, DateEntry pD2)
	{
		int result = 0;
		// A null on either side compares equal to anything.
		if (pD1 != null && pD2 != null)
		{
			String name1 = pD1.getName();
			String name2 = pD2.getName();
			// The arguments are swapped for descending order, so "b" sorts before "a".
			result = name2.compareToIgnoreCase(name1);
		}
		
		return result;
	}
	
}
