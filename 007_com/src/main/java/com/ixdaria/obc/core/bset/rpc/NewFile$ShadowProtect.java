/*
 * Points the new-file call at getShadowProtectServicePath(), adding "NewFile.", the stub tag and
 * getUriSuffix() to form the stub URI; the constructor just forwards its arguments to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Shadow Protect
 */
public class NewFile$ShadowProtect extends NewFile
{
	public NewFile$ShadowProtect(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getShadowProtectServicePath() + "NewFile." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
