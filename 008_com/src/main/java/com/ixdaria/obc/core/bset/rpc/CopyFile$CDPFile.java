/*
 * CopyFile variant that changes only the stub URI: the default service prefix, the name
 * CdpCopyFile instead of CopyFile, the RPC stub suffix, then the inherited URI parameters.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class CopyFile$CDPFile extends CopyFile
{

	public CopyFile$CDPFile(String serverAddress, String userName, String password, String host, int port, ProjectInfo projInfo)
	{
		super(serverAddress, userName, password, host, port, projInfo);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServiceNames.getDefaultPrefix() + "CdpCopyFile." + RpcConstants.STUB_SUFFIX;
		uri = uri + getUriParams();
		return uri;
	}
}
