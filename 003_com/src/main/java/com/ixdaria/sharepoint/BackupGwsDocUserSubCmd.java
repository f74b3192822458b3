/*
 * Per-source sub-command for the document-only Drive backup. It runs the inherited backup and
 * cleanup steps unchanged, but builds a GoogleDriveFileBackup request generator in sub-command
 * mode instead of the generic Workspace one. Its post-run hook does nothing. At construction it
 * reads the user's email address from the Drive manager behind the given DriveSharedDriveMgr.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupIndexException;
import com.ixdaria.obx.core.backup.file.CleanupException;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.core.backup.file.FileListException;
import com.ixdaria.obx.core.backup.file.GoogleDriveFileBackup;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Sub-command of a document-only Google Workspace backup; uses the Drive file backup.
 */
public class BackupGwsDocUserSubCmd extends BackupGwsSubCmd
{
    private final String userEmail;
    private boolean finished = false;

    protected BackupGwsDocUserSubCmd(
            AbstractCommandInfo cmdInfo,
            BackupSet backupSet,
            String jobId,
            String backupTypeName,
            BackupTimestamp ts,
            String bsetFolderName,
            BackupSetRunner backupSetRunner,
            AbstractDestination dt,
            String sourceKey,
            BackupGwsDocCmd backupGwsCmd,
            DriveSharedDriveMgr subBackupMgr)
    {
        super(cmdInfo, backupSet, jobId, backupTypeName, ts, bsetFolderName, backupSetRunner, dt, sourceKey, backupGwsCmd, subBackupMgr);

        // getManager() must return a DriveManager, otherwise the constructor throws
        // ClassCastException; the email comes from that manager's user.
        userEmail = ((DriveManager)subBackupMgr.getManager()).getUser().getEmailAddress();
    }

    @Override
    protected void bG()
    {
    }

    @Override
    protected void performBackup() throws RequestException, HostQuotaExceededException, FileBackupException, FileListException, BackupIndexException, IOException, SQLException
    {
        super.performBackup();
    }

    @Override
    protected void cleanupBackup() throws BackupJobException, CleanupException, BackupIndexException, IOException, InterruptedException
    {
        super.cleanupBackup();
    }

    @Override
    protected void initRequestGenerator()
    {
        // Takes the same arguments as the parent's generator but uses the Drive-specific
        // GoogleDriveFileBackup class. Sub-command mode is switched on right after construction,
        // as the parent does.
        requestGenerator = new GoogleDriveFileBackup(cmdInfo, statusLogger, backupSet, this.jobId,
                threadPool, bsetFolderName, this.transferSettings, this.backupMgr,
                backupFileContext, tempFolder, this.backupOptions, null,
                this.sourceKeyStore.getRunOptions(), this);
        requestGenerator.setSubCommandMode(true);
    }
}
