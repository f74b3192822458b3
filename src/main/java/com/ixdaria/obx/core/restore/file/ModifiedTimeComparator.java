/*
 * Sorts RestoreFile objects oldest first by parsing each last-modified value as a long; a null
 * file makes the pair equal.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;

import java.util.Comparator;

/**
 * Orders by last-modified time held as a decimal string; equal times return 0.
 */
class ModifiedTimeComparator implements Comparator
{
	public int compareValues(RestoreFile file1, RestoreFile file2)
	{
		if (file1 != null && file2 != null)
		{
			// A value that is not a decimal number makes Long.parseLong throw
			// NumberFormatException.
			long time1 = Long.parseLong(file1.getLastModified());
			long time2 = Long.parseLong(file2.getLastModified());
			if (time2 < time1)
				return 1;
			else if (time1 < time2)
				return -1;
		}
		return 0;
	}

	@Override
	public int compare(Object object1, Object object2)
	{
		return compareValues((RestoreFile)object1, (RestoreFile)object2);
	}
}
