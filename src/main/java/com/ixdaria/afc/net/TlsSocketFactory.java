/*
 * Wraps a JDK TLS socket factory so that every socket it creates carries one fixed SSLParameters
 * object. The constructor builds the context from the given key and trust managers, filters the
 * supported cipher suites and picks a protocol list by Java version. The create methods delegate
 * and then apply those parameters, and getSslParameters exposes them to code that builds server
 * sockets.
 */
package com.ixdaria.afc.net;

import com.ixdaria.ani.SystemInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * <p>
 * A {@link SSLSocketFactory} that creates TLS sockets using a strong cipher suite.
 * </p>
 */
public class TlsSocketFactory extends SSLSocketFactory
{

	// ========================================================================
	// PRIVATE MEMBERS
	// ========================================================================

	/**
	 * <p>
	 * The underlying (JDK provided) delegate factory.
	 * </p>
	 * <p>
	 * We'll switch out of ciphers depending on the JVM version.
	 * </p>
	 */
	private SSLSocketFactory delegateFactory;

	/**
	 * <p>
	 * The appropriate {@link SSLParameters}, applied to every created SSLSocket.
	 * </p>
	 */
	private SSLParameters sslParameters;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	public TlsSocketFactory()
	{
		this(null, null);
	}

	public TlsSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers)
	{
		try
		{
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null key or trust managers make SSLContext.init fall back to its default ones.
			sslContext.init(keyManagers, trustManagers, new SecureRandom());
			delegateFactory = sslContext.getSocketFactory();
			String[] supportedCipherSuites = delegateFactory.getSupportedCipherSuites();

			ArrayList preferredSuites = new ArrayList(supportedCipherSuites.length);
			for (String suite : supportedCipherSuites)
			{
				/**
				 * Skip suites starting with "SSL_".<BR>
				 * Below JVM 1.8, also skip suites starting with "TLS_DHE_".
				 */
				if (!suite.startsWith("SSL_") && (SystemInfo.JAVA_VERSION.compareTo("1.8") >= 0 || !suite.startsWith("TLS_DHE_")))
				{
					// The version test is a string comparison: 1.7.0_80 sorts below 1.8, so its
					// TLS_DHE_ suites are dropped, while 1.8.0_292 and 11.0.2 sort at or above it
					// and keep them.
					preferredSuites.add(suite);
				}
			}

			String[] preferredSuiteArray = new String[preferredSuites.size()];
			preferredSuites.toArray(preferredSuiteArray);

			sslParameters = new SSLParameters();
			sslParameters.setCipherSuites(preferredSuiteArray);

			// The same string comparison chooses between the two protocol lists from
			// SslDebugConfig; 1.6.0_45 gets the legacy list.
			if (SystemInfo.JAVA_VERSION.compareTo("1.7") >= 0)
			{
				sslParameters.setProtocols(SslDebugConfig.modernTlsProtocols);
			}
			else
			{
				sslParameters.setProtocols(SslDebugConfig.legacyTlsProtocols);
			}

			// Neither flag requests a client certificate, and server sockets that copy these
			// parameters inherit that.
			sslParameters.setNeedClientAuth(false);
			sslParameters.setWantClientAuth(false);
		}
		catch (Throwable t)
		{
			// Any failure, such as a missing TLS provider, is rethrown with its original type, so
			// the constructor can fail with a checked exception it does not declare.
			throw sneakyThrow(t);
		}
	}

	// ========================================================================
	// PUBLIC METHODS
	// ========================================================================

	public SSLParameters getSslParameters()
	{
		// Returns the shared object itself, and because each create method applies this object, a
		// change to it reaches every socket created afterwards.
		return this.sslParameters;
	}

	// ========================================================================
	// Method overrides for SSLSocketFactory.
	// ========================================================================

	@Override
	public String[] getDefaultCipherSuites()
	{
		// Both cipher-suite queries report the filtered list rather than the delegate's.
		return sslParameters.getCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return sslParameters.getCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
	{
		// setSSLParameters replaces the delegate's cipher suites, protocols and client-auth flags
		// on each new socket before any handshake has started.
		SSLSocket sslSocket = (SSLSocket) (delegateFactory.createSocket(s, host, port, autoClose));
		sslSocket.setSSLParameters(sslParameters);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException
	{
		// An unconnected socket gets the same parameters, and the caller connects it later.
		SSLSocket sslSocket = (SSLSocket) (delegateFactory.createSocket());
		sslSocket.setSSLParameters(sslParameters);
		return sslSocket;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException
	{
		SSLSocket sslSocket = (SSLSocket) (delegateFactory.createSocket(host, port));
		sslSocket.setSSLParameters(sslParameters);
		return sslSocket;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
	{
		SSLSocket sslSocket = (SSLSocket) (delegateFactory.createSocket(host, port, localHost, localPort));
		sslSocket.setSSLParameters(sslParameters);
		return sslSocket;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException
	{
		SSLSocket sslSocket = (SSLSocket) (delegateFactory.createSocket(host, port));
		sslSocket.setSSLParameters(sslParameters);
		return sslSocket;
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
			throws IOException
	{
		SSLSocket sslSocket = (SSLSocket) (delegateFactory.createSocket(address, port, localAddress, localPort));
		sslSocket.setSSLParameters(sslParameters);
		return sslSocket;
	}

	// Rethrows any throwable, checked or not, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
