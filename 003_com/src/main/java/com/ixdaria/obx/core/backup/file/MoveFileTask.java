package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.CloudBasic;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.FileRangeInfo;
import com.ixdaria.sharepoint.FileType;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.ProgressEntry;
import com.ixdaria.sharepoint.SessionHandler;
import com.ixdaria.sharepoint.TempDirSpaceException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LongByteConverter;
import com.ixdaria.afc.util.WorkItem;

public class MoveFileTask extends BackupRequestTask2
{

	public MoveFileTask(RequestGenerator generator, BackupFileLocal bfn, CloudBasic driver, SessionHandler sh, BackupSettings bs)
	{
		super(generator, bfn, driver, sh, bs);
	}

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
		// The record's path8 is looked up in Current below; its client path is what the record
		// keeps after the move.
		String newClientPath = fileRecord.getPath8();
		String oldClientPath = fileRecord.getClientPath();
		String oldPath = getFromPath(fileRecord);
		String newPath = getToPath(fileRecord);
		try
		{
			String mv = ObxResources.resources.getMessage("MOVE", platform.getLocale()) + " ";
			String msgPrefix = null;
			String messageType = backupSet.getType();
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

			// Which branch runs depends on how the entry already stored under the new client path
			// is laid out.
			BackupFile2 existing = destCloudManager.findBackupFileByType("Current", newClientPath, FileType.FILE);
			
			if (existing.isVolumeOther() && existing.isIfdV3())
			{
				// IFD v3 volume file: create a new entry from the existing one instead of moving it
				BackupFile2 newBs = new BackupFile2(existing);

	   			long oldVersion = fileRecord.getVersion();
	   			newBs.setVersion(oldVersion);
	   			newBs.setClientPath(oldClientPath);
	   			newBs.setSequenceHint(oldClientPath);
				newBs.setJob(deviceName);
				destCloudManager.retainAndCreateNewBackupFile(existing, newBs, deviceName, deltaTracker);
				BackupFile2 reload = destCloudManager.reloadFile(newBs);
				// The record takes on the stored entry, so the log line below shows its final
				// paths.
				fileRecord.replaceWith(reload);			
			}
			else
			{
				// The last argument comes from isSkipTempCopy, which always returns false here.
				destCloudManager.moveFile(newClientPath, oldClientPath, deviceName, fileRecord, deltaTracker, isSkipTempCopy());
			}

			BackupFileDescription BFD = new BackupFileDescription("mov", fileRecord, backupSet, manager, platform.getLocale());
			BFD.setPrefixedPath(fileRecord.getPath8(), fileRecord.getClientPath());
			logger.record(new LogMessage(BFD, false, true));

			FileRangeInfo fri = new FileRangeInfo();
			fri.offset = 1536;
			fri.flag = 1;
			logger.reportRange(fri);

			progressListener.processTask(fileRecord);
		}
		catch (TempDirSpaceException e)
		{
			progressListener.processFile(fileRecord, false);

			String errMsg = ObxResources.resources.getMessage("TEMP_DIR_NOT_ENOUGH_DISK_SPACE", platform.getLocale(), new Object[]{FileUtil.toDisplayName(e.getPath()), LongByteConverter.formatSize(e.getSize(), 0) + "B"});
			logger.warn(errMsg);
		}
		catch (Throwable e)
		{
			progressListener.processFile(fileRecord, false);

			String errMsg = DebugLog.getStackTraceText(e);
			errMsg = normalizePath(ObxResources.resources.getMessage(getMessageKey(9), platform.getLocale(), new Object[]{oldPath + " -> " + newPath, errMsg}));
			logger.error(errMsg);
		}
	}

}
