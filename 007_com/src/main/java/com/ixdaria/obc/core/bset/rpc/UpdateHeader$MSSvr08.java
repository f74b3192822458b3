/*
 * Targets getMSSvr08ServicePath() for the header update, appending "UpdateHeader.", the stub tag
 * and getUriSuffix(); all seven constructor arguments, serverHost among them, reach UpdateHeader
 * in the same order.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Microsoft Windows Server 2008
 */
public class UpdateHeader$MSSvr08 extends UpdateHeader
{
	public UpdateHeader$MSSvr08(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMSSvr08ServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
