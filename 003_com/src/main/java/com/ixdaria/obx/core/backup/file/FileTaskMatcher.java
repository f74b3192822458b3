/*
 * Decides whether another queued work item is tied to a backup task by comparing the full paths of
 * the two tasks' file records; NewFileTask.matchesItem consults it after its own superclass check.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.WorkItem;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class FileTaskMatcher
{
	static boolean isRelatedItem(BackupRequestTask task, WorkItem item)
	{
		BackupFileLocal src = task.getFileRecord();
		if (item instanceof FileTaskMatcher || item instanceof NewFileTask)
		{
			BackupRequestTask newFile = (BackupRequestTask) item;// NewFileTask
			String srcPath = src.getFullPath();
			String input = newFile.fileRecord.getFullPath();
			// A new directory task whose path is a prefix of ours matches, e.g. directory /a/b
			// against our /a/b/c.txt.
			if (newFile.fileRecord.isDir() && srcPath.startsWith(input))
			{
				return true;
			}
		}
		else if ((item instanceof NestedDirectoryCheck || item instanceof FileDeleteTask) && (src.isFileSystemObject() || src.isFileSystemObjectToDir()))
		{
			BackupRequestTask newFile = (BackupRequestTask) item;
			String srcPath = src.getFullPath();
			String input = newFile.fileRecord.getFullPath();
			if (srcPath.equals(input))
			{
				return true;
			}
		}
		return false;
	}

}
