package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

/**
 * Factory that creates OracleBackupFile managers, passing itself so that they can reach the rename
 * and connection settings.
 */
public class OracleFileBackupFactory extends AbstractDatabaseRename
{
	public OracleBackupFile newBackupFile(CloudRestoreSet crset, String sname, BackupJob job)
	{
		return new OracleBackupFile(crset, sname, this, job);
	}

	@Override
	public SqlDumpBackupMgr createBackup(CloudRestoreSet crset, String sname, BackupJob job)
	{
		return newBackupFile(crset, sname, job);
	}
}
