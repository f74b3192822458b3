/*
 * Declares operations for opening client TLS sockets (direct, through a proxy or through SOCKS,
 * each with or without a public-key check) and TLS server sockets. createProvider returns the
 * DefaultSslSocketProvider implementation. Loading the class changes process-wide network settings
 * once, in its static block.
 */
package com.ixdaria.afc.net;

import com.ixdaria.afc.SystemInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public abstract class SslSocketProvider {
	static {
		// JVM-wide defaults for the JDK's built-in protocol handlers: 180000 ms (3 minutes) to
		// connect and 600000 ms (10 minutes) to read.
		System.setProperty("sun.net.client.defaultConnectTimeout", "180000");
		System.setProperty("sun.net.client.defaultReadTimeout", "600000");
		// Successful DNS lookups are cached for 3600 seconds and failed lookups are not cached, so
		// a host that starts resolving is seen on the next lookup.
		java.security.Security.setProperty("sun.net.inetaddr.ttl", "3600");
		java.security.Security.setProperty("networkaddress.cache.ttl", "3600");
		java.security.Security.setProperty("networkaddress.cache.negative.ttl", "0");
		java.security.Security.setProperty("sun.net.inetaddr.negative.ttl", "0");
	}

	/**
	 * Key manager algorithm for server key stores, chosen by whether SystemInfo reports an IBM
	 * JVM.
	 */
	protected final static String keyManagerAlgorithm = SystemInfo.IS_IBM_JVM ? "IbmX509" : "SunX509";
	public abstract Socket createSocket(String host, int port, String dnsName);
	public abstract Socket createSocketWithKeys(String host, int port, String dnsName, PublicKey[] keys);
	public abstract Socket createProxySocket(String host, int port, String proxyHost, int proxyPort, String user, String password, String dnsName);
	public abstract Socket createProxySocketWithKeys(String host, int port, String proxyHost, int proxyPort, String user, String password, String dnsName, PublicKey[] keys);
	public abstract Socket createSocksSocket(String host, int port, String socksHost, int socksPort, String user, String password, String dnsName);
	public abstract Socket createSocksSocketWithKeys(String host, int port, String socksHost, int socksPort, String user, String password, String dnsName, PublicKey[] keys);
	public abstract ServerSocket createServerSocket(String bindAddr, int port, int backlog, InputStream keyStoreInputStream, String password) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException;

	/**
	 * Always returns DefaultSslSocketProvider; shouldClientAuth is passed on to its hostname
	 * verifier.
	 */
	public static SslSocketProvider createProvider(boolean shouldClientAuth) {
		return new DefaultSslSocketProvider(shouldClientAuth);
	}
}
