/*
 * Opens client TLS sockets, either directly or over a connection to a proxy, and checks the peer
 * before handing the socket out. Every path wraps a connected plain socket with the shared
 * TlsSocketFactory, whose trust manager is a CertificateLoader. It then asks this instance's
 * HostnameMatcher about dnsName and, when keys are given, a CaChainVerifier about the chain; a
 * failed check closes the connection and throws IOException. The ForHost methods store dnsName
 * before opening, so the name is per-instance state that later calls reuse. Only the direct path
 * retries a handshake that produced no cipher suite, and createServerSocket builds a separate
 * server context from a JKS key store.
 */
package com.ixdaria.afc.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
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

public class Jvm14SecureSocketFactory extends SecureSocketFactory implements SslDebugConfig
{
    final public static String javaVendor = System.getProperty("java.vendor");
    final public static boolean isSunJvm = javaVendor.startsWith("Sun");

    /**
     * CertificateLoader is the only TrustManager given to the shared TLS factory.
     */
    private static final TrustManager[] trustManagers = new TrustManager[]{new CertificateLoader()};

    /**
     * Shared by all instances, and also the source of the server socket's cipher suites and
     * protocols; if the static block cannot build it, it stays null and the error is only printed.
     */
    private static TlsSocketFactory trustingSocketFactory = null;

    /**
     * Handshake attempts per direct open, and the pause after each failed attempt; the static
     * block may replace both from retryCountProperty and retrySleepProperty, accepting only
     * positive whole numbers.
     */
    private static int retryCount = 3;
    private static long retrySleepMillis = (60 * 1000); // wait between handshake retries

    /**
     * Each factory instance gets its own matcher. dnsName holds the name last passed to a ForHost
     * method and is null until one is called; the matcher then falls back to the session's peer
     * host.
     */
    private HostnameVerifier hostnameVerifier = new HostnameMatcher();
    private String dnsName;

