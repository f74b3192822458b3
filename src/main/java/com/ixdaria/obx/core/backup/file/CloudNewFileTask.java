package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.NativeFile;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Backs up one new file, directory or link of the cloud request generator
 * (CloudRequestGenerator.createNewFileTask) on the 008 task base BackupFileTask: the 007 twin
 * NewFileTask2 / 003 NewFileTask. Links and directories are stored as entries (backupDeltaFile,
 * the 007 backupFileByPath role); files are uploaded with retry (backupWithRetry).
 */
public class CloudNewFileTask extends BackupFileTask
{
	public CloudNewFileTask(RequestGenerator generator, BackupFileLocal file, CloudBackupFileIndex index, ProgressTracker tracker, BackupApplicationManager backupMgr)
	{
		super(generator, file, index, tracker, backupMgr);
	}

	/** The upload type this task logs and sends: "new" (CloudUpdateFileTask: "upd"). */
	protected String getUploadType()
	{
		return "new";
	}

	/** The action label key of the event: NEW (CloudUpdateFileTask: UPDATE). */
	protected String getActionKey()
	{
		return "NEW";
	}

	/** Process-key index of a failure for a link, directory, MAPI mail or other file (007 NewFileTask2: 19, 11, 25, 1). */
	protected int getErrorKey(BackupFileLocal file)
	{
		if (file.isFileSystemObject())
			return 19;
		if (file.isDir())
			return 11;
		if ("Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()))
			return 25;
		return 1;
	}

	@Override
	public void run()
	{
		processFile(localFile, null);
	}

	protected void processFile(BackupFileLocal file, InputStream inputStream)
	{
		if (interrupted)
		{
			return;
		}

		String item = getDisplayPath(file);
		String uploadType = getUploadType();

		try
		{
			// For "FILE" sets the time, sizes and permission are read again from disk, so the entry
			// describes the file as it is at backup time.
			if ("FILE".equals(backupSet.getType()))
			{
				NativeFile currFile = FileUtil.getFile(file.getFilePath(), true);
				file.setLongLastModified(currFile.getLastModified());
				file.setActualOrgFileSizeLong(currFile.getActualFileSize());
				file.setFileSize(currFile.getSize());
				file.setFilePermission(currFile.getFilePermission());
			}

			String prefix = ObxResources.resources.getMessage(getActionKey(), context.getLocale()) + " ";
			BackupFileLogEntry logEntry = new BackupFileLogEntry(uploadType, file, backupSet, backupMgr, context.getLocale());

			if (file.isFileSystemObject() || file.isDir())
			{
				String kind = file.isFileSystemObject() ? "LINK" : "DIRECTORY";
				BackupFileEvent event = new BackupFileEvent(uploadType, prefix + ObxResources.resources.getMessage(kind, context.getLocale()), item, "", 0);
				backupDeltaFile(event, logEntry, uploadType);
				logger.fireLogUpload(event);
				logger.fireInfoEvent(new InfoMessage(logEntry, false, true));
			}
			else
			{
				String kind = "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) ? "MAIL" : "FILE";
				BackupFileEvent event = new BackupFileEvent(uploadType, prefix + ObxResources.resources.getMessage(kind, context.getLocale()), item, "", 0);
				file.setBlockSeq(Integer.MAX_VALUE);

				backupWithRetry(event, logEntry, file, inputStream);
				logger.fireInfoEvent(new InfoMessage(logEntry, false, true));
			}
		}
		catch (Throwable t)
		{
			fileTracker.updateStatistics(file, false);
			// The upload passes its checked failures on unchecked (BackupFileTask.backupFile is
			// SneakyThrows), so they are told apart here.
			if (t instanceof NotEnoughDiskSpaceException)
			{
				// The temp folder is out of space: the whole job is interrupted (as FileBackupTask).
				NotEnoughDiskSpaceException e = (NotEnoughDiskSpaceException) t;
				String msg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", context.getLocale(),
						new Object[] { FileUtil.getParent(e.getPath()), ByteUtil.toSizeString(e.getRequiredSize(), 0) + "B" });
				logger.fireInterruptedByError(msg);
				return;
			}
			if (interrupted)
			{
				// A stop ends the task without a failure entry.
				return;
			}
			String bsType = backupSet.getType();
			// For these set types a missing file was removed after the backup started: a warning.
			if (t instanceof FileNotFoundException && ("FILE".equals(bsType) || "Cloud File".equals(bsType)
					|| "Office 365 Exchange Online".equals(bsType) || "Microsoft Exchange Mail (MAPI)".equals(bsType)))
			{
				logger.fireLogWarn(ObxResources.resources.getMessage("BS_FILE_REMOVED_AFTER_BACKUP_STARTED", context.getLocale(), new Object[] { item }));
				return;
			}
			logError(file, item, t);
		}
	}

	private void logError(BackupFileLocal file, String item, Throwable t)
	{
		String detail = DebugLog.getExceptionDetail(t, true);
		String msg = ObxResources.resources.getMessage(getProcessKey(getErrorKey(file)), context.getLocale(), new Object[] { item, detail });
		logger.fireLogError(normalizePath(msg));
		logger.fireRemoveChangeToken(file.getFullPath());
	}
}
