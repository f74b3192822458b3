/*
 * Holds one VM disk's restore details and derives the erase and backup node names from a generated
 * id, the disk index and the volume id. The device path is taken from the QMP block device, and
 * the storage path is read from the secondary config each time it is requested.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

import java.io.IOException;

public class PveBackupQemuDiskInfo extends NamedItem {
	protected final String name;
	protected final String volumeId;
	protected final String storagePath;
	protected final String devicePath;
	protected final String eraseName;
	protected final String backupName;
	protected final long size;
	protected final RestoreQemuDiskConfig primaryStorage;
	protected final RestoreQemuDiskConfig secondaryStorage;

	protected final PveApiStorageDiskFormat format;

	public PveBackupQemuDiskInfo(int index, String volumeName, String volumeId, long size, String devicePath, String generatedUuid, QmpBlockDeviceInfo blockDevice, RestoreQemuDiskConfig vmDiskInfo, RestoreQemuDiskConfig backupDiskInfo, PveApiStorageDiskFormat format) {
		this.name = volumeName;
		this.volumeId = volumeId;

		this.size = size;

		this.primaryStorage = vmDiskInfo;
		this.secondaryStorage = backupDiskInfo;
		this.format = format;

		// The prefix is the generated id shortened by truncateMiddle, and it always ends with an
		// underscore.
		String prefix = PveUtils.truncateMiddle(generatedUuid, 4, 16);
		if (!prefix.endsWith("_"))
			prefix += "_";

		// The suffix starts with the index, so index 3 yields '3' followed by the shortened volume
		// id.
		String fileSuffix = index + PveUtils.truncateMiddle(volumeId, 2, 4);

		// The constructor's devicePath argument is kept as storagePath, while the devicePath field
		// holds the block device path.
		this.storagePath = devicePath;
		this.devicePath = blockDevice.getDevicePath(); //block device

		// The erase and backup names share the prefix and suffix and differ only in the 'e_' or
		// 'b_' marker.
		this.eraseName = prefix + "e_" + fileSuffix;
		this.backupName = prefix + "b_" + fileSuffix;
	}

	@Override
	protected String getName() {
		return "PveBackupQemuDiskInfo";
	}

	public String getVolumeName() {
		return name;
	}

	public String readStoragePath() throws IOException {
		// The value is read from the secondary config on each call; the storagePath field is not
		// used here.
		return secondaryStorage.getDiskInfo().getStoragePath();
	}

	public String getDevicePath() {
		return devicePath;
	}

	public String getEraseName() {
		return eraseName;
	}

	public PveApiStorageDiskFormat getFormat() {
		return format;
	}

	public String getBackupName() {
		return backupName;
	}

	public long getSize() {
		return size;
	}

}
