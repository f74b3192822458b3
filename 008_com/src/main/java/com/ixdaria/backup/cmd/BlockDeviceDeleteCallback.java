/*
 * Task callback used when a disk's block node is removed: starting the item clears the owner's
 * blockDeviceAttached flag, and a failure is logged on the owner with the node name instead of
 * being thrown.
 */
package com.ixdaria.backup.cmd;

class BlockDeviceDeleteCallback extends TaskSpec {
	final String localUid;
	final PveRestoreControlQemuDisk owner;

	BlockDeviceDeleteCallback(PveRestoreControlQemuDisk owner, String param, String localUid) {
		super(param);
		this.owner = owner;
		this.localUid = localUid;
	}

	@Override
	public void beginItem(String param) {
		owner.blockDeviceAttached = false;
	}

	@Override
	public void rethrow(Throwable error) {
		owner.logError(localUid, 0, new Exception("Cannot delete block device '" + taskName + "'", error));
	}

}
