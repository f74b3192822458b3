/*
 * Scan watcher for the shared folders run that excludes the "Shared Folders" root and wraps
 * processing in a delete pass. Each created selection registers a SharedFileCallback on the
 * owner's resource manager. processSelectedSources first loads the stored records through
 * executeJob2 and then processes the sources, during which the callbacks drop confirmed entries.
 * Finally it removes each record left in sharedFolderMap as a deleted backup file.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.core.backup.file.FileEventListener;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.bfs.BackupFile;

class SharedFoldersUploadWatcher extends FlatUploadWatcher
{
	final SharedFoldersBackupCmd owner;

	SharedFoldersUploadWatcher(SharedFoldersBackupCmd owner, AbstractCommandInfo cmdInfo, BackupState table, UploadHandler uploadHandler, BackupTimestamp logger, String prefix)
								throws WatcherException
	{
		super(cmdInfo, table, uploadHandler, logger, prefix);
		this.owner = owner;
	}

	@Override
	protected HotUploader createSelection(List backupSources, SQLiteStore store) throws SQLException
	{
		HotUploader uploader = super.createSelection(backupSources, store);

		FileEventListener watcher = new SharedFileCallback(this, uploader);
		owner.resourceMgr.addListener(watcher);

		return uploader;
	}

	@Override
	protected void processSelectedSources(HotUploader uploader, boolean waitThereads) throws com.ixdaria.obx.cxp.cloud.CloudStorageException, WatcherException, CloudException2
	{
		// Must come before processing, since callbacks fired during processing remove entries from
		// this map.
		owner.executeJob2();

		super.processSelectedSources(uploader, waitThereads);

		Iterator itr = owner.sharedFolderMap.values().iterator();
		while (itr.hasNext())
		{
			BackupFileLocal deletedFile = new BackupFileLocal((BackupFile) itr.next());
			removeBackupFile(uploader, deletedFile, buildPathLevels(deletedFile.getClientPath(), listLevel), true, deletedFile);
		}
	}

	@Override
	protected boolean isNotExcluded(String path)
	{
		if ("Shared Folders".equals(path))
			return false;

		return super.isNotExcluded(path);
	}
}
