/*
 * Trust manager that hands every client and server certificate check (plain, socket and engine
 * forms) unchanged to the platform's default X509ExtendedTrustManager, so a rejection reaches the
 * caller as that delegate's CertificateException. Each instance builds its own delegate from the
 * default TrustManagerFactory algorithm and the default trust store. If that setup fails,
 * construction throws a RuntimeException that keeps the GeneralSecurityException as its cause.
 */
package com.ixdaria.sharepoint;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

class AcceptAllTrustManager extends X509ExtendedTrustManager
{
    // certificates are checked against the default trust store, as TrustAllSsl does
    private final X509ExtendedTrustManager trusted = defaultTrustManager();

    /**
     * Initializing with a null KeyStore makes the factory use the default trust store; the first
     * manager returned is cast, and any other type would throw ClassCastException.
     */
    private static X509ExtendedTrustManager defaultTrustManager()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            return (X509ExtendedTrustManager) tmf.getTrustManagers()[0];
        }
        catch(GeneralSecurityException e)
        {
            // Runs during field initialization, so this exception aborts the constructor.
            throw new RuntimeException("Unable to initialize the trust manager. Error=" + e.getMessage(), e);
        }
    }

    /**
     * Each check passes its arguments straight through; nothing is added or filtered here.
     */
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException
    {
        trusted.checkClientTrusted(chain, authType, socket);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException
    {
        trusted.checkServerTrusted(chain, authType, socket);
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException
    {
        trusted.checkClientTrusted(chain, authType, engine);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException
    {
        trusted.checkServerTrusted(chain, authType, engine);
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        trusted.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        trusted.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        return null;
    }
}
