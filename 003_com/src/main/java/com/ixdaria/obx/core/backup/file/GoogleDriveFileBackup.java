package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.cloud.google.workspace.drive.NonRetryableErrors;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * For Google Drive backups from cloud.
 */
public class GoogleDriveFileBackup extends GoogleWorkspaceFileBackup implements NonRetryableErrors
{
	public GoogleDriveFileBackup(com.ixdaria.obx.core.AbstractCommandInfo cmdInfo, BackupTimestamp tReport, BackupSet backupSet, String tempPath, com.ixdaria.sharepoint.ServerInfo serverInfo, String jobDir, com.ixdaria.afc.bfs.cloud.CloudBasic stagingManager, AbstractCloudBackupMgr bsDefaultConfig, BackupStatistics backupStats, String backupPath, int counter, com.ixdaria.afc.util.ChunkPool chunkPool, boolean enableFilterAlert, Runnable onCompletion) {
		super(cmdInfo, tReport, backupSet, tempPath, serverInfo, jobDir, stagingManager, bsDefaultConfig, backupStats, backupPath, counter, chunkPool, enableFilterAlert, onCompletion);
	}

	/**
	 * Creates takse that create new files
	 * @param request Request for file to be backed up.
	 */
    @Override
    protected BackupRequestTask createNewFileTask(BackupFileLocal request) throws RequestFailedException
    {
		String extType = request.getExtType();
		// Only DRIVE_DOCUMENT items use the direct new-file task. All other types keep the
		// parent's NewFileTask.
		if ("DRIVE_DOCUMENT".equals(extType)) {
			return new NewFileTaskDirect(this, request, stagingManager, counter, taskSource);
		} else {
			return super.createNewFileTask(request);
		}
    }

	/**
	 * Creates tasks that update files identified by the BackupFile
	 * @param request Request for file to be updated.
	 * @param tempPath Temporary file path
	 */
    @Override
    protected BackupRequestTask createUpdateFileTask(BackupFileLocal request, String tempPath) throws RequestFailedException
    {
		String extType = request.getExtType();
		// DRIVE_DOCUMENT updates use the stream-based task. Other types fall back to the parent's
		// LocalFileBackupTask.
		if ("DRIVE_DOCUMENT".equals(extType)) {
			return new LocalFileStreamBackupTask(this, request, tempPath, stagingManager, counter, taskSource);
		} else {
			return super.createUpdateFileTask(request, tempPath);
		}
    }

	@Override
	public boolean isOverDeltaThreshold(BackupFileLocal request) {
		// Every request in this backup is treated as under the delta threshold.
		return false;
	}
}
