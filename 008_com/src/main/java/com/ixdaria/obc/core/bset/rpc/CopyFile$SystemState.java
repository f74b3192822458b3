/*
 * CopyFile variant under the SystemState service prefix. The stub URI appends CopyFile., the RPC
 * stub suffix and the inherited URI parameters to that prefix.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class CopyFile$SystemState extends CopyFile
{

	public CopyFile$SystemState(String serverAddress, String userName, String password, String host, int port, ProjectInfo projInfo)
	{
		super(serverAddress, userName, password, host, port, projInfo);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServiceNames.getSystemStatePrefix() + "CopyFile." + RpcConstants.STUB_SUFFIX;
		uri = uri + getUriParams();
		return uri;
	}
}
