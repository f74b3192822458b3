/*
 * Builds and submits an in-file delta for one backup file, and submits a full backup instead when
 * the request generator reports no data change. run marks the file as an update and, for FILE
 * records, refreshes its size, times and permission from disk. It then calls generateDelta and
 * submitDelta in that order. Errors are logged, not rethrown, and progress is closed in finally
 * whenever no delta was submitted.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathNode;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.sharepoint.BackupCommandInfo;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.DeltaOptions;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.sharepoint.NoDataChangeException;
import com.ixdaria.sharepoint.ObxResources;

public class GenerateDeltaFileTask extends BackupRequestTask2
{
	private DeltaOptions progressHandler;

	public GenerateDeltaFileTask(RequestGenerator requestGenerator, BackupFileLocal backupFile, BackupCommandInfo commandInfo, DeltaOptions progressHandler, BackupSettings settings)
	{
		super(requestGenerator, backupFile, null, commandInfo, settings);
		this.progressHandler = progressHandler;
	}

	@Override
	public boolean accept(final PathNode entry)
	{
		// This task never accepts any path node.
		return false;
	}

	@Override
	public void release()
	{
		// Clears the progress handler's state when the task is released.
		progressHandler.setState("");
	}

	@Override
	public String getDescription()
	{
		return describe(backupFile);
	}

	@Override
	public void run()
	{
		boolean uploaded = false;
		try
		{
			backupFile.setType(FileChangeType.UPDATE_FILE);

			// Starts as the size stored in the file record; for FILE records it becomes the
			// current on-disk size. It is passed to updateProgress together with the size after
			// delta generation.
			long indexedFileSize = backupFile.getFileSize();
			if ("FILE".equals(fileRecord.getType()))
			{
				FileEntry2 currFileInfo = FileUtil.getFileStat(backupFile.getPath8(), true);
				long currLastModified = currFileInfo.getLastModified();
				backupFile.setLastModified(currLastModified);

				long currActualFileSize = currFileInfo.getActualFileSize();
				backupFile.setActualFileSize(currActualFileSize);

				long currFileSize = currFileInfo.getSize();
				backupFile.setFileSize(currFileSize);

				// update file information
				String currFilePermission = currFileInfo.getFilePermission();
				backupFile.setFilePermission(currFilePermission);
				indexedFileSize = currFileSize;
			}
			try
			{
				boolean success = requestGenerator.generateDelta(backupFile);
				if (success)
				{
					// update progress
					progressTracker.updateProgress(backupFile, false, indexedFileSize, backupFile.getFileSize());
				}
				requestGenerator.submitDelta(backupFile, backupFile.getDeltaInfo());
				// Set only after submitDelta returns; the full-submission path and both error
				// paths leave it false, so finally still calls finishFile.
				uploaded = true;
			}
			catch (NoDataChangeException e)
			{
				// no data changes detected
				logger.warn(ObxResources.resources.getMessage("CBT_NO_DATA_CHANGES", commandInfo.getLocale(), new Object[] { backupFile.getClientPath() }));
				// The file is resubmitted as a full backup: it is typed F and given the request
				// generator's file state before submitFull.
				backupFile.setBackupType("F");
				backupFile.setFileState(requestGenerator.getFileState());
				requestGenerator.submitFull(backupFile, backupFile.getDeltaInfo());
			}
		}
		catch (BackupFileException e)
		{
			final String s = ObxResources.resources.getMessage("BACKUP_FILE_ERROR", commandInfo.getLocale(), new Object[] { backupFile.getPath8(), backupFile.getClientPath(), backupFile.getErrorMessage() });

			logger.error(s);
		}
		catch (Exception e)
		{
			final String s = "[GenerateDeltaFileTask.run][" + Thread.currentThread().getName() + "] Unknown error " + e.getMessage();

			logger.error(s);
		}
		finally
		{
			if (!uploaded)
			{
				progressTracker.finishFile(backupFile, false);
			}
		}
	}
}
