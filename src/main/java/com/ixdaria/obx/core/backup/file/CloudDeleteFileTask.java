package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.FileRangeInfo;

/**
 * Records a deleted file or folder in the index (CloudRequestGenerator.createDeleteFileTask; the 007
 * twin DeleteFileTask, on the 008 task base BackupFileTask as CopyExistFileTask). The index holds the
 * live entries under the in-backup job "Current", and an entry whose in-backup job is another job is a
 * deleted one (BackupFile.isDeleted): the delete moves the path's "Current" entry into this job
 * (moveIndexFile), so the entry and its data stay in the job's history. A path with no "Current" entry
 * has nothing to record. Events and statistics as the 007 twin.
 */
public class CloudDeleteFileTask extends BackupFileTask
{
	public CloudDeleteFileTask(RequestGenerator backupSession, BackupFileLocal localFile, CloudBackupFileIndex index, com.ixdaria.afc.adt.ProgressTracker progressTracker, BackupApplicationManager backupMgr)
	{
		super(backupSession, localFile, index, progressTracker, backupMgr);
	}

	@Override
	public void run()
	{
		// Interrupted before starting: no events and no statistics (007 twin).
		if (interrupted)
		{
			return;
		}

		String fullPath = localFile.getFullPath();
		try
		{
			String actionLabel = ObxMessages.bundle.getMessage("DELETE", context.getLocale()) + " ";
			if (-1 != localFile.getFileSystemObjectType() && localFile.isFileSystemObject())
			{
				actionLabel += ObxMessages.bundle.getMessage("LINK", context.getLocale());
			}
			else if (localFile.isDir())
			{
				actionLabel += ObxMessages.bundle.getMessage("DIRECTORY", context.getLocale());
			}
			else
			{
				actionLabel += ObxMessages.bundle.getMessage("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) ? "MAIL" : "FILE", context.getLocale());
			}
			logger.fireLogUpload(new BackupFileEvent("del", actionLabel, getDisplayPath(localFile), "", -1));

			// A path already processed in this job is not recorded twice (007 twin).
			if (!isDeltaCached(fullPath))
			{
				BackupFile current = cloudManager.getFile("Current", fullPath);
				if (current != null)
				{
					BackupFile deleted = new BackupFile(current);
					deleted.setInBackupJob(backupSession.getJobId());
					cloudManager.moveIndexFile(current, deleted);
				}
				markDeltaCached(fullPath);

				BackupFileLogEntry bfReq = new BackupFileLogEntry("del", localFile, backupSet, backupMgr, context.getLocale());
				logger.fireLogInfoIfChanged(new LogMessage(bfReq, false, true));
			}

			// Every delete reports a fixed 1536 bytes as progress (007 twin).
			FileRangeInfo blockStats = new FileRangeInfo();
			blockStats.offset = 1536;
			logger.fireSetTotalPercentRelayed(blockStats);

			fileTracker.updateStatistics(localFile);
		}
		catch (Throwable t)
		{
			fileTracker.updateStatistics(localFile, false);
			logger.fireLogError(ThrowableFormatter.describeThrowable(t));
		}
	}
}
