package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Static download helper; each call replaces the shared client.
 */
public class HttpClientHelper
{
    /**
     * Shared across threads; each call reads back the client it installed while holding the class
     * lock.
     */
    private static HttpDownloadClient cli;

    /**
     * Download content from specified resource path
     *
     * @param proxySettings The ProxySettings instance to be used for constructing a client instance
     * @param host The host to be connected to
     * @param port The port number to be connected to
     * @param resourcePath The remote resource path to be accessed
     * @param additionalHeaders Additional headers; a "version" entry is added
     * @param protocol "http" / "https", if null we will do our best to determine it based on given port #
     * @param isGzipDownload A boolean flag to determine whether gzip should be used during download
     * @return A InputStream ready for reading
     * @throws IOException 
     */
    static public InputStream openStream(final ProxySettings proxySettings, final String host, final String port, final String resourcePath, final HashMap additionalHeaders, final String protocol, final boolean isGzipDownload) throws IOException
    {
        return openStreamWithHeaders(proxySettings, host, port, resourcePath, additionalHeaders, null, protocol, isGzipDownload);
    }

    /**
     * Download content from specified resource path
     *
     * @param proxySettings The ProxySettings instance to be used for constructing a client instance
     * @param host The host to be connected to
     * @param port The port number to be connected to
     * @param resourcePath The remote resource path to be accessed
     * @param additionalHeaders Additional headers; a "version" entry is added
     * @param headers A header key/val pair collection
     * @param protocol "http" / "https", if null we will do our best to determine it based on given port #
     * @param isGzipDownload A boolean flag to determine whether gzip should be used during download
     * @return A InputStream ready for reading
     * @throws IOException 
     */
    static public InputStream openStreamWithHeaders(final ProxySettings proxySettings, final String host, final String port, final String resourcePath, final HashMap additionalHeaders, final HashMap headers, final String protocol, final boolean isGzipDownload) throws IOException
    {
        // An explicit protocol wins; otherwise it is guessed from the port.
        String headerMapProtocol = (protocol != null? protocol : schemeFor(port));
        final HttpDownloadClient client;
        synchronized (HttpClientHelper.class)
        {
            initClient(headerMapProtocol, proxySettings);
            client = cli;
        }
        // The caller's map is modified in place by adding "version"; a null map is replaced by a
        // new one.
        HashMap hmHeaders = additionalHeaders;
        if (hmHeaders == null)
        {
            hmHeaders = new HashMap();
        }
        // Always overwrites any "version" entry the caller supplied.
        hmHeaders.put("version", OsUtil.getProductInfo().getVersion());


        return client.download(host, port, resourcePath, hmHeaders, headers, isGzipDownload);
    }


    /**
     * Returns a httpscheme if it is a SSL port, otherwise returns and HTTP
     * scheme
     */
    private static String schemeFor(final String port)
    {
        // Only "443" and, when ALT_SSL_PORT_ENABLED is set, "50443" map to https; all other ports,
        // null included, map to http.
        String protocol = "http";
        if ("443".equals(port))
        {
            protocol = "https";
        }
        else if (AppConfig.ALT_SSL_PORT_ENABLED)
        {
            if ("50443".equals(port))
            {
                protocol = "https";
            }
        }
        return protocol;
    }


    /**
     * Builds a fresh client on every call and installs the default peer verifier before publishing
     * it.
     */
    private static synchronized void initClient(final String protocol, final ProxySettings proxySettings)
    {
        HttpDownloadClient client = createClient(protocol, proxySettings);
        client.setPeerVerifier(PeerVerifier.DEFAULT);
        cli = client;
    }

    /**
     * Proxy settings are used only when they are present and enabled; the timeout is 900000 ms,
     * which is 15 minutes.
     */
    public static HttpDownloadClient createClient(final String protocol, final ProxySettings proxySettings)
    {
        if (proxySettings != null && proxySettings.isEnabled())
        {
            final String proxyHost = proxySettings.getHost();
            final String proxyPort = proxySettings.getPort();
            final String proxyUser = proxySettings.getUsername();
            final String proxyPassword = proxySettings.getPassword();
            if ("https".equals(protocol))
            {
                return new HttpsProxyDownloadClient(proxyHost, proxyPort, proxyUser, proxyPassword, 900000, null, null);
            }
            else
            {
                return new DefaultTimeoutConnection(proxyHost, proxyPort, proxyUser, proxyPassword, 900000, null, null);
            }
        }
        else
        {
            if ("https".equals(protocol))
            {
                return new HttpsDownloadClient(null, null, 900000);
            }
            else
            {
                return new HttpDownloadClient(null, null, 900000);
            }
        }
    }

}
