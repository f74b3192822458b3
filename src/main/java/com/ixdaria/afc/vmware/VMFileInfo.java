// Written for this build: the resolved disk file ConfigEntry.resolveFileInfo returns (the joined flattened AbstractVm; the flattened copy names it DiskRef); in no file. Members from that caller only.
package com.ixdaria.afc.vmware;

/**
 * A disk file of a VM with both of its paths: as this machine names it and as the host (the
 * datastore) names it, the file it was found from, and its key (the VM's UUID + "/" + the disk
 * name without its snapshot suffix).
 */
public class VMFileInfo
{
	protected final String fileName;
	protected final String localPath;
	protected final String remotePath;
	protected final String sourcePath;
	protected final String key;

	public VMFileInfo(String fileName, String localPath, String remotePath, String sourcePath, String key)
	{
		this.fileName = fileName;
		this.localPath = localPath;
		this.remotePath = remotePath;
		this.sourcePath = sourcePath;
		this.key = key;
	}

	/** The disk file's name (VddkVirtualMachine's skip/include rules test its extension). */
	public String getFileName()
	{
		return fileName;
	}
}
