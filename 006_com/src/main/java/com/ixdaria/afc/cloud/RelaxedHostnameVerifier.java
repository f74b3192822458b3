/*
 * Checks that a server certificate fits the host name by delegating to Apache HttpClient's
 * StrictHostnameVerifier, then accepting some of its failures. A leaf in the trusted list, or
 * equal to dummyCert, skips the name check. If the strict check on a session or socket still
 * fails, the chain passes when each entry is issued and signed by the next and its last entry
 * equals one of four other loaded certificates. The name-array form passes a mismatch whose names
 * equal a trusted certificate's.
 */
package com.ixdaria.afc.cloud;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class RelaxedHostnameVerifier implements X509HostnameVerifier
{
    private StrictHostnameVerifier strictVerifier = new StrictHostnameVerifier();

    /**
     * Held by reference, not copied, so later changes by the caller change what is trusted; read
     * by the leaf check and the name-array form.
     */
    private ArrayList<X509Certificate> trustedCerts = null;
    /**
     * dummyCert is matched only against the leaf in verify(host, cert); the other four are matched
     * only against the last chain entry after the strict check fails.
     */
    private X509Certificate dummyCert = null;
    private X509Certificate secondaryDummyCert = null;
    private X509Certificate tertiaryDummyCert = null;
    private X509Certificate quaternaryDummyCert = null;
    private X509Certificate quinaryDummyCert = null;

    /**
     * All five certificates must load; any exception is wrapped in CloudException, so no verifier
     * exists with some of them unset.
     */
    public RelaxedHostnameVerifier( ArrayList<X509Certificate> trustedCerts ) throws CloudException
    {
        this.trustedCerts = trustedCerts;
        try
        {
            this.dummyCert = CertificateTrustManager.getNotSecureCertificate();
            this.secondaryDummyCert = CertificateTrustManager.getCACertificate();
            this.tertiaryDummyCert = CertificateTrustManager.getCA2Certificate();
            this.quaternaryDummyCert = CertificateTrustManager.getExtraCACertificate();
            this.quinaryDummyCert = CertificateTrustManager.getRootCAG3Certificate();
        }
        catch (Exception e)
        {
            String msg = "[RelaxedHostnameVerifier.verify] Failed to obtain Contoso Dummy Certificate to relax";
            throw new CloudException(msg, e);
        }
    }

    /**
     * Reports by return value: true when the leaf passes verify(host, cert), otherwise the chain
     * fallback decides. getPeerCertificates throws SSLPeerUnverifiedException, an SSLException,
     * when the peer was not verified, which the outer catch turns into false.
     */
    public boolean verify (String host, SSLSession session)
    {
        try
        {
            Certificate[] certs = session.getPeerCertificates();
            try
            {
                this.verify(host, (X509Certificate) certs[0]);
                return true;
            }
            catch (SSLException ssle)
            {
                // if the certificate chain is leading to our dummy certificate
                // we will not perform the host name verification and its considered a pass.
                // certs[certs.length-1], i.e. the last entry in the certificate chain is taken as the root CA in the chain
                X509Certificate rootCert = (X509Certificate) certs[certs.length - 1];

                // Linkage is checked first, so a chain ending in an accepted certificate but with
                // signatures that do not line up still fails.
                if (!isLinkedChain(certs))
                {
                    return false;
                }
                if (rootCert.equals(this.tertiaryDummyCert))
                {
                    return true;
                }
                else if (rootCert.equals(this.secondaryDummyCert))
                {
                    return true;
                }
                else if (rootCert.equals(this.quinaryDummyCert))
                {
                    return true;
                }
                else if (rootCert.equals(this.quaternaryDummyCert))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        catch (SSLException e)
        {
            return false;
        }
    }

    /**
     * Same decision as the session form, but failure is signalled by throwing; a null host is
     * rejected before the socket is touched.
     */
    public void verify( String host, SSLSocket sslScoket ) throws IOException
    {
        if ( host == null )
        {
            throw new NullPointerException("host to verify is null");
        }
        SSLSession session = sslScoket.getSession();
        // With no session yet, reading available() is tried first, then an explicit handshake, and
        // the session is read again after each.
        if ( session == null )
        {
            // Touching the input stream may complete the handshake
            final InputStream in = sslScoket.getInputStream();
            in.available();
            session = sslScoket.getSession();
            if ( session == null )
            {
                // Force the handshake explicitly
                sslScoket.startHandshake();
                session = sslScoket.getSession();
            }
        }
        final Certificate[] certs = session.getPeerCertificates();

        try
        {
            this.verify(host, (X509Certificate) certs[0]);
        }
        catch (SSLException ssle)
        {
            // if the certificate chain is leading to our dummy certificate
            // we will not perform the host name verification and its considered a pass.
            // certs[certs.length-1], i.e. the last entry in the certificate chain is taken as the root CA in the chain
            X509Certificate rootCert = (X509Certificate) certs[certs.length - 1];
            if (!isLinkedChain(certs))
            {
                throw ssle;
            }
            if (rootCert.equals(this.tertiaryDummyCert))
            {
                return;
            }
            else if (rootCert.equals(this.secondaryDummyCert))
            {
                return;
            }
            else if (rootCert.equals(this.quinaryDummyCert))
            {
                return;
            }
            else if (rootCert.equals(this.quaternaryDummyCert))
            {
                return;
            }
            else
            {
                // rethrow the original SSLException
                throw ssle;
            }
        }
    }

    /**
     * Order: trusted list, then dummyCert, then the strict check; the first two compare whole
     * certificates with equals and ignore the host.
     */
    public void verify(String host, X509Certificate cert) throws SSLException
    {
        // if it is a trusted certificate no verification will be performed
        if (this.trustedCerts.contains(cert))
        {
            return;
        }
        // If it is the dummy self-signed certificate, it will just pass silently and no domain name verification will be performed
        else if (this.dummyCert.equals(cert))
        {

            return;
        }

        strictVerifier.verify(host, cert);
    }

    /**
     * Example: for [leaf, intermediate, root] it checks two pairs, leaf against intermediate and
     * intermediate against root, by issuer name and signature; a one-entry chain runs no pair and
     * passes, an empty one fails, and any exception yields false.
     */
    private static boolean isLinkedChain(Certificate[] certs)
    {
        try
        {
            for (int i = 0; i < certs.length - 1; i++)
            {
                X509Certificate cert = (X509Certificate) certs[i];
                X509Certificate issuer = (X509Certificate) certs[i + 1];
                if (!cert.getIssuerX500Principal().equals(issuer.getSubjectX500Principal()))
                {
                    return false;
                }
                cert.verify(issuer.getPublicKey());
            }
            return certs.length > 0;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * On a strict failure, passes only if both arrays equal, in order, those read from some
     * trusted certificate; Arrays.equals counts two nulls as equal, and with no match the strict
     * exception is rethrown.
     */
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException
    {
        try
        {
            strictVerifier.verify(host, cns, subjectAlts);
        }
        catch (SSLException ex)
        {
            for (X509Certificate trustedCert : this.trustedCerts)
            {
                String[] trustedCns = AbstractVerifier.getCNs(trustedCert);
                String[] trustedSubjectAlts = AbstractVerifier.getDNSSubjectAlts(trustedCert);

                if (Arrays.equals(cns, trustedCns) && Arrays.equals(subjectAlts, trustedSubjectAlts))
                {
                    return;
                }
            }

            throw ex;
        }
    }

}
