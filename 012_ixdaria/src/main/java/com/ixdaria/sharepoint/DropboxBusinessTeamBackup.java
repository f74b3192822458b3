/*
 * Team backup sub-command that feeds files through a hot-upload pipeline. The constructor wraps
 * the given manager's DropboxBusinessManager in a DropboxBusinessCloudFileMgr. getHotUpload reads
 * from that manager through a CloudUploadSource, and createHotUpload wraps the source in a
 * TeamFolderFilter. processHotUpload uploads the backup paths with the manager's upload context.
 * onPreRun prepares a FileBackupRunner over the same manager with hot-upload mode switched on.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

public class DropboxBusinessTeamBackup extends AbstractSharedPoolCommand implements DropboxFileStorage
{
	protected DropboxBusinessTeamBackup(BackupPath info, BackupSet srcSet, String backupPath, String type, BackupTimestamp logger,
										String tempDataRoot, BackupSetCmd parent, AbstractDestination dest, String backupJobId, boolean allowMkdir, BackupTarget target,
										com.ixdaria.obx.core.backup.file.BackupMgr cloudFile, com.ixdaria.obx.core.backup.file.FileListener fileListener)
	{
		super(info, srcSet, backupPath, type, logger, tempDataRoot, parent, dest, backupJobId, allowMkdir, target);
		// The cast fails with ClassCastException if the given manager's getManager() is not a
		// DropboxBusinessManager.
		cloudFileMgr = new DropboxBusinessCloudFileMgr(srcSet, (DropboxBusinessManager) cloudFile.getManager(), backupJobId);

		// A null listener is allowed and simply not registered; SharedFolderBackup passes null.
		if (fileListener != null)
		{
			cloudFileMgr.addFileListener(fileListener);
		}
	}

	@Override
	protected String getCommandName()
	{
		return "BackupDropboxBusinessTeamCmd.Sub";
	}

	@Override
	protected com.ixdaria.obx.core.backup.hotUpload.HotUploadTask createHotUpload(com.ixdaria.obx.core.backup.hotUpload.UploadSource uploadSource) throws BackupException
	{
		return new TeamFolderFilter(pathInfo, targetLocation, uploadSource, backupLogger, getTempDataRoot());
	}

	@Override
	protected void processHotUpload(com.ixdaria.obx.core.backup.hotUpload.HotUploadTask hotUpload, List backupPaths) throws ServiceException2, AppException, CloudOperationException,
																  	   		  com.ixdaria.obx.core.backup.file.BackupFileException,
															  	   		  IOException, ClassNotFoundException, IllegalAccessException,
															  	   		  InstantiationException, SQLException
	{
		// A pending stop request skips the upload without error.
		if (isStopRequested())
		{
			return;
		}

		hotUpload.upload(backupSet, backupPaths, cloudFileMgr.getUploadContext());
	}

	@Override
	protected com.ixdaria.obx.core.backup.hotUpload.UploadSource getHotUpload()
	{
		return new com.ixdaria.obx.core.backup.hotUpload.CloudUploadSource(pathInfo, cloudFileMgr, backupSet, backupLogger, jobContext);
	}

	@Override
	protected void onPreRun()
	{
		backupRunner = new com.ixdaria.obx.core.backup.file.FileBackupRunner(pathInfo, backupLogger, backupSet, backupDestination, srcBackupPath, backupType, tempRoot, cloudFileMgr, parentCmd, jobContext, jobId, null, runConfig.getConfigValue(), this);
		backupRunner.setHotUploadMode(true);
	}
}
