/*
 * Wraps the TLS socket factory of a fresh SSLContext and gives every socket it creates one fixed
 * SSLParameters. Those parameters allow only the filtered cipher suites and protocols, with client
 * authentication off. The suites are filtered and the protocol set is chosen by Java version,
 * once, in the constructor.
 */
package com.ixdaria.afc.net;

import com.ixdaria.ani.SystemInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Socket Factory with cipher suite filtering.
 */

public class FilteredSslSocketFactory extends SSLSocketFactory
{

	private SSLSocketFactory delegate;
	/**
	 * Built once in the constructor and applied to every socket; getParameters returns this same
	 * object, not a copy.
	 */
	private SSLParameters parameters;

	public FilteredSslSocketFactory()
	{
		this(null, null);
	}

	/**
	 * Null key or trust managers give the context its default managers. Any failure, checked or
	 * not, leaves through rethrow unwrapped.
	 */
	public FilteredSslSocketFactory(KeyManager[] keyManager, TrustManager[] trustManager)
	{
		try
		{
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keyManager, trustManager, new SecureRandom());

			delegate = context.getSocketFactory();

			String[] allSuites = delegate.getSupportedCipherSuites();
			List<String> filtered = new ArrayList<String>(allSuites.length);

			for (String suite : allSuites)
			{
				// Suites whose names start with "SSL_" are always dropped.
				if (suite.startsWith("SSL_"))
					continue;

				// The version check compares strings. "1.7.0_80" is below "1.8", so on that
				// version TLS_DHE_ suites are dropped too; "1.8.0" and "11" are not below it,
				// since '1' sorts after '.'.
				if ((SystemInfo.JAVA_VERSION).compareTo("1.8") < 0 && suite.startsWith("TLS_DHE_"))
					continue;

				filtered.add(suite);
			}

			String[] strarray = new String[filtered.size()];
			filtered.toArray(strarray);

			parameters = new SSLParameters();
			parameters.setCipherSuites(strarray);

			// The same string comparison picks the protocol set: "1.7" or higher uses
			// TLS_PROTOCOLS_JAVA7, and anything lower uses TLS_PROTOCOLS_LEGACY.
			if ((SystemInfo.JAVA_VERSION).compareTo("1.7") >= 0)
				parameters.setProtocols(HttpApi.TLS_PROTOCOLS_JAVA7);
			else
				parameters.setProtocols(HttpApi.TLS_PROTOCOLS_LEGACY);

			parameters.setNeedClientAuth(false);
			parameters.setWantClientAuth(false);
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public SSLParameters getParameters()
	{
		return parameters;
	}

	/**
	 * Both the default and the supported lists report only the filtered suites.
	 */
	@Override
	public String[] getDefaultCipherSuites()
	{
		return parameters.getCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites()
	{
		return parameters.getCipherSuites();
	}

	/**
	 * Every createSocket overload delegates, then applies the shared parameters before returning,
	 * so no socket leaves with the context's default suites or protocols.
	 */
	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
	{
		SSLSocket result = (SSLSocket) delegate.createSocket(s, host, port, autoClose);
		result.setSSLParameters(parameters);
		return result;
	}

	@Override
	public Socket createSocket() throws IOException
	{
		SSLSocket result = (SSLSocket) delegate.createSocket();
		result.setSSLParameters(parameters);
		return result;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException
	{
		SSLSocket result = (SSLSocket) delegate.createSocket(host, port);
		result.setSSLParameters(parameters);
		return result;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
	{
		SSLSocket result = (SSLSocket) delegate.createSocket(host, port, localHost, localPort);
		result.setSSLParameters(parameters);
		return result;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException
	{
		SSLSocket result = (SSLSocket) delegate.createSocket(host, port);
		result.setSSLParameters(parameters);
		return result;
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
	{
		SSLSocket result = (SSLSocket) delegate.createSocket(address, port, localAddress, localPort);
		result.setSSLParameters(parameters);
		return result;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
