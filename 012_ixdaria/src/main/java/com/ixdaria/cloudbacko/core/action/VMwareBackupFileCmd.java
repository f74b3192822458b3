/*
 * Backs up VMware virtual machines for one backup set. It connects to the VM host, resolves the
 * selected VMs, snapshots each one or powers it off, spools disk files into a local area, and
 * registers VM folder and file nodes that a hot-upload task then sends. Several sessions of the
 * same backup set can run at once, so snapshot, power-off, CBT and disk-selection state is shared
 * through claim/release calls and info arrays on backupSetCmd, under a lock on that object. The
 * first session to claim an operation performs it; later sessions reuse the stored result or
 * rethrow its stored exception. doBackup either hands the whole run to VmBackupTask or calls
 * backupVms, which calls backupVm for each VM. On abort, removeStaleSnapshots undoes the recorded
 * snapshots, power-offs and CBT processes.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.io.IoLock;
import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.util.ClosableIterator;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.ani.util.ItemPath;
import com.ixdaria.sharepoint.Database;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.sharepoint.StatusMessage;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.AbstractVmConfig;
import com.ixdaria.sharepoint.VmDiskSelection;
import com.ixdaria.sharepoint.FileEntry2;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.StateException;
import com.ixdaria.sharepoint.VmErrorType;
import com.ixdaria.sharepoint.VmPowerOnException;
import com.ixdaria.sharepoint.VmSnapshotException;
import com.ixdaria.sharepoint.StorageClient;
import com.ixdaria.sharepoint.VmwareProduct;
import com.ixdaria.sharepoint.VmHostExtras;
import com.ixdaria.sharepoint.VmHost;
import com.ixdaria.sharepoint.FileTypeInfo;
import com.ixdaria.sharepoint.ConfigSerializable;
import com.ixdaria.sharepoint.FileConfig;
import com.ixdaria.sharepoint.VmwareUtil;
import com.ixdaria.sharepoint.ConfigEntry;
import com.ixdaria.sharepoint.VddkConfig;
import com.ixdaria.sharepoint.VmConfig;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.PlainHotUpload;
import com.ixdaria.sharepoint.VirtualDiskBackup;
import com.ixdaria.sharepoint.BackupTree;
import com.ixdaria.sharepoint.ReadOnlyFileBackupTask;
import com.ixdaria.sharepoint.VMwareBackupSetUtil;
import com.ixdaria.sharepoint.VMwareIpcThread;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.SourceState;
import com.ixdaria.sharepoint.StorageException;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.VmOperationException;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.VmBackupInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadHelper;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

class VMwareBackupFileCmd extends BackupFileCmd2
    implements ManagedTask, ConfigSerializable
{
    /**
     * Read once when the class loads. When true, verifyCbtOption turns CBT off and on again for
     * every VM that already reports CBT enabled, provided the backup set allows CBT auto-enable.
     */
    private static final boolean resetCbt = "true".equalsIgnoreCase(System.getProperty("Backup.VMware.vSphere.ResetCBT"));

    /**
     * Assigned by connectVSphere and set back to null by disconnectVmHost. Most methods below
     * dereference it without a check, so they rely on prepareSource having connected first.
     */
    VmHost vmHost;
    /**
     * Maps a parent node path to a list of node copies. addNodeToCache fills it, and backupVms
     * hands it to the PlainHotUpload before uploading.
     */
    private HashMap nodeCache = new HashMap();
    /**
     * Non-null only for VMware backup sets. In that case createHotUpload and doBackup hand the
     * whole run to it instead of calling backupVms.
     */
    private VmBackupTask hotUploadHelper = null;
    /**
     * Epoch milliseconds of the backup date, used by PlainHotUpload. Falls back to the current
     * time when the date string does not parse.
     */
    private long backupTime;

    /**
     * Holds the spooled disk files, each named "<vm name>_<spool name>". It is created by
     * backupVms and deleted after both a finished and an aborted backup.
     */
    private File spoolDir = null;

    /**
     * Passes every argument to the superclass and then derives the spool folder, the optional
     * VmBackupTask and the backup timestamp from them.
     */
    public VMwareBackupFileCmd(BackupSet backupSet, String backupDate, String type, ProgressListener progressListener,
                               String sourceID, BackupTaskFactory backupFactory, AbstractDestination dest)
    {
        super(backupSet, backupDate, type, progressListener, sourceID, backupFactory, dest);

        // The spool folder sits under the per-backup-set working folder, for example <canonical
        // working dir>/<backup set ID>/SpoolArea.
        spoolDir = new File(getWorkingFolder(), "SpoolArea");

        if (VMwareBackupSetUtil.isVMwareBackupSet(backupSet))
        {
            // VmBackupTask receives this command, so it can call back into the snapshot and
            // logging methods of this class.
            hotUploadHelper = new VmBackupTask(this);
        }

        // The backup date uses the year-month-day-hour-minute-second pattern. If parse yields
        // null, the current time is used instead, so backupTime is always set.
        Date dtLastModifiedDate = DateUtil.parse(backupDate, "yyyy-MM-dd-HH-mm-ss");
        backupTime = (dtLastModifiedDate == null) ? System.currentTimeMillis() : dtLastModifiedDate.getTime();
    }

    /**
     * Canonicalizes the working directory and appends the backup set ID. If canonicalization
     * throws, the raw working directory string is used, so the method never fails on path
     * resolution.
     */
    private File getWorkingFolder()
    {
        String dir;
        File f;
        try
        {
            f = new File(backupSet.getWorkingDir());
            dir = f.getCanonicalPath();
        }
        catch (Exception e)
        {
            dir = backupSet.getWorkingDir();
        }

        return new File(dir, backupSet.getID());
    }

    @Override
    protected void prepareBackup()
    {
    }

    @Override
    protected void postBackup()
    {
    }

    /**
     * Creates the VM host while holding the lock on backupSetCmd, and connects it when it is a
     * StorageClient. It warns when the host reports Workstation 6.0, and finally acquires IoLock,
     * which disconnectVmHost releases. If VmHost.create throws, IoLock is not acquired and vmHost
     * keeps its old value.
     */
    protected void connectVSphere(String hostname, String username, String password,
                                  String port, String nfcPort,
                                  VmwareProduct prod)
        throws AppException
    {
        synchronized (backupSetCmd)
        {
            vmHost = VmHost.create(hostname, username, password, port, nfcPort, prod, new VmwareMessageProvider(this));
            if (vmHost instanceof StorageClient)
            {
                try
                {
                    ((StorageClient)vmHost).connect();
                }
                catch (Exception e)
                {
                    // A connect failure is only logged. connectVSphere still returns normally, and
                    // later host calls surface the problem.
                    logMessage(e.getMessage(), false);
                }
            }

            // Prefix match on the version string: the Workstation product name followed by " 6.0"
            // also matches versions such as "6.0.x".
            String wsVerStr6 = VmwareProduct.VM_WORKSTATION.getName() + " 6.0";
            if (vmHost.getVersion().startsWith(wsVerStr6))
            {
                messageLog.logWarning(Messages.MESSAGES.getMessage("VM_WORKSTATION_VERSION_UPGRADE"));
            }

            // Held for as long as the host connection lasts. It must be paired with the release in
            // disconnectVmHost.
            IoLock.acquire();
        }
    }

    /**
     * Releases IoLock before disconnecting and clears vmHost. The null check makes a second call a
     * no-op, so IoLock is never released twice by this method.
     */
    protected void disconnectVmHost()
    {
        synchronized (backupSetCmd)
        {
            if (vmHost != null)
            {
                IoLock.release();

                vmHost.disconnect();
                vmHost = null;
            }
        }
    }

    @SneakyThrows
    protected boolean takeSnapshot(VmConfig vmCfg)
    {
        if (vmCfg == null) return false;
        synchronized (backupSetCmd)
        {
            String id = vmCfg.getVmName();
            // A failed claim means another session owns the snapshot for this VM name. This
            // session reads the outcome that session stored instead of taking its own snapshot.
            if (!backupSetCmd.claimSnapshot(backupSession.getID(), id))
            {
                VmReferencePair shareInfo = VmReferencePair.fromArray(backupSetCmd.getSnapshotInfo(id));
                if (shareInfo == null)
                    throw new RuntimeException("[BackupFileCmd.VMware.takeSnapshot] SharedVSphereSnapshotInfo is NULL");

                // The owner succeeded, so the owner's snapshot reference (toRef) is copied into
                // this VddkConfig and both sessions read the same snapshot.
                if (shareInfo.exception == null)
                {
                    if (vmCfg instanceof VddkConfig)
                    {
                        VddkConfig vddkCfg = (VddkConfig)vmCfg;
                        vddkCfg.setSnapshotRef(shareInfo.toRef);
                    }
                    return true;
                }
                else
                {
                    // The owner failed with a no-change error. This session falls back to the VM's
                    // current snapshot reference and returns false instead of failing, just as the
                    // owner did.
                    if (vmCfg instanceof VddkConfig && ((VddkConfig)vmCfg).isNoChangeError(shareInfo.exception))
                    {
                        ((VddkConfig)vmCfg).setSnapshotRef(((VddkConfig)vmCfg).getCurrentSnapshotRef());

                        logMessage(Messages.MESSAGES.getMessage("VMWARE_BACKUP_VM_TAKE_SNAPSHOT_FAILED") + "" +
                                Messages.MESSAGES.getMessage("ERROR") + "" + shareInfo.exception.getMessage() + "", false);

                        return false;
                    }
                    throw shareInfo.exception;
                }
            }

            try
            {
                String displayName = vmCfg.getDisplayName();
                String text = Messages.MESSAGES.getMessage("VMWARE_BACKUP_VM_TAKE_SNAPSHOT_STARTED", displayName);
                logMessage(Messages2.MESSAGES.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", text), true);

                // The powered-on state is passed as the last createSnapshot argument and decides
                // whether the application-aware backup messages are logged.
                boolean vmRun = vmCfg.isPoweredOn();
                try
                {
                    if (vmRun)
                    {
                        logMessage(Messages.MESSAGES.getMessage("START_APPLICATION_AWARE_BACKUP", vmCfg.getName()), true);
                    }

                    VirtualMachineSnapshotTree tree = ((StorageClient)vmHost).createSnapshot(vmCfg, vmHost.getHostName(), vmHost.getDatacenterName(), vmRun);
                    if (vmRun)
                    {
                        // A non-null backupManifest on the returned tree is what counts as
                        // application-aware success. Otherwise the skip message and a pointer to
                        // the log are written.
                        if (tree != null && tree.backupManifest != null)
                        {
                            logMessage(Messages.MESSAGES.getMessage("APPLICATION_AWARE_BACKUP_SUCCESS", vmCfg.getName()), true);
                        }
                        else
                        {
                            logMessage(Messages.MESSAGES.getMessage("SKIP_APPLICATION_AWARE_BACKUP", vmCfg.getName(), Messages.MESSAGES.getMessage("VMWARE_BACKUP_MANIFEST_NOT_EXIST")), true);
                            logMessage(Messages.MESSAGES.getMessage("VMWARE_PLEASE_CHECK_LOG", vmCfg.getName()), true);
                        }
                    }
                }
                catch (Exception e)
                {
                    // A powered-on VM gets one retry with the last argument false. An exception
                    // from that retry reaches the outer catch. A powered-off VM rethrows
                    // immediately.
                    if (vmRun)
                    {
                        logMessage(Messages.MESSAGES.getMessage("APPLICATION_AWARE_BACKUP_ERROR", vmCfg.getName(), e.getMessage()), true);
                        logMessage(Messages.MESSAGES.getMessage("VMWARE_PLEASE_CHECK_LOG", vmCfg.getName()), true);

                        ((StorageClient)vmHost).createSnapshot(vmCfg, vmHost.getHostName(), vmHost.getDatacenterName(), false);
                    }
                    else
                    {
                        throw e;
                    }
                }

                logMessage(Messages.MESSAGES.getMessage("VMWARE_SNAPSHOT_CREATED") + "" +
                           Messages.MESSAGES.getMessage("VIRTUAL_MACHINE") + "" + displayName + "",
                           true);

                // Only a VddkConfig carries a snapshot reference, so other configs record null.
                ManagedObjectReference snapshotRef = null;
                if (vmCfg instanceof VddkConfig)
                {
                    VddkConfig vddkCfg = (VddkConfig)vmCfg;
                    snapshotRef = vddkCfg.getSnapshotRef();
                }

                // Stored under the VM name so that waiting sessions read toRef as their snapshot
                // reference and removeStaleSnapshots reads fromRef to find the VM on abort.
                VmReferencePair info = new VmReferencePair(vmCfg.getMor(), snapshotRef);
                backupSetCmd.setSnapshotInfo(id, info.toArray());
                return true;
            }
            catch (Exception e)
            {
                // Every failure is stored in the shared info, so waiting sessions see the same
                // outcome. A no-change error returns false and any other error is rethrown.
                boolean isNochangeId = false;
                if (vmCfg instanceof VddkConfig && ((VddkConfig)vmCfg).isNoChangeError(e))
                {
                    ((VddkConfig)vmCfg).setSnapshotRef(((VddkConfig)vmCfg).getCurrentSnapshotRef());

                    logMessage(Messages.MESSAGES.getMessage("VMWARE_BACKUP_VM_TAKE_SNAPSHOT_FAILED") + "" +
                            Messages.MESSAGES.getMessage("ERROR") + "" + e.getMessage() + "", false);

                    isNochangeId = true;
                }

                VmReferencePair info = new VmReferencePair(e);
                backupSetCmd.setSnapshotInfo(id, info.toArray());

                if (isNochangeId)
                {
                    return false;
                }
                else
                {
                    throw e;
                }
            }
        }
    }

    /**
     * Removes a VmConfig snapshot. When shouldRemoveSnapshot is false, this session first releases
     * its claim; if other sessions still hold the snapshot, the method returns true without
     * touching it. autoRollback selects the rollback release. Returns false when no snapshot
     * exists or when a rollback removal fails.
     */
    protected boolean removeSnapshot(VmConfig vmCfg, boolean autoRollback, boolean shouldRemoveSnapshot, boolean isRollback)
        throws AppException
    {
        if (vmCfg == null) return false;
        synchronized (backupSetCmd)
        {
            String id = null;
            if (!shouldRemoveSnapshot)
            {
                id = vmCfg.getVmName();
                if (!autoRollback)
                {
                    if (!backupSetCmd.releaseSnapshot(backupSession.getID(), id)) return true;
                }
                else
                {
                    if (!backupSetCmd.releaseSnapshotOnRollback(backupSession.getID(), id)) return true;
                }
            }

            String host = vmHost.getHostName();
            // Returns false when the host shows no snapshot for this VM, so a snapshot already
            // removed by another path is not an error.
            if (!((StorageClient)vmHost).hasSnapshot(vmCfg, host))
                return false;

            String displayName = vmCfg.getDisplayName();
            String text = Messages.MESSAGES.getMessage("VMWARE_REMOVING_SNAPSHOT") + " "  + "\"" + displayName + "\"";

            logMessage(Messages2.MESSAGES.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", text), true);

            try
            {
                ((StorageClient)vmHost).removeSnapshot(vmCfg, host);
                // The removal is checked again with hasVmSnapshot. A snapshot that is still
                // present becomes an AppException.
                if (((StorageClient)vmHost).hasVmSnapshot(vmCfg.getVm(), host))
                    throw new AppException("Snapshot still exist after remove the snapshot. You may need to power off the VM and either delete the existing backup snapshot or consolidate disks");

                // The file set is cleared only after a confirmed removal.
                vmCfg.clearFileSet();

                // The shared info is cleared only outside automatic rollback.
                if (!autoRollback) backupSetCmd.setSnapshotInfo(id, null);

                logMessage(Messages.MESSAGES.getMessage("VMWARE_SNAPSHOT_REMOVED") + "" +
                          Messages.MESSAGES.getMessage("VIRTUAL_MACHINE") + "" + displayName + "",
                           true);
                return true;
            }
            catch (AppException e)
            {
                // Outside rollback the error propagates. During rollback (removeStaleSnapshots
                // passes true) it is downgraded to a warning and false is returned, so cleanup of
                // other VMs continues.
                if (!isRollback) throw e;

                String msg = Messages.MESSAGES.getMessage("VMWARE_SNAPSHOT_REMOVE_FAILED") + " " + Messages.MESSAGES.getMessage("VIRTUAL_MACHINE") + " = \"" + displayName + "\"";
                String errMsg = e.getMessage();
                // The error text is appended only when the exception carries a non-empty message.
                if (errMsg != null && errMsg.length() > 0)
                {
                    msg += " " + Messages.MESSAGES.getMessage("ERROR") + " = \"" + errMsg + "\"";
                }

                logWarning(msg, true);
                return false;
            }
        }
    }

    /**
     * Snapshot for hosts driven through AbstractVmConfig instead of StorageClient, coordinated per
     * VM name like takeSnapshot. A StateException means the VM is opened elsewhere; it yields
     * false both here and in waiting sessions, and backupVm then falls back to powering the VM
     * off.
     */
    @SneakyThrows
    protected boolean takeVmSnapshot(AbstractVmConfig vmCfg)
    {
        if (vmCfg == null) return false;
        synchronized (backupSetCmd)
        {
            String id = vmCfg.getName();
            if (!backupSetCmd.claimSnapshot(backupSession.getID(), id))
            {
                ExceptionMessage sharedInfo = ExceptionMessage.fromArray(backupSetCmd.getSnapshotInfo(id));
                if (sharedInfo == null) throw new RuntimeException("[BackupFileCmd.VMware.takeSnapshot] SharedInfo is NULL");
                // A stored StateException maps to false, a stored null exception maps to true, and
                // any other stored exception is rethrown.
                if (sharedInfo.exception == null) return true;
                else if (sharedInfo.exception instanceof StateException) return false;
                else throw sharedInfo.exception;
            }

            try
            {
                String displayName = vmCfg.getDirectory();
                String text = Messages.MESSAGES.getMessage("VMWARE_BACKUP_VM_TAKE_SNAPSHOT_STARTED", displayName);
                logMessage(Messages2.MESSAGES.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", text), true);

                vmHost.takeSnapshot(vmCfg);

                logMessage(Messages.MESSAGES.getMessage("VMWARE_SNAPSHOT_CREATED"), true);

                // On success the info is built from the VM name, and removeStaleSnapshots later
                // passes its message field to getVmConfig to find the VM again.
                ExceptionMessage info = new ExceptionMessage(id);
                backupSetCmd.setSnapshotInfo(id, info.toArray());
                return true;
            }
            catch (StateException e)
            {
                // The StateException is recorded as well, so the other sessions return false
                // without retrying.
                ExceptionMessage info = new ExceptionMessage(e);
                backupSetCmd.setSnapshotInfo(id, info.toArray());

                logMessage(Messages.MESSAGES.getMessage("VM_FUSION_OPENED", vmCfg.getDirectory()), true);
                return false;
            }
            catch (Exception e)
            {
                ExceptionMessage info = new ExceptionMessage(e);
                backupSetCmd.setSnapshotInfo(id, info.toArray());

                logError(Messages.MESSAGES.getMessage("VMWARE_BACKUP_VM_TAKE_SNAPSHOT_FAILED") + " " +
                            Messages.MESSAGES.getMessage("ERROR") + " = \"" + e.getMessage() + "\"",
                            true);

                throw e;
            }
        }
    }

    /**
     * Counterpart of takeVmSnapshot, with the same release rules as removeSnapshot. Returns
     * silently when this session is not the last holder or when no snapshot exists. A removal
     * failure is logged and rethrown as VmSnapshotException("REMOVE").
     */
    protected void removeVmSnapshot(AbstractVmConfig vmCfg, boolean autoRollback, boolean shouldRemoveSnapshot)
        throws VmSnapshotException
    {
        if (vmCfg == null) return;
        synchronized (backupSetCmd)
        {
            String id = null;
            if (!shouldRemoveSnapshot)
            {
                id = vmCfg.getName();
                if (!autoRollback)
                {
                    if (!backupSetCmd.releaseSnapshot(backupSession.getID(), id)) return;
                }
                else
                {
                    if (!backupSetCmd.releaseSnapshotOnRollback(backupSession.getID(), id)) return;
                }
            }

            if (!vmHost.snapshotExists(vmCfg)) return;

            String displayName = vmCfg.getDirectory();
            String text = Messages.MESSAGES.getMessage("VMWARE_REMOVING_SNAPSHOT") + " " + "\"" + displayName + "\"";

            logMessage(Messages2.MESSAGES.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", text), true);

            try
            {
                vmHost.deleteSnapshot(vmCfg);

                // The shared info is cleared only outside automatic rollback, matching
                // removeSnapshot.
                if (!autoRollback) backupSetCmd.setSnapshotInfo(id, null);

                logMessage(Messages.MESSAGES.getMessage("VMWARE_SNAPSHOT_REMOVED") + "" +
                                 Messages.MESSAGES.getMessage("VIRTUAL_MACHINE") + "" + displayName + "",
                                 true);
            }
            catch (AppException e)
            {
                logError(Messages.MESSAGES.getMessage("VMWARE_SNAPSHOT_REMOVE_FAILED") + " " +
                         Messages.MESSAGES.getMessage("VIRTUAL_MACHINE") + " = \"" + displayName + "\" " +
                         Messages.MESSAGES.getMessage("ERROR") + " = \"" + e.getCause().getMessage() + "\"",
                         true);

                throw new VmSnapshotException("REMOVE", e);
            }
        }
    }

    /**
     * Powers a VM off at most once per VM name across sessions. Waiting sessions return when the
     * owner succeeded and rethrow the owner's exception when it failed. The success record lets
     * removeStaleSnapshots power the VM back on after an abort.
     */
    @SneakyThrows
    protected void powerOffVm(AbstractVmConfig vmCfg)
    {
        if (vmCfg == null) return;
        synchronized (backupSetCmd)
        {
            String id = vmCfg.getName();
            if (!backupSetCmd.claimPowerOff(backupSession.getID(), id))
            {
                ExceptionMessage sharedInfo = ExceptionMessage.fromArray(backupSetCmd.getPowerOffInfo(id));
                if (sharedInfo == null) throw new RuntimeException("[BackupFileCmd.VMware.powerOff] SharedInfo is NULL");
                if (sharedInfo.exception == null) return;
                throw sharedInfo.exception;
            }

            try
            {
                // The status is published with level -1 and also written to the info log before
                // the host call, so the step is visible even if powerOff blocks or fails.
                String text = Messages2.MESSAGES.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.MESSAGES.getMessage("VM_POWERING_OFF_VM", vmCfg.getDirectory()));
                StatusMessage status = new StatusMessage();
                status.text     = text;
                status.detail   = "";
                status.level    = -1;
                messageLog.publishStatus(status);
                messageLog.logInfo(text);

                vmHost.powerOff(vmCfg);

                ExceptionMessage info = new ExceptionMessage(id);
                backupSetCmd.setPowerOffInfo(id, info.toArray());
            }
            catch (Exception e)
            {
                ExceptionMessage info = new ExceptionMessage(e);
                backupSetCmd.setPowerOffInfo(id, info.toArray());

                throw e;
            }
        }
    }

    /**
     * When shouldPowerOn is false, this session releases its power-off claim and powers the VM on
     * only when it is the last holder. removeStaleSnapshots passes true to skip that bookkeeping.
     * An already running VM is left untouched.
     */
    protected void powerOnVm(AbstractVmConfig vmCfg, boolean shouldPowerOn)
        throws AppException
    {
        if (vmCfg == null) return;
        synchronized (backupSetCmd)
        {
            String id = null;
            if (!shouldPowerOn)
            {
                id = vmCfg.getName();
                if (!backupSetCmd.releasePowerOff(backupSession.getID(), id)) return;
            }

            if (!vmHost.isPoweredOn(vmCfg))
            {
                String text = Messages2.MESSAGES.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.MESSAGES.getMessage("VM_POWERING_ON_VM", vmCfg.getDirectory()));
                StatusMessage status = new StatusMessage();
                status.text     = text;
                status.detail   = "";
                status.level    = -1;
                messageLog.publishStatus(status);
                messageLog.logInfo(text);

                vmHost.powerOn(vmCfg);

                // The shared power-off info is cleared only after powerOn returns, so a failed
                // power-on leaves the record for abort cleanup.
                backupSetCmd.setPowerOffInfo(id, null);
            }
        }
    }

    /**
     * Checks CBT once per VM UUID across sessions. A stored result is reused: its exception is
     * rethrown, otherwise the method returns true. Otherwise it claims the check, starts an IPC
     * thread, prepares the VM and enables or resets CBT as allowed. It returns false when another
     * session holds the claim or when the IPC thread cannot be created.
     */
    @SneakyThrows
    protected boolean verifyCbtOption(VmConfig vmCfg)
    {
        if (vmCfg == null) return false;
        synchronized (backupSetCmd)
        {
            String id = vmCfg.getUuid();
            VmOperationResult backupInfo = VmOperationResult.fromArray(backupSetCmd.getCbtInfo(id));
            if (backupInfo != null)
            {
                if (backupInfo.exception != null)
                    throw backupInfo.exception;
                return true;
            }

            if (backupSetCmd.claimCbt(backupSession.getID(), id))
            {
                VMwareIpcThread vddkIpcThread = null;
                try
                {
                    // The IPC thread is stored with the result and later stopped by
                    // releaseVmSnapshot. If it cannot be created, the method returns false before
                    // any result is recorded.
                    vddkIpcThread = VMwareIpcThread.create((ProjectInfo)projectInfo, "backup", messageLog, id);
                }
                catch (Exception e)
                {
                    return false;
                }
                if (vddkIpcThread == null) return false;

                Exception exception = null;
                try
                {
                    if (vmHost instanceof StorageClient)
                    {
                        ((StorageClient)vmHost).prepareVm(vmCfg);
                    }

                    if (vmCfg instanceof VddkConfig)
                    {
                        VddkConfig vmConfig = (VddkConfig)vmCfg;

                        vmConfig.checkVddkState();

                        VmwareUtil vmutil = vmConfig.getVmwareUtil();
                        // When VmwareUtil reports the VM unsupported, the CBT checks are skipped
                        // and only the reason is logged. The check still succeeds and is recorded.
                        if (vmutil.isSupported())
                        {
                            boolean unsupportedIncr;
                            if (vmConfig.isVddkSupported())
                            {
                                logDetail("Changed Block Tracking (CBT) Option is Enabled");
                                unsupportedIncr = vmConfig.supportsIncremental();
                                // A reset is needed when supportsIncremental reports true or when
                                // the resetCbt property is set. It happens only if the backup set
                                // allows CBT auto-enable.
                                boolean resetRequired = unsupportedIncr;
                                if (resetCbt) resetRequired = true;

                                if (resetRequired && backupSet.isVMwareAutoEnableCBT())
                                {
                                    String text = Messages.MESSAGES.getMessage("VMWARE_ENABLE_VM_CBT", vmCfg.getDisplayName());
                                    logMessage(text, true);

                                    // turn tracking off and on again to reset it
                                    vmConfig.setChangeTracking(false);
                                    // CBT is turned off and then on again. A failed re-enable
                                    // throws, and supportsIncremental is read again afterwards.
                                    if (!vmConfig.setChangeTracking(true))
                                    {
                                        throw new VddkException("Fail to enable Changed Block Tracking (CBT) option");
                                    }

                                    unsupportedIncr = vmConfig.supportsIncremental();
                                }

                                // If the flag still holds after the optional reset, the VM cannot
                                // be backed up incrementally and the check fails.
                                if (unsupportedIncr)
                                {
                                    throw new VddkException("Changed Block Tracking (CBT) option of VM virtual device is not enabled");
                                }
                            }
                            else
                            {
                                logDetail("Changed Block Tracking (CBT) Option is Disabled");
                                // With CBT disabled, the check fails unless the backup set allows
                                // auto-enable. Otherwise CBT is enabled once, and a failure
                                // throws.
                                if (!backupSet.isVMwareAutoEnableCBT())
                                {
                                    throw new VddkException("Changed Block Tracking (CBT) option is not enabled");
                                }

                                String text = Messages.MESSAGES.getMessage("VMWARE_ENABLE_VM_CBT", vmCfg.getDisplayName());
                                logMessage(text, true);

                                if (!vmConfig.setChangeTracking(true))
                                {
                                    throw new VddkException("Fail to enable Changed Block Tracking (CBT) option");
                                }
                            }
                        }
                        else
                        {
                            logDetail("Skip verify Changed Block Tracking (CBT) Option since " + vmutil.getReason());
                        }
                    }
                }
                catch (Exception e)
                {
                    // The exception is captured instead of thrown so that the result, with its IPC
                    // thread, is recorded first and the other sessions see the same failure.
                    exception = e;
                }

                backupSetCmd.setCbtInfo(backupSession.getID(), id,
                               new VmOperationResult(exception, vmCfg, vddkIpcThread).toArray());

                if (exception != null)
                    throw exception;

                return true;
            }
            return false;
        }
    }

    /**
     * Releases the CBT claim and stops the IPC thread started by verifyCbtOption. With a null
     * stopProcess, the thread is taken from the shared info, and only when releaseCbt says this
     * session is the last holder. removeStaleSnapshots passes the thread directly and skips that
     * bookkeeping.
     */
    protected void releaseVmSnapshot(VmConfig vmCfg, VMwareIpcThread stopProcess)
    {
        if (vmCfg == null) return;
        synchronized (backupSetCmd)
        {
            if (stopProcess == null)
            {
                String id = vmCfg.getUuid();
                VmOperationResult opInfo = VmOperationResult.fromArray(backupSetCmd.getCbtInfo(id));
                // No stored result means verifyCbtOption never recorded one for this UUID, so
                // there is nothing to release.
                if (opInfo == null) return;

                if (backupSetCmd.releaseCbt(backupSession.getID(), id))
                {
                    stopProcess = opInfo.details;
                    backupSetCmd.setCbtInfo(backupSession.getID(), id, null);
                }
            }

            if (stopProcess != null)
            {
                if (vmHost instanceof StorageClient)
                {
                    try
                    {
                        ((StorageClient)vmHost).releaseVm(vmCfg);
                    }
                    catch (Throwable e)
                    {
                        logDetail(e.getMessage());
                    }
                }
                VMwareIpcThread.stop(stopProcess);
            }
        }
    }

    /**
     * Normalizes jobType for the product. For vSphere, an empty value becomes DATABASE, and
     * anything other than DATABASE, INCREMENTAL or NOTDEFINED is reset to DATABASE; for example
     * POWEROFF becomes DATABASE. For other non-server products, an empty value or NOTDEFINED
     * becomes POWEROFF, and anything other than POWEROFF or SKIP is reset to POWEROFF. Server
     * products keep their value.
     */
    @Override
    protected void checkJobType()
    {
        VmwareProduct prod = VmwareProduct.parse(backupSet.getApplicationVersion());
        if (prod.isVSphere())
        {
            if (jobType == null || "".equals(jobType))
            {
                jobType = "DATABASE";
            }
            else if (!"DATABASE".equals(jobType) && !"INCREMENTAL".equals(jobType) && !"NOTDEFINED".equals(jobType))
            {
                resetJobType("DATABASE", true);
            }
        }
        else if (!prod.isServer())
        {
            if (jobType == null || "".equals(jobType) || "NOTDEFINED".equals(jobType))
            {
                jobType = "POWEROFF";
            }
            else if (!"POWEROFF".equals(jobType) && !"SKIP".equals(jobType))
            {
                resetJobType("POWEROFF", true);
            }
        }
    }

    @Override
    protected String getModuleDisabledMessage()
    {
        return Messages.MESSAGES.getMessage("BS_VMWARE_MODULE_NOT_ENABLED");
    }

    @Override
    protected boolean isModuleEnabled()
    {
        return ((ProjectInfo)projectInfo).getLicense().isVMwareBackupEnabled();
    }

    /**
     * Returns null unless vmCommand is a VmCommand. Callers then skip VM registration and
     * startBackup.
     */
    protected VmCommand getVmCommand()
    {
        return (vmCommand instanceof VmCommand) ? (VmCommand)vmCommand : null;
    }

    /**
     * Runs the superclass preparation first and stops if it failed, then prepares the VM session
     * and connects to the host named in the backup set. Any connection failure is logged and
     * turned into ss.success = false instead of an exception.
     */
    @Override
    protected SourceState prepareSource()
        throws LotusException, StorageException, IOException, SQLException
    {
        SourceState ss = super.prepareSource();
        if (!ss.success) return ss;

        prepareVmSession();

        synchronized (backupSetCmd)
        {
            try
            {
                connectVSphere(backupSet.getVMwareHost(), backupSet.getVMwareUsername(), backupSet.getVMwarePassword(),
                               backupSet.getVMwarePort(), backupSet.getVMwareSSHPort(),
                               VmwareProduct.parse(backupSet.getApplicationVersion()));
            }
            catch (Throwable e)
            {
                messageLog.logError(Messages.MESSAGES.getMessage("VMHOST_FAILED_TO_PRODUCE"));
                ss.success = false;
            }
        }

        return ss;
    }

    /**
     * Disconnect errors are logged. The superclass release runs in finally, so it happens even
     * when disconnecting fails.
     */
    @Override
    protected void releaseSource()
    {
        try
        {
            disconnectVmHost();
        }
        catch (Throwable e)
        {
            messageLog.logError(Messages.MESSAGES.getMessage("VMHOST_FAILED_TO_LOGOUT"));
        }
        finally
        {
            super.releaseSource();
        }
    }

    /**
     * Always an empty list. The VMs to back up are resolved in backupVms from
     * getSelectedSourceList instead.
     */
    @Override
    protected List getSourceList(com.ixdaria.obx.cxp.cloud.BackupSet bsSetting)
    {
        return new ArrayList(1);
    }

    /**
     * Creates the request generator as cbtStopDetector. doBackup starts its worker thread only
     * when it is non-null, and the node-adding methods do nothing without it.
     */
    @Override
    protected void createRequestGenerator(boolean log)
    {
        cbtStopDetector = new ReadOnlyFileBackupTask((BackupSet)backupSet, backupFileHandler, messageLog, backupWorker, workingDir);
    }

    /**
     * Uses the VmBackupTask's hot upload when one exists. Otherwise it builds a PlainHotUpload
     * from the backup time and the license state.
     */
    @Override
    protected HotUploadHelper createHotUpload()
    {
        if (hotUploadHelper != null) return hotUploadHelper.getHotUpload();

        return new PlainHotUpload((BackupSet)backupSet, messageLog, workingDir,
                                  backupTime, isModuleEnabled());
    }

    /**
     * Starts the RequestGenerator daemon thread that runs backupWorker, then runs the VM backup
     * through VmBackupTask or backupVms. cbtStopDetector.finish sits in the inner finally, before
     * the outer finally joins the thread, so finish has been called on every exit path before this
     * thread waits. Requests are cleaned up afterwards even on failure.
     */
    @Override
    protected void doBackup()
        throws ServiceException2, AppException, CloudOperationException, BackupFileException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
    {
        // A cancelled backup returns before any thread is started.
        if (isCancelled()) return;

        HotUploadHelper hotUpload;
        if (hotUploadHelper != null)
        {
            hotUpload = hotUploadHelper.getHotUpload();
        }
        else
        {
            hotUpload = createHotUpload();
        }

        if (cbtStopDetector != null)
        {
            requestThread = new Thread(backupWorker, "RequestGenerator");
            requestThread.setDaemon(true);
            requestThread.start();

            // Half a second passes after the thread starts and before any node is produced.
            Thread.sleep(500L);
        }

        try
        {
            try
            {
                if (hotUploadHelper != null)
                {
                    hotUploadHelper.runBackup((BackupTree)hotUpload);
                }
                else
                {
                    backupVms(hotUpload);
                }
            }
            catch (Exception e)
            {
                // The stack trace is printed only in debug mode. The exception is always rethrown.
                if (debugEnabled)
                {
                    e.printStackTrace();
                }
                throw e;
            }
            finally
            {
                if (cbtStopDetector != null)
                {
                    cbtStopDetector.finish();
                }
            }
        }
        finally
        {
            if (requestThread != null)
            {
                requestThread.join();
            }
            cleanupRequests();
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * The spool area is deleted even when the superclass handler throws.
     */
    @Override
    protected void onBackupFinished(List tasks)
    {
        try
        {
            super.onBackupFinished(tasks);
        }
        finally
        {
            deleteSpoolArea();
        }
    }

    /**
     * Stale snapshots and the spool area are cleaned up before the superclass abort handler, which
     * still runs if the cleanup throws.
     */
    @Override
    protected void onBackupAborted(List tasks)
    {
        try
        {
            removeStaleSnapshots();
            deleteSpoolArea();
        }
        finally
        {
            super.onBackupAborted(tasks);
        }
    }

    /**
     * Undoes what the shared records say was left behind: it removes snapshots, powers VMs back on
     * and releases CBT IPC threads. Each snapshot and power-off entry has its own try, so one
     * failure does not stop the rest. StorageClient hosts use VmReferencePair and findVmConfig,
     * other hosts use ExceptionMessage and getVmConfig. Entries whose reference or message is null
     * are skipped.
     */
    private void removeStaleSnapshots()
    {
        synchronized (backupSetCmd)
        {
            Object[] data;
            VmReferencePair info;
            ExceptionMessage exInfo;

            ArrayList snapshots = backupSetCmd.getSnapshotInfoList();
            for (Iterator it = snapshots.iterator(); it.hasNext(); )
            {
                data = (Object[])it.next();
                try
                {
                    if (vmHost instanceof StorageClient)
                    {
                        info = VmReferencePair.fromArray(data);
                        if (info != null && info.fromRef != null)
                        {
                            // shouldRemoveSnapshot=true skips the claim release, and
                            // isRollback=true turns a removal failure into a warning.
                            removeSnapshot(((StorageClient)vmHost).findVmConfig(info.fromRef), false, true, true);
                        }
                    }
                    else
                    {
                        exInfo = ExceptionMessage.fromArray(data);
                        if (exInfo != null && exInfo.message != null)
                        {
                            removeVmSnapshot(vmHost.getVmConfig(exInfo.message), false, true);
                        }
                    }
                }
                catch (Exception e)
                {
                    if (debugEnabled) e.printStackTrace();
                }
            }

            snapshots = backupSetCmd.getPowerOffInfoList();
            for (Iterator it = snapshots.iterator(); it.hasNext(); )
            {
                data = (Object[])it.next();
                try
                {
                    exInfo = ExceptionMessage.fromArray(data);
                    // Power-off records are acted on only for non-StorageClient hosts, and
                    // shouldPowerOn=true powers the VM on without consulting the claims.
                    if (exInfo != null && exInfo.message != null && !(vmHost instanceof StorageClient))
                    {
                        powerOnVm(vmHost.getVmConfig(exInfo.message), true);
                    }
                }
                catch (Exception e)
                {
                    if (debugEnabled) e.printStackTrace();
                }
            }

            ArrayList backups = backupSetCmd.getCbtInfoList();
            for (Iterator it = backups.iterator(); it.hasNext(); )
            {
                data = (Object[])it.next();
                // CBT records are released only for StorageClient hosts, passing the stored IPC
                // thread so releaseVmSnapshot stops it directly.
                if (vmHost instanceof StorageClient)
                {
                    VmOperationResult backupInfo = VmOperationResult.fromArray(data);
                    if (backupInfo != null && backupInfo.objectRef != null
                        && backupInfo.details != null)
                    {
                        releaseVmSnapshot(((StorageClient)vmHost).findVmConfig(backupInfo.objectRef), backupInfo.details);
                    }
                }
            }
        }
    }

    /**
     * Passes the current vmHost, so it must run after prepareSource has connected.
     */
    @Override
    protected void createBackupWorker()
    {
        backupWorker = new VirtualDiskBackup(messageLog, (BackupSet)backupSet, backupKey,
                                             uploadConfig, uploadSettings, uploadOptions,
                                             vmHost, uploadHelper, workingDir, storageSettings, jobType,
                                             backupSetCmd.getSharedContext(), this);
    }

    /**
     * Logs the host version. A failed verifyHost only produces a warning and does not stop the
     * backup.
     */
    @Override
    protected void logHostInfo()
    {
        logMessage(vmHost.getVersion(), false);
        try
        {
            vmHost.verifyHost();
        }
        catch (Throwable e)
        {
            logWarning(e.getMessage(), true);
        }
    }

    /**
     * Logs the user name and, for StorageClient hosts only, each permission as a detail line. An
     * empty or null list and any lookup failure are also logged as details.
     */
    @Override
    protected void logUserInfo()
    {
        String user = vmHost.getUserName();
        logMessage(Messages2.MESSAGES.getMessage("BSETTYPE_VMWARE") + Messages.MESSAGES.getMessage("VMWARE_USERNAME") + user, false);

        if (vmHost instanceof StorageClient)
        {
            try
            {
                ArrayList privilege = ((StorageClient)vmHost).getPermissions(user);
                if (privilege == null || privilege.size() <= 0)
                {
                    logDetail("No user permission found for user \"" + user + "\"");
                }
                else
                {
                    for (Iterator it = privilege.iterator(); it.hasNext(); )
                    {
                        logDetail((String)it.next());
                    }
                }
            }
            catch (Throwable e)
            {
                logDetail("Fail to get permission of user \"" + user + "\" (" + e.getMessage() + ")");
            }
        }
    }

    /**
     * Resolves the selected VM UUIDs to host configs, finds the previous hypervisor root node,
     * registers the VMs with the VmCommand, and backs up each VM in turn, skipping VMs that fail
     * the UUID or readiness checks. It then uploads the collected nodes and waits for the spooler.
     * A failure in one VM is logged and the loop moves on to the next.
     */
    private void backupVms(HotUploadHelper hotUpload)
        throws ServiceException2, AppException, CloudOperationException, BackupFileException,
               IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException
    {
        workingDir = backupSet.getWorkingDir();

        if (isCancelled()) return;

        // The spool folder must exist before backupVm maps disk files into it.
        if (!spoolDir.exists()) spoolDir.mkdirs();

        List sources = backupSet.getSelectedSourceList();

        ArrayList vmIds = new ArrayList();
        String id;
        for (Iterator it = sources.iterator(); it.hasNext(); )
        {
            // The UUID segment is extracted from each source path. Empty segments are dropped and
            // repeats are collapsed, so two source paths of the same VM yield one id.
            id = AbstractVmConfig.extractUuidSegment((String)it.next());
            if (!"".equals(id) && !vmIds.contains(id))
                vmIds.add(id);
        }

        ArrayList vmConfigs = new ArrayList(32);
        // Each id is matched by name against the host's configs. The labeled continue moves to the
        // next id on the first match, and an id with no match falls through to the missing-VM
        // warning.
        outter: for (Iterator it = vmIds.iterator(); it.hasNext(); )
        {
            id = (String)it.next();

            AbstractVmConfig vmCfg;
            for (Iterator it2 = vmHost.getVmConfigs().iterator(); it2.hasNext(); )
            {
                vmCfg = (AbstractVmConfig)it2.next();
                if (id.equals(vmCfg.getName()))
                {
                    if (!vmConfigs.contains(vmCfg))
                    {
                        vmConfigs.add(vmCfg);
                    }
                    continue outter;
                }
            }

            logWarning(Messages.MESSAGES.getMessage("VM_MISSING_VM") + " (" +id + ")", false);
        }

        // The first top-level directory of the previous backup that has an "@" in its name and the
        // HYPERVISOR_NODE type becomes the prefix for every node path. It stays null without a
        // handler or a match.
        String rootName = null;
        if (backupFileHandler != null)
        {
            BackupFile file;
            for (Iterator it = backupFileHandler.listFiles(backupKey, ""); it.hasNext(); )
            {
                file = (BackupFile)it.next();
                if (file.isDir() && file.getFullName().indexOf("@") > -1 && "HYPERVISOR_NODE".equals(file.getExtType()))
                {
                    rootName = file.getFullName();
                    break;
                }
            }
        }

        VmCommand vmCmd = getVmCommand();
        if (vmCmd != null)
        {
            // Only the first session registers the VM keys, so concurrent sessions do not register
            // them twice.
            synchronized (backupSetCmd)
            {
                if (backupSetCmd.isFirstSession())
                {
                    ArrayList vmCmdNames = new ArrayList();
                    for (Iterator it = vmConfigs.iterator(); it.hasNext(); )
                    {
                        vmCmdNames.add(vmCmd.getVmKey(vmHost, (AbstractVmConfig)it.next()));
                    }
                    vmCmd.registerVms(vmCmdNames, null);
                }
            }
            if (vmConfigs.size() > 0)
            {
                // init receives only the first resolved config. With no VMs it is not called.
                vmCmd.init(vmHost, (AbstractVmConfig)vmConfigs.get(0), messageLog);
            }
        }

        AbstractVmConfig vmCfg;
        String uuidError;
        for (Iterator it = vmConfigs.iterator(); it.hasNext(); )
        {
            vmCfg = (AbstractVmConfig)it.next();

            try
            {
                uuidError = vmHost.checkUuid(vmCfg.getName(), vmCfg.getVmxPath());
                // A non-empty result from checkUuid is a UUID problem. It is logged and the VM is
                // skipped, as is any exception thrown by the check.
                if (uuidError != null && !"".equals(uuidError))
                {
                    logError(Messages.MESSAGES.getMessage("VMWARE_ERROR_VM_UUID") + " " +
                             Messages.MESSAGES.getMessage("VIRTUAL_MACHINE") + " = \"" + vmCfg.getDirectory() + "\" , \"" +
                             uuidError + "\"",
                             false);
                    continue;
                }
            }
            catch (Exception e)
            {
                logError(Messages.MESSAGES.getMessage("VMWARE_ACCESS_FAILED", vmCfg.getDirectory()) + " " +
                         Messages.MESSAGES.getMessage("VIRTUAL_MACHINE") + " UUID",
                         false);
                continue;
            }

            try
            {
                vmHost.checkReady(vmCfg);
            }
            catch (Exception e)
            {
                logError(Messages.MESSAGES.getMessage("VMWARE_VM_NOT_READY", vmCfg.getDirectory()) + " " +
                         Messages.MESSAGES.getMessage("REASON") + " = \"" + e.getMessage() + "\"",
                         false);
                continue;
            }

            try
            {
                backupVm(vmCfg, rootName);
            }
            catch (Exception e)
            {
                logError(e.getMessage(), false);
            }
        }

        // Nodes are uploaded only when the worker is a VirtualDiskBackup, and hotUpload is then
        // cast to PlainHotUpload to receive nodeCache. prepare is called before upload.
        if (backupWorker instanceof VirtualDiskBackup)
        {
            ((PlainHotUpload)hotUpload).setNodeCache(nodeCache);

            HotUploadTask uploadTask = new HotUploadTask(projectInfo, cbtStopDetector, hotUpload, messageLog);

            cbtStopDetector.prepare();

            uploadTask.upload(backupSet, new ArrayList(), true, getSpoolPathDefault());
            // The last backup key is the current key only when the upload succeeded. Otherwise
            // "-1" is recorded.
            if (uploadTask.isSuccess())
                backupFileHandler.getSummary().setLastBackupKey(backupKey);
            else
                backupFileHandler.getSummary().setLastBackupKey("-1");

            waitForSpooler((VirtualDiskBackup)backupWorker);
        }
    }

    /**
     * Always logs at info level with the e-mail flag set. lv only chooses whether the line is
     * shown on the GUI.
     */
    protected void logMessage(String msg, boolean lv)
    {
        logInfo(msg, lv, true);
    }

    /**
     * Publishes a status line with level -1, then writes the message to the GUI log or the plain
     * info log depending on showOnGUI.
     */
    protected void logInfo(String msg, boolean showOnGUI, boolean showOnEmail)
    {
        StatusMessage status = new StatusMessage();
        status.text     = msg;
        status.detail   = "";
        status.level    = -1;
        messageLog.publishStatus(status);

        if (showOnGUI)
            messageLog.logMessage(new LogMessage(msg, true, showOnEmail));
        else
            messageLog.logInfo(new LogMessage(msg, true, showOnEmail));
    }

    /**
     * Publishes a status line, then lv chooses between logWarningMessage and logWarning.
     */
    protected void logWarning(String msg, boolean lv)
    {
        StatusMessage status = new StatusMessage();
        status.text     = msg;
        status.detail   = "";
        status.level    = -1;
        messageLog.publishStatus(status);

        if (lv)
            messageLog.logWarningMessage(msg);
        else
            messageLog.logWarning(msg);
    }

    /**
     * Publishes a status line, then lv chooses between logErrorMessage and logError.
     */
    protected void logError(String msg, boolean lv)
    {
        StatusMessage status = new StatusMessage();
        status.text     = msg;
        status.detail   = "";
        status.level    = -1;
        messageLog.publishStatus(status);

        if (lv)
            messageLog.logErrorMessage(msg);
        else
            messageLog.logError(msg);
    }

    protected void logDetail(String msg)
    {
        messageLog.logDetail(msg);
    }

    /**
     * Backs up one VM. Unsupported VMs and VmCommand start failures throw AppException before the
     * try, so backupVms logs them. Inside the try it clears a leftover snapshot, records skipped
     * independent disks, settles the shared disk selection, snapshots the VM or powers it off,
     * adds the nodes and waits for the spooler. A snapshot taken here is always removed in
     * finally.
     */
    private void backupVm(AbstractVmConfig vmCfg, String rootName)
        throws AppException, IOException, SQLException
    {
        if (isCancelled()) return;

        if (!vmCfg.isSupported())
        {
            // A shared VM that is not supported gets the fuller skip message with the product
            // name. Any other unsupported status throws its status name.
            if (VmErrorType.SharedVmNotSupported == vmCfg.getStatus())
            {
                String msg = Messages2.MESSAGES.getMessage("MSG_WITH_REASON", projectInfo.getProductName(),
                                                           new Object[] {
                                                               Messages.MESSAGES.getMessage("SKIP_BACKUP_VM", vmCfg.getDirectory()),
                                                               vmCfg.getStatusName()
                                                           });
                throw new AppException(msg);
            }

            throw new AppException(vmCfg.getStatusName());
        }

        VmBackupInfo vmInfo = null;
        VmCommand vmCmd = getVmCommand();
        if (vmCmd != null)
        {
            try
            {
                vmInfo = vmCmd.startBackup(backupSession, vmCmd.getVmKey(vmHost, vmCfg));
            }
            catch (VmOperationException e)
            {
                // A VmOperationException from startBackup skips this VM silently. Any other
                // Throwable becomes an AppException with the skip reason.
                return;
            }
            catch (Throwable e)
            {
                String msg = Messages.MESSAGES.getMessage("SKIP_BACKUP_VM", vmCfg.getDirectory()) + " " +
                             Messages.MESSAGES.getMessage("REASON") + " = \"" + e.getMessage() + "\"";

                throw new AppException(msg);
            }
        }

        String text= Messages.MESSAGES.getMessage("BS_BACKUP_VM") + ": ";
        if (vmInfo != null)
            text += vmInfo.getDescription(false);
        else
            text += vmCfg.getDirectory();
        logMessage(text, false);

        boolean isSnapshot = false;
        boolean isVmRun = false;

        try
        {
            // isVmRun holds whether the host capabilities support snapshots. When they do, any
            // snapshot left from an earlier run is removed first, in rollback mode.
            isVmRun = vmHost.getCapabilities().isSnapshotSupported();

            // clean backup snapshot
            if (isVmRun) removeVmSnapshot(vmCfg, true, false);

            List indepDisks = vmCfg.getIndependentDisks();
            // For a powered-on VM, each independent disk is logged as skipped, and nodes from the
            // previous backup under both its plain name and its hashed name are copied into
            // nodeCache, for example "<encoded dir>/disk.vmdk" and "<encoded dir>/disk.vmdk.<hex
            // hash of full disk path>".
            if (vmHost.isPoweredOn(vmCfg))
            {
                String disk;
                for (Iterator it = indepDisks.iterator(); it.hasNext(); )
                {
                    disk = (String)it.next();

                    text = Messages2.MESSAGES.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", Messages.MESSAGES.getMessage("VMWARE_INDEP_DISK_SKIPPED", disk));
                    logMessage(text, false);

                    String path;
                    path = vmCfg.getEncodedDirectory() + "/" + FileUtil.getName(disk);
                    String hashedPath = path + "." + hashToHex(disk);
                    addNodeRecords(backupFileHandler, path);
                    addNodeRecords(backupFileHandler, hashedPath);
                }

                vmCfg.loadFiles(indepDisks);
            }
            else
            {
                vmCfg.loadFiles(new ArrayList(1));
            }

            SortedSet vmdkFileSet = null;
            SortedSet otherFileSet = null;

            HashMap uploadedFileMap = null;

            String id = vmCfg.getName();
            boolean skinny = false;
            synchronized (backupSetCmd)
            {
                // The disk selection is shared per VM name. A copy is used so this session's
                // changes never reach the shared object, and all sessions back up the same disk
                // set.
                VmDiskSelection diskSelector = backupSetCmd.getDiskSelection(id);
                if (diskSelector != null) diskSelector = diskSelector.copy();

                if (diskSelector != null)
                    vmdkFileSet = diskSelector.getDiskFiles();
                else
                    vmdkFileSet = vmCfg.getDiskFiles();

                uploadedFileMap = new HashMap();
                FileEntry2 fileEntry;
                File full;
                for (Iterator it = vmdkFileSet.iterator(); it.hasNext(); )
                {
                    fileEntry = (FileEntry2)it.next();
                    // Each disk file is spooled to spoolDir as "<vm name>_<spool name>". For
                    // example, VM name "abc" and spool name "disk.vmdk" give
                    // SpoolArea/abc_disk.vmdk, and the map records logical path to spool file.
                    full = new File(spoolDir, vmCfg.getName() + "_" + fileEntry.getSpoolName());
                    vmCfg.setSpoolFile(fileEntry.getPath(), full);
                    uploadedFileMap.put(fileEntry.getPath(), full);
                }

                //
                // take snapshot
                //
                boolean shouldTakeSnapshot = isVmRun;
                // Shared and template VMs are never snapshotted.
                if (shouldTakeSnapshot && (vmCfg.isShared() || vmCfg.isTemplate()))
                {
                    shouldTakeSnapshot = false;
                }
                if (shouldTakeSnapshot)
                {
                    try
                    {
                        isSnapshot = takeVmSnapshot(vmCfg);
                    }
                    catch (Exception e)
                    {
                        // Any snapshot failure becomes VmSnapshotException("CREATE"). The catch
                        // below then carries the previous backup's nodes for this VM forward.
                        throw new VmSnapshotException("CREATE");
                    }
                }

                // Without a snapshot, for example when snapshots are unsupported or takeVmSnapshot
                // returned false, a powered-on VM is skipped for job type SKIP and powered off
                // otherwise.
                if (!isSnapshot)
                {
                    if (vmHost.isPoweredOn(vmCfg))
                    {
                        if ("SKIP".equals(jobType))
                        {
                            logMessage(Messages.MESSAGES.getMessage("VM_SKIP_BACKUP_POWERED_ON_VM", vmCfg.getDirectory()), false);
                            throw new VmSnapshotException("SKIP");
                        }
                        else
                        {
                            // powering off vm
                            powerOffVm(vmCfg);
                        }
                    }

                    if (isVmRun)
                        text = Messages.MESSAGES.getMessage("VM_REMIND_NOT_POWER_ON_VM_NO_SNAPSHOT", vmCfg.getDirectory());
                    else
                        text = Messages.MESSAGES.getMessage("VM_REMIND_NOT_POWER_ON_VM", vmCfg.getDirectory());
                    logMessage(text, false);
                }

                if (diskSelector != null)
                    otherFileSet = diskSelector.getOtherFiles();
                else
                    otherFileSet = vmCfg.getOtherFiles();

                if (diskSelector != null)
                    skinny = diskSelector.isSkinny();
                else
                    skinny = vmCfg.isSkinny();

                // The first session to reach this point stores its selection, and later sessions
                // reuse it.
                if (diskSelector == null)
                {
                    backupSetCmd.setDiskSelection(id, new VmDiskSelection(vmdkFileSet, otherFileSet, null, skinny).copy());
                }
            }

            // add vdisk file set to backup
            addVmNodes(vmCfg, rootName, vmInfo, uploadedFileMap, otherFileSet);
            // The spooler must finish before the VM is powered on. powerOnVm with false powers it
            // on only when this session is the last holder of the power-off.
            flushSpooler();
            if (!isSnapshot) powerOnVm(vmCfg, false);
        }
        catch (VmPowerOnException e)
        {
            logWarning(Messages.MESSAGES.getMessage("VMWARE_VM_POWER_ON_FAILED") + " " +
                       Messages.MESSAGES.getMessage("VIRTUAL_MACHINE") + " = \"" +
                       vmCfg.getDirectory() + "\"",
                       false);
        }
        catch (VmSnapshotException e)
        {
            // On a skip or snapshot failure, the previous backup's nodes under this VM's node path
            // are added to nodeCache instead of new ones.
            String dir = vmCfg.getNodePath();
            addNodeRecords(backupFileHandler, dir);
        }
        catch (AppException e)
        {
            logError(e.getMessage(), false);
        }
        finally
        {
            // Removes the snapshot taken by this call on every exit path, releasing this session's
            // claim first.
            if (isSnapshot) removeVmSnapshot(vmCfg, false, false);

            text = Messages2.MESSAGES.getMessage("BS_GENERAL_MSG",
                                     Messages.MESSAGES.getMessage("VMWARE_UPLOAD_VM", vmCfg.getDirectory()),
                                     Messages2.MESSAGES.getMessage("BS_COMPLETE"));
            logMessage(text, false);
        }
    }

    /**
     * Finds the previous backup's nodes for a segment. It scans top-level entries, and the first
     * HYPERVISOR_NODE entry is searched one level down, after which the scan stops whether or not
     * a child matched. Other entries match on their own ext data. Returns the nodes at the
     * matching path, or null when nothing matched or files is null. Both iterators are closed when
     * they are ClosableIterators.
     */
    public List findNodesByPath(BackupFileNames files, String nodeSegment)
    {
        String path = null;

        if (files != null)
        {
            // String concatenation turns a null segment into the text "null" instead of throwing.
            String segment = "" + nodeSegment;

            String title = null;
            String m = null;
            Iterator it = files.listChildren("");
            try
            {
                while (it.hasNext())
                {
                    BackupFile file = (BackupFile)it.next();
                    title = file.getFullName();
                    if ("HYPERVISOR_NODE".equals(file.getExtType()))
                    {
                        BackupFile father = null;
                        Iterator it2 = files.listChildren(title);
                        try
                        {
                            while (it2.hasNext())
                            {
                                father = (BackupFile)it2.next();
                                if (father.getExtData().indexOf(segment) > -1)
                                {
                                    path = father.getFullName();
                                    break;
                                }
                            }
                        }
                        finally
                        {
                            if (it2 instanceof ClosableIterator)
                            {
                                ((ClosableIterator)it2).close();
                            }
                        }
                        break;
                    }

                    m = file.getExtData();
                    if (m != null && m.indexOf(segment) > -1)
                    {
                        path = file.getFullName();
                        break;
                    }
                }
            }
            finally
            {
                if (it instanceof ClosableIterator)
                {
                    ((ClosableIterator)it).close();
                }
            }
        }

        if (path == null) return null;

        return files.getNodes(path);
    }

    /**
     * Copies every node found for dir into nodeCache under its parent path. Nothing is added when
     * the search returns null or an empty list.
     */
    private void addNodeRecords(BackupFileNames files, String dir)
    {
        List recordList = findNodesByPath(files, dir);
        if (recordList != null && recordList.size() > 0)
        {
            BackupFile record;
            String parent;
            for (Iterator it = recordList.iterator(); it.hasNext(); )
            {
                record = (BackupFile)it.next();
                parent = FileUtil.getParent(record.getFullName());
                addNodeToCache(parent, new BackupFileLocal(record));
            }
        }
    }

    /**
     * Waits only when the worker is a VirtualDiskBackup, the only type that has a spooler to wait
     * on.
     */
    private void flushSpooler()
        throws SQLException
    {
        if (backupWorker instanceof VirtualDiskBackup)
            waitForSpooler((VirtualDiskBackup)backupWorker);
    }

    /**
     * Builds the VM folder node and one file node per spooled disk and per other VM file.
     * decisionNodes works as a stack of indices: the VM node is added with [0], and each file
     * pushes the next counter value and pops it afterwards. The counter keeps rising across both
     * loops, giving [0,1], [0,2] for disks and then [0,3] and onwards for other files.
     */
    private void addVmNodes(AbstractVmConfig vmCfg, String rootNodeName, VmBackupInfo backupInfo,
                            HashMap spooledFiles, SortedSet otherFiles)
        throws IOException
    {
        FileEntry2 mainEntry = vmCfg.getMainEntry();
        String virDfile = mainEntry.getPath();
        String dir = FileUtil.getParent(mainEntry.getPhysicalPath());

        int dec = 0;
        ArrayList decisionNodes = new ArrayList();

        decisionNodes.add(Integer.valueOf(dec++));
        addVmNode(rootNodeName, vmCfg, virDfile, dir, backupInfo, decisionNodes);

        HashMap.Entry node;
        String path, fname;
        File fTmpFile;
        String otherParent, otherName, otherRelPath;
        for (Iterator it = spooledFiles.entrySet().iterator(); it.hasNext(); )
        {
            decisionNodes.add(Integer.valueOf(dec++));

            node = (HashMap.Entry)it.next();
            path = (String)node.getKey();
            fTmpFile = (File)node.getValue();
            // Spooled disks take their size and modification time from the local spool file.
            long l = fTmpFile.lastModified();
            long fSize = fTmpFile.length();

            otherParent = FileUtil.getParent(path);
            otherName = FileUtil.getName(path);
            otherRelPath = FileUtil.getParent(vmCfg.toPhysicalPath(path));
            // The node name is the encoded VM directory plus the file name, prefixed by the
            // hypervisor root when one exists, for example "host@dc/vmdir/disk.vmdk".
            fname = vmCfg.getEncodedDirectory() + "/" + otherName;
            if (rootNodeName != null) fname = rootNodeName + "/" + fname;

            String phyPath = fTmpFile.getPath();
            addVmFileNode(vmCfg, fTmpFile, fname, l, fSize, otherRelPath, otherName, otherParent, phyPath, decisionNodes);

            decisionNodes.remove(decisionNodes.size() - 1);
        }

        String logicalParent, itemFile, spoolName, ext;
        FileEntry2 entry;
        FileTypeInfo fType;
        for (Iterator it = otherFiles.iterator(); it.hasNext(); )
        {
            if (isCancelled()) return;

            entry = (FileEntry2)it.next();
            decisionNodes.add(Integer.valueOf(dec++));

            logicalParent = entry.getPath();
            itemFile = entry.getPhysicalPath();
            // .log files are included only when vmHost.shouldBackup accepts them. The second
            // clause consults backupSet.isSelected for the item path.
            if ((!itemFile.endsWith(".log") || vmHost.shouldBackup(FileTypeInfo.fromPath(itemFile)))
                && (!itemFile.endsWith("") || backupSet.isSelected(new ItemPath(entry.getItemPath()))))
            {
                spoolName = entry.getSpoolName();
                // Files that the VM marks as hashed get "." plus the hex hash of their physical
                // path appended, which keeps otherwise identical spool names apart.
                ext = vmCfg.isHashedFile(logicalParent) ? "." + hashToHex(itemFile) : "";
                fname = vmCfg.getEncodedDirectory() + "/" + spoolName + ext;
                if (rootNodeName != null)
                    fname = rootNodeName + "/" + fname;

                otherRelPath = FileUtil.getParent(itemFile);
                otherParent = FileUtil.getParent(logicalParent);
                fType = FileTypeInfo.fromPath(itemFile);
                // Other files are not spooled. A null file makes addVmFileNode create a
                // placeholder node, with the size and modification time read from the host.
                addVmFileNode(vmCfg, null, fname, vmHost.getLastModified(fType), vmHost.getFileSize(fType),
                              otherRelPath, spoolName, otherParent, itemFile, decisionNodes);
            }
            decisionNodes.remove(decisionNodes.size() - 1);
        }
    }

    /**
     * Deletion errors are ignored, so a leftover spool folder never fails the finish or abort
     * handling.
     */
    protected void deleteSpoolArea()
    {
        try
        {
            FileUtil.deleteAll(spoolDir);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Returns the spool folder's absolute path. When conf is given, it appends the file name for a
     * FileConfig and the entry name otherwise; for example, a FileConfig named "a.vmx" gives
     * <spool>/a.vmx.
     */
    private String getSpoolPath(ConfigEntry conf)
    {
        String path = spoolDir.getAbsolutePath();
        if (conf != null)
        {
            String tmp = path + File.separator;
            if (conf instanceof FileConfig)
                path = tmp + ((FileConfig)conf).getFileName();
            else
                path = tmp + conf.getName();
        }

        return path;
    }

    /**
     * Returns a hex string of a digest of str. If obtaining or running the MessageDigest throws,
     * it instead builds a 32-byte buffer preset to 0..31 and XORs each character's high and low
     * bytes into it round-robin, wrapping after 32 positions.
     */
    private static String hashToHex(String str)
    {
        byte[] result = new byte[32];
        try
        {
            MessageDigest messagedigest = MessageDigest.getInstance("");
            messagedigest.update(str.getBytes("UTF-8"), 0, str.length());
            result = messagedigest.digest();
        }
        catch (Exception e)
        {
            int i;
            for (i = 0; i < result.length; i++)
            {
                result[i] = (byte)i;
            }

            // without a digest, fold the characters into the buffer
            int dest = -1;
            char src;
            byte high, low;
            for (i = 0; i < str.length(); i++)
            {
                src = str.charAt(i);

                // Each char contributes two bytes. For "AB", position 0 gets 0 and position 1
                // becomes 1^0x41=0x40; position 2 gets 0 and position 3 becomes 3^0x42=0x41.
                high = (byte)(src >> 8);
                low = (byte)(src & 0xff);

                if (dest == result.length - 1) dest = -1;
                dest++;
                result[dest] ^= high;

                if (dest == result.length - 1) dest = -1;
                dest++;
                result[dest] ^= low;
            }
        }

        StringBuffer sb = new StringBuffer(result.length << 1);
        for (int i = 0; i < result.length; i++)
        {
            // toHexString of a negative byte sign-extends, so only the last two digits are kept;
            // for example -1 gives "ffffffff" and becomes "ff". A single digit is zero-padded, so
            // 5 becomes "05". Each byte therefore yields exactly two characters.
            String str2 = Integer.toHexString(result[i]);
            if (str2.length() < 2) sb.append("0");
            else if (str2.length() > 2)
                str2 = str2.substring(str2.length() - 2);
            sb.append(str2);
        }

        return sb.toString();
    }

    /**
     * Polls until the worker reports finished or the backup is cancelled, starting with a
     * two-second pause and then checking once per second. Interruptions are swallowed and polling
     * continues. A null task returns at once.
     */
    private void waitForSpooler(VirtualDiskBackup backupTask)
        throws SQLException
    {
        if (backupTask == null) return;

        try
        {
            Thread.sleep(2000L);
        }
        catch (InterruptedException e)
        {
        }

        do
        {
            try
            {
                Thread.sleep(1000L);
            }
            catch (InterruptedException e)
            {
            }
        } while (!isCancelled() && !backupTask.isFinished());
    }

    /**
     * Adds the VM folder node, preceded by the hypervisor root node when a root name exists. Both
     * have zero sizes and node type 2, and both are cached under their parent. Nothing is added
     * without cbtStopDetector.
     */
    private void addVmNode(String rootNodeName, AbstractVmConfig vmCfg, String hypervisorPath, String hypervisorName,
                           VmBackupInfo backupInfo, ArrayList decisionNodes)
    {
        String uuid = vmCfg.getName();
        String dir = vmCfg.getEncodedDirectory();

        if (cbtStopDetector != null)
        {
            Map itemMeta = new LinkedHashMap();
            itemMeta.put("uuid",            uuid);
            itemMeta.put("vmName",          vmCfg.getDirectory());
            itemMeta.put("vmFolderPhysical", hypervisorName);

            String parent = "";
            String hypervisorFullPath = dir;

            if (rootNodeName != null)
            {
                // The root node is added for each VM. addNodeToCache skips it when the list under
                // "" already contains an equal node.
                BackupFileLocal hypervisor = createNode(spoolDir, rootNodeName);
                hypervisor.setChecksum("");
                hypervisor.setSize(0L);
                hypervisor.setStoredSize(0L);
                hypervisor.setSizeText(Long.toString(0L));
                hypervisor.setExtData("");
                hypervisor.setExtType("HYPERVISOR_NODE");
                hypervisor.setNodeType((byte)2);

                cbtStopDetector.addNode(hypervisor, decisionNodes);
                addNodeToCache(parent, hypervisor);
            }

            // With a root, the folder node is nested under it, for example root "host@dc" and
            // encoded dir "vmdir" give "host@dc/vmdir", cached under "host@dc".
            if (rootNodeName != null)
            {
                parent = rootNodeName;
                hypervisorFullPath = rootNodeName + "/" + hypervisorFullPath;
            }

            BackupFileLocal parentFile = createNode(new File(hypervisorName), hypervisorFullPath);
            parentFile.setChecksum("");
            parentFile.setSize(0L);
            parentFile.setStoredSize(0L);
            parentFile.setSizeText(Long.toString(0L));
            parentFile.setNodeType((byte)2);
            parentFile.setAlias(vmCfg.getDirectory());

            // Extra metadata from VmHostExtras hosts is merged after the uuid, vmName and
            // vmFolderPhysical entries, and keeps the insertion order of the LinkedHashMap.
            if (vmHost instanceof VmHostExtras)
            {
                itemMeta.putAll(((VmHostExtras)vmHost).getExtraMeta());
            }
            parentFile.setExtData(AbstractVmConfig.buildMeta(itemMeta));
            parentFile.setExtType("VMFOLDER_NODE");
            parentFile.setPhysicalPath(vmCfg.toPhysicalPath(hypervisorPath));
            parentFile.setBackupInfo((backupInfo != null) ? backupInfo.toString() : "");

            cbtStopDetector.addNode(parentFile, decisionNodes);
            addNodeToCache(parent, parentFile);
        }
    }

    /**
     * Adds one VMFILE_NODE. A null file means the data is not spooled locally: a temporary
     * placeholder file is created and the node is marked as not existing. The checksum argument is
     * stored as the last-modified text.
     */
    private void addVmFileNode(AbstractVmConfig vmCfg, File file, String schemaPath, long checksum, long fileSize,
                               String xmlPath, String relPath, String vmFolderVirtual, String vmFolderPhysical,
                               ArrayList decisionNodes)
        throws IOException
    {
        if (cbtStopDetector != null)
        {
            boolean shadow = false;
            if (file == null)
            {
                shadow = true;
                file = File.createTempFile("prefix", "dummy");
            }

            Map itemMeta = new LinkedHashMap();
            itemMeta.put("itemFolderPhysical",          xmlPath);
            itemMeta.put("itemFilenameOriginal",        relPath);

            BackupFileLocal fileNode = createNode(file, schemaPath);

            fileNode.setChecksum("");
            fileNode.setLastModified(Long.toString(checksum));
            fileNode.setSize(fileSize);
            fileNode.setStoredSize(fileSize);
            fileNode.setSizeText(Long.toString(fileSize));
            fileNode.setNodeType((byte)2);
            fileNode.setExists(!shadow);
            if (vmFolderPhysical != null)
                fileNode.setSourcePath(vmFolderPhysical);
            fileNode.setExtData(AbstractVmConfig.buildMeta(itemMeta));
            fileNode.setExtType("VMFILE_NODE");
            // The host's separator is appended to the virtual folder when missing before relPath
            // is joined, for example "[ds] vm" becomes "[ds] vm/" + relPath, and the result is
            // mapped to a physical path.
            if (!vmFolderVirtual.endsWith(vmHost.getSeparator(vmCfg)))
            {
                vmFolderVirtual += vmHost.getSeparator(vmCfg);
            }
            fileNode.setPhysicalPath(vmCfg.toPhysicalPath(vmFolderVirtual + relPath));

            cbtStopDetector.addNode(fileNode, decisionNodes);

            // Cached under the parent of the schema path, which matches the folder node's full
            // path from addVmNode.
            addNodeToCache(FileUtil.getParent(schemaPath), fileNode);
        }
    }

    /**
     * Stores a copy of the node so that later changes to the caller's node do not reach the cache.
     * An equal node already listed under the same parent is ignored; otherwise a new list with the
     * node added replaces the old one.
     */
    private void addNodeToCache(String parent, BackupFileLocal node)
    {
        BackupFileLocal nodeCopy = node.copy();
        if (nodeCache.containsKey(parent))
        {
            ArrayList nodes = new ArrayList((Collection)nodeCache.get(parent));
            if (nodes.contains(nodeCopy)) return;
            nodes.add(nodeCopy);
            nodeCache.put(parent, nodes);
        }
        else
        {
            ArrayList nodes = new ArrayList();
            nodes.add(nodeCopy);
            nodeCache.put(parent, nodes);
        }
    }

    /**
     * After the superclass release, clears every snapshot, power-off and CBT claim this session
     * holds and then the session entry, so the other sessions no longer count it as a holder.
     */
    @Override
    protected void releaseSharedState()
    {
        super.releaseSharedState();

        synchronized (backupSetCmd)
        {
            String sessionId = backupSession.getID();
            backupSetCmd.clearSnapshotClaims(sessionId);
            backupSetCmd.clearPowerOffClaims(sessionId);
            backupSetCmd.clearCbtClaims(sessionId);
            backupSetCmd.clearSession(sessionId);
        }
    }

    /**
     * Opens the database file in tempDir only once and publishes it on backupSetCmd, where
     * useSharedDatabase picks it up.
     */
    @Override
    protected void openDatabase()
    {
        if (database == null)
        {
            database = Database.open(new File(tempDir, "BasicManagersqlite.tmp"));
            backupSetCmd.setDatabase(database);
        }
    }

    @Override
    protected void useSharedDatabase()
    {
        database = backupSetCmd.getDatabase();
    }

    @Override
    protected void closeDatabase()
    {
        // Nulling the field after closing lets a later openDatabase open the database again.
        if (database != null)
        {
            database.close();
            database = null;
        }
    }
}
