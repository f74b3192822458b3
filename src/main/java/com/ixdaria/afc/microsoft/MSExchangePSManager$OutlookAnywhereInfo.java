/*
 * Immutable pair of Outlook Anywhere settings, the SSL offloading flag and the internal host name.
 * Both are fixed at construction and have no setters.
 */
package com.ixdaria.afc.microsoft;

public class MSExchangePSManager$OutlookAnywhereInfo
{
    private boolean sslOffloading;
    private String internalHostname;
    
    public MSExchangePSManager$OutlookAnywhereInfo(
        boolean sslOffloading, String internalHostname)
    {
        this.sslOffloading = sslOffloading;
        this.internalHostname = internalHostname;
    }
    
    public boolean isSSLOffloading()
    {
        return sslOffloading;
    }
    
    public String getInternalHostname()
    {
        return internalHostname;
    }
}
