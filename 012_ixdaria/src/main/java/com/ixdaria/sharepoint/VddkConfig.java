/*
 * Wraps a virtual machine for VDDK-based backup: it checks whether the VM, its host license and
 * its disks allow VDDK use, turns changed block tracking (CBT) on or off through a reconfigure
 * task, and tracks the snapshot that a backup reads from. The check methods throw VddkException on
 * the first unmet condition rather than returning false, so callers treat a normal return as a
 * pass. The chosen snapshot is kept in one field set by setSnapshotRef and read by getSnapshotRef
 * and getSnapshot, while getCurrentSnapshotRef reads the VM's live snapshot tree instead.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vmware.vddk.VddkManager;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConfigSpec;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.VirtualMachineSnapshot;
import com.vmware.vim25.mo.util.MorUtil;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * VM configuration for VDDK backup.
 */
public class VddkConfig extends VmConfig
{
    private static final ConfigType VDDK_CONFIG_TYPE = ConfigType.VirtualMachineVddk;

    /**
     * Null until setSnapshotRef is called; getSnapshot returns null while it is unset.
     */
    private ManagedObjectReference snapshotRef = null;

    /**
     * Construct a VDDK config for the given VM.
     */
    protected VddkConfig(ServiceContext context, VirtualMachine vm, BackupSource source)
    {
        super(context, vm, source);
    }

    /**
     * Create a VDDK config for the given VM, or null if the context or VM is null.
     */
    public static VddkConfig create(ServiceContext context, VirtualMachine vm, BackupSource source)
    {
        // The source is not checked, so a null source is passed on to VmConfig.
        return context == null || vm == null ? null : new VddkConfig(context, vm, source);
    }

    @Override
    protected String getTypeName() { return "VmVddkConfig"; }

    @Override
    public ConfigType getType() { return VDDK_CONFIG_TYPE; }

