/*
 * Contract for a virtual machine tree node: its name, node type, child nodes (which may throw), an
 * ActionLogger for details, and VmNodeListener registration.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode;

import com.ixdaria.backup.cmd.ActionLogger;
import com.ixdaria.backup.cmd.VmNodeListener;

import java.util.Collection;

public abstract interface IVirtualVmNode extends VirtualNode
{
	public abstract String getName();

    public abstract IVirtualVmNode$NodeType getNodeType();
	
	public abstract Collection<IVirtualVmNode> getChildren() throws Exception;
	
	public abstract ActionLogger getInfo();

	public abstract void addListener(VmNodeListener listener);
}
