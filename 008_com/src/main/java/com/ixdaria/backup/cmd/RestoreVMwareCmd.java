/*
 * Restores VMware backups by one of three routes chosen in restoreFiles. Run direct uses a
 * RunDirectFileFactory for sets VMwareUtils recognises as VMware and the core file restore
 * otherwise. Direct entity restore goes through a VMwareRestoreHelper. Guest VM restore logs into
 * the host and runs one VMRestoreTask per folder node. The helpers are created on demand and, once
 * set, supply the file filter, the restore listener and the processing state. Host logins retry
 * with user prompts until they succeed or the user cancels.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.FileLocation;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLogger;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.core.restore.file.RunDirectOption;
import com.ixdaria.obx.core.restore.file.VMwareRunDirectOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileFilter;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

public class RestoreVMwareCmd extends ObcRestoreFileCmd implements IConstants {
    /**
     * Helpers created lazily during the restore; whichever is set takes over file filtering, the
     * restore listener and isProcessing, with the run-direct factory checked first.
     */
    protected VMwareRestoreHelper vmRestoreRunner = null;
    protected RunDirectFileFactory vmRunDirectRunner = null;

    /**
     * Supplies login prompts and is passed to every VMHost.connect call; whether it may prompt
     * follows the profile's prompt-allowed option.
     */
    final InterruptChecker loginPrompt;
    final VmwareRestoreConfig vmLocation;
    final VMwareRunDirectOptions runDirectOptions;

    public RestoreVMwareCmd(CloudRestoreSet selectedRestoreSet, String rid, RestoreSelectionInfo restoreLocation, CloudFileFilterHolder filterHolder, ProfileOptions profileOptions, ReportLogger logger, boolean forceRestore, OPTION encryptedFileAction, OPTION existFolderAction, OPTION restorePermissionAction) {
        super(selectedRestoreSet, rid, restoreLocation, filterHolder, profileOptions, logger, forceRestore, encryptedFileAction, existFolderAction, restorePermissionAction, null);

        if (restoreLocation instanceof VmwareRestoreConfig) {
            // check whether vmware destination is selected
            vmLocation = (VmwareRestoreConfig)restoreLocation;
        } else {
            throw new RuntimeException("[RestoreVMwareCmd] RestoreLocation.VMware is required.");
        }

        // Run-direct options may be absent, but when present they must be the VMware kind, or
        // construction fails.
        RunDirectOption tmpOpt = context.getRestoreSettings().getRunDirectOptions();
        if (tmpOpt == null) {
            runDirectOptions = null;
        } else if (tmpOpt instanceof VMwareRunDirectOptions) {
            runDirectOptions = (VMwareRunDirectOptions) tmpOpt;
        } else {
            throw new RuntimeException("[RestoreVMwareCmd] RestoreLocation.VMwareRunDirect.Options is required.");
        }

        loginPrompt = new InterruptChecker(this, context, profileOptions.isPromptAllowed());
    }

    @Override
    protected void onStop() {
        // do not run application cleanup if in run direct mode
        if (vmRestoreRunner != null && vmRestoreRunner.isKeepFiles()) {
            return;
        }

        super.onStop();
    }

    //region get VMware instance

    protected VMHost getVMHost() throws CloudException2 {
        // get VMware settings from backup source
        RestoreSourceSettings source = new RestoreSourceSettings(context.getBackupSource(), null);
        // Settings are passed by position: root path becomes hostAddress, file name hostType, file
        // type hostVersion, host name username and domain password.
        FileLocation vsettings = source.getVmwareSettings();
        // With no VMware settings in the backup source the caller receives a null host.
        if (vsettings == null) {
            return null;
        }

        // log into host server
        return this.connectHost(
                vsettings.getRootPath(),
                vsettings.getFileName(),
                vsettings.getFileType(),
                vsettings.getHostName(),
                vsettings.getDomain(),
                source.getApplicationVersion());
    }

    /**
     * The first attempt uses the given credentials. After a VMOperationException the user is
     * prompted repeatedly, and each failed retry simply prompts again. The loop ends only on a
     * successful connect or on a cancelled prompt (null or fewer than two values), which logs the
     * stop and throws USER_INTERRUPTED. Other exceptions propagate unchanged.
     */
    protected VMHost connectHost(String hostAddress, String hostType, String hostVersion, String username, String password, String backupAppVersion) throws CloudException2 {
        VMHost host = null;
        try {
            host = VMHost.connect(
                    hostAddress,
                    username,
                    password,
                    hostType,
                    hostVersion,
                    VMHost.Type.getInstance(backupAppVersion),
                    loginPrompt);
        } catch (VMOperationException e) {
            // log into host server failed, prompt the user for interaction
            while (true) {
                String[] inputs = loginPrompt.promptLogin(ObcRes.resources.getMessage("VMWARE_LOGIN_FAILED_TITLE"));
                if (inputs == null || inputs.length < 2) {
                    context.logger.info(ObxResources.resources.getMessage("RESTORE_STOP_BY_USER"));
                    context.logger.showMessage(ObxResources.resources.getMessage("RESTORE_STOP_BY_USER"), "", -1);
                    throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED"));
                }

                // try to relog in onto host server
                String u = inputs[0];
                String p = inputs[1];
                try {
                    host = VMHost.connect(
                            hostAddress,
                            u,
                            p,
                            hostType,
                            hostVersion,
                            VMHost.Type.getInstance(backupAppVersion),
                            loginPrompt);
                    break;
                } catch (VMOperationException e1) {
                    // do nothing
                }
            }
        }

        return host;
    }

    //endregion get VMware instance

    //region restore files

    public static boolean confirmReplace(RestoreContext ctx, String entityName) {
        // Asks through the restore context under the key vmReplace, passing the VM-exists message
        // for the entity and the replace label.
        return ctx.confirm("vmReplace", 2,
                new String[]{ObxResources.resources.getMessage("VMWARE_CONFIRM_VM_EXIST", entityName),
                            ObxResources.resources.getMessage("VMWARE_REPLACE_VM")});
    }

    @Override
    protected void restoreFiles(RestoreJobListUtil jobList) throws Exception {
        // terminate the application if user stopped it
        if (context.isInterrupted()) {
            throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED"));
        }

        VmwareRestoreConfig location = this.vmLocation;
        // Restore to local always means run direct, and for non-appliance sets restore to
        // alternate does too. For example, appliance plus alternate gives false and goes to
        // restoreEntities; non-appliance plus alternate gives true and goes to the core restore;
        // non-appliance plus original goes to restoreVmFolders.
        boolean hasRunDirect = location.isRestoreToLocal();
        boolean isAppliance = VMwareUtils.isVMware(context.restoreSet);
        if (!isAppliance) {
            hasRunDirect |= location.isRestoreToAlternate();
        }

        // check destination type
        if (hasRunDirect) {
            // execute run direct
            if (isAppliance) {
                // run direct for VMware appliance vmdk files mounts to ESXi host
                vmRunDirectRunner = new RunDirectFileFactory(this, context);
                vmRunDirectRunner.restore(jobList);
            } else {
                // call the core class
                super.restoreFiles(jobList);
            }
        } else if (location.isRestoreToOriginal() || location.isRestoreToAlternate()) {
            // overwrite existing VMware file
            context.setOption("overwrite", overwriteOption);

            // Both direct paths run with the overwrite option already set; an appliance runner
            // created earlier by startRunDirect is reused.
            if (isAppliance) {
                // execute direct restore to VMware host

                // create new instance if it is missing
                if (vmRestoreRunner == null) {
                    vmRestoreRunner = this.createRunner();
                }

                vmRestoreRunner.restoreEntities(jobList);
            } else {
                // execute guest VM restore to host
                this.restoreVmFolders(jobList);
            }
        } else {
            // A destination that is neither run direct nor original or alternate is rejected.
            throw new RuntimeException("[RestoreVMwareCmd.restoreFiles] Unknown restore type.");
        }
    }

    protected String getRunDirectPath() {
        return context.restoreSet.getRunDirectDir().getAbsolutePath();
    }

    /**
     * Groups the job list into folder nodes. Each VMFOLDER_NODE entry starts a new group, the
     * entries after it join that group, and a group is restored when the next node arrives. Files
     * before the first node are dropped, and a null entry ends the scan. For example, N1, a, b,
     * N2, c restores N1 with a and b during the loop, then N2 with c after it.
     */
    private void restoreVmFolders(RestoreJobListUtil jobList) throws Exception {
        // open log into host server
        VMHost host = this.getVMHost();
        try {
            VMFolderNode folder = null;

            // iterate through each file in collection
            BackupFileIterator files = jobList.getBackupFileIterator();
            try {
                while (files.hasNext()) {
                    BackupFile file = (BackupFile) files.next();
                    if (file == null) {
                        break;
                    }

                    RestoreFile next = new RestoreFile(file);
                    if ("VMFOLDER_NODE".equals(next.getExtType())) {
                        // restore VMFolder when the node changes
                        if (folder != null) {
                            this.restoreVmFolder(host, folder);
                        }

                        // prepare restore of new VMFolder
                        folder = new VMFolderNode(next);
                    } else {
                        // add selected file
                        if (folder != null) {
                            folder.add(next);
                        }
                    }
                }
            } finally {
                files.close();
            }

            // restore last VMFolder node
            if (folder != null) {
                // The last group has no following node, so it is restored after the loop, once the
                // iterator is already closed.
                this.restoreVmFolder(host, folder);
            }
        } finally {
            // close connection to host server
            if (host != null) {
                host.disconnect();
            }
        }
    }

    private void restoreVmFolder(VMHost host, VMFolderNode folder) throws VMOperationException, CloudException2 {
        // One VMRestoreTask per folder, run synchronously with the restore set's run-direct
        // directory.
        VMRestoreTask vmrs = new VMRestoreTask(getRestoreJob(), host, folder, getRunDirectPath());
        vmrs.run();
    }

    protected VMwareRestoreHelper createRunner() {
        return new VMwareRestoreHelper(this);
    }

    @Override
    protected void startRunDirect() {
        // Appliance sets create the runner here if needed and check run-direct support before the
        // base run-direct starts; restoreFiles then reuses this runner.
        if (VMwareUtils.isVMware(context.restoreSet)) {
            // create new instance if it is missing
            if (vmRestoreRunner == null) {
                vmRestoreRunner = createRunner();
            }

            vmRestoreRunner.checkRunDirectSupported();
        }

        super.startRunDirect();
    }

    @Override
    protected RestoreLogger getRestoreSource() {
        // This method and the two below use the same precedence: run-direct factory, then the
        // runner, then the base class; while neither helper exists, the base behaviour applies.
        if (vmRunDirectRunner != null) {
            return vmRunDirectRunner.createFileListener();
        } else if (vmRestoreRunner != null) {
            return vmRestoreRunner.createFileListener();
        } else {
            return super.getRestoreSource();
        }
    }

    @Override
    protected RestoreFileFilter newFileFilter() {
        if (vmRunDirectRunner != null) {
            return vmRunDirectRunner.createFileFilter();
        } else if (vmRestoreRunner != null) {
            return vmRestoreRunner.createFileFilter();
        } else {
            return super.newFileFilter();
        }
    }

    @Override
    protected boolean isProcessing() {
        if (vmRunDirectRunner != null) {
            return vmRunDirectRunner.isRunDirect();
        } else if (vmRestoreRunner != null) {
            return vmRestoreRunner.isRunDirect();
        } else {
            return super.isProcessing();
        }
    }

    //endregion restore files
}
