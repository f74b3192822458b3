/*
 * Builds one shared Apache HttpClient builder and creates clients from it for each caller. The
 * static block turns two system properties into default timeouts. The constructor wires TLS or
 * plain socket factories, a connection pool, buffer size, timeouts and an ordered set of
 * authentication schemes into that builder. createClient then adds per-call credentials, proxy and
 * cookie store and builds while holding the builder's lock, so every client shares the same pool
 * and base settings.
 */
package com.ixdaria.sharepoint;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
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

public class HttpClientConfig
{
    /**
     * Both properties are read once at class load, so later changes to them do not alter the
     * defaults.
     */
    private static final String connectTimeoutProp = System.getProperty("com.renronor.HttpClientConfig.connectionTimeout");
    private static final String readTimeoutProp = System.getProperty("com.renronor.HttpClientConfig.readTimeout");
    /**
     * Milliseconds, as handed to RequestConfig; assigned only in the static block.
     */
    private static final int defaultConnectTimeout;
    private static final int defaultReadTimeout;

    /**
     * Shared by every createClient call and mutated by it, hence the synchronization there.
     */
    private final HttpClientBuilder httpClientBuilder;

    static
    {
        // 0 means "not set"; unparsable text also leaves 0 because the NumberFormatException is
        // swallowed.
        int cnctTimeout = 0;
        if(connectTimeoutProp != null)
        {
            try
            {
                cnctTimeout = Integer.parseInt(connectTimeoutProp);
            }
            catch(NumberFormatException e)
            {
            }
        }

        // Missing, unparsable or non-positive values fall back: "abc" or "-5" give 10000 ms, while
        // "15000" gives 15000 ms.
        defaultConnectTimeout = (cnctTimeout > 0) ? cnctTimeout : 10000;

        int readTimeout = 0;
        if(readTimeoutProp != null)
        {
            try
            {
                readTimeout = Integer.parseInt(readTimeoutProp);
            }
            catch(NumberFormatException e)
            {
            }
        }

        // Same rule for reads; the fallback of 300000 ms is five minutes of socket inactivity.
        defaultReadTimeout = (readTimeout > 0) ? readTimeout : 300000;
    }

    public HttpClientConfig()
    {
        // Uses the property-derived timeouts with the normal certificate and hostname checks.
        this(defaultConnectTimeout, defaultReadTimeout, false);
    }

