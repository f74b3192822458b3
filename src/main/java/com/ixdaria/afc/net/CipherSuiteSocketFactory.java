package com.ixdaria.afc.net;

import com.ixdaria.ani.SystemInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * This class provides an SSLSocketFactory that will enforce a specific cipher suite list on any
 * sockets that are created by the factory.
 *  
 *  All legacy cipher suites (starting with "SSL_") are filtered out.  Also, if running on a Java JVM older than 1.8,
 *  the TLS_DHE cipher suites will be filtered out.
 *
 */
public class CipherSuiteSocketFactory extends SSLSocketFactory
{
	// The delegate SocketFactory to wrap
	private SSLSocketFactory	delegate;
	
	// The SSLParameters to set on sockets
	private SSLParameters sslParameters;
	
	/**
	 * Constructs a CipherSuiteSocketFactory with an SSLContext that uses the default
	 * key and trust managers, and upon creating SSL sockets, enforces a specific
	 * cipher suite list without legacy cipher suites.
	 * @throws KeyManagementException If there is an issue initializing the SSLContext
	 * @throws NoSuchAlgorithmException If TLS is not available on this instance
	 */
	public CipherSuiteSocketFactory() throws KeyManagementException, NoSuchAlgorithmException
	{
		this(null, null);
	}
	
	/**
	 * Constructs a CipherSuiteSocketFactory with an SSLContext that will init with 
	 * key and trust managers, and upon creating SSL sockets, enforces a specific
	 * cipher suite list without legacy cipher suites.
	 * @param keyManagers An array of key managers providing the authentication keys
	 * @param trustManagers An array of trust manager providing the trusted certificates
	 * @throws KeyManagementException If there is an issue initializing the SSLContext
	 * @throws NoSuchAlgorithmException If TLS is not available on this instance
	 */
	public CipherSuiteSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException
	{
		// Get our context, and initialize it
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(keyManagers, trustManagers, new SecureRandom());
		
		// Get our delegate from the context
		this.delegate = ctx.getSocketFactory();
		
		// Get the supported cipher suites
		ArrayList<String> cipherSuites = filterCipherSuites(this.delegate);
		
		// Add the cipher suites to a string array
		String[] cipherSuiteArr = new String[cipherSuites.size()];
		cipherSuites.toArray(cipherSuiteArr);
		
		// Create our SSL parameters
		this.sslParameters = new SSLParameters();
		this.sslParameters.setCipherSuites(cipherSuiteArr);
		if (SystemInfo.JAVA_VERSION.compareTo("1.7") >= 0)
			this.sslParameters.setProtocols(HttpApi.TLS_PROTOCOLS_JAVA7);
		else
			this.sslParameters.setProtocols(HttpApi.TLS_PROTOCOLS_LEGACY);
		this.sslParameters.setNeedClientAuth(false);
		this.sslParameters.setWantClientAuth(false);
	}

	/**
	 * Gets the SSL Parameters which have a specific cipher suite list set on them
	 * @return The SSL Parameters with a specific cipher suite list
	 */
	public SSLParameters getSslParameters()
	{
		return this.sslParameters;
	}
	
	/**
	 * Filters the list of acceptable cipher suites
	 * @param factory The factory whose supported cipher suites are filtered
	 * @return The cipher suites that are kept
	 */
	public ArrayList<String> filterCipherSuites(SSLSocketFactory factory)
	{
		// Get all of the supported cipher suites from the factory
		String[] actualSuites = factory.getSupportedCipherSuites();
		
		// Create a list to hold the list of valid cipher suites
		ArrayList<String> suites = new ArrayList<String>(actualSuites.length);
		
		// For each cipher suite, if it starts with SSL (legacy), don't add it
		// Otherwise, add it to the list
		for (String suite : actualSuites)
		{
			// If this is one of the legacy SSL cipher suites
			if (suite.startsWith("SSL_"))
			{
				continue;
			}
			
			// Before Java 1.8, the DHE cipher suites are skipped
			if (SystemInfo.JAVA_VERSION.compareTo("1.8") < 0)
			{
				if (suite.startsWith("TLS_DHE_"))
				{
					continue;
				}
			}
			
			// Looks good
			suites.add(suite);
		}

		// Return the list of valid cipher suites
		return suites;
	}
	
	@Override
	public String[] getDefaultCipherSuites()
	{
		return this.sslParameters.getCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return this.sslParameters.getCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
	{
		SSLSocket ret = (SSLSocket) this.delegate.createSocket(s, host, port, autoClose);
		ret.setSSLParameters(this.sslParameters);
		return ret;
	}

	@Override
	public Socket createSocket() throws IOException
	{
		SSLSocket ret = (SSLSocket) this.delegate.createSocket();
		ret.setSSLParameters(this.sslParameters);
		return ret;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException
	{
		SSLSocket ret = (SSLSocket) this.delegate.createSocket(host, port);
		ret.setSSLParameters(this.sslParameters);
		return ret;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
	{
		SSLSocket ret = (SSLSocket) this.delegate.createSocket(host, port, localHost, localPort);
		ret.setSSLParameters(this.sslParameters);
		return ret;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException
	{
		SSLSocket ret = (SSLSocket) this.delegate.createSocket(host, port);
		ret.setSSLParameters(this.sslParameters);
		return ret;
	}

	@Override
	public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException
	{
		SSLSocket ret = (SSLSocket) this.delegate.createSocket(host, port, localHost, localPort);
		ret.setSSLParameters(this.sslParameters);
		return ret;
	}

}
