package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.cloud.office365.Office365Folder;

/**
 * A SharePoint site among the Office 365 items (Office365Item = built CloudNode): a
 * folder node that also carries the site's addresses. JOffice365Explorer shows its name;
 * the restore location pickers use its site URL (the value chosen), web URL and link path.
 */
public class Office365Site extends CloudNode
{
	private final String siteUrl;
	private final String webUrl;
	private final String linkPath;

	public Office365Site(String path, String name, String displayName, Office365Folder folder, String siteUrl, String webUrl, String linkPath)
	{
		super(path, name, displayName, folder, true);
		this.siteUrl = siteUrl;
		this.webUrl = webUrl;
		this.linkPath = linkPath;
	}

	public String getSiteUrl()
	{
		return siteUrl;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	public String getLinkPath()
	{
		return linkPath;
	}
}
