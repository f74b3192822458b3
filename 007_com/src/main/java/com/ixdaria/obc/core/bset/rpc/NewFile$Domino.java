/*
 * Points the new-file call at the Domino service: the URI is that service path plus "NewFile.",
 * the stub tag and getUriSuffix(), while all constructor arguments pass unchanged to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Domino
 */
public class NewFile$Domino extends NewFile
{
	public NewFile$Domino(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getDominoServicePath() + "NewFile." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
