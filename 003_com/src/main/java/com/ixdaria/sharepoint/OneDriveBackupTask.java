/*
 * Backs up one OneDrive personal drive as a sub-command with token mode off. The constructor
 * builds a OneDrivePersonalBackupMgr for the source path. The hooks supply a CloudFileBackup
 * generator with statistics skipped and a FlaggedCloudBackup handler that follows the parent's
 * resumable setting. They also supply a OneDriveHotUploadTask uploader that skips duplicates.
 * Uploads start only while the task is not interrupted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.CloudFileBackup;
import com.ixdaria.obx.core.backup.hotUpload.FlaggedCloudBackup;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class OneDriveBackupTask extends BackupSubCommand {

    public OneDriveBackupTask(AbstractCommandInfo cmdInfo, BackupSet backupSet, String bsetPath, String backupTypeName, BackupTimestamp progress, String bsetFolderName, BackupSetRunner runner, AbstractDestination destination, OneDriveManager manager, String sourcePath, BreakDownableMainCmd parent) {
        super(cmdInfo, backupSet, bsetPath, backupTypeName, progress, bsetFolderName, runner, destination, sourcePath, false, parent);
        this.source = new OneDrivePersonalBackupMgr(backupSet, manager, sourcePath);
    }

    protected String getLogTag() {
        return "BackupOffice365OneDrivePersonalCmd";
    }

    protected HotUploadWatcher createHotUploader(UploadHandler handler) throws BackupException4 {
        // The destination string comes from the inherited validateCloudFileDestination.
        return new OneDriveHotUploadTask(this, this.cmdInfo, this.backupFileChangeTable, handler, this.statusLogger, this.validateCloudFileDestination());
    }

    protected void sendBackupFiles(HotUploadWatcher uploader, List files) throws SharePointException, CommandException, IOException, SQLException {
        // Once interrupted, no upload is started.
        if (!this.isInterrupted()) {
            uploader.startBackup(this.backupSet, files, this.getFileSetInfo());
        }
    }

    protected UploadHandler createHotUploadTask() {
        // Resumability is taken from the shared parent command, not from this sub-command.
        return new FlaggedCloudBackup(this.cmdInfo, this.source, this.backupSet, this.statusLogger, this.tempFolder, this.sharedParent.isResumable());
    }

    protected void createRequestGenerator() {
        // Uses the full concurrentRequests count, unlike the Outlook task, which caps it at four.
        this.requestGenerator = new CloudFileBackup(this.cmdInfo, this.statusLogger, this.backupSet, this.bsetPath, this.threadPool, this.bsetFolderName, this.sortOrder, this.source, this.backupFileContext, this.tempFolder, this.concurrentRequests, null, this.sourceKeyStore.getSourceKeys(), this);
        this.requestGenerator.setSkipStatistics(true);
    }
}
