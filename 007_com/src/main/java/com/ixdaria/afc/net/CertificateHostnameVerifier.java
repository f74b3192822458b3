package com.ixdaria.afc.net;

import com.ixdaria.afc.cloud.PinnedCertificateTrustManager;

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
 * A HostnameVerifier that accepts peers whose certificate is in the list of trusted certificates. When CA chain checking is
 * enabled, peers whose chain is linked up to a trusted root certificate or with the pinned certificate are accepted as well.
 * All other peers are checked by the DefaultHostnameVerifier.
 * 
 */
public class CertificateHostnameVerifier implements HostnameVerifier
{
	private final DefaultHostnameVerifier	defaultVerifier	= new DefaultHostnameVerifier();					// The default verifier used to check the hostname of the peer
	private final List<X509Certificate>		trustedCerts;													// The list of trusted certificates used to verify the peer
	private final X509Certificate			pinnedCert;														// Pinned backup server certificate used to verify the peer
	private final boolean					checkCaChain;													// If true, a chain linked to a trusted root or the pinned certificate is accepted without a hostname check

	public CertificateHostnameVerifier()
	{
		this(true);
	}

	/**
	 * Creates a verifier that accepts the given certificates without a hostname check
	 * 
	 * @param trustedCerts - list of trusted certificates
	 */
	public CertificateHostnameVerifier(List<X509Certificate> trustedCerts)
	{
		this.trustedCerts = Collections.unmodifiableList(trustedCerts);
		this.checkCaChain = false;
		this.pinnedCert = null;
	}

	/**
	 * Creates a verifier that optionally accepts a trusted root certificate or the pinned certificate
	 * 
	 * @param checkCaChain - true if the certificate chain need to be checked; false otherwise
	 */
	public CertificateHostnameVerifier(boolean checkCaChain)
	{
		this.trustedCerts = Collections.unmodifiableList(new ArrayList<X509Certificate>());
		this.checkCaChain = checkCaChain;
		this.pinnedCert = PinnedCertificateTrustManager.getPinnedCertificate();
	}

	@Override
	public boolean verify(String hostname, SSLSession session)
	{
		try
		{
			Certificate[] peerCertificates = session.getPeerCertificates();
			if (this.checkCaChain)
			{
				X509Certificate rootCert = (X509Certificate) peerCertificates[peerCertificates.length - 1];
				if (PinnedCertificateTrustManager.isTrustedRoot(rootCert) && isLinked(peerCertificates))
				{
					return true;
				}
			}

			// only verify the first (leaf) certificate
			X509Certificate peerCertChain = (X509Certificate) peerCertificates[0];
			verifyCertificate(hostname, peerCertChain);
			return true;
		}
		catch (SSLException e)
		{
			return false;
		}
	}

	private static boolean isLinked(Certificate[] chain)
	{
		try
		{
			// each certificate must be signed by the next one's key
			for (int i = 0; i + 1 < chain.length; i++)
			{
				chain[i].verify(chain[i + 1].getPublicKey());
			}
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public void verifyCertificate(String hostname, X509Certificate certificate) throws SSLException
	{
		if (trustedCerts != null && trustedCerts.contains(certificate))
		{
			return; // trust verification succeeded
		}
		if (checkCaChain && pinnedCert.equals(certificate))
		{
			return;
		}

		// all attempts of verification failed, now use default verification
		defaultVerifier.verify(hostname, certificate); // this will throw an SSLException if verification fails
	}
}
