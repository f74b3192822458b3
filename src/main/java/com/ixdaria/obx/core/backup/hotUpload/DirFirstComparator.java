package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.Comparator;

/**
 * Sorts directories before files, then by relative path.
 */
class DirFirstComparator implements Comparator
{
	
	public int compareEntries(BackupFileLocal fo1, BackupFileLocal fo2)
	{
		// A null entry compares equal to anything.
		if (fo1 == null || fo2 == null) return 0;

		boolean isDir1 = fo1.isDir();
		boolean isDir2 = fo2.isDir();
		if (isDir1 && !isDir2) return -1;
		else if (!isDir1 && isDir2) return 1;

		// same kind: order by path
		// getRelativePath = built BackupFile.getFullPath (the entry's path in the backup tree)
		return fo1.getFullPath().compareTo(fo2.getFullPath());
	}

	@Override
	public int compare(Object obj1, Object obj2)
	{
		return compareEntries((BackupFileLocal)obj1, (BackupFileLocal)obj2);
	}
	
}
