/*
 * Stores the delta setting for a hot-upload scan. Once construction reaches this class, it
 * prepares the backup state, and it tells the scan to skip duplicates.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.obx.core.backup.file.BackupState;

/**
 * 热上传文件任务，可设置是否启用delta。
 */
public class HotUploadFile extends SourceScanTask {
    private final boolean deltaEnabled;

    public HotUploadFile(AbstractCommandInfo cmdInfo, BackupState backupState, UploadHandler uploadHandler, BackupTimestamp backupTimeInfo, String backupPath, boolean deltaEnabled) throws BackupException4 {
        super(cmdInfo, backupState, uploadHandler, backupTimeInfo, backupPath);
        // Assigned only after super returns, so a call to isDeltaEnabled made during the
        // superclass constructor would see false.
        this.deltaEnabled = deltaEnabled;
        backupState.prepare();
    }

    @Override
    protected boolean isDeltaEnabled() {
        return deltaEnabled;
    }

    @Override
    protected boolean isSkipDuplicates() {
        return true;
    }
}
