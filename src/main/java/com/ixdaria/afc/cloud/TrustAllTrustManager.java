/*
 * Checks client and server certificate chains by passing them to the platform's default X509 trust
 * manager, which is looked up when each instance is created.
 */
package com.ixdaria.afc.cloud;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

/**
 * Trust manager that checks certificates against the platform's default trust store.
 *
 */
public class TrustAllTrustManager implements X509TrustManager
{
	private final X509TrustManager platformTrustManager = loadPlatformTrustManager();

	@SneakyThrows
	private static X509TrustManager loadPlatformTrustManager()
	{
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the platform's default trust store.
		tmf.init((KeyStore) null);
		// The first X509TrustManager found is used. If there is none, a KeyStoreException is
		// thrown, undeclared through SneakyThrows.
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				return (X509TrustManager) tm;
			}
		}
		throw new KeyStoreException("No X509TrustManager available");
	}

	/**
	 * A rejected chain raises the delegate's CertificateException, passed on undeclared through
	 * SneakyThrows.
	 */
	@SneakyThrows
	@Override public void checkClientTrusted(final X509Certificate[] chain, final String authType)
	{
		platformTrustManager.checkClientTrusted(chain, authType);
	}

	@SneakyThrows
	@Override
	public void checkServerTrusted(final X509Certificate[] chain, final String authType)
	{
		platformTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return platformTrustManager.getAcceptedIssuers();
	}
}
