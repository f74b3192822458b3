package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

/**
 * Factory that creates OracleBackupFile managers, passing itself so that they can reach the rename
 * and connection settings.
 */
public class OracleFileBackupFactory extends AbstractDatabaseRename
{
	// OracleBackupFile (in no file) -> PostgreSqlDumpBackup: its restore ctor takes (restore set, name, this factory, job); BackupJob -> ReportLogger
	public PostgreSqlDumpBackup newBackupFile(CloudRestoreSet crset, String sname, ReportLogger job)
	{
		return new PostgreSqlDumpBackup(crset, sname, this, job);
	}

	@Override
	public SqlDumpBackupMgr createBackup(CloudRestoreSet crset, String sname, ReportLogger job)
	{
		return newBackupFile(crset, sname, job);
	}
}
