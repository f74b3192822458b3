/*
 * Upload task for the shared-folder backup. It hides the "Shared Folders" container itself from
 * the source list and hooks a SharedFolderFileListener to each upload result. After the base
 * upload finishes, it adds an entry for every shared folder still left in SharedFolderBackup's
 * map.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

class SharedFolderFileFilter extends TeamFolderFilter
{
	final SharedFolderBackup sharedFolderBackup;

	SharedFolderFileFilter(SharedFolderBackup backupCmd, BackupPath destination, com.ixdaria.obx.core.backup.file.TargetLocation targetLocation, com.ixdaria.obx.core.backup.hotUpload.UploadSource fileSource, BackupTimestamp logger, String tempDataRoot)
			throws BackupException
	{
		super(destination, targetLocation, fileSource, logger, tempDataRoot);

		sharedFolderBackup = backupCmd;
	}

	@Override
	protected com.ixdaria.obx.core.backup.hotUpload.UploadResult prepareUpload(List backupPaths, CacheFileFactory fileFactory) throws SQLException
	{
		com.ixdaria.obx.core.backup.hotUpload.UploadResult uploadResult = super.prepareUpload(backupPaths, fileFactory);

		// A new listener is added on each prepareUpload call, bound to that call's result.
		sharedFolderBackup.cloudFileMgr.addFileListener(new SharedFolderFileListener(this, uploadResult));

		return uploadResult;
	}

	@Override
	protected void finishUpload(com.ixdaria.obx.core.backup.hotUpload.UploadResult uploadResult, boolean isOverride) throws ServiceException2, AppException, BackupException, BackupException2, SQLException
	{
		// The map is reloaded before the base finishUpload runs, and the loop below reads it
		// afterwards.
		sharedFolderBackup.loadSharedFolders();

		super.finishUpload(uploadResult, isOverride);

		for (BackupFile bfi : (Collection<BackupFile>) sharedFolderBackup.sharedFolders.values())
		{
			// Record the shared folders that are left after loading
			BackupFileLocal fileSource = new BackupFileLocal(bfi);

			// Each remaining folder is resolved against rootFile and added to this upload's
			// result.
			addFileEntry(uploadResult, fileSource, resolveEntry(fileSource.getFullPath(), rootFile), true, fileSource);
		}
	}

	@Override
	protected boolean acceptSource(String fullPath)
	{
		// Only the exact path is rejected; paths beneath it still go through the parent checks.
		if ("Shared Folders".equals(fullPath))
		{
			return false;
		}

		return super.acceptSource(fullPath);
	}
}
