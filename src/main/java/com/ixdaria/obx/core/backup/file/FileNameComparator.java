package com.ixdaria.obx.core.backup.file;

import java.io.File;
import java.util.Comparator;

/**
 * Orders File objects by name; null sorts before any file.
 */
class FileNameComparator implements Comparator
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
		return file1.getName().compareTo(file2.getName());
	}
}
