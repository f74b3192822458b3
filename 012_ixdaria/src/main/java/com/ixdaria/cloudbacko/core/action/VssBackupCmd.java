/*
 * Hyper-V backup command that picks a path on each run. When VSS is enabled and the helper reports
 * a VSS backup, it uses the inherited VSS logic; otherwise hyperVHelper runs a session itself.
 * detectBackupMode must run before the branch in runVssBackup, and prepareFinish before the one in
 * finishBackup, because both branches read isVssBackup. Selected keys and the current path come
 * from the helper's state.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VssSnapshotControl;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.SourceKeyList;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HyperV backup command
 */
public class VssBackupCmd extends HyperVBackupCmd {
    public VssBackupCmd(final BackupSet backupSet, final String sessionId, final String backupMode, final BackupTimestamp backupSetting, final String accountOwner, BackupTaskFactory runFactory, AbstractDestination destination) {
        super(backupSet, sessionId, backupMode, backupSetting, accountOwner, runFactory, destination);
        this.vssFirst = true;
    }

    /**
     * Runs VSS backup with given VSS event.
     *
     * @param vssEvent VSSDatabaseEvent VSS database event object.
     * @throws VSSDatabaseException, IOException, InterruptedException
     */
    @Override
    protected void runVssBackup(VSSDatabaseEvent vssEvent) throws VSSDatabaseException, IOException, InterruptedException {
        // Must run before isVssBackup is read below, because it sets the mode the branch depends
        // on.
        this.hyperVHelper.detectBackupMode();

        if (!this.vssDisabled && this.hyperVHelper.isVssBackup()) {
            super.runVssBackup(vssEvent);
        } else {
            // On the non-VSS path, nothing runs when the backup context does not hold this
            // destination.
            if (!this.backupContext.hasDestination(this.destination.getID())) {
                return;
            }

            this.hyperVHelper.resetBackupState();

            this.hyperVHelper.setApplicationVersion(this.backupSet.getApplicationVersion());
            // When a full backup is required, the session starts with "DATABASE" whatever
            // backupType holds.
            this.hyperVHelper.startSession(this.sessionId, this.databaseOption.isFullBackupRequired(false) ? "DATABASE" : this.backupType);
            this.hyperVHelper.runBackup(vssEvent);
        }
    }

    // Gets the HyperV virtual machine paths which has been selected for backup
    @Override
    protected SourceKeyList getSelectedKeys() {
        ArrayList selectedList = new ArrayList(128);
        HashMap selectedSourcePathsMap = this.hyperVHelper.getSelectedSourcePaths();
        if (selectedSourcePathsMap.isEmpty()) {
            return new SourceKeyList(selectedList);
        }

        Iterator selectedSourcesPaths = selectedSourcePathsMap.entrySet().iterator();
        Map.Entry itemEntry;
        while (selectedSourcesPaths.hasNext()) {
            itemEntry = (Map.Entry) selectedSourcesPaths.next();
            String path = (String) itemEntry.getKey();
            if (!selectedList.contains(path)) {
                selectedList.add(path);
            }
        }

        return new SourceKeyList(selectedList);
    }

    @Override
    protected void finishBackup() throws IOException, InterruptedException {
        // Must run before isVssBackup is checked. On the non-VSS path, the listener is detached
        // and finished is signalled in finally, even when cleanup or completion throws.
        this.hyperVHelper.prepareFinish();

        if (this.hyperVHelper.isVssBackup()) {
            super.finishBackup();
        } else {
            VssEventListener listener = new VssEventListener(this);
            this.hyperVHelper.addListener(listener);

            try {
                if (this.fileSource != null && this.fileSource.isEnabled()) {
                    this.fileSource.cleanUp(this.progressListener, true);
                }
                // Completion is given the session ID and the collected VM paths, and runs after
                // any enabled file source has been cleaned up.
                this.hyperVHelper.completeBackup(true, this.sessionId, this.collectVmPaths());
            } finally {
                this.hyperVHelper.removeListener(listener);
                this.progressListener.notifyFinished(this.taskFactory);
            }
        }
    }

    @Override
    protected void writeXmlFiles(String backupSessionPath, HashMap vmProcessedList) throws IOException {
        // XML files are written only for VSS backups; otherwise this does nothing.
        if (this.hyperVHelper.isVssBackup()) {
            super.writeXmlFiles(backupSessionPath, vmProcessedList);
        }
    }

    @Override
    protected String getCurrentPath() {
        return this.hyperVHelper.getCurrentPath();
    }

    @Override
    protected VssSnapshotControl getVssSession() {
        // Delegates to the inherited createVssSession on every call.
        return super.createVssSession();
    }
}
