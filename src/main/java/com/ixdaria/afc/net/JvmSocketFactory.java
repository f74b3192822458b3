package com.ixdaria.afc.net;

import com.ixdaria.afc.cloud.TrustAllX509Manager;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import lombok.SneakyThrows;

/**
 * A class that produces SSL sockets, directly or through HTTP and SOCKS proxies. The SSL handshake is retried when it yields no
 * usable cipher suite, and the host name and optionally the public keys of the peer are verified.
 */

public class JvmSocketFactory
	extends SocketFactoryBase
	implements com.ixdaria.afc.net.HttpApi
{
	public static final String	javaVendor				= System.getProperty("java.vendor");
	public static final boolean	isSunJvm				= javaVendor.startsWith("Sun");

	// Number of retries when the SSL handshake yields no usable cipher suite. Retry default to 3 times.
	private static int					retryCount				= 3;

	// Sleep time between retries, default to 1 minute
	private static long					retrySleepMillis		= 60000;

	// An SSLSocketFactory delegate for this factory
	private static CipherSuiteSocketFactory	sharedFactory;

	/**
	 * Verifies the host name of each new SSL session
	 *
	 */
	private HostnameVerifier	hostnameVerifier;

	// The trust managers of the shared factory
	private static final TrustManager[]	trustManagers			= new TrustManager[] { new TrustAllX509Manager() };

	// Populate our shared factory with the filtered cipher suites
	static
	{
		try
		{
			JvmSocketFactory.sharedFactory = new CipherSuiteSocketFactory(null, trustManagers);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		// Retry settings
		String sRetryCount = JvmSocketFactory.retryCountSetting;
		if (sRetryCount != null)
		{
			try
			{
				int iTempRetryCount = Integer.parseInt(sRetryCount);
				if (iTempRetryCount > 0)
				{
					JvmSocketFactory.retryCount = iTempRetryCount;
				}
			}
			catch (NumberFormatException e)
			{
				if (debugEnabled)
				{
					e.printStackTrace();
				}
			}
		}
		if (debugEnabled)
		{
			System.out.println("[SSLSocketJVM14] iRetry: " + retryCount);
		}

		String sRetrySleepTime = JvmSocketFactory.retrySleepSetting;
		if (sRetrySleepTime != null)
		{
			try
			{
				int iTempRetrySleep = Integer.parseInt(sRetrySleepTime);
				if (iTempRetrySleep > 0)
				{
					JvmSocketFactory.retrySleepMillis = iTempRetrySleep * 1000;
				}
			}
			catch (NumberFormatException e)
			{
				if (debugEnabled)
				{
					e.printStackTrace();
				}
			}
		}
		if (debugEnabled)
		{
			System.out.println("[SSLSocketJVM14] lRetrySleepTime: " + retrySleepMillis);
		}

	}

	/**
	 * Creates an instance of JvmSocketFactory.
	 */
	public JvmSocketFactory()
	{
		this(false);
	}

	/**
	 * Creates an instance of JvmSocketFactory.
	 */
	public JvmSocketFactory(boolean checkCaChain)
	{
		this.hostnameVerifier = new SessionHostnameVerifier(checkCaChain);
	}

	/**
	 * Creates a connection to the given host and port. Initiates an SSL handshake on the connection , and throws an exception if
	 * the handshake fails.
	 *
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	@Override
	public Socket createSocket(final String sHost, final int iPort)
	{
		return createSocket(sHost, iPort, new PublicKey[] {});
	}

	/**
	 * Creates a connection to the given host and port. Initiates an SSL handshake on the connection , and throws an exception if
	 * the handshake fails.
	 *
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sDNSname - host name expected in the SSL certificate.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	@Override
	public Socket createSocket(final String sHost, final int iPort, final String sDNSname)
	{
		return createSocket(sHost, iPort, sDNSname, new PublicKey[] {});
	}

	/**
	 * Creates a connection to the given host and port, optionally checking the server's public keys. Initiates an SSL
	 * handshake on the connection, and throws an exception if the handshake fails.
	 *
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */
	public Socket createSocket(final String sHost, final int iPort, final PublicKey[] publicKeys)
	{
		return createSocket(sHost, iPort, sHost, publicKeys);
	}

	/**
	 * Creates a connection to the given host and port. Initiates an SSL handshake on the connection , and throws an exception if
	 * the handshake fails.
	 *
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sDNSname - host name expected in the SSL certificate.
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 */

	@Override
	public Socket createSocket(final String sHost, final int iPort, final String sDNSname, final PublicKey[] publicKeys)
	{
		return this.connectWithRetry("[SSLSocketJVM14.getSSLSocket]", new SocketConnector()
		{
			@Override
			public InetSocketAddress resolveAddress()
				throws UnknownHostException
			{
				return new InetSocketAddress(InetAddress.getByName(sHost), iPort);
			}

			@Override
			public void configureSocket(Socket sock)
			{}
		}, sDNSname, iPort, publicKeys);
	}

	/**
	 * Creates a connection to the given host and port through the given proxy. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost A String identifying the IP address of the proxy host
	 * @param iProxyPort The port number of the proxy
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 *
	 */

	@Override
	public Socket createProxiedSocket(final String sProxyHost, final int iProxyPort, final String sHost, final int iPort,
		final String sProxyUser, final String sProxyPassword)
	{
		return createProxiedSocket(sProxyHost, iProxyPort, sHost, iPort, sProxyUser, sProxyPassword, new PublicKey[] {});
	}

	/**
	 * Creates a connection to the given host and port through the given proxy. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost A String identifying the IP address of the proxy host
	 * @param iProxyPort The port number of the proxy
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param sDNSname - host name expected in the SSL certificate.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 *
	 */

	@Override
	public Socket createProxiedSocket(final String sProxyHost, final int iProxyPort, final String sHost, final int iPort,
		final String sProxyUser, final String sProxyPassword, final String sDNSname)
	{
		return createProxiedSocket(sProxyHost, iProxyPort, sHost, iPort, sProxyUser, sProxyPassword, sDNSname, new PublicKey[] {});
	}

	/**
	 * Creates a connection to the given host and port through the given proxy. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy host
	 * @param iProxyPort proxy port
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 *
	 */
	public Socket createProxiedSocket(final String sProxyHost, final int iProxyPort, final String sHost, final int iPort,
		final String sProxyUser, final String sProxyPassword, final PublicKey[] publicKeys)
	{
		return createProxiedSocket(sProxyHost, iProxyPort, sHost, iPort, sProxyUser, sProxyPassword, sProxyHost, publicKeys);
	}

	/**
	 * Creates a connection to the given host and port through the given proxy. Initiates an SSL handshake on the connection, and
	 * throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy host
	 * @param iProxyPort proxy port
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param sDNSname - host name expected in the SSL certificate.
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 *
	 */

	@Override
	public Socket createProxiedSocket(final String sProxyHost, final int iProxyPort, final String sHost, final int iPort,
		final String sProxyUser, final String sProxyPassword, final String sDNSname, final PublicKey[] publicKeys)
	{
		return connectWithRetry("[SSLSocketJVM14.getSSLSocketThruProxy]", new SocketConnector()
		{
			@Override
			public InetSocketAddress resolveAddress()
				throws UnknownHostException
			{
				return new InetSocketAddress(InetAddress.getByName(sHost), iPort);
			}

			@Override
			public void configureSocket(Socket sock)
				throws IOException
			{
				IXProtocol.httpProxy(sock, sProxyHost, iProxyPort, sProxyUser, sProxyPassword);
			}
		}, sDNSname, iProxyPort, publicKeys);
	}

	/**
	 * Creates a connection to the given host and port through the given SOCKS proxy. Initiates an SSL handshake on the
	 * connection, and throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy host
	 * @param iProxyPort proxy port
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 *
	 */

	@Override
	public Socket createSocksSocket(final String sProxyHost, final int iProxyPort, final String sHost, final int iPort, final String sProxyUser,
		final String sProxyPassword)
	{
		return createSocksSocket(sProxyHost, iProxyPort, sHost, iPort, sProxyUser, sProxyPassword, new PublicKey[] {});
	}

	/**
	 * Creates a connection to the given host and port through the given SOCKS proxy. Initiates an SSL handshake on the
	 * connection, and throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy host
	 * @param iProxyPort proxy port
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param sDNSname - host name expected in the SSL certificate.
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 *
	 */

	@Override
	public Socket createSocksSocket(final String sProxyHost, final int iProxyPort, final String sHost, final int iPort, final String sProxyUser,
		final String sProxyPassword, final String sDNSname)
	{
		return createSocksSocket(sProxyHost, iProxyPort, sHost, iPort, sProxyUser, sProxyPassword, sDNSname, new PublicKey[] {});
	}

	/**
	 * Creates a connection to the given host and port through the given SOCKS proxy. Initiates an SSL handshake on the
	 * connection, and throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy host
	 * @param iProxyPort proxy port
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 *
	 */
	public Socket createSocksSocket(final String sProxyHost, final int iProxyPort, final String sHost, final int iPort, final String sProxyUser,
		final String sProxyPassword, final PublicKey[] publicKeys)
	{
		return createSocksSocket(sProxyHost, iProxyPort, sHost, iPort, sProxyUser, sProxyPassword, sProxyHost, publicKeys);
	}

	/**
	 * Creates a connection to the given host and port through the given SOCKS proxy. Initiates an SSL handshake on the
	 * connection, and throws an exception if the handshake fails.
	 *
	 * @param sProxyHost host name or IP address of the proxy host
	 * @param iProxyPort proxy port
	 * @param sHost A String identifying the IP address of the host to connect to
	 * @param iPort The port number to connect to
	 * @param sProxyUser user name to authenticate with the proxy.
	 * @param sProxyPassword password to authenticate with the proxy.
	 * @param sDNSname - host name expected in the SSL certificate.
	 * @param publicKeys The public keys to check the session against for key/certificate pinning
	 *
	 * @return A Socket connected to the host and port, with an established SSL handshake
	 *
	 */

	@Override
	public Socket createSocksSocket(final String sProxyHost, final int iProxyPort, final String sHost, final int iPort, final String sProxyUser,
		final String sProxyPassword, final String sDNSname, final PublicKey[] publicKeys)
	{
		return connectWithRetry("[SSLSocketJVM14.getSSLSocketThruSocks]", new SocketConnector()
		{
			@Override
			public InetSocketAddress resolveAddress()
				throws UnknownHostException
			{
				return new InetSocketAddress(InetAddress.getByName(sHost), iPort);
			}

			@Override
			public void configureSocket(Socket sock)
				throws IOException
			{
				IXProtocol.socksProxy(sock, sProxyHost, iProxyPort, sProxyUser, sProxyPassword);
			}
		}, sDNSname, iProxyPort, publicKeys);
	}

	/**
	 * Creates a new SSL server socket
	 *
	 * @param sBindAddr Address to bind the server
	 * @param iPort Port to bind the server
	 * @param backlog - the maximum length of the queue
	 * @param keyStore Stream of a JKS keystore holding certificate
	 * @param sPassword Password for the keystore and certificate
	 * @return ServerSocket which has been created
	 */
	@Override
	public ServerSocket createServerSocket(String sBindAddr, int iPort, int backlog, InputStream keyStore, String sPassword)
		throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException
	{
		char[] passphrase = sPassword.toCharArray();

		SSLContext ctx = SSLContext.getInstance("TLS");

		KeyManagerFactory kmf = KeyManagerFactory.getInstance(SocketFactoryBase.providerName);
		KeyStore ks = KeyStore.getInstance("JKS");
		ks.load(keyStore, passphrase);

		// Create our key manager factory and put the key and password into it
		kmf.init(ks, passphrase);
		
		ctx.init(kmf.getKeyManagers(), null, new SecureRandom());
		SSLServerSocketFactory factory = ctx.getServerSocketFactory();

		SSLServerSocket serverSocket;
		if (sBindAddr == null || "".equals(sBindAddr))
		{
			serverSocket = (SSLServerSocket) factory.createServerSocket(iPort, backlog);
		}
		else
		{
			serverSocket = (SSLServerSocket) factory.createServerSocket(iPort, backlog, InetAddress.getByName(sBindAddr));
		}
		
		// Set our cipher suites and protocols
		SSLParameters params = sharedFactory.getSslParameters();

    	serverSocket.setEnabledCipherSuites(params.getCipherSuites());
		serverSocket.setEnabledProtocols(params.getProtocols());
		serverSocket.setNeedClientAuth(params.getNeedClientAuth());
		serverSocket.setWantClientAuth(params.getWantClientAuth());

		return serverSocket;
	}

	@SneakyThrows
	private Socket connectWithRetry(String sLogPrefix, SocketConnector connector, String sDNSname, int iPort, PublicKey[] publicKeys)
	{
		SSLSocket socket = null;
		try
		{
			int iRetry = 0;
			for (;;)
			{
				InetSocketAddress addr = connector.resolveAddress();
				Socket raw = new Socket();
				try
				{
					raw.setSoTimeout(15000);
					raw.connect(addr, 15000);
					connector.configureSocket(raw);
					socket = (SSLSocket) sharedFactory.createSocket(raw, sDNSname, iPort, true);
				}
				catch (Throwable t)
				{
					raw.close();
					throw t;
				}

				// Check if the socket is connected or not
				if (!socket.isConnected())
				{
					if (debugEnabled)
					{
						System.out.println(sLogPrefix + " Not connected sHost=" + sDNSname + " iPort=" + iPort);
						System.out.println(sLogPrefix + " Closing socket=" + socket.toString());
					}

					throw new IOException(sLogPrefix + " Cannot get SSL Socket. " + "There is issue in your network connection!");
				}
				else if (debugEnabled)
				{
					System.out.println(sLogPrefix + " Opened Socket=" + socket.toString());
					System.out.println(sLogPrefix + " Start Hostname Verify");
				}

				// Get the ssl session
				SSLSession session = socket.getSession();

				// Retry when the handshake yields no usable cipher suite
				if (session == null || "SSL_NULL_WITH_NULL_NULL".equals(session.getCipherSuite()))
				{
					iRetry++;
					if (iRetry > retryCount)
					{
						throw new IOException(sLogPrefix + " Invalid cipher suite = SSL_NULL_WITH_NULL_NULL. sDNSname='" + sDNSname + "'");
					}

					// close socket
					try
					{
						socket.close();
					}
					catch (Throwable t)
					{}
					socket = null;

					if (debugEnabled)
					{
						System.out.println(sLogPrefix + " An error occurs during the initial handshake. Retry again in " + retrySleepMillis + "  ms. Count: " + iRetry);
					}

					// sleep before retry
					try
					{
						Thread.sleep(retrySleepMillis);
					}
					catch (InterruptedException e)
					{
						Thread.currentThread().interrupt();
						throw new java.io.InterruptedIOException(sLogPrefix + " Interrupted while waiting to retry");
					}

				}
				else
				{
					if (!hostnameVerifier.verify(sDNSname, session))
					{
						String sMsg = sLogPrefix + " Hostname verifying failed. sDNSname='" + sDNSname + "' doesn't match any name on the SSL certificate." + " Session=" + session;
						throw new IOException(sMsg);
					}

					if (publicKeys != null && publicKeys.length > 0)
					{
						CaChainVerifier pk = new CaChainVerifier();
						if (!pk.verifyCaChain(publicKeys, session))
						{
							String sMsg = sLogPrefix + " CA verifying failed." + " Session=" + session;
							throw new IOException(sMsg);
						}
					}

					return socket;
				}
			}
		}
		catch (Throwable t)
		{
			if (socket != null)
				socket.close();
			if (debugEnabled)
				t.printStackTrace();
			if (t instanceof IOException)
				throw (IOException) t;
			else
				throw new IOException(t.getMessage(), t);
		}
	}
}
