/*
 * Declares the connect and server-socket operations that DefaultSecureSocketFactory implements,
 * and getInstance returns a new one on each call. Loading the class first sets JVM-wide networking
 * defaults and picks the key manager algorithm that subclasses use for server sockets. Those
 * settings affect the whole process, not only sockets made here.
 */
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import com.ixdaria.cbs.Platform;

/**
 * Creates SSL client sockets, directly or through an HTTP or SOCKS proxy, and SSL server sockets.
 */

public abstract class SecureSocketFactory
{
	/**
	 * Default connect timeout of 180000 ms (3 minutes) and read timeout of 600000 ms (10 minutes)
	 * for the JDK's built-in network clients. Successful DNS lookups are cached for 3600 seconds
	 * and failed lookups are not cached.
	 */
	static
	{
		System.setProperty("sun.net.client.defaultConnectTimeout", "180000");
		System.setProperty("sun.net.client.defaultReadTimeout", "600000");

		Security.setProperty("sun.net.inetaddr.ttl", "3600");
		Security.setProperty("networkaddress.cache.ttl", "3600");
		Security.setProperty("networkaddress.cache.negative.ttl", "0");
		Security.setProperty("sun.net.inetaddr.negative.ttl", "0");
	}

	protected static final String keyManagerAlgorithm;

	static
	{
		// An IBM JVM gets "IbmX509", any other JVM gets "SunX509"; the chosen name goes to
		// KeyManagerFactory.getInstance.
		keyManagerAlgorithm = (Platform.IS_IBM_JVM) ? "IbmX509" : "SunX509";
	}

	public abstract Socket connect(String pHost, int pPortNo);

	public abstract Socket connectToHost(String pHost, int pPortNo, String pDnsName);

	public abstract Socket connectVerified(String pHost, int pPortNo, String pDnsName, PublicKey[] pCertAuthorities);

	public abstract Socket connectThruProxy(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword);

	public abstract Socket connectThruProxyToHost(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, String pDnsName);

	public abstract Socket connectThruProxyVerified(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, String pDnsName,
			PublicKey[] pCertAuthorities);

	public abstract Socket connectThruSocks(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword);

	public abstract Socket connectThruSocksToHost(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, String pDnsName);

	public abstract Socket connectThruSocksVerified(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, String pDnsName,
			PublicKey[] pCertAuthorities);

	public abstract ServerSocket createServerSocket(String pHost, int pPortNo, int pBacklog, InputStream inKeyStore, String CertPassword) throws IOException,
			KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException;

	/**
	 * Each call creates a separate instance with its own thread-local, while the underlying TLS
	 * factory stays static and shared.
	 */
	public static SecureSocketFactory getInstance()
	{
		return new DefaultSecureSocketFactory();
	}

}
