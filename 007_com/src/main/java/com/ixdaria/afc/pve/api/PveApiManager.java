/*
 * Builds an SSL socket factory once, when the class loads, backed by the platform's default trust
 * managers, and keeps the default host name verifier beside it. The trust managers come from a
 * static field initializer that must stay above the static block that uses them. Any setup failure
 * is rethrown unchecked, so loading the class fails rather than leaving the factory unset.
 */
package com.ixdaria.afc.pve.api;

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

public class PveApiManager
{
    // Use the platform's default trust managers to validate certificate chains
    private static final TrustManager[] trustManagers = getDefaultTrustManagers();

    private static TrustManager[] getDefaultTrustManagers()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            tmf.init((KeyStore) null);
            return tmf.getTrustManagers();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException("Unable to initialize trust managers. Error=" + e.getMessage(), e);
        }
        catch (KeyStoreException e)
        {
            throw new RuntimeException("Unable to initialize trust managers. Error=" + e.getMessage(), e);
        }
    }

    private static final SSLSocketFactory socketFactory;

    /**
     * Runs after the trustManagers initializer above because static initializers execute in source
     * order. Checked errors are wrapped because a static block cannot throw them, so a failure
     * here surfaces as an ExceptionInInitializerError.
     */
    static
    {
        try
        {
            // Install the default trust managers
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagers, null);
            socketFactory = sc.getSocketFactory();
        }
        catch (NoSuchAlgorithmException e)
        {
            String msg = "Unable to initialize HttpsURLConnection. Error=" + e.getMessage();
            RuntimeException re = new RuntimeException(msg);
            // initCause keeps the original exception attached as the cause, so its stack trace is
            // not lost.
            re.initCause(e);
            throw re;
        }
        catch (KeyManagementException e)
        {
            String msg = "Unable to initialize HttpsURLConnection. Error=" + e.getMessage();
            RuntimeException re = new RuntimeException(msg);
            re.initCause(e);
            throw re;
        }
    }

    // Use the platform's default host name verifier
    private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
}
