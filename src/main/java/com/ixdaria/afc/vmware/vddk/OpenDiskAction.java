/*
 * Opens a disk on the handle of an already connected VM and yields the disk manager handle through
 * VddkLongAction.getResult().
 */
package com.ixdaria.afc.vmware.vddk;

import com.ixdaria.cbs.OperationException;

public class OpenDiskAction extends VddkLongAction
{
	private VddkLibNative lib;
	private DiskEntry vmConnection;
	private String diskPath;
	private boolean readOnly;

	protected OpenDiskAction(VddkLibNative lib, DiskEntry vmConnection, String diskPath, boolean readOnly)
	{
		super();
		this.lib = lib;
		this.vmConnection = vmConnection;
		this.diskPath = diskPath;
		this.readOnly = readOnly;
	}

	@Override
	protected long createHandle() throws OperationException
	{
		// A read-write open is refused when the VM connection is read-only: readOnly=false with
		// vmConnection.readOnly=true throws before any native call, and VddkLongAction stores the
		// exception for getResult(). A read-only open always passes this check.
		if (!readOnly && vmConnection.readOnly)
		{
			throw new OperationException("Failed to open disk \"" + diskPath + "\" with ReadWrite flag when VM connected with ReadOnly flag");
		}
		return lib.createVddkDiskManager(vmConnection.vmHandle.getHandle(), diskPath, readOnly);
	}

	@Override
	protected void log(String message, boolean debug)
	{
		lib.log(message);
	}

	@Override
	protected String getDescription()
	{
		return "OpenDisk - " + diskPath;
	}
}
