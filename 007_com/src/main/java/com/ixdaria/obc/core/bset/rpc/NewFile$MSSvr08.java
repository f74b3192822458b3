/*
 * Swaps in getMSSvr08ServicePath() as the base of the new-file stub URI, then adds "NewFile.", the
 * stub tag and getUriSuffix(); construction is left wholly to NewFile.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Microsoft Windows Server 2008
 */
public class NewFile$MSSvr08 extends NewFile
{
	public NewFile$MSSvr08(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMSSvr08ServicePath() + "NewFile." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
