/*
 * Decides whether a unit of work touches the task's file record path or anything beneath it, using
 * a plain string prefix test. Each recognised unit-of-work type is cast to BackupRequestTask, and
 * the path of its own file record is compared with the task's full path. Move types use the file
 * path instead, and any unlisted type yields false.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.UnitOfWork;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class NodePathMatcher
{
	/**
	 * The match is textual only: with a node path "/data/a", records "/data/a/x" and "/data/ab"
	 * both return true, while "/dat" does not. A listed type that is not a BackupRequestTask makes
	 * the cast throw ClassCastException.
	 */
	static boolean matchesNodePath(BackupRequestTask oTask, UnitOfWork oUnitOfWork)
	{
		BackupFileLocal backupFileLocal = oTask.getFileRecord();

		// Types are tested in order and the first matching branch decides. A branch whose prefix
		// test fails drops to the final false without trying later branches.
		if (oUnitOfWork instanceof CopyTask || oUnitOfWork instanceof FileCopyTask)
		{
			BackupRequestTask oCopyFileTask = (BackupRequestTask) oUnitOfWork;
			String sNodePath = backupFileLocal.getFullPath();

			if (oCopyFileTask.getFileRecord().getFullPath().startsWith(sNodePath))
			{
				return true;
			}
		}

		else if (oUnitOfWork instanceof NestedDirectoryCheck || oUnitOfWork instanceof FileDeleteTask)
		{
			BackupRequestTask oFileDeleteTask = (BackupRequestTask) oUnitOfWork;
			String sNodePath = backupFileLocal.getFullPath();

			if (oFileDeleteTask.getFileRecord().getFullPath().startsWith(sNodePath))
			{
				return true;
			}
		}

		else if (oUnitOfWork instanceof MoveTask || oUnitOfWork instanceof MoveFileTask)
		{
			String sNodePath = backupFileLocal.getFullPath();

			// Move tasks compare getFilePath() instead of getFullPath().
			if (oUnitOfWork instanceof MoveTask)
			{
				BackupRequestTask oMoveTask = (BackupRequestTask) oUnitOfWork;
				if (oMoveTask.getFileRecord().getFilePath().startsWith(sNodePath))
				{
					return true;
				}
			}
			else if (oUnitOfWork instanceof MoveFileTask)
			{
				BackupRequestTask oMoveTask = (BackupRequestTask) oUnitOfWork;
				if (oMoveTask.getFileRecord().getFilePath().startsWith(sNodePath))
				{
					return true;
				}
			}
		}

		else if (oUnitOfWork instanceof FileTaskMatcher || oUnitOfWork instanceof NewFileTask)
		{
			BackupRequestTask oNewFileTask = (BackupRequestTask) oUnitOfWork;
			String sNodePath = backupFileLocal.getFullPath();

			if (oNewFileTask.getFileRecord().getFullPath().startsWith(sNodePath))
			{
				return true;
			}
		}

		else if (oUnitOfWork instanceof FileBackupTask || oUnitOfWork instanceof LocalFileBackupTask)
		{
			BackupRequestTask oFileTask = (BackupRequestTask) oUnitOfWork;
			String sNodePath = backupFileLocal.getFullPath();

			if (oFileTask.getFileRecord().getFullPath().startsWith(sNodePath))
			{
				return true;
			}
		}

		else if (oUnitOfWork instanceof AttributeTask || oUnitOfWork instanceof UpdateAttributeTask)
		{
			BackupRequestTask oFileTask = (BackupRequestTask) oUnitOfWork;
			String sNodePath = backupFileLocal.getFullPath();

			if (oFileTask.getFileRecord().getFullPath().startsWith(sNodePath))
			{
				return true;
			}
		}

		else if (oUnitOfWork instanceof NodeTask)
		{
			BackupRequestTask oFileTask = (BackupRequestTask) oUnitOfWork;
			String sNodePath = backupFileLocal.getFullPath();

			if (oFileTask.getFileRecord().getFullPath().startsWith(sNodePath))
			{
				return true;
			}
		}

		return false;
	}
}
