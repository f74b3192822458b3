/*
 * Sends HTTP/1.1 GET and POST requests over raw sockets taken from a socket pool shared by every
 * instance, writing the request header by hand and returning a stream that starts at the response
 * body. A request first turns the host into a connect address, directly for dotted IPv4 text and
 * otherwise through a per-client list of IpAlias entries created on first use. It then builds the
 * path or absolute proxy URL, connects through connect and configureSocket, writes the header and
 * any body, and reads the response header byte by byte. The header lines drive cookie capture, the
 * status check, redirect detection for POST, and the length, chunked and keep-alive settings of
 * the returned HttpInputStream. On an IOException the socket is released as broken, and the
 * request is retried on a new socket or another alias address before the error is rethrown.
 */
package com.ixdaria.afc.net;

import com.ixdaria.afc.adt.DataSource2;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.codec.UrlEncoder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.PublicKey;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HTTP;

/**
 * Each instance keeps its own credentials, timeout, cookies, host aliases and TLS settings, while
 * the socket pool below is static.
 */
public class HttpClient2 implements HttpApi
{
	/**
	 * Static, so every instance, subclasses included, draws sockets from this one pool, and
	 * releaseConnections on any client closes them all.
	 */
	protected static final SocketPool pool = new SocketPool();

	/**
	 * Only tested for blankness here: when a host name cannot be resolved, a non-blank proxyHost
	 * lets the request go on with the name itself as the connect address instead of failing.
	 */
	protected String proxyHost;

	protected String proxyPort;

	protected String username;

	protected String password;

	protected String proxyUsername;

	protected String proxyPassword;

	protected boolean useProxy = false;

	/**
	 * Read timeout in milliseconds that configureSocket sets as SO_TIMEOUT on each acquired
	 * socket; 5 * 60 * 1000 = 300000 ms, five minutes, and every constructor overwrites it.
	 */
	protected int timeout = 5 * 60 * 1000;

	/**
	 * Holds the cookies from the Set-Cookie lines of the latest response this instance parsed;
	 * parseCookies empties it first, so cookies of earlier responses do not pile up.
	 */
	private ArrayList<Cookie2> cookies = new ArrayList<Cookie2>(10);

	/**
	 * Per-instance list of IpAlias entries looked up by host name; findIpAlias and addIpAlias both
	 * synchronize on the list itself.
	 */
	private ArrayList<IpAlias> ipAliases = new ArrayList<IpAlias>(10);

	/* Cert Pining */

	private PublicKey[] publicKeys = new PublicKey[0];

	/** The TLS protocols a TLS connection of this client may agree (setApi, e.g. HttpApi.TLS12); null = any. */
	private String[] tlsProtocols = null;

	/**
	 * Runs once when the class loads and sets JVM-wide properties, so the values hold for the
	 * whole process, not just this client.
	 */
	static
	{
		// 3 * 60 * 1000 is 180000 ms (three minutes) and 15 * 60 * 1000 is 900000 ms (fifteen
		// minutes).
		System.setProperty("sun.net.client.defaultConnectTimeout", Integer.toString(3 * 60 * 1000));
		System.setProperty("sun.net.client.defaultReadTimeout", Integer.toString(15 * 60 * 1000));

		// DNS cache lifetimes in seconds: successful lookups are kept for 10800 s (three hours),
		// failed ones for 60 s, set under both property name forms.
		Security.setProperty("sun.net.inetaddr.ttl", "10800");
		Security.setProperty("networkaddress.cache.ttl", "10800");
		Security.setProperty("sun.net.inetaddr.negative.ttl", "60");
		Security.setProperty("networkaddress.cache.negative.ttl", "60");
	}

	public HttpClient2()
	{
		this(null, null, 5 * 60 * 1000);
	}

	public HttpClient2(int timeout)
	{
		this(null, null, timeout);
	}

	public HttpClient2(String cbsUser, String cbsPassword, int timeout)
	{
		// proxyHost becomes the blank string, so an unresolvable host name raises
		// UnknownHostException instead of being passed on, and the two cbs arguments land in
		// proxyUsername and proxyPassword.
		this("", "0", null, null, timeout, cbsUser, cbsPassword);
	}

	/**
	 * username and password feed the header built with createAuthHeader(true, ...), and
	 * proxyUsername and proxyPassword the one built with createAuthHeader(false, ...);
	 * buildRequestHeader decides when each is sent.
	 */
	protected HttpClient2(String proxyHost, String proxyPort, String username, String password, int timeout, String cbsUser, String cbsPassword)
	{
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.username = username;
		this.password = password;
		this.timeout = timeout;
		this.proxyUsername = cbsUser;
		this.proxyPassword = cbsPassword;
	}

	public void releaseConnections()
	{
		// Because the pool is static, this closes pooled sockets held for every client, not only
		// this one.
		pool.closeAll();
	}

	public InputStream doGet(String sHost, String sPort, String sPath, HashMap<String, String> aMap, boolean bNoPooling)
	{
		// Same request with no cookie string and no extra headers.
		return doGet(sHost, sPort, sPath, aMap, null, null, bNoPooling);
	}

	/**
	 * Returns an HttpInputStream placed after the response header, with content length, chunking
	 * and keep-alive already set from it; checked errors are rethrown through SneakyThrows though
	 * none are declared.
	 */
	@SneakyThrows
	public InputStream doGet(String sHost, String sPort, String sPath,
		HashMap<String, String> aMap, String sCookieMap, HashMap<String, String> aHeaders, boolean bNoPooling)
	{
		/*****************************************************
		 * 1. Check if using IP Address to connect
		 * 2. If DNS name, find the alias
		 * 2.1 if no alias, DNS name up to get IP address
		 ****************************************************/
		if (HttpClient2.debug)
		{
			System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
				+ "[" + this.getLogName() + ".doGet] sHost=" + sHost + " sPort=" + sPort
				+ " sPath=" + sPath + " sCookieMap=" + sCookieMap);
		}

