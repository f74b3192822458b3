package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.bset.opendirect.virtualnode.IVirtualVmNode;

/**
 * Told of changes of a virtual VM node it was added to (IVirtualVmNode.addListener), as the
 * file-system nodes tell theirs (listener.nodeChanged(this)): the node's state, status or children
 * changed.
 */
public interface VmNodeListener
{
	void nodeChanged(IVirtualVmNode node);
}
