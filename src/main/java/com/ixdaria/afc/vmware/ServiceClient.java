// Written for this build (in no file): the VMware host kind that VMwareBackupAction prepares before a backup; the v10 name of the flattened 003 client's VCenterAgent.initVddk step (VMwareBackupSource: a vCenter connection opens its VDDK disk session first; other hosts are used as they are).
package com.ixdaria.afc.vmware;

/**
 * A VMware host that reads the virtual disks through a VDDK session of its own (the vCenter
 * hosts), which must be opened before the backup reads them.
 */
public interface ServiceClient
{
	/**
	 * Opens the VDDK session the backup reads the virtual disks through, unless VDDK is disabled;
	 * a repeated call keeps the open session. A failure is thrown undeclared (VddkException).
	 */
	void prepare();
}
