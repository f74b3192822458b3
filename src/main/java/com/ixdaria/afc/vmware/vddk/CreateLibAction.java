/*
 * Asks the native library for a library manager handle for a host and user; the inherited
 * execute() stores that handle, or any failure, for getResult().
 */
package com.ixdaria.afc.vmware.vddk;

public class CreateLibAction extends VddkLongAction
{
	private VddkLibNative lib;
	private String host;
	private String user;

	protected CreateLibAction(VddkLibNative lib, String host, String user)
	{
		super();
		this.lib = lib;
		this.host = host;
		this.user = user;
	}

	@Override
	protected long createHandle()
	{
		return lib.createLibManager(host, user);
	}

	@Override
	protected void log(String message, boolean debug)
	{
		lib.log(message);
	}

	@Override
	protected String getDescription()
	{
		return "CreateLib";
	}
}
