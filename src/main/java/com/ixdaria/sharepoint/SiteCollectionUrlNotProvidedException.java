/*
 * ConnectionException whose message quotes the site URL given as missing; that URL is also stored
 * in a private field.
 */
package com.ixdaria.sharepoint;

public class SiteCollectionUrlNotProvidedException extends ConnectionException
{

	private String siteUrl;

	public SiteCollectionUrlNotProvidedException(String siteUrl)
	{
		super("[Office365Exception.SiteCollectionUrlNotProvidedExpt] Site collection url not provided: \"" + siteUrl + "\"");
		this.siteUrl = siteUrl;
	}
}
