// Written for this build, in no file: the auth settings a com.renronor.share.ShareConnection keeps (007 SharePointClient.getAuthSettings)
// and the tenant's SharePoint URL (007 TeamsMessageUploader). What it caches is the context info SharePoint gives for a
// site (POST _api/contextinfo): the request digest a POST must carry, its lifetime and the site's full web URL.
package com.ixdaria.afc.cloud.office365.sharepoint;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The context info of the sites one connection has asked for, by site URL; an entry is served
 * until its request digest expires.
 */
public class SharePointCache
{
	/** The SharePoint Online host suffix of a tenant name ("contoso" gives contoso.sharepoint.com). */
	public static final String SHAREPOINT_DOMAIN = "sharepoint.com";

	/** One site's context info. */
	public static class ContextInfo
	{
		private final String formDigest;
		private final long expiresAt;
		private final String webFullUrl;

		public ContextInfo(String formDigest, long timeoutSeconds, String webFullUrl)
		{
			this.formDigest = formDigest;
			// The digest is renewed a minute before SharePoint lets it lapse.
			this.expiresAt = System.currentTimeMillis() + Math.max(0L, timeoutSeconds - 60L) * 1000L;
			this.webFullUrl = webFullUrl;
		}

		/** The X-RequestDigest value of the site's POST requests. */
		public String getFormDigest()
		{
			return formDigest;
		}

		/** The full URL of the site's web, as SharePoint names it. */
		public String getWebFullUrl()
		{
			return webFullUrl;
		}

		public boolean isExpired()
		{
			return System.currentTimeMillis() >= expiresAt;
		}
	}

	private final Map<String, ContextInfo> contextInfos = new ConcurrentHashMap<String, ContextInfo>();

	/** The cached context info of the site, null when none is held or it has expired. */
	public ContextInfo getContextInfo(String siteUrl)
	{
		ContextInfo info = contextInfos.get(key(siteUrl));
		if (info != null && info.isExpired())
		{
			contextInfos.remove(key(siteUrl));
			return null;
		}
		return info;
	}

	public void putContextInfo(String siteUrl, ContextInfo info)
	{
		contextInfos.put(key(siteUrl), info);
	}

	/** Drops everything held (a reset connection asks again). */
	public void clear()
	{
		contextInfos.clear();
	}

	private static String key(String siteUrl)
	{
		String url = siteUrl == null ? "" : siteUrl.trim();
		while (url.endsWith("/"))
		{
			url = url.substring(0, url.length() - 1);
		}
		return url.toLowerCase();
	}

	/**
	 * The https root URL of a tenant's SharePoint: a URL stays as it is, a host name gets the
	 * scheme, a bare tenant name the SharePoint Online host ("contoso" gives
	 * "https://contoso.sharepoint.com").
	 */
	public static String getSharePointUrl(String tenant)
	{
		if (tenant == null)
		{
			throw new IllegalArgumentException("tenant");
		}
		if (tenant.contains("://"))
		{
			return tenant;
		}
		return tenant.contains(".") ? "https://" + tenant : "https://" + tenant + "." + SHAREPOINT_DOMAIN;
	}
}
