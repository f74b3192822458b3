/*
 * Extends the node contract with a VM disk kind and flags marking data, encrypted and system
 * disks.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.afc.pve.PveConstant.VmDiskNodeType;

public interface PveVmDiskNode extends PveNode
{
    @Override
    public NodeType getNodeType();

    public VmDiskNodeType getVmDiskNodeType();

    public boolean isDataDisk();

    public boolean isEncrypted();

    public boolean isSystem();
}
