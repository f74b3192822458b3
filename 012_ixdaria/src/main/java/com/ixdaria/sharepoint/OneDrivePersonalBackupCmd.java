/*
 * Backs up one user's OneDrive Personal data as a child command of a larger cloud backup. A
 * OneDrivePersonalBackupMgr for that user drives file collection through a CloudFileCollector. A
 * FileSelectedSource built with the owner's source option picks the files, and a
 * OneDrivePersonalUploader uploads them unless the command has been cancelled.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

public class OneDrivePersonalBackupCmd extends AbstractSharedPoolCommand
{
    public OneDrivePersonalBackupCmd(AbstractCommandInfo home, BackupSet t, String secCred, String snapshotTimestamp, BackupTimestamp prettyName, String backupSetType, BackupSetCmd ownScheduleCmd, AbstractDestination destDrive, OneDrivePersonalManager drivePersonal, String username, AbstractCloudBackupCmd parent)
    {
        // The user name goes to the base command, with cloud refresh turned off.
        super(home, t, secCred, snapshotTimestamp, prettyName, backupSetType, ownScheduleCmd, destDrive, username, false, parent);

        this.backupMgr = new OneDrivePersonalBackupMgr(t, drivePersonal, username);
    }

    @Override
    protected String getCommandName()
    { return "BackupOffice365OneDrivePersonalCmd"; }

    @Override
    protected com.ixdaria.obx.core.backup.hotUpload.UploadTask createHotUpload(com.ixdaria.obx.core.backup.hotUpload.SelectedSource selSrc) throws BackupException
    {
        return new OneDrivePersonalUploader(this, backupFolder, fileSource, selSrc, jobLog, getLabel());
    }

    @Override
    protected void processHotUpload(com.ixdaria.obx.core.backup.hotUpload.UploadTask hu, List usernames) throws ServiceException2, AppException, CloudOperationException, com.ixdaria.obx.core.backup.file.BackupFileExpt, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        if (isCancelled())
        {
            // A cancelled command returns without uploading.
            return;
        }

        hu.upload(backupSet, usernames, getUploadOptions());
    }

    @Override
    protected com.ixdaria.obx.core.backup.hotUpload.SelectedSource getHotUpload()
    {
        // The source option comes from the owner command, not from this one.
        return new com.ixdaria.obx.core.backup.hotUpload.FileSelectedSource(backupFolder, backupMgr, backupSet, jobLog, backupOptions, owner.getSourceOption());
    }

    @Override
    protected void onPreRun()
    {
        // Unlike OutlookBackupCmd, the collector gets the full threadCount.
        collector = new com.ixdaria.obx.core.backup.file.CloudFileCollector(this.backupFolder, jobLog, this.backupSet, backupSetHome, workFolder, backupSetType, indexFolder, backupMgr, fileFilter, backupOptions, threadCount, null, scheduleCmd.getTracker(), this);
        collector.setActive(true);
    }
}
