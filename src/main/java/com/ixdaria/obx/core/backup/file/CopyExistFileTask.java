package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Reports a copy from getFilePath to getFullPath through events and statistics. No data is sent
 * from this method. The copy task of the cloud request generator (CloudRequestGenerator.createCopyFileTask;
 * 003 FileCopyTask's role), on the 008 task base BackupFileTask.
 */
public class CopyExistFileTask extends BackupFileTask
{
	public CopyExistFileTask(RequestGenerator backupSession, BackupFileLocal localFile, CloudBackupFileIndex cloudReader, com.ixdaria.afc.adt.ProgressTracker progressTracker, BackupApplicationManager backupMgr)
	{
		super(backupSession, localFile, cloudReader, progressTracker, backupMgr);
	}

	@Override
	public void run()
	{
		String sourceFullPath = localFile.getFilePath();
		String destFullPath = localFile.getFullPath();

		try
		{
			localFile.getBackupJob();
			String status = "Current";
			String actionLabel = ObxMessages.bundle.getMessage("COPY", context.getLocale())
			+ " " + ObxMessages.bundle.getMessage("FILE", context.getLocale());

			BackupFileEvent dispatcher = new BackupFileEvent("cpy", actionLabel, sourceFullPath, destFullPath, 100);
			logger.fireLogUpload(dispatcher);
			logger.fireCopyLocal(localFile);

			// fire event
			BackupFileLogEntry bfReq = new BackupFileLogEntry("cpy", localFile, backupSet, backupMgr, context.getLocale());
			bfReq.setPaths(localFile.getFilePath(), localFile.getFullPath());
			logger.fireLogInfoIfChanged(new LogMessage(bfReq, false, true));

			FileRangeInfo blockStats = new FileRangeInfo();
			// Every copy reports a fixed 1536 bytes as one block (flag 1), whatever the file size: the
			// range holder of the 003 copy task (FileCopyTask), which the built form keeps.
			blockStats.offset = 1536; // 1.5KB
			blockStats.flag = 1;
			logger.fireSetTotalPercentRelayed(blockStats);

			// update statistic data.
			fileTracker.updateStatistics(localFile);
		}
		catch (Throwable t)
		{
			// The file is taken back out of the queued statistics (not counted). Key 7 is BS_PROCESS_COPY_EXIST_FILE_ERROR,
			// and the path reads "source -> dest".
			fileTracker.updateStatistics(localFile, false);

			String path = sourceFullPath + " -> " + destFullPath;
			String errorMsg = ObxMessages.bundle.getMessage(getProcessKey(7), context.getLocale(),
					new Object[] { path, ThrowableFormatter.describeThrowable(t) });

			logger.fireLogError(normalizePath(errorMsg));
		}
	}
}
