/*
 * Sends HTTP/1.1 GET and POST requests over pooled sockets and returns the response as a
 * ResponseStream positioned just after the response header. getByUrl, postMap and postBytes all
 * lead into doPost; doGet builds its request from a parameter map itself. Each request turns the
 * host into an IP: a literal dotted IPv4 address is used as is, and any other name goes through an
 * IpAlias kept in this instance's list. The socket comes from a static pool shared by every
 * instance. The response header is then parsed in a fixed order: cookies, status, then length,
 * keep-alive and chunking, which configure the returned stream. After an IOException the socket
 * goes back to the pool, and the request is retried on a new socket or on the alias's next untried
 * IP, or else the error is rethrown.
 */
package com.ixdaria.autoupdate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import com.ixdaria.afc.codec.UrlEncoder;

public class HttpClient implements HttpDebugFlags {
	static {
		// These JVM-wide settings are made once, when the class loads: a 180000 ms connect timeout
		// and a 900000 ms read timeout for the platform's URL clients. Successful DNS lookups are
		// cached for 10800 seconds and failed ones for 60 seconds.
		System.setProperty("sun.net.client.defaultConnectTimeout", "180000");
		System.setProperty("sun.net.client.defaultReadTimeout", "900000");
		Security.setProperty("sun.net.inetaddr.ttl", "10800");
		Security.setProperty("networkaddress.cache.ttl", "10800");
		Security.setProperty("sun.net.inetaddr.negative.ttl", "60");
		Security.setProperty("networkaddress.cache.negative.ttl", "60");
	}

	/**
	 * Static, so every HttpClient instance takes sockets from and returns them to this one pool.
	 */
	protected static SocketPool socketPool = new SocketPool();
	protected String proxyHost;
	protected String proxyPort;
	protected String proxyUser;
	protected String proxyPassword;
	protected String user;
	protected String password;
	protected boolean usingProxy = false;
	/**
	 * In milliseconds. It is used both as the socket read timeout in configureSocket and as the
	 * limit given to each WriteTimer.
	 */
	protected int timeout = 300000; // 5 min default timeout
	private final static String CONSTANT_SET_COOKIE = "set-cookie";
	/**
	 * Cleared and refilled by parseCookies on every response, so it only ever holds the cookies
	 * from the most recent response header.
	 */
	private ArrayList cookies = new ArrayList(10);
	/**
	 * Holds IpAlias objects, at most one lookup per host name in normal use. Every read and write
	 * synchronizes on this list itself.
	 */
	private ArrayList ipAliases = new ArrayList(10);

	public HttpClient() {
		// 5 * 60 * 1000 = 300000 ms, the same default as the field initializer.
		this(null, null, 5 * 60 * 1000);
	}

	public HttpClient(String s1, String s2) {
		this(s1, s2, 300000);
	}

	public HttpClient(String s1, String s2, int i) {
		// An empty proxy host, proxy port "0" and no proxy credentials. The two strings become the
		// server Basic-auth user and password.
		this("", "0", null, null, i, s1, s2);
	}

	protected HttpClient(String host, String port, String proxy_user,
			String proxy_pwd, int timeout, String user, String pwd) {
		this.proxyHost = host;
		this.proxyPort = port;
		this.proxyUser = proxy_user;
		this.proxyPassword = proxy_pwd;
		this.timeout = timeout;
		this.user = user;
		this.password = pwd;
	}

	public InputStream doGet(String host, String port, String file,
			HashMap map) throws IOException {
		return doGet(host, port, file, map, null);
	}

