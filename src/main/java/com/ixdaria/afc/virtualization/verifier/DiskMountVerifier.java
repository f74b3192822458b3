package com.ixdaria.afc.virtualization.verifier;

import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.NamedItem2;

/**
 * Checks a backed-up virtual disk of a VM by mounting it at a mount point. A subclass mounts a
 * disk image (mountDisk gives the handle) and releases the handle again (unmountDisk).
 */
public abstract class DiskMountVerifier
{
	protected String vmName;
	protected String diskPath;
	protected String mountPoint;
	protected GeneralEvent logger;

	public DiskMountVerifier(String vmName, String diskPath, String mountPoint, GeneralEvent logger)
	{
		this.vmName = vmName;
		this.diskPath = diskPath;
		this.mountPoint = mountPoint;
		this.logger = logger;
	}

	protected abstract long mountDisk(NamedItem2 vhd);

	protected abstract void unmountDisk(long handle);
}
