/*
 * Decides whether a file task collides with a running task because their paths overlap.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.BackupFileLocal;

public class MoveConflictChecker
{
	/**
	 * For the first two running-task types, a collision needs the running entry to be a directory
	 * that contains this path. Matcher and delete tasks collide only when this file is new or
	 * modified and the paths are equal. Other task types never collide.
	 */
	static boolean isConflictingPath(FileTask self, ManagedTask running)
	{
		boolean conflict = false;
		BackupFileLocal x1 = self.getBackupFile();
		if (running instanceof MoveConflictChecker
				|| running instanceof DirectoryTask)
		{
			FileTask t2 = (FileTask) running;
			String thisName = x1.getPath();
			String runningName = t2.backupFile.getPath();
			
			if (t2.backupFile.isDir() && isUnderDir(thisName, runningName))
			{
				conflict = true;
			}
		}
		else if (running instanceof DirectoryMatcher
				|| running instanceof FileDeleteTask)
		{
			if (x1.isNewFile() || x1.isModifiedFile())
			{
				FileTask t2 = (FileTask) running;
				if (x1.getPath().equals(t2.backupFile.getPath()))
				{
					conflict = true;
				}
			}
		}
		
		return conflict;
	}

	/**
	 * True when path is dir itself or lies under it: "/a/b" covers "/a/b/c" but not "/a/bc".
	 */
	static boolean isUnderDir(String path, String dir)
	{
		// Both separators are accepted, and a dir ending in a separator matches any path that
		// begins with it.
		return path.startsWith(dir) && (path.length() == dir.length() || dir.endsWith("/") || dir.endsWith("\\")
				|| path.charAt(dir.length()) == '/' || path.charAt(dir.length()) == '\\');
	}
}
