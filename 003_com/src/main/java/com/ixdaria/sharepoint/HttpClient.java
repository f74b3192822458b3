package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.PublicKey;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HTTP;
import com.ixdaria.afc.codec.UrlEncoder;

/**
 * This class handles HTTP 1.1 GET & POST requests. This class has a chunked encoding smart
 * processing for large data output. Chunked encoding is a HTTP 1.1 spec for non-streaming
 * data.
 */
public class HttpClient
    implements CertificateVerifier
{
    protected String proxyHost; // proxy host in IP address or hostname
    protected String proxyPort; // proxy port e.g. "8080"
    protected String username;
    protected String password;
    protected String proxyUsername;
    protected String proxyPassword;
    protected boolean useProxy = false;
    /**
     * Read timeout in ms that configureSocket sets on each socket; 5 * 60 * 1000 = 300000 ms. 0
     * would mean wait forever, per Socket.setSoTimeout.
     */
    protected int timeout = 5 * 60 * 1000;
    /**
     * Static: every HttpClient instance uses this one pool.
     */
    final static protected SocketPool socketFactory = new SocketPool();

    /**
     * JVM-wide settings applied when the class loads: 180000 ms (3 min) connect and 900000 ms (15
     * min) read timeout for the sun.net clients, successful DNS lookups cached 10800 s (3 h),
     * failed ones 60 s. They also affect other code in the same JVM.
     */
    static
    {
        System.setProperty("sun.net.client.defaultConnectTimeout", "180000");
        System.setProperty("sun.net.client.defaultReadTimeout", "900000"); // set to 15 minute

        Security.setProperty("sun.net.inetaddr.ttl", "10800");
        Security.setProperty("networkaddress.cache.ttl", "10800");
        Security.setProperty("sun.net.inetaddr.negative.ttl", "60");
        Security.setProperty("networkaddress.cache.negative.ttl", "60");
    }

    private ArrayList cookies = new ArrayList(10);
    /**
     * Maintain use of to know which IP to use, from which IP we got the last exception
     * and also which IP we had already tried
     */
    private ArrayList ipAliasList = new ArrayList(10); // an array list of IPAlias objects.
    /**
     * Starts empty and is only null if setPublicKeys is given null.
     */
    private PublicKey[] publicKeys = new PublicKey[0];

    public HttpClient()
    {
        this(null, null, 5 * 60 * 1000); // default 5 minutes
    }

    public HttpClient(String puser, String ppass, int timeout)
    {
        // Proxy host "" and port "0" mean no proxy; the fallback for unresolvable hosts needs a
        // non-blank proxyHost.
        this("", "0", null, null, timeout, puser, ppass);
    }

    protected HttpClient(String host, String port, String u, String p, int timeout, String puser, String ppass)
    {
        proxyHost = host;
        proxyPort = port;
        username = u;
        password = p;
        this.timeout = timeout;
        proxyUsername = puser;
        proxyPassword = ppass;
    }

    public List getCookies()
    {
        // Returns the live list, which the next response clears and refills.
        return cookies;
    }

    /**
     * Http Get without the need of any cookies.
     * @param sHost Host name to make the request
     * @param sPort Port number
     * @param sPath Path or Uri to make the request
     * @param parameterMap Optional parameter to add as query string
     * @param keepAlive true: ask to keep the socket alive
     * @return InputStream for reading. Contains only data portion in stream.
     * @throws IOException
     */
    public InputStream get(String sHost, String sPort, String sPath, HashMap parameterMap, boolean keepAlive) throws IOException
    {
        return doGet(sHost, sPort, sPath, parameterMap, (String)null, null, keepAlive);
    }

    /**
     * Http Get using a list of cookies and sending a collection of http headers.
     * @param sHost Host name to make the request.
     * @param sPort Port number.
     * @param sPath Path or Uri to make the request.
     * @param parameterMap Optional parameter to add as query string.
     * @param sCookieMap the name-Value pair of cookies to send to the server
     * @param headers header pairs to be sent to the server
     * @param keepAlive true: ask to keep the socket alive for reusable later. This
     *                  is the default behavior.
     * @return InputStream for reading.
     * @throws IOException
     */
    public InputStream doGet(String sHost,
                             String sPort,
                             String sPath,
                             HashMap parameterMap,
                             String sCookieMap,
                             HashMap headers,
                             boolean keepAlive) throws IOException
    {
        if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] sHost=" + sHost + " sPort=" + sPort + " sPath=" + sPath + " sCookieMap=" + sCookieMap);

        HttpResponse2 httpResponse2 = null;
        Socket s = null;
        OutputStream dos = null;
        HttpResponseStream httpResp = null;

        ArrayList AttemptedIPs = new ArrayList(8); // store IPs that had been tried to
        String sIP = null;
        HostRotator ipa = null;
        boolean multipleIPAddress = false;

        if (isIpAddress(sHost))
        {
            sIP = sHost;
        }
        else
        {
            ipa = getIpAlias(sHost);

            if (ipa == null)
            { // create new host in list
                if (debug || verbose)
                    System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost] Get New IPAlias. HTTP Instance: " + hashCode());
                try
                {
                    addIpAlias(sHost);
                    ipa = getIpAlias(sHost);
                    sIP = ipa.getIpAddress(false);
                }
                catch (UnknownHostException uhe)
                {
                    // Local resolution failed. With a non-blank proxyHost the hostname itself is
                    // passed on as the address so the proxy can resolve it; there is then no
                    // rotator and no failover. Without a proxy the lookup error is rethrown.
                    if (this.proxyHost != null && !"".equals(this.proxyHost.trim()))
                    {
                        sIP = sHost;
                    }
                    else
                    {
                        throw new UnknownHostException(sHost);
                    }
                }
            }
            else
            {
                sIP = ipa.getIpAddress(false);
            }
        }

        // Record the first address so rotation never comes back to it.
        AttemptedIPs.add(sIP);

        // With no rotator (a literal IP, or a host left for the proxy to resolve) the target
        // counts as possibly multi-homed; otherwise only when DNS gave more than one address.
        multipleIPAddress = ipa==null ? true : ipa.getIpCount() > 1;

        while (sIP != null)
        {
            if (verbose || debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] sIP=" + sIP);

            try
            {
                String data = buildQueryString(parameterMap);
                String url = null;

                if ("".equals(data))
                {
                    url = sPath;
                }
                else
                {
                    url = sPath + "?" + data;
                }

                if (useProxy)
                {
                    url = getUrlPrefix() + sHost + ":" + sPort + url;
                }

                // Spaces would break the request line. The check is inside the try, so this error
                // takes the same retry path as a network failure.
                if (url.contains(" "))
                {
                    String errMsg = "[" + this.getLogName() + ".doGet] sURL='" + url + "' cannot contain space characters.";
                    throw new IOException(errMsg);
                }

                // open the main socket
                httpResponse2 = openSocket(sIP, sHost, sPort, multipleIPAddress, keepAlive);
                s = httpResponse2.getSocket();
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Socket Info: " + s.toString());

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Start sending header to server ...");
                String head = buildRequestHeader(url, sHost, sPort, false, -10, sCookieMap, "application/x-www-form-urlencoded", headers);

                // let's write request header at once
                dos = new com.ixdaria.afc.io.BufferedOutput(s.getOutputStream(), 32 * 1024);
                dos.write(head.getBytes());
                dos.flush();

                InputStream bis = new BufferedInputStream(s.getInputStream(), 32 * 1024);
                httpResp = new HttpResponseStream(s, bis, dos);
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Finished sending header to server ...");

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Reading HTTP header from server ...");
                String[] header = readHttpHeader(httpResp);
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Finished reading HTTP header from server.");
                // Cookies are parsed before the status check, so they are kept even from an error
                // response.
                parseCookies(header);

                // checkStatus must run before isKeepAlive: it throws when the header array is null
                // (stream ended before the blank line), and isKeepAlive does not check for null.
                checkStatus(header);

                int length = getContentLength(header);

                boolean reuseConnection = isKeepAlive(header);

                // for chunked encoding
                boolean isCunked = isChunked(header);
                // A Content-Length header wins over Transfer-Encoding; the chunked flag is only
                // used when no length was found (-1).
                if (length < 0)
                {
                    httpResp.setChunked(isCunked);
                }
                else
                {
                    httpResp.setChunked(false); // do not chunk encoding
                }
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] isCunked=" + isCunked);

                httpResp.setContentLength(length);
                httpResp.setKeepAlive(reuseConnection);

                // On "Connection: close" the socket is released to the pool with false at once,
                // while the returned stream still reads the body from it.
                if (!reuseConnection)
                {
                    socketFactory.release(s, false);
                }

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Getlength=" + httpResp.getLength());
                return httpResp;
            }
            catch (IOException ex)
            {
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet][IOException]" + ex.getMessage());

                // Once built, the response stream owns the socket and both streams; otherwise
                // close what was opened so far.
                if (httpResp instanceof HttpResponseStream)
                {
                    httpResp.forceClose(); // force shutdown of the socket
                }
                else
                {
                    HttpResponseStream.closeQuietly(s, httpResp, dos);
                }

                socketFactory.release(s, true);

                IOException iox = ex;

                // A failure on a socket that came from the pool, not from a fresh connect, is
                // retried on the same IP before any other address is tried. httpResponse2 is
                // cleared so a failure before the next openSocket does not take this branch again.
                if (httpResponse2 != null && !httpResponse2.isNewSocket())
                { // try again using new socket
                    httpResponse2 = null;

                    if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Try again using new socket. Error=" + iox.getMessage());
                    continue;
                }
                else if (ipa != null)
                {
                    // try next host from ipAlias
                    do
                    {
                        String nextIP = ipa.getIpAddress(true);

                        if (sIP.equals(nextIP))
                        {
                            sIP = ipa.getNextIpAddress();
                        }
                        else
                        {
                            sIP = nextIP;
                        }
                    }
                    while (sIP != null && AttemptedIPs.contains(sIP));

                    if (sIP != null)
                    {
                        AttemptedIPs.add(sIP);

                        if (verbose || debug)
                            System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Try again with another IP " + sIP + " because of " + iox.getMessage());
                        continue;
                    }
                    else
                    {
                        // Every address for this host has failed, so the rotator is purged and the
                        // last error is rethrown below.
                        ipa.purge(); // purge IPAlias
                    }
                }

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doGet] Error='" + iox.getMessage() + "'");
                throw iox;
            }
        }

        return httpResp;
    }

    /**
     * Do a Http "post" request using a list of parameters.
     * @param sHost Host name or IP to make the request
     * @param sPort Port number
     * @param sPath Path or Uri
     * @param parameterMap The parameter name-value pairs.
     * @param headers extra header pairs to send to the server
     * @return InputStream Input for reading.
     * @throws IOException
     */
    public final InputStream getWithParams(String sHost, String sPort, String sPath, HashMap parameterMap, HashMap headers, boolean keepAlive) throws IOException
    {
        return postForm(sHost, sPort, sPath, parameterMap, (String)null, headers, keepAlive);
    }

    /**
     * Http Post with a list of FORM parameters to send to server.
     * @param sHost Host name to make request
     * @param sPort Port number.
     * @param sPath Path or Uri.
     * @param parameterMap Map of parameter name-value pairs.
     * @param sCookieMap Cookies to send to server.
     * @param headers more header pairs for sending to the server
     * @return InputStream For reading.
     * @throws IOException
     */
    public final InputStream postForm(String sHost,
                                      String sPort,
                                      String sPath,
                                      HashMap parameterMap,
                                      String sCookieMap,
                                      HashMap headers,
                                      boolean keepAlive) throws IOException
    {
        final byte[] rawData = buildQueryString(parameterMap).getBytes();
        return postBytes(sHost, sPort, sPath, rawData, "application/x-www-form-urlencoded", sCookieMap, headers, keepAlive);
    }

    /**
     * Make a HTTP POST. The contents of the posted data must be in byte array form. Good for binary data and also such as
     * XML request to a web service.
     * @param sHost Host name or IP address for making the request.
     * @param sPort Usually "80" or "8080" or whatever port number to send the request.
     * @param sPath Request path or Uri.
     * @param rawData Input data as byte array.
     * @param sContentType MIME type.
     * @param keepAlive true: ask to keep the socket alive
     * @return InputStream For reading.
     * @throws IOException
     */
    public InputStream post(String sHost, String sPort, String sPath, byte[] rawData, String sContentType, boolean keepAlive) throws IOException
    {
        return postBytes(sHost, sPort, sPath, rawData, sContentType, null, null, keepAlive);
    }

    /**
     * Make a HTTP POST. The contents of the posted data must be in byte array form. Good for binary data and also such as
     * XML request to a web service.
     * @param sHost Host name or IP address for making the request.
     * @param sPort Usually "80" or "8080" or whatever port number to send the request.
     * @param sPath Request path or Uri.
     * @param rawData Input data as byte array.
     * @param sContentType MIME type.
     * @param cookieMap cookies to send to the server
     * @param headers more header pairs for sending to the server
     * @param keepAlive
     * @return InputStream For reading.
     * @throws IOException
     */
    public InputStream postBytes(String sHost,
                                 String sPort,
                                 String sPath,
                                 byte[] rawData,
                                 String sContentType,
                                 String cookieMap,
                                 HashMap headers,
                                 boolean keepAlive) throws IOException
    {
        return doPost(sHost, sPort, sPath, new ByteArrayPostBody(this, rawData), sContentType, cookieMap, headers, keepAlive);
    }

    /**
     * Make a HTTP POST to a given URL. Good for binary data and also such as
     * XML request to a web service.
     * @param sHost Host name or IP address for making the request.
     * @param sPort Usually "80" or "8080" or whatever port number to send the request.
     * @param sPath Request path or Uri.
     * @param wu Input stream content body.
     * @param sContentType MIME type.
     * @param sCookieMap cookies to send to the server
     * @param keepAlive true means keep a socket connection for further reuse.
     * @return InputStream For reading.
     * @throws IOException
     */
    public InputStream postBody(String sHost,
                                String sPort,
                                String sPath,
                                ContentBody wu,
                                String sContentType,
                                String sCookieMap,
                                boolean keepAlive) throws IOException
    {
        return doPost(sHost, sPort, sPath, wu, sContentType, sCookieMap, null, keepAlive);
    }

    /**
     * Make a HTTP POST to a given URL. Good for binary data and also such as
     * XML request to a web service.
     * @param sHost Host name or IP address for making the request.
     * @param sPort Usually "80" or "8080" or whatever port number to send the request.
     * @param sPath Request path or Uri.
     * @param wu Input stream content body.
     * @param sContentType MIME type.
     * @param sCookieMap cookies to send to the server
     * @param headers extra header to be posted to the server
     * @param keepAlive true means keep a socket connection for further reuse.
     * @return InputStream For reading.
     * @throws IOException
     */
    public InputStream doPost(String sHost,
                              String sPort,
                              String sPath,
                              ContentBody wu,
                              String sContentType,
                              String sCookieMap,
                              HashMap headers,
                              boolean keepAlive) throws IOException
    {
        if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] sHost=" + sHost + " sPort=" + sPort + " sPath=" + sPath + " sCookieMap=" + sCookieMap);

        HttpResponse2 httpResponse2 = null;
        Socket s = null;
        InputStream dis = null;
        OutputStream dos = null;
        String head;

        String sIP = null; // this is the IP Address of the host
        boolean multipleIPAddress = false;
        HostRotator ipa = null; // pointer to this HTTP Client's HostRotator
        IOException iox = null;

        ArrayList AttemptedIPs = new ArrayList(8); // store IPs that had been tried to

        if (isIpAddress(sHost))
        {
            sIP = sHost;
        }
        else
        {
            ipa = getIpAlias(sHost);

            if (ipa == null)
            { // create new host in list
                if (debug || verbose) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Get New IPAlias.");
                try
                {
                    addIpAlias(sHost);
                    ipa = getIpAlias(sHost);
                    sIP = ipa.getIpAddress(false);
                }
                catch (UnknownHostException uhe)
                {
                    if (this.proxyHost != null && !"".equals(this.proxyHost.trim()))
                    {
                        sIP = sHost;
                    }
                    else
                    {
                        throw new UnknownHostException(sHost);
                    }
                }
            }
            else
            {
                sIP = ipa.getIpAddress(false);
            }
        }

        AttemptedIPs.add(sIP);

        multipleIPAddress = ipa==null ? true : ipa.getIpCount() > 1;

        while (sIP != null)
        {
            if (verbose || debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] sIP=" + sIP);

            try
            {
                String postUrl = sPath;

                if (useProxy)
                {
                    postUrl = getUrlPrefix() + sHost + ":" + sPort + postUrl;
                }

                if (postUrl.contains(" "))
                {
                    String errMsg = "[" + this.getLogName() + ".doPost][" + wu.getName() + "] sURL='" + postUrl + "' cannot contain space characters.";
                    throw new IOException(errMsg);
                }

                httpResponse2 = openSocket(sIP, sHost, sPort, multipleIPAddress, keepAlive);
                s = httpResponse2.getSocket();
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Connected. Socket Info: " + s.toString());

                dos = new com.ixdaria.afc.io.BufferedOutput(s.getOutputStream(), 32 * 1024);
                // An empty content type becomes the form type; null is kept, and then no
                // Content-Type line is sent.
                if (sContentType != null && "".equals(sContentType))
                {
                    sContentType = "application/x-www-form-urlencoded";
                }

                // The body's getContentLength is written as Content-Length, so writeTo must write
                // exactly that many bytes for the server to frame the request.
                head = buildRequestHeader(postUrl, sHost, sPort, true, wu.getContentLength(), sCookieMap, sContentType, headers);

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Start posting data ...");
                dos.write(head.getBytes());
                // Header and body share one 32 KB buffer and are flushed once, after the body.
                wu.writeTo(dos);
                dos.flush();
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Finished posting data ...");

                dis = s.getInputStream();
                dis = new BufferedInputStream(dis, 32 * 1024);
                dis = new HttpResponseStream(s, dis, dos);

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Start reading HTTP header ...");
                String[] header = readHttpHeader(dis);
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Finished reading HTTP header ...");

                parseCookies(header);
                checkStatus(header);

                // A 302 passes checkStatus; here its Location value is raised as a
                // RedirectException. A 302 with no Location line falls through and is returned
                // like a 200. doGet has no such branch and returns 302 bodies as they are.
                String lowerCaseHeader = header[0].toLowerCase(Locale.US);
                if (lowerCaseHeader.startsWith("HTTP/1.0 302".toLowerCase(Locale.US)) ||
                    lowerCaseHeader.startsWith("HTTP/1.1 302".toLowerCase(Locale.US)))
                {
                    for (String line : header)
                    {
                        if (line != null && line.toLowerCase(Locale.US).startsWith("Location:".toLowerCase(Locale.US)))
                        {
                            String location = line.substring("Location:".length()).trim();
                            throw new RedirectException(location);
                        }
                    }
                }

                int length = getContentLength(header);

                boolean reuseConnection = isKeepAlive(header);

                // for chunked encoding
                boolean isCunked = isChunked(header);
                if (length < 0)
                {
                    ((HttpResponseStream)dis).setChunked(isCunked);
                }
                else
                {
                    ((HttpResponseStream)dis).setChunked(false); // do not chunk encoding
                }

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] KeepAlive: " + reuseConnection + " Chunked: " + isCunked + " ContentLength: " + length);

                ((HttpResponseStream)dis).setContentLength(length);
                ((HttpResponseStream)dis).setKeepAlive(reuseConnection);

                if (!reuseConnection)
                {
                    socketFactory.release(s, false);
                }

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Return InputStream to calling program. SocketLength: " + ((HttpResponseStream)dis).getLength());
                return dis;
            }
            catch (IOException ex)
            {
                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".dopost][" + wu.getName() + "][IOException] " + ex.getMessage());

                if (dis instanceof HttpResponseStream)
                {
                    ((HttpResponseStream)dis).forceClose(); // force shutdown of the socket
                }
                else
                {
                    HttpResponseStream.closeQuietly(s, dis, dos);
                }

                // we force the socket to close since it seems there is an error with it
                socketFactory.release(s, true);

                iox = ex;

                // A failure on a pooled socket is retried on the same IP first; only a failure
                // that is not on a pooled socket moves on to another address.
                if (httpResponse2 != null && !httpResponse2.isNewSocket())
                { // try again using new socket
                    httpResponse2 = null;

                    if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Try again using new socket. Error=" + iox.getMessage());
                    continue;
                }
                else if (ipa != null)
                {
                    // try next host from ipAlias
                    do
                    {
                        String nextIP = ipa.getIpAddress(true);

                        if (sIP.equals(nextIP))
                        {
                            sIP = ipa.getNextIpAddress();
                        }
                        else
                        {
                            sIP = nextIP;
                        }
                    }
                    while (sIP != null && AttemptedIPs.contains(sIP));

                    if (sIP != null)
                    {
                        AttemptedIPs.add(sIP);

                        if (verbose || debug)
                        {
                            System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Try again with another IP " + sIP + " because of " + iox.getMessage());
                        }
                        continue;
                    }
                    else
                    {
                        // All addresses tried: purge the rotator and rethrow the last error.
                        ipa.purge(); // purge IPAlias
                    }
                }

                if (debug) System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[" + getLogName() + ".doPost][" + wu.getName() + "] Error='" + iox.getMessage() + "'");

                throw iox;
            }
        }

        return dis;
    }

    /**
     * Make a HTTP POST with the given content wrapped as a content body.
     * @param sHost
     * @param sPort
     * @param sPath
     * @param wu
     * @param sContentType
     * @param sCookieMap
     * @param keepAlive
     * @return InputStream
     * @throws IOException
     */
    public InputStream postStream(String sHost, String sPort, String sPath, BaseHeader wu, String sContentType, String sCookieMap, boolean keepAlive) throws IOException
    {
        return postBody(sHost, sPort, sPath, new PayloadContentBody(this, wu), sContentType, sCookieMap, keepAlive);
    }

    protected String getLogName()
    {
        // The hash suffix is only added in debug mode, to tell instances apart in the log.
        return "Http" + (debug ? "@" + Integer.toHexString(hashCode()) : "");
    }

    protected static String getThreadTag()
    {
        Thread t = Thread.currentThread();
        return t.getName() + "@" + t.threadId();
    }

    protected String getUrlPrefix()
    {
        return "http://";
    }

    /**
     * Open a socket to the remote server.
     * @param sIP different IP hosting the same domain.
     * @param sHost
     * @param sPort
     * @param multipleIPAddress multiple host IP?
     * @param keepAlive keep the socket for further reuse.
     * @return HttpResponse2 Socket wrapped in a HttpResponse2 object
     * @throws java.net.SocketException
     */
    protected synchronized HttpResponse2 openSocket(String sIP, String sHost, String sPort, boolean multipleIPAddress, boolean keepAlive) throws SocketException
    {
        HttpResponse2 httpResponse2 = socketFactory.acquire(sIP,
                                                            sHost,
                                                            sPort,
                                                            "",
                                                            "",
                                                            "",
                                                            "",
                                                            "N",
                                                            multipleIPAddress,
                                                            keepAlive);

        // Every acquired socket, new or pooled, gets this client's timeout and 32 KB buffers.
        configureSocket(httpResponse2.getSocket());

        return httpResponse2;
    }

    protected void configureSocket(Socket s) throws SocketException
    {
        s.setSoTimeout(timeout);
        s.setReceiveBufferSize(32 * 1024);
        s.setSendBufferSize(32 * 1024);
    }

    public static Header createAuthHeader(boolean forProxy, String username, String password)
    {
        final UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);
        // forProxy selects Proxy-Authorization instead of Authorization; the value is Basic with
        // user:password base64-encoded in HTTP's default protocol charset.
        return BasicScheme.authenticate(credentials, HTTP.DEF_PROTOCOL_CHARSET.name(), forProxy);
    }

    protected String buildRequestHeader(String sURL, String sHost, String sPort, boolean isPost, int contentLength, String cookieMap, String contentType, HashMap headers)
    {
        boolean noUsername = this.username == null || "".equals(this.username.trim());
        boolean noProxyUsername = this.proxyUsername == null || "".equals(this.proxyUsername.trim());

        Header authHeader = null, proxyAuthHeader = null;
        if (!noUsername)
        {
            authHeader = createAuthHeader(true, this.username, this.password);
        }

        if (!noProxyUsername)
        {
            proxyAuthHeader = createAuthHeader(false, this.proxyUsername, this.proxyPassword);
        }

        String head = (isPost ? "POST" : "GET") + " " + sURL + " HTTP/1.1\r\n"; // first header line

        head = head + "User-Agent: " + userAgent + "\r\n";
        // The line built from username is only sent when useProxy is set; the proxyUsername line
        // below is sent whenever proxyUsername is non-blank.
        if (useProxy)
        {
            head = head + (noUsername || authHeader==null ? "" : authHeader.getName() + ": " + authHeader.getValue() + "\r\n");
            head = head + "Pragma: no-cache\r\n";
        }

        if (contentType != null)
        {
            head = head + "Content-Type: " + contentType + "; charset=UTF8\r\n";
        }

        // record the number of bytes of the raw data to send to server
        head = head + "Content-Length: " + Integer.toString(isPost ? contentLength : 0) + "\r\n";

        head = head + (noProxyUsername || proxyAuthHeader == null ? "" : proxyAuthHeader.getName() + ": " + proxyAuthHeader.getValue() + "\r\n");

        head = head + "Accept: */*\r\n";
        head = head + "Accept-Language: en-us\r\n";
        head = head + "Connection: Keep-Alive\r\n";
        head = head + "Proxy-Connection: Keep-Alive\r\n";

        // The port is always part of Host, e.g. "Host: example.com:80".
        head = head + "Host: " + sHost + ":" + sPort + "\r\n";

        if (cookieMap != null && !"".equals(cookieMap))
        {
            head = head + "Cookie: " + cookieMap + "\r\n";
        }

        // Extra headers come after the built-in ones and are not merged, so a name already written
        // appears twice.
        if (headers != null)
        {
            for (Iterator it = headers.keySet().iterator(); it.hasNext();)
            {
                String name = (String)it.next();
                String value = (String)headers.get(name);
                head = head + name + ": " + value + "\r\n";
            }
        }

        // The empty line ends the header block; only the body may follow it.
        head = head + "\r\n"; // notify the server that this is the end of request headers

        return head;
    }

    /**
     * Read HTTP header from stream. The array is separated by '\r\n'.
     * @param is InputStream to read from.
     * @return String[] HTTP header string array, or null if the stream ends first.
     * @throws IOException
     */
    private static String[] readHttpHeader(InputStream is) throws IOException
    {
        StringBuffer buf = new StringBuffer(1024);
        int value;
        char prevChar1 = 0;
        char prevChar2 = 0;
        char prevChar3 = 0;
        char ch;

        try
        {
            // Bytes are read one at a time and cast straight to char, so each header byte becomes
            // the char of the same value (0-255). The last three chars are kept to detect the
            // blank line.
            search: while ((value = is.read()) != -1)
            {
                ch = (char)value;

                buf.append(ch);

                // stop at the blank line "\r\n\r\n" that ends the header
                if (prevChar3 == '\r')
                {
                    if (prevChar2 == '\n')
                    {
                        if (prevChar1 == '\r')
                        {
                            if (ch == '\n')
                            {
                                break search;
                            }
                        }
                    }
                }

                prevChar3 = prevChar2;
                prevChar2 = prevChar1;
                prevChar1 = ch;
            }

            // value is -1 only if the stream ended before "\r\n\r\n"; null is then returned and
            // checkStatus reports it.
            if (value != -1)
            {
                String result = buf.toString();

                return StringUtil.split(result, "\r\n");
            }
            else
            {
                return null;
            }
        }
        finally
        {
            if (traceEnabled)
            {
                System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[readHttpHeader] End Read Header");
            }
        }
    }

    /**
     * For FORM scenario. sContentType can be "application/x-www-form-urlencoded".
     * @param parameters
     * @return String
     */
    protected static String buildQueryString(HashMap parameters)
    {
        StringBuffer buffer = new StringBuffer(256);

        // Null and empty maps both give "", which doGet treats as no query string.
        if (parameters == null)
        {
            return "";
        }

        if (parameters.isEmpty())
        {
            return "";
        }


        boolean isFirst = true;
        Object key, value;

        // HashMap order is unspecified, so parameter order in the query string can differ between
        // runs. A null value throws NullPointerException at toString.
        for (Iterator i = parameters.keySet().iterator(); i.hasNext();)
        {
            if (!isFirst)
            {
                buffer.append("&");
            }

            key = i.next();
            value = parameters.get(key);

            buffer.append(UrlEncoder.encode(key.toString()));
            buffer.append("=");

            buffer.append(UrlEncoder.encode(value.toString()));
            isFirst = false;
        }

        return buffer.toString();
    }

    /**
     * Check if we should keep this Socket alive for further reuse.
     * @param s HTTP server response 1.1 header.
     * @return Yes or No.
     */
    private static boolean isKeepAlive(String[] s)
    {
        for (int i = 0; i < s.length; i++)
        {
            if (traceEnabled)
            {
                System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[isKeepAlive]: " + s[i]);
            }
            // Only an exact "Connection: close" or "Proxy-Connection: close" line (case ignored)
            // stops reuse; any other form, or no such header, keeps the socket alive.
            if ("Connection: close".equalsIgnoreCase(s[i]) || "Proxy-Connection: close".equalsIgnoreCase(s[i]))
            {
                if (traceEnabled)
                {
                    System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[isKeepAlive]: Die");
                }
                return false;
            }
        }
        return true;
    }

    private static boolean isChunked(String[] s)
    {
        for (int i = 0; s != null && i < s.length; i++)
        {
            // Matched as a whole line ignoring case, so "Transfer-Encoding: gzip, chunked" or a
            // line without the space is not seen as chunked.
            if ("Transfer-Encoding: chunked".equalsIgnoreCase(s[i]))
            {
                return true;
            }
        }
        return false;
    }

    private static void checkStatus(String[] s) throws HttpHeaderException
    {
        if (s == null || s[0] == null)
        {
            throw new HttpHeaderException(getThreadTag() + "[Err] The HTTP header is null.");
        }

        String firstHeader = s[0].toLowerCase(Locale.US);

        // Only 200 and 302 on HTTP/1.0 or 1.1 count as success; any other status, other 2xx
        // included, throws with every header line in the message.
        if (!firstHeader.startsWith("HTTP/1.0 200".toLowerCase(Locale.US)) &&
            !firstHeader.startsWith("HTTP/1.1 200".toLowerCase(Locale.US)) &&
            !firstHeader.startsWith("HTTP/1.0 302".toLowerCase(Locale.US)) &&
            !firstHeader.startsWith("HTTP/1.1 302".toLowerCase(Locale.US)))
        {
            // return the error header as the exception message
            StringBuffer log = new StringBuffer(256);
            log.append(getThreadTag()).append("[Err] HTTP headers returned are '").append(s[0]).append("'");

            for (int i = 1; i < s.length; i++)
            {
                log.append(", '").append(s[i]).append("'");
            }

            final int INDEX_FOR_RESPONSE_CODE = 9;
            int iResponseCode = -1;

            try
            {
                // The code is the three characters after "HTTP/1.x ", e.g. "HTTP/1.1 404 Not
                // Found" gives 404; a short or non-numeric status line leaves -1.
                iResponseCode = Integer.parseInt(firstHeader.substring(INDEX_FOR_RESPONSE_CODE, INDEX_FOR_RESPONSE_CODE + 3));
            }
            catch (Throwable t){}

            throw new HttpHeaderException(iResponseCode, log.toString());
        }
    }

    /**
     * Get length from HTTP header returned from server.
     * @param sHTTPStatusLines Raw server HTTP header.
     * @return int Content length as a integer.
     */
    private static int getContentLength(String[] sHTTPStatusLines)
    {
        final String mask = "Content-Length: ";
        for (int i = 0; sHTTPStatusLines != null && i < sHTTPStatusLines.length; i++)
        {
            // The name is matched case-sensitively anywhere in the line, with one space after the
            // colon; "content-length: 10" is missed and -1 results. A non-numeric value makes
            // parseInt throw NumberFormatException.
            int pos = sHTTPStatusLines[i].indexOf(mask);
            if (pos >= 0)
            {
                return Integer.parseInt(sHTTPStatusLines[i].substring(pos + mask.length(), sHTTPStatusLines[i].length()).trim());
            }
        }
        return -1;
    }

    /*
     * for each http header line, check if it is the "Set-Cookie: " line and
     * parse it if it did exist.
     */
    private synchronized void parseCookies(String[] sHTTPStatusLines)
    {
        final String mask = "set-cookie";

        // The list is reset on every response, so it only holds cookies set by the most recent
        // request.
        cookies.clear();

        for (int i = 0; sHTTPStatusLines != null && i < sHTTPStatusLines.length; i++)
        {
            String line = sHTTPStatusLines[i];

            if (line.toLowerCase(Locale.US).startsWith(mask))
            {
                /*
                 * Found line such as:
                 *         Set-Cookie: NAME=VALUE; Path=/webapp
                 */
                if (traceEnabled)
                {
                    System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[Http.parseCookie] Found '" + line + "'");
                }

                // Skip "set-cookie" and the colon; element 0 is the NAME=VALUE pair as sent, the
                // rest are attributes. E.g. "Set-Cookie: ID=7; Path=/app" gives " ID=7" and path
                // "/app".
                String[] sCookiesInfo = StringUtil.split(line.substring(mask.length() + 1), ";");
                String sCookieName = sCookiesInfo[0];
                String sCookieExpiryDate = "";
                String sCookiePath = "";
                String sCookieDomain = "";
                boolean isSecure = false;

                // Only expires, domain, path and secure are kept; other attributes are ignored.
                for (int j = 1; j < sCookiesInfo.length; j++)
                {
                    if ("secure".equalsIgnoreCase(sCookiesInfo[j].toLowerCase(Locale.US).trim()))
                    {
                        isSecure = true;
                    }
                    else if (sCookiesInfo[j].indexOf('=') > 0)
                    {
                        String[] option = StringUtil.split(sCookiesInfo[j], "=");
                        if ("expires".equalsIgnoreCase(option[0].toLowerCase(Locale.US).trim()))
                        {
                            sCookieExpiryDate = option[1];
                        }
                        else if ("domain".equalsIgnoreCase(option[0].toLowerCase(Locale.US).trim()))
                        {
                            sCookieDomain = option[1];
                        }
                        else if ("path".equalsIgnoreCase(option[0].toLowerCase(Locale.US).trim()))
                        {
                            sCookiePath = option[1];
                        }
                    }
                }

                if (traceEnabled)
                {
                    System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "[Http.parseCookie] Map='" + sCookieName + "'");
                }

                TrimmedValueTuple cookie = new TrimmedValueTuple(sCookieName, sCookieExpiryDate, sCookiePath, sCookieDomain, isSecure);
                cookies.add(cookie);
            }
        }
    }

    /**
     * Checks if a hostname value is the famous IP Address. A hostname is of
     * valid when it is within the range of 0.0.0.0 - 255.255.255.255
     * @param hostname
     * @return
     */
    public static boolean isIpAddress(String hostname)
    {
        if (hostname == null)
        {
            return false;
        }
        else
        {
            String[] array = StringUtil.split(hostname, ".");
            if ((array != null) && (array.length == 4))
            {
                try
                {
                    for (int i = 0; i < array.length; i++)
                    {
                        int n = Integer.parseInt(array[i]);
                        if (n < 0 || n > 255)
                        {
                            return false;
                        }
                    }
                    return true;
                }
                catch (NumberFormatException ex)
                {
                    // do nothing. pretty ok here.
                }
            }
            return false;
        }
    }

    /**
     * Get the round robin IP alias.
     * @param sHostname
     * @return
     */
    public HostRotator getIpAlias(String sHostname)
    {
        if (sHostname == null)
        {
            System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "Hostname is null");
            return null;
        }

        HostRotator ipa;
        // The list is shared by all threads using this client, so lookup and add both lock it.
        // Matching is exact and case-sensitive.
        synchronized (ipAliasList)
        {
            for (Iterator i = ipAliasList.iterator(); i.hasNext();)
            {
                ipa = (HostRotator)i.next();
                if (verbose || traceEnabled)
                {
                    System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "sHostname: " + sHostname);
                    System.out.println(LogPrefixProvider.getPrefix() + getThreadTag() + "ipa.getHostname(): " + ipa.getHostname());
                }

                if (sHostname.equals(ipa.getHostname()))
                {
                    return ipa;
                }
            }
        }

        return null;
    }

    /**
     * Add another IP alias to our share.
     * @param sHostname Host name.
     */
    public void addIpAlias(String sHostname) throws UnknownHostException
    {
        // do nothing if sHostname is null
        if (sHostname == null)
        {
            return;
        }

        // The HostRotator constructor can throw UnknownHostException, and then nothing is added.
        // Existing entries are not checked, so two threads adding at once can store the same
        // hostname twice; getIpAlias returns the earlier one.
        HostRotator ipa = new HostRotator(sHostname);

        synchronized (ipAliasList)
        {
            ipAliasList.add(ipa);
        }
    }

    /**
     * Sets the cause of an exception through reflection, ignoring any failure.
     * @param throwable Exception to set the cause on.
     * @param cause Cause exception.
     */
    static void chainCause(Exception throwable, Exception cause)
    {
        Class[] cArg = {Throwable.class};
        try
        {
            Method chaining = throwable.getClass().getMethod("initCause", cArg);
            Object[] args = new Object[1];
            args[0] = cause;
            // Any failure is ignored, leaving throwable without a cause.
            chaining.invoke(throwable, args);
        }
        catch (Throwable e)
        {
            ; // Oh well, give it a try. We tried.
        }
    }

    /**
     * @return PublicKey[] the public keys.
     */
    public PublicKey[] getPublicKeys()
    {
        return publicKeys;
    }

    /**
     * @param publicKeys the public keys.
     */
    public void setPublicKeys(PublicKey[] publicKeys)
    {
        this.publicKeys = publicKeys;
    }
}
