/*
 * CopyFile variant whose stub URI puts the Domino service prefix before CopyFile., then the RPC
 * stub suffix and the parameters from getUriParams().
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class CopyFile$Domino extends CopyFile
{

	public CopyFile$Domino(String serverAddress, String userName, String password, String host, int port, ProjectInfo projInfo)
	{
		super(serverAddress, userName, password, host, port, projInfo);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServiceNames.getDominoPrefix() + "CopyFile." + RpcConstants.STUB_SUFFIX;
		uri = uri + getUriParams();
		return uri;
	}
}
