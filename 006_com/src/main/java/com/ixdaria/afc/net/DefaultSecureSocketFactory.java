/*
 * Opens TLS client sockets to a host directly, through a proxy negotiated by
 * IXProtocol.connectThruProxy, or through a SOCKS proxy negotiated by IXProtocol.connectThruSocks,
 * and builds TLS server sockets from a JKS key store. The public connect methods are thin
 * wrappers: the plain ones pass an empty key array, the ToHost ones add a DNS name, and the
 * Verified ones put that name in a thread-local that the WithCaKeys worker reads instead of the
 * host. Each worker connects a plain socket with 15-second timeouts, layers TLS over it with the
 * shared static FilteredSslSocketFactory, and checks the certificate name with
 * SslHostnameVerifier. It then checks the chain with CertificateAuthorityVerifier when keys were
 * given. On failure the socket is closed and the throwable leaves unchecked.
 */
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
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

/**
 * SSL socket factory with hostname and optional CA public key verification, directly or through an HTTP or SOCKS proxy.
 */

public class DefaultSecureSocketFactory extends SecureSocketFactory implements SocketCreator
{
	public static final String vendor = System.getProperty("java.vendor");
	/**
	 * True when the java.vendor property starts with "Sun".
	 */
	public static final boolean isSunJvm = (vendor.startsWith("Sun"));

	private HostnameVerifier hnVerifier = new SslHostnameVerifier();
	private static final TrustManager[] trustManagers = new TrustManager[]
	{ new RelaxedX509TrustManager() };

	/**
	 * Shared by every instance and built once in the static block below; server sockets also copy
	 * its cipher suites and protocols.
	 */
	private static FilteredSslSocketFactory sslFactory;

	private String dnsName;
	/**
	 * Holds the name to verify only for the length of one Verified call on the current thread, so
	 * concurrent calls on one instance do not see each other's names.
	 */
	private final ThreadLocal<String> verifyDnsName = new ThreadLocal<String>();

