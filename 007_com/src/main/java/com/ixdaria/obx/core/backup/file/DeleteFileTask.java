/*
 * Deletes one file, directory, link or mail entry through the cloud manager as a queued task.
 * run() first fires a "del" upload event labelled with the kind of item. It then prepares and
 * deletes the entry unless the session has already recorded this path, and finally reports a fixed
 * progress block and updates statistics. Running short of temporary disk space is reported through
 * fireInterruptedByError, while any other failure is only logged as an error.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.BlockStats;
import com.ixdaria.cbs.FileEvent;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class DeleteFileTask extends FileBackupRequestTask
{
	public DeleteFileTask(RequestGenerator backupSession, BackupFileLocal localFile, CloudBasic cloudReader, com.ixdaria.afc.adt.ProgressTracker progressTracker, BackupPathResolver backupMgr)
	{
		super(backupSession, localFile, cloudReader, progressTracker, backupMgr);
	}

	@Override
	public boolean conflictsWith(Interruptible task)
	{
		// Conflicts with a task on the same path, and with descendant tasks.
		if (task instanceof FileBackupRequestTask
				&& localFile.getFullPath().equals(((FileBackupRequestTask) task).localFile.getFullPath()))
		{
			return true;
		}
		// The descendant check also needs this file to be a directory, while the same-path check
		// above applies only to FileBackupRequestTask types and compares full paths exactly.
		return DescendantTaskMatcher.isDescendantTask(this, task);
	}

	@Override
	public void run()
	{
		// A task interrupted before it starts fires no events and leaves statistics untouched.
		if (interrupted)
		{
			return;
		}

		try
		{
			FileEvent dispatcher;

			String actionLabel = ObxMessages.bundle.getMessage("DELETE", context.getLocale()) + " ";
			String displayName = getDisplayPath(localFile);

			// A file system object of known type (anything but -1) is labelled LINK, even when it
			// is also a directory.
			if (-1 != localFile.getFileSystemObjectType() && localFile.isFileSystemObject())
			{
				actionLabel += ObxMessages.bundle.getMessage("LINK", context.getLocale());
			}
			else
			{
				if (localFile.isDir())
				{
					actionLabel += ObxMessages.bundle.getMessage("DIRECTORY", context.getLocale());
				}
				else
				{
					String bsType = backupSet.getType();
					if ("Microsoft Exchange Mail (MAPI)".equals(bsType))
					{
						actionLabel += ObxMessages.bundle.getMessage("MAIL", context.getLocale());
					}
					else
					{
						actionLabel += ObxMessages.bundle.getMessage("FILE", context.getLocale());
					}
				}
			}

			// fire event
			dispatcher = new FileEvent("del", actionLabel, displayName, "", -1);
			logger.fireLogUpload(dispatcher);

			// call by reference.
			cloudMgr.prepareFile(localFile);

			// While dataCheckEnabled is false, its initial value, this is always false and the
			// cloud delete runs. When it is enabled, the first task for a path deletes it and
			// records it, and later tasks for that path only report.
			boolean complete = isDeltaCached(localFile.getFullPath());
			if (!complete)
			{
				cloudMgr.delete(localFile, cloudMetaCache, tempDir, "");
				markDeltaCached(localFile.getFullPath());

				if (context.isRemoteProduct())
				{
					fileTracker.updateStatistics(cloudMetaCache);
				}

				// fire event
				BackupFileRequest bfReq = new BackupFileRequest("del", localFile, backupSet, backupMgr, context.getLocale());
				logger.fireLogInfoIfChanged(new LogMessage(bfReq, false, true));
			}

			// Every delete reports the same fixed 1536-byte block, whether or not the cloud delete
			// ran.
			BlockStats blockStats = new BlockStats();
			blockStats.offset = 1536; // 1.5KB
			logger.fireSetTotalPercentRelayed(blockStats);

			// update statistic data.
			fileTracker.updateStatistics(localFile);
		}
		catch (NotEnoughDiskSpaceException e)
		{
			String msg = ObxMessages.bundle.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", context.getLocale(), new Object[]
			{ FileUtil.getParent(e.getFilePath()), SizeFormatter.formatSize(e.getRequiredSize(), 0) + "B" });

			logger.fireInterruptedByError(msg);
		}
		catch (Throwable t)
		{
			String err = ThrowableFormatter.describeThrowable(t);
			logger.fireLogError(err);
		}
	}

}
