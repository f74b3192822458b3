/*
 * Releases a host manager handle through the native library, using the handle given at
 * construction.
 */
package com.ixdaria.afc.vmware.vddk;

public class DisconnectHostAction extends VddkHandleBooleanAction
{
	private VddkLibNative lib;

	protected DisconnectHostAction(VddkLibNative lib, long handle)
	{
		super(handle);
		this.lib = lib;
	}

	@Override
	protected boolean execute(long handle)
	{
		lib.destroyVddkHostManager(handle);
		// This reports true whenever the call returns; a throw is stored by the base class
		// instead.
		return true;
	}

	@Override
	protected void log(String message, boolean debug)
	{
		lib.log(message);
	}

	@Override
	protected String getDescription()
	{
		return "DisconnectHost";
	}
}
