/*
 * Certificate checker whose check methods return without throwing, so every client or server chain
 * passes; it reports no accepted issuers. HttpClientConfig uses it when allowAll is true.
 */
package com.ixdaria.sharepoint;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager
{
    TrustAllManager(HttpClientConfig outer)
    {
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
    {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
    {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[0];
    }
}
