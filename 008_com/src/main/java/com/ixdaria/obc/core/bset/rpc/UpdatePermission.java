/*
 * Sends the update-permission RPC to 'UpdatePermission.' plus the stub extension and stub
 * parameters, under the default service prefix.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.Constants;
import com.ixdaria.core.ProjectInfo;

public class UpdatePermission extends RpcCall
{
	public UpdatePermission(String host, String userName, String password, String auth, int port, String mac,
		ProjectInfo projectInfo)
	{
		// mac fills the same constructor slot that EndBackup fills with the action's RPC value.
		super(host, userName, password, auth, port, mac, projectInfo);
	}

	@Override
	public String getStubURI()
	{
		String stub = ServiceNames.getDefault() + "UpdatePermission." + Constants.STUB_EXTENSION;
		return stub + getStubParameters();
	}
}
