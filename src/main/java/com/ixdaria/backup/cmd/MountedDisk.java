/*
 * Result of mounting a restore disk: it keeps the host device path and the disk size, and only the
 * path is exposed.
 */
package com.ixdaria.backup.cmd;

public class MountedDisk {
	private final String devicePath;
	@SuppressWarnings("unused")
	private final long diskSize;

	MountedDisk(String devicePath, long diskSize) {
		this.devicePath = devicePath;
		this.diskSize = diskSize;
	}

	public String getDevicePath() {
		return devicePath;
	}

}
