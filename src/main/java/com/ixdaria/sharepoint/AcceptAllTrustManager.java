package com.ixdaria.sharepoint;

import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;

class AcceptAllTrustManager extends X509ExtendedTrustManager
{
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket)
    {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket)
    {
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine)
    {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine)
    {
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType)
    {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType)
    {
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }
}
