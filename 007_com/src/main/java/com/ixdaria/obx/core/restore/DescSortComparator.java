package com.ixdaria.obx.core.restore;

import com.ixdaria.obx.core.restore.file.FileLocation;

import java.util.Comparator;

class DescSortComparator
implements Comparator
{
	/**
	 * Raw Comparator: anything other than a FileLocation throws ClassCastException.
	 */
	@Override
	public int compare(Object pD1, Object pD2)
	{
		return compareNames((FileLocation) pD1, (FileLocation) pD2);
	}

	/**
	 * Backup time is sorted in descending order so that the latest backup time will be shown at the top of the list.
	 *
	 * @param pD1 compared by name, ignoring case
	 * @param pD2 compared by name, ignoring case
	 *
	 * @return int
	 */
	public int compareNames(FileLocation pD1, FileLocation pD2)
	{
		int result = 0;
		// A null on either side compares equal to anything.
		if (pD1 != null && pD2 != null)
		{
			String name1 = pD1.getName();
			String name2 = pD2.getName();
			// The arguments are swapped for descending order, so a later time string sorts first.
			result = name2.compareToIgnoreCase(name1);
		}

		return result;
	}
}
