/*
 * Orders BlockDB or BlockDB2 entries by the last-modified time of their files, oldest first. A
 * null on either side compares as equal, and a missing file counts as time 0.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator2 implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		if (o1 == null || o2 == null)
		{
			return 0;
		}
		if (o1 instanceof BlockDB && o2 instanceof BlockDB)
		{
			BlockDB db1 = (BlockDB)o1;
			BlockDB db2 = (BlockDB)o2;
			File file1 = new File(db1.getPath());
			File file2 = new File(db2.getPath());

			return ((Long)file1.lastModified()).compareTo(file2.lastModified());
		}

		// Any pair that is not two BlockDB objects is cast to BlockDB2.
		BlockDB2 db1 = (BlockDB2)o1;
		BlockDB2 db2 = (BlockDB2)o2;
		File file1 = new File(db1.getFilePath());
		File file2 = new File(db2.getFilePath());

		return ((Long)file1.lastModified()).compareTo(file2.lastModified());

	}
}
