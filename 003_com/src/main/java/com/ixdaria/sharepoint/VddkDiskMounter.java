/*
 * Mounts backup disk files through a VDDK client and registers each mountable volume as a
 * partition with the VirtualDiskVerifier base class. mountDisk opens the disk, connecting first
 * when a VM reference was given, mounts its volumes one by one and checks the task for
 * cancellation between them; unmountDisk unmounts every recorded volume and closes the handle.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vmware.vddk.VddkClient;
import com.ixdaria.afc.vmware.vddk.VddkDefaults;

import java.sql.SQLException;
import java.util.Iterator;
import com.ixdaria.afc.bfs.BackupFile;

public class VddkDiskMounter extends VirtualDiskVerifier {
	private VddkClient vddk = null;
	private MountAbortChecker abortCheck = null;

	private String mountRef = null;

	public VddkDiskMounter(VddkClient vddk, String remoteMobRef, String serverName, String username, String password, Logger3 task) {
		super(serverName, username, password, task);

		// With maxLevel 2, VDDK messages of level 2 and below reach the task log.
		this.abortCheck = new MountAbortChecker(this, task, 2);

		this.vddk = vddk;
		this.mountRef = toMountRef(remoteMobRef);
	}

	@Override
	protected long mountDisk(BackupFile parent) throws VmException, InterruptedException, SQLException {
		String abspathStr = parent.getFullPath();

		// files without a supported disk suffix are not mounted
		if (!isSkipFile(abspathStr)) {
			return -1;
		}

		// Without a mount reference the connection argument is 0 instead of a connect handle; a
		// returned handle of 0 means the open failed.
		long resource = this.vddk.openDisk(VddkDefaults.transport, VddkDefaults.openFlags, this.mountRef == null ? 0 : this.vddk.connect(this.mountRef), abspathStr, true);

		if (resource == 0) {
			throw new VmException("Failed to mount disk");
		}

		// mounted turns true only after the loop, so any exception or cancellation below makes the
		// finally block unmount and close the disk.
		boolean mounted = false;
		try {
		if (this.abortCheck.isMounted()) {
			throw new VmException("Failed to mount disk");
		}

		int partCount = this.vddk.getVolumeCount(resource);
		if (partCount <= 0) {
			throw new VmException("No valid partition");
		}

		for (int u = 0; u < partCount; u++) {
			if (this.abortCheck.isCancelled()) {
				throw new InterruptedException();
			}

			// a volume that fails to mount is logged and skipped
			try {
				if (!this.vddk.mountVolume(resource, u, true)) {
					throw new VmException("Fail to mount volume=" + String.valueOf(u));
				}
			}
			catch (Throwable ex) {
				// The failed volume is not added as a partition.
				this.log.warn(ex.getMessage());
				continue;
			}

			this.addPartition( this.vddk.getVolumeName(resource, u), -1, u, -1, -1 );

		}

		mounted = true;
		return resource;
		}
		finally {
			if (!mounted)
				unmountDisk(resource);
		}
	}

	@Override
	protected void unmountDisk(long resource) {

		Iterator iter = this.disks.iterator();
		while (iter.hasNext()) {
			MountedDisk disk = (MountedDisk)iter.next();
			this.vddk.unmountVolume(resource, disk.getVolume(), true);
		}

		// clean up this VDDK access and close it!
		this.vddk.closeDisk(resource);
	}

	/**
	 * True when the lower-cased name ends with any lower-cased suffix from
	 * VddkClient.getDiskSuffixes, so matching ignores letter case; a null suffix list gives false.
	 */
	private static boolean isSkipFile(String fileName) {
		fileName = fileName.toLowerCase();
		String[] suffixList = VddkClient.getDiskSuffixes();

		if (suffixList != null) {
			for (String s: suffixList) {
				if (fileName.endsWith(s.toLowerCase())) {
					return true;
				}
			}
		}

		return false;
	}

	private static String toMountRef(String s) {
		if (s == null)
			return null;
		// For example "vm-42" becomes "moref=vm-42" when SystemInfo.useMoref is set, else
		// "moid=vm-42".
		return SystemInfo.useMoref ? "moref=" + s : "moid=" + s;
	}
}
