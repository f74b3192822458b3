/*
 * Sends the header update to the Domino service: the stub URI is that path + "UpdateHeader." +
 * stub tag + getUriSuffix(), and the constructor passes its seven arguments to UpdateHeader in
 * order.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class UpdateHeader$Domino extends UpdateHeader
{
	public UpdateHeader$Domino(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getDominoServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
