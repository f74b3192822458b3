/*
 * Runs the backup of one slice of a larger breakdown, created by a main command for a single root
 * such as a team member or the team folders. The constructor builds a resource manager bound to
 * the given root key and, when one is given, registers a file listener on it. That manager then
 * supplies authentication to the upload watcher and feeds both the upload task and the request
 * generator. Uploads go through a FlatUploadWatcher, which skips parent folders of deeper
 * selections.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupRequestGenerator;
import com.ixdaria.obx.core.backup.file.FileEventListener;
import com.ixdaria.obx.core.backup.hotUpload.CloudFileBackup;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class BackupSubCmd extends BackupSubCommand implements Cancellable
{
	protected BackupSubCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String backupDirName, String backupTypeName, BackupTimestamp status, String bsetFolderName, BackupSetRunner threadFactory, AbstractDestination destinationEntry, String rootKey, boolean multiplePass, BreakDownableMainCmd mainCmd, AbstractCloudBackupMgr cloudMgr, FileEventListener fileWatcher)
	{
		super(cmdInfo, backupSet, backupDirName, backupTypeName, status, bsetFolderName, threadFactory, destinationEntry, rootKey, multiplePass, mainCmd);
		// The manager obtained from cloudMgr must be a DropboxBusinessManager; any other type
		// fails this cast with a ClassCastException.
		resourceMgr = new ResourceBackupMgr(backupSet, (DropboxBusinessManager) cloudMgr.getCloudMgr(), rootKey);
		if (fileWatcher != null)
			resourceMgr.addListener(fileWatcher);
	}

	@Override
	protected String getLogTag()
	{
		return "BackupDropboxBusinessTeamCmd.Sub";
	}

	protected HotUploadWatcher createHotUploader(UploadHandler uploadHandler) throws WatcherException
	{
		// The string from validateCloudFileDestination becomes the watcher's path prefix.
		return new FlatUploadWatcher(cmdInfo, backupFileChangeTable, uploadHandler, logger, validateCloudFileDestination());
	}

	protected void sendBackupFiles(HotUploadWatcher hotUploader, List groups) throws com.ixdaria.obx.cxp.cloud.CloudStorageException, CommandException, IOException, SQLException
	{
		if (isInterrupted())
			return;

		hotUploader.startBackup(backupSet, groups, resourceMgr.getAuthInfo());
	}

	protected UploadHandler createHotUploadTask()
	{
		return new CloudFileBackup(cmdInfo, resourceMgr, backupSet, logger, tempFolder);
	}

	protected void createRequestGenerator()
	{
		requestGenerator = new BackupRequestGenerator(cmdInfo, logger, backupSet, backupDirName, threadPool, bsetFolderName, threadController, resourceMgr, backupFileContext, tempFolder, concurrentRequests, null, cloudSettings.getOptions(), this);
		requestGenerator.setActive(true);
	}
}
