/*
 * Backs up a VMware host through its VMwareHostProfile: files and Windows virtualization objects
 * are handed to the profile along with the command's backup set and context, and the same profile
 * serves as the BackupHandler. addHostInfo tags a timestamp item with the host name.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.BackupHandler;
import com.ixdaria.sharepoint.BackupResult;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.WindowsVirtualization;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.VMwareHostProfile;

import java.util.ArrayList;

public class VMwareHostBackupCmd extends BackupCmdBase {
    public VMwareHostBackupCmd(VMwareHostProfile profile, BackupSet backupSet, ArrayList destinationList, String sTaskID) {
        super(profile, backupSet, destinationList, sTaskID);
    }

    protected VMwareHostProfile getProfile() {
        return (VMwareHostProfile)this.profile;
    }

    /**
     * Adds a line made of the localized host label, ": " and the host; nothing is added when the
     * item is null or the profile has no host.
     */
    public void addHostInfo(BackupTimestamp fileItem) {
        if (fileItem == null) {
            return;
        }
        String vmwareHost = this.getProfile().getHost();
        if (vmwareHost == null || "".equals(vmwareHost)) {
            return;
        }
        fileItem.addInfo(Messages.messages.getMessage("VMWARE_BACKUP_HOST") + ": " + vmwareHost);
    }

    public BackupResult backupFile(BackupFile file) {
        return this.getProfile().backupFile((BackupSet)this.backupSet, file, this.context);
    }

    public BackupResult backupVirtualization(WindowsVirtualization wv) {
        return this.getProfile().backupVirtualization((BackupSet)this.backupSet, wv, this.context);
    }

    @Override
    protected BackupHandler getBackupHandler() {
        return this.getProfile();
    }
}
