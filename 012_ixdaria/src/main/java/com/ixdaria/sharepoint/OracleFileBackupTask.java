/*
 * Backup-set change task for Oracle files that never skips a path and never deletes a file. For
 * DATABASE backups no old file counts as related. For each file only the stored Oracle entry data
 * is carried over, through OracleBackupHelper.writeFileTo. setBackupType changes the type that
 * both isRelated and backupFile depend on.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.BsetProcessor;

public class OracleFileBackupTask extends BackupSetChangeFile
{
	public OracleFileBackupTask(
			BackupSet bSet,
			BackupFileNames fileNames,
			BackupTimestamp bSetting,
			String backupEngine,
			boolean paymentOK,
			BsetProcessor oFilter,
			String encKey)
	{
		super(bSet, fileNames, bSetting, backupEngine, paymentOK, oFilter, encKey);
	}

	@Override
	public boolean isRelated(BackupFile oldFile)
	{
		if ("DATABASE".equals(type)) 
		{
			return false;
		}
		return super.isRelated(oldFile);
	}

	/** Sets the backup type explicitly. */
	public void setBackupType(String backupType)
	{
		this.type = backupType;
	}
	
	@Override
	public void backupFile(BackupFileLocal tmpFile, BackupFile bFile)
	{
		OracleBackupHelper.writeFileTo(type, tmpFile, bFile);
	}
	
	@Override
	public boolean shouldSkipPath(String fpath)
	{
		return false;
	}

	@Override
	public boolean isDeletable(BackupFileLocal bFile)
	{
		return false;
	}
}
