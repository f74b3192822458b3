/*
 * verify walks the peer chain from the leaf upward. For each certificate it checks the validity
 * period and, from the second certificate on, that this certificate's key verifies the one before
 * it. It returns true at the first certificate that any supplied key verifies. isTrustedByDefault
 * instead hands the whole chain to the default TrustManagerFactory. In both paths any exception
 * yields false.
 */
package com.ixdaria.sharepoint;

import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Accepts the session when a valid peer chain, linked from the leaf, reaches a certificate that
 * verifies against any given key; with no keys it
 * falls back to the platform trust store.
 */
public class CertificateAuthorityVerifier implements PeerVerifier
{
    public boolean verify(PublicKey[] keys, SSLSession session)
    {
        if (DEBUG)
            System.out.println("[CAVerifier.verify] Start");

        boolean rc = false;
        // The platform trust store decides when no keys are given. This test comes before the
        // null-session check, which isTrustedByDefault repeats for itself.
        if (keys == null || keys.length == 0)
            return isTrustedByDefault(session);

        if (session == null)
            return false;

        try
        {
            Certificate[] chain = session.getPeerCertificates();
            if (chain == null || chain.length < 1)
                return false;

            // Example: chain [leaf, intermediate, root] with a key that matches the intermediate.
            // At i=0 the leaf is valid but no key verifies it. At i=1 the intermediate must be a
            // CA, the leaf must verify with the intermediate's key, and then the key verifies the
            // intermediate, so the result is true. The root is never examined.
            for (int i = 0; i < chain.length; i++)
            {
                X509Certificate cert = (X509Certificate) chain[i];
                // An expired or not-yet-valid certificate throws here; the outer catch turns that
                // into false. A non-X.509 certificate fails the cast above in the same way.
                cert.checkValidity();
                if (i > 0)
                {
                    // getBasicConstraints returns -1 for a certificate that is not a CA, so an
                    // upper certificate without CA rights rejects the chain.
                    if (cert.getBasicConstraints() < 0)
                        return false;
                    ((X509Certificate) chain[i - 1]).verify(cert.getPublicKey());
                }
                for (int j = 0; j < keys.length; j++)
                {
                    try
                    {
                        // Each key's failure is swallowed so that the next key is tried. One
                        // success is enough for this certificate.
                        cert.verify(keys[j]);
                        rc = true;
                        break;

                    }
                    catch (Exception e)
                    {
                        if (DEBUG)
                            e.printStackTrace();
                    }
                }

                if (rc)
                    break;
            }

            if (DEBUG)
            {
                if (!rc)
                    System.out.println("[CAVerifier.verify] Public Key mismatch");

                System.out.println("[CAVerifier.verify] End");
            }

            return rc;
        }
        catch (Exception e)
        {
            if (DEBUG)
                e.printStackTrace();
        }

        return false;
    }

    private static boolean isTrustedByDefault(SSLSession session)
    {
        if (session == null)
            return false;

        try
        {
            Certificate[] chain = session.getPeerCertificates();
            if (chain == null || chain.length < 1)
                return false;

            X509Certificate[] x509Chain = new X509Certificate[chain.length];
            for (int i = 0; i < chain.length; i++)
                x509Chain[i] = (X509Certificate) chain[i];

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers())
            {
                // Only the first X509TrustManager is consulted. checkServerTrusted throws to
                // reject the chain, and the authType passed is the string UNKNOWN.
                if (tm instanceof X509TrustManager)
                {
                    ((X509TrustManager) tm).checkServerTrusted(x509Chain, "UNKNOWN");
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            if (DEBUG)
                e.printStackTrace();
        }

        return false;
    }
}
