// Written for this build: the SSL trace flag the 010 afc.net classes read by implementing SslDebugConfig; it is HttpApi's (the constants interface of the built socket factories) under this name.
// TRACE and CA_CERTIFICATES are read by RelaxedX509TrustManager (008): a detail trace switch and the CA certificates of the JVM's default trust store.
package com.ixdaria.afc.net;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trace settings of the SSL socket factories and verifiers; constants only.
 */
public interface SslDebugConfig extends HttpApi
{
	/** Traces each certificate a trust manager checks. */
	public static final boolean TRACE = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.ssl.trace"));

	/** The protocols TlsSocketFactory (010) enables on Java 1.7 and later: HttpApi's TLS_PROTOCOLS_JAVA7 under that class's name. */
	public static final String[] modernTlsProtocols = TLS_PROTOCOLS_JAVA7;

	/** The protocols TlsSocketFactory (010) enables before Java 1.7: HttpApi's TLS_PROTOCOLS_LEGACY under that class's name. */
	public static final String[] legacyTlsProtocols = TLS_PROTOCOLS_LEGACY;

	/** The CA certificates trusted by the JVM's default trust store; null when it cannot be read. */
	public static final X509Certificate[] CA_CERTIFICATES = loadCaCertificates();

	private static X509Certificate[] loadCaCertificates()
	{
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers())
			{
				if (tm instanceof X509TrustManager)
					return ((X509TrustManager) tm).getAcceptedIssuers();
			}
		}
		catch (Exception e)
		{
			if (debugEnabled)
				e.printStackTrace();
		}
		return null;
	}
}
