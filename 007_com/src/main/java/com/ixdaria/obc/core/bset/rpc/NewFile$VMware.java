/*
 * Builds the new-file stub URI on the VMware service path, appending "NewFile.", the stub tag and
 * getUriSuffix(); the constructor hands all six arguments to NewFile unchanged.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for VMware
 */
public class NewFile$VMware extends NewFile
{
	public NewFile$VMware(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getVMwareServicePath() + "NewFile." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
