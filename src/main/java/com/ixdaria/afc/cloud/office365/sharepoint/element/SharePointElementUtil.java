package com.ixdaria.afc.cloud.office365.sharepoint.element;

/**
 * Site names of the SharePoint backup tree (CloudFileRestoreJob's alternate locations): a site
 * collection is named by its server-relative path, shown by its last segment.
 */
public class SharePointElementUtil
{
	/**
	 * The server-relative path of a site collection URL ("https://t.sharepoint.com/sites/a" gives
	 * "/sites/a"); a value without scheme and host is kept as it is, less a trailing slash.
	 */
	public static String toSiteId(String siteUrl)
	{
		if (siteUrl == null)
		{
			return "";
		}
		String s = siteUrl.trim();
		int scheme = s.indexOf("://");
		if (scheme >= 0)
		{
			int slash = s.indexOf('/', scheme + 3);
			s = slash >= 0 ? s.substring(slash) : "/";
		}
		while (s.length() > 1 && s.endsWith("/"))
		{
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	/** The display name of a site: the last segment of its server-relative path ("/sites/a" gives "a"). */
	public static String toName(String siteId)
	{
		if (siteId == null)
		{
			return "";
		}
		String s = siteId;
		while (s.length() > 1 && s.endsWith("/"))
		{
			s = s.substring(0, s.length() - 1);
		}
		int k = s.lastIndexOf('/');
		return k >= 0 ? s.substring(k + 1) : s;
	}
}
