/*
 * Runs the backup work for one Drive source on behalf of a BackupGwsDocCmd parent. The constructor
 * reads the account's email address from the single-drive manager. runJob is left empty, and
 * remote file syncing and resource release pass straight to the parent class. The request
 * generator is built over activeCmd treated as a file backup manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.google.workspace.drive.GoogleDriveManager;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupRequestGenerator;
import com.ixdaria.obx.core.backup.file.FileBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class GwsDocSubCmd
        extends GoogleWorkspaceBackupCmd
{
    private final String emailAddress;

    private boolean initialized = false;

    protected GwsDocSubCmd(AbstractCommandInfo info, BackupSet backupSet, String backupJobName, String backupType, BackupSetEventDispatcher monitor, String actionType, BackupOptions sourceSelection, AbstractDestination destination, String sourceKey, BackupGwsDocCmd parent, SingleDriveBackupMgr subBackupMgr)
    {
        super(info, backupSet, backupJobName, backupType, monitor, actionType, sourceSelection, destination, sourceKey, parent, subBackupMgr);
        // This cast assumes the manager inside a SingleDriveBackupMgr is a GoogleDriveManager.
        this.emailAddress = ((GoogleDriveManager) subBackupMgr.getManager()).getUser().getEmailAddress();
    }

    @Override
    protected void runJob()
    {
    }

    @Override
    protected void syncRemoteFileList()
    {
        super.syncRemoteFileList();
    }

    @Override
    protected void releaseResources()
    {
        super.releaseResources();
    }

    @Override
    protected void createRequestGenerator()
    {
        // The generator takes activeCmd cast to FileBackupMgr, passes null in its twelfth
        // position, and registers this command as the final argument.
        requestGenerator = new BackupRequestGenerator(commandInfo, backupReporter, backupSet, backupJobName, workQueue, jobMode, (cloudBasic), (FileBackupMgr) activeCmd, backupStats, tempFolderPath, requestCount, null, sourceSelection.getRequestOptions(), this);
        // The generator is switched on right after it is built, so work can be queued at once.
        requestGenerator.setEnabled(true);
    }
}
