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
 * Records a moved file in the index (CloudRequestGenerator.createMoveFileTask; the 008 twin MoveFileTask:
 * the local file's file path is the source, its full path the destination). The source's "Current"
 * entry is moved to the destination path in this job (the index's moveIndexFile, the 008 twin's
 * index.moveFile), so the entry keeps its data references and no data is sent. A source with no
 * "Current" entry fails the move, as in the twin. Events and statistics as CopyExistFileTask.
 */
public class CloudMoveFileTask extends BackupFileTask
{
	public CloudMoveFileTask(RequestGenerator backupSession, BackupFileLocal localFile, CloudBackupFileIndex index, com.ixdaria.afc.adt.ProgressTracker progressTracker, BackupApplicationManager backupMgr)
	{
		super(backupSession, localFile, index, progressTracker, backupMgr);
	}

	@Override
	public void run()
	{
		String sourceFullPath = localFile.getFilePath();
		String destFullPath = localFile.getFullPath();

		try
		{
			String actionLabel = ObxMessages.bundle.getMessage("MOVE", context.getLocale()) + " "
					+ ObxMessages.bundle.getMessage("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) ? "MAIL" : "FILE", context.getLocale());
			logger.fireLogUpload(new BackupFileEvent("mov", actionLabel, sourceFullPath, destFullPath, 100));

			BackupFile current = cloudManager.getFile("Current", sourceFullPath);
			if (current == null)
			{
				throw new BackupFileException("[CloudMoveFileTask.run] No current entry for '" + sourceFullPath + "'");
			}
			BackupFile moved = new BackupFile(current);
			moved.setFullPath(destFullPath);
			moved.setCanonicalPath(destFullPath);
			moved.setBackupJob(backupSession.getJobId());
			cloudManager.moveIndexFile(current, moved);

			BackupFileLogEntry bfReq = new BackupFileLogEntry("mov", localFile, backupSet, backupMgr, context.getLocale());
			bfReq.setPaths(sourceFullPath, destFullPath);
			logger.fireLogInfoIfChanged(new LogMessage(bfReq, false, true));

			// Each move counts as one item of a fixed 1536 bytes (008 twin).
			FileRangeInfo blockStats = new FileRangeInfo();
			blockStats.offset = 1536;
			blockStats.flag = 1;
			logger.fireSetTotalPercentRelayed(blockStats);

			fileTracker.updateStatistics(localFile);
		}
		catch (Throwable t)
		{
			// Key 9: the move error message of the process keys (008 twin getErrorKey(9)).
			fileTracker.updateStatistics(localFile, false);
			String errorMsg = ObxMessages.bundle.getMessage(getProcessKey(9), context.getLocale(),
					new Object[] { sourceFullPath + " -> " + destFullPath, ThrowableFormatter.describeThrowable(t) });
			logger.fireLogError(normalizePath(errorMsg));
		}
	}
}
