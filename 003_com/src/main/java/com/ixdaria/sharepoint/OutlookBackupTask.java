/*
 * Backs up one Outlook source as a sub-command with token mode off, using an OutlookBackupMgr
 * built from the manager and path. The hooks supply a CloudFileBackup generator capped at four
 * concurrent requests and an ExchangeOnlineChangeHandler change table with no Exchange helper.
 * They also supply a FlaggedCloudBackup handler tied to the parent's resumable flag and a
 * GmailFullBackupSync uploader.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.CloudFileBackup;
import com.ixdaria.obx.core.backup.hotUpload.FlaggedCloudBackup;
import com.ixdaria.obx.core.backup.hotUpload.GmailFullBackupSync;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class OutlookBackupTask extends BackupSubCommand {

    public OutlookBackupTask(AbstractCommandInfo cmdInfo, BackupSet backupSet, String bsetPath, String backupTypeName, BackupTimestamp progress, String bsetFolderName, BackupSetRunner runner, AbstractDestination destination, OutlookManager manager, String sourcePath, BreakDownableMainCmd parent) {
        super(cmdInfo, backupSet, bsetPath, backupTypeName, progress, bsetFolderName, runner, destination, sourcePath, false, parent);
        this.source = new OutlookBackupMgr(backupSet, manager, sourcePath);
    }

    protected String getLogTag() {
        return "BackupOffice365OutlookCmd";
    }

    protected HotUploadWatcher createHotUploader(UploadHandler handler) throws BackupException4 {
        return new GmailFullBackupSync(this.cmdInfo, this.backupFileChangeTable, handler, this.statusLogger, this.validateCloudFileDestination());
    }

    protected void sendBackupFiles(HotUploadWatcher uploader, List files) throws SharePointException, CommandException, IOException, SQLException {
        // Once interrupted, no upload is started.
        if (!this.isInterrupted()) {
            uploader.startBackup(this.backupSet, files, this.getFileSetInfo());
        }
    }

    protected void createBackupFileChangeTable(boolean resume) {
        // Reads this.requestGenerator, so createRequestGenerator must have run first. The null
        // argument means no Exchange helper is given.
        this.backupFileChangeTable = new ExchangeOnlineChangeHandler(this.cmdInfo, this.backupSet, this.backupFileSet, this.statusLogger, this.requestGenerator, (OutlookBackupMgr)this.source, null, this.destination, this.tempFolder);
    }

    protected UploadHandler createHotUploadTask() {
        // Resumability comes from the shared parent command.
        return new FlaggedCloudBackup(this.cmdInfo, this.source, this.backupSet, this.statusLogger, this.tempFolder, this.sharedParent.isResumable());
    }

    protected void createRequestGenerator() {
        // Math.min caps concurrency at four: a configured 8 becomes 4, while 2 stays 2.
        this.requestGenerator = new CloudFileBackup(this.cmdInfo, this.statusLogger, this.backupSet, this.bsetPath, this.threadPool, this.bsetFolderName, this.sortOrder, this.source, this.backupFileContext, this.tempFolder, Math.min(this.concurrentRequests, 4), null, this.sourceKeyStore.getSourceKeys(), this);
        this.requestGenerator.setSkipStatistics(true);
    }
}
