/*
 * Base for a backup disk that is run directly from the backup, with subclasses supplying
 * random-access storage for the backup file. When the config asks for a snapshot,
 * createSnapshotDisk publishes the raw backup as a file in an NFS tree, creates a qcow2 overlay
 * backed by it over SSH, and records the new volume name. isPrepared and getRunDirectName reflect
 * that step, and the mount point is set separately.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.RandomAccessSource;
import com.ixdaria.afc.pve.api.constant.PveApiDiskInterface;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDirectory;

import java.io.IOException;

public abstract class RunDirectDisk {
	protected final String diskName;
	protected final BackupFile backupFile;

	protected RandomAccessSource storage = null;

	protected boolean prepared = false;

	protected String runDirectName = null;
	protected String mountPoint = null;

	public RunDirectDisk(String diskName, BackupFile backupFile) {
		this.diskName = diskName;
		this.backupFile = backupFile;
	}

	public String getDiskName() {
		return diskName;
	}

	public long getFileId() {
		return backupFile.getFileID();
	}

	public String getIndexKey() {
		return backupFile.getIndexKey();
	}

	public long getOriginalSize() {
		return backupFile.getOriginalFileSize();
	}

	protected abstract RandomAccessSource createStorage(BackupFile backupFile);

	public void createSnapshotDisk(ControlManagerBase manager, SshManager ssherx, RunDirectStorageInfo storageInfo, RestoreQemuDiskConfig config, int vmId, int nonce) throws IOException {
		// Without a required snapshot nothing is created, and prepared stays false.
		if (!config.isSnapshotRequired())
			return;

		String name = config.getVolumeName(vmId, nonce);

		// The split path lists folder parts first and the file name last: parts [a, b, f] walk
		// folders a and b and make absoluteName root/a/b/f.
		String[] pair = storageInfo.mountedStorage.splitPath(vmId, name, PveApiStorageDiskFormat.raw);
		String absoluteName = storageInfo.mountedStorage.getRoot();

		NfsDirectory nfsFolder = storageInfo.nfsRoot;

		for (int i = 0; i < pair.length - 1; ++i) {
			nfsFolder = storageInfo.getDir(pair[i], nfsFolder);
			absoluteName += "/" + pair[i];
		}
		// The raw file is created in the innermost folder from the subclass storage, using the
		// backup's last-modified time.
		storageInfo.createFile(pair[pair.length - 1], nfsFolder, createStorage(backupFile), backupFile.getLongLastModified());
		absoluteName += "/" + pair[pair.length - 1];

		//create a copy on write disk
		pair = storageInfo.dirStorage.splitPath(vmId, name, PveApiStorageDiskFormat.qcow2);
		String qcowFolder = storageInfo.dirStorage.getRoot();

		for (int i = 0; i < pair.length - 1; ++i)
			qcowFolder += "/" + pair[i];

		String qcowDisk = qcowFolder + "/" + pair[pair.length - 1];

		// mkdir -p creates the overlay folder first; qemu-img then creates a qcow2 file with the
		// raw file as its backing file, so changes go to the overlay.
		String qemuCreate = "mkdir -p \"" + qcowFolder + "\"; ";
		qemuCreate += "qemu-img create -F raw -b \"" + absoluteName + "\" -f qcow2 \"" + qcowDisk + "\"";

		String result = ssherx.exec(qemuCreate);
		// manager may be null, in which case no events are reported.
		if (manager != null)
			manager.onEvent(this, "PveRestoreFile", 0, "(Create snapshot '" + absoluteName + "') " + result);

		// prepared is set once the SSH command returns, and its output is only reported.
		prepared = true;

		runDirectName = name;
		if (manager != null)
			manager.onEvent(this, "PveRestoreFile", 0, "(Renamed disk '" + config.getRawName() + "' to '" + runDirectName + "' for RunDirect");
	}

	public String getRunDirectName() {
		return runDirectName;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public boolean isEfiDisk() {
		// The check ignores case in diskName and matches names that begin with the efidisk
		// interface name.
		return diskName.toLowerCase().startsWith(PveApiDiskInterface.efidisk.name());
	}

	public String getMountPoint() {
		return mountPoint;
	}

	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}

}
