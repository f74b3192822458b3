/*
 * Restore file set for a MySQL backup set that creates a MySQLRestoreFile for each file. That
 * restorer's pre-restore SQL saves and switches off autocommit, unique checks and foreign key
 * checks, and its post-restore SQL puts them back and commits. Construction fails unless the
 * backup set manager is a MySQLBackupMgr.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.cloudbacko.core.action.RestoreExecutionManager;
import com.ixdaria.cloudbacko.core.bset.file.BackupSetMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

/**
 * Restore file set of a MySQL backup set. A {@link MySQLBackupMgr} is required.
 */
public class MySQLRestoreFileSet extends MySQLRestoreFileSetBase
{
	public MySQLRestoreFileSet(RestoreContext parent, DownloadFileSet rfs, File tempFolder, String objectName, BlockDB blockDB, BlockDB stateDB, RestoreExecutionManager restoreExecutionManager, BackupSetMgr backupSetMgr)
	{
		super(parent, rfs, tempFolder, objectName, blockDB, stateDB, restoreExecutionManager, backupSetMgr);
		
		// The check runs after the base constructor has already received the manager; a null
		// manager also fails it and throws.
		if (!(backupSetMgr instanceof MySQLBackupMgr))
		{
			throw new IllegalArgumentException("[MySQLRestoreFileSet] MySQLBackupMgr is required.");
		}
	}

	@Override
	public MySQLRestoreFileBase createRestoreFile(RestoreFile rf, File outputFile, File tempFile, String fileID, boolean fileDesrypt)
	{
		return new MySQLRestoreFile(this.restoreJob, rf, this, outputFile, tempFile, fileID, fileDesrypt);
	}
	
	@Override
	public FileRestorer newRestoreFile(RestoreFile rf, File outputFile, File tempFile, String fileID, boolean fileDesrypt){
		// Returns a MySQLRestoreFile, the same restorer createRestoreFile builds.
		return this.createRestoreFile(rf, outputFile, tempFile, fileID, fileDesrypt);
	}

}