		String sIP;
		IpAlias ipa;
		SocketConnection sc = null;
		Socket socket = null;
		OutputStream os = null;
		HttpInputStream is = null;

		// Each address this call connects to is recorded here, so the alias fallback below never
		// picks one of them again.
		ArrayList<String> invalidIP = new ArrayList<String>(8);
		for (int i = 0; i < 1; i++)
		{
			// sIP: 	IP Address of the Server
			if (HttpClient2.isIpAddress(sHost))
			{
				// If sHost is IP Address, then sIP is itself.
				sIP = sHost;
				ipa = null;
			}
			else
			{
				// Check if sHost is found in the ipAliases
				ipa = findIpAlias(sHost);
				if (ipa == null)
				{
					if (HttpClient2.debug || HttpClient2.verbose)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost] Get New IPAlias."
							+ " HTTP Instance: " + this.hashCode());
					}

					// On the first request for a name the alias is created and then fetched from
					// the list; the IpAlias constructor is the only step in addIpAlias that can
					// raise the UnknownHostException caught below.
					try
					{
						addIpAlias(sHost);
						ipa = findIpAlias(sHost);
						// get the 1st IP address of the IpAlias
						sIP = ipa.getAddress(false);
					}
					catch (UnknownHostException e)
					{
						/* The host name cannot be resolved.
						If there is no Proxy server, the exception is thrown.
						Otherwise sHost is passed to the proxy server to do the matching.*/
						if (this.proxyHost != null && !"".equals(this.proxyHost.trim()))
						{
							// The unresolved name becomes the connect address and ipa stays null,
							// so a failure later gets no alias fallback.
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
					// get the 1st IP address of the IpAlias
					sIP = ipa.getAddress(false);
				}
			}
			// Remember the IP addresses already tried
			invalidIP.add(sIP);

