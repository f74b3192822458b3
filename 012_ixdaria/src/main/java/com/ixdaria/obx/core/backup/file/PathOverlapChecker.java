package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.ManagedTask;

public class PathOverlapChecker
{
	/**
	 * Matches a path under a directory, so "/a/b" matches "/a/b/c" but not "/a/bc".
	 */
	static boolean isSubDirectory(FileTask self, ManagedTask running)
	{
		boolean conflict = false;
		// Only these task types are checked; for others it always returns false.
		if (running instanceof MoveConflictChecker || running instanceof DirectoryTask)
		{
			FileTask t2 = (FileTask) running;
			String thisName = self.getBackupFile().getPath();
			String runningName = t2.backupFile.getPath();
			
			if (t2.backupFile.isDir() && MoveConflictChecker.isUnderDir(thisName, runningName))
			{
				conflict = true;
			}
		}
		
		return conflict;
	}
}
