/*
 * Points the header update at getMSExchangeServicePath(), adding "UpdateHeader.", the stub tag and
 * getUriSuffix() to make the stub URI; each constructor argument passes straight through to
 * UpdateHeader.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.obc.core.RpcConstants;
import com.ixdaria.core.ProjectInfo;

/**
 * Class for Microsoft Exchange
 */
public class UpdateHeader$MSExchange extends UpdateHeader
{
	public UpdateHeader$MSExchange(String jobID, String subID, String uid, String logFileFullPath, int backupSet, String serverHost, ProjectInfo info)
	{
		super(jobID, subID, uid, logFileFullPath, backupSet, serverHost, info);
	}

	@Override
	public String getStubURI()
	{
		String uri = ServicePaths.getMSExchangeServicePath() + "UpdateHeader." + RpcConstants.STUB_TAG;

		return uri + getUriSuffix();
	}
}
