/*
 * Runs the backup of one site collection for the main Office 365 command. It clones the parent's
 * backup set, narrows it to this site's keys and prunes the selection. It then runs a
 * SharePointSiteCollectionBackupTask with token mode off and an empty site filter. Errors are
 * logged by their message and not rethrown.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StatusRunnable;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.HashSet;

class SiteCollectionTask implements StatusRunnable {

    /**
     * Set during run, so clearStatus does nothing before the task has started.
     */
    BackupTimestamp progressListener;

    final Office365BackupTaskBase parent;
    final ArrayList siteKeys;
    final String siteName;

    SiteCollectionTask(Office365BackupTaskBase parent, ArrayList siteKeys, String siteName) {
        super();

        this.parent = parent;
        this.siteKeys = siteKeys;
        this.siteName = siteName;
    }

    public void clearStatus() {
        if (this.progressListener != null) {
            this.progressListener.setMessage("");
        }
    }

    public void run() {
        try {
            // A command that is already cancelled or interrupted skips this site without logging.
            if (this.parent.isInterrupted() || this.parent.statusLogger.isCancelled()) {
                return;
            }

            // Works on a clone whose selected keys are replaced by this site's keys.
            BackupSet siteBackupSet = this.parent.backupSet.clone();
            siteBackupSet.setSelectedSourceKeyList(this.siteKeys);

            BreakDownableMainCmd.pruneSelection(this.parent.backupSet, siteBackupSet, this.siteName, Office365BackupTaskBase.defaultSourceList);
            this.progressListener = this.parent.monitor.getProgressListener();
            SharePointOnlineManager onlineManager = ((SharePointBackupMgr)this.parent.source).getBackupSource();
            // The parent's source key store is passed as the runner argument.
            SharePointSiteCollectionBackupTask task = new SharePointSiteCollectionBackupTask(this.parent.cmdInfo, siteBackupSet, this.parent.bsetPath, this.parent.backupTypeName, this.progressListener, this.parent.bsetFolderName, this.parent.sourceKeyStore, this.parent.destination, onlineManager, new HashSet(), this.siteName, false, this.parent);
            // When the progress listener is already cancelled, the task is built but never run.
            if (!this.progressListener.isCancelled()) {
                task.run();
            }
        } catch (Exception e) {
            // Only the message is logged, so a failure in one site does not stop other sites.
            this.parent.statusLogger.logError(e.getMessage());
        }

    }
    
}
