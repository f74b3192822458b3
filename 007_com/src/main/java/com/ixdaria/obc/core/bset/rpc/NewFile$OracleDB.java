/*
 * Sends the new-file call to the Oracle database service: its URI joins that path, "NewFile.", the
 * stub tag and getUriSuffix(), and construction is delegated to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Oracle Database
 */
public class NewFile$OracleDB extends NewFile
{
	public NewFile$OracleDB(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getOracleDBServicePath() + "NewFile." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
