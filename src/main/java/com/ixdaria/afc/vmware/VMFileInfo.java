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

	/** The file's path: as this machine names it, else as the host names it. */
	public String getPath()
	{
		return localPath != null && localPath.length() > 0 ? localPath : remotePath;
	}

	/** The file's path as the host (the datastore) names it, e.g. "[ds] vm1/vm1.vmdk". */
	public String getFilePath()
	{
		return remotePath != null && remotePath.length() > 0 ? remotePath : localPath;
	}

	/**
	 * The VM's name: the folder holding the file (a VM's files sit in the folder named after it).
	 * No file gives the rule; the plainest reading.
	 */
	public String getVmName()
	{
		String p = getFilePath();
		if (p == null)
			return "";
		p = p.replace('\\', '/');
		int end = p.lastIndexOf('/');
		if (end < 0)
			return "";
		int start = Math.max(p.lastIndexOf('/', end - 1), p.lastIndexOf(']', end - 1));
		return p.substring(start + 1, end).trim();
	}
}
