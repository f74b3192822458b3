/*
 * Builds one Apache HttpClient builder per instance and hands out clients from it, so that all
 * clients from one instance share a connection pool, TLS setup and authentication schemes. The
 * static block fixes the default timeouts, and the no-argument constructor passes them in. The
 * main constructor wires the trust manager, hostname verifier, socket registry, pool, request
 * config and scheme registry into clientBuilder. Each createClient call then sets the proxy,
 * cookie store and credentials on that shared builder and builds a client.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.net.RelaxedX509TrustManager;
import com.ixdaria.afc.net.SessionHostnameVerifier;
import com.renronor.exchange.NtlmAuthSchemeProvider;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.auth.BasicSchemeFactory;
import org.apache.http.impl.auth.DigestSchemeFactory;
import org.apache.http.impl.auth.KerberosSchemeFactory;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.ssl.SSLContexts;

/**
 * Builds CloseableHttpClient instances that share one connection pool, SSL setup and
 * authentication scheme configuration.
 */
public class HttpClientConfig
{
	/* Default timeout values in msec */
	private static final String connectionTimeoutProperty = System
		.getProperty("com.renronor.HttpClientConfig.connectionTimeout");
	private static final String readTimeoutProperty = System.getProperty("com.renronor.HttpClientConfig.readTimeout");

	private static final int connectionTimeout;
	private static final int readTimeout;

	static
	{
		int connTimeoutTemp = 0;

		if (connectionTimeoutProperty != null)
		{
			try
			{
				connTimeoutTemp = Integer.parseInt(connectionTimeoutProperty);
			}
			catch (NumberFormatException e)
			{
				/* ignored */
			}
		}

		// Non-positive or unparsable values fall back to the default. A property of "-5" parses to
		// -5, and "abc" leaves 0 after the ignored NumberFormatException, so both yield 10000 ms.
		connectionTimeout = connTimeoutTemp > 0 ? connTimeoutTemp : 10000;

		int readTimeoutTemp = 0;

		if (readTimeoutProperty != null)
		{
			try
			{
				readTimeoutTemp = Integer.parseInt(readTimeoutProperty);
			}
			catch (NumberFormatException e)
			{
				/* ignored */
			}
		}

		// Same rule as the connect timeout, with a default of 300000 ms, which is five minutes.
		readTimeout = readTimeoutTemp > 0 ? readTimeoutTemp : 300000;
	}

	/* configuration for client */
	private final HttpClientBuilder clientBuilder;

	public HttpClientConfig()
	{
		this(connectionTimeout, readTimeout, true);
	}

