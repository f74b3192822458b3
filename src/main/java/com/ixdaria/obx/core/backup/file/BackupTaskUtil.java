package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Path checks between queued backup tasks (the 008 LocalPathUtil and 007 DescendantPathMatcher
 * forms of the same check, on the task types of this package).
 */
public class BackupTaskUtil
{
	/**
	 * Whether the other task works at or below the full path of this task, by plain string prefix
	 * (the same path included, "/a/b" also matching "/a/bc", as in both forms). A move task is
	 * matched on its source path (getFilePath), every other task on its full path. Anything that
	 * is not a backup request task never matches.
	 */
	static boolean isInLocalPath(BackupRequestTask self, Interruptible otherTask)
	{
		if (!(otherTask instanceof BackupRequestTask))
			return false;

		String thisLocalPath = self.getLocalFile().getFullPath();
		BackupFileLocal otherLocal = ((BackupRequestTask) otherTask).getLocalFile();
		String otherPath = otherLocal.getUploadType() != null && otherLocal.getUploadType().isMoveType() ? otherLocal.getFilePath() : otherLocal.getFullPath();
		return otherPath != null && otherPath.startsWith(thisLocalPath);
	}
}
