/*
 * Builds the new-file stub URI on the SQL Server service path, as path + "NewFile." + stub tag +
 * getUriSuffix(); the constructor does nothing beyond handing its arguments to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Microsoft SQL
 */
public class NewFile$MSSQL extends NewFile
{
	public NewFile$MSSQL(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMSSQLServicePath() + "NewFile." + RpcConstants.STUB_TAG;
		return uri + getUriSuffix();
	}
}