	public HttpClientConfig(int connectionTimeout, int readTimeout, boolean acceptAllCerts)
	{
		// Any exception below aborts construction, so clientBuilder is only assigned when every
		// step succeeds. Proxy and target authentication both prefer Digest, then NTLM, SPNEGO,
		// Kerberos and Basic, and each of these schemes has a provider registered in
		// authSchemeRegistry.
		try
		{
			/* A. Configure SSL setting */
			HostnameVerifier hostnameVerifier;
			X509TrustManager trustManager;

			// When acceptAllCerts is true, the JDK default trust store and the library's default
			// hostname verifier are used. When it is false, SessionHostnameVerifier and
			// RelaxedX509TrustManager are used instead.
			if (acceptAllCerts)
			{
				/* use the platform's default SSL certificate and host name checks */
				hostnameVerifier = SSLConnectionSocketFactory.getDefaultHostnameVerifier();
				trustManager = getDefaultTrustManager();
			}
			else
			{
				hostnameVerifier = new SessionHostnameVerifier(false);

				trustManager = new RelaxedX509TrustManager();
			}

			/* B. Configure SSL connection factory */
			SSLContext sslcontext = SSLContexts.custom().setProtocol("TLS").build();
			// Only the chosen trust manager is supplied; null key managers leave key material to
			// the provider's default.
			sslcontext.init(null, new X509TrustManager[] {trustManager}, new SecureRandom());

			SSLConnectionSocketFactory sf = new SSLConnectionSocketFactory(sslcontext, hostnameVerifier);

			/* C. Register SSL connection and HTTP connection factory */
			Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory> create()
				.register("http", PlainConnectionSocketFactory.INSTANCE).register("https", sf).build();

			PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager(registry);

			/* C. Configure connection manager */
			cm.setMaxTotal(80);
			// The plain and TLS routes share one pool with at most 80 connections, and 40 per
			// route, so two busy routes can fill it.
			cm.setDefaultMaxPerRoute(40);

			/* D. Configure default setting for connection */
			ConnectionConfig connectionConfig = ConnectionConfig.custom().setBufferSize(65536).build();

			/* E. Configure default request set up timeout */
			RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(readTimeout)
				.setConnectTimeout(connectionTimeout)
				.setProxyPreferredAuthSchemes(Arrays.asList(AuthSchemes.DIGEST, AuthSchemes.NTLM, AuthSchemes.SPNEGO,
					AuthSchemes.KERBEROS, AuthSchemes.BASIC))
				.setTargetPreferredAuthSchemes(Arrays.asList(AuthSchemes.DIGEST, AuthSchemes.NTLM, AuthSchemes.SPNEGO,
					AuthSchemes.KERBEROS, AuthSchemes.BASIC))
				.build();

			/* E. Configure supported authentication protocol */
			Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider> create()
				.register(AuthSchemes.NTLM, new NtlmAuthSchemeProvider()).register(AuthSchemes.DIGEST, new DigestSchemeFactory())
				.register(AuthSchemes.SPNEGO, new SPNegoSchemeFactory())
				.register(AuthSchemes.KERBEROS, new KerberosSchemeFactory())
				.register(AuthSchemes.BASIC, new BasicSchemeFactory()).build();

			/* F. Set connection manager here for future allocation using this builder */
			clientBuilder = HttpClients.custom().setDefaultAuthSchemeRegistry(authSchemeRegistry)
				.setDefaultRequestConfig(requestConfig).setConnectionManager(cm)
				.setDefaultConnectionConfig(connectionConfig);

			/* Silence logging of DefaultRequestDirector */
			java.util.logging.Logger.getLogger("org.apache.http.impl.client.DefaultRequestDirector")
				.setLevel(java.util.logging.Level.OFF);
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException("[HttpClientConfig.init] Unexpected NoSuchAlgorithmException", e);
		}
		catch (KeyManagementException e)
		{
			throw new RuntimeException("[HttpClientConfig.init] Unexpected KeyManagementException", e);
		}
		catch (Throwable t)
		{
			// Other failures, including a KeyStoreException from getDefaultTrustManager, are
			// wrapped the same way, so construction either yields a usable builder or throws
			// RuntimeException.
			throw new RuntimeException("[HttpClientConfig.init] Failed to initialize HttpClientConfig", t);
		}
	}

	/**
	 * Initialising the factory with a null KeyStore loads the JDK default trust store. The first
	 * X509TrustManager offered is returned, and an IllegalStateException is thrown if there is
	 * none.
	 */
	private static X509TrustManager getDefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException
	{
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		for (TrustManager tm : tmf.getTrustManagers())
		{
			if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
		}
		throw new IllegalStateException("No default X509TrustManager available");
	}

	/**
	 * Summary: Creates client based on configuration set.
	 */
	public CloseableHttpClient createClient(String userName, String password, String domain, HttpHost proxy,
		Credentials proxyCredential)
	{
		// Passes a null cookie store, which replaces any store set on the shared builder by an
		// earlier call.
		return createClient(userName, password, domain, proxy, proxyCredential, null);
	}

	public CloseableHttpClient createClient(String userName, String password, String domain, HttpHost proxy,
		Credentials proxyCredential, CookieStore cookieStore)
	{
		ScopedCredentialsProvider credsProvider = new ScopedCredentialsProvider();

		// Login credentials are added only when both user name and password are non-null. A null
		// domain becomes an empty string, and the workstation is always empty.
		if (userName != null && password != null)
		{
			credsProvider.setCredentials(null,
				new NTCredentials(userName, password, "", domain != null ? domain : ""));
		}

		if (proxy != null)
		{
			if (proxyCredential != null)
			{
				// Proxy credentials are scoped to the proxy's host and port for any realm, and are
				// dropped when no proxy is given.
				credsProvider.setScopedCredentials(new AuthScope(proxy.getHostName(), proxy.getPort(),
					AuthScope.ANY_REALM), proxyCredential);
			}
		}

		// The builder is shared by all callers, so setting the proxy, cookie store and credentials
		// and then calling build() must happen under one lock. Each call overwrites all three
		// values, so nothing from a previous call carries into the next client.
		synchronized (clientBuilder)
		{
			clientBuilder.setProxy(proxy);
			clientBuilder.setDefaultCookieStore(cookieStore);
			return clientBuilder.setDefaultCredentialsProvider(credsProvider).build();
		}
	}

}
