/*
 * Orders File objects by last-modified time, oldest first, with null sorted before any file. Two
 * nulls are equal, and a non-File argument throws ClassCastException.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		if (o1 == null)
		{
			if (o2 == null)
				return 0;
			else
				return -1;
		}
		if (o2 == null)
			return 1;
		File file1 = (File)o1;
		File file2 = (File)o2;
		if (file1.lastModified() == file2.lastModified())
			return 0;
		if (file1.lastModified() > file2.lastModified())
			return 1;
		else
			return -1;
	}
}
