/*
 * Change detection for SQL dump backups. Every entry is treated as database-or-copy, file paths
 * are compared with the backup set after their ".sql" suffix is removed, and directories are never
 * recorded as updated.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.SimpleFileEntry;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.ConnectionMonitor;

import java.util.ArrayList;
import java.util.List;

public class DumpChangeFile extends BackupSetChangeFile
{
	public DumpChangeFile(BackupSet backupSet, BackupFileNames backupFileNames, BackupTimestamp backupSetting, String type, ConnectionMonitor connectionMonitor, String sBackupTime, List dumpFiles)
	{
		super(backupSet, backupFileNames, backupSetting, type, connectionMonitor, sBackupTime);
	}

	@Override
	public boolean isRelated(BackupFile backupFile)
	{
		// Strip out the .sql extension
		FileEntry2 newBackupFile = null;
		if(backupFile.isFile())
		{
			// Files are compared without the suffix, so "dumps/db1.sql" is checked as "dumps/db1";
			// directory flag, type, size and timestamp are carried over unchanged.
			String strippedPath = StringUtil.removeSuffix(backupFile.getPath(), ".sql");
			newBackupFile = new SimpleFileEntry(strippedPath, backupFile.isDir(), backupFile.getExtType(), backupFile.size(), backupFile.lastModified());
		}
		else
		{
			// Directories are checked with their path as is.
			newBackupFile = backupFile;
		}
		return this.backupSet.isRelated(newBackupFile);
	}

	@Override
	protected boolean isDatabaseOrCopy()
	{
		return true;
	}

	@Override
	public void addToUpdated(BackupFileLocal localFile, ArrayList fileChangeParams, BackupFile remoteFile, boolean sendModTime)
	{
		// Only files can be updated; a changed directory entry produces no change record.
		if(localFile.isDir())
		{
			return;
		}
		super.addToUpdated(localFile, fileChangeParams, remoteFile, sendModTime);
	}

}
