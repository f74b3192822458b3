package com.ixdaria.afc.cloud.office365;

public class SiteCollectionNotFoundException extends Office365Exception
{
    private String siteUrl = null;

    /**
     * Constructor for <b>SiteCollectionNotFoundException</b>.
     * 
     * @param siteUrl - Url of site collection that is not found.
     */
    public SiteCollectionNotFoundException(String siteUrl)
    {
        // The bracketed key comes first, and the URL is quoted so that leading or trailing spaces
        // stay visible.
        super("[Office365Exception.SiteCollectionNotFoundExpt] Site collection is not found: Site Url: \"" + siteUrl + "\"");
        this.siteUrl = siteUrl;
    }
}
