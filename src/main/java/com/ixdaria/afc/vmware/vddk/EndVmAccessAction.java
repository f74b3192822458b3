/*
 * Ends VM access on a handle with the given access id and key, the counterpart of
 * PrepareVmAccessAction; success or failure comes back through VddkBooleanAction.getResult().
 */
package com.ixdaria.afc.vmware.vddk;

public class EndVmAccessAction extends VddkBooleanAction
{
	private String accessId;
	private String accessKey;

	protected EndVmAccessAction(VddkLibNative lib, long handle, String accessId, String accessKey)
	{
		super(lib, handle);
		this.accessId = accessId;
		this.accessKey = accessKey;
	}

	@Override
	protected boolean execute(VddkLibNative lib, long handle)
	{
		return lib.endVmAccess(handle, accessId, accessKey);
	}


	@Override
	protected String getDescription()
	{
		return "EndVmAccess";
	}
}