    public HttpClientConfig(int connectTimeout, int readTimeout, boolean allowAll)
    {
        try
        {
            HostnameVerifier verifyHostname;
            X509TrustManager checks;
            // allowAll selects a hostname verifier that accepts any name and TrustAllManager,
            // whose checks never reject; otherwise CertHostnameVerifier and CertificateAuthorities
            // decide.
            if(allowAll)
            {
                verifyHostname = NoopHostnameVerifier.INSTANCE;
                checks = new TrustAllManager(this);
            }
            else
            {
                verifyHostname = new CertHostnameVerifier();
                checks = new CertificateAuthorities();
            }

            SSLContext sslcontext = SSLContexts.custom().setProtocol("TLS").build();
            // The one trust manager chosen above is the only one this context consults for peer
            // certificates.
            sslcontext.init(null, new X509TrustManager[]{checks}, new SecureRandom());
            SSLConnectionSocketFactory factory = new SSLConnectionSocketFactory(sslcontext, verifyHostname);

            // Scheme names are lookup keys: "https" uses the TLS factory and "http" uses plain
            // sockets; any other scheme has no factory.
            Registry<org.apache.http.conn.socket.ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<org.apache.http.conn.socket.ConnectionSocketFactory>create()
                                                                                                                 .register("http", PlainConnectionSocketFactory.INSTANCE)
                                                                                                                 .register("https", factory).build();

            PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(socketFactoryRegistry);
            // At most 80 pooled connections in total and 40 to any single route, so two busy hosts
            // can fill the pool.
            connectionManager.setMaxTotal(80);
            connectionManager.setDefaultMaxPerRoute(40);

            // 64 * 1024 = 65,536-byte connection buffers.
            ConnectionConfig connectionConfig = ConnectionConfig.custom().setBufferSize(64 * 1024).build();
            // The socket timeout bounds inactivity between packets, and the connect timeout bounds
            // the connect; the same scheme preference order applies to proxy and target
            // challenges.
            RequestConfig requestConfig = RequestConfig.custom()
                                                       .setSocketTimeout(readTimeout)
                                                       .setConnectTimeout(connectTimeout)
                                                       .setProxyPreferredAuthSchemes(Arrays.asList("Digest", "NTLM", "Negotiate", "Kerberos", "Basic"))
                                                       .setTargetPreferredAuthSchemes(Arrays.asList("Digest", "NTLM", "Negotiate", "Kerberos", "Basic"))
                                                       .build();

            // Names here must match the preference lists above, because a preferred scheme with no
            // registry entry cannot be used.
            Registry<org.apache.http.auth.AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<org.apache.http.auth.AuthSchemeProvider>create().register("NTLM", new NtlmSchemeProvider())
                                                                                                                                                  .register("Digest", new DigestSchemeFactory())
                                                                                                                                                  .register("Negotiate", new SPNegoSchemeFactory())
                                                                                                                                                  .register("Kerberos", new KerberosSchemeFactory())
                                                                                                                                                  .register("Basic", new BasicSchemeFactory()).build();

            httpClientBuilder =
                HttpClients.custom()
                           .setDefaultAuthSchemeRegistry(authSchemeRegistry)
                           .setDefaultRequestConfig(requestConfig)
                           .setConnectionManager(connectionManager)
                           .setDefaultConnectionConfig(connectionConfig);

            // Turns off java.util.logging output for that logger name across the whole process.
            Logger.getLogger("org.apache.http.impl.client.DefaultRequestDirector").setLevel(Level.OFF);
        }
        catch(NoSuchAlgorithmException e)
        {
            throw new RuntimeException("[HttpClientConfig.init] Unexpected NoSuchAlgorithmException", e);
        }
        catch(KeyManagementException e)
        {
            throw new RuntimeException("[HttpClientConfig.init] Unexpected KeyManagementException", e);
        }
        catch(Throwable t)
        {
            // Any other Throwable, Errors included, is wrapped too, so construction fails only
            // with a RuntimeException.
            throw new RuntimeException("[HttpClientConfig.init] Failed to initialize HttpClientConfig", t);
        }
    }

    public CloseableHttpClient createClient(String userId, String password, String domain, HttpHost proxy, Credentials proxyAuth)
    {
        // Same as the six-argument form with no cookie store, which also clears any store an
        // earlier call left on the builder.
        return createClient(userId, password, domain, proxy, proxyAuth, null);
    }

    public CloseableHttpClient createClient(String userId, String password, String domain, HttpHost proxy, Credentials proxyAuth, CookieStore cookieStore)
    {
        CredentialsStore store = new CredentialsStore();

        // Both userId and password must be present. NTCredentials gets an empty workstation and ""
        // when domain is null. setCredentials ignores the scope, so these answer every non-null
        // scope other than the proxy's.
        if(userId != null && password != null)
            store.setCredentials(null, new NTCredentials(userId, password, "", domain != null ? domain : ""));

        if(proxy != null)
        {
            // Proxy credentials are bound to the proxy's host and port with any realm; without a
            // proxy they are not stored.
            if(proxyAuth != null)
                store.setScopedCredentials(new AuthScope(proxy.getHostName(), proxy.getPort(), AuthScope.ANY_REALM), proxyAuth);
        }

        // The builder is shared, so the three setters and build must run as one step; otherwise
        // concurrent callers could build clients with each other's proxy or credentials. Null
        // proxy and cookie store values are set too, which resets anything left by earlier calls.
        synchronized(httpClientBuilder)
        {
            httpClientBuilder.setProxy(proxy);
            httpClientBuilder.setDefaultCookieStore(cookieStore);
            return httpClientBuilder.setDefaultCredentialsProvider(store).build();
        }
    }
}
