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
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

/**
 * A base class for a factory that produces SSL client sockets, directly or through HTTP and SOCKS proxies, and SSL server
 * sockets.
 *
 */
public abstract class SocketFactoryBase
{
	protected static final String providerName	= SystemInfo.IS_IBM_JVM ? "IbmX509" : "SunX509";

	// Set the network connection timeout and read timeout using the system properties
	static
	{
		// Set the network connection timeout.
		System.setProperty("sun.net.client.defaultConnectTimeout", "180000");

		// Set the read timeout.
		System.setProperty("sun.net.client.defaultReadTimeout", "600000");

		// Set the JVM's DNS cache timeout.
		Security.setProperty("sun.net.inetaddr.ttl", "3600");

		// Set the JVM's DNS cache timeout.
		Security.setProperty("networkaddress.cache.ttl", "3600");

		// Set the JVM's negative DNS cache timeout.
		Security.setProperty("networkaddress.cache.negative.ttl", "0");

		// Set the JVM's negative DNS cache timeout.
		Security.setProperty("sun.net.inetaddr.negative.ttl", "0");
	}

	public static SocketFactoryBase getInstance(boolean checkCaChain)
	{
		return new JvmSocketFactory(checkCaChain);
	}

	/**
	 * Creates a connection to the given host and port. Initiates an SSL handshake on the connection, and throws an exception if
	 * the handshake fails.
	 *
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createSocket(String sHost, int iPort);

	/**
	 * Creates a connection to the given host and port. Initiates an SSL handshake on the connection, and throws an exception if
	 * the handshake fails.
	 *
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 * @param sDNSname host name expected in the SSL certificate.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createSocket(String sHost, int iPort, String sDNSname);

	/**
	 * Creates a connection to the given host and port. Initiates an SSL handshake on the connection, and verifies the host name
	 * and the public key in the certificate against the configured values.
	 * 
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 * @param sDNSname host name expected in the SSL certificate.
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createSocket(String sHost, int iPort, String sDNSname, PublicKey[] publicKeys);


	/**
	 * Creates a connection through an HTTP proxy to the given host and port. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy.
	 * @param iProxyPort port number of the proxy.
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createProxiedSocket(String sProxyHost, int iProxyPort, String sHost, int iPort, String sProxyUser,
		String sProxyPassword);

	/**
	 * Creates a connection through an HTTP proxy to the given host and port. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy.
	 * @param iProxyPort port number of the proxy.
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param sDNSname host name expected in the SSL certificate.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createProxiedSocket(String sProxyHost, int iProxyPort, String sHost, int iPort, String sProxyUser,
		String sProxyPassword, String sDNSname);

	/**
	 * Creates a connection through an HTTP proxy to the given host and port. Initiates an SSL handshake on the connection, and
	 * verifies the host name and the public key in the certificate against the configured values.
	 * 
	 * @param sProxyHost host name or IP address of the proxy.
	 * @param iProxyPort port number of the proxy.
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param sDNSname host name expected in the SSL certificate.
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createProxiedSocket(String sProxyHost, int iProxyPort, String sHost, int iPort, String sProxyUser,
		String sProxyPassword, String sDNSname, PublicKey[] publicKeys);


	/**
	 * Creates a connection through a SOCKS proxy to the given host and port. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy.
	 * @param iProxyPort port number of the proxy.
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createSocksSocket(String sProxyHost, int iProxyPort, String sHost, int iPort, String sProxyUser,
		String sProxyPassword);

	/**
	 * Creates a connection through a SOCKS proxy to the given host and port. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy.
	 * @param iProxyPort port number of the proxy.
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param sDNSname host name expected in the SSL certificate.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createSocksSocket(String sProxyHost, int iProxyPort, String sHost, int iPort, String sProxyUser,
		String sProxyPassword, String sDNSname);


	/**
	 * Creates a connection through a SOCKS proxy to the given host and port. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy.
	 * @param iProxyPort port number of the proxy.
	 * @param sHost host to connect to.
	 * @param iPort port number to connect to.
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param sDNSname host name expected in the SSL certificate.
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	public abstract Socket createSocksSocket(String sProxyHost, int iProxyPort, String sHost, int iPort, String sProxyUser,
		String sProxyPassword, String sDNSname, PublicKey[] publicKeys);


	/**
	 * Creates an SSL server socket on the given local address and port.
	 *
	 * @param sBindAddr local address to bind to; null or empty binds to all addresses.
	 * @param iPort port number to bind to.
	 * @param iBackLog the maximum length of the queue
	 * @param keyStore stream of the JKS keystore holding the certificate.
	 * @param sPassword password for keystore and certificate.
	 * @return ServerSocket which has been created
	 */
	public abstract ServerSocket createServerSocket(String sBindAddr, int iPort, int iBackLog, InputStream keyStore, String sPassword)
		throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException,
		CertificateException;
}
