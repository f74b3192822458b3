// Written for this build (in no file): the tenant's root site or OneDrive root as GraphService.getTenantInfo gives it.
package com.ixdaria.afc.cloud.office365.exchange;

/**
 * Where the tenant was found: the id and web URL of its SharePoint root site, or of the login
 * user's OneDrive root when SharePoint cannot be read.
 */
public class SiteDomain
{
	private final String id;

	private final String webUrl;

	public SiteDomain(String id, String webUrl)
	{
		this.id = id;
		this.webUrl = webUrl;
	}

	public String getId()
	{
		return id;
	}

	public String getWebUrl()
	{
		return webUrl;
	}
}
