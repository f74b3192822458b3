/*
 * Backs up a single Exchange Online mailbox, or the public folders, as a child command of a larger
 * cloud backup. The constructor derives a folder name from the mailbox path and builds an
 * ExchangeOnlineMailboxBackupMgr scoped to it, giving it the run history, selected keys and path
 * pool passed in. onPreRun creates a mailbox collector labelled with that folder name, and the
 * file source, hot upload source and upload task are all built around the same manager.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import com.ixdaria.obx.core.backup.file.BackupException;

public class Office365MailboxBackupCmd extends AbstractSharedPoolCommand
{
    /**
     * Holds either the mailbox name or 'Public Folders', and serves as the command label.
     */
    private String folderName;

    private final boolean includeArchive;

    public Office365MailboxBackupCmd(AbstractCommandInfo home, BackupSet t, String secCred, String snapshotTimestamp, BackupTimestamp prettyName, String backupSetType, BackupSetCmd ownScheduleCmd, AbstractDestination destDrive, ExchangeOnlineManager dn, HashMap runHistory, ArrayList selectedKeys, Set pathsPool, boolean includeArchive, String mailboxName, boolean cloudRefresh, AbstractCloudBackupCmd parent)
    {
        super(home, t, secCred, snapshotTimestamp, prettyName, backupSetType, ownScheduleCmd, destDrive, mailboxName, cloudRefresh, parent);

        this.includeArchive = includeArchive;

        folderName = resolveFolderName(dn, mailboxName);
        // Public folders give the manager a null mailbox; any other name scopes the manager to
        // that mailbox.
        this.backupMgr = new ExchangeOnlineMailboxBackupMgr(t, dn, !"Public Folders".equals(folderName) ? folderName : null);
        ((ExchangeOnlineMailboxBackupMgr) this.backupMgr).setHistory(runHistory);
        ((ExchangeOnlineMailboxBackupMgr) this.backupMgr).setSelectedKeys(selectedKeys);
        ((ExchangeOnlineMailboxBackupMgr) this.backupMgr).setPathPool(pathsPool);
    }

    /**
     * User and archive mailbox paths resolve to their mailbox name, and public folder paths to
     * 'Public Folders'. Any other path, or any thrown error, leaves the given string as it is.
     */
    private static String resolveFolderName(ExchangeOnlineManager em, String mn)
    {
        try
        {
            ObsPath p = new ObsPath(mn);
            if (em.isUserMailbox(p) || em.isArchiveMailbox(p))
            {
                return em.getMailboxName(p, false);
            }
            if (em.isPublicFolder(p, false) == false)
            {
                return mn;
            }

            return "Public Folders";
        }
        catch (Throwable e)
        {
            return mn;
        }
    }

    @Override
    protected String getLabel()
    { return folderName; }

    @Override
    protected void onPreRun()
    {
        collector = new com.ixdaria.obx.core.backup.file.MailboxFileCollector(this.backupFolder, jobLog, this.backupSet, backupSetHome, workFolder, backupSetType, indexFolder, backupMgr, fileFilter, backupOptions, threadCount, null, getLabel(), scheduleCmd.getTracker(), this);
        collector.setActive(true);
    }

    @Override
    protected String getCommandName()
    { return "BackupOffice365ExchangeOnlineMailboxCmd"; }

    @Override
    protected void initFileSource(boolean streamMode)
    {
        fileSource = new MailboxFileSource(backupFolder, backupSet, jobContext, jobLog, collector, (ExchangeOnlineMailboxBackupMgr) backupMgr, getMailboxUploader(), destination, backupOptions);
    }

    @Override
    protected com.ixdaria.obx.core.backup.hotUpload.SelectedSource getHotUpload()
    {
        // Passes usesSharedPool() where Office365BackupTask passes getSourceOption().
        return new com.ixdaria.obx.core.backup.hotUpload.ExchangeSelectedSource(backupFolder, backupMgr, backupSet, jobLog, backupOptions, usesSharedPool(), fileSource, includeArchive);
    }

    protected ExchangeUploader getMailboxUploader()
    {
        // Null when the hot uploader is missing or of another type; the file source then receives
        // null.
        if (hotUploader instanceof ExchangeUploader)
        {
            return (ExchangeUploader) hotUploader;
        }

        return null;
    }

    @Override
    protected com.ixdaria.obx.core.backup.hotUpload.UploadTask createHotUpload(com.ixdaria.obx.core.backup.hotUpload.SelectedSource selSrc) throws BackupException
    {
        // The last argument is true here, where Office365BackupTask passes false for the same task
        // type.
        return new com.ixdaria.obx.core.backup.hotUpload.SelectedSourceUploadTask(backupFolder, fileSource, selSrc, jobLog, getLabel(), ((Office365ExchangeOnlineBackupMgr) backupMgr).getFileSystem(), true);
    }

    @Override
    protected void processHotUpload(com.ixdaria.obx.core.backup.hotUpload.UploadTask hu, List usernames) throws ServiceException2, AppException, CloudOperationException, com.ixdaria.obx.core.backup.file.BackupFileExpt, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        if (isCancelled())
        {
            return;
        }

        // A cancelled command uploads nothing; otherwise the whole backup set is uploaded for the
        // given user names.
        hu.upload(backupSet, usernames, getUploadOptions());
    }
}