	/**
	 * If construction throws, the trace is printed and sslFactory stays null.
	 */
	static
	{
		try
		{
			sslFactory = new FilteredSslSocketFactory(null, trustManagers);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * An empty key array makes connectWithCaKeys skip the CA check, so only the hostname is
	 * verified.
	 */
	@Override
	public Socket connect(String pHost, int pPortNo)
	{
		String sHost = pHost;
		int iPort = pPortNo;

		PublicKey[] pCertAuthorities = new PublicKey[0];

		return connectWithCaKeys(sHost, iPort, pCertAuthorities);
	}

	public Socket connectWithCaKeys(String pHost, int pPortNo, PublicKey[] pCertAuthorities)
	{
		String sClazz = "SSLSocketJVM14";
		String sHost = pHost;
		int iPort = pPortNo;
		String sDNSname = verifyDnsName.get() != null ? verifyDnsName.get() : sHost;
		PublicKey[] pPublicKeys = pCertAuthorities;

		boolean bDebug = DEBUG;

		Socket lSock = null;
		SSLSocket lSslSock = null;
		try
		{
			InetSocketAddress lAddr = new InetSocketAddress(InetAddress.getByName(sHost), iPort);

			lSock = new Socket();

			// The 15000 ms read timeout also covers the TLS handshake, which reads from this
			// socket; the next line limits the TCP connect to the same 15000 ms.
			lSock.setSoTimeout(15000);
			lSock.connect(lAddr, 15000);

			// With autoClose true, closing the TLS socket also closes lSock. The target host and
			// port name the peer of the TLS session.
			lSslSock = (SSLSocket) sslFactory.createSocket(lSock, sHost, iPort, true);

			if (!lSslSock.isConnected())
			{
				if (bDebug)
				{
					System.out.println("[" + sClazz + ".getSSLSocket] Not connected sHost=" + sHost + " iPort=" + iPort);
					System.out.println("[" + sClazz + ".getSSLSocket] Closing socket=" + lSslSock.toString());
				}
				lSslSock.close();
				throw new IOException("[" + sClazz + ".getSSLSocket] Cannot get SSL Socket. There is issue in your network connection!");
			}

			if (bDebug)
			{
				System.out.println("[" + sClazz + ".getSSLSocket] Opened Socket=" + lSslSock.toString());
				System.out.println("[" + sClazz + ".getSSLSocket] Start Hostname Verify");
			}

			try
			{
				// Hostname Verification
				SSLSession lSession = lSslSock.getSession();
				// getSession() performs the handshake if it has not happened yet, so a handshake
				// failure can surface at this point.
				if (!hnVerifier.verify(sDNSname, lSession))
				{
					String errMsg = "[" + sClazz + ".getSSLSocket] Hostname verifying failed." + " sDNSname='" + sDNSname + "' doesn't match any name on the SSL certificate."
							+ " Session=" + lSslSock.getSession();
					if (bDebug)
					{
						System.out.println(errMsg);
						System.out.println("[" + sClazz + ".getSSLSocket] Closing socket=" + lSslSock.toString());
					}
					lSslSock.close();
					throw new IOException(errMsg);
				}

				// Runs only when keys were given; the plain variants pass an empty array and skip
				// it.
				if (pPublicKeys != null && pPublicKeys.length > 0)
				{
					CertificateAuthorityVerifier lCAVerifier = new CertificateAuthorityVerifier();
					if (!lCAVerifier.verify(pPublicKeys, lSslSock.getSession()))
					{
						String errMsg = "[" + sClazz + ".getSSLSocket] CA verifying failed." + " Session=" + lSslSock.getSession();
						throw new IOException(errMsg);
					}
				}

				if (bDebug)
				{
					System.out.println("[" + sClazz + ".getSSLSocket] End Hostname Verify");
					System.out.println("[" + sClazz + ".getSSLSocket] Start Handshake");
				}
			}
			catch (Throwable e)
			{
				// Any failure in this block, including the IOExceptions thrown above, is replaced
				// by a new IOException that carries only the message, without the cause; the stack
				// trace is printed first.
				e.printStackTrace();

				throw new IOException(e.getMessage());
			}

		}
		catch (Throwable t)
		{
			// The TLS socket is closed when it exists, which also closes lSock through autoClose;
			// otherwise the plain socket is closed. rethrow then passes the throwable on, checked
			// or not.
			closeQuietly(lSslSock != null ? lSslSock : lSock);
			throw rethrow(t);
		}
		return lSslSock;
	}

	/**
	 * The DNS name is passed on, but the empty key array means no CA check.
	 */
	@Override
	public Socket connectToHost(String pHost, int pPortNo, String pDnsName)
	{
		String sHost = pHost;
		int iPort = pPortNo;
		String sDNSname = pDnsName;
		PublicKey[] pCertAuthorities = new PublicKey[0];
		return connectVerified(sHost, iPort, sDNSname, pCertAuthorities);
	}

	@Override
	public Socket connectVerified(String pHost, int pPortNo, String pDnsName, PublicKey[] pCertAuthorities)
	{
		String sHost = pHost;
		int iPort = pPortNo;
		String sDNSname = pDnsName;
		dnsName = sDNSname;
		PublicKey[] pPublicKeys = pCertAuthorities;

		// Set before delegating so the worker verifies pDnsName; removed in finally so a later
		// plain connect on this thread falls back to the host name.
		verifyDnsName.set(sDNSname);
		try
		{
			return connectWithCaKeys(sHost, iPort, pPublicKeys);
		}
		finally
		{
			verifyDnsName.remove();
		}
	}

	@Override
	public Socket connectThruProxy(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword)
	{
		String sHost = pHost;
		int iPort = pPortNo;
		String sProxyHost = pProxyHost;
		int iProxyPort = pProxyPortNo;
		String sProxyUsername = pProxyUserName;
		String sProxyPassword = pProxyPassword;
		PublicKey[] pCertAuthorities = new PublicKey[0];
		return connectThruProxyWithCaKeys(sHost, iPort, sProxyHost, iProxyPort, sProxyUsername, sProxyPassword, pCertAuthorities);
	}

	/**
	 * Follows the same steps as connectWithCaKeys, but the TCP connection goes to the proxy, and
	 * hostname or CA failures reach the outer catch directly without being rewrapped.
	 */
	public Socket connectThruProxyWithCaKeys(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, PublicKey[] pCertAuthorities)
	{
		String sClazz = "SSLSocketJVM14";
		String sHost = pHost;
		int iPort = pPortNo;
		String sProxyHost = pProxyHost;
		int iProxyPort = pProxyPortNo;
		String sProxyUsername = pProxyUserName;
		String sProxyPassword = pProxyPassword;
		String sDNSname = verifyDnsName.get() != null ? verifyDnsName.get() : sHost;
		PublicKey[] pPublicKeys = pCertAuthorities;

		Socket lSock = null;
		SSLSocket lSslSock = null;
		try
		{
			InetSocketAddress lAddr = new InetSocketAddress(InetAddress.getByName(sProxyHost), iProxyPort);

			lSock = new Socket();

			lSock.setSoTimeout(15000);
			lSock.connect(lAddr, 15000);
			// Proxy negotiation runs on the raw socket before TLS is layered on it. The TLS layer
			// is then given the target host and port, not the proxy's.
			IXProtocol.connectThruProxy(lSock, sHost, iPort, sProxyUsername, sProxyPassword);
			lSslSock = (SSLSocket) sslFactory.createSocket(lSock, sHost, iPort, true);

			// Hostname Verification
			SSLSession lSession = lSslSock.getSession();
			if (!hnVerifier.verify(sDNSname, lSession))
			{
				String errMsg = "[" + sClazz + ".getSSLSocketThruProxy] Hostname verifying failed." + " sDNSname='" + sDNSname
						+ "' doesn't match any name on the SSL certificate." + " Session=" + lSslSock.getSession();
				lSslSock.close();
				throw new IOException(errMsg);
			}

			// The CA check runs only when keys were given; on mismatch the outer catch closes the
			// socket.
			if (pPublicKeys != null && pPublicKeys.length > 0)
			{
				// CA verification
				CertificateAuthorityVerifier lCAVerifier = new CertificateAuthorityVerifier();
				if (!lCAVerifier.verify(pPublicKeys, lSslSock.getSession()))
				{
					String errMsg = "[" + sClazz + ".getSSLSocketThruProxy] CA verifying failed." + " Session=" + lSslSock.getSession();
					throw new IOException(errMsg);
				}
			}

		}
		catch (Throwable t)
		{
			closeQuietly(lSslSock != null ? lSslSock : lSock);
			throw rethrow(t);
		}
		return lSslSock;
	}

	@Override
	public Socket connectThruProxyToHost(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, String pDnsName)
	{
		String sHost = pHost;
		int iPort = pPortNo;
		String sProxyHost = pProxyHost;
		int iProxyPort = pProxyPortNo;
		String sProxyUsername = pProxyUserName;
		String sProxyPassword = pProxyPassword;
		String sDNSname = pDnsName;
		PublicKey[] pCertAuthorities = new PublicKey[0];
		return connectThruProxyVerified(sHost, iPort, sProxyHost, iProxyPort, sProxyUsername, sProxyPassword, sDNSname, pCertAuthorities);
	}

	@Override
	public Socket connectThruProxyVerified(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, String pDnsName, PublicKey[] pCertAuthorities)
	{
		String sHost = pHost;
		int iPort = pPortNo;
		String sProxyHost = pProxyHost;
		int iProxyPort = pProxyPortNo;
		String sProxyUsername = pProxyUserName;
		String sProxyPassword = pProxyPassword;
		String sDNSname = pDnsName;
		dnsName = sDNSname;
		PublicKey[] pPublicKeys = pCertAuthorities;

		// Same thread-local contract as connectVerified: set before the call and removed in
		// finally.
		verifyDnsName.set(sDNSname);
		try
		{
			return connectThruProxyWithCaKeys(sHost, iPort, sProxyHost, iProxyPort, sProxyUsername, sProxyPassword, pPublicKeys);
		}
		finally
		{
			verifyDnsName.remove();
		}
	}

	@Override
	public Socket connectThruSocks(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword)
	{
		String sHost = pHost;
		int iPort = pPortNo;
		String sProxyHost = pProxyHost;
		int iProxyPort = pProxyPortNo;
		String sProxyUsername = pProxyUserName;
		String sProxyPassword = pProxyPassword;

		return connectThruSocksWithCaKeys(sHost, iPort, sProxyHost, iProxyPort, sProxyUsername, sProxyPassword, new PublicKey[0]);
	}

	/**
	 * Same as connectThruProxyWithCaKeys, with SOCKS negotiation in place of the proxy step.
	 */
	public Socket connectThruSocksWithCaKeys(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, PublicKey[] pCertAuthorities)
	{
		String sClazz = "SSLSocketJVM14";
		String sHost = pHost;
		int iPort = pPortNo;
		String sProxyHost = pProxyHost;
		int iProxyPort = pProxyPortNo;
		String sProxyUsername = pProxyUserName;
		String sProxyPassword = pProxyPassword;
		String sDNSname = verifyDnsName.get() != null ? verifyDnsName.get() : sHost;
		PublicKey[] pPublicKeys = pCertAuthorities;

		Socket lSock = null;
		SSLSocket lSslSock = null;
		try
		{
			InetSocketAddress lAddr = new InetSocketAddress(InetAddress.getByName(sProxyHost), iProxyPort);

			lSock = new Socket();

			lSock.setSoTimeout(15000);
			lSock.connect(lAddr, 15000);

			// SOCKS negotiation must finish on the raw socket before the TLS layer is created over
			// it.
			IXProtocol.connectThruSocks(lSock, sHost, iPort, sProxyUsername, sProxyPassword);

			lSslSock = (SSLSocket) sslFactory.createSocket(lSock, sHost, iPort, true);

			// Hostname Verification
			SSLSession lSession = lSslSock.getSession();

			if (!hnVerifier.verify(sDNSname, lSession))
			{
				String errMsg = "[" + sClazz + ".getSSLSocketThruSocks] Hostname verifying failed." + " sDNSname='" + sDNSname + "' doesn't match any name on the SSL certificate."
						+ " Session=" + lSslSock.getSession();
				lSslSock.close();
				throw new IOException(errMsg);
			}

			if (pPublicKeys != null && pPublicKeys.length > 0)
			{
				// CA verification
				CertificateAuthorityVerifier lCAVerifier = new CertificateAuthorityVerifier();
				if (!lCAVerifier.verify(pPublicKeys, lSslSock.getSession()))
				{
					String errMsg = "[" + sClazz + ".getSSLSocketThruSocks] CA verifying failed." + " Session=" + lSslSock.getSession();
					throw new IOException(errMsg);
				}
			}

		}
		catch (Throwable t)
		{
			closeQuietly(lSslSock != null ? lSslSock : lSock);
			throw rethrow(t);
		}
		return lSslSock;
	}

	@Override
	public Socket connectThruSocksToHost(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, String pDnsName)
	{
		String sHost = pHost;
		int iPort = pPortNo;
		String sProxyHost = pProxyHost;
		int iProxyPort = pProxyPortNo;
		String sProxyUsername = pProxyUserName;
		String sProxyPassword = pProxyPassword;
		String sDNSname = pDnsName;
		PublicKey[] pCertAuthorities = new PublicKey[0];
		return connectThruSocksVerified(sHost, iPort, sProxyHost, iProxyPort, sProxyUsername, sProxyPassword, sDNSname, pCertAuthorities);
	}

	@Override
	public Socket connectThruSocksVerified(String pHost, int pPortNo, String pProxyHost, int pProxyPortNo, String pProxyUserName, String pProxyPassword, String pDnsName, PublicKey[] pCertAuthorities)
	{
		String sHost = pHost;
		int iPort = pPortNo;
		String sProxyHost = pProxyHost;
		int iProxyPort = pProxyPortNo;
		String sProxyUsername = pProxyUserName;
		String sProxyPassword = pProxyPassword;
		String sDNSname = pDnsName;
		dnsName = sDNSname;
		PublicKey[] pPublicKeys = pCertAuthorities;
		// Same thread-local contract as connectVerified.
		verifyDnsName.set(sDNSname);
		try
		{
			return connectThruSocksWithCaKeys(sHost, iPort, sProxyHost, iProxyPort, sProxyUsername, sProxyPassword, pPublicKeys);
		}
		finally
		{
			verifyDnsName.remove();
		}
	}

	/**
	 * Builds a TLS context from a JKS store read from inKeyStore. CertPassword opens the store and
	 * also recovers the keys, so the key entries must use the store password, and CertPassword
	 * must not be null.
	 */
	@Override
	public ServerSocket createServerSocket(String pHost, int pPortNo, int pBacklog, InputStream inKeyStore, String CertPassword)
			throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException
	{
		String sHost = pHost;
		int iPort = pPortNo;
		int iBacklog = pBacklog;

		SSLContext sslContext = SSLContext.getInstance("TLS");
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(keyManagerAlgorithm);

		KeyStore keyStore = KeyStore.getInstance("JKS");
		char[] certPassword = CertPassword.toCharArray();

		keyStore.load(inKeyStore, certPassword);
		keyManagerFactory.init(keyStore, certPassword);

		// Null trust managers leave the context with its default trust setup; random numbers come
		// from a new SecureRandom.
		sslContext.init(keyManagerFactory.getKeyManagers(), null, new SecureRandom());

		SSLServerSocketFactory ssf = sslContext.getServerSocketFactory();

		SSLServerSocket lSSLServerSock = null;

		// A null or empty host binds to all local addresses; otherwise the name is resolved and
		// used as the bind address.
		if (sHost == null || "".equals(sHost))
		{
			lSSLServerSock = (SSLServerSocket) ssf.createServerSocket(iPort, iBacklog);
		}
		else
		{
			lSSLServerSock = (SSLServerSocket) ssf.createServerSocket(iPort, iBacklog, InetAddress.getByName(sHost));
		}

		// The server socket uses the same filtered cipher suites and protocols as client sockets,
		// and client authentication is neither needed nor wanted.
		SSLParameters parameters = sslFactory.getParameters();
		lSSLServerSock.setEnabledCipherSuites(parameters.getCipherSuites());
		lSSLServerSock.setEnabledProtocols(parameters.getProtocols());
		lSSLServerSock.setNeedClientAuth(parameters.getNeedClientAuth());
		lSSLServerSock.setWantClientAuth(parameters.getWantClientAuth());

		return lSSLServerSock;
	}

	/**
	 * A null socket is ignored and an IOException from close is discarded, so cleanup never hides
	 * the original error.
	 */
	private static void closeQuietly(Socket pSock)
	{
		if (pSock == null)
		{
			return;
		}
		try
		{
			pSock.close();
		}
		catch (IOException e)
		{
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable leaves unchanged even
		// when it is checked. The return type lets callers write "throw rethrow(t)" so the
		// compiler sees the path end.
		throw (T) thrown;
	}

}
