/*
 * Backs up Office 365 Exchange Online mailboxes as a cloud backup command. Before the backup, if
 * an Exchange uploader exists and the schedule is enabled, the selected mailboxes are passed to
 * the uploader under the schedule command's lock. After a successful scan the selection is
 * uploaded, and each index sync also runs the archive and general index checks. During upload, if
 * the backup manager yields override names, one MailboxListTask per mailbox is submitted to the
 * task pool and awaited; otherwise the hot upload task uploads the whole set.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.ixdaria.obx.core.backup.file.BackupException;

public class Office365BackupTask extends AbstractCloudBackupCmd implements CloudFileMarker, ExchangeConstants2
{
    /**
     * Shared by every MailboxListTask as the folder filter it passes to applyFolderFilter.
     */
    static final List defaultFolderFilter = new DefaultFolderFilter();

    /**
     * Passed on to each mailbox command and to the hot upload source.
     */
    public final boolean includeArchive;

    protected Office365BackupTask(AbstractCommandInfo home, BackupSet bs, String bsHome, String taskLabel, BackupTimestamp log, String backupSetType, BackupSetCmd ownScheduleCmd, AbstractDestination destDrive, boolean includeArchive)
    {
        super(home, bs, bsHome, taskLabel, log, backupSetType, ownScheduleCmd, destDrive);
        this.includeArchive = includeArchive;
    }

    @Override
    protected void initFileSource(boolean streamMode)
    {
        fileSource = new ExchangeOnlineFileSource(backupFolder, backupSet, jobContext, jobLog, collector, (Office365ExchangeOnlineBackupMgr) backupMgr, getExchangeUploader(), destination, backupOptions);
    }

    protected ExchangeUploader getExchangeUploader()
    {
        // Null when the hot uploader is missing or is not an ExchangeUploader, and prepareBackup
        // then skips its mailbox update.
        if (hotUploader instanceof ExchangeUploader)
        {
            return (ExchangeUploader) hotUploader;
        }

        return null;
    }

    @Override
    protected ScanResult scan() throws com.ixdaria.afc.lotus.LotusException, ScanException, IOException, SQLException
    {
        ScanResult e = super.scan();
        // Nothing is uploaded when the scan did not succeed
        if (!e.success)
        {
            return e;
        }

        // The selection is uploaded only after a successful inherited scan; the same result is
        // returned in both cases.
        uploadSelection();

        return e;
    }

    @Override
    protected void prepareBackup() throws com.ixdaria.afc.microsoft.exchange.mapi.MapiException
    {
        ExchangeUploader uploader = getExchangeUploader();

        // Locking scheduleCmd keeps the enabled check and the mailbox update together for other
        // code that uses the same schedule command.
        synchronized (scheduleCmd)
        {
            if (uploader != null && scheduleCmd.isEnabled())
            {
                LinkedList mailboxDataList = new LinkedList();

                List<MailItemFile> mailboxlist = (List<MailItemFile>) ((Office365ExchangeOnlineBackupMgr) backupMgr).getSelectedMailboxes(backupSet);
                for (MailItemFile mf : mailboxlist)
                {
                    // Each selected mailbox is turned into the uploader's mailbox data, in
                    // selection order.
                    mailboxDataList.add(uploader.toMailboxData(mf));
                }
                
                LinkedList reactivatedMailboxList = new LinkedList();
                
                // The reactivated list starts empty and is passed in for the uploader; nothing
                // here reads it afterwards.
                uploader.updateMailboxes(mailboxDataList, reactivatedMailboxList);
            }
        }

        // The inherited preparation runs after the mailbox update, whether or not an update
        // happened.
        super.prepareBackup();
    }

    @Override
    protected String getModuleDisabledMessage()
    {
        return Messages2.bundle.getMessage("BS_OFFICE365_EXCHANGE_ONLINE_MODULE_NOT_ENABLED", backupFolder.getUserName());
    }

    @Override
    protected boolean isModuleEnabled()
    { return backupFolder.getModules().isOffice365MailEnabled(); }

    @Override
    protected String getLabel()
    { return "Office 365 Exchange Online"; }

    @Override
    protected com.ixdaria.obx.core.backup.hotUpload.UploadTask createHotUpload(com.ixdaria.obx.core.backup.hotUpload.SelectedSource selSrc) throws BackupException
    {
        return new com.ixdaria.obx.core.backup.hotUpload.SelectedSourceUploadTask(backupFolder, fileSource, selSrc, jobLog, getLabel(), ((Office365ExchangeOnlineBackupMgr) backupMgr).getFileSystem(), false);
    }

    @Override
    protected com.ixdaria.obx.core.backup.hotUpload.SelectedSource getHotUpload()
    {
        return new com.ixdaria.obx.core.backup.hotUpload.ExchangeSelectedSource(backupFolder, backupMgr, backupSet, jobLog, backupOptions, getSourceOption(), fileSource, includeArchive);
    }

    @Override
    protected void syncIndex() throws com.ixdaria.afc.microsoft.MicrosoftException, com.ixdaria.obx.core.backup.file.BackupFileIndexExpt, com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt, com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt, IOException, SQLException
    {
        super.syncIndex();
        // The inherited sync has already run once; syncArchiveIndex may run it again.
        syncArchiveIndex();
    }

    /**
     * Runs the inherited sync once more for each of the two checks that reports a sync is needed,
     * the archive check first, so it can run twice here.
     */
    protected void syncArchiveIndex() throws com.ixdaria.afc.microsoft.MicrosoftException, com.ixdaria.obx.core.backup.file.BackupFileIndexExpt, com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt, com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt, IOException, SQLException
    {
        if (backupFolder.needsArchiveIndexSync(jobContext, jobLog, backupOptions, false))
        {
            super.syncIndex();
        }

        if (backupFolder.needsIndexSync(jobContext, jobLog, false))
        {
            super.syncIndex();
        }
    }

    @Override
    protected void processHotUpload(com.ixdaria.obx.core.backup.hotUpload.UploadTask hu, List usernames) throws ServiceException2, AppException, CloudOperationException, com.ixdaria.obx.core.backup.file.BackupFileExpt, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
    {
        if (isCancelled())
        {
            return;
        }

        // The override names are stored on the backup manager before the branch, even when they
        // are null.
        LinkedHashMap overrideNames = ((Office365ExchangeOnlineBackupMgr) backupMgr).collectOverrideNames(backupSet);
        ((Office365ExchangeOnlineBackupMgr) backupMgr).setOverrideNames(overrideNames);
        if (overrideNames != null)
        {
            // With override names, mailboxes are listed entry by entry; without them the hot
            // upload covers the whole selection.
            listMailboxes(hu.getExecutor(), overrideNames);
        }
        else
        {
            hu.upload(backupSet, usernames, getUploadOptions());
        }
    }

    /**
     * Each entry maps a mailbox email to its ArrayList of selected source keys. One
     * MailboxListTask per entry goes to taskPool under a name built from the email, and the method
     * then calls taskPool.await with this command as the argument.
     */
    @Override
    protected void submitMailboxTasks(LinkedHashMap overrideNames)
    {
        Set set = overrideNames.entrySet();

        Iterator i = set.iterator();
        while (i.hasNext())
        {
            Map.Entry me = (Map.Entry) i.next();
            String email = (String) me.getKey();
            ArrayList selectedKeys = (ArrayList) me.getValue();
            taskPool.submit(new MailboxListTask(this, selectedKeys, email), "ListMailboxTask (" + email + ")");
        }
        taskPool.await((Object) this);
    }

    @Override
    public void onComplete(BackupResult ec)
    {
        super.onComplete(ec);
        // The schedule command is flushed after the inherited completion handling.
        scheduleCmd.flush();
    }
}