    @Override
    public String getKind() { return FileCategory.VddkVm.toString(); }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        else if (!(obj instanceof VddkConfig))
        {
            return false;
        }
        else
        {
            // Equal only to other VddkConfig objects whose getIdentity() values are == equal; a
            // plain VmConfig with the same identity never matches.
            VmConfig that = (VddkConfig)obj;
            return this.getIdentity() == that.getIdentity();
        }
    }
    
    public VmwareUtil getVmwareUtil() { return context.getClient().getVmwareUtil(); }

    @Override
    protected boolean isExcluded(FileEntry2 entry) { return isSnapshotFile(entry.getPath()) || super.isExcluded(entry); }

    @Override
    protected boolean isDiskExcluded(FileEntry2 entry) { return entry.getPath().endsWith(".vmsd") || super.isDiskExcluded(entry); }

    /**
     * Checks run in a fixed order and the first failure throws: connection, host license, readable
     * config, not a template, CBT supported; only then is the enabled flag read. A true result
     * means usable with CBT on, false means usable with CBT off, which setChangeTracking can
     * change. SneakyThrows lets the checked VddkException escape without a throws clause.
     */
    @SneakyThrows
    protected static boolean checkVddkUsable(StorageClient client, VirtualMachine vm)
    {
        client.ensureConnected();

        // The license is checked on the host the VM currently runs on, taken from its runtime
        // info.
        HostSystem host = getHostSystem(client.getServiceInstance().getServerConnection(), vm.getRuntime().getHost());
        if (!client.isVddkLicensed(host))
        {
            throw new VddkException("Server license is not support to use VDDK");
        }

        VirtualMachineConfigInfo vmConfig = vm.getConfig();
        if (vmConfig == null)
        {
            throw new VddkException("VM is not in a valid connection status");
        }

        if (vmConfig.isTemplate())
        {
            throw new VddkException("VM template is not support to use VDDK");
        }

        // isVmConnected returns the changeTrackingSupported capability and throws when that
        // capability is unknown.
        if (!isVmConnected(vm))
        {
            throw new VddkException("Changed block tracking is not supported for the virtual disks");
        }

        return isChangeTrackingEnabled(vm);
    }

    public boolean isVddkSupported()
    {
        // Failures surface as exceptions from checkVddkUsable, so false here only means every
        // check passed and CBT is off.
        return checkVddkUsable(context.getClient(), this.vm);
    }

    /**
     * Checks the VDDK library settings first, then the VM connection, then disk types. Disk flags
     * are updated before hasRawDisks and hasIndependentDisks are asked. A suspended VM is rejected
     * only when it also has independent disks.
     */
    @SneakyThrows
    public void checkVddkState()
    {
        VddkManager.checkAvailable(context.getClient().getVddkSettings());

        if (!isConnected())
        {
            throw new VddkException("VM is not in a valid connection status");
        }

        updateDiskFlags();
        if (hasRawDisks())
        {
            throw new VddkException("VM raw disk is not support to use VDDK");
        }

        if (isSuspended() && hasIndependentDisks())
        {
            throw new VddkException("Suspended VM with independent disks is not support to use VDDK");
        }
    }

    /**
     * Always false for this config type.
     */
    public boolean supportsIncremental() { return false; }

    /**
     * Every exception inside the try, including the template and suspended checks, is rewrapped as
     * a VddkException with the CBT message and the original as its cause.
     */
    @SneakyThrows
    public boolean setChangeTracking(boolean enabled)
    {
        try
        {
            // check VM state
            if (isTemplate())
            {
                throw new VddkException("VM template is not support to use VDDK");
            }

            if (isSuspended())
            {
                throw new VddkException("VM is suspended");
            }

            VirtualMachineConfigSpec spec = new VirtualMachineConfigSpec();
            String ver = vm.getConfig().getChangeVersion();

            // The spec carries the change version just read, so vSphere applies the reconfigure
            // only if the VM config is still at that version.
            spec.setChangeVersion(ver);
            spec.setChangeTrackingEnabled(Boolean.valueOf(enabled));

            Task task = vm.reconfigVM_Task(spec);
            // Blocks until the reconfigure task ends, so the flag read next reflects its outcome.
            context.waitForTask(task);

            // Returns the server's current flag, not the requested value.
            return isChangeTrackingEnabled(vm);
        }
        catch (Exception e)
        {
            throw new VddkException("Fail to enable Changed Block Tracking (CBT) option", e);
        }
    }

    @SneakyThrows
    private static boolean isVmConnected(VirtualMachine vm)
    {
        if (vm == null)
        {
            throw new ConfigRuntimeException("vm is NULL");
        }

        // Reads the changeTrackingSupported capability; a null value throws instead of counting as
        // unsupported.
        Boolean connected = vm.getCapability().getChangeTrackingSupported();
        if (connected != null)
        {
            return connected.booleanValue();
        }
        else
        {
            throw new VddkException("Changed block tracking is not supported for the virtual disks");
        }
    }

    @SneakyThrows
    private static boolean isChangeTrackingEnabled(VirtualMachine vm)
    {
        if (vm == null)
        {
            throw new ConfigRuntimeException("vm is NULL");
        }

        // A null flag throws instead of counting as disabled.
        Boolean enabled = vm.getConfig().getChangeTrackingEnabled();
        if (enabled != null)
        {
            return enabled.booleanValue();
        }
        else
        {
            throw new VddkException("Unknown changed block tracking option status");
        }
    }
    
    public void setSnapshotRef(ManagedObjectReference snapshot)
    {
        this.snapshotRef = snapshot;
    }
    
    public ManagedObjectReference getSnapshotRef()
    {
        return this.snapshotRef;
    }

    public VirtualMachineSnapshot getSnapshot()
    {
        return toSnapshot(this.snapshotRef);
    }

    public ManagedObjectReference getCurrentSnapshotRef()
    {
        // Null is returned when there is no VM, no snapshot info or no current snapshot.
        if (vm == null)
        {
            return null;
        }

        VirtualMachineSnapshotInfo snInfo = vm.getSnapshot();
        if (snInfo == null)
        {
            return null;
        }

        VirtualMachineSnapshotTree[] snapshots = snInfo.getRootSnapshotList();
        ManagedObjectReference snapshot = snInfo.getCurrentSnapshot();
        if (snapshot == null)
        {
            return null;
        }

        // The current snapshot's id value is searched for across the whole tree; an id not found
        // there also yields null.
        VirtualMachineSnapshotTree tree = this.findSnapshotTree(snapshots, snapshot.getVal());

        return tree != null ? tree.getSnapshot() : null;
    }
    
    /**
     * Depth-first pre-order: a node is tested before its children, and its whole subtree before
     * its next sibling. Null trees and null or empty ids return null, which also ends recursion
     * where a child list is null.
     */
    private VirtualMachineSnapshotTree findSnapshotTree(VirtualMachineSnapshotTree[] trees, String snapshotId)
    {
        if (trees == null || snapshotId == null || "".equals(snapshotId)) return null;
        
        for (VirtualMachineSnapshotTree tree : trees)
        {
            if (snapshotId.equals(tree.getSnapshot().getVal()))
            {
                return tree;
            }
            
            VirtualMachineSnapshotTree childTree = this.findSnapshotTree(tree.getChildSnapshotList(), snapshotId);
            if (childTree != null)
            {
                return childTree;
            }
        }
        
        return null;
    }

    private VirtualMachineSnapshot toSnapshot(ManagedObjectReference snapshotRef)
    {
        // Binds the reference to the current server connection as a VirtualMachineSnapshot managed
        // object.
        return snapshotRef == null ? null : (VirtualMachineSnapshot) MorUtil.createExactManagedObject(context.getServiceInstance().getServerConnection(), snapshotRef);
    }

    public boolean isNoChangeError(Exception e)
    {
        // The message is matched as a case-insensitive substring; a match counts only when the VM
        // is suspended, and a null exception or null message gives false.
        if (e != null)
        {
            String[] noChangeMsg = {"the state of the virtual machine has not changed since the last snapshot operation"};
            if (e.getMessage() != null && noChangeMsg != null)
            {
                for (String msg : noChangeMsg)
                {
                    if (e.getMessage().toUpperCase().contains(msg.toUpperCase()))
                    {
                        return this.isSuspended();
                    }
                }
            }
        }

        return false;
    }
}

// end of VddkConfig.java
