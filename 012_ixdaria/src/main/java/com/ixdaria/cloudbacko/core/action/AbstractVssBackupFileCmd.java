package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.afc.vssdatabase.VssDatabase;
import com.ixdaria.afc.vssdatabase.VssSnapshotControl;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupPrepareException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;

/**
 * <p>
 * AbstractVssBackupFileCmd class implements the basic logic to perform a back up on a VSS backup enabled service.
 * </p>
 */
abstract class AbstractVssBackupFileCmd extends BackupFileCmd2 {

    /** Return the vss session */
    protected abstract VssSnapshotControl getVssSession();

    /** Return the vss database */
    protected abstract VssDatabase getVssDatabase();

    /**
     * 	Log message
     *  @param msg message
     */
    protected abstract void logMessage(String msg);

    protected AbstractVssBackupFileCmd(final BackupSet backupSet, final String sessionId, final String backupMode, final BackupTimestamp backupSetting, final String accountOwner, BackupTaskFactory runFactory, AbstractDestination destination) {
        super(backupSet, sessionId, backupMode, backupSetting, accountOwner, runFactory, destination);
    }

    @Override
    protected abstract void execute() throws com.ixdaria.afc.microsoft.SqlServerException;

    /**
     * Switches to a full backup when required, then runs the backup with given VSS event.
     * @param vssEvent VSSEvent VSS event.
     * @throws com.ixdaria.afc.microsoft.SqlServerException potential exception for SQL server.
     */
    protected void runFullBackup(VSSDatabaseEvent vssEvent) throws com.ixdaria.afc.microsoft.SqlServerException {
        // Locks on backupContext so concurrent runs sharing the context see a consistent
        // full-backup state.
        synchronized (this.backupContext) {
            // Without an existing full backup, the type is forced to "DATABASE" and a note is
            // added to the VSS event.
            if (!"DATABASE".equals(this.backupType) && !this.backupContext.hasFullBackup()) {
                this.backupType = "DATABASE";
                vssEvent.addMessage(Messages2.INSTANCE.getMessage("CHANGE_BACKUP_TYPE_TO_FULL"));
            }
            super.execute();
        }
    }

    @Override
    protected abstract void prepareBackup() throws VSSDatabaseException, BackupPrepareException, IOException, InterruptedException;

    protected abstract void runVssBackup(VSSDatabaseEvent vssEvent) throws VSSDatabaseException, BackupPrepareException, IOException, InterruptedException;

    @Override
    protected abstract void finishBackup() throws IOException, InterruptedException;

    /**
     * CoUninitialize runs even if releasing the snapshot throws.
     */
    protected void runVssTask(VSSDatabaseEvent vssEvent) {
        VssSnapshotControl vsProxy = this.getVssSession();
        try {
            vsProxy.releaseSnapshot(vsProxy.isPassive(), vssEvent);
        } finally {
            this.comHelper.CoUninitialize(); // release COM resources
        }
    }
}
