/*
 * Replays a move of one backed-up item inside the destination store: it finds the entry stored
 * under the record's file path in the Current job and moves it to the record's full path, then
 * logs the move, reports a range and tells the progress listener the task is done. IFD v3 entries
 * that have a physical file take a copy-and-move route through moveFile and reloadFile; all other
 * entries go through movePath. Failures mark the file as not processed and are logged rather than
 * thrown.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.afc.bfs.cloud.IConstant.BackupFileType;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.ProgressEntry;
import com.ixdaria.afc.adt.RequestQueue;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.WorkItem;

public class MoveFileTask extends BackupRequestTask2
{

	public MoveFileTask(RequestGenerator generator, BackupFileLocal bfn, CloudBasic driver, RequestQueue sh, BackupSettings bs)
	{
		super(generator, bfn, driver, sh, bs);
	}

	/**
	 * Passed to movePath as its last argument; subclasses can override it to return true.
	 */
	protected boolean isSkipTempCopy()
	{
		return false;
	}

	@Override
	public boolean matchesItem(WorkItem item)
	{
		return TaskMatcher.matches(this, item);
	}

	@Override
	public void run()
	{
		// The record's file path is looked up in Current below; its full path is what the record
		// keeps after the move.
		String newClientPath = fileRecord.getFilePath();
		String oldClientPath = fileRecord.getFullPath();
		String oldPath = getFromPath(fileRecord);
		String newPath = getToPath(fileRecord);
		try
		{
			String mv = ObxResources.resources.getMessage("MOVE", platform.getLocale()) + " ";
			String msgPrefix = null;
			String messageType = backupSet.getType();
			// MAPI backup sets label the progress and log line as a mail move, every other set
			// type as a file move.
			if ("Microsoft Exchange Mail (MAPI)".equals(messageType))
			{
				msgPrefix = mv + ObxResources.resources.getMessage("MAIL", platform.getLocale());
			}
			else
			{
				msgPrefix = mv + ObxResources.resources.getMessage("FILE", platform.getLocale());
			}

			ProgressEntry pm = new ProgressEntry("mov", msgPrefix, oldPath, newPath, 100);
			logger.startProgress(pm);

			BackupFile existing = destCloudManager.getBackupFile("Current", newClientPath, BackupFileType.FILE);
			
			if (existing.hasPhysicalFileCfs() && existing.isIFDv3())
			{
				// IFD v3 volume file: create a new entry from the existing one instead of moving it
				BackupFile newBs = new BackupFile(existing);

	   			// The new entry keeps the record's version rather than the existing one's, and
	   			// takes the record's full path as both full and canonical path, so after the
	   			// reload the record reflects the moved entry.
	   			long oldVersion = fileRecord.getVersion();
	   			newBs.setVersion(oldVersion);
	   			newBs.setFullPath(oldClientPath);
	   			newBs.setCanonicalPath(oldClientPath);
				newBs.setBackupJob(deviceName);
				destCloudManager.moveFile(existing, newBs, deviceName, deltaTracker);
				BackupFile reload = destCloudManager.reloadFile(newBs);
				fileRecord.replaceWith(reload);			
			}
			else
			{
				destCloudManager.movePath(newClientPath, oldClientPath, deviceName, fileRecord, deltaTracker, isSkipTempCopy());
			}

			BackupFileDescription BFD = new BackupFileDescription("mov", fileRecord, backupSet, manager, platform.getLocale());
			BFD.setPrefixedPath(fileRecord.getFilePath(), fileRecord.getFullPath());
			logger.record(new LogMessage(BFD, false, true));

			FileRangeInfo fri = new FileRangeInfo();
			fri.offset = 1536;
			fri.flag = 1;
			logger.reportRange(fri);

			// Only reached when the move and its logging succeeded; both catch blocks instead
			// report the file as failed.
			progressListener.processTask(fileRecord);
		}
		catch (NotEnoughDiskSpaceException e)
		{
			progressListener.processFile(fileRecord, false);

			String errMsg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", platform.getLocale(), new Object[]{FileUtil.toDisplayName(e.getPath()), LongByteConverter.formatSize(e.getRequiredSize(), 0) + "B"});
			logger.warn(errMsg);
		}
		catch (Throwable e)
		{
			// Any other failure is logged as an error with the stack trace and both paths joined
			// by an arrow.
			progressListener.processFile(fileRecord, false);

			String errMsg = DebugLog.getStackTraceText(e);
			errMsg = normalizePath(ObxResources.resources.getMessage(getMessageKey(9), platform.getLocale(), new Object[]{oldPath + " -> " + newPath, errMsg}));
			logger.error(errMsg);
		}
	}

}
