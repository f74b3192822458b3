/*
 * Sends the update-permission RPC to the 'CdpUpdatePermission.' servlet under the default service
 * prefix rather than the plain 'UpdatePermission.' name; construction is unchanged from
 * UpdatePermission.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.Constants;
import com.ixdaria.core.ProjectInfo;

public class UpdatePermission$CDPFile extends UpdatePermission
{
	public UpdatePermission$CDPFile(String host, String userName, String password, String auth, int port, String mac, ProjectInfo projectInfo)
	{
		super(host, userName, password, auth, port, mac, projectInfo);
	}

	@Override
	public String getStubURI()
	{
		String stub = ServiceNames.getDefault() + "CdpUpdatePermission." + Constants.STUB_EXTENSION;
		return stub + getStubParameters();
	}
}
