/*
 * Decides whether a task lies under this task's directory. Only DescendantTaskMatcher or
 * DeleteFileTask, and AncestorDirUtil or MoveFileTask2, can match. The first pair are compared by
 * getFullPath and the second by getFilePath, and every match also requires the host to be a
 * directory, so a plain-file host matches nothing.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class DescendantTaskMatcher
{
	static boolean isDescendantTask(BackupRequestTask r, Interruptible task)
	{
		BackupFileLocal hostLocal = r.getLocalFile();

		if (task instanceof DescendantTaskMatcher || task instanceof DeleteFileTask)
		{
			final BackupRequestTask err = (BackupRequestTask) task;

			String hostFullPath = hostLocal.getFullPath();
			String travelerFullPath = err.localFile.getFullPath();
			return hostLocal.isDir() && travelerFullPath.startsWith(hostFullPath);
		}
		else if (task instanceof AncestorDirUtil || task instanceof MoveFileTask2)
		{
			final BackupRequestTask err2 = (BackupRequestTask) task;

			String hostFullPath = hostLocal.getFullPath();
			String travelerTargetPath = err2.getLocalFile().getFilePath();
			return hostLocal.isDir() && travelerTargetPath.startsWith(hostFullPath);
		}

		return false;
	}
}
