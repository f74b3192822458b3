/*
 * ConnectionException whose message quotes the site URL that was not found; the URL is also kept
 * in a private field.
 */
package com.ixdaria.sharepoint;

public class SiteCollectionNotFoundException extends ConnectionException
{

	private String siteUrl;

	public SiteCollectionNotFoundException(String siteUrl)
	{
		super("[Office365Exception.SiteCollectionNotFoundExpt] Site collection is not found: Site Url: \"" + siteUrl + "\"");
		this.siteUrl = siteUrl;
	}
}
