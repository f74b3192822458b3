/*
 * Graph client for the signed-in user's own drive. Every base URL is the region's Graph host
 * followed by /v1.0/me/, whatever account name is passed, and the owning manager also serves as
 * its cache manager.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.PersonalAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.office365.Office365Constants;
import com.ixdaria.afc.cloud.onedrive.OneDriveGraphBase;
import com.ixdaria.afc.cloud.restclient.RestClient;

public class Office365PersonalGraph
	extends OneDriveGraphBase
{
	private final Office365OneDrivePersonalManager owner;
	private final Office365Constants.Region region;

	public Office365PersonalGraph(RestClient client, PersonalAccessInfo accessInfo, Office365OneDrivePersonalManager owner, Office365Constants.Region region)
	{
		super(client, accessInfo);
		this.owner = owner;
		this.region = region;
	}

	@Override
	public String getBaseUrl(String accountName)
	{
		return "https://" + region.getGraphAPIAuthorizationHostName() + "/v1.0/me/";
	}

	public Office365OneDrivePersonalManager getOwner()
	{
		return owner;
	}

	@Override
	public AbstractCachedCloudManager getCacheManager()
	{
		return getOwner();
	}
}
