/*
 * Sends GET and POST requests over raw sockets taken from a static connection pool that every
 * instance shares. The request header is written by hand and the response header is read byte by
 * byte. Both get and postBody first turn the host into a literal IP or an IpAlias. They then
 * connect, write the header (and the body for POST), read and check the response header, record
 * Set-Cookie values, and return an HttpInputStream set up for content length, chunking and
 * keep-alive. On an IOException they discard the socket, retry once if a reused pooled socket
 * failed, then try the alias's other IPs before rethrowing. Every other request overload funnels
 * into these two methods.
 */
package com.ixdaria.afc.net;

import com.ixdaria.afc.io.FlushOnCloseOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.KeyValueMessage;
import com.ixdaria.cbs.UrlCodec;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketException;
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
 * implements HTTP functionality
 */
public class Http implements SocketCreator
{
	/**
	 * Static, so sockets pooled by one Http instance can be handed out to any other instance in
	 * the JVM; releaseConnections on any instance empties it for all.
	 */
	protected static final ConnectionPool connectionPool = new ConnectionPool();
	
	// connection timeouts and DNS cache TTLs (time to live)
	static
	{
		// JVM-wide defaults in milliseconds, set once when the class is initialized: 180000 ms is
		// 3 minutes to connect, and 900000 ms on the next line is 15 minutes to read.
		System.setProperty("sun.net.client.defaultConnectTimeout", "180000");
		
		System.setProperty("sun.net.client.defaultReadTimeout", "900000");
		
		// 10800 = 3 hours
		Security.setProperty("sun.net.inetaddr.ttl", "10800");
		// Successful DNS lookups are cached under both the older and the standard property name
		// for the same 10800 seconds.
		Security.setProperty("networkaddress.cache.ttl", "10800");
		
		// Failed lookups are cached for only 60 seconds, so a host that was briefly unresolvable
		// is looked up again soon.
		Security.setProperty("sun.net.inetaddr.negative.ttl", "60");
		Security.setProperty("networkaddress.cache.negative.ttl", "60");
	}
	
	/**
	 * An empty or blank proxyHost counts as no proxy. In that case an unresolvable host makes get
	 * and postBody throw UnknownHostException instead of falling back to the host name.
	 */
	protected String proxyHost;
	
	protected String proxyPort;
	
	protected String userName;
	
	protected String password;
	
	protected String proxyUserName;
	
	protected String proxyPassword;
	
	protected boolean noCache = false;
	
	/**
	 * Socket read timeout in milliseconds, applied by configureSocket to every socket taken from
	 * the pool, including reused ones.
	 */
	protected int timeout = 300000;
	
	/**
	 * Replaced by parseCookies on every response header, so it holds only the cookies of the
	 * latest response read by this instance.
	 */
	private ArrayList<ConnectionSettings> cookies = new ArrayList<ConnectionSettings>(10);
	
	/**
	 * One IpAlias per host name, added by addIpAlias and searched linearly by findIpAlias; every
	 * access is synchronized on the list itself.
	 */
	private ArrayList<IpAlias> ipAliases = new ArrayList<IpAlias>(10);
	
	/**
	 * Starts as an empty array rather than null.
	 */
	private PublicKey[] publicKeys = new PublicKey[0];
	
	public Http()
	{
		// 5 * 60 * 1000 = 300000 ms, the same 5 minutes as the field's own default.
		this(null, null, 5 * 60 * 1000);
	}
	
	public Http(int timeout)
	{
		this(null, null, timeout);
	}
	
	public Http(String proxyUserName, String proxyPassword, int timeout)
	{
		// Passes an empty proxy host and port "0", so the public constructors always build an
		// instance with no proxy for the UnknownHostException fallback.
		this("", "0", null, null, timeout, proxyUserName, proxyPassword);
	}
	
	protected Http(String proxyHost, String proxyPort, String userName, String password, int timeout, String proxyUserName, String proxyPassword)
	{
		this.proxyHost = proxyHost;
		this.proxyPort = proxyPort;
		this.userName = userName;
		this.password = password;
		this.timeout = timeout;
		this.proxyUserName = proxyUserName;
		this.proxyPassword = proxyPassword;
	}
	
	public void releaseConnections()
	{
		connectionPool.releaseAll();
	}
	
	public InputStream get(String sHost, String sPort, String sPath, HashMap sValueMap) throws IOException
	{
		return get(sHost, sPort, sPath, sValueMap, (String) null);
	}
	
