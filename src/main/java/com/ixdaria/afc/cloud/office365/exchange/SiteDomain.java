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

	/** False when the tenant was found through the OneDrive root because SharePoint could not be read. */
	private final boolean sharePointEnabled;

	public SiteDomain(String id, String webUrl)
	{
		this(id, webUrl, true);
	}

	public SiteDomain(String id, String webUrl, boolean sharePointEnabled)
	{
		this.id = id;
		this.webUrl = webUrl;
		this.sharePointEnabled = sharePointEnabled;
	}

	public String getId()
	{
		return id;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	/** Whether the tenant's SharePoint root site could be read (003 Office365BackupMgr, 007 Office365Settings role). */
	public boolean isSharePointEnabled()
	{
		return sharePointEnabled;
	}
}
