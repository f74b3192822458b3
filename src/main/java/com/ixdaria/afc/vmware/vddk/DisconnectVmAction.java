/*
 * Releases a VM manager handle through the native library and reports the library's boolean
 * result, which the base class keeps for getResult().
 */
package com.ixdaria.afc.vmware.vddk;

public class DisconnectVmAction extends VddkHandleBooleanAction
{
	private VddkLibNative lib;

	protected DisconnectVmAction(VddkLibNative lib, long handle)
	{
		super(handle);
		this.lib = lib;
	}

	@Override
	protected boolean execute(long handle)
	{
		return lib.destroyVddkVmManager(handle);
	}

	@Override
	protected void log(String message, boolean debug)
	{
		lib.log(message);
	}

	@Override
	protected String getDescription()
	{
		return "DisconnectVm";
	}
}
