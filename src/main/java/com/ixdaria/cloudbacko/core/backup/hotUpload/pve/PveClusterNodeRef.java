/*
 * Node reference for a VM node that also carries the QemuVm used to build its configuration and to
 * set VM locks.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload.pve;

import com.ixdaria.afc.pve.api.QemuVm;
import com.ixdaria.backup.cmd.PveNodeEntry;

class PveClusterNodeRef extends PveNodeRef
{
	final QemuVm cluster;

	PveClusterNodeRef(PveNodeEntry backupPoint, String path, QemuVm cluster)
	{
		super(backupPoint, path);
		this.cluster = cluster;
	}
}
