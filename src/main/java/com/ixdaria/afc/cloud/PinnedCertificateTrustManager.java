package com.ixdaria.afc.cloud;


import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server whose leaf certificate is one of the pinned certificates,
 * otherwise falls back to the check of the platform's default trust store.
 */
public class PinnedCertificateTrustManager extends TrustAllX509Manager
{
/**
 * Never null after construction. It is empty when nothing was pinned, and then every chain goes to
 * the default check.
 */
private List<X509Certificate> trustedCertificates = new ArrayList<X509Certificate>();

private X509Certificate[] serverChain;

public PinnedCertificateTrustManager(X509Certificate trustedCertificate)
{
	if (trustedCertificate != null)
	{
		trustedCertificates = new ArrayList<X509Certificate>(1);
		trustedCertificates.add(trustedCertificate);
	}
	else
	{
		trustedCertificates = new ArrayList<X509Certificate>(0);
	}
}

/**
 * The list is copied, so later changes to the caller's list do not change the pins.
 */
public PinnedCertificateTrustManager(List<X509Certificate> pinnedCertificates)
{
	if ((pinnedCertificates != null) && (!pinnedCertificates.isEmpty()))
	{
		trustedCertificates = new ArrayList<X509Certificate>(pinnedCertificates);
	}
	else
	{
		trustedCertificates = new ArrayList<X509Certificate>(0);
	}
}

@Override
public void checkServerTrusted(X509Certificate chain[], String authType) throws CertificateChainException
{
	// Stored before any check, so getServerChain also returns a chain that was rejected.
	serverChain = chain;

	// Check pinned certificates first: only the leaf, which identifies the server, accepts the
	// chain without the default check.
	if (chain.length > 0 && trustedCertificates.contains(chain[0]))
	{
		return;
	}

	// Now check the platform's default trust store
	try
	{
		getDefaultTrustManager().checkServerTrusted(chain, authType);
	}
	catch (CertificateException e)
	{
		// Wrapped so the caller gets the rejected chain together with the reason.
		throw new CertificateChainException(e.getMessage(), e, chain);
	}
}

/**
 * Null until the first check. After that it holds the chain from the most recent check.
 */
public X509Certificate[] getServerChain()
{
	return serverChain;
}

/**
 * A fresh default manager is built on every call. Initialising with a null KeyStore uses the
 * platform's default trust store.
 */
private static X509TrustManager getDefaultTrustManager() throws CertificateException
{
	try
	{
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		for (TrustManager tm : tmf.getTrustManagers())
		{
			if (tm instanceof X509TrustManager)
			{
				return (X509TrustManager) tm;
			}
		}
	}
	catch (GeneralSecurityException e)
	{
		throw new CertificateException(e.getMessage(), e);
	}
	// Reached when the factory offers no X509TrustManager.
	throw new CertificateException("No default X509TrustManager available");
}

}
