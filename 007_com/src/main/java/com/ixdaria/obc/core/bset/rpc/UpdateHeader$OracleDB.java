/*
 * Points the header update at the Oracle database service: the stub URI is that path, then
 * "UpdateHeader.", the stub tag and getUriSuffix(), while construction is delegated wholly to
 * UpdateHeader.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Oracle Database
 */
public class UpdateHeader$OracleDB extends UpdateHeader
{
	public UpdateHeader$OracleDB(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getOracleDBServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
