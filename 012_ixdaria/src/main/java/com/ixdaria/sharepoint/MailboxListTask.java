/*
 * Backs up one mailbox as a task in the owner's task pool. It clones the owner's backup set,
 * limits the clone to this mailbox's source keys and folder filter, creates a log, and runs an
 * Office365MailboxBackupCmd over the clone. cancel aborts that log, and run returns early when the
 * owner is cancelled or a log is aborted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class MailboxListTask implements ManagedTask
{
    /**
     * Stays null until run creates it, so a cancel that arrives earlier does nothing.
     */
    BackupTimestamp reporter;

    final ArrayList sourceKeys;

    final String mailboxName;
    
    final Office365BackupTask owner;

    MailboxListTask(Office365BackupTask owner, ArrayList sourceKeys, String mailboxName)
    {
        this.owner = owner;
        this.sourceKeys = sourceKeys;
        this.mailboxName = mailboxName;
    }

    @Override
    public void cancel()
    {
        if (reporter != null)
        {
            reporter.abort("");
        }
    }

    @Override
    public void run()
    {
        try
        {
            if (owner.isCancelled() || owner.jobLog.isAborted())
                return;
            // Working on a clone keeps the key selection and folder filter from changing the
            // owner's shared backup set.
            BackupSet subset = owner.backupSet.clone();
            subset.setSelectedSourceKeyList(sourceKeys);
            AbstractCloudBackupCmd.applyFolderFilter(owner.backupSet, subset, mailboxName, Office365BackupTask.defaultFolderFilter);
            reporter = owner.logFactory.createLog();
            ExchangeOnlineManager source = ((Office365ExchangeOnlineBackupMgr) owner.backupMgr).getFileSystem();
            // Each mailbox command gets a new history map, key list and path set, so these are not
            // shared between mailboxes.
            Office365MailboxBackupCmd mailboxCmd = new Office365MailboxBackupCmd(owner.backupFolder, subset, owner.backupSetHome, owner.taskLabel, reporter, owner.backupSetType, owner.scheduleCmd, owner.destination, source, new HashMap(), new ArrayList(), new HashSet(), owner.includeArchive,
                                                                                 mailboxName, false, owner);
            // Checked after construction, so an abort that arrived in the meantime skips the run.
            if (reporter.isAborted())
                return;
            mailboxCmd.run();
        }
        catch (Exception e)
        {
            // Errors are only logged to the owner's job log and are not rethrown.
            owner.jobLog.logError(e.getMessage());
        }
    }
}
