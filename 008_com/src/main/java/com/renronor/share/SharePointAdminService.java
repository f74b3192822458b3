/*
 * Builds a SharePoint service aimed at the tenant's admin site. The constructor derives the admin
 * URL from a site URL on the tenant's domain and passes it to the parent with the admin
 * credentials.
 */
package com.renronor.share;

import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointUrls;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;

import org.apache.http.HttpHost;
import org.apache.http.auth.Credentials;

public class SharePointAdminService extends SharePointService 
{
	public SharePointAdminService(String siteUrl, String adminAccount, String adminPassword, SharePointUrls serviceUrls, String proxyAuthHeader, HttpHost targetHost, Credentials proxyCredOption, TemporaryTableManager tableManager, GraphService graphService)
	{
		super(getAdminUrl(siteUrl, serviceUrls.getTenant().getDomainName()), adminAccount, adminPassword, null, serviceUrls, proxyAuthHeader, targetHost, proxyCredOption, tableManager, graphService);
	}

	public static String getAdminUrl(String siteUrl, String domainName)
	{
		if (siteUrl == null)
		{
			throw new IllegalArgumentException("siteUrl");
		}
		if (domainName == null)
		{
			throw new IllegalArgumentException("domainName");
		}
		
		String[] domainSuffix = new String[]{ "-admin." + domainName, "-my." + domainName, "." + domainName };
		int k;
		for (String s : domainSuffix)
		{
			k = siteUrl.indexOf(s);
			if (k >= 0)
			{
				return siteUrl.substring(0, k) + "-admin." + domainName;
			}
		}
		// Reached when no suffix of the tenant domain occurs anywhere in the URL.
		throw new RuntimeException("Invalid site url");		
	}
}
