/*
 * At class load, builds an SSL socket factory from an SSLContext that uses the platform's default
 * trust managers, and captures the default hostname verifier. Any of the three checked setup
 * exceptions is rethrown as a RuntimeException that keeps its cause. Because this happens in a
 * static initializer, the class then fails to initialize with ExceptionInInitializerError, and
 * later uses throw NoClassDefFoundError.
 */
package com.ixdaria.sharepoint;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class TrustAllSsl
{
    /**
     * Captured once; a later HttpsURLConnection.setDefaultHostnameVerifier call is not reflected
     * here.
     */
    private static HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    private static TrustManager[] trustManagers;
    private static SSLSocketFactory socketFactory;

    static
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the default trust store.
            tmf.init((KeyStore) null);
            trustManagers = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered; a null SecureRandom selects
            // the default source.
            sslContext.init(null, trustManagers, null);
            socketFactory = sslContext.getSocketFactory();
        }
        catch(NoSuchAlgorithmException e)
        {
            // initCause keeps the original exception attached, as the constructor argument does in
            // the KeyStoreException branch.
            RuntimeException re = new RuntimeException("Unable to initialize HttpsURLConnection. Error=" + e.getMessage());
            re.initCause(e);
            throw re;
        }
        catch(KeyManagementException e)
        {
            RuntimeException re = new RuntimeException("Unable to initialize HttpsURLConnection. Error=" + e.getMessage());
            re.initCause(e);
            throw re;
        }
        catch(KeyStoreException e)
        {
            RuntimeException re = new RuntimeException("Unable to initialize HttpsURLConnection. Error=" + e.getMessage(), e);
            throw re;
        }
    }
}
