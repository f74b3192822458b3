/*
 * Routes the new-file call to the system state service: the URI is that path plus "NewFile.", the
 * stub tag and getUriSuffix(), with construction left to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for System State
 */
public class NewFile$SystemState extends NewFile
{
	public NewFile$SystemState(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getSystemStateServicePath() + "NewFile." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
