/*
 * Routes the new-file call to the MAPI mail service path, appending "NewFile.", the stub tag and
 * getUriSuffix() in that order; the constructor only forwards its six arguments to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Microsoft Exchange MAPI Mail
 */
public class NewFile$MAPIMail extends NewFile
{
	public NewFile$MAPIMail(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMAPIMailServicePath() + "NewFile." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
