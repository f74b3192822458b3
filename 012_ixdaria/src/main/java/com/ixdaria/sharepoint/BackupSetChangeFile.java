/*
 * Change detection for a backup set whose behaviour depends on a type string such as "DATABASE",
 * "COPY", "DIFFERENTIAL", "LOG" or "INCREMENTAL". The type decides whether the parent treats
 * entries as database-or-copy and whether local entries that disappeared are recorded as
 * deletions. resetToDatabase switches an instance to "DATABASE" later on.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.ChangeFile;
import com.ixdaria.obx.core.backup.file.ConnectionMonitor;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadSettings;

import java.util.ArrayList;
import com.ixdaria.afc.util.ExceptionUtil;

public class BackupSetChangeFile extends ChangeFile
{
	protected String type; // this indicates if it is log, database, etc.

	public BackupSetChangeFile(BackupSet backupSet, BackupFileNames backupFileNames, BackupTimestamp backupSetting, String type, ConnectionMonitor connectionMonitor, String sBackupTime)
	{
		this(backupSet, backupFileNames, backupSetting, type, false, connectionMonitor, sBackupTime);
	}

	public BackupSetChangeFile(BackupSet backupSet, BackupFileNames backupFileNames, BackupTimestamp backupSetting, String type, boolean sendModTime, ConnectionMonitor connectionMonitor, String sBackupTime)
	{
		super(backupSet.getProjectInfo(), backupSet, backupFileNames, backupSetting, sendModTime, connectionMonitor, sBackupTime);
		this.type = type;
	}

	@Override
	protected boolean isDatabaseOrCopy()
	{
		return "DATABASE".equals(type) || "COPY".equals(type);
	}

	@Override
	public boolean isRelated(BackupFile backupFile)
	{
		// Only directories are matched against the backup set; every file is reported as
		// unrelated.
		if(backupFile.isFile())
		{
			return false;
		}
		else if(this.backupSet.isRelated(backupFile))
		{
			return true;
		}
		return false;
	}

	/**
	 * Differential deletes pass through isDeletable, and log and incremental types never delete;
	 * every other type, including "DATABASE", "COPY" and null, records the delete.
	 */
	@Override
	public boolean addToDelete(BackupFileLocal localFile, ArrayList fileChangeParams)
	{
		// For differential, delete only deletable files
		if("DIFFERENTIAL".equals(type))
		{
			if(!this.isDeletable(localFile))
			{
				if(HotUploadSettings.debugEnabled)
				{
					ExceptionUtil.trace("BackupSetChangeFile", "addToDelete", "Skip DELETE: " + localFile.getRelativePath() + " because is not deletable File");
				}
				return false;
			}
		}
		else if("LOG".equals(type))
		{
			// don't delete for log
			return false;
		}
		else if("INCREMENTAL".equals(type))
		{
			// don't delete for Incremental
			return false;
		}

		if(HotUploadSettings.debugEnabled)
		{
			ExceptionUtil.trace("BackupSetChangeFile", "addToDelete", "DELETE " + (localFile.isFile() ? "File" : "Directory") + ": " + localFile.getRelativePath());
		}

		// This is a real delete
		this.fileChanges.addDeleted(localFile, fileChangeParams);
		return true;
	}

	/**
	 * Accepts every entry here; a subclass overrides this to narrow differential deletes.
	 */
	public boolean isDeletable(BackupFileLocal localFile)
	{
		return true;
	}

	public void resetToDatabase()
	{
		// After this call isDatabaseOrCopy returns true and addToDelete records deletes without
		// the type checks.
		this.type = "DATABASE";
	}
}
