package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.BizAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.onedrive4biz.OneDriveBizGraph;
import com.ixdaria.afc.cloud.restclient.RestClient;

/**
 * Graph client whose base URL always points to the fixed user, whatever account name is passed.
 */
public class Office365BizUserGraph
	extends OneDriveBizGraph
{
	private final String userId;

	public Office365BizUserGraph(RestClient client, BizAccessInfo clientInfo, String userId)
	{
		super(client, clientInfo);
		this.userId = userId;
	}

	@Override
	public String getBaseUrl(String accountName)
	{
		return getServiceRoot() + "/v1.0/users/" + userId;
	}

	@Override
	protected String getAccessToken()
		throws CloudException
	{
		String accessToken = super.getAccessToken();
		return accessToken;
	}
}
