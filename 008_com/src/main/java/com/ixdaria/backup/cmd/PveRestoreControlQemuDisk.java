/*
 * Controls the restore of one VM disk through QEMU. The global begin loads diskInfo and adds an
 * NBD export under the erase name. The local begin attaches the backup as a block node and a
 * device, waits for that device to appear on a PCI bus, and resolves the host block device path.
 * onEnd, and any failure in the local begin, remove whatever the blockDeviceAttached and
 * deviceAttached flags record as added. getMountedDisk works only after a successful local begin.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveSysDevBlockInfo;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.ToolVersion;

import java.io.IOException;
import java.util.List;

public class PveRestoreControlQemuDisk extends ScopeController
{
	/**
	 * Source of QMP sessions; each nextEntry call here is matched by stop in a finally block.
	 */
	final PveTaskExecutor<QmpRestoreManager> executor;

	final PveQemuRestoreControl control;
	final String diskId;
	PveBackupQemuDiskInfo diskInfo = null;

	/**
	 * These flags are set by this class and its task callbacks, and cleanUpDevices reads them to
	 * decide what to remove.
	 */
	boolean blockDeviceAttached = false;
	boolean deviceAttached = false;

	private String mountedDevice = null;

	public PveRestoreControlQemuDisk(ControlManagerBase manager, int maxRetry, PveTaskExecutor<QmpRestoreManager> executor, PveQemuRestoreControl parent, String diskId) {
		super(manager, 1, maxRetry, new ScopeHandle(parent, diskId), 131072L, 524288L);

		this.executor = executor;
		this.control = parent;
		this.diskId = diskId;

		if (isTraceEnabled())
			log("-", 0, "NewInstance");
	}

	@Override
	protected String getName() {
		return "PveRestoreControlQemuDisk";
	}

	@Override
	public String getText() {
		return diskId;
	}

	@Override
	protected void onBegin(String localUid) throws Throwable {
		if (isTraceEnabled())
			log(localUid, 0, "doLocalBegin");

		// diskInfo is set by onGlobalBegin, so the local begin refuses to run before it.
		if (diskInfo == null)
			throw new Exception("Cannot find disk info for '" + diskId + "'");

		if (monitor.isCancelled())
			throw new InterruptedException();

		QmpRestoreManager manager = executor.nextEntry();
		try {
			// Two TaskSpecs named after the backup node run before the node is added.
			PveTaskRunner.runTasks(manager,
					new TaskSpec(diskInfo.getBackupName()),
					new TaskSpec(diskInfo.getBackupName()),
					new FlagPair(true, isTraceEnabled()));

			manager.addBlockNode(
					diskInfo.getBackupName(),
					diskInfo.readStoragePath(),
					diskInfo.getVolumeName(),
					diskInfo.getFormat(),
					new FlagPair());
			// The flag is set right after addBlockNode succeeds, so a later failure removes the
			// node again.
			blockDeviceAttached = true;

			CopyDiskTask copier = new CopyDiskTask(this, manager);
			// The copy runs under the parent control's lock, and on success CopyDiskTask sets
			// deviceAttached.
			control.runLocked(copier);

			Sleeper sleeper = new Sleeper();

			QmpPciBusInfo pciInfo = null;
			// Both discovery loops share this limit: at most 11 queries with 10 sleeps of 100 ms
			// between them before giving up.
			final int maxRetry = 10;
			//10 * 100 ms = 1 s wait for discovery
			int index = 0;
			while (true) {
				List<QmpPciBusInfo> all = manager.queryPciBuses(new FlagPair());

				// Every bus is searched for the device whose qdev id equals the backup name, and
				// the first match wins.
				for (QmpPciBusInfo item : all) {
					QmpPciBusInfo found = item.findByQdevId(diskInfo.getBackupName());
					if (found != null) {
						pciInfo = found;
						break;
					}
				}

				if (pciInfo != null)
					break; //found one, leave this loop

				String status = null;
				// The buses are joined with commas only for the retry log.
				for (QmpPciBusInfo bus : all) {
					if (status != null)
						status += ", " + bus.toString();
					else
						status = bus.toString();
				}

				if (index < maxRetry) {
					sleeper.sleep(100L); //sleep for a while before try again
					log(localUid, 0, "(retry-" + index + ") pci info: " + status);
				} else {
					//give up and throw exception
					log(localUid, 0, "pci info: " + status);

					throw new Exception("Cannot find pci info for '" + diskInfo.getBackupName() + "'");
				}

				++index;
			}

			PveSysDevBlockInfo pveInfo;
			int loopCount = 0;
			while (true) {
				// The PCI bus and slot are packed into a ToolVersion and retried while prepare
				// returns null.
				ToolVersion version = new ToolVersion(pciInfo.getBus(), pciInfo.getSlot());
				pveInfo = executor.prepare(version);
				if (pveInfo != null)
					break;

				if (loopCount < maxRetry) {
					sleeper.sleep(100L);
					log(localUid, 0, "(retry-" + loopCount + ") Cannot find device block info for bus '" + pciInfo.getBus() + "' with slot '" + pciInfo.getSlot() + "'");
					++loopCount;
				} else {
					throw new Exception("Cannot find device block info for bus '" + pciInfo.getBus() + " with slot '" + pciInfo.getSlot() + "''");
				}
			}

			log(localUid, 0, "Mount info '" + diskInfo.getBackupName() + "' : " + pveInfo.toString() + " (" + diskInfo.getSize() + ")");
			// mountedDevice is set only here, at the end of a successful begin, and getMountedDisk
			// depends on that.
			mountedDevice = pveInfo.getDevicePath();

		} catch (Throwable error) {
			// Cleanup errors are logged and not thrown, so the original failure is the one
			// rethrown.
			try {
				cleanUpDevices(localUid);
			} catch (Throwable ignore) {
				logError(localUid, 0, new Exception("Cannot do clean after local begin fault", ignore));
			}
			throw error;

		} finally {
			executor.stop();
		}
	}

	/**
	 * Creates a delete callback only for each part the flags mark as attached, and opens a session
	 * only if at least one exists. The device is passed first and the block node second, with null
	 * in place of any part that is not attached.
	 */
	private void cleanUpDevices(String localUid) throws Throwable {
		DeviceDeleteCallback device = null;
		BlockDeviceDeleteCallback blockDevice = null;
		if (diskInfo != null && deviceAttached)
			device = new DeviceDeleteCallback(this, diskInfo.getBackupName(), localUid);

		if (diskInfo != null && blockDeviceAttached)
			blockDevice = new BlockDeviceDeleteCallback(this, diskInfo.getBackupName(), localUid);

		if (device != null || blockDevice != null) {
			QmpClient manager = executor.nextEntry();
			try {
				PveTaskRunner.runTasks(manager, device, blockDevice, new FlagPair());

			} finally {
				executor.stop();
			}
		}
	}

	@Override
	protected void onEnd(String localUid) throws Throwable {
		if (isTraceEnabled())
			log(localUid, 0, "doLocalEnd");

		cleanUpDevices(localUid);
	}

	@Override
	protected void onGlobalBegin(String localUid) throws Exception {
		if (isTraceEnabled())
			log(localUid, 0, "doGlobalBegin");

		if (monitor.isCancelled())
			throw new InterruptedException();

		// diskInfo comes from the parent control and is the field onBegin checks.
		diskInfo = control.getDiskInfo(diskId);

		// The block device path is exported over NBD under the erase name.
		control.getApiMap().addNbdExport(diskInfo.getDevicePath(), diskInfo.getEraseName(), new FlagPair());

	}

	@Override
	protected void onGlobalEnd(String localUid) {
		if (isTraceEnabled())
			log(localUid, 0, "doGlobalEnd");
	}

	public void reportError(Throwable error) {
		control.setError(error);
	}

	public MountedDisk getMountedDisk() throws IOException {
		if (diskInfo == null)
			throw new IOException("No disk info for '" + diskId + "'");
		if (mountedDevice == null)
			throw new IOException("No mounted device info for '" + diskId + "'");

		return new MountedDisk(mountedDevice, diskInfo.getSize());
	}

}
