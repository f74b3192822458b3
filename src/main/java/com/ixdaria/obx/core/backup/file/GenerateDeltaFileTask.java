package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.delta.DeltaEventSource;
import com.ixdaria.afc.delta.NoDataChangesException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;

public class GenerateDeltaFileTask extends BackupFileTask
{
	private DeltaEventSource deltaEngine;

	public GenerateDeltaFileTask(RequestGenerator backupSession, BackupFileLocal localFile, com.ixdaria.afc.adt.ProgressTracker progressTracker,
								 DeltaEventSource deltaEngine, BackupApplicationManager backupMgr)
	{
		super(backupSession, localFile, null, progressTracker, backupMgr);
		this.deltaEngine = deltaEngine;
	}

	@Override
	public boolean conflictsWith(Interruptible task)
	{
		// Never conflicts, so it does not hold back any other task.
		return false;
	}

	@Override
	public void interrupt()
	{
		// Only the delta engine is told. The interrupted flag and cancelHandler are left as they
		// are.
		deltaEngine.fireInterruptedByUser("");
	}

	@Override
	public String getPath()
	{
		// Returns the display path rather than localFullPath.
		return getDisplayPath(localFile);
	}

	@Override
	public void run()
	{
		boolean deltaGenerated = false;

		try
		{
			localFile.setUploadType(BackupFileLocal$UploadType.UPDATE_FILE);

			long sourceSize = localFile.getFileSize();
			String bsType = backupSet.getType();
			// Only "FILE" sets refresh time, sizes and permission from disk. sourceSize keeps the
			// recorded size, so statistics get the recorded and the current on-disk size.
			if ("FILE".equals(bsType))
			{
				NativeFile f = FileUtil.getFile(localFile.getFilePath(), true);
				long lastModified = f.getLastModified();
				localFile.setLongLastModified(lastModified);

				long actualSize = f.getActualFileSize();
				localFile.setActualOrgFileSizeLong(actualSize);

				localFile.setFileSize(f.getSize());

				String permission = f.getFilePermission();
				localFile.setFilePermission(permission);
			}

			try
			{
				// The size is read again after the call, so statistics get the recorded size and
				// the current size.
				if (backupSession.generateDelta(localFile))
				{
					fileTracker.updateStatistics(localFile, false, sourceSize, localFile.getFileSize());
				}

				backupSession.queueIncrement(localFile, localFile.getDirIdx());
				deltaGenerated = true;
			}
			catch (NoDataChangesException e)
			{
				logger.fireLogInfoIfChanged(ObxMessages.bundle.getMessage("CBT_NO_DATA_CHANGES", context.getLocale(), new Object[] {localFile.getFullPath()}));

				// An unchanged file is recorded as type "F" in this job. deltaGenerated stays
				// false, so the finally block still takes it back out of the queued statistics.
				localFile.setType("F");
				localFile.setLatestBackupJob(backupSession.getJobId());
				backupSession.queueIncrement(localFile, localFile.getDirIdx());
			}
		}
		catch (BackupFileException e)
		{
			String msg = ObxMessages.bundle.getMessage("BACKUP_FILE_ERROR", context.getLocale(), new Object[] {localFile.getFilePath(), localFile.getFullPath(), localFile.getType()});
			logger.fireLogError(msg);
		}
		catch (Exception e)
		{
			String msg = "[GenerateDeltaFileTask.run][" + Thread.currentThread().getName() + "] Unknown error "+ e.getMessage();
			logger.fireLogError(msg);
		}
		finally
		{
			// Taken back out of the queued statistics once for every run that did not add a delta: no changes, a
			// BackupFileException, or any other Exception.
			if (!deltaGenerated)
			{
				fileTracker.updateStatistics(localFile, false);
			}
		}
	}
}
