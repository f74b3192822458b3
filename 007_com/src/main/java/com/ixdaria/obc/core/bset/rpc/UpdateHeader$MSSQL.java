/*
 * Builds the header-update stub URI on the SQL Server service path, as path + "UpdateHeader." +
 * stub tag + getUriSuffix(); the constructor does no work beyond calling UpdateHeader's.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Microsoft SQL
 */
public class UpdateHeader$MSSQL extends UpdateHeader
{
	public UpdateHeader$MSSQL(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMSSQLServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
