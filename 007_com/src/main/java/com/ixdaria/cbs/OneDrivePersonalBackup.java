/*
 * Backs up one user's OneDrive as a sub-command of a parent BackupJob2, keyed by the user id. The
 * constructor installs an Office365OneDrivePersonalBackupMgr for that user, and the base class
 * then uses the overrides to build a default request generator, a NativeFileBackupLister and a
 * OneDrive scanner. uploadBackupList starts that scanner unless the command has already stopped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.DefaultRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.NativeFileBackupLister;
import com.ixdaria.obx.core.backup.hotUpload.OneDriveHotUploadScanner;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.SQLException;
import java.util.List;

public class OneDrivePersonalBackup extends SharedBlockSubCmd {
    public OneDrivePersonalBackup(AbstractCommandInfo info, BackupSet backupSet, String workingPath, String keys, BackupReporter reporter, String jobMode, BackupOptions options, AbstractDestination destination, M365OneDrivePersonalManager instanceManager, String userId, BackupJob2 parentCmd) {
        // The user id is this sub-command's key, and legacy file selection is always off for
        // OneDrive.
        super(info, backupSet, workingPath, keys, reporter, jobMode, options, destination, userId, false, parentCmd);
        backupMgr = new Office365OneDrivePersonalBackupMgr(backupSet, instanceManager, userId);
    }

    @Override
    protected String getCommandName() {
        return "BackupOffice365OneDrivePersonalCmd";
    }

    @Override
    protected HotUploadScanner createUploadTask(HotUploadContext req) {
        // The anonymous subclass points the scanner's stop check at this command, so stopping the
        // command also halts the scan in progress.
        return new OneDriveHotUploadScanner(info, changeTable, req, reporter, this.validateCloudFileDestination()) {
            @Override
            protected boolean isStopped() { return OneDrivePersonalBackup.this.isStopped(); }
        };
    }

    @Override
    protected void uploadBackupList(HotUploadScanner path, List<String> fileList) throws BptreeException, RestoreInterruptedException, SQLException {
        // Returning early leaves the scanner unstarted, so no files are listed or sent after a
        // stop.
        if (isStopped()) {
            return;
        }

        path.start(backupSet, fileList, this.getInterruptible());
    }

    @Override
    protected HotUploadContext createUploadRequest() {
        // tagHandlerPool24.getValue() is read each time a lister is built.
        return new NativeFileBackupLister(info, backupMgr, backupSet, reporter, tempFolderPath, tagHandlerPool24.getValue());
    }

    @Override
    protected void createRequestGenerator() {
        // The generator is enabled right away, before the change table and scanner that rely on it
        // are built.
        requestGenerator = new DefaultRequestGenerator(info, reporter, backupSet, backupJobName, workQueue, jobMode, cloudBasic, backupMgr, backupStats, tempFolderPath, requestCount, null, options.getSelection(), this);
        requestGenerator.setEnabled(true);
    }
}
