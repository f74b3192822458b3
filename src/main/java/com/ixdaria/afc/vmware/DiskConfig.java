package com.ixdaria.afc.vmware;

import com.ixdaria.cbs.NamedItem2;

/**
 * A VMware virtual disk as the disk verifier takes it: the VM, the datastore, the disk file name
 * (the name VddkMountVerifier opens through VDDK), the disk's path on the host and its disk mode.
 * VMwareVddkDataInputStream fills in only the file name.
 */
public class DiskConfig implements NamedItem2
{
	private final String vmName;
	private final String datastore;
	private final String fileName;
	private final String diskPath;
	private final String diskMode;

	public DiskConfig(String vmName, String datastore, String fileName, String diskPath, String diskMode)
	{
		this.vmName = vmName;
		this.datastore = datastore;
		this.fileName = fileName;
		this.diskPath = diskPath;
		this.diskMode = diskMode;
	}

	/** The disk file name: what the verifier mounts. */
	@Override
	public String getName()
	{
		return fileName;
	}

	@Override
	public String toString()
	{
		return "DiskConfig[vm=" + vmName + ", datastore=" + datastore + ", file=" + fileName + ", path=" + diskPath + ", mode=" + diskMode + "]";
	}
}
