package com.ixdaria.afc.pve.api;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Implements X509TrustManager.
 */
class PveApiTrustAllManager
    implements X509TrustManager
{
    @Override public void checkClientTrusted(X509Certificate[] certificate, String auth)
    {
    }

    @Override public void checkServerTrusted(X509Certificate[] certificate, String auth)
    {
    }

    @Override public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }
}
