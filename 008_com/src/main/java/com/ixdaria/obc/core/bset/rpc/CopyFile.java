/*
 * Base copy-file RPC call. Its stub URI joins the default service prefix, CopyFile., the RPC stub
 * suffix and getUriParams(). Each subclass in this package overrides just this method.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.cloudbacko.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class CopyFile extends RpcCall
{

	public CopyFile(String serverAddress, String userName, String password, String host, int port, ProjectInfo projInfo)
	{
		super(serverAddress, userName, password, host, port, projInfo);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServiceNames.getDefaultPrefix() + "CopyFile." + RpcConstants.STUB_SUFFIX;
		uri = uri + getUriParams();
		return uri;
	}

}
