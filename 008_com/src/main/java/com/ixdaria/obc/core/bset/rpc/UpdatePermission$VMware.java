/*
 * Sends the update-permission RPC to 'UpdatePermission.' under the prefix from
 * ServiceNames.getVMware() instead of the default prefix; everything else comes from
 * UpdatePermission and RpcCall.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.Constants;
import com.ixdaria.core.ProjectInfo;

public class UpdatePermission$VMware extends UpdatePermission
{
	public UpdatePermission$VMware(String host, String userName, String password, String auth, int port, String mac, ProjectInfo projectInfo)
	{
		super(host, userName, password, auth, port, mac, projectInfo);
	}

	@Override
	public String getStubURI()
	{
		String stub = ServiceNames.getVMware() + "UpdatePermission." + Constants.STUB_EXTENSION;
		return stub + getStubParameters();
	}
}
