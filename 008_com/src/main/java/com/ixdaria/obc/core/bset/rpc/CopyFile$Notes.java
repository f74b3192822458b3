/*
 * CopyFile variant that builds its stub URI from the Notes service prefix, CopyFile., the RPC stub
 * suffix and getUriParams(), in that order.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class CopyFile$Notes extends CopyFile
{

	public CopyFile$Notes(String serverAddress, String userName, String password, String host, int port, ProjectInfo projInfo)
	{
		super(serverAddress, userName, password, host, port, projInfo);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServiceNames.getNotesPrefix() + "CopyFile." + RpcConstants.STUB_SUFFIX;
		uri = uri + getUriParams();
		return uri;
	}

}
