/*
 * Backs up VMware virtual machines and storage clients by delegating to its VMwareVmProfile with
 * this command's context, and the same profile acts as the BackupHandler. The add methods write
 * the serving host's name onto a BackupTimestamp item under a localized host label.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.AbstractVmConfig;
import com.ixdaria.sharepoint.VmSource;
import com.ixdaria.sharepoint.StorageClient;
import com.ixdaria.sharepoint.VmConfig;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.BackupHandler;
import com.ixdaria.sharepoint.BackupResult;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.VMwareVmProfile;

import java.util.ArrayList;

public class VMwareVmBackupCmd extends BackupCmdBase {
    public VMwareVmBackupCmd(VMwareVmProfile profile, BackupSet backupSet, ArrayList destinationList, String sTaskID) {
        super(profile, backupSet, destinationList, sTaskID);
    }

    protected VMwareVmProfile getProfile() {
        return (VMwareVmProfile)this.profile;
    }

    /**
     * The host comes from the profile for this VM source and config; a null item or an empty host
     * adds nothing.
     */
    public void addHost(VmSource vmSource, AbstractVmConfig config, BackupTimestamp fileItem) {
        if (fileItem == null) {
            return;
        }
        String vmHost = this.getProfile().getHost(vmSource, config);
        if (vmHost == null || "".equals(vmHost)) {
            return;
        }
        fileItem.addInfo(Messages.messages.getMessage("VMWARE_BACKUP_HOST") + ": " + vmHost);
    }

    public BackupResult backupVm(VmSource vmSource, AbstractVmConfig config) {
        return this.getProfile().backupVm(vmSource, config, this.context);
    }

    /**
     * Unlike addHost, an empty profile host falls back to the storage client's own host name, so a
     * line is added whenever both the item and the profile are set.
     */
    public void addStorageHost(StorageClient storageClient, BackupTimestamp fileItem) {
        if (fileItem == null || this.profile == null) {
            return;
        }
        String vmHost = this.getProfile().getHost(storageClient);
        if (vmHost == null || "".equals(vmHost)) {
            vmHost = storageClient.getHostName();
        }
        fileItem.addInfo(Messages.messages.getMessage("VMWARE_BACKUP_HOST") + ": " + vmHost);
    }

    public BackupResult backupStorage(StorageClient storageClient, VmConfig config) {
        return this.getProfile().backupStorage(storageClient, config, this.context);
    }

    @Override
    protected BackupHandler getBackupHandler() {
        return this.getProfile();
    }
}
