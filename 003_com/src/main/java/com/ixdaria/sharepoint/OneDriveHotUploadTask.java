/*
 * Source-scan uploader for OneDrive backups that always reports duplicate skipping as on. It
 * passes every other constructor argument straight to SourceScanTask.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.core.backup.hotUpload.SourceScanTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;

class OneDriveHotUploadTask extends SourceScanTask {

    OneDriveHotUploadTask(OneDriveBackupTask task, AbstractCommandInfo cmdInfo, BackupState state, UploadHandler handler, BackupTimestamp progress, String destination) throws BackupException4 {
        super(cmdInfo, state, handler, progress, destination);
    }

    protected boolean isSkipDuplicates() {
        return true;
    }
}
