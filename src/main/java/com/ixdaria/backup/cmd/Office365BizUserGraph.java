package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.OneDrive4BizAccessInfo;
import com.ixdaria.afc.cloud.onedrive4biz.OneDrive4BizRestClient;
import com.ixdaria.afc.cloud.restclient.AbstractAppCredentials;

/**
 * Graph client whose base URL always points to the fixed user, in place of the signed-in user (me).
 */
public class Office365BizUserGraph
	extends OneDrive4BizRestClient
{
	private final String userId;

	public Office365BizUserGraph(AbstractAppCredentials client, OneDrive4BizAccessInfo clientInfo, String userId)
	{
		super(client, clientInfo);
		this.userId = userId;
	}

	@Override
	public String buildUrl(String sVersion)
	{
		return getBaseUrl() + "/" + sVersion + "/users/" + userId + "/";
	}

	@Override
	public String getAccessToken()
	{
		String accessToken = super.getAccessToken();
		return accessToken;
	}
}
