package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

/**
 * Written for this build (no v10 copy has it; 006 core.rset.file.MySQLRestoreLocation and 007
 * cloudbacko.MySqlRestoreLocation are its other-version names): the restore location of a MySQL
 * database restore. The server connection, dump tool path and database renames are the
 * AbstractDatabaseRename ones the server-info panel fills; the restore runs through the built
 * MySqlBackup restore form, as OracleFileBackupFactory gives PostgreSQL its PostgreSqlDumpBackup.
 */
public class MySQLRestoreLocation extends AbstractDatabaseRename
{
	@Override
	public SqlDumpBackupMgr createBackup(CloudRestoreSet crset, String sname, ReportLogger job)
	{
		return new MySqlBackup(crset, sname, this, job);
	}
}