	/**
	 * Returns the response body stream with the response header already consumed; a null
	 * sCookieMap sends no Cookie header.
	 */
	public InputStream get(String sHost, String sPort, String sPath, HashMap sValueMap, String sCookieMap) throws IOException
	{
		InputStream lInStream = null;
		
		if (debug)
			System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] sHost=" + sHost + "" + " sPort=" + sPort + " sPath=" + sPath
					+ " sCookieMap=" + sCookieMap);
		
		IpAlias lIpAlias = null;
		PooledSocket lPSocket = null;
		Socket lSocket = null;
		OutputStream lOutStream = null;
		String lIP = null;
		// Every IP already attempted for this request, so the alias rotation in the catch block
		// never retries the same address twice.
		ArrayList lTriedIps = new ArrayList(8);
		boolean lIsMultiIpEnv = false;
		
		// A dotted-quad host skips the alias lookup entirely, which leaves lIpAlias null and
		// disables IP rotation on failure.
		if (isIpAddress(sHost))
		{
			lIP = sHost; // is IP address
		}
		else
		{
			lIpAlias = findIpAlias(sHost);
			if (lIpAlias == null)
			{
				/*
				 * Get New IP Alias if has problem on the current one
				 */
				if (debug || verbose)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost] Get New IPAlias. HTTP Instance: " + hashCode());
				
				try
				{
					// The new alias is added and then found again by name; if two aliases exist
					// for one host, findIpAlias returns the first.
					addIpAlias(sHost);
					lIpAlias = findIpAlias(sHost);
					lIP = lIpAlias.getIp(false);
				}
				catch (UnknownHostException uhe)
				{
					// Resolution failed: with a proxy configured, the host name itself is used as
					// the connect address; without one, the lookup failure is rethrown.
					if (proxyHost == null || "".equals(proxyHost.trim()))
						throw new UnknownHostException(sHost);
					else
						lIP = sHost;
				}
			}
			else
			{
				lIP = lIpAlias.getIp(false);
			}
		}
		lTriedIps.add(lIP);
		
		// Without an alias (literal IP or proxy fallback), the pool is told to treat the
		// environment as multi-IP; with an alias, only when it holds more than one address.
		lIsMultiIpEnv = ((lIpAlias == null) ? true : (lIpAlias.getIpCount() > 1));
		
		// Each pass tries lIP once; a successful attempt breaks out, and a failure either picks a
		// value to retry with and continues, or rethrows.
		while (lIP != null)
		{
			if (verbose || debug)
				System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] sIP=" + lIP);
			
			try
			{
				String lQuery = buildQueryString(sValueMap);
				String lURL;
				if ("".equals(lQuery))
				{
					lURL = getProtocol() + sHost + ":" + sPort + sPath;
				}
				else
				{
					lURL = getProtocol() + sHost + ":" + sPort + sPath + "?" + lQuery;
				};
				
				// This check sits inside the try, so a URL containing a space goes through the
				// same catch handling as a network failure.
				if (lURL.indexOf(" ") != -1)
				{
					String lErrorMessage = "[" + getTag() + ".doGet] sURL='" + lURL + "' cannot contain space characters.";
					throw new IOException(lErrorMessage);
				};
				
				lPSocket = connect(lIP, sHost, sPort, lIsMultiIpEnv);
				lSocket = lPSocket.getSocket();
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] Socket Info: " + lSocket.toString());
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] Start sending header to server ...");
				// Requests are buffered up to 32768 bytes and pushed out by the explicit flush
				// below.
				lOutStream = new FlushOnCloseOutputStream(lSocket.getOutputStream(), 32768);
				String lHeaders = null;
				// The -10 length is ignored for GET, because buildRequestHeader writes
				// "Content-Length: 0" whenever isPost is false.
				lHeaders = buildRequestHeader(lURL, sHost, sPort, false/* isPost */, -10, sCookieMap);
				
				lOutStream.write(lHeaders.getBytes());
				lOutStream.flush();
				
				// Reads go through the HttpInputStream from here on, so readHttpHeader leaves it
				// positioned at the first body byte.
				InputStream lBufferInStream = new BufferedInputStream(lSocket.getInputStream(), 32768);
				lInStream = new HttpInputStream(lSocket, lBufferInStream, lOutStream);
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] Finished sending header to server ...");
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] Reading HTTP header from server ...");
				// Returns null if the server closes before a complete header arrives; checkStatus
				// then turns that into an HttpException.
				String[] lHeaderArray = readHttpHeader(lInStream);
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] Finished reading HTTP header from server.");
				// parseCookies must run before checkStatus, because checkStatus can throw; cookies
				// are recorded even for an error response.
				parseCookies(lHeaderArray);
				checkStatus(lHeaderArray);
				// Gives -1 when no Content-Length line exists.
				int lContentLength = getContentLength(lHeaderArray);
				boolean lIsKeepAlive = isKeepAlive(lHeaderArray);
				boolean lIsChunked = isChunked(lHeaderArray);
				
				// Chunked transfer is honored only without a Content-Length. For example, a header
				// with both "Content-Length: 100" and "Transfer-Encoding: chunked" reads as a
				// plain 100-byte body.
				if (lContentLength < 0)
				{
					((HttpInputStream) lInStream).setChunked(lIsChunked);
				}
				else
				{
					((HttpInputStream) lInStream).setChunked(false);
				}
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] isCunked=" + lIsChunked);
				((HttpInputStream) lInStream).setContentLength(lContentLength);
				((HttpInputStream) lInStream).setKeepAlive(lIsKeepAlive);
				
				// reserve stream if Keep Alive is set, otherwise release this socket
				if (! lIsKeepAlive)
				{
					// Without keep-alive, the socket is handed back to the pool at once with the
					// failure flag false; with keep-alive it is not released here.
					connectionPool.releaseSocket(lSocket, false);
				}
				// else keep socket open for later reuse
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] Getlength=" + ((HttpInputStream) lInStream).getLength());
				break;
			}
			catch (IOException e)
			{
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet][IOException]" + e.getMessage());
				
				// If the HttpInputStream was already built, destroy tears down its socket and
				// streams; otherwise the pieces that exist so far are closed one by one.
				if (lInStream instanceof HttpInputStream)
				{
					((HttpInputStream) lInStream).destroy();
				}
				else
				{
					HttpInputStream.closeAll(lSocket, lInStream, lOutStream);
				}
				
				// The true flag tells the pool this socket failed.
				connectionPool.releaseSocket(lSocket, true);
				
				// Retry with a new socket if the failed one was reused from the pool
				if ((lPSocket != null) && (! lPSocket.isNew()))
				{
					// A socket reused from the pool may have gone stale, so the same IP is tried
					// once more. Clearing lPSocket means that, if the next connect also fails,
					// this branch no longer matches and IP rotation starts.
					lPSocket = null;
					if (debug)
						System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] Try again using new socket. Error=" + e.getMessage());
					continue;
				}
				
				// Try use IP Alias
				if (lIpAlias != null)
				{
					// Take the alias's current IP; if it is the one that just failed, advance with
					// getNextIp. Repeat while the candidate is already in lTriedIps. For example,
					// with tried [A], getIp(true) returning A leads to getNextIp returning B,
					// which is then retried.
					do
					{
						String lTmpIP = lIpAlias.getIp(true);
						if (lIP.equals(lTmpIP))
						{
							lIP = lIpAlias.getNextIp();
						}
						else
						{
							lIP = lTmpIP;
						}
					} while ((lIP != null) && lTriedIps.contains(lIP));
					
					// Try again with new IP
					if (lIP != null)
					{
						lTriedIps.add(lIP);
						if (verbose || debug)
							System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet]" + " Try again with another IP " + lIP + " because of " + e.getMessage());
						continue;
					}
					else
					{
						// Every alias IP has been tried, so the alias is reset before the last
						// IOException is rethrown.
						lIpAlias.reset();
					}
				}
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doGet] Error='" + e.getMessage() + "'");
				throw e;
			} // End try-catch
		}
		
		// Reached only through break, after a header with an accepted status was read.
		return lInStream;
	}
	
	public final InputStream getByUrl(String sURL, HashMap sValueMap) throws MalformedURLException
	{
		return getByUrl(sURL, sValueMap, (String) null);
	}
	
	public final InputStream getByUrl(String sURL, HashMap sValueMap, String sCookieMap) throws MalformedURLException
	{
		URL lURL = null;
		
		lURL = new URL(sURL);
		
		String lHost = lURL.getHost();
		
		int lPort = lURL.getPort();
		String lPortNumber;
		if (lPort == -1)
		{
			lPortNumber = getDefaultPort();
		}
		else
		{
			lPortNumber = Integer.toString(lPort);
		}
		
		String lPath = lURL.getPath();
		String lQuery = lURL.getQuery();
		// The URL's own query stays on the path, and an empty query adds no "?".
		if (null != lQuery && ! "".equals(lQuery))
		{
			lPath = lPath + "?" + lQuery;
		}
		
		return post(lHost, lPortNumber, lPath, sValueMap, sCookieMap);
	}
	
	public final InputStream post(String sHost, String sPort, String sPath, HashMap sValueMap)
	{
		return post(sHost, sPort, sPath, sValueMap, (String) null);
	}
	
	/**
	 * posts data to server
	 * 
	 * The values of sValueMap are URL-encoded from their toString() form.
	 */
	public final InputStream post(String sHost, String sPort, String sPath, HashMap sValueMap, String sCookieMap)
	{
		byte[] lFormContent = null;
		
		String lQuery = buildQueryString(sValueMap);
		
		//create request for POST
		lFormContent = lQuery.getBytes();
		
		// The form body's length in bytes becomes the Content-Length written by postBody.
		return postBytes(sHost, sPort, sPath, lFormContent, sCookieMap);
	}
	
	public InputStream postBytes(String sHost, String sPort, String sPath, byte[] sBytes)
	{
		return postBytes(sHost, sPort, sPath, sBytes, null);
	}
	
	public InputStream postBytes(String sHost, String sPort, String sPath, byte[] sBytes, String sCookieMap)
	{
		return postBody(sHost, sPort, sPath, new ByteArrayBody(this, sBytes), sCookieMap);
	}
	
	@SneakyThrows
	public InputStream postBody(String sHost, String sPort, String sPath, PostBody sPostBody, String sCookieMap)
	{
		InputStream lInStream = null;
		
		if (debug)
			System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "]" + " sHost=" + sHost + " sPort="
					+ sPort + " sPath=" + sPath + " sCookieMap=" + sCookieMap);
		
		IpAlias lIpAlias = null;
		PooledSocket lPSocket = null;
		Socket lSocket = null;
		OutputStream lOutStream = null;
		String lIP = null;
		ArrayList lTriedIps = new ArrayList(8);
		boolean lIsMultiIpEnv = false;
		
		if (isIpAddress(sHost))
		{
			lIP = sHost; // is IP address
		}
		else
		{
			lIpAlias = findIpAlias(sHost);
			if (lIpAlias == null)
			{
				/*
				 * Get New IP Alias if has problem on the current one
				 */
				if (debug || verbose)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "] " + "Get New IPAlias.");
				
				try
				{
					addIpAlias(sHost);
					lIpAlias = findIpAlias(sHost);
					lIP = lIpAlias.getIp(false);
				}
				catch (UnknownHostException uhe)
				{
					if (proxyHost == null || "".equals(proxyHost.trim()))
						throw new UnknownHostException(sHost);
					else
						lIP = sHost;
				}
			}
			else
			{
				lIP = lIpAlias.getIp(false);
			}
		}
		lTriedIps.add(lIP);
		
		// Host resolution, IP tracking and the multi-IP flag follow the same rules as in get.
		lIsMultiIpEnv = ((lIpAlias == null) ? true : (lIpAlias.getIpCount() > 1));
		
		while (lIP != null)
		{
			if (debug || verbose)
				System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "] sIP=" + lIP);
			
			try
			{
				String lProtocol = getProtocol();
				// No query string is appended for POST; the form data travels in the body written
				// by sPostBody.
				String lURL = lProtocol + sHost + ":" + sPort + sPath;
				if (lURL.indexOf(" ") != -1)
				{
					String lErrorMessage = "[" + getTag() + ".doPost][" + sPostBody.getName() + "] sURL='" + lURL + "' cannot contain space characters.";
					throw new IOException(lErrorMessage);
				};
				
				lPSocket = connect(lIP, sHost, sPort, lIsMultiIpEnv);
				lSocket = lPSocket.getSocket();
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "] Connected." + " Socket Info: "
							+ lSocket.toString());
				
				lOutStream = new FlushOnCloseOutputStream(lSocket.getOutputStream(), 32768);
				// Content-Length is taken from sPostBody.getLength(), so it must match the bytes
				// writeTo produces.
				String lHeaders = buildRequestHeader(lURL, sHost, sPort, true/* isPost */, sPostBody.getLength(), sCookieMap);
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "] Start posting data ...");
				
				lOutStream.write(lHeaders.getBytes());
				
				// Send the body only after the header is written.
				sPostBody.writeTo(lOutStream);
				
				// A single flush sends the header and the body together through the 32768-byte
				// buffer.
				lOutStream.flush();
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "] Finished posting data ...");
				
				lInStream = lSocket.getInputStream();
				lInStream = new BufferedInputStream(lInStream, 32768);
				lInStream = new HttpInputStream(lSocket, lInStream, lOutStream);
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "] Start reading HTTP header ...");
				
				String[] lHeaderArray = readHttpHeader(lInStream);
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "] Finished reading HTTP header ...");
				
				parseCookies(lHeaderArray);
				checkStatus(lHeaderArray);
				
				// checkStatus lets a 302 through. A 302 with a "Location:" line (case-sensitive
				// prefix) throws RedirectException carrying the trimmed target; a 302 without one
				// is read like a normal response.
				if ("HTTP/1.0 302 Found".equalsIgnoreCase(lHeaderArray[0]) || "HTTP/1.1 302 Found".equalsIgnoreCase(lHeaderArray[0]))
				{
					String lLocation = null;
					for (int i = 0; i < lHeaderArray.length;i++)
					{
						if (lHeaderArray[i].startsWith("Location:"))
						{
							lLocation = lHeaderArray[i].substring("Location:".length()).trim();
							throw new RedirectException(lLocation);
						}
					}
				}
				
				int lContentLength = getContentLength(lHeaderArray);
				boolean lIsKeepAlive = isKeepAlive(lHeaderArray);
				boolean lIsChunked = isChunked(lHeaderArray);
				
				if (lContentLength < 0)
				{
					((HttpInputStream) lInStream).setChunked(lIsChunked);
				}
				else
				{
					((HttpInputStream) lInStream).setChunked(false);
				}
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "]" + " KeepAlive: " + lIsKeepAlive
							+ " Chunked: " + lIsChunked + " ContentLength: " + lContentLength);
				
				((HttpInputStream) lInStream).setContentLength(lContentLength);
				((HttpInputStream) lInStream).setKeepAlive(lIsKeepAlive);
				
				// reserve stream if Keep Alive is set, otherwise release this socket
				if (! lIsKeepAlive)
				{
					connectionPool.releaseSocket(lSocket, false);
				}
				// else keep socket open for later reuse
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "]"
							+ " Return InputStream to calling program." + " SocketLength: " + ((HttpInputStream) lInStream).getLength());
				
				break;
			}
			catch (IOException e)
			{
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".dopost][" + sPostBody.getName() + "][IOException] " + e.getMessage());
				
				if (lInStream instanceof HttpInputStream)
				{
					((HttpInputStream) lInStream).destroy();
				}
				else
				{
					HttpInputStream.closeAll(lSocket, lInStream, lOutStream);
				}
				
				// On failure, cleanup and the two retry stages match get: one retry on a fresh
				// socket, then untried alias IPs.
				connectionPool.releaseSocket(lSocket, true);
				
				// Retry with a new socket if the failed one was reused from the pool
				if ((lPSocket != null) && (! lPSocket.isNew()))
				{
					lPSocket = null;
					if (debug)
						System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "] Try again using new socket."
								+ " Error=" + e.getMessage());
					continue;
				}
				
				// Try use IP Alias
				if (lIpAlias != null)
				{
					do
					{
						String lTmpIP = lIpAlias.getIp(true);
						if (lIP.equals(lTmpIP))
						{
							lIP = lIpAlias.getNextIp();
						}
						else
						{
							lIP = lTmpIP;
						}
					} while ((lIP != null) && lTriedIps.contains(lIP));
					
					// Try again with new IP
					if (lIP != null)
					{
						lTriedIps.add(lIP);
						if (verbose || debug)
							System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "]"
									+ " Try again with another IP " + lIP + " because of " + e.getMessage());
						continue;
					}
					else
					{
						lIpAlias.reset();
					}
				}
				
				if (debug)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[" + getTag() + ".doPost][" + sPostBody.getName() + "]" + " Error='" + e.getMessage()
							+ "'");
				// Rethrown through @SneakyThrows.
				throw e;
			}
		}
		
		return lInStream;
	}
	
	public InputStream postSource(String sHost, String sPort, String sPath, KeyValueMessage sSource)
	{
		return postSource(sHost, sPort, sPath, sSource, null);
	}
	
	public InputStream postSource(String sHost, String sPort, String sPath, KeyValueMessage sSource, String sCookieMap)
	{
		// Same path as postBytes, except that the body is produced by StreamBody from the message
		// rather than from a byte array.
		return postBody(sHost, sPort, sPath, new StreamBody(this, sSource), sCookieMap);
	}
	
	protected String getTag()
	{
		// Gives "Http" normally, or "Http@" plus the hex hash code in debug mode, so log lines
		// from different instances can be told apart.
		return "Http" + (debug ? "@" + Integer.toHexString(hashCode()) : "");
	}
	
	protected static String getThreadInfo()
	{
		Thread lThread = Thread.currentThread();
		return lThread.getName() + "@" + lThread.getId();
	}
	
	protected String getProtocol()
	{
		return "http://";
	}
	
	protected String getDefaultPort()
	{
		return "80";
	}
	
	/**
	 * Synchronized on this instance only; the pool is static, so instances that connect at the
	 * same time are not serialized against one another here.
	 */
	protected synchronized PooledSocket connect(String sIP, String sHost, String sPort, boolean sIsMultiIpEnv) throws SocketException
	{
		// Obtain a connection from pool.
		PooledSocket lPSocket = connectionPool.getConnection(sIP, sHost, sPort, "", "", "", "", "N", sIsMultiIpEnv);
		
		// Config socket.
		configureSocket(lPSocket.getSocket());
		return lPSocket;
	}
	
	protected void configureSocket(Socket sSocket) throws SocketException
	{
		// Reapplied each time, because a pooled socket may have been configured earlier by another
		// Http instance with a different timeout.
		sSocket.setSoTimeout(timeout);
		sSocket.setReceiveBufferSize(32768);
		sSocket.setSendBufferSize(32768);
	}
	
	/**
	 * Builds a Basic authentication header through HttpClient's BasicScheme, using the default
	 * HTTP protocol charset for the credentials. With sProxy true, BasicScheme produces the proxy
	 * form of the header.
	 */
	public static Header createAuthHeader(boolean sProxy, String sUsername, String sPassword)
	{
		Header lHeader = BasicScheme.authenticate(new UsernamePasswordCredentials(sUsername, sPassword), HTTP.DEF_PROTOCOL_CHARSET.name(), sProxy);
		return lHeader;
	}
	
	protected String buildRequestHeader(String sURL, String sHost, String sPort, boolean isPost, int sData_Length, String sCookieMap)
	{
		String lHeader = "";
		// A null or blank user name means no credentials header of that kind is built.
		boolean doNotAuthenticate = (userName == null || "".equals(userName.trim()));
		boolean noProxyAuthenticate = (proxyUserName == null || "".equals(proxyUserName.trim()));
		Header lAuthenticator = null, lProxyAuthenticator = null;
		if (! doNotAuthenticate)
		{
			lAuthenticator = createAuthHeader(true, userName, password);
		}
		
		if (! noProxyAuthenticate)
		{
			lProxyAuthenticator = createAuthHeader(false, proxyUserName, proxyPassword);
		}
		
		// Header lines are joined with CRLF in a fixed order; the request line uses the absolute
		// URL, which a proxy needs.
		lHeader = (isPost ? "POST" : "GET") + " " + sURL + " " + "HTTP/1.1" + "\r\n";
		lHeader += "User-Agent: " + userAgent + "\r\n";
		if (noCache)
		{
			if (! doNotAuthenticate && (lAuthenticator != null))
				lHeader += (lAuthenticator.getName() + ": " + lAuthenticator.getValue() + "\r\n");
			lHeader += ("Pragma: no-cache" + "\r\n");
		}
		lHeader += "Content-Type: application/x-www-form-urlencoded; charset=" + "UTF8" + "\r\n";
		// For example, a POST with a 12-byte body writes "Content-Length: 12", while GET always
		// writes 0 whatever length is passed.
		lHeader += "Content-Length: " + Integer.toString(isPost ? sData_Length : 0) + "\r\n";
		// The proxy credentials header is added whenever proxyUserName is non-blank, independent
		// of noCache.
		if (! noProxyAuthenticate && (lProxyAuthenticator != null))
			lHeader += (lProxyAuthenticator.getName() + ": " + lProxyAuthenticator.getValue() + "\r\n");
		lHeader += "Accept: * /*" + "\r\n";
		lHeader += "Accept-Language: en-us" + "\r\n";
		lHeader += "Connection: Keep-Alive" + "\r\n";
		lHeader += "Proxy-Connection: Keep-Alive" + "\r\n";
		lHeader += "Host: " + sHost + ":" + sPort + "\r\n";
		// The cookie string is written exactly as given, without encoding or validation.
		if (null != sCookieMap && ! "".equals(sCookieMap))
		{
			// e.g. CookieMap = "name1=value1;name2=value2"
			lHeader += "Cookie: " + sCookieMap + "\r\n";
		}
		// The empty line ends the header block; a POST body must follow directly after it.
		lHeader += "\r\n";
		return lHeader;
	}
	
	/**
	 * <ol>
	 * <li>Reads the incoming byte stream for the HTTP header.
	 * <li>This method leaves the stream object open so we can read from it.
	 * </ol>
	 * 
	 * @param lInputStream
	 *        stream connected to server
	 */
	@SneakyThrows
	private static String[] readHttpHeader(InputStream lInputStream)
	{
		// reads HTTP header
		StringBuffer lStringBuffer = new StringBuffer(1024);
		
		// A sliding window over the last four characters detects the CRLF CRLF sequence that ends
		// an HTTP header.
		char lCurrentCharacter = 0;
		char lLastCharacter = 0;
		char lLastPlusOneCharacter = 0;
		char lLastPlusTwoCharacter = 0;
		int i = 0;
		
		try
		{
			while ((i = lInputStream.read()) != -1)
			{
				lCurrentCharacter = (char) i;
				
				lStringBuffer.append(lCurrentCharacter);
				
				// The loop stops right after the final LF, so no body byte is consumed and the
				// caller can read the body from the same stream.
				if ((lLastPlusTwoCharacter == '\r') && (lLastPlusOneCharacter == '\n') && (lLastCharacter == '\r') && (lCurrentCharacter == '\n'))
				{
					break; // end of header reached
				}
				
				lLastPlusTwoCharacter = lLastPlusOneCharacter;
				lLastPlusOneCharacter = lLastCharacter;
				lLastCharacter = lCurrentCharacter;
			}
			// End of stream before the blank line, including an empty response, gives null rather
			// than a partial header.
			if (i == -1)
			{
				return null; // no response from server
			}
			
			String lHeaderLines = lStringBuffer.toString();
			// Each byte was cast straight to char, so the header is read as single-byte characters
			// before being split into lines; element 0 is the status line.
			String lParts[] = StringUtil.split(lHeaderLines, "\r\n"); // split by carriage return line feed
			
			return lParts;
		}
		finally
		{
			if (traceHeaders)
				System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[readHttpHeader] End Read Header");
		}
	}
	
	protected static String buildQueryString(HashMap sValueMap)
	{
		StringBuffer lQueryString = new StringBuffer(256);
		
		// A null or empty map gives "", which get uses to omit the "?".
		if (sValueMap == null)
			return "";
		
		if (sValueMap.isEmpty())
			return "";
		
		Iterator i = sValueMap.keySet().iterator();
		boolean isFirst = true;
		while (i.hasNext())
		{
			if (! isFirst)
				lQueryString.append("&");
			
			Object key = i.next();
			Object o = sValueMap.get(key);
			lQueryString.append(UrlCodec.encode(key.toString()));
			lQueryString.append("=");
			// Keys and values are encoded from their toString() forms and joined in the HashMap's
			// iteration order, for example "a=1&b=2".
			lQueryString.append(UrlCodec.encode(o.toString()));
			
			isFirst = false;
		}
		
		return lQueryString.toString();
	}
	
	private static boolean isKeepAlive(String[] sHeaderArray)
	{
		// find "Connection: close" tag, if exists returns false
		for (int i = 0; i < sHeaderArray.length; i++)
		{
			if (traceHeaders)
				System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[isKeepAlive]: " + sHeaderArray[i]);
			
			// Only exact, case-insensitive "Connection: close" or "Proxy-Connection: close" lines
			// turn keep-alive off; any other header set counts as keep-alive.
			if ("Connection: close".equalsIgnoreCase(sHeaderArray[i]) || "Proxy-Connection: close".equalsIgnoreCase(sHeaderArray[i]))
			{
				if (traceHeaders)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[isKeepAlive]: Die");
				return false;
			}
		}
		return true;
	}
	
	private static boolean isChunked(String[] sHeaderArray)
	{
		int i = 0;
		for (; (sHeaderArray != null) && (i < sHeaderArray.length); i++)
		{
			// The whole line must equal "Transfer-Encoding: chunked", ignoring case; additional
			// codings or extra spaces do not match.
			if ("Transfer-Encoding: chunked".equalsIgnoreCase(sHeaderArray[i]))
				return true;
		}
		
		return false;
	}
	
	private static void checkStatus(String[] sHeaderArray) throws HttpException
	{
		// A null header, which readHttpHeader returns when the server closed early, is reported as
		// an HttpException.
		if (sHeaderArray == null)
		{
			throw new HttpException(Http.getThreadInfo() + "[Err] The HTTP header is null.");
		};
		
		// Only the exact status lines "200 OK" and "302 Found" for HTTP/1.0 or 1.1 pass; for
		// example, "HTTP/1.1 204 No Content" throws.
		if (! ("HTTP/1.1 200 OK".equalsIgnoreCase(sHeaderArray[0])) && ! ("HTTP/1.0 200 OK".equalsIgnoreCase(sHeaderArray[0]))
				&& ! "HTTP/1.0 302 Found".equalsIgnoreCase(sHeaderArray[0]) && ! "HTTP/1.1 302 Found".equalsIgnoreCase(sHeaderArray[0]))
		{
			StringBuffer lErrMsg = new StringBuffer(256);
			lErrMsg.append(Http.getThreadInfo()).append("[Err] HTTP headers returned are '").append(sHeaderArray[0]).append("'");
			// The error message includes every header line, quoted and separated by commas.
			for (int i = 1; i < sHeaderArray.length; i++)
			{
				lErrMsg.append(", '").append(sHeaderArray[i]).append("'");
			}
			
			throw new HttpException(lErrMsg.toString());
		}
	}
	
	private static int getContentLength(String[] sHeaderArray)
	{
		// obtain the content length size
		int size = -1, pos;
		
		int i = 0;
		for (; (sHeaderArray != null) && (i < sHeaderArray.length); i++)
		{
			// Matching is case-sensitive and needs the space after the colon, so "content-length:
			// 5" is not found and the result stays -1.
			pos = sHeaderArray[i].indexOf("Content-Length: ");
			if (pos >= 0)
			{
				// For example, "Content-Length: 512" gives 512. A non-numeric value throws
				// NumberFormatException, which the IOException handlers in get and postBody do not
				// catch.
				size = Integer.parseInt(sHeaderArray[i].substring(pos + "Content-Length: ".length(), sHeaderArray[i].length()).trim());
				break;
			};
		};
		
		return size;
	}
	
	private void parseCookies(String[] sHeaderArray)
	{
		// collect the cookies from the Set-Cookie headers
		String lIdentify = "set-cookie";
		
		// Cleared before parsing, so a response without Set-Cookie lines leaves the list empty.
		cookies.clear();
		for (int i = 0; (sHeaderArray != null) && (i < sHeaderArray.length); i++)
		{
			String lLine = sHeaderArray[i];
			if (lLine.toLowerCase(Locale.US).startsWith(lIdentify))
			{
				if (traceHeaders)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[Http.parseCookie] Found '" + lLine + "'");
				// Skips the header name plus the colon, then splits on ";"; the first part is the
				// cookie's name=value pair.
				String[] lValueArray = StringUtil.split(lLine.substring(lIdentify.length() + 1), ";");
				String lMap = lValueArray[0]; // get key=value
				String lExpires = "", lPath = "", lDomain = "";
				boolean lSecure = false;
				// For example, "; Path=/; Secure" sets lPath to "/" and lSecure to true;
				// attributes with other names are ignored.
				for (int j = 1; j < lValueArray.length; j++)
				{
					if ("secure".equalsIgnoreCase(lValueArray[j].toLowerCase(Locale.US)))
					{
						lSecure = true;
					}
					else if (lValueArray[j].indexOf('=') > 0)
					{
						String[] lValues = StringUtil.split(lValueArray[j], "=");
						if ("expires".equalsIgnoreCase(lValues[0].toLowerCase(Locale.US).trim()))
						{
							lExpires = lValues[1];
						}
						else if ("domain".equalsIgnoreCase(lValues[0].toLowerCase(Locale.US).trim()))
						{
							lDomain = lValues[1];
						}
						else if ("path".equalsIgnoreCase(lValues[0].toLowerCase(Locale.US).trim()))
						{
							lPath = lValues[1];
						}
					}
				}
				
				if (traceHeaders)
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "[Http.parseCookie] Map='" + lMap + "'");
				// Attributes that are absent stay as empty strings, not null.
				ConnectionSettings lCookie = new ConnectionSettings(lMap, lExpires, lPath, lDomain, lSecure);
				cookies.add(lCookie);
			}
		}
	}
	
	public static boolean isIpAddress(String sObject)
	{
		if (sObject == null)
			return false;
		
		String lObjectArray[] = StringUtil.split(sObject, ".");
		if ((lObjectArray != null) && (lObjectArray.length == 4))
		{
			for (int j = 0; j < lObjectArray.length; j++)
			{
				try
				{
					int lSeg = Integer.parseInt(lObjectArray[j]);
					if ((lSeg < 0) || (lSeg > 255))
						return false;
				}
				catch (NumberFormatException nfe)
				{
					return false; // not number
				}
			}
			
			return true; // all are numbers
		}
		
		return false;
	}
	
	public IpAlias findIpAlias(String sHostname)
	{
		if (sHostname == null)
		{
			System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "Hostname is null");
			return null;
		}
		
		// Locked so that a lookup never runs while addIpAlias is appending.
		synchronized (ipAliases)
		{
			for (IpAlias ipa : ipAliases)
			{
				if (Http.verbose || traceHeaders)
				{
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "sHostname: " + sHostname);
					System.out.println(DateUtil.getTimestamp() + Http.getThreadInfo() + "ipa.getHostname(): " + ipa.getHostname());
				}
				
				// Host names are compared exactly, so different letter case gives separate
				// aliases.
				if (sHostname.equals(ipa.getHostname()))
					return ipa;
			}
		}
		
		return null;
	}
	
	public void addIpAlias(String sHostname) throws UnknownHostException
	{
		if (sHostname == null)
			return;
		
		// Built outside the lock, so any failure while creating the alias (declared as
		// UnknownHostException) leaves the list unchanged.
		IpAlias lAlias = new IpAlias(sHostname);
		synchronized (ipAliases)
		{
			// Appends without checking for an existing entry for the same host.
			ipAliases.add(lAlias);
		}
	}
	
	/**
	 * Helper method to set the cause for an exception if possible.
	 */
	static void setCause(Exception sException, Exception sCause)
	{
		// Use reflection so it can still run if the method is not defined.
		Class[] lTypes = { Throwable.class };
		try
		{
			// Calls initCause on the exception through reflection, and ignores any failure, such
			// as a cause that is already set.
			java.lang.reflect.Method lMethod = sException.getClass().getMethod("initCause", lTypes);
			lMethod.invoke(sException, sCause);
		}
		catch (Throwable DoNothing)
		{
			// Don't fail if the method is not available.
		}
	}
	
	public PublicKey[] getPublicKeys()
	{
		// Returns the stored array itself, so changes the caller makes to it are seen by this
		// instance.
		return publicKeys;
	}
	
	public void setPublicKeys(PublicKey[] publicKeys)
	{
		// The array is kept as given, and a null argument is stored as is.
		this.publicKeys = publicKeys;
	}
}
