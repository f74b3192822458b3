/*
 * Builds the new-file stub URI from the Notes service path, then "NewFile.", the stub tag and
 * getUriSuffix(); every constructor argument reaches NewFile in the same order.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Lotus Notes
 */
public class NewFile$Notes extends NewFile
{
	public NewFile$Notes(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getNotesServicePath() + "NewFile." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
