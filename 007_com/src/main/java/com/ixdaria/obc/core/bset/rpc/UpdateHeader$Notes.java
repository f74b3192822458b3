/*
 * Builds the header-update stub URI from the Notes service path plus "UpdateHeader.", the stub tag
 * and getUriSuffix(); the seven constructor arguments go to UpdateHeader unchanged.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Lotus Notes
 */
public class UpdateHeader$Notes extends UpdateHeader
{
	public UpdateHeader$Notes(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getNotesServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
