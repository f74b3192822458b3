/*
 * Backs up one user's Outlook data as a sub-command, keyed by the user id. The constructor
 * installs an OutlookRestoreTarget as the backup manager, and the base class then builds a capped
 * default request generator, an OutlookBackupTracker change table, a NativeFileBackupLister and an
 * Outlook scanner through these overrides. uploadBackupList starts the scanner unless the command
 * has already stopped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.outlook.OutlookManager;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.DefaultRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.NativeFileBackupLister;
import com.ixdaria.obx.core.backup.hotUpload.OutlookHotUploadScanner;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.SQLException;
import java.util.List;

public class OutlookBackup extends SharedBlockSubCmd {
    public OutlookBackup(AbstractCommandInfo info, BackupSet backupSet, String workingPath, String keys, BackupReporter reporter, String jobMode, BackupOptions options, AbstractDestination destination, OutlookManager instanceManager, String userId, BackupJob2 parentCmd) {
        super(info, backupSet, workingPath, keys, reporter, jobMode, options, destination, userId, false, parentCmd);
        // Although its name says restore, this object is the backupMgr that the generator, the
        // change table and the lister all share.
        backupMgr = new OutlookRestoreTarget(backupSet, instanceManager, userId);
    }

    @Override
    protected String getCommandName() {
        return "BackupOffice365OutlookCmd";
    }

    @Override
    protected HotUploadScanner createUploadTask(HotUploadContext req) {
        // The scanner's destination root comes from the inherited validateCloudFileDestination.
        return new OutlookHotUploadScanner(info, changeTable, req, reporter, this.validateCloudFileDestination());
    }

    @Override
    protected void uploadBackupList(HotUploadScanner path, List<String> fileList) throws BptreeException, RestoreInterruptedException, SQLException {
        // Once stopped, the scanner is never started.
        if (isStopped()) return;
        path.start(backupSet, fileList, this.getInterruptible());
    }

    @Override
    protected void createBackupFileChangeTable(boolean isNonExistFileEntryNecessary) {
        // No pending task is given to the tracker; it is always passed null here.
        changeTable = new OutlookBackupTracker(info, backupSet, remoteBdb, reporter, requestGenerator, backupMgr, null, destination, tempFolderPath);
    }

    @Override
    protected HotUploadContext createUploadRequest() {
        return new NativeFileBackupLister(info, backupMgr, backupSet, reporter, tempFolderPath, tagHandlerPool24.getValue());
    }

    @Override
    protected void createRequestGenerator() {
        // Concurrent requests are capped at four: a requestCount of 8 becomes 4, while a
        // requestCount of 2 stays 2.
        requestGenerator = new DefaultRequestGenerator(info, reporter, backupSet, backupJobName, workQueue, jobMode, cloudBasic, backupMgr, backupStats, tempFolderPath, Math.min(requestCount, 4), null, options.getSelection(), this);
        requestGenerator.setEnabled(true);
    }
}