    static
    {
        try
        {
        	// Null key managers leave the choice of any client certificate to the context's
        	// defaults.
        	trustingSocketFactory = new TlsSocketFactory(null, trustManagers);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // A value that does not parse, or is zero or negative, leaves the default of 3 attempts.
        if (retryCountProperty != null)
        {
            try
            {
                int n = Integer.parseInt(retryCountProperty);
                if (n > 0)
                {
                    retryCount = n;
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

        if (retrySleepProperty != null)
        {
            try
            {
                // The property is in seconds: "30" gives 30000 ms here.
                int n = Integer.parseInt(retrySleepProperty);

                if (n > 0)
                {
                    retrySleepMillis = n * 1000;
                }
            }
            catch (NumberFormatException eNF)
            {
                if (debugEnabled)
                {
                    eNF.printStackTrace();
                }
            }
        }
        if (debugEnabled)
        {
            System.out.println("[SSLSocketJVM14] lRetrySleepTime: " + retrySleepMillis);
        }
    }

    @Override
    public Socket openSocket(String host, int port)
    {
        // With no keys the CA chain step is skipped; the hostname check still uses whatever
        // dnsName this instance holds.
        return (this.openVerifiedSocket(host, port, new PublicKey[0]));
    }

    public Socket openVerifiedSocket(String host, int port, PublicKey[] aPublicKeys)
    {
        try
        {
            // Kept outside the loop so that the session from the last attempt is the one verified,
            // and so that the handlers below can close the last socket.
            SSLSocket sslSocket = null;
            SSLSession sslSession = null;

            try
            {
                for (int i = 0; i < retryCount; i++)
                {
                    // A socket from a failed earlier attempt is closed before a new one is opened.
                    if (sslSocket != null)
                    {
                        sslSocket.close();
                    }
                    // The host is resolved again on every attempt.
                    SocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(host), port);
                    Socket socket = new Socket();
                    // This 15 second read timeout stays on the socket after the handshake, so it
                    // also bounds every later read through the returned TLS socket.
                    socket.setSoTimeout(15000);// this is to prevent connection is hanging
                    try
                    {
                        socket.connect(socketAddress, 15000);// this is to prevent connection is hanging

                        // The TLS layer wraps the connected socket with autoClose true, so closing
                        // sslSocket also closes socket. If connecting or wrapping fails, the plain
                        // socket is closed here and the IOException leaves the loop, so a connect
                        // failure is never retried.
                        sslSocket = (SSLSocket) (trustingSocketFactory.createSocket(socket, host, port, true));// The Socket
                    }
                    catch (IOException e)
                    {
                        socket.close();
                        throw e;
                    }

                    // A false here is treated as a network failure; being an IOException, it ends
                    // the loop with no retry.
                    if (!sslSocket.isConnected())
                    {
                        if (debugEnabled)
                        {
                            System.out.println("[SSLSocketJVM14.getSSLSocket] Not connected sHost=" + host + " iPort="
                                + port);
                            System.out.println(
                                "[SSLSocketJVM14.getSSLSocket] Closing socket=" + sslSocket.toString());
                        }
                        throw new IOException(
                            "[SSLSocketJVM14.getSSLSocket] Cannot get SSL Socket. There is issue in your network connection!");
                    }

                    if (debugEnabled)
                    {
                        System.out.println("[SSLSocketJVM14.getSSLSocket] Opened Socket=" + sslSocket.toString());
                        System.out.println("[SSLSocketJVM14.getSSLSocket] Start Hostname Verify");
                    }

                    // getSession starts the handshake if none has run. When the handshake fails it
                    // returns a session whose cipher suite is SSL_NULL_WITH_NULL_NULL rather than
                    // throwing, which is what the test below relies on.
                    sslSession = sslSocket.getSession();

                    // Only this outcome is retried. A sleep follows each failed attempt, the last
                    // one included, so with the defaults a peer that never completes the handshake
                    // holds the caller through three 60 second sleeps. The failed session then
                    // reaches the hostname check, which rejects it because it has no peer
                    // certificates.
                    if ("SSL_NULL_WITH_NULL_NULL".equals(sslSession.getCipherSuite()))
                    {
                        if (debugEnabled)
                        {
                            System.out.println("[SSLSocketJVM14.getSSLSocket] An error occurs during the initial handshake. Retry again in "
                                + retrySleepMillis + "  ms. Count: " + i);
                        }
                        try
                        {
                            Thread.sleep(retrySleepMillis);
                        }
                        catch (InterruptedException e)
                        {
                            // An interrupt is flagged on the thread again and ends the retries;
                            // the current session, still without a cipher suite, then fails the
                            // hostname check.
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                    else
                    {
                        // A negotiated cipher suite ends the loop at the first success.
                        break;
                    }
                }

                // Verify the SSL session that was actually used for the connection
                if (!hostnameVerifier.verify(dnsName, sslSession))
                {
                    // The message reports the expected name, which is null when no ForHost method
                    // has been called on this instance.
                    String errorMessage = "[SSLSocketJVM14.getSSLSocket] Hostname verifying failed. sDNSname='"
                        + dnsName + "' doesn't match any name on the SSL certificate. Session="
                        + sslSocket.getSession();

                    if (debugEnabled)
                    {
                        System.out.println(errorMessage);
                        System.out.println(
                            "[SSLSocketJVM14.getSSLSocket] Closing socket=" + sslSocket.toString());
                    }

                    throw new IOException(errorMessage);
                }

                // Keys are optional: null or empty skips the chain check, which CaChainVerifier
                // would pass anyway.
                if ((aPublicKeys != null) && (aPublicKeys.length > 0))
                {
                    CaChainVerifier verifier = new CaChainVerifier();

                    // On this path the socket is closed only by the IOException handler below.
                    if (!verifier.verifyCaChain(aPublicKeys, sslSocket.getSession()))
                    {
                        String errorMessage =
                            "[SSLSocketJVM14.getSSLSocket] CA verifying failed. Session=" + sslSocket.getSession();

                        throw new IOException(errorMessage);
                    }
                }
                if (debugEnabled)
                {
                    System.out.println("[SSLSocketJVM14.getSSLSocket] End Hostname Verify");
                    System.out.println("[SSLSocketJVM14.getSSLSocket] Start Handshake");
                }
            }

            catch (IOException e)
            {
                // An IOException keeps its type; any other throwable, such as a runtime error from
                // the verifiers, becomes an IOException carrying only its message, after the
                // socket is closed.
                if (sslSocket != null)
                {
                    sslSocket.close();
                }

                throw e;
            }
            catch (Throwable t)
            {
                if (sslSocket != null)
                {
                    sslSocket.close();
                }

                if (debugEnabled)
                {
                    t.printStackTrace();
                }

                throw new IOException(t.getMessage());
            }

            return (sslSocket);
        }
        catch (Throwable t)
        {
            // openSocket declares no checked exceptions, so the IOException is rethrown unwrapped
            // through sneakyThrow, and callers receive a checked exception their signature does
            // not list.
            throw sneakyThrow(t);
        }
    }

    @Override
    public Socket openSocketForHost(String host, int port, String sDNSname)
    {
        return openSocketForHostWithKeys(host, port, sDNSname, new PublicKey[0]);
    }

    @Override
    public Socket openSocketForHostWithKeys(String host, int port, String sDNSname,
        PublicKey[] aPublicKeys)
    {
        // Stored on the instance before opening, so the name also applies to later openSocket
        // calls on this factory until another ForHost call replaces it.
        dnsName = sDNSname;

        return (this.openVerifiedSocket(host, port, aPublicKeys));
    }
    
	@Override
	public Socket openSocketThruProxy(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword)
	{
		return (this.openVerifiedSocketThruProxy(host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, new PublicKey[0]));
	}
	
	public Socket openVerifiedSocketThruProxy(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, PublicKey[] aPublicKeys)
	{
		Socket socket = null;
		try
		{
			// The TCP connection goes to the proxy, not to the target, with the same 15 second
			// connect and read limits as the direct path; this path has no handshake retries.
			SocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(proxyHost), proxyPort);
			socket = new Socket();
			socket.setSoTimeout(15000);// this is to prevent connection is hanging
			socket.connect(socketAddress, 15000);// this is to prevent connection is hanging
			
			// IXProtocol.a receives the connected socket, the target host and port and the
			// credentials, and must return before the TLS layer is put on that same socket.
			IXProtocol.a(socket, host, port, proxyUsername, proxyPassword);
			
			SSLSocket sslSocket = (SSLSocket)(trustingSocketFactory.createSocket(socket, host, port, true));// The Socket			
			
			// Verify the SSL session that was actually used for the connection
			if(!hostnameVerifier.verify(dnsName, sslSocket.getSession()))
			{
				String errorMessage = "[SSLSocketJVM14.getSSLSocketThruProxy] Hostname verifying failed. sDNSname='" + dnsName + "' doesn't match any name on the SSL certificate. Session=" + sslSocket.getSession();
				
				// The TLS socket is closed here and the raw socket again in the handler; a CA
				// failure below relies on the handler alone.
				sslSocket.close();
				
				throw new IOException(errorMessage);
			}
			
			if((aPublicKeys != null) && (aPublicKeys.length > 0))
			{
				CaChainVerifier verifier = new CaChainVerifier();

				if(!verifier.verifyCaChain(aPublicKeys, sslSocket.getSession()))
				{
					String errorMessage = "[SSLSocketJVM14.getSSLSocketThruProxy] CA verifying failed. Session=" + sslSocket.getSession();

					throw new IOException(errorMessage);
				}
			}

			return (sslSocket);
		}
		catch (Throwable t)
		{
			// Any failure, including one from IXProtocol.a, closes the proxy connection and
			// rethrows the original throwable unwrapped, whereas the direct path wraps errors that
			// are not IOExceptions.
			if (socket != null)
			{
				try
				{
					socket.close();
				}
				catch (IOException e)
				{
				}
			}
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public Socket openSocketThruProxyForHost(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String sDNSname)
	{
		return openSocketThruProxyForHostWithKeys(host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, sDNSname, new PublicKey[0]);
	}

	@Override
	public Socket openSocketThruProxyForHostWithKeys(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String sDNSname, PublicKey[] aPublicKeys)
	{
		// The dnsName stored here follows the same per-instance rule as in the direct ForHost
		// method.
		dnsName = sDNSname;
		
		return (this.openVerifiedSocketThruProxy(host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, aPublicKeys));
	}    
	
	@Override
	public Socket openSocketThruSocks(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword)
	{
		return (this.openVerifiedSocketThruSocks(host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, new PublicKey[0]));
	}
	
	/**
	 * Follows the same steps as the proxy path, except that IXProtocol.b runs on the connected
	 * socket instead of IXProtocol.a.
	 */
	public Socket openVerifiedSocketThruSocks(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, PublicKey[] aPublicKeys)
	{
		Socket socket = null;
		try
		{
			SocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(proxyHost), proxyPort);
			socket = new Socket();
			socket.setSoTimeout(15000);// this is to prevent connection is hanging
			socket.connect(socketAddress, 15000);// this is to prevent connection is hanging
			
			IXProtocol.b(socket, host, port, proxyUsername, proxyPassword);
			
			SSLSocket sslSocket = (SSLSocket)(trustingSocketFactory.createSocket(socket, host, port, true));// The Socket			
			
			// Verify the SSL session that was actually used for the connection
			if(!hostnameVerifier.verify(dnsName, sslSocket.getSession()))
			{
				String errorMessage = "[SSLSocketJVM14.getSSLSocketThruSocks] Hostname verifying failed. sDNSname='" + dnsName + "' doesn't match any name on the SSL certificate. Session=" + sslSocket.getSession();
				
				sslSocket.close();
				
				throw new IOException(errorMessage);
			}
			
			if((aPublicKeys != null) && (aPublicKeys.length > 0))
			{
				CaChainVerifier verifier = new CaChainVerifier();

				if(!verifier.verifyCaChain(aPublicKeys, sslSocket.getSession()))
				{
					String errorMessage = "[SSLSocketJVM14.getSSLSocketThruSocks] CA verifying failed. Session=" + sslSocket.getSession();

					throw new IOException(errorMessage);
				}
			}

			return (sslSocket);
		}
		catch (Throwable t)
		{
			if (socket != null)
			{
				try
				{
					socket.close();
				}
				catch (IOException e)
				{
				}
			}
			throw sneakyThrow(t);
		}
	}	
	
	@Override
	public Socket openSocketThruSocksForHost(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String sDNSname)
	{
		return openSocketThruSocksForHostWithKeys(host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, sDNSname, new PublicKey[0]);
	}

	@Override
	public Socket openSocketThruSocksForHostWithKeys(String host, int port, String proxyHost, int proxyPort, String proxyUsername, String proxyPassword, String sDNSname, PublicKey[] aPublicKeys)
	{
		dnsName = sDNSname;
		
		return (this.openVerifiedSocketThruSocks(host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, aPublicKeys));
	}

    @Override
    public ServerSocket createServerSocket(String host, int port, int backlog, InputStream keyStoreInputStream, String password) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException
    {		
		// password must be non-null, and the same characters unlock both the JKS store and the
		// keys in it.
		char[] passwordChars = password.toCharArray();
		SSLContext sc = SSLContext.getInstance("TLS");
		// The algorithm comes from the base class and depends on whether the JVM is an IBM one.
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(keyManagerAlgorithm);

		KeyStore ks = KeyStore.getInstance("JKS");		
		ks.load(keyStoreInputStream, passwordChars);
		
		kmf.init(ks, passwordChars);
		// Null trust managers make SSLContext use its default ones, so this server side does not
		// consult CertificateLoader.
		sc.init(kmf.getKeyManagers(), null, new SecureRandom());
		
		SSLServerSocketFactory ssf = sc.getServerSocketFactory();
		SSLServerSocket ss;
		
		if((host == null) || "".equals(host))//Bind on all network interfaces
		{
			ss = (SSLServerSocket)(ssf.createServerSocket(port, backlog));
		}
		else //Bind to a specific network interface
		{
			// The host name is resolved first, so an unknown host fails in getByName before any
			// socket is bound.
			ss = (SSLServerSocket)(ssf.createServerSocket(port, backlog, InetAddress.getByName(host)));
		}
		
		// The server reuses the client factory's filtered cipher suites and protocols, and because
		// both client-auth flags are false there, it never asks clients for certificates.
		SSLParameters p = trustingSocketFactory.getSslParameters();
		
		ss.setEnabledCipherSuites(p.getCipherSuites());
		ss.setEnabledProtocols(p.getProtocols());
		ss.setNeedClientAuth(p.getNeedClientAuth());
		ss.setWantClientAuth(p.getWantClientAuth());
		
		return ss;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
