/*
 * Carries out one move of a backed-up item inside the backup index. run logs the move, then either
 * copies an IFDv3 file that has a physical file into a new entry at the destination, or asks the
 * index to move the entry. It then writes a log entry, reports local progress and marks the item
 * completed. A disk-space failure interrupts the backup through an event; any other failure is
 * logged, and in both cases the item is marked finished without success.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.IConstant$BackupFileType;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.afc.event.LocalProcessEvent;
import com.ixdaria.afc.event.LogUploadEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.BackupFileLocal;

public class MoveFileTask extends BackupFileTask
{
	public MoveFileTask(RequestGenerator pool, BackupFileLocal bfLocal, CloudBackupFileIndex sysIndex, com.ixdaria.afc.adt.RebuildMap rebuildMap, FilePathQueue filePathQueue)
	{
		super(pool, bfLocal, sysIndex, rebuildMap, filePathQueue);
	}

	protected boolean isUseTempFile()
	{
		// Passed to index.moveFile, so moves made by this task request no temp file.
		return false;
	}

	@Override
	public boolean hasConflict(Task2 conflictTask)
	{
		// Conflicts only with new or update cloud file tasks on a directory whose path is a prefix
		// of this item's path.
		return TaskConflictUtil.isParentDirTask(this, conflictTask);
	}

	@Override
	public void run()
	{
		// The old location comes from getFilePath and the new one from getFullPath.
		String sid = localFile.getFilePath();
		String destination = localFile.getFullPath();
		String sourceName = getSourceName(localFile);
		String targetName = getTargetName(localFile);

		try
		{
			String mesgType = ObxResources.resources.getMessage("MOVE", cmdInfo.getLanguage()) + " ";
			String trns_type_string = "Microsoft Exchange Mail (MAPI)".equals(backupSet.getType()) ? mesgType + ObxResources.resources.getMessage("MAIL", cmdInfo.getLanguage()) :
			        mesgType + ObxResources.resources.getMessage("FILE", cmdInfo.getLanguage());
			// write log event
			LogUploadEvent logUploadEvent = new LogUploadEvent("mov", trns_type_string, sourceName, targetName, 100);
			backupSetEvent.fireLogUploadEvent(logUploadEvent);

			BackupFile trgBF = null;
			// Looked up in the "Current" view; when no entry exists, the null causes a
			// NullPointerException that the Throwable handler below logs as a move error.
			BackupFile _bfPrev = index.getBackupFile("Current", sid, IConstant$BackupFileType.FILE);
			if (_bfPrev.hasPhysicalFileCfs() && _bfPrev.isIFDv3())
			{
				// Starts from a copy of the previous entry and changes only the version, both
				// paths and the backup job before the index copies the data under it.
				trgBF = new BackupFile(_bfPrev);
				trgBF.setVersion(localFile.getVersion());
				trgBF.setFullPath(destination);
				trgBF.setCanonicalPath(destination);
				trgBF.setBackupJob(backupJob);
				// copy IFDv3 file
				index.copyFile(_bfPrev, trgBF, backupJob, copyContext);
				localFile.setDedupeOriginalSize(index.getDedupeOriginalSize(trgBF));
			}
			else
			{
				index.moveFile(sid, destination, backupJob, localFile, copyContext, isUseTempFile());
			}

			BackupFileLogEntry logEntry = new BackupFileLogEntry("mov", localFile, backupSet, backupSource, cmdInfo.getLanguage());
			logEntry.setPaths(localFile.getFilePath(), localFile.getFullPath());
			backupSetEvent.fireLogInfoEvent(new InfoMessage(logEntry, false, true));

			LocalProcessEvent localUpdateEvent = new LocalProcessEvent();
			// A fixed size and a count of one are reported for each move, whatever the file's real
			// size.
			localUpdateEvent.size = 1536L;
			localUpdateEvent.count = 1;
			backupSetEvent.fireSetLocalProcessEvent(localUpdateEvent);

			// remove source
			progressTracker.markCompleted(localFile);
		}
		catch (NotEnoughDiskSpaceException ioe)
		{
			// Both failure paths call markFinished with false; only the success path calls
			// markCompleted.
			progressTracker.markFinished(localFile, false);
			String errmesg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", cmdInfo.getLanguage(), new Object[] { FileUtil.getParent(ioe.getPath()), ByteUtil.formatSize(ioe.getRequiredSize(), 0) + "B" });
			// Unlike other errors, this one raises an interrupt event naming the temp folder and
			// the required size in bytes.
			backupSetEvent.fireInterruptedByErrorEvent(errmesg);
		}
		catch (Throwable e)
		{
			progressTracker.markFinished(localFile, false);
			String messId = DebugLog.getErrorMessage(e);
			String mesg = formatError(ObxResources.resources.getMessage(getErrorKey(9), cmdInfo.getLanguage(), new Object[] { sourceName + " -> " + targetName, messId }));
			backupSetEvent.fireLogErrorEvent(mesg);
		}
	}
}
