/*
 * Task callback used when a disk's attached device is removed: starting the item clears
 * owner.deviceAttached and logs the event through the executor, and a failure is logged on the
 * owner with the device name.
 */
package com.ixdaria.backup.cmd;

class DeviceDeleteCallback extends TaskSpec {
	final String localUid;
	final PveRestoreControlQemuDisk owner;

	DeviceDeleteCallback(PveRestoreControlQemuDisk owner, String param, String localUid) {
		super(param);
		this.owner = owner;
		this.localUid = localUid;
	}

	@Override
	public void beginItem(String fullPathName) {
		owner.deviceAttached = false;
		owner.executor.logEvent(owner.control.isIdle(), owner.diskId, taskName);
	}

	@Override
	public void rethrow(Throwable error) {
		owner.logError(localUid, 0, new Exception("Cannot delete device '" + taskName + "'", error));
	}

}
