package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.QemuNode;

/**
 * Optional hook applied when listing the VMs under the root.
 */
public interface NodeFilter
{
   /** @return true to leave the given VM node out of the tree; false keeps it. */
   boolean excludes(QemuNode pNode);
}
