/*
 * Restore file set for PostgreSQL dumps that makes every file it restores a PostgreSqlRestoreFile,
 * so each one gets the replication-role header and footer.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class PostgreSqlRestoreFileSet extends MappedRestoreFile
{
	public PostgreSqlRestoreFileSet(RestoreContext restoreThread, DownloadFileSet downloadFileSet, File destDir, String includePattern, BlockDB realBackupBDB, BlockDB realPatchBDB, AbstractRestoreCmd cmd, SqlDumpBackupMgr backupMgr)
	{
		super(restoreThread, downloadFileSet, destDir, includePattern, realBackupBDB, realPatchBDB, cmd, backupMgr);
		// The check runs after the superclass constructor, so a wrong backup manager reaches it
		// before the set is rejected with IllegalArgumentException.
		if (backupMgr instanceof PostgreSqlDumpBackup == false)
		{
			throw new IllegalArgumentException("[PostgreSQLRestoreFileSet] PostgreSQLBackupMgr is required.");
		}

	}

	@Override
	public DefinerReplaceRestoreFile createDumpRestoreFile(RestoreFile remoteFile, File localFile, File tempFile, String restorePath, boolean isPatchFile)
	{
		return new PostgreSqlRestoreFile(restoreContext, remoteFile, this, localFile, tempFile, restorePath, isPatchFile);
	}

	@Override
	public FileRestorer2 createRestoreFile(RestoreFile remoteFile, File localFile, File tempFile, String restorePath, boolean isPatchFile)
	{
		// Routing the generic factory through createDumpRestoreFile means no restored file misses
		// the PostgreSQL wrapping.
		return this.createDumpRestoreFile(remoteFile, localFile, tempFile, restorePath, isPatchFile);
	}
}
