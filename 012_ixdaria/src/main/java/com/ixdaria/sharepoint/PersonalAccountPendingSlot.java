/*
 * Pending slot for one personal account that builds either a mailbox or a OneDrive backup command.
 * The constructor reads the root path to decide which, and rejects any other root. It then
 * registers the display root with the owner. createCommand runs later, and each call clones the
 * owner's backup set, narrows it to this slot's source keys and label, and hands it to the chosen
 * command with the owner's shared settings.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

class PersonalAccountPendingSlot extends PendingSubThreadSlot {
    private final Office365Context accountMgr;
    /**
     * Only ever "Outlook" or "OneDrive", fixed once by the constructor.
     */
    private final String type;
    final Office365BackupCmd owner;

    PersonalAccountPendingSlot(Office365BackupCmd owner, String root, ArrayList items, Office365Context accountMgr) {
        super(owner, root, items, false, false);
        this.owner = owner;
        this.accountMgr = accountMgr;
        Office365Connection conn = accountMgr.getSession().getConnection();
        ObsPath path = new ObsPath(root);
        // Mailbox paths are checked before OneDrive paths, so a root matching both is treated as
        // Outlook.
        if (conn.isMailboxDisplayPath(path)) {
            this.type = "Outlook";
        } else {
            if (!conn.isOneDriveDisplayPath(path)) {
                throw new IllegalArgumentException("[PersonalAccountPendingSubThreadSlot] Invalid break down root path: " + root);
            }

            this.type = "OneDrive";
        }

        // Registers the display root derived from the path, which need not be the raw root string.
        owner.registerRoot(conn.getDisplayRoot(path));
    }

    @Override
    protected AbstractSharedPoolCommand createCommand() {
        // Each command gets a fresh listener from the owner's factory and also receives the
        // owner's shared progressListener.
        ProgressListener progressListener = this.owner.listenerFactory.createListener();
        // Working on a clone keeps the owner's backup set untouched when selected keys and label
        // setup change it per command.
        BackupSet tempBackupSet = this.owner.backupSet.clone();
        tempBackupSet.setSelectedSourceKeyList(this.sourceKeys);
        MainCommand.setupBackupSet(this.owner.backupSet, tempBackupSet, this.label, Office365BackupCmd.DEFAULT_OPTIONS);
        this.owner.prepareSourceSet(tempBackupSet, this.label);
        if ("Outlook".equals(this.type)) {
            OutlookBackupMgr outlookMgr = this.accountMgr.getOutlookBackupMgr();
            // The manager is fetched at command-creation time, so a missing manager fails only
            // this command and not slot construction.
            if (outlookMgr == null) {
                throw new RuntimeException("[PersonalAccountPendingSubThreadSlot] OutlookBackupMgr is not available");
            } else {
                return new OutlookBackupCmd(this.owner.jobInfo, tempBackupSet, this.owner.progressListener, this.owner.fileFilter, progressListener, this.owner.storageTarget, this.owner.retryPolicy, this.owner.destination, outlookMgr.getAccessor(), this.label, this.owner);
            }
        } else if ("OneDrive".equals(this.type)) {
            OneDriveBackupMgr oneDriveMgr = this.accountMgr.getOneDriveBackupMgr();
            if (oneDriveMgr == null) {
                throw new RuntimeException("[PersonalAccountPendingSubThreadSlot] OneDrivePersonalBackupMgr is not available");
            } else {
                return new OneDrivePersonalBackupCmd(this.owner.jobInfo, tempBackupSet, this.owner.progressListener, this.owner.fileFilter, progressListener, this.owner.storageTarget, this.owner.retryPolicy, this.owner.destination, oneDriveMgr.getAccessor(), this.label, this.owner);
            }
        } else {
            throw new RuntimeException("[PersonalAccountPendingSubThreadSlot] No command available for type: " + this.type);
        }
    }

    @Override
    public String toString() {
        return "TeamsPendingSubThreadSlot (" + this.label + ")";
    }
}
