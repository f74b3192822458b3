/*
 * Routes the header update to the MAPI mail service path, then "UpdateHeader.", the stub tag and
 * getUriSuffix(); the constructor forwards all seven arguments, serverHost included, to
 * UpdateHeader unchanged.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Microsoft Exchange MAPI Mail
 */
public class UpdateHeader$MAPIMail extends UpdateHeader
{
	public UpdateHeader$MAPIMail(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMAPIMailServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
