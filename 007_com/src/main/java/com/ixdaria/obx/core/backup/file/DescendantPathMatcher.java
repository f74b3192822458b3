/*
 * Decides whether a queued task works on a path at or below the host task's path, and unlike
 * DescendantTaskMatcher it does not require the host to be a directory. Tasks of the listed types
 * are compared with a string prefix of their getFullPath, except AncestorDirUtil and
 * MoveFileTask2, which are compared with getFilePath. FinishTask uses this test for its conflicts.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class DescendantPathMatcher
{
	static boolean isDescendantTask(BackupRequestTask r, Interruptible task)
	{
		BackupFileLocal hostLocal = r.getLocalFile();

		if (task instanceof NewFileTask || task instanceof CopyExistFileTask )
		{
			final BackupRequestTask err = (BackupRequestTask) task;

			String hostFullPath = hostLocal.getFullPath();
			String travelerDestinationPath = err.getLocalFile().getFullPath();

		    // This is a plain string prefix test: a host of /d/a matches /d/a itself and /d/a/x,
		    // and also /d/ab.
		    return travelerDestinationPath.startsWith(hostFullPath);
		}
		else if (task instanceof DescendantTaskMatcher || task instanceof DeleteFileTask)
		{
			final BackupRequestTask err = (BackupRequestTask) task;

			String hostFullPath = hostLocal.getFullPath();
			String travelerFullPath = err.getLocalFile().getFullPath();

		    return travelerFullPath.startsWith(hostFullPath);
		}
		else if (task instanceof AncestorDirUtil || task instanceof MoveFileTask2)
		{
			final BackupRequestTask err2 = (BackupRequestTask) task;

			String hostFullPath = hostLocal.getFullPath();
			// This branch tests the task's source path getFilePath, not its full path.
			String travelerTargetPath = err2.getLocalFile().getFilePath();

		    return travelerTargetPath.startsWith(hostFullPath);
		}
		else if (task instanceof ConflictChecker || task instanceof NewFileTask2)
		{
			final BackupRequestTask err2 = (BackupRequestTask) task;

			String hostFullPath = hostLocal.getFullPath();
			String travelerTargetPath = err2.getLocalFile().getFullPath();

			return travelerTargetPath.startsWith(hostFullPath);
		}
		else if (task instanceof NewLinkTask || task instanceof LocalFileBackupTask
				|| task instanceof BackupFileEmpty || task instanceof FileAttributeUpdateTask)
		{
			final BackupRequestTask err2 = (BackupRequestTask) task;

			String hostFullPath = hostLocal.getFullPath();
			String travelerTargetPath = err2.getLocalFile().getFullPath();

			return travelerTargetPath.startsWith(hostFullPath);
		}
		else if (task instanceof PlaceholderTask)
		{
			final BackupRequestTask err2 = (BackupRequestTask) task;

			String hostFullPath = hostLocal.getFullPath();
			String travelerTargetPath = err2.getLocalFile().getFullPath();

			return travelerTargetPath.startsWith(hostFullPath);
		}

		// Any task type not listed above, and a null task, never matches.
		return false;
	}
}
