// Written for this build: the SharePoint settings the elements and managers read (the tenant's default site URL); members taken from its callers.
package com.ixdaria.afc.cloud.office365.sharepoint;

/**
 * The SharePoint settings of the running program, one instance (getInstance). The default site URL
 * is the site the site-collection listing binds to when no site item is given; it holds what was
 * set, null until then.
 */
public class SharePointSettings
{
	private static final SharePointSettings INSTANCE = new SharePointSettings();

	private volatile String sDefaultSiteUrl;

	protected SharePointSettings()
	{
	}

	public static SharePointSettings getInstance()
	{
		return INSTANCE;
	}

	public String getDefaultSiteUrl()
	{
		return sDefaultSiteUrl;
	}

	public void setDefaultSiteUrl(String sUrl)
	{
		this.sDefaultSiteUrl = sUrl;
	}
}
