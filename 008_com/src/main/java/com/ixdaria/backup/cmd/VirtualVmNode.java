/*
 * Container node for one VM's virtual disks in the mounted OpenDirect file system. Disk nodes are
 * fetched from the virtual-disk manager on the first getChildNodes call and cached in disks.
 * runMountedSession later cancels and closes the cached disks. File copies are forwarded to the
 * restorer, so they run under the owner's diskLock.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectVMwareRestoreManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.manager.OpenDirectVirtualDiskRestoreManager;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk.VDiskNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmContainer;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;
import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode.NodeType;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * <code>VirtualVmNode</code> holds the virtual disks of a VM.
 *
 */
class VirtualVmNode
        implements IVirtualVmContainer
{

    private final OpenDirectVirtualDiskRestoreManager manager;

    private final OpenDirectFileRestorer fileHandler;

    private final String vmName;

    private final String vmId;

    /**
     * Null until the first getChildNodes call. It is volatile so that a list set by one thread is
     * seen by another, such as the teardown in runMountedSession.
     */
    volatile List<VDiskNode> disks = null;

    VirtualVmNode( OpenDirectVirtualDiskRestoreManager manager, OpenDirectFileRestorer handler,
                   String name, String id )
    {
        this.manager = manager;
        this.fileHandler = handler;
        this.vmName = name;
        this.vmId = id;
    }

    @Override
    public String getVmName()
    {
        // A null name, for example when no selected source was a VM, is shown as ROOT.
        return vmName != null ? vmName : "ROOT";
    }

    @Override
    public String getDisplayName()
    {
        return getVmName();
    }

    @Override
    public NodeType getNodeType()
    {
        // Any manager that is not an OpenDirectVMwareRestoreManager is reported as HYPERV_VM.
        return manager instanceof OpenDirectVMwareRestoreManager ? NodeType.VMWARE_VM : NodeType.HYPERV_VM;
    }

    @Override
    public Collection<IVirtualVmNode> getChildNodes()
    {
        // The manager is asked only while disks is null. A null result is replaced by an empty
        // list, so later calls skip the manager. Each call returns a new copy, so callers cannot
        // change the cached list.
        if (disks == null)
        {
            disks = manager.getVDiskNodes(vmId);
        }
        if (disks == null)
        {
            disks = new LinkedList<VDiskNode>();
        }
        return new LinkedList<IVirtualVmNode>(disks);
    }

    @Override
    public ActionLogger getRestoreFileHandler()
    {
        return fileHandler;
    }

    @Override
    public void copyFile( VirtualFileCopyTask file )
    {
        fileHandler.copyVirtualFile(file);
    }
}
