/*
 * Backs up one Outlook mailbox, named by the constructor argument, as a child command using an
 * OutlookBackupMgr with the given path formatter. Files are collected by a CloudFileCollector and
 * chosen by a FileSelectedSource with the owner's source option. They are read through an
 * OutlookFileSource and uploaded by an OutlookUploadTask unless the command is cancelled.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;

public class OutlookBackupCmd extends AbstractSharedPoolCommand
{
    public OutlookBackupCmd(AbstractCommandInfo home, BackupSet t, String secCred, String snapshotTimestamp, BackupTimestamp prettyName, String backupSetType, BackupSetCmd ownScheduleCmd, AbstractDestination destDrive, PathFormatter pf, String name, AbstractCloudBackupCmd parent)
    {
        super(home, t, secCred, snapshotTimestamp, prettyName, backupSetType, ownScheduleCmd, destDrive, name, false, parent);

        this.backupMgr = new OutlookBackupMgr(t, pf, name);
    }

    @Override
    protected String getCommandName()
    { return "BackupOffice365OutlookCmd"; }

    @Override
    protected com.ixdaria.obx.core.backup.hotUpload.UploadTask createHotUpload(com.ixdaria.obx.core.backup.hotUpload.SelectedSource selSrc) throws BackupException
    {
        return new com.ixdaria.obx.core.backup.hotUpload.OutlookUploadTask(backupFolder, fileSource, selSrc, jobLog, getLabel());
    }

    @Override
    protected void processHotUpload(com.ixdaria.obx.core.backup.hotUpload.UploadTask hu, List usernames) throws ServiceException2, AppException, CloudOperationException, com.ixdaria.obx.core.backup.file.BackupFileExpt, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        if (isCancelled())
        {
            return;
        }

        // Uploads the whole backup set for the given user names.
        hu.upload(backupSet, usernames, getUploadOptions());
    }

    @Override
    protected void initFileSource(boolean streamMode)
    {
        // No uploader is given to the Outlook file source; null is passed in its place.
        fileSource = new OutlookFileSource(backupFolder, backupSet, jobContext, jobLog, collector, (OutlookBackupMgr) backupMgr, null, destination, backupOptions);
    }

    @Override
    protected com.ixdaria.obx.core.backup.hotUpload.SelectedSource getHotUpload()
    {
        return new com.ixdaria.obx.core.backup.hotUpload.FileSelectedSource(backupFolder, backupMgr, backupSet, jobLog, backupOptions, owner.getSourceOption());
    }

    @Override
    protected void onPreRun()
    {
        // Collector threads are capped at four: a threadCount of 8 gives 4, while 2 stays 2.
        collector = new com.ixdaria.obx.core.backup.file.CloudFileCollector(this.backupFolder, jobLog, this.backupSet, backupSetHome, workFolder, backupSetType, indexFolder, backupMgr, fileFilter, backupOptions, Math.min(threadCount, 4), null, scheduleCmd.getTracker(), this);
        collector.setActive(true);
    }
}
