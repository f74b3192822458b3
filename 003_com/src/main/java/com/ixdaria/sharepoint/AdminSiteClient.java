/*
 * Builds a client that always talks to the tenant's admin site. The constructor rewrites whatever
 * site URL it is given into the admin form with buildAdminUrl, using the tenant's domain name, and
 * passes that, with null in the fifth slot, to SharePointClient.
 */
package com.ixdaria.sharepoint;

import org.apache.http.HttpHost;
import org.apache.http.auth.Credentials;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;

public class AdminSiteClient extends SharePointClient
{
	public AdminSiteClient(String siteUrl, String realm, String proxyProviderName, TenantSettings settings, String proxyProfileName,
		HttpHost proxyHost, Credentials proxyCredentials, DatabaseAccess databaseAccess, GraphService graphService)
	{
		// buildAdminUrl runs before the superclass constructor, so settings and its tenant must be
		// non-null here.
		super(buildAdminUrl(siteUrl, settings.getTenant().getDomainName()), realm, proxyProviderName, null, settings, proxyProfileName, proxyHost,
			proxyCredentials, databaseAccess, graphService);
	}

	public static String buildAdminUrl(String siteUrl, String domainName)
	{
		if (siteUrl != null && domainName != null)
		{
			String suffix;
			int index;
			suffix = "-admin." + domainName;
			index = siteUrl.indexOf(suffix);
			if (index >= 0)
			{
				return siteUrl.substring(0, index) + suffix;
			}
			suffix = "-my." + domainName;
			index = siteUrl.indexOf(suffix);
			if (index >= 0)
			{
				return siteUrl.substring(0, index) + "-admin." + domainName;
			}
			suffix = "." + domainName;
			index = siteUrl.indexOf(suffix);
			if (index >= 0)
			{
				return siteUrl.substring(0, index) + "-admin." + domainName;
			}
			// Reached when the URL does not contain the domain at all.
			throw new RuntimeException("Invalid site url");
		}
		else
		{
			if (siteUrl == null)
			{
				throw new IllegalArgumentException("siteUrl");
			}
			else
			{
				throw new IllegalArgumentException("domainName");
			}
		}
	}
}
