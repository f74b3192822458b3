/*
 * Sends the header update to the MySQL service path, followed by "UpdateHeader.", the stub tag and
 * getUriSuffix(); the constructor hands every argument, serverHost included, up to UpdateHeader.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for MySQL
 */
public class UpdateHeader$MySQL extends UpdateHeader
{
	public UpdateHeader$MySQL(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMySQLServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
