/*
 * Routes the header update to getShadowProtectServicePath(), adding "UpdateHeader.", the stub tag
 * and getUriSuffix(); the constructor only forwards its seven arguments to UpdateHeader in the
 * order given.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class UpdateHeader$ShadowProtect extends UpdateHeader
{
	public UpdateHeader$ShadowProtect(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getShadowProtectServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
