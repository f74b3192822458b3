/*
 * File set for PostgreSQL restores. Both factory methods produce PostgreSqlRestoreFile tasks, each
 * created with this set as its parent, and the constructor accepts only a PostgreSQLBackupMgr.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.cloudbacko.core.action.ProgressListener;
import com.ixdaria.cloudbacko.core.bset.file.BackupManager;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class PostgreSqlRestoreFileSet extends MySQLRestoreFileSetBase
{
	public PostgreSqlRestoreFileSet(RestoreContext context, DownloadFileSet files, File outFile, String zipPathSeparator,
	                                BlockDB fileDB, BlockDB encFileDB, ProgressListener vp, BackupManager backupMgr)
	{
		super(context, files, outFile, zipPathSeparator, fileDB, encFileDB, vp, backupMgr);

		// The type check runs only after super has already received backupMgr. Any other manager
		// type, or a null one, is then rejected with IllegalArgumentException.
		if ( !( backupMgr instanceof PostgreSQLBackupMgr ) )
		{
			throw new IllegalArgumentException("[PostgreSQLRestoreFileSet] PostgreSQLBackupMgr is required.");
		}
	}

	@Override
	public MySQLRestoreFileBase createRestoreFile( RestoreFile f, File tempFile, File restoreTo, String filePath, boolean isDeltaServer )
	{
		// The context here is the one stored by the base class from the constructor argument.
		return new PostgreSqlRestoreFile( context, f, this, tempFile, restoreTo, filePath, isDeltaServer );
	}

	@Override
	public RestoreFileTask createFile( RestoreFile f, File tempFile, File restoreTo, String filePath, boolean isDeltaServer )
	{
		// Delegates so that both factory entry points yield the same PostgreSQL task type.
		return createRestoreFile( f, tempFile, restoreTo, filePath, isDeltaServer );
	}
}
