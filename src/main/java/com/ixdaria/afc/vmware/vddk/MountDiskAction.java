/*
 * Mounts a disk path through the native library on an existing handle and yields the mount manager
 * handle through VddkLongAction.getResult().
 */
package com.ixdaria.afc.vmware.vddk;

public class MountDiskAction extends VddkLongAction
{
	private VddkLibNative lib;
	private long handle;
	private String diskPath;
	private boolean readOnly;

	protected MountDiskAction(VddkLibNative lib, long handle, String diskPath, boolean readOnly)
	{
		super();
		this.lib = lib;
		this.handle = handle;
		this.diskPath = diskPath;
		this.readOnly = readOnly;
	}

	@Override
	protected long createHandle()
	{
		return lib.createVddkDiskMountManager(handle, diskPath, readOnly);
	}

	@Override
	protected void log(String message, boolean debug)
	{
		lib.log(message);
	}

	@Override
	protected String getDescription()
	{
		// The disk path is part of the description, so log lines about this action name the disk.
		return "MountDisk - " + diskPath;
	}
}
