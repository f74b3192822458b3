/*
 * Office365Exception for an absent site collection URL; the message quotes the given value, which
 * is also kept in a private field.
 */
package com.ixdaria.afc.cloud.office365;

public class SiteCollectionUrlNotProvidedExpt extends Office365Exception
{
	private String siteCollectionUrl = null;
	
	public SiteCollectionUrlNotProvidedExpt(String siteCollectionUrl)
	{
		super("[Office365Exception.SiteCollectionUrlNotProvidedExpt] Site collection url not provided: \"" + siteCollectionUrl + "\"");
		this.siteCollectionUrl = siteCollectionUrl;
	}
}
