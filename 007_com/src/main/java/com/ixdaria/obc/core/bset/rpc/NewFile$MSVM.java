/*
 * Targets the MSVM service for the new-file call: the URI is getMSVMServicePath() + "NewFile." +
 * stub tag + getUriSuffix(), and the constructor forwards to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

public class NewFile$MSVM extends NewFile
{
	public NewFile$MSVM(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMSVMServicePath() + "NewFile." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
