/*
 * Sends the new-file call to the Exchange service: the stub URI joins getMSExchangeServicePath(),
 * "NewFile.", the stub tag and getUriSuffix(), and every constructor argument goes to NewFile as
 * given.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Microsoft Exchange
 */
public class NewFile$MSExchange extends NewFile
{
	public NewFile$MSExchange(String jobID, String subID, String uid, String logFileFullPath, int backupSet, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMSExchangeServicePath() + "NewFile." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
