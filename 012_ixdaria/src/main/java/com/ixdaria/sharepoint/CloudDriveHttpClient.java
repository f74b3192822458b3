/*
 * HTTP client for the cloud drive that inherits all transfer behaviour from BaseHttpClient and
 * changes only two things: when debug logging is on, and which trust manager validates server
 * certificates.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.ixdaria.afc.io.AsyncFacade;
import com.ixdaria.afc.util.ConcurrencyManager;

public class CloudDriveHttpClient extends BaseHttpClient {

	public CloudDriveHttpClient(HttpClientConfig config, File outputFolder,
		ConcurrencyManager concurrencyManager, ProgressListener2 callback,
		AsyncFacade asyncFacade, boolean isDuplex,
		boolean tolerateInvalidSSLCert, boolean followRedirect)
	{
		super(config, outputFolder, concurrencyManager, callback,
			asyncFacade, isDuplex, tolerateInvalidSSLCert, followRedirect);
	}

	/**
	 * Logging is on when either the global CloudConstants.debug switch or this client's httpDebug
	 * flag is set.
	 */
	@Override
	protected boolean isDebugLogging()
	{
		return CloudConstants.debug || httpDebug;
	}

	/**
	 * Ignores the list argument and returns the JVM's default X509 trust manager. Initialising the
	 * factory with a null KeyStore selects the platform's default trust store.
	 */
	@Override
	protected X509TrustManager createTrustManager(List list)
	{
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			TrustManager[] managers = tmf.getTrustManagers();
			for (int i = 0; i < managers.length; i++) {
				if (managers[i] instanceof X509TrustManager) return (X509TrustManager) managers[i];
			}
			throw new IllegalStateException("No X509TrustManager available");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

}
