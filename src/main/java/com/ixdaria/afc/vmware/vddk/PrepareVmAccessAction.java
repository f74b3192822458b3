/*
 * Prepares VM access on a handle with an access id and key and reports the library's boolean
 * result; a thrown error is kept by VddkBooleanAction for getResult().
 */
package com.ixdaria.afc.vmware.vddk;

public class PrepareVmAccessAction extends VddkBooleanAction
{
	private String accessId;
	private String accessKey;

	protected PrepareVmAccessAction(VddkLibNative lib, long handle, String accessId, String accessKey)
	{
		super(lib, handle);
		this.accessId = accessId;
		this.accessKey = accessKey;
	}

	@Override
	protected boolean execute(VddkLibNative lib, long handle)
	{
		return lib.prepareVmAccess(handle, accessId, accessKey);
	}

	@Override
	protected String getDescription()
	{
		return "PrepareVmAccess";
	}
}
