package com.ixdaria.afc.cloud.office365;

public class SiteCollectionUrlNotProvidedException extends Office365Exception
{
    private String url = null;

    /**
     * Constructor for <b>SiteCollectionUrlNotProvidedException</b>.
     *
     * @param url - site collection URL that was not provided.
     */
    public SiteCollectionUrlNotProvidedException(String url)
    {
        // A null argument shows as the text null between the quotes of the message.
        super("[Office365Exception.SiteCollectionUrlNotProvidedExpt] Site collection url not provided: \"" + url + "\"");
        this.url = url;
    }
}
