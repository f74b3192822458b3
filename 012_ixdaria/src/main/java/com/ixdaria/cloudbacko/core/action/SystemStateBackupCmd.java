/*
 * Runs a Windows system state backup as two child commands in sequence: a step that produces the
 * system state data, then a step that backs it up, each built with this command as parent. The
 * constructor builds one of two pairs depending on the platform and throws when neither is
 * supported, so the other pair's fields stay null. Children call back here for cancel, the module
 * message and the enable check, which reads the user profile.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.SystemStateBackup;
import com.ixdaria.sharepoint.WindowsSystemStateTarget;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/** Set Backup command of the system state.*/
class SystemStateBackupCmd extends SystemBackupAction implements ManagedTask
{

    public SystemStateBackupCmd(BackupSet backupSet, String csgId, String jobId, BackupTimestamp bs, String cloudBackupSetId, BackupTaskFactory context,
                                AbstractDestination dest)
    {
        super(backupSet, jobId, bs, context);

        // The second command of each pair receives the first, so the first must exist before the
        // second is built.
        if (WindowsSystemStateTarget.isSystemStateSupported()) {
            stateFileCmd = new SystemStateFileCmd(this, backupSet, csgId, jobId, bs, cloudBackupSetId, dest);
            stateDbCmd = new SystemStateDbCmd(this, stateFileCmd, backupSet, csgId, jobId, bs, cloudBackupSetId, dest);
        }

        else if (SystemStateBackup.isSupported()) {
            ntCmd = new NtBackupCmd(this, backupSet, csgId, jobId, bs, cloudBackupSetId, dest);
            vssCmd = new SystemStateVssCmd(this, ntCmd, backupSet, csgId, jobId, bs, cloudBackupSetId, dest);
        }

        else {
            throw new RuntimeException("[BackupSystemStateCmd] Windows System State backup cannot be performed on this version of Windows.");
        }
    }


    @Override
    protected void init( String jobId )
    {

    }

    /**
     * Cancel backup task
     */
    @Override
    public void cancel()
    {
        // Cancel from any child ends here, stopping the shared controller.
        controller.stop("");
    }

    @Override
    public void run()
    {

        // The pair run here is chosen by isNewerWindows, not by the checks in the constructor, so
        // this relies on both selecting the same pair.
        if (SystemInfo.isNewerWindows()) {
            stateFileCmd.run();

            stateDbCmd.run();
        }
        else {
            ntCmd.run();

            vssCmd.run();
        }
    }

    @Override
    protected String getNotEnabledMessage()
    {
        return Messages.bundle.getMessage("BS_SYS_STATE_MODULE_NOT_ENABLED");
    }

    @Override
    protected boolean isMSWindowsEnabled(ProjectInfo pi)
    {
        return pi.getUserProfile().isMSWindowsSystemStateBackupEnabled();
    }

    private SystemStateFileCmd stateFileCmd;

    private SystemStateDbCmd stateDbCmd;

    private SystemStateVssCmd vssCmd;

    private NtBackupCmd ntCmd;
}
