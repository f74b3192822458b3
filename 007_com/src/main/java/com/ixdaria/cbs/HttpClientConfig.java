/*
 * Builds one preconfigured Apache HttpClient builder per instance and hands out clients from it.
 * Default timeouts are read once, at class load, from two system properties. The constructor then
 * puts TLS settings, a pooled connection manager, timeouts, buffer size and five auth schemes into
 * the builder. Every client built from the instance shares that connection manager.
 * createHttpClient sets credentials, proxy and cookie store on the same builder before building,
 * so the builder keeps the values from the latest call.
 */
package com.ixdaria.cbs;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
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
 * Helper for Configuring the HttpClient Suppports HTTP/HTTPS, Proxy Default HttpClientConfig is configured not to do hostname validation and use of self-signed cert, consistent with a bareback http connection
 */
public class HttpClientConfig 
{
	/**
	 * Read once when the class initializes, so changing the property later has no effect on the
	 * defaults.
	 */
	private final static String connectTimeoutProperty = System.getProperty("com.renronor.HttpClientConfig.connectionTimeout");
	private final static String readTimeoutProperty = System.getProperty("com.renronor.HttpClientConfig.readTimeout");
	private final static int defaultConnectTimeout;
	private final static int defaultReadTimeout;
	
	static
	{
		int tempConnectTimeout = 0;
		if (connectTimeoutProperty != null)
		{
			try
			{
				tempConnectTimeout = Integer.parseInt(connectTimeoutProperty);
			}
			catch (NumberFormatException ex)
			{
				// NOP
			}
		}
		// Values that are missing, non-numeric, zero or negative fall back, so "abc" or "-5" gives
		// a 10000 ms connect timeout.
		defaultConnectTimeout = (tempConnectTimeout > 0) ? tempConnectTimeout : 10000;
		
		int tempReadTimeout = 0;
		if (readTimeoutProperty != null)
		{
			try
			{
				tempReadTimeout = Integer.parseInt(readTimeoutProperty);
			}
			catch (NumberFormatException ex)
			{
				// NOP
			}
		}
		defaultReadTimeout = (tempReadTimeout > 0) ? tempReadTimeout : 300 * 1000; // default read timeout of 5 minutes
	}

	private final HttpClientBuilder httpClientBuilder;

	public HttpClientConfig()
	{
		this(defaultConnectTimeout, defaultReadTimeout, true);
	}

	public HttpClientConfig(int fConnectTimeout, int fReadTimeout, boolean fTrustAll)
	{
		try 
		{
			HostnameVerifier hv;
			X509TrustManager tm;
			// With fTrustAll, NoopHostnameVerifier accepts any host name, and the trust manager
			// below checks nothing and lists no accepted issuers. The no-argument constructor
			// passes true.
			if (fTrustAll)
			{
				hv = NoopHostnameVerifier.INSTANCE;
				tm = new X509TrustManager() {
					public java.security.cert.X509Certificate[] getAcceptedIssuers()
					{ 
						return new java.security.cert.X509Certificate[0]; 
					}
					public void checkServerTrusted(java.security.cert.X509Certificate[] certs,String authType) 
					{
					}
					public void checkClientTrusted(java.security.cert.X509Certificate[] certs,String authType) 
					{
					}
				};
			}
			else
			{
				hv = new com.ixdaria.afc.net.VerifyingHostnameVerifier();
				tm = new com.ixdaria.afc.net.VerifyingTrustManager();
			}
			SSLContext sslContext;
			sslContext = SSLContexts.custom().setProtocol("TLS").build();
			// init installs the single trust manager chosen above, so that manager alone decides
			// which server certificates the HTTPS socket factory accepts.
			sslContext.init(null, new X509TrustManager[]{tm}, new SecureRandom());
			SSLConnectionSocketFactory sf = new SSLConnectionSocketFactory(sslContext, hv);

			Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder
						.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.INSTANCE)
						.register("https", sf).build();
			PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(socketFactoryRegistry);
			// The pool allows 80 connections in all and 40 per route, so one host can take at most
			// half the pool.
			connectionManager.setMaxTotal(80);
			connectionManager.setDefaultMaxPerRoute(40);

			ConnectionConfig buffConfig = ConnectionConfig.custom().setBufferSize(65536).build();
			// The socket timeout is the read timeout in milliseconds. Proxy and target both try
			// Digest first and Basic last.
			RequestConfig timeoutConfig = RequestConfig.custom().
							setSocketTimeout(fReadTimeout).
							setConnectTimeout(fConnectTimeout).
							setProxyPreferredAuthSchemes(Arrays.asList("Digest", "NTLM", "Negotiate", "Kerberos", "Basic")).
							setTargetPreferredAuthSchemes(Arrays.asList("Digest", "NTLM", "Negotiate", "Kerberos", "Basic")).
							build();

			// The registered names must match the preference list above, or that scheme is never
			// offered.
			Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider>create()
							.register("NTLM", new com.renronor.exchange.NtlmAuthSchemeFactory())
							.register("Digest", new DigestSchemeFactory())
							.register("Negotiate", new SPNegoSchemeFactory())
							.register("Kerberos", new KerberosSchemeFactory())
							.register("Basic", new BasicSchemeFactory())
							.build();
				
			httpClientBuilder = HttpClients.custom()
					.setDefaultAuthSchemeRegistry(authSchemeRegistry)
					.setDefaultRequestConfig(timeoutConfig)
					.setConnectionManager(connectionManager)
					.setDefaultConnectionConfig(buffConfig);

			// Turns off java.util.logging output for this logger name.
			java.util.logging.Logger srvLog = java.util.logging.Logger.getLogger(
                        "org.apache.http.impl.client.DefaultRequestDirector");
			srvLog.setLevel(java.util.logging.Level.OFF);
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
			throw new RuntimeException("[HttpClientConfig.init] Failed to initialize HttpClientConfig", t);
		}
	}

	public CloseableHttpClient createHttpClient(String fUser, String fPassword, String fDomain, HttpHost fProxy, Credentials fProxyCredentials)
	{
		return createHttpClient(fUser, fPassword, fDomain, fProxy, fProxyCredentials, null);
	}

	public CloseableHttpClient createHttpClient(String fUser, String fPassword, String fDomain, HttpHost fProxy, Credentials fProxyCredentials,
						    CookieStore fCookieStore)
	{
		// A new credentials provider is made on each call. User credentials are added only when
		// both user and password are non-null, with an empty workstation and a null domain turned
		// into "".
		ScopedCredentialsProvider credsProvider = new ScopedCredentialsProvider();
		if (fUser != null && fPassword != null)
		{
			credsProvider.setCredentials(null, new NTCredentials(fUser, fPassword, "", (fDomain != null) ? fDomain : ""));
		}
		if (fProxy != null)
		{
			if (fProxyCredentials != null)
			{
				// Proxy credentials apply only to the proxy's host and port, for any realm.
				AuthScope scope = new AuthScope(fProxy.getHostName(), fProxy.getPort(), AuthScope.ANY_REALM);
				credsProvider.setScopedCredentials(scope, fProxyCredentials);
			}
			httpClientBuilder.setProxy(fProxy);
		}
		
		
		if (fCookieStore != null)
		{
			httpClientBuilder.setDefaultCookieStore(fCookieStore);
		}
		
		// setProxy and setDefaultCookieStore run again with the raw arguments, so a null proxy or
		// cookie store clears one set on the shared builder by an earlier call.
		return httpClientBuilder.setProxy(fProxy).setDefaultCookieStore(fCookieStore).setDefaultCredentialsProvider(credsProvider).build();
	}
}
