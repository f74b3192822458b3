/*
 * Builds and runs the backup of one Exchange Online mailbox as a sub-command of a larger backup
 * job. The constructor turns the mailbox key into a display name and sets up a
 * SingleMailboxBackupTracker with the name map, cloud entries and excluded folders. That name is
 * then used as the cloud destination root by both the request generator and the upload scanner.
 * The base class calls the factory overrides to build the request generator, the change table, the
 * lister and the scanner, and uploadBackupList starts the scanner unless the command has been
 * stopped.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.MailboxKey;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.ExchangeRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.ExchangeHotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.Office365ExchangeBackupLister;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Mailbox backup for Office 365 Exchange Online
 * 
 */
public class ExchangeOnlineMailboxBackup extends SharedBlockSubCmd {
    /**
     * Set only by the constructor and passed on to the Office365ExchangeBackupLister as its last
     * argument, next to the base class's own isChangeTokenEnabled() value.
     */
    private final boolean changeTokenEnabled;
    /**
     * Resolved once in the constructor and returned unchanged by validateCloudFileDestination, so
     * every destination path for this mailbox is built from it.
     */
    private String mailboxName;

    public ExchangeOnlineMailboxBackup(AbstractCommandInfo info, BackupSet backupSet, String workingPath, String keys, BackupReporter reporter, String jobMode, BackupOptions<?> options, AbstractDestination destination, ExchangeOnlineManager instanceManager, HashMap<String, String> nameMap, ArrayList<CloudEntry> records, Set<String> excludedFolders, boolean changeTokenEnabled, String mailbox, boolean isLegacyFileSelection, 
    					AbstractBreakDownableMainCmd<?, ?> parentCmd)
    {	
    	// The raw mailbox key goes to the base class as this sub-command's key, while the resolved
    	// display name is kept only in mailboxName.
    	super(info, backupSet, workingPath, keys, reporter, jobMode, options, destination, mailbox, isLegacyFileSelection, parentCmd);
        this.changeTokenEnabled = changeTokenEnabled;

        // Public folders are handed to the tracker without a mailbox name
        mailboxName = resolveMailboxName(instanceManager, mailbox);
        backupMgr = new SingleMailboxBackupTracker(backupSet, instanceManager, !"Public Folders".equals(mailboxName)? mailboxName: null);
        ((SingleMailboxBackupTracker)backupMgr).setNameMap(nameMap);
        ((SingleMailboxBackupTracker)backupMgr).setCloudEntries(records);
        ((SingleMailboxBackupTracker)backupMgr).setExcludedFolders(excludedFolders);
    }

    /**
     * A key for a user or a group gives that mailbox's name. A key that is neither of those nor a
     * public folder gives the filter string back unchanged, and a public folder gives the fixed
     * label "Public Folders". If any lookup throws, including an Error, the filter is returned, so
     * the constructor never fails at this step.
     */
    private static String resolveMailboxName(ExchangeOnlineManager manager, String filter) {
        try {
            MailboxKey key = new MailboxKey(filter);
            if (manager.isUser(key) || manager.isGroup(key)) {
                return manager.getMailboxName(key, false);
            }
            if (!manager.isPublicFolder(key, false)) {
                return filter;
            }
            return "Public Folders";
        } catch (Throwable t) {
            return filter;
        }
    }

    @Override
    public String validateCloudFileDestination() {
        return mailboxName;
    }

    @Override
    protected void uploadBackupList(HotUploadScanner path, List<String> fileList) throws BptreeException, RestoreInterruptedException, SQLException {
        // Once the command is stopped, the scanner is never started, so nothing is listed or
        // uploaded.
        if (isStopped()) return;
        path.start(backupSet, fileList, this.getInterruptible());
    }

    @Override
    protected void createRequestGenerator() {
        //Request generator initialization
        requestGenerator = new ExchangeRequestGenerator(info, reporter, backupSet, backupJobName, workQueue, jobMode, cloudBasic, (AbstractCloudBackupMgr)backupMgr, backupStats, tempFolderPath, requestCount, null, this.validateCloudFileDestination(), options.getSelection(), this);
        // The generator is switched on as soon as it is built, and it is handed the mailbox name
        // as its destination root.
        requestGenerator.setEnabled(true);
    }

    @Override
    protected String getCommandName() {
        return "BackupOffice365ExchangeOnlineMailboxCmd";
    }

    @Override
    protected void createBackupFileChangeTable(boolean isNonExistFileEntryNecessary) {
        // runJob() may pass null here when the destination settings are not a PendingTask.
        changeTable = new Office365MailboxBackupTracker(info, backupSet, remoteBdb,  reporter, requestGenerator, backupMgr, runJob(), destination, tempFolderPath);
    }

    @Override
    protected HotUploadContext createUploadRequest() {
        return new Office365ExchangeBackupLister(info, (AbstractCloudBackupMgr)backupMgr, backupSet, reporter, tempFolderPath, isChangeTokenEnabled(), changeTable, changeTokenEnabled);
    }

    /**
     * @return the destination settings as a {@link PendingTask}, or null if they are not one.
     */
    protected PendingTask runJob() {
        // Runs whenever a change table is built, so it reflects the destinationSettings at that
        // moment.
        if (this.destinationSettings instanceof PendingTask) {
            return (PendingTask)destinationSettings;
        }

        return null;
    }

    @Override
    protected HotUploadScanner createUploadTask(HotUploadContext req) {
        // The final true, the mailbox name and the tracker's user key set up the Exchange scanner
        // for this one mailbox.
        return new ExchangeHotUploadScanner(info, changeTable, req, reporter, this.validateCloudFileDestination(), backupMgr.getUserKey(), true);
    }
}
