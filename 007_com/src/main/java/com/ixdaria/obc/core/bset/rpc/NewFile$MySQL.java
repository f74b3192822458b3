/*
 * Routes the new-file call to the MySQL service path, followed by "NewFile.", the stub tag and
 * getUriSuffix(); the constructor simply passes all six arguments up to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for MySQL
 */
public class NewFile$MySQL extends NewFile
{
	public NewFile$MySQL(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMySQLServicePath() + "NewFile." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
