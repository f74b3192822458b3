/*
 * Adds VSS steps on top of the file backup command and leaves the VSS object, its options, the VSS
 * name and the pre-commands to subclasses. switchToDatabaseBackup may promote the job to a full
 * DATABASE backup and then runs the file command's pre-commands, all under the coordinator's lock.
 * finishShadowCopy ends the shadow copy on the subclass's VSS object, using the success flag that
 * object recorded, and then calls CoUninitialize.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.vssdatabase.IVSSBasic;
import com.ixdaria.afc.vssdatabase.VSSDatabaseEvent;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.IOException;

/**
 * Subclass of FileBackupCmd that adds VSS support
 *
 */
public abstract class VssBackupCmd<VB extends IVSSBasic> extends FileBackupCmd {
    protected abstract VB getVssBasic();

    protected abstract IVSSBasic.BackupOption getBackupOption();

    protected abstract void setVssName(String name);

    protected VssBackupCmd(BackupSet backupSet, String jobName, String extraInfo, BackupSetEvent eventSource, String backupTypeLabel, BackupCmd backupReq, AbstractDestination dest) {
        super(backupSet, jobName, extraInfo, eventSource, backupTypeLabel, backupReq, dest);
    }

    /**
     * Implemented by subclass to do VSS preparation commands.
     */
    @Override
    protected abstract void runPreCommands();

    protected void switchToDatabaseBackup(VSSDatabaseEvent eventSource) {
        // Holding the coordinator's lock keeps the type check, the possible switch and the
        // pre-commands together. Other code locking the same coordinator cannot run between them.
        synchronized (coordinator) {
            // Switch to a full DATABASE backup when needed
            if (!"DATABASE".equals(backupType) && !coordinator.hasBaseBackup()) {
                // Example: an incremental job whose coordinator has no base backup becomes
                // DATABASE and logs the change. A job already of type DATABASE, or one whose
                // coordinator has a base backup, keeps its type.
                backupType = "DATABASE";
                eventSource.fireInfoEvent(ObxResources.resources.getMessage("CHANGE_BACKUP_TYPE_TO_FULL"));
            }
            // The file command's own pre-commands run here, because runPreCommands in this class
            // is abstract.
            super.runPreCommands();
        }
    }

    @Override
    protected abstract void initPluginAttributes() throws Exception;

    protected abstract void runVssBackup(VSSDatabaseEvent eventSource) throws Exception;

    @Override
    protected abstract void validateDestinations() throws IOException, InterruptedException;

    /**
     * Ends the VSS shadow copy.
     *
     * @param eventSource Event source used to send VSS related event
     */
    protected void finishShadowCopy(VSSDatabaseEvent eventSource) {
        IVSSBasic vssBasic = getVssBasic();
        try {
            // The success flag comes from the same VSS object, so the shadow copy ends according
            // to the outcome that object recorded.
            vssBasic.endShadowCopy(vssBasic.getBackupSuccess(), eventSource);
        } finally {
            // Runs even when ending the shadow copy throws, so CoUninitialize always follows the
            // end attempt.
            privilegeUtil.CoUninitialize();
        }
    }
}
