/*
 * Routes the header update to the MSVM service: the URI joins getMSVMServicePath(),
 * "UpdateHeader.", the stub tag and getUriSuffix(), and construction is passed to UpdateHeader.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class UpdateHeader$MSVM extends UpdateHeader
{
	public UpdateHeader$MSVM(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMSVMServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