			// This is the case where sIP is assigned, but ipa is null.
			// 1. sHost is IP Address
			// 2. the Proxy Server is used 
			boolean bAdjustTimeout4Timing = (ipa != null) ? (ipa.getCount() > 1) : true;
			while (sIP != null)
			{
				try
				{
					if (verbose || debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet] sIP=" + sIP);
					}
					// With a null or empty aMap the path is sent as it is; otherwise sPath "/q"
					// with one pair becomes "/q?key=value", both parts URL-encoded.
					String sForm = buildQueryString(aMap);
					String sURL;
					if ("".equals(sForm))
					{
						sURL = sPath;
					}
					else
					{
						sURL = sPath + "?" + sForm;
					}

					if (this.useProxy)
					{
						//Proxy connection
						sURL = getUrlPrefix() + sHost + ":" + sPort + sURL;
					}

					// Method, target and version in the request line are separated by spaces, so a
					// space in the target is refused; this IOException goes through the same catch
					// as network errors.
					if (sURL.contains(" "))
					{
						String msg = "[" + this.getLogName() + ".doGet]"
							+ " sURL='" + sURL + "' cannot contain space characters.";
						throw new IOException(msg);
					}

					// sIP chooses the address, while sHost and sPort are passed along to the pool.
					sc = connect(sIP, sHost, sPort, bAdjustTimeout4Timing, bNoPooling);
					socket = sc.getSocket();
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet] Socket Info: "
							+ socket.toString());
					}

					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet] Start sending header to server ...");
					}

					// hasContent false makes the header carry Content-Length: 0, so the -10 length
					// is never written.
					String sHeader = buildRequestHeader(sURL, sHost, sPort, false, -10, sCookieMap, "application/x-www-form-urlencoded", aHeaders);
					os = new BufferedSocketOutput(socket.getOutputStream(), 32*1024);
					os.write(sHeader.getBytes());
					os.flush();

					// Get the InputStream, no matter the connection is success or not
					InputStream socketInputStream = socket.getInputStream();
					// The buffer lets readHttpHeader's one-byte reads come from 32 KB blocks
					// rather than straight from the socket.
					socketInputStream = new BufferedInputStream(socketInputStream, 32*1024);
					is = new HttpInputStream(socket, socketInputStream, os);

					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet] Finished sending header to server ...");
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet] Reading HTTP header from server ...");
					}

					// Returns null if the connection ends before the blank line; checkStatus then
					// throws HttpStatusException.
					String sHttpHeader[] = readHttpHeader(is);

					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet] Finished reading HTTP header from server.");
					}
					// parseCookies accepts a null array, so it can run before checkStatus, and
					// cookies are kept even from a response that checkStatus rejects.
					parseCookies(sHttpHeader);

					// Any status but 200 or 302 throws here, before isKeepAlive, which would fail
					// on a null header array.
					checkStatus(sHttpHeader);
					int iLength = getContentLength(sHttpHeader);
					boolean bKeepAlive = isKeepAlive(sHttpHeader);
					boolean isCunked = isChunked(sHttpHeader);

					// An explicit length wins over chunking: "Content-Length: 120" plus
					// "Transfer-Encoding: chunked" gives length 120 with chunking off, while a
					// missing length (-1) lets the chunked line decide.
					if (iLength < 0)
					{
						is.setChunked(isCunked);
					}
					else
					{
						is.setChunked(false);
					}
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet] isCunked="
							+ isCunked);
					}

					is.setContentLength(iLength);
					is.setKeepAlive(bKeepAlive);
					// When the server asks to close, the socket goes to pool.release with false
					// (the error path passes true) as soon as the header is read, though the
					// returned stream was built on it.
					if (!bKeepAlive)
					{
						// Connection is not kept alive, release the socket
						pool.release(socket, false);
					}
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet] Getlength=" + is.getContentLength());
					}
					return is;
				}
				catch (IOException ex)
				{
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doGet][IOException]" + ex.getMessage());
					}

					// is stays null until the HttpInputStream exists, so the test is a null check:
					// a built stream is aborted, otherwise socket and output are closed through
					// closeQuietly; either way the socket is then released as broken.
					if (is instanceof HttpInputStream)
					{
						is.abort();
					}
					else
					{
						HttpInputStream.closeQuietly(socket, is, os);
					}

					// Release the broken socket
					pool.release(socket, true);

					// Try again only if the connection is not reusable
					if (sc != null && !sc.isReusable())
					{
						// Set null to force creating new connection
						sc = null;
						if (HttpClient2.debug)
						{
							System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
								+ "[" + this.getLogName()
								+ ".doGet] Try again using new socket. Error=" + ex.getMessage());
						}
						// Repeats the while loop with the same sIP; sc was cleared, so if the new
						// connect itself throws, this branch is skipped and the alias fallback
						// runs instead.
						continue;
					}

					// Try again with another if and only if there is IP Address from IPALias
					// Ensure the IP won't be used again.
					if (ipa != null)
					{
						// getAddress(true) is taken unless it equals the address that just failed,
						// in which case next() is used; any result already in invalidIP is
						// skipped, and a null from the alias ends the search.
						do
						{
							// Get the next IP address of the IPAlias
							String sIP2 = ipa.getAddress(true);
							if (sIP.equals(sIP2))
							{
								sIP = ipa.next();
							}
							else
							{
								sIP = sIP2;
							}
						}
						while (sIP != null && invalidIP.contains(sIP));
						// The fresh address is recorded before the retry so a later failure cannot
						// choose it again.
						if (sIP != null)
						{
							invalidIP.add(sIP);
							if (HttpClient2.verbose || HttpClient2.debug)
							{
								System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
									+ "[" + this.getLogName() + ".doGet]"
									+ " Try again with another IP " + sIP
									+ " because of " + ex.getMessage());
							}
							continue;
						}
						// When IP is not available in the IPAlias
						// Reset IPAlias, so that DNS query will be performed.
						ipa.reset();
					}

					if (HttpClient2.debug)
					{
						System.out
							.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
								+ "[" + this.getLogName() + ".doGet] Error='" + ex.getMessage()
								+ "'");
					}
					// Reached when a reused connection failed and no untried alias address is
					// left, or when the address came from an IP literal or the proxy pass-through;
					// the original exception goes up unchanged.
					throw ex;
				}
			}
		}
		return is;
	}

	final public InputStream doGetUrl(String sUrl, HashMap<String, String> aMap, boolean bNoPooling)
		throws IOException
	{
		return doGetUrl(sUrl, aMap, (String) null, bNoPooling);
	}

	final public InputStream doGetUrl(String sUrl, HashMap<String, String> aMap,
		String sCookieMap, boolean bNoPooling) throws IOException
	{
		/*******************************
		 * 1. Get host and path
		 *******************************/
		URL url;
		try
		{
			// Malformed text gives URISyntaxException, wrapped as IOException; toURL also needs an
			// absolute URI with a known scheme, otherwise it throws IllegalArgumentException or
			// MalformedURLException.
			url = new URI(sUrl).toURL();
		}
		catch (URISyntaxException ex)
		{
			throw new IOException(ex.getMessage(), ex);
		}
		String sHost = url.getHost();

		int iPort;
		String sPort;
		iPort = url.getPort();
		if (iPort == -1)
		{
			sPort = getDefaultPort();
		}
		else
		{
			sPort = Integer.toString(iPort);
		}
		String sPath = url.getPath();
		String sQuery = url.getQuery();
		// The URL's own query stays part of sPath, and aMap is handed on to postForm unchanged,
		// with no extra headers.
		if (sQuery != null && !"".equals(sQuery))
		{
			sPath = sPath + "?" + sQuery;
		}

		/*******************************
		 * 2. Do post
		 *******************************/
		return postForm(sHost, sPort, sPath, aMap, sCookieMap, null, bNoPooling);
	}

	final public InputStream postForm(String sHost, String sPort, String sPath,
		HashMap<String, String> aMap, String sCookieMap, HashMap<String, String> aHeaders, boolean bNoPooling)
	{
		// aMap is URL-encoded into key=value pairs joined by &, sent as the request body under the
		// form content type; a null or empty map gives an empty body.
		return doPost(sHost, sPort, sPath, buildQueryString(aMap).getBytes(),
			"application/x-www-form-urlencoded", sCookieMap, aHeaders, bNoPooling);
	}

	public InputStream doPost(String sHost, String sPort, String sPath, byte[] aPostData,
		String sContentType, boolean bNoPooling)
	{
		return doPost(sHost, sPort, sPath, aPostData, sContentType, null, null, bNoPooling);
	}

	public InputStream doPost(String sHost, String sPort, String sPath, byte[] aPostData, String sContentType, String sCookieMap, HashMap<String, String> aHeaders, boolean bNoPooling)
	{
		// Wrapping the bytes as a PostBody lets the byte, DataSource2 and PostBody overloads share
		// one request path.
		return doPost(sHost, sPort, sPath, new ByteArrayBody(this, aPostData), sContentType, sCookieMap, aHeaders, bNoPooling);
	}

	public InputStream doPost(String sHost, String sPort, String sPath,
		PostBody oPostBody, String sContentType, String sCookieMap, boolean bNoPooling)
	{
		return doPost(sHost, sPort, sPath, oPostBody, sContentType, sCookieMap, null, bNoPooling);
	}

	/**
	 * Same address resolution, connection, retry and fallback as doGet, but the request line says
	 * POST, the body from oPostBody follows the header, a 302 with a Location line becomes a
	 * RedirectException, and sPath is sent with nothing appended.
	 */
	@SneakyThrows
	@SuppressWarnings({"unused"})
	public InputStream doPost(String sHost, String sPort, String sPath,
		PostBody oPostBody, String sContentType, String sCookieMap, HashMap<String, String> aHeaders, boolean bNoPooling)
	{
		if (HttpClient2.debug)
		{
			System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
				+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName() + "] sHost=" + sHost
				+ " sPort=" + sPort + " sPath=" + sPath + " sCookieMap=" + sCookieMap);
		}
		String sIP;
		IpAlias ipa = null;
		SocketConnection sc = null;
		Socket socket = null;
		InputStream is = null;
		OutputStream os = null;
		Object o = null;

		/*************************************
		 * 1. Check if using IP Address to connect
		 * 2. If DNS name, find the alias
		 *************************************/
		ArrayList<String> invalidIP = new ArrayList<String>(8);
		for (int i = 0; i < 1; i++)
		{
			// sIP: 	IP Address of the Server
			if (HttpClient2.isIpAddress(sHost))
			{
				// If sHost is IP Address, then sIP is itself.
				sIP = sHost;
			}
			else
			{
				// Check if sHost is found in the ipAliases
				ipa = findIpAlias(sHost);
				if (ipa == null)
				{
					if (HttpClient2.debug || HttpClient2.verbose)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] Get New IPAlias.");
					}
					try
					{
						addIpAlias(sHost);
						ipa = findIpAlias(sHost);
						// get the 1st IP address of the IpAlias
						sIP = ipa.getAddress(false);
					}
					catch (UnknownHostException e)
					{
						/* The host name cannot be resolved.
						If there is no Proxy server, the exception is thrown.
						Otherwise sHost is passed to the proxy server to do the matching.*/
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
					// get the 1st IP address of the IpAlias
					sIP = ipa.getAddress(false);
				}
			}
			// Remember the IP addresses already tried
			invalidIP.add(sIP);

			// This is the case where sIP is assigned, but ipa is null.
			// 1. sHost is IP Address
			// 2. the Proxy Server is used 
			boolean bAdjustTimeout4Timing = (ipa != null) ? (ipa.getCount() > 1) : true;
			while (sIP != null)
			{
				try
				{
					if (verbose || debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] sIP=" + sIP);
					}
					String sURL;
					if (this.useProxy)
					{
						//Proxy connection
						sURL = getUrlPrefix() + sHost + ":" + sPort + sPath;
					}
					else
					{
						//NON-Proxy connection
						sURL = sPath;
					}

					if (sURL.contains(" "))
					{
						String msg = "[" + this.getLogName() + ".doPost][" + oPostBody.getName() + "]"
							+ " sURL='" + sURL + "' cannot contain space characters.";
						throw new IOException(msg);
					}

					sc = connect(sIP, sHost, sPort, bAdjustTimeout4Timing, bNoPooling);
					socket = sc.getSocket();
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] Connected. Socket Info: " + socket.toString());
					}
					os = new BufferedSocketOutput(socket.getOutputStream(), 32*1024);

					/**********************************
					 * Write Post Data to Server 
					 **********************************/
					if (sContentType != null && "".equals(sContentType))
					{
						// Only an empty string is replaced; a null type stays null and no
						// Content-Type line is sent. The DataSource2 overload without a type
						// passes "", so it posts as a form.
						sContentType = "application/x-www-form-urlencoded";
					}
					// The Content-Length comes from oPostBody.getLength(), which has to match the
					// number of bytes writeTo puts out for the server to find the end of the body.
					String sHeader = this.buildRequestHeader(sURL, sHost, sPort, true, oPostBody.getLength(), sCookieMap, sContentType, aHeaders);
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] Start posting data ...");
					}
					// Header and body go through the same buffered stream, and the reply is read
					// only after the flush.
					os.write(sHeader.getBytes());
					oPostBody.writeTo(os);
					os.flush();
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] Finished posting data ...");
					}

					/**********************************
					* Write Post Data to Server End
					**********************************/

					is = socket.getInputStream();
					is = new BufferedInputStream(is, 32*1024);
					is = new HttpInputStream(socket, is, os);

					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] Start reading HTTP header ...");
					}
					String sHttpHeader[] = readHttpHeader(is);
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] Finished reading HTTP header ...");
					}
					parseCookies(sHttpHeader);

					checkStatus(sHttpHeader);
					
					// Throw RedirectException on a 302 response with a Location header
					String sFirstLine = sHttpHeader[0].toLowerCase(Locale.US);
					// checkStatus let 302 through; here such a response ends the call with the
					// Location value, e.g. "Location: /next" gives "/next", matched
					// case-insensitively. A 302 without a Location line is read like a 200.
					if (sFirstLine.startsWith("HTTP/1.0 302".toLowerCase(Locale.US))
							|| sFirstLine.startsWith("HTTP/1.1 302".toLowerCase(Locale.US)))
					{
						for (String sLine : sHttpHeader)
						{
							if(sLine != null && sLine.toLowerCase(Locale.US).startsWith("Location:".toLowerCase(Locale.US)))
							{
								String sLocation = sLine.substring("Location:".length()).trim();
								throw new RedirectException(sLocation);
							}
						}
					}

					int iLength = getContentLength(sHttpHeader);
					boolean bKeepAlive = isKeepAlive(sHttpHeader);
					boolean isCunked = isChunked(sHttpHeader);

					// Same rule as doGet: an explicit length turns chunking off.
					if (iLength < 0)
					{
						((HttpInputStream) is).setChunked(isCunked);
					}
					else
					{
						((HttpInputStream) is).setChunked(false);
					}

					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] KeepAlive: " + bKeepAlive + " Chunked: " + isCunked + " ContentLength: "
							+ iLength);
					}

					((HttpInputStream) is).setContentLength(iLength);
					((HttpInputStream) is).setKeepAlive(bKeepAlive);
					if (!bKeepAlive)
					{
						// Connection is not kept alive, release the socket
						pool.release(socket, false);
					}
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
							+ "] Return InputStream to calling program. SocketLength: "
							+ ((HttpInputStream) is).getContentLength());
					}
					return is;
				}
				catch (IOException ex)
				{
					if (HttpClient2.debug)
					{
						System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "[" + this.getLogName() + ".dopost][" + oPostBody.getName()
							+ "][IOException] " + ex.getMessage());
					}

					// A failure between the stream wraps can leave is holding the raw or buffered
					// socket stream, so only a finished HttpInputStream is aborted.
					if (is instanceof HttpInputStream)
					{
						((HttpInputStream) is).abort();
					}
					else
					{
						HttpInputStream.closeQuietly(socket, is, os);
					}

					// Release the broken socket
					pool.release(socket, true);

					// Try again only if the connection is not reusable
					if (sc != null && !sc.isReusable())
					{
						// Set null to force creating new connection
						sc = null;
						if (HttpClient2.debug)
						{
							System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
								+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
								+ "] Try again using new socket. Error=" + ex.getMessage());
						}
						// On the next pass oPostBody.writeTo runs again, so a body must be
						// writable more than once for this retry to send it whole.
						continue;
					}

					// Try again with another if and only if there is IP Address from IPALias
					// Ensure the IP won't be used again.
					if (ipa != null)
					{
						// Same address selection as in doGet, skipping every address already in
						// invalidIP.
						do
						{
							// Get the next IP address of the IPAlias
							String sIP2 = ipa.getAddress(true);
							if (sIP.equals(sIP2))
							{
								sIP = ipa.next();
							}
							else
							{
								sIP = sIP2;
							}
						}
						while (sIP != null && invalidIP.contains(sIP));
						if (sIP != null)
						{
							invalidIP.add(sIP);
							if (HttpClient2.verbose || HttpClient2.debug)
							{
								System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
									+ "[" + this.getLogName() + ".doPost]["
									+ oPostBody.getName() + "]" + " Try again with another IP "
									+ sIP + " because of " + ex.getMessage());
							}
							continue;
						}
						// When IP is not available in the IPAlias
						// Reset IPAlias, so that DNS query will be performed.
						ipa.reset();
					}

					if (HttpClient2.debug)
					{
						System.out
							.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
								+ "[" + this.getLogName() + ".doPost][" + oPostBody.getName()
								+ "] Error='" + ex.getMessage() + "'");
					}
					// Same end case as in doGet: the original exception is rethrown.
					throw ex;
				}
			}
		}
		return is;
	}

	public InputStream doPost(String sHost, String sPort, String sPath, DataSource2 oSrc,
		boolean bNoPooling)
	{
		// The "" content type is replaced by application/x-www-form-urlencoded in doPost.
		return doPost(sHost, sPort, sPath, oSrc, "", null, bNoPooling);
	}

	public InputStream doPost(String sHost, String sPort, String sPath, DataSource2 oSrc,
		String sContentType, String sCookieMap, boolean bNoPooling)
	{
		return doPost(sHost, sPort, sPath, new AdtDataSourceBody(this, oSrc), sContentType, sCookieMap, bNoPooling);
	}

	protected String getLogName()
	{
		// Gives "Http@" plus the hex hash code under debug, so log lines from different instances
		// can be told apart, and plain "Http" otherwise.
		return("Http" + (HttpClient2.debug ? "@" + Integer.toHexString(this.hashCode()) : ""));
	}

	protected static String getThreadName()
	{
		Thread currentThread = Thread.currentThread();
		// Log prefix of the form name@id, e.g. "main@1".
		return(currentThread.getName() + "@" + currentThread.threadId());
	}

	protected String getUrlPrefix()
	{
		// Subclasses override this and getDefaultPort to change the scheme in proxy URLs and the
		// port used when a URL gives none.
		return "http://";
	}

	protected String getDefaultPort()
	{
		return "80";
	}

	/**
	 * Synchronized on this client, so one instance acquires one socket at a time, while different
	 * instances use the static pool concurrently.
	 */
	protected synchronized SocketConnection connect(String sIP, String sHost, String sPort, boolean bAdjustTimeout4Timing, boolean bNoPooling)
		throws SocketException
	{
		SocketConnection sc = pool.acquire(sIP, sHost, sPort, "", "", "", "", "N", bAdjustTimeout4Timing, bNoPooling);
		// Applied to every socket, pooled or new, so a reused socket takes on this client's
		// current timeout and buffer sizes.
		configureSocket(sc.getSocket());
		return sc;
	}

	protected void configureSocket(Socket socket)
		throws SocketException
	{
		socket.setSoTimeout(this.timeout);
		socket.setReceiveBufferSize(32 * 1024);
		socket.setSendBufferSize(32 * 1024);
	}

	public static Header createAuthHeader(boolean isProxy, String userName, String password) {
		// BasicScheme builds a Basic header from user and password in HTTP.DEF_PROTOCOL_CHARSET;
		// isProxy true yields a Proxy-Authorization header, false an Authorization header.
		return BasicScheme.authenticate(
				new UsernamePasswordCredentials(userName, password),
				HTTP.DEF_PROTOCOL_CHARSET.name(),
				isProxy);
	}

	/**
	 * Builds the whole header as one string ending in a blank line, in this order: request line,
	 * User-Agent, proxy lines, Content-Type, Content-Length, credentials, fixed Accept and
	 * keep-alive lines, Host, Cookie, custom headers.
	 */
	@SuppressWarnings({"unused"})
	protected String buildRequestHeader(String sPath,
		String sHost, String sPort, boolean hasContent,
			int iContentLength, String sCookieMap, String sContentType,
				HashMap<String, String> aHeaders)
	{
		// A null or blank name means no header of that kind is built; the passwords are not
		// checked.
		boolean bHostEmpty = this.username == null
			|| "".equals(this.username.trim());
		boolean bCbsUserEmpty = this.proxyUsername == null
			|| "".equals(this.proxyUsername.trim());

		Header oHostAuth = null;
		Header oCbsUserAuth = null;
		if(!bHostEmpty)
		{
			oHostAuth = createAuthHeader(true, this.username, this.password);
		}
		if(!bCbsUserEmpty)
		{
			oCbsUserAuth = createAuthHeader(false, this.proxyUsername, this.proxyPassword);
		}

		String sHeader = "";

		// Web-server Root
		sHeader += (hasContent ? "POST " : "GET ") + sPath + " HTTP/1.1\r\n";
		sHeader += "User-Agent: " + HttpClient2.userAgent + "\r\n";

		// Host Server username/password when using proxy connection
		if (this.useProxy)
		{
			// The header from username and password (built with isProxy true) is only sent when
			// useProxy is set.
			sHeader += (bHostEmpty || oHostAuth == null? ""
				: oHostAuth.getName() + ": " + oHostAuth.getValue() + "\r\n");
			sHeader += "Pragma: no-cache\r\n";
		}
		// contentType
		if (sContentType != null)
		{
			// Every content type gets "; charset=UTF8" appended, e.g.
			// "application/x-www-form-urlencoded; charset=UTF8".
			sHeader += "Content-Type: " + sContentType + "; charset=UTF8\r\n";
		}
		// contentLength
		sHeader += "Content-Length: " + Integer.toString(hasContent ? iContentLength : 0) + "\r\n";

		// CBS user authentication username password
		sHeader += (bCbsUserEmpty || oCbsUserAuth == null ? ""
			: oCbsUserAuth.getName() + ": " + oCbsUserAuth.getValue() + "\r\n");

		sHeader += "Accept: */*\r\n";
		sHeader += "Accept-Language: en-us\r\n";
		// Keep-alive is always asked for; whether the socket stays open depends on the response
		// lines that isKeepAlive checks.
		sHeader += "Connection: Keep-Alive\r\n";
		sHeader += "Proxy-Connection: Keep-Alive\r\n";
		// Host always carries the port, e.g. "Host: h:80", even for the default port.
		sHeader += "Host: " + sHost + ":" + sPort + "\r\n";

		// Cookie
		if (sCookieMap != null && !"".equals(sCookieMap))
		{
			// Send cookies, if any
			sHeader += "Cookie: " + sCookieMap + "\r\n";
		}

		// Custom Headers
		if (aHeaders != null)
		{
			// Custom headers come last and are added, not merged, so a name already written above
			// appears twice; their order follows HashMap iteration.
			for (String sCookieKey : aHeaders.keySet())
			{
				sHeader += sCookieKey  + ": " + aHeaders.get(sCookieKey) + "\r\n";
			}
		}

		sHeader += "\r\n";
		return sHeader;
	}

	/**
	 * Read HTTP header from socket
	 *
	 * @param	is the socket input stream
	 * @return the header lines, or null if the stream ends before the header does
	 */
	@SneakyThrows
	private static String[] readHttpHeader(InputStream is)
	{
		// Each byte is cast straight to a char, so bytes above 0x7F come out as Latin-1 characters
		// rather than being decoded as UTF-8.
		StringBuffer sbHttpHeader = new StringBuffer(1024);
		int iChar = -1;

		// Read HTTP Header
		char c1 = (char) 0;
		// Starting at 0 keeps the end test from matching before four bytes have been read.
		char c2 = (char) 0;
		char c3 = (char) 0;
		char c4;

		int i = 0;

		try
		{
			while ((iChar = is.read()) != -1)
			{
				c4 = (char) iChar;
				sbHttpHeader.append(c4);

				// c1 to c4 are the last four bytes; "\r\n\r\n" ends the header, and reading stops
				// right there so the body stays in the stream for the caller.
				if (c1 == '\r' && c2 == '\n' && c3 == '\r' && c4 == '\n')
				{
					return StringUtil.split(sbHttpHeader.toString(), "\r\n");
				}

				c1 = c2;
				c2 = c3;
				c3 = c4;
			}
		}
		finally
		{
			if (HttpClient2.traceHeaders)
			{
				System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
					+ "[readHttpHeader] End Read Header");
			}
		}
		// Reached when the stream ends first, an empty response included.
		return null;
	}

	/**
	 * Build query string from parameters
	 *
	 * @param	aMap the parameters
	 * @return the URL encoded query string
	 */
	protected static String buildQueryString(HashMap<String, String> aMap)
	{
		// Pairs come out in HashMap iteration order, each key and value passed through UrlEncoder,
		// so two entries give "k1=v1&k2=v2" with encoded parts; a null value makes toString throw
		// NullPointerException.
		StringBuffer sbRet = new StringBuffer(256);
		if (aMap == null)
		{
			return "";
		}
		if (aMap.isEmpty())
		{
			return "";
		}
		Iterator<String> itr = aMap.keySet().iterator();
		String sKey, sValue;
		for (int i = 0; itr.hasNext(); i++)
		{
			if (i != 0)
				sbRet.append("&");
			sKey = itr.next().toString();
			sValue = aMap.get(sKey).toString();
			sbRet.append(UrlEncoder.encode(sKey));
			sbRet.append("=");
			sbRet.append(UrlEncoder.encode(sValue));
		}
		return sbRet.toString();
	}

	/**
	 * Returns false if a close connection header is found
	 *
	 * @param	sHttpHeader sHttpHeader
	 * @return
	 */
	private static boolean isKeepAlive(String sHttpHeader[])
	{
		// Lines are compared whole and ignoring case: "connection: CLOSE" counts,
		// "Connection:close" does not. Without such a line the connection counts as reusable,
		// HTTP/1.0 included, and a null array throws.
		for (int i = 0; i < sHttpHeader.length; i++)
		{
			if (HttpClient2.traceHeaders)
			{
				System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
					+ "[isKeepAlive]: " + sHttpHeader[i]);
			}
			if ("Connection: close".equalsIgnoreCase(sHttpHeader[i])
				|| "Proxy-Connection: close".equalsIgnoreCase(sHttpHeader[i]))
			{
				if (HttpClient2.traceHeaders)
				{
					System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
						+ "[isKeepAlive]: Die");
				}
				return(false);
			}
		}
		return true;
	}

	private static boolean isChunked(String sHttpHeader[])
	{
		for (int i = 0; sHttpHeader != null && i < sHttpHeader.length; i++)
		{
			// Whole-line match ignoring case, so "Transfer-Encoding: gzip, chunked" is not seen as
			// chunked.
			if ("Transfer-Encoding: chunked".equalsIgnoreCase(sHttpHeader[i]))
			{
				return true;
			}
		}
		return false;
	}

	private static void checkStatus(String[] sHttpHeader)
		throws HttpStatusException
	{
		// A null array means readHttpHeader hit end of stream before the blank line.
		if(sHttpHeader == null || sHttpHeader[0] == null)
		{
			throw new HttpStatusException(
				HttpClient2.getThreadName()
				+ "[Err] The HTTP header is null.");
		}
		String sOrgFirstLine = sHttpHeader[0];
		String sFirstLine = sOrgFirstLine.toLowerCase(Locale.US);
		// The first line is lowered so version and code match in any case; only 200 and 302 pass,
		// so 204 or 301, for example, throw.
		if (!sFirstLine.startsWith("HTTP/1.0 200".toLowerCase(Locale.US))
			&& !sFirstLine.startsWith("HTTP/1.1 200".toLowerCase(Locale.US))
			&& !sFirstLine.startsWith("HTTP/1.0 302".toLowerCase(Locale.US))
			&& !sFirstLine.startsWith("HTTP/1.1 302".toLowerCase(Locale.US)))
		{
			StringBuffer msg = new StringBuffer(256);
			msg.append(HttpClient2.getThreadName()).append("[Err] HTTP headers returned are '").append(sOrgFirstLine).append("'");
			for (int x = 1; x < sHttpHeader.length; x++)
			{
				msg.append(", '").append(sHttpHeader[x]).append("'");
			}
			int iStatusCode = -1;
			try
			{
				// Characters 9 to 11 hold the code after both "http/1.0 " and "http/1.1 ", e.g.
				// "http/1.1 404 not found" gives 404; a short or odd line leaves -1.
				iStatusCode = Integer.parseInt(sFirstLine.substring(("HTTP/1.1".length() + 1), ("HTTP/1.1".length() + 4)));
			}
			catch (Throwable th)
			{}
			throw new HttpStatusException(iStatusCode, msg.toString());
		}
	}

	private static int getContentLength(String sHttpHeader[])
	{
		for (int i = 0; sHttpHeader != null && i < sHttpHeader.length; i++)
		{
			// Case-sensitive, with exactly one space after the colon, so "content-length: 5" is
			// not found and -1 comes back; the first match wins, and a non-numeric value throws
			// NumberFormatException.
			int iPos = sHttpHeader[i].indexOf("Content-Length: ");
			if (iPos >= 0)
			{
				String sLength = sHttpHeader[i].substring(iPos + "Content-Length: ".length(), sHttpHeader[i].length());
				return Integer.parseInt(sLength.trim());
			}
		}
		return -1;
	}

	private synchronized void parseCookies(String[] sHttpHeader)
	{
		String sSetCookie = "set-cookie";
		// Cleared for each response, so afterwards the list holds only this response's cookies;
		// being synchronized keeps concurrent requests on one client from interleaving the clear
		// and the adds.
		cookies.clear();
		for (int i = 0; sHttpHeader != null && i < sHttpHeader.length; i++)
		{
			String sLine = sHttpHeader[i];
			if (sLine.toLowerCase(Locale.US).startsWith(sSetCookie))
			{
				if (HttpClient2.traceHeaders)
				{
					System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
						+ "[Http.parseCookie] Found '" + sLine + "'");
				}

				// Skips "set-cookie" and one more character, the colon, then splits on ';': for
				// "Set-Cookie: id=7; Path=/; Secure" the first token holds id=7 and the others
				// Path=/ and Secure.
				String[] aCookieTokens = StringUtil.split(sLine.substring(sSetCookie.length() + 1), ";");
				String sValue = aCookieTokens[0];

				String sExpires = "";
				String sPath = "";
				String sDomain = "";
				boolean isSecure = false;
				for (int j = 1; j < aCookieTokens.length; j++)
				{
					// A bare Secure sets the flag; tokens with '=' after their first character are
					// matched by trimmed name, and any others, such as HttpOnly or Max-Age, are
					// ignored.
					if ("secure".equalsIgnoreCase(aCookieTokens[j].toLowerCase(Locale.US).trim()))
					{
						isSecure = true;
					}
					else if (aCookieTokens[j].indexOf('=') > 0)
					{
						String[] aCookieNameValue = StringUtil.split(aCookieTokens[j], "=");
						if ("expires".equalsIgnoreCase(aCookieNameValue[0].toLowerCase(Locale.US).trim()))
						{
							sExpires = aCookieNameValue[1];
						}
						else if ("domain".equalsIgnoreCase(aCookieNameValue[0].toLowerCase(Locale.US).trim()))
						{
							sDomain = aCookieNameValue[1];
						}
						else if ("path".equalsIgnoreCase(aCookieNameValue[0].toLowerCase(Locale.US).trim()))
						{
							sPath = aCookieNameValue[1];
						}
					}
				}
				if (HttpClient2.traceHeaders)
				{
					System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
						+ "[Http.parseCookie] Map='" + sValue + "'");
				}
				// The name=value pair stays one string, and attributes that were absent are stored
				// as empty strings.
				Cookie2 oCookie = new Cookie2(sValue, sExpires, sPath, sDomain, isSecure);
				cookies.add(oCookie);
			}
		}
	}

	public static boolean isIpAddress(String sIP)
	{
		if (sIP == null)
		{
			return false;
		}

		// Contains 4 numbers ?
		String[] aNumber = StringUtil.split(sIP, ".");
		if (aNumber == null || aNumber.length != 4)
		{
			return false;
		}

		// All 4 numbers are within the range?
		for (int i = 0; i < aNumber.length; i++)
		{
			try
			{
				// parseInt accepts a leading '+' and leading zeros, so "010" reads as 10.
				int x = Integer.parseInt(aNumber[i]);
				if (x < 0 || x > 255)
				{
					return false;
				}
			}
			catch (NumberFormatException ex)
			{
				return false;
			}
		}
		return true;
	}

	public IpAlias findIpAlias(String sHostname)
	{
		// Input parameter is not valid
		if (null == sHostname)
		{
			System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
				+ "Hostname is null");
			return null;
		}

		IpAlias ipa = null;
		// Linear scan under the list lock; the first entry with an equal host name is returned, so
		// of two entries for one name the earlier is used.
		synchronized (ipAliases)
		{
			Iterator<IpAlias> itr = ipAliases.iterator();
			while (itr.hasNext())
			{
				ipa = itr.next();
				if (HttpClient2.verbose || HttpClient2.traceHeaders)
				{
					System.out
						.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
							+ "sHostname: " + sHostname);
					System.out.println(DateUtil.getLogTime() + HttpClient2.getThreadName()
						+ "ipa.getHostname(): " + ipa.getHostname());
				}
				if (sHostname.equals(ipa.getHostname()))
				{
					return ipa;
				}
			}
			return null;
		}
	}

	public void addIpAlias(String sHostname)
		throws UnknownHostException
	{
		if (null == sHostname)
		{
			return;
		}

		// The IpAlias is built outside the lock, so lookups are not held up while it is
		// constructed; if construction throws, nothing is added.
		IpAlias ipa = new IpAlias(sHostname);
		synchronized (ipAliases)
		{
			ipAliases.add(ipa);
		}
	}

	/**
	 * Set the given exception as the root cause of the first exception.
	 *
	 * @param	cause the non-null root cause
	 */
	static void setCause(Exception oExThis, Exception cause)
	{
		Class[] aParam =
			{
				Throwable.class};
		try
		{
			// initCause is called through reflection, and any failure, such as the
			// IllegalStateException raised when a cause is already set (wrapped in
			// InvocationTargetException), is swallowed and leaves oExThis as it was.
			oExThis.getClass().getMethod("initCause", aParam).invoke(oExThis, new Object[]
				{
					cause});
		}
		catch (Throwable ex)
		{
			//Do not want to propagate the exception now
		}
	}

	/*
	*
	* Cert Pining Functions
	*
	*/

	public PublicKey[] getPublicKeys() {
		return publicKeys;
	}

	public void setPublicKeys(PublicKey[] publicKeys) {
		this.publicKeys = publicKeys;
	}

	/**
	 * The time limit of this client's connections in ms (configureSocket applies it to each socket
	 * it takes; the connects themselves go through the shared pool).
	 */
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	/**
	 * Limits the TLS connections of this client to the given protocols (e.g. HttpApi.TLS12); null
	 * allows whatever the handshake agrees. Plain HTTP connections are not affected.
	 */
	public void setApi(String[] protocols)
	{
		this.tlsProtocols = protocols;
	}

	public String[] getApi()
	{
		return tlsProtocols;
	}

	/**
	 * Closes a TLS socket whose agreed protocol is not one of setApi's and throws a SocketException,
	 * as a failed connect does; sockets of other kinds and clients without setApi pass.
	 */
	protected void checkProtocol(Socket socket)
		throws SocketException
	{
		// Plain sockets, and clients that never called setApi, return at once.
		if (tlsProtocols == null || !(socket instanceof javax.net.ssl.SSLSocket))
			return;
		// getSession starts the handshake if it has not run yet, so it can block up to the socket
		// timeout; a failed handshake yields the protocol "NONE", which then fails the check.
		String agreed = ((javax.net.ssl.SSLSocket) socket).getSession().getProtocol();
		// Exact, case-sensitive match: {"TLSv1.2"} accepts only "TLSv1.2", and an empty array
		// rejects every TLS socket.
		for (String protocol : tlsProtocols)
		{
			if (protocol.equals(agreed))
				return;
		}
		try
		{
			socket.close();
		}
		catch (IOException e)
		{}
		// The socket is already closed and any close error ignored, so the caller gets only the
		// exception and has nothing left to clean up.
		throw new SocketException("TLS protocol " + agreed + " not allowed for this connection");
	}
}
