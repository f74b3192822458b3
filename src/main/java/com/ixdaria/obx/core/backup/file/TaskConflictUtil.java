/*
 * Tells whether a task conflicts with a new or update cloud file task for a directory whose full
 * path is a plain string prefix of the task's path; any other target type never conflicts.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.Task2;

public class TaskConflictUtil
{
	static boolean isParentDirTask(BackupRequestTask srcTask, Task2 targetTask)
	{
		if (targetTask instanceof CloudNewFileTask || targetTask instanceof CloudUpdateFileTask)
		{
			BackupRequestTask requestTask2 = (BackupRequestTask)targetTask;
			String sourcePath = srcTask.getLocalFile().getFullPath();
			String targetPath = requestTask2.localFile.getFullPath();
			boolean isParentDirTask = requestTask2.localFile.isDir() && sourcePath.startsWith(targetPath);
			return isParentDirTask;
		}
		else
		{
			return false;
		}
	}
}
