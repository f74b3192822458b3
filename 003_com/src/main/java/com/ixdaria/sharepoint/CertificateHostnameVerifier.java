package com.ixdaria.sharepoint;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.DefaultHostnameVerifier;

/**
 * HostnameVerifier using the strict apache knowledge (compared to DO-NOT-VERIFY).
 * 
 * Additionally this verifier allows the use of trusted SSL Certs.
 *
 */
public class CertificateHostnameVerifier implements HostnameVerifier
{
    /**
     * The apache default verifier.
     */
    private final DefaultHostnameVerifier defaultVerifier = new DefaultHostnameVerifier();

    /** 
     * trusted certificates list 
     */
    private final List trustedCertificates;
	
    /** 
     * pinned certificate 
     */
    private final X509Certificate pinnedCertificate;
    
    /** 
     * flag to inidcate that pinned trusted certificates can be allowed 
     */
    private final boolean allowTrustedCertificates;

    /**
     * Allows pinned trusted certificates.
     */
    public CertificateHostnameVerifier()
    {
        this( true );
    }

    /**
     * Creates the verify using the given trusted certificates to verify against.
     * 
     * @param trustedCertificates
     *          the trusted certs
     */
    public CertificateHostnameVerifier( List trustedCertificates )
    {
        // Collections.unmodifiableList throws NullPointerException on a null list. With the flag
        // false, pinnedCertificate (null here) is never read in verifyCertificate.
        this.trustedCertificates = Collections.unmodifiableList( trustedCertificates );
        this.allowTrustedCertificates = false;
        this.pinnedCertificate = null;
    }
    
    public CertificateHostnameVerifier( boolean allowTrustedCertificates )
    {
        this.trustedCertificates = Collections.unmodifiableList( new ArrayList() );
        this.allowTrustedCertificates = allowTrustedCertificates;
        // The pinned certificate is read once, at construction.
        this.pinnedCertificate = TrustedCertificates.getTrustedCertificate();
    }

    /**
     * return true if verification of the hostname works.
     */
    @Override
    public boolean verify( String hostname, SSLSession session )
    {
        // Only the last certificate of the peer chain is checked against TrustedCertificates, and
        // a match accepts the session with no hostname check when each certificate is signed by
        // the next one. Otherwise only the first certificate
        // is verified. Any SSLException, including an unverified peer from getPeerCertificates,
        // yields false.
        try
        {
            // Get the peer certificates from the session.
            Certificate[] peerCertificates = session.getPeerCertificates();

            // check pinned trusted certificate to bypass IP DNS check
            if ( allowTrustedCertificates && TrustedCertificates.isTrusted( (X509Certificate)peerCertificates[peerCertificates.length - 1] ) && isLinked( peerCertificates ) )
            {
                return true;
            }

            // verify the first certificate
            verifyCertificate( hostname, ( X509Certificate )peerCertificates[0] );
        }
        catch ( SSLException e )
        {
            return false;
        }

        return true;
    }

    private static boolean isLinked( Certificate[] chain )
    {
        try
        {
            for ( int i = 0; i + 1 < chain.length; i++ )
                chain[i].verify( chain[i + 1].getPublicKey() );
            return true;
        }
        catch ( Exception e )
        {
            return false;
        }
    }

    /**
     * Checks if the certificate is in the list of trusted certificates
     * 
     * @param hostname
     *          the hostname
     * @param certificate
     *          the certificate.
     */
    public void verifyCertificate( String hostname, X509Certificate certificate )
        throws SSLException
    {
        // Check if certificate is in the trusted list..
        if ( trustedCertificates != null )
        {
            // Check if the certificate is trusted....
            if ( trustedCertificates.contains( certificate ) )
            {
                // Membership uses equals on the certificate objects, so the match must be exact.
                return;
            }
        }

        // check pinned trusted certificate to bypass IP DNS check
        if ( allowTrustedCertificates && pinnedCertificate.equals( certificate ) )
        {
            return;
        }

        // validate the certificate we have received against the hostname - otherwise throws a exception.
        defaultVerifier.verify( hostname, certificate );
    }
}