	public InputStream doGet(String host, String port, String file,
			HashMap map, String s2) throws IOException {
		if (infoEnabled)
			System.out.println(DateUtils.timestamp()
					+ Thread.currentThread().getName() + "[Http.doGet] "
					+ "sHost=" + host 
					+ " sPort=" + port 
					+ " sPath=" + file
					+ " sCookieMap=" + s2);

		PooledSocket socketWrapper = null;

		Socket socket = null;
		OutputStream ostream = null;
		ResponseStream istream = null;
		try
		{
			ArrayList queue = new ArrayList(8);
			String ip = null;
			IpAlias ipa = null;

			// Check if the host is an IP or not
			if (isIpAddress(host)) {
				// A literal address has no alias, so ipa stays null and a failure on it is
				// rethrown without trying another IP.
				ip = host;
			} else {
				// get a specific instance of IPAlias
				// this is to ensure that we will not lose the reference of this
				// IPAlias when we query
				// the next IP in the loop below
				ipa = getIpAlias(host);
				if (ipa == null) {
					if (infoEnabled || ipAliasDebugEnabled)
						System.out
								.println(DateUtils.timestamp()
										+ Thread.currentThread().getName()
										+ "[Http.doPost] Get New IPAlias. HTTP Instance: "
										+ this.hashCode());
					// A later getIpAlias finds the new entry because addIpAlias appends it to
					// ipAliases. The IpAlias constructor may throw UnknownHostException, which
					// leaves this method unchanged.
					addIpAlias(host);
					ipa = getIpAlias(host);
				}
				// This starts with getIp(false). The retry code below uses getIp(true) and nextIp
				// to move on to other addresses.
				ip = ipa.getIp(false);
			}

			// Every IP attempted is recorded here, so the retry loop never picks the same address
			// twice within one call.
			queue.add(ip);
			while (ip != null) {
				if (ipAliasDebugEnabled || infoEnabled)
					System.out.println(DateUtils.timestamp()
							+ Thread.currentThread().getName()
							+ "[http.doGet] sIP=" + ip);

				try {
					String url;
					String params = buildQuery(map);
					if ("".equals(params)) {
						url = getProtocol() + host + ":" + port + file;
					} else {
						url = getProtocol() + host + ":" + port + file + "?"
								+ params;
					}

					// A space would split the request line into more than three tokens. It is
					// rejected before any socket is taken from the pool.
					if (url.indexOf(" ") != -1) {
						String msg = "[Http.doGet] sURL='" + url
								+ "' cannot contain space characters.";
						throw new IOException(msg);
					}

					socketWrapper = connect(ip, host, port);

					socket = socketWrapper.getSocket();

					if (infoEnabled)
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[http.doGet] Socket Info: "
								+ socket.toString());

					String header;
					WriteTimer wt;

					// Send header to online server
					if (infoEnabled)
						System.out
								.println(DateUtils.timestamp()
										+ Thread.currentThread().getName()
										+ "[http.doGet] Start sending header to server ...");
					// The GET branch of buildHeader always writes "Content-Length: 0", so the -10
					// passed here has no effect on the header.
					header = buildHeader(url, host, port, false, -10, s2);
					wt = WriteTimer.startTimer(ostream, "Http-" + this.hashCode(), this.timeout);
					try {
						ostream = socket.getOutputStream();
						ostream.write(header.getBytes());
						ostream.flush();
					} finally {
						// The timer is cancelled in finally, so it stops whether the header write
						// succeeds or throws.
						wt.cancel();
					}

					// Read in header
					InputStream in = socket.getInputStream();
					in = new BufferedInputStream(in, 32768);
					// The stream keeps the socket, output stream and pool so it can deal with the
					// connection after the body has been read. It is configured below before being
					// returned.
					istream = new ResponseStream(socket, in, ostream, socketPool);
					if (infoEnabled) {
						System.out
							.println(DateUtils.timestamp()
									+ Thread.currentThread().getName()
									+ "[http.doGet] Finished sending header to server ...");
						System.out
							.println(DateUtils.timestamp()
									+ Thread.currentThread().getName()
									+ "[http.doGet] Reading HTTP header from server ...");
					}
					String[] info = readHeader(istream);
					if (infoEnabled)
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[http.doGet] Finished reading HTTP header from server.");

					// parseCookies accepts a null header array, but checkStatus must run before
					// the length, keep-alive and chunked parsing. It turns a null header or a
					// non-200 status into an exception, and isKeepAlive would otherwise fail on
					// null.
					this.parseCookies(info);
					checkStatus(info);

					int contentLength = parseContentLength(info);
					boolean keepAlive = isKeepAlive(info);
					boolean isCunked = isChunked(info);

					// A Content-Length header takes priority. Chunked decoding is enabled only
					// when no length was found (-1) and the header says "Transfer-Encoding:
					// chunked".
					if (contentLength < 0) {
						istream.setChunked(isCunked);
					} else {
						istream.setChunked(false);
					}

					if (infoEnabled) {
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[Http.doGet] isCunked=" + isCunked);
					}

					istream.setContentLength(contentLength);
					istream.setKeepAlive(keepAlive);

					// The socket is released to the pool at once when the server asked to close
					// the connection. The returned stream still reads from it.
					if (!keepAlive) {
						socketPool.release(socket, false);
					}
					if (infoEnabled) {
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[Http.doGet] Getlength="
								+ istream.getContentLength());
					}

					return istream;
				} catch (IOException e) {
					if (infoEnabled) {
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[http.doGet][IOException]" + e.getMessage());
					}
					if (ostream != null) {
						try {
							ostream.close();
						} catch (Exception ek) {
						}
					}
					if (istream != null) {
						try {
							istream.close();
						} catch (Exception ek) {
						}
					}
					// This runs even when the failure came before connect, in which case socket
					// may still be null.
					socketPool.release(socket, true);

					// If the socket is broken, we must make sure don't use it again
					if (socketWrapper != null && !socketWrapper.isUsable()) {
						socketWrapper = null;
						if (infoEnabled)
							System.out.println(DateUtils.timestamp()
									+ Thread.currentThread().getName()
									+ "[Http.doGet] Try again using new socket. Error="
									+ e.getMessage());
						continue;
					}
					// try '__ip_alias__' until we've tried them all then if fails
					if (ipa != null) {
						// The loop asks the alias for another address, first with getIp(true) and,
						// if that returns the current IP, with nextIp. It repeats while the
						// candidate is already in queue, and stops on a new IP or on null when the
						// addresses run out.
						do {
							String next = ipa.getIp(true);
							if (!ip.equals(next)) {
								ip = next;
							} else {
								ip = ipa.nextIp();
							}
						} while (ip != null && queue.contains(ip));

						if (ip != null) {
							queue.add(ip);
							if (ipAliasDebugEnabled || infoEnabled)
								System.out
										.println(DateUtils.timestamp()
												+ Thread.currentThread()
														.getName()
												+ "[Http.doGet] Try again with another IP "
												+ ip + " because of "
												+ e.getMessage());
						} else {
							// Every address has been tried, so the alias is reset and the last
							// IOException is passed to the caller.
							ipa.reset();
							String msg = DateUtils.timestamp()
									+ Thread.currentThread().getName() + "[Http.doGet] Error='"
									+ e.getMessage() + "'";
							if (infoEnabled)
								System.out.println(msg);

							throw e;
						}
					} else {
						String msg = DateUtils.timestamp()
								+ Thread.currentThread().getName() + "[Http.doGet] Error='"
								+ e.getMessage() + "'";
						if (infoEnabled)
							System.out.println(msg);

						throw e;
					}
				}
			} // end while()
		} catch (Throwable t) {
			// Any Throwable, checked or not, is rethrown unchanged. Callers see the original
			// exception, not a wrapper.
			throw sneakyThrow(t);
		}

		// This line is reached only if the loop never runs, which happens when the first IP from
		// the alias is null, so the result is null.
		return istream;
	}

	public final InputStream getByUrl(String sURL, HashMap map)
			throws IOException {
		return getByUrl(sURL, map, null);
	}

	public final InputStream getByUrl(String sURL, HashMap map, String cookies)
			throws IOException {
		// A malformed URL throws MalformedURLException here, before any connection. The request
		// sent is a POST, not a GET.
		URL url = new URL(sURL);

		String host = url.getHost();

		int nPort = url.getPort();
		// URL.getPort returns -1 when the URL has no explicit port, so the port comes from
		// getDefaultPort ("80" here).
		String sPort = (nPort == -1) ? getDefaultPort() : Integer
				.toString(nPort);

		String file = url.getPath();
		String sAnchor = url.getQuery();
		if (sAnchor != null && !"".equals(sAnchor))
			file = file + "?" + sAnchor;

		InputStream input = postMap(host, sPort, file, map, cookies);

		return input;
	}

	public final InputStream postMap(String host, String port, String file,
			HashMap map, String cookies) throws IOException {
		String query = buildQuery(map);
		// String.getBytes uses the platform default charset to turn the encoded query into body
		// bytes.
		InputStream is = postBytes(host, port, file, query.getBytes(), cookies);
		return is;
	}

	public InputStream postBytes(String host, String port, String file,
			byte[] data, String cookies) throws IOException {
		ByteArrayPostBody body = new ByteArrayPostBody(this, data);
		InputStream is = doPost(host, port, file, body, cookies);
		return is;
	}

	public InputStream doPost(String host, String port, String file,
			PostBody body, String cookies) throws IOException {
		if (infoEnabled)
			System.out.println(DateUtils.timestamp()
					+ Thread.currentThread().getName() + "[Http.doPost]["
					+ body.getContentType() + "] " + "sHost=" + host 
					+ " sPort=" + port 
					+ " sPath=" + file 
					+ " sCookieMap=" + cookies);

		InputStream is = null;
		HashMap hmHeaders = null;

		PooledSocket socketWrapper = null;

		Socket socket = null;
		OutputStream ostream = null;
		IpAlias ipa = null;
		String ip = null;

		// Plays the same role as in doGet: the IPs already attempted, so rotation skips them.
		ArrayList queue = new ArrayList(8);
		{
			// Check if the host is an IP or not
			if (isIpAddress(host)) {
				ip = host;
			} else {
				// get a specific instance of IPAlias
				// this is to ensure that we will not lose the reference of this
				// IPAlias when we query
				// the next IP in the loop below
				ipa = getIpAlias(host);
				if (ipa == null) {
					if (infoEnabled || ipAliasDebugEnabled)
						System.out
								.println(DateUtils.timestamp()
										+ Thread.currentThread().getName()
										+ "[Http.doPost]["
										+ body.getContentType()
										+ "] Get New IPAlias. HTTP Instance: "
										+ this.hashCode());
					addIpAlias(host);
					ipa = getIpAlias(host);
				}
				ip = ipa.getIp(false);
			}

			// remember the IPs already tried
			queue.add(ip);
			while (ip != null) {
				if (ipAliasDebugEnabled || infoEnabled)
					System.out.println(DateUtils.timestamp()
							+ Thread.currentThread().getName()
							+ "[http.doPost][" + body.getContentType()
							+ "] sIP=" + ip);

				try {
					String protocol = getProtocol();

					// Unlike doGet, the form data is not appended here. It travels in the body
					// written by body.writeTo.
					String url = protocol + host + ":" + port + file;
					if (url.indexOf(" ") != -1) {
						String msg = "[Http.doPost][" + body.getContentType()
								+ "] sURL='" + url
								+ "' cannot contain space characters.";
						throw new IOException(msg);
					}

					socketWrapper = connect(ip, host, port);

					socket = socketWrapper.getSocket();
					if (infoEnabled)
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[http.doPost][" + body.getContentType()
								+ "] Connected. Socket Info: "
								+ socket.toString());

					// Buffering lets the header and the body go out together on the single flush
					// at the end of the timed block.
					ostream = new BufferedOutputStream(
						socket.getOutputStream(),
						32768
					);

					WriteTimer wt = WriteTimer.startTimer(ostream, "Http-" + this.hashCode(), this.timeout);
					try {
						// Content-length is taken from body.getLength(), so writeTo must produce
						// exactly that many bytes or the server will misread the request.
						String header = buildHeader(url, host, port, true, 
								body.getLength(), cookies);
						if (infoEnabled)
							System.out.println(DateUtils.timestamp()
									+ Thread.currentThread().getName()
									+ "[Http.doPost]["
									+ body.getContentType()
									+ "] Start posting data ...");
						ostream.write(header.getBytes());
						body.writeTo(ostream);
						ostream.flush();
					} finally {
						wt.cancel();
					}
					if (infoEnabled)
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[Http.doPost][" + body.getContentType()
								+ "] Finished posting data ...");

					// Read in header
					is = socket.getInputStream();
					is = new BufferedInputStream(is, 32768);
					is = new ResponseStream(socket, is, ostream, socketPool);

					if (infoEnabled)
						System.out
								.println(DateUtils.timestamp()
										+ Thread.currentThread().getName()
										+ "[Http.doPost]["
										+ body.getContentType()
										+ "] Start reading HTTP header ...");
					String[] info = readHeader(is);
					if (infoEnabled)
						System.out
								.println(DateUtils.timestamp()
										+ Thread.currentThread().getName()
										+ "[Http.doPost]["
										+ body.getContentType()
										+ "] Finished reading HTTP header ...");

					this.parseCookies(info);
					checkStatus(info);

					int contentLength = parseContentLength(info);
					boolean keepAlive = isKeepAlive(info);
					boolean isCunked = isChunked(info);

					// Same rule as doGet: chunked decoding only when Content-Length is absent.
					if (contentLength < 0) {
						((ResponseStream) is).setChunked(isCunked);
					} else {
						((ResponseStream) is).setChunked(false);
					}

					if (infoEnabled)
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[Http.doPost][" + body.getContentType()
								+ "] KeepAlive: " + keepAlive + " Chunked: "
								+ isCunked + " ContentLength: "
								+ contentLength);

					((ResponseStream) is).setContentLength(contentLength);
					((ResponseStream) is).setKeepAlive(keepAlive);

					// Release socket if keep alive is false
					if (!keepAlive) {
						socketPool.release(socket, false);
					}
					if (infoEnabled)
						System.out
								.println(DateUtils.timestamp()
										+ Thread.currentThread().getName()
										+ "[Http.doPost]["
										+ body.getContentType()
										+ "] Return InputStream to calling program. SocketLength: "
										+ ((ResponseStream) is)
												.getContentLength());

					return is;
				} catch (IOException ioe) {
					if (infoEnabled) {
						System.out.println(DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[http.dopost][" + body.getContentType()
								+ "][IOException] " + ioe.getMessage());
					}
					if (ostream != null) {
						try {
							ostream.close();
						} catch (Exception ek) {
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (Exception ek) {
						}
					}
					socketPool.release(socket, true);

					// If the socket is broken, we must makes sure don't use it
					// again
					if (socketWrapper != null && !socketWrapper.isUsable()) {
						socketWrapper = null;
						if (infoEnabled)
							System.out.println(DateUtils.timestamp()
									+ Thread.currentThread().getName()
									+ "[Http.doPost]["
									+ body.getContentType()
									+ "] Try again using new socket. Error="
									+ ioe.getMessage());
						// Retries the same IP on a new socket without adding to queue.
						continue;
					}
					// try '__ip_alias__' until we've tried them all then if fails
					if (ipa != null) {
						// Same rotation as in doGet: this ends on an untried alias IP, or on null
						// once every address in queue has been tried.
						do {
							String next = ipa.getIp(true);
							if (!ip.equals(next)) {
								ip = next;
							} else {
								ip = ipa.nextIp();
							}
						} while (ip != null && queue.contains(ip));

						if (ip != null) {
							queue.add(ip);
							if (ipAliasDebugEnabled || infoEnabled)
								System.out
										.println(DateUtils.timestamp()
												+ Thread.currentThread()
														.getName()
												+ "[Http.doPost]["
												+ body.getContentType()
												+ "] Try again with another IP "
												+ ip + " because of "
												+ ioe.getMessage());
						} else {
							ipa.reset();
							String msg = DateUtils.timestamp()
									+ Thread.currentThread().getName()
									+ "[Http.doPost]["
									+ body.getContentType()
									+ "] Error='" + ioe.getMessage() + "'";
							if (infoEnabled)
								System.out.println(msg);
							throw ioe;
						}
					} else {
						String msg = DateUtils.timestamp()
								+ Thread.currentThread().getName()
								+ "[Http.doPost][" + body.getContentType()
								+ "] Error='" + ioe.getMessage() + "'";
						if (infoEnabled)
							System.out.println(msg);
						throw ioe;
					}
				}
			}
		}

		// Like doGet, this line returns null only when the loop never starts because the first IP
		// is null.
		return is;
	}

	protected String getProtocol() {
		return "http://";
	}

	protected String getDefaultPort() {
		return "80";
	}

	/**
	 * Synchronized on this instance, so the pool acquire and socket setup for one HttpClient run
	 * one thread at a time.
	 */
	protected synchronized PooledSocket connect(String host, String sHost, String port)
			throws SocketException {
		PooledSocket psock = socketPool.acquire(
				host, sHost, port, "",  
				"",  "",
				"",  "N");

		// Every socket, pooled or new, gets this client's timeout and buffer sizes before use.
		configureSocket(psock.getSocket());

		return psock;
	}

	protected void configureSocket(Socket s) throws SocketException {
		// A read that blocks longer than timeout milliseconds throws SocketTimeoutException, which
		// is an IOException and so goes through the retry logic.
		s.setSoTimeout(timeout);
		s.setReceiveBufferSize(32768);
		s.setSendBufferSize(32768);
	}

	protected String buildHeader(String file, String host, String sPort,
			boolean isPost, int contentLength, String cookies) {
		// Builds the request header text. Proxy headers are added only when usingProxy is set.
		// Authorization lines are added only when the matching user name is non-blank.
		String http_version = "HTTP/1.1";
		String crlf = "\r\n";
		boolean isProxyUserEmpty = (proxyUser == null)
				|| ("".equals(proxyUser.trim()));
		boolean isUserEmpty = (user == null) || "".equals(user.trim());
		// userPwd first holds the proxy credentials. It is reused for the server credentials
		// below, after proxyAuth has already been computed.
		String userPwd = (isProxyUserEmpty) ? null : proxyUser + ":"
				+ this.proxyPassword;
		String proxyAuth = null;
		String serverAuth = null;
		StringBuffer header;

		if (!isProxyUserEmpty) {
			// Basic auth value, for example user "u" and password "p" give "Basic " plus the
			// Base64 of "u:p".
			proxyAuth = "Basic " + Base64Encoder.encode(userPwd.getBytes());
		}
		if (!isUserEmpty) {
			userPwd = user + ":" + password;
			serverAuth = "Basic " + Base64Encoder.encode(userPwd.getBytes());
		}
		String optional = "";

		if (isPost) {
			header = new StringBuffer().append("POST ").append(file).append(" ")
					.append(http_version).append(crlf);
			if (usingProxy) {
				header.append("User-Agent: ").append(this.logTag).append(crlf) 
					.append(isProxyUserEmpty ? optional
							: ("Proxy-Authorization: " + proxyAuth + crlf))
					.append("Pragma: no-cache").append(crlf)
					;
			} else {
				header.append("User-Agent: ").append(this.logTag).append(crlf)
					;
			}
			// The POST branch always declares a form-urlencoded body with charset UTF8, whatever
			// PostBody type produced the bytes.
			header.append("Content-type: application/x-www-form-urlencoded; charset=")
					.append("UTF8").append(crlf)
					.append("Content-length: ").append(Integer.toString(contentLength)).append(crlf)
					// optional
					.append(isUserEmpty ? optional
							: ("Authorization: " + serverAuth + crlf))
					.append("Accept: * /*").append(crlf)
					.append("Accept-Language: en-us").append(crlf)
					.append("Connection: Keep-Alive").append(crlf)
					.append("Proxy-Connection: Keep-Alive").append(crlf)
					;
			header.append("Host: ").append(host).append(":").append(sPort)
					.append(crlf)
					.append(optional) // any optional headers
					;

		} else {
			header = new StringBuffer().append("GET ").append(file).append(" ")
					.append(http_version).append(crlf);
			if (usingProxy) {
				header.append("User-Agent: ").append(this.logTag).append(crlf) 
					.append(isProxyUserEmpty ? optional
							: ("Proxy-Authorization: " + proxyAuth + crlf))
					.append("Pragma: no-cache").append(crlf)
					;
			} else {
				header.append("User-Agent: ").append(this.logTag).append(crlf)
					;
			}
			// GET requests always send Content-Length: 0, so the contentLength argument is used
			// only by the POST branch.
			header.append("Content-type: application/x-www-form-urlencoded; charset=")
					.append("UTF8").append(crlf)
					.append("Content-Length: 0").append(crlf)
					.append("Accept: * /*").append(crlf)
					// optional
					.append(isUserEmpty ? optional
							: ("Authorization: " + serverAuth + crlf))
					.append("Accept-Language: en-us").append(crlf)
					.append("Host: ").append(host).append(":")
					.append(sPort).append(crlf)
					.append("Connection: Keep-Alive").append(crlf)
					.append("Proxy-Connection: Keep-Alive").append(crlf)
					;
		}

		// Cookies are sent only as the caller passes them in. The cookies parsed from responses
		// are not added here.
		if (cookies != null && !"".equals(cookies))
			header.append("Cookie: ").append(cookies).append(crlf);

		// The empty line ends the header block. POST body bytes follow it directly.
		header.append(crlf);

		return header.toString();
	}

	/**
	 * Reads one byte at a time and maps each byte to a char, until the last four characters are CR
	 * LF CR LF. It returns null if the stream ends first, and otherwise the header text split on
	 * CRLF.
	 */
	private static String[] readHeader(InputStream is) throws IOException {
		StringBuffer sb = new StringBuffer(1024);
		int b;
		char r1 = 0, r2 = 0, r3 = 0;
		int i = 0;
		try {
			while ((b = is.read()) != -1) {
				char c = (char) b;
				sb.append(c);
				// r1, r2 and r3 hold the three characters before c. At the end of "...OK\r\n\r\n"
				// they are '\r', '\n', '\r' and c is '\n'.
				if ((r1 == '\r') && (r2 == '\n') && (r3 == '\r') && (c == '\n'))
					break;
				r1 = r2;
				r2 = r3;
				r3 = c;
			}

			if (b == -1)
				return null;
			else {
				String[] info = StringHelper.split(sb.toString(), "\r\n");
				return info;
			}
		} finally {
			if (debugEnabled)
				System.out.println(DateUtils.timestamp()
						+ Thread.currentThread().getName()
						+ "[readHttpHeader] End Read Header");
		}
	}

	/**
	 * Joins URL-encoded key=value pairs with '&', for example {a=1, b=2} gives "a=1&b=2" or
	 * "b=2&a=1". The order follows HashMap iteration, which is unspecified. A null or empty map
	 * gives "".
	 */
	protected static String buildQuery(HashMap map) {
		
		String reVal;
		StringBuffer b = new StringBuffer(256);

		if (map == null) {
			return "";
		}
		if (map.isEmpty()) {
			return "";
		}
		
		Iterator iter = map.keySet().iterator();
		int i = 0;
		while (iter.hasNext()) {
			Object k = iter.next();
			Object v = map.get(k);

			if (i != 0) {
				b.append("&");
			}
			// Encode query part
			String ek = UrlEncoder.encode(k.toString());
			b.append(ek);
			b.append("=");
			// A null key or value makes toString throw NullPointerException.
			String ev = UrlEncoder.encode(v.toString());
			b.append(ev);
			i++;
		}
		reVal = b.toString();

		return reVal;
	}

	/**
	 * Matches whole header lines only, ignoring case. "Connection: close" or "Proxy-Connection:
	 * close" means no keep-alive, and any other header set keeps the connection alive.
	 */
	private static boolean isKeepAlive(String[] info) {
		
		for (int i = 0; i < info.length; i++) {
			if (debugEnabled)
				System.out.println(DateUtils.timestamp()
						+ Thread.currentThread().getName()
						+ "[isKeepAlive]: " + info[i]);
			if ("Connection: close".equalsIgnoreCase(info[i])
					|| "Proxy-Connection: close".equalsIgnoreCase(info[i])) {
				if (debugEnabled)
					System.out.println(DateUtils.timestamp()
							+ Thread.currentThread().getName()
							+ "[isKeepAlive]: Die");
				return false;
			}
		}
		return true;
	}

	/**
	 * The line must equal "Transfer-Encoding: chunked" exactly, apart from case. Extra spaces or
	 * more codings in the same line are not recognised.
	 */
	private static boolean isChunked(String[] info) {
		boolean isChunked = false;
		for (int i = 0; info != null && i < info.length; i++) {
			if (info[i].equalsIgnoreCase("Transfer-Encoding: chunked")) {
				isChunked = true;
				break;
			}
		}
		return isChunked;
	}

	/**
	 * Check if the HTTP status is 200 - OK. If it's not, throw exception.
	 * 
	 * @throws HttpHeaderException
	 */
	private static void checkStatus(String[] info) throws HttpHeaderException {

		if (info == null)
			throw new HttpHeaderException(Thread.currentThread().getName()
					+ "[Err] The HTTP header is null.");
		// Only status line "HTTP/1.1 200 OK" or "HTTP/1.0 200 OK" passes, ignoring case. Any other
		// code, or a 200 with another reason phrase, throws with every header line in the message.
		if (!"HTTP/1.1 200 OK".equalsIgnoreCase(info[0])
				&& !"HTTP/1.0 200 OK".equalsIgnoreCase(info[0])) {
			StringBuffer sb = new StringBuffer(256);
			sb.append(Thread.currentThread().getName())
					.append("[Err] HTTP headers returned are '")
					.append(info[0]).append("'");
			for (int i = 1; i < info.length; i++)
				sb.append(", '").append(info[i]).append("'");
			throw new HttpHeaderException(sb.toString());
		}
	}

	/**
	 * Returns -1 when no header line contains "Content-Length: ". The match is case-sensitive, and
	 * a non-numeric value throws NumberFormatException.
	 */
	private static int parseContentLength(String[] info) {
		int i;
		int l = -1;
		final String startWith = "Content-Length: ";
		for (i = 0; info != null && i < info.length; i++) {
			int start = info[i].indexOf(startWith);
			if (start >= 0) {
				// The prefix is 16 characters long, so "Content-Length: 512" gives the substring
				// "512" and a length of 512.
				String len_str = info[i].substring(start + startWith.length(),
						info[i].length());
				len_str = len_str.trim();
				l = Integer.parseInt(len_str);
				break;
			}
		}

		return l;
	}

	private synchronized void parseCookies(String[] info) {
		String tempS = CONSTANT_SET_COOKIE; // "set-cookie";
		cookies.clear();
		for (int i = 0; info != null && i < info.length; i++) {
			String str = info[i];
			if (str.toLowerCase(Locale.US).startsWith(CONSTANT_SET_COOKIE)) {
				if (debugEnabled)
					System.out.println(DateUtils.timestamp()
							+ Thread.currentThread().getName()
							+ "[Http.parseCookie] Found '" + str + "'");

				// Skips the name and the colon, so "Set-Cookie: a=b; path=/" leaves " a=b;
				// path=/". Splitting on ";" gives the pair " a=b" first, followed by the
				// attributes.
				String s = str.substring(tempS.length() + 1);
				String sArr[] = StringHelper.split(s, ";");
				String map = sArr[0];
				String sExpires = "";
				String sPath = "";
				String sDomain = "";
				boolean blnSecure = false;
				for (int j = 1; j < sArr.length; j++) {
					if ("secure".equalsIgnoreCase(sArr[j].toLowerCase(Locale.US).trim())) {
						blnSecure = true;
						continue;
					}
					// Attributes without '=', or starting with '=', are skipped. Only expires,
					// domain, path and the bare secure flag are kept.
					if (sArr[j].indexOf('=') <= 0)
						continue;
					String vArr[] = StringHelper.split(sArr[j], "=");
					if ("expires".equalsIgnoreCase(vArr[0].toLowerCase(Locale.US).trim()))
						sExpires = vArr[1];
					else if ("domain".equalsIgnoreCase(vArr[0].toLowerCase(Locale.US).trim()))
						sDomain = vArr[1];
					else if ("path".equalsIgnoreCase(vArr[0].toLowerCase(Locale.US).trim()))
						sPath = vArr[1];
				}

				if (debugEnabled)
					System.out.println(DateUtils.timestamp()
							+ Thread.currentThread().getName()
							+ "[Http.parseCookie] Map='" + map + "'");
				ConnectionInfo cookie = new ConnectionInfo(map, sExpires, sPath, sDomain, blnSecure);
				cookies.add(cookie);
			}
		}
	}

	public static boolean isIpAddress(String host) {
		if (host == null)
			return false;
		String arr[] = StringHelper.split(host, ".");
		if (arr == null || arr.length != 4)
			return false;
		for (int i = 0; i < arr.length; i++) {
			try {
				int num = Integer.parseInt(arr[i]);
				if (num < 0 || num > 255)
					return false;
			} catch (NumberFormatException nfe) {
				return false;
			}
		}

		return true;
	}

	public IpAlias getIpAlias(String host) {
		IpAlias ipa=null;
		boolean blnFound = false;
		if (host == null) {
			System.out.println(DateUtils.timestamp()
					+ Thread.currentThread().getName() + "Hostname is null");
			return null;
		}
		// The loop leaves ipa set to the last element even when nothing matches, which is why
		// blnFound, not ipa, decides the result.
		synchronized (ipAliases) {
			for (Iterator iter = ipAliases.iterator(); iter.hasNext();) {
				ipa = (IpAlias) iter.next();
				if (HttpDebugFlags.ipAliasDebugEnabled || HttpDebugFlags.debugEnabled) {
					System.out.println(DateUtils.timestamp()
							+ Thread.currentThread().getName()
							+ "sHostname: " + host);
					System.out.println(DateUtils.timestamp()
							+ Thread.currentThread().getName()
							+ "ipa.getHostname(): " + ipa.getHostname());
				}
				if (host.equals(ipa.getHostname())) {
					blnFound = true;
					break;
				}
			}
		}
		if (blnFound)
			return ipa;
		else
			return null;
	}

	/**
	 * Appends without checking for an existing alias for the same host. getIpAlias returns the
	 * first match in list order.
	 */
	public void addIpAlias(String host) throws UnknownHostException {
		if (host == null)
			return;
		IpAlias ipa = new IpAlias(host);
		synchronized (ipAliases) {
			ipAliases.add(ipa);
		}
	}

	// sets the cause through reflection, ignoring any failure
	static void chainCause(Exception dst, Exception src) {
		// The reflective lookup finds initCause(Throwable) on any Exception. Any failure, such as
		// a cause already set, is swallowed.
		Class[] classes = new Class[1];
		classes[0] = Throwable.class;
		Object[] obs = new Object[1];
		obs[0] = src;
		try {
			Method m = dst.getClass().getMethod("initCause", classes);
			m.invoke(dst, obs);
		} catch (Throwable t) {
		}
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Declared to return RuntimeException so callers can write "throw sneakyThrow(t)". T is
		// inferred as unchecked there, and the unchecked cast does nothing at run time.
		throw (T) thrown;
	}
}
