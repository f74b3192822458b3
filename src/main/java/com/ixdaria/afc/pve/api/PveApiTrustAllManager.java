/*
 * X509TrustManager that forwards client and server certificate checks to the platform's default
 * X509 trust manager, obtained once per instance.
 */
package com.ixdaria.afc.pve.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Implements X509TrustManager: certificates are checked against the default trust store, as PveApiManager does.
 */
class PveApiTrustAllManager
    implements X509TrustManager
{
    private final X509TrustManager trusted = defaultTrustManager();

    /**
     * Builds a TrustManagerFactory for the default algorithm, initializes it with a null KeyStore
     * and casts its first manager to X509TrustManager. A GeneralSecurityException becomes a
     * RuntimeException, so construction fails.
     */
    private static X509TrustManager defaultTrustManager()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore)null);
            return (X509TrustManager)tmf.getTrustManagers()[0];
        }
        catch (GeneralSecurityException e)
        {
            throw new RuntimeException("Unable to initialize the trust manager. Error=" + e.getMessage(), e);
        }
    }

    @Override public void checkClientTrusted(X509Certificate[] certificate, String auth) throws CertificateException
    {
        trusted.checkClientTrusted(certificate, auth);
    }

    @Override public void checkServerTrusted(X509Certificate[] certificate, String auth) throws CertificateException
    {
        // Throws the delegate's CertificateException when the chain is rejected; returning
        // normally means the chain is accepted.
        trusted.checkServerTrusted(certificate, auth);
    }

    @Override public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }
}
