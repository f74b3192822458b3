/*
 * Targets the system state service for the header update, forming the URI as that path +
 * "UpdateHeader." + stub tag + getUriSuffix(); every constructor argument passes straight to
 * UpdateHeader.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for System State
 */
public class UpdateHeader$SystemState extends UpdateHeader
{
	public UpdateHeader$SystemState(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getSystemStateServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
