/*
 * Sends SOAP requests to an Exchange Web Services endpoint and turns the XML replies into response
 * objects. Each public operation builds a request body as a string and passes it to
 * sendSoapRequest. That method wraps the body in an envelope whose header comes from this object's
 * settings, posts it, and returns the reply stream, gzip-decoded when needed. A static parse
 * method then walks the stream with StAX and collects the matching response messages. The
 * useHttpURLConnection flag picks the transport, either Apache HttpClient over one pooling
 * connection manager or HttpURLConnection. Fields such as url, httpClient and the OAuth token are
 * rewritten by requests, so calls on one instance affect later calls, and uploads past a size
 * limit are spilled to a temp file and sent by sendFileRequest.
 */
package com.syterel.exchange;

import com.ixdaria.cbs.ByteWriterEntity;
import com.ixdaria.cbs.JsonParser;
import com.ixdaria.cbs.TokenResponse;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicSchemeFactory;
import org.apache.http.impl.auth.DigestSchemeFactory;
import org.apache.http.impl.auth.KerberosSchemeFactory;
import org.apache.http.impl.auth.SPNegoSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import com.ixdaria.afc.adt.ByteWriter;

/**
 * Web service client for Microsoft Exchange Web Services
 * 
 */
public class ExchangeService
{	
	/**
	 * An exponent, not a byte count. When iSwitchToFileBitSize is not positive, uploadItems uses 1
	 * << 25 = 33,554,432 bytes as the size at which it stops holding a request in memory and moves
	 * it to a file.
	 */
	public final int DEFAULT_OUTPUT_STREAM_SWITCH_TO_FILE_BIT_UBOUND = 25;
	/**
	 * The exponent for that same limit. The default -1, or any value up to zero, selects the
	 * default exponent. A value of 20 gives 1 << 20 = 1,048,576 bytes instead.
	 */
	private int iSwitchToFileBitSize = -1;
	
	/**
	 * Directory for upload spill files, also passed to every ExportItemsResponse. If it is null,
	 * new File(null, name) resolves the name against the working directory.
	 */
	private File fTmpDir;
	
	/**
	 * The target endpoint. The HttpClient branches overwrite it when a 3xx reply carries a
	 * Location header, so a followed redirect stays in effect for every later request from this
	 * instance.
	 */
	private String url;
	/**
	 * Read at request time rather than at construction. When both username and password are set,
	 * the HttpClient branches register them for the target host and port, and the
	 * HttpURLConnection branches install a process-wide Authenticator that reads them whenever a
	 * challenge arrives.
	 */
	String username;
	String password;
	/**
	 * Windows domain handed to NTCredentials. A null value is sent as an empty string.
	 */
	String domain;

	/**
	 * When set, it is XML-escaped and sent as MailboxCulture in the header of string-bodied
	 * requests.
	 */
	private String mailboxCulture;
	private ExchangeImpersonation exchangeImpersonation;
	/**
	 * Written into every string-bodied SOAP header. It also decides which property paths
	 * getItems2, removeUnsupportedItemProperties and removeUnsupportedFolderProperties strip
	 * before sending, so changing it changes both the header and the pruning.
	 */
	private RequestServerVersion requestServerVersion = RequestServerVersion.EXCHANGE_2007_SP1;
	private TimeZoneContext timeZoneContext;
	private DateTimePrecision dateTimePrecision = DateTimePrecision.NONE;
	/**
	 * When true, every request asks for gzip. A reply is unwrapped only when its Content-Encoding
	 * is exactly gzip.
	 */
	private boolean acceptGzipEncoding = false;
	/**
	 * Instance-wide switch combined with each call's own flag. A reply is wrapped in
	 * ValidatingInputStream only when both are true.
	 */
	private boolean checkResponseXml = true;
	/**
	 * When present, its access token goes out as a Bearer header. The HttpClient branches refresh
	 * it through requestOAuthToken shortly before its expiration time.
	 */
	private OAuthToken oAuthToken;

	/**
	 * Chooses the transport. false means HttpClient with pooling, proxy host, custom headers and
	 * OAuth. true means HttpURLConnection with httpURLConnectionProxy and the two timeouts below.
	 */
	private boolean useHttpURLConnection = false;
	/**
	 * NO_PROXY makes HttpURLConnection connect directly, ignoring any system proxy selector.
	 */
	private Proxy httpURLConnectionProxy = Proxy.NO_PROXY;
	/**
	 * Milliseconds, used only by the HttpURLConnection branches. The HttpClient branches take
	 * their 60,000 ms limits from requestConfig instead.
	 */
	private int connectTimeout = 60000;
	private int readTimeout = 60000;

	/**
	 * Rebuilt on every HttpClient attempt and kept so the callers' finally blocks can close it.
	 * With a pooling manager present it is left open, so pooled connections survive between
	 * requests.
	 */
	private CloseableHttpClient httpClient;
	private Credentials proxyCredentials;
	/**
	 * Used only by the HttpClient branches. Proxy credentials are registered only when both this
	 * and proxyCredentials are set.
	 */
	private HttpHost proxy;
	private HttpClientConnectionManager connectionManager;
	private RequestConfig requestConfig;
	private SSLConnectionSocketFactory socketFactory;
	/**
	 * Extra headers applied to each HttpClient request. The HttpURLConnection branches do not send
	 * them.
	 */
	private Header[] customHeaders;


	/**
	 * Prepares only the HTTP machinery. url and the credentials stay null, and a request made with
	 * a null url fails when its URI is built.
	 */
	public ExchangeService()
	{
		initHttpClients();
	}

	/**
	 * _iSwitchToFileBitSize is the exponent described on iSwitchToFileBitSize, and _fTmpDir is
	 * where oversized uploads are written before sending.
	 */
	public ExchangeService(String url, String username, String password, File _fTmpDir, int _iSwitchToFileBitSize)
	{
		this.url = url;
		this.username = username;
		this.password = password;
		
		fTmpDir = _fTmpDir;
		
		iSwitchToFileBitSize = _iSwitchToFileBitSize;
		
		initHttpClients();
	}
	
	/**
	 * Builds the TLS socket factory, the pooling connection manager and the request defaults
	 * shared by all HttpClient requests of this instance. Any failure is printed and swallowed,
	 * which leaves those fields null. The send methods then skip the null config and manager, and
	 * the callers' finally blocks close each client because connectionManager is null.
	 */
	@SuppressWarnings("deprecation")
	private void initHttpClients()
   	{
		try
		{
			// A TLS context given no key or trust material of its own, so it uses the JVM's
			// default key and trust managers.
			SSLContext sc = SSLContexts.custom().useTLS().build();

			socketFactory = new SSLConnectionSocketFactory(sc, SSLConnectionSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			// Maps each URL scheme to a socket factory. The pooling manager picks the factory by
			// the scheme of each request URI, so only http and https targets can be reached.
			Registry r = RegistryBuilder.create()
					.register("http", PlainConnectionSocketFactory.INSTANCE)
					.register("https", socketFactory)
					.build();

			// One pool per service instance. Every client built in the send methods and in
			// requestOAuthToken shares it, so connections persist across requests.
			connectionManager = new PoolingHttpClientConnectionManager(r);

			// Changes the default for every HttpsURLConnection in the JVM, not just this instance.
			// The HttpURLConnection branches pick up this TLS context through it.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

			// Silences that logger by name for the whole JVM. The level stays OFF even after this
			// object is gone.
			Logger logger =  Logger.getLogger("org.apache.http.impl.client.DefaultRequestDirector");
			logger.setLevel(Level.OFF);

			// Both timeouts are 60,000 ms (60 s). When a server offers several schemes, the
			// preference lists make the client try Digest first, then NTLM, negotiate, Kerberos
			// and Basic, for the target and the proxy alike.
			requestConfig = RequestConfig.custom().setSocketTimeout(60000)
					.setConnectTimeout(60000)
					.setProxyPreferredAuthSchemes(Arrays.asList("Digest", "NTLM", "negotiate", "Kerberos", "Basic" ))
					.setTargetPreferredAuthSchemes(Arrays.asList("Digest", "NTLM", "negotiate", "Kerberos", "Basic" ))
					.build();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
   	}

	/**
	 * Only the URL, username, password, temp directory and switch exponent carry over. Domain,
	 * impersonation, server version, proxy, OAuth token, gzip and transport settings start at
	 * their defaults in the copy, which also gets its own connection pool.
	 */
	public ExchangeService copy()
	{
		return new ExchangeService(url, username, password, fTmpDir, iSwitchToFileBitSize);
	}

	/**
	 * Convenience form that validates the reply, subject to the instance-wide checkResponseXml
	 * flag.
	 */
	private InputStream sendSoapRequest(String value) throws ServiceException
	{
		return sendSoapRequest(value, true);
	}

	@SneakyThrows
	private InputStream sendSoapRequest(String value, boolean checkResponseXml) throws ServiceException
	{
		if (!useHttpURLConnection)
		{
			HttpResponse response = null;

			if (oAuthToken != null)
			{
				Date date = new Date();

				// Refreshes once fewer than 30,000 ms remain. With an expiration at 1,000,000 ms,
				// a call at 970,001 ms refreshes and a call at 970,000 ms does not.
				if (date.getTime() > oAuthToken.getExpirationDate().getTime() - 30000) // nearly expiration of token
				{
					requestOAuthToken(oAuthToken);
				}
			}


			// The header always carries RequestServerVersion. Each optional element below is
			// appended only when its setting is present, in the order culture, impersonation, time
			// zone, precision.
			String soapHeader = "<soap:Header>" +
					"<t:RequestServerVersion Version=\"" + EnumSerializer.serialize(requestServerVersion) + "\"/>";


			if (mailboxCulture != null)
			{
				soapHeader += "<t:MailboxCulture>" + XmlUtil.escape(mailboxCulture) + "</t:MailboxCulture>";
			}

			if (exchangeImpersonation != null)
			{
				soapHeader += exchangeImpersonation.toXml();
			}

			if (timeZoneContext != null)
			{
				soapHeader += "<t:TimeZoneContext>" + timeZoneContext.toXml("TimeZoneDefinition") + "</t:TimeZoneContext>";
			}

			// NONE is the default and means no DateTimePrecision element is sent.
			if (dateTimePrecision != DateTimePrecision.NONE)
			{
				soapHeader += "<t:DateTimePrecision>" + EnumSerializer.serialize(dateTimePrecision) + "</t:DateTimePrecision>";
			}


			soapHeader += "</soap:Header>";

			// Declares only the soap and t prefixes. The body supplied in value declares its own
			// default namespace for the operation element.
			String soapRequest = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" " + 
					" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";


			soapRequest += soapHeader;

			soapRequest += "<soap:Body>" +
					value +
					"</soap:Body></soap:Envelope>";


			// Built once outside the loop so a redirect can post the same body again. A
			// StringEntity is repeatable, so sending it twice is allowed.
			StringEntity input = new StringEntity(soapRequest, "UTF-8");
			// Collects each url that answered with a redirect during this call only, so a chain
			// that returns to an earlier address stops.
			List<String> visitedUrls = new ArrayList<String>();
			input.setContentType("text/xml; charset=utf-8"); 

			int count = 0;
			// Any non-redirect outcome sets count to recursionLimit at the bottom and ends the
			// loop. Only the redirect continue makes the loop repeat.
			int recursionLimit = 1; 

			while (count < recursionLimit)
			{
				URI uri = new URI(url);

				HttpPost httpPost = new HttpPost(uri);

				httpPost.setHeader("User-Agent", "JWebServices for Exchange 2.0, www.ews-library.example");
				httpPost.setEntity(input);

				if (acceptGzipEncoding)
				{
					httpPost.setHeader("Accept-Encoding", "gzip");
				}

				if (customHeaders != null)
				{
					httpPost.setHeaders(customHeaders);
				}

				// A Bearer header and username/password may both be present. The header goes out
				// up front, while the credentials provider only answers challenges.
				if (oAuthToken != null && oAuthToken.getAccessToken() != null)
				{
					httpPost.setHeader("Authorization", "Bearer " + oAuthToken.getAccessToken());
				}

				// A fresh provider and client for each attempt, so after a redirect the
				// credentials are scoped to the new host and port.
				CredentialsProvider credentialsProvider = new BasicCredentialsProvider();

				if (username != null && password != null)
				{
					credentialsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort(), AuthScope.ANY_REALM), new UsernamePasswordCredentials(username, password));
					// NTCredentials name the target host as the workstation and use an empty
					// domain when none is set.
					credentialsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort(), AuthScope.ANY_REALM), new NTCredentials(username, password, uri.getHost(), domain != null ? domain : ""));
				}

				// Proxy credentials are scoped to the proxy's host and port, so they are never
				// offered to the target server.
				if (proxy != null && proxyCredentials != null)
				{
					credentialsProvider.setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort(), AuthScope.ANY_REALM), proxyCredentials);
				}


				// Each client is built over the shared connectionManager, so building one per
				// attempt does not open a new pool. The previous client in httpClient is simply
				// replaced.
				HttpClientBuilder builder = HttpClients.custom();

				if (proxy != null)
				{
					builder.setProxy(proxy);
				}

				if (requestConfig != null)
				{
					builder.setDefaultRequestConfig(requestConfig);
				}

				if (connectionManager != null)
				{
					builder.setConnectionManager(connectionManager);
				}

				// The auth schemes the client can answer. The order in which they are tried comes
				// from requestConfig's preference lists, not from this registration order.
				builder.setDefaultAuthSchemeRegistry(RegistryBuilder.<AuthSchemeProvider>create()
						.register(AuthSchemes.NTLM, new NtlmSchemeFactory())
						.register(AuthSchemes.DIGEST, new DigestSchemeFactory())
						.register(AuthSchemes.SPNEGO,  new SPNegoSchemeFactory()) 
						.register(AuthSchemes.KERBEROS,  new KerberosSchemeFactory()) 
						.register(AuthSchemes.BASIC, new BasicSchemeFactory())
						.build());

				httpClient = builder.setDefaultCredentialsProvider(credentialsProvider).build();

				// Both transport errors and auth failures that end without a response surface as
				// exceptions thrown from here.
				response = httpClient.execute(httpPost);

				StatusLine statusLine = response.getStatusLine();

				// A 3xx with a Location header not yet visited overwrites the url field and
				// repeats the loop through continue, skipping the count update at the bottom.
				// Later calls on this service also go to the new address. A 3xx without Location,
				// or with one already visited, falls through and its body is returned.
				if (statusLine.getStatusCode() >= 300 && statusLine.getStatusCode() < 400)
				{
					Header[] headers = response.getHeaders("Location");

					if (headers.length > 0)
					{
						// Trace: url A answers 302 with Location B, so visited becomes [A] and url
						// becomes B. B then answers 302 back to A, visited becomes [A, B], A is
						// found, and the loop falls through and returns B's 302 body.
						visitedUrls.add(url);
						if (!visitedUrls.contains(headers[0].getValue()))
						{
							// Drains the redirect body so its pooled connection can be reused
							// before the next attempt.
							EntityUtils.consume(response.getEntity());
							url = headers[0].getValue();
							continue;
						}
					}
				}
				else if (statusLine.getStatusCode() == 500)
				{
					// A 500 whose Content-Type lacks text/xml is not thrown here. It reaches the
					// bottom of the loop, and its body is returned like a success.
					Header[] headers = response.getHeaders("Content-Type");
					
					if (headers != null && headers.length > 0)
					{
						String contentType = headers[0].getValue();

						if (contentType != null && contentType.indexOf("text/xml") > -1)
						{
							// Handed to the exception without being read, so ServiceException can
							// parse the server's error body itself. The gzip check mirrors the one
							// used for normal replies.
							InputStream responseStream = response.getEntity().getContent();

							Header[] contentEncodingHeader = response.getHeaders("Content-Encoding");

							if (contentEncodingHeader != null && contentEncodingHeader.length > 0)
							{
								String contentEncoding = contentEncodingHeader[0].getValue();

								if (contentEncoding != null && contentEncoding.equals("gzip"))
								{
									responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
								}
							}

							// The request body travels with the exception so the failing request
							// can be reported alongside the server's error.
							throw new ServiceException(value, responseStream);
						}
					}
				}
				else if (statusLine.getStatusCode() >= 400)
				{
					// Drains the body so the pooled connection is released before throwing.
					EntityUtils.consume(response.getEntity());
					throw new ServiceException(Integer.toString(statusLine.getStatusCode()), statusLine.getReasonPhrase(), null, value, null);
				}

				count = recursionLimit;
			}

			// response is never null here. The loop runs at least once, and every path out of it
			// either throws or leaves a received response in place.
			InputStream responseStream = response.getEntity().getContent();

			Header[] contentEncodingHeader = response.getHeaders("Content-Encoding");

			if (contentEncodingHeader != null && contentEncodingHeader.length > 0)
			{
				String contentEncoding = contentEncodingHeader[0].getValue();

				if (contentEncoding != null && contentEncoding.equals("gzip"))
				{
					// Only a Content-Encoding value exactly equal to gzip is unwrapped. Any other
					// value, or none, passes the stream through unchanged.
					responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
				}
			}

			// Passing false as the per-call flag lets a caller take the raw stream even when the
			// instance flag is on.
			if (this.checkResponseXml && checkResponseXml)
			{
				return new ValidatingInputStream(responseStream);
			}
			
			return responseStream;
		}
		else
		{
			OutputStream outputStream = null;
			InputStream responseStream = null;

			try
			{
				// Authenticator.setDefault affects the whole JVM. From here on, every
				// HttpURLConnection in the process answers challenges with these credentials, and
				// the last service to call it wins.
				if (username != null && password != null)
				{
					Authenticator.setDefault(new Authenticator()
					{
						@Override
						protected PasswordAuthentication getPasswordAuthentication()
						{
							return new PasswordAuthentication(username, password.toCharArray());
						}
					});
				}

				// Only the server version, culture and impersonation go into this header.
				String soapHeader = "<soap:Header>" +
						"<t:RequestServerVersion Version=\"" + EnumSerializer.serialize(requestServerVersion) + "\"/>";

				if (mailboxCulture != null)
				{
					soapHeader += "<t:MailboxCulture>" + XmlUtil.escape(mailboxCulture) + "</t:MailboxCulture>";
				}

				if (exchangeImpersonation != null)
				{
					soapHeader += exchangeImpersonation.toXml();
				}
				
				soapHeader += "</soap:Header>";

				String soapRequest = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" " + 
						" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";


				soapRequest += soapHeader;

				soapRequest += "<soap:Body>" +
						value +
						"</soap:Body></soap:Envelope>";

				URL urlRequest = new URL(url);
				HttpURLConnection connection = (HttpURLConnection)urlRequest.openConnection(httpURLConnectionProxy);

				// HttpURLConnection follows redirects on its own here, so url is never rewritten
				// on this path.
				connection.setInstanceFollowRedirects(true);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setUseCaches(false);
				connection.setConnectTimeout(connectTimeout); 
				connection.setReadTimeout(readTimeout); 

				connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
				connection.setRequestProperty("Content-Length", "" + soapRequest.length());
				connection.setRequestProperty("User-Agent", "JWebServices for Exchange 2.0, www.ews-library.example");

				if (acceptGzipEncoding)
				{
					connection.setRequestProperty("Accept-Encoding", "gzip");
				}

				// The order matters: connect, write the whole body, then ask for the status.
				// getResponseCode sends the request and reads the reply, so the body must be
				// written first.
				connection.connect();

				outputStream =  connection.getOutputStream();
				outputStream.write(soapRequest.getBytes("UTF-8"));
				outputStream.flush();

				// Any status other than 500 goes to getInputStream, which throws an IOException
				// for codes of 400 and above. That exception escapes through @SneakyThrows.
				if (connection.getResponseCode() == 500)
				{
					// The error stream holds the XML error body that ServiceException parses.
					responseStream = connection.getErrorStream();
					
					String contentEncoding = connection.getContentEncoding();
					
					if (contentEncoding != null && contentEncoding.equals("gzip"))
					{
						responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
					}
					
					throw new ServiceException(value, responseStream);
				}
				else
				{
					responseStream = connection.getInputStream();
					
					String contentEncoding = connection.getContentEncoding();
					
					if (contentEncoding != null && contentEncoding.equals("gzip"))
					{
						responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
					}
					
					if (this.checkResponseXml && checkResponseXml)
					{
						return new ValidatingInputStream(responseStream);
					}
				}
			}
			finally
			{
				// Only the request stream is closed here. The response stream stays open because
				// it is returned to the caller, who closes it after parsing.
				if (outputStream != null)
				{
					try
					{
						outputStream.close();
					}
					catch (IOException e)
					{
						//ignore
					}
				}
				
			}
			
			// Reached when validation is off. The raw, possibly gzip-wrapped stream is returned.
			return responseStream;
		}
	}

	private InputStream sendSoapRequest(ByteWriter soapRequest) throws ServiceException
	{
		// Convenience form that validates the reply, subject to the instance-wide flag.
		return sendSoapRequest(soapRequest, true);
	}
	
	/**
	 * Sends the writer's bytes unchanged through ByteWriterEntity, adding no envelope or header
	 * here, so the bytes must already form the whole SOAP message. Every 3xx with a Location
	 * header is followed, and error exceptions carry an empty request text because there is no
	 * string to report.
	 */
	@SneakyThrows
	private InputStream sendSoapRequest(ByteWriter soapRequest, boolean checkResponseXml) throws ServiceException
	{
		if (!useHttpURLConnection)
		{

			if (oAuthToken != null)
			{
				Date date = new Date();

				if (date.getTime() > oAuthToken.getExpirationDate().getTime() - 30000) // nearly expiration of token
				{
					requestOAuthToken(oAuthToken);
				}
			}

			HttpResponse response = null;

			int count = 0;
			int recursionLimit = 1; 

			// Created once and reused on every redirect attempt.
			ByteWriterEntity requestByteArrayEntity = new ByteWriterEntity(soapRequest);

			while (count < recursionLimit)
			{
				URI uri = new URI(url);

				HttpPost httpPost = new HttpPost(uri);

				httpPost.setHeader("User-Agent", "JWebServices for Exchange 2.0, www.ews-library.example");
				httpPost.setEntity(requestByteArrayEntity);

				if (acceptGzipEncoding)
				{
					httpPost.setHeader("Accept-Encoding", "gzip");
				}

				if (customHeaders != null)
				{
					httpPost.setHeaders(customHeaders);
				}

				if (oAuthToken != null && oAuthToken.getAccessToken() != null)
				{
					httpPost.setHeader("Authorization", "Bearer " + oAuthToken.getAccessToken());
				}

				CredentialsProvider credentialsProvider = new BasicCredentialsProvider();

				if (username != null && password != null)
				{
					credentialsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort(), AuthScope.ANY_REALM), new UsernamePasswordCredentials(username, password));
					credentialsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort(), AuthScope.ANY_REALM), new NTCredentials(username, password, uri.getHost(), domain != null ? domain : ""));
				}

				if (proxy != null && proxyCredentials != null)
				{
					credentialsProvider.setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort(), AuthScope.ANY_REALM), proxyCredentials);
				}


				HttpClientBuilder builder = HttpClients.custom();

				if (proxy != null)
				{
					builder.setProxy(proxy);
				}

				if (requestConfig != null)
				{
					builder.setDefaultRequestConfig(requestConfig);
				}

				if (connectionManager != null)
				{
					builder.setConnectionManager(connectionManager);
				}

				builder.setDefaultAuthSchemeRegistry(RegistryBuilder.<AuthSchemeProvider>create()
						.register(AuthSchemes.NTLM, new NtlmSchemeFactory())
						.register(AuthSchemes.DIGEST, new DigestSchemeFactory())
						.register(AuthSchemes.SPNEGO,  new SPNegoSchemeFactory()) 
						.register(AuthSchemes.KERBEROS,  new KerberosSchemeFactory()) 
						.register(AuthSchemes.BASIC, new BasicSchemeFactory())
						.build());

				httpClient = builder.setDefaultCredentialsProvider(credentialsProvider).build();

				response = httpClient.execute(httpPost);

				StatusLine statusLine = response.getStatusLine();

				if (statusLine.getStatusCode() >= 300 && statusLine.getStatusCode() < 400)
				{
					Header[] headers = response.getHeaders("Location");

					// A 3xx with a Location header sets url to that value and repeats the post. A
					// 3xx without one falls through, and its body is returned.
					if (headers.length > 0)
					{
						url = headers[0].getValue();
						continue;
					}
				}
				else if (statusLine.getStatusCode() == 500)
				{
					Header[] headers = response.getHeaders("Content-Type");
					
					if (headers != null && headers.length > 0)
					{
						String contentType = headers[0].getValue();

						if (contentType != null && contentType.indexOf("text/xml") > -1)
						{
							InputStream responseStream = response.getEntity().getContent();

							Header[] contentEncodingHeader = response.getHeaders("Content-Encoding");

							if (contentEncodingHeader != null && contentEncodingHeader.length > 0)
							{
								String contentEncoding = contentEncodingHeader[0].getValue();

								if (contentEncoding != null && contentEncoding.equals("gzip"))
								{
									responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
								}
							}

							// An empty request string stands in where the string-bodied variant
							// passes the request XML.
							throw new ServiceException("", responseStream);
						}
					}
				}
				else if (statusLine.getStatusCode() >= 400)
				{
					EntityUtils.consume(response.getEntity());
					throw new ServiceException(Integer.toString(statusLine.getStatusCode()), statusLine.getReasonPhrase(), null, "", null);
				}

				count = recursionLimit;
			}

			InputStream responseStream = response.getEntity().getContent();

			Header[] contentEncodingHeader = response.getHeaders("Content-Encoding");

			if (contentEncodingHeader != null && contentEncodingHeader.length > 0)
			{
				String contentEncoding = contentEncodingHeader[0].getValue();

				if (contentEncoding != null && contentEncoding.equals("gzip"))
				{
					responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
				}
			}

			if (this.checkResponseXml && checkResponseXml)
			{
				return new ValidatingInputStream(responseStream);
			}
				
			return responseStream;
		}
		else
		{
			OutputStream outputStream = null;
			InputStream responseStream = null;
					
			try
			{
				if (username != null && password != null)
				{
					Authenticator.setDefault(new Authenticator()
					{
						@Override
						protected PasswordAuthentication getPasswordAuthentication()
						{
							return new PasswordAuthentication(username, password.toCharArray());
						}
					});
				}

				// HttpURLConnection branch for a prebuilt body. It sets up the connection the same
				// way as the string variant but copies the writer's bytes to the connection
				// instead of building an envelope.
				URL urlRequest = new URL(url);
				HttpURLConnection connection = (HttpURLConnection)urlRequest.openConnection(httpURLConnectionProxy);

				connection.setInstanceFollowRedirects(true);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setUseCaches(false);
				connection.setConnectTimeout(connectTimeout); 
				connection.setReadTimeout(readTimeout); 

				connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
				connection.setRequestProperty("Content-Length", "" + soapRequest.size());
				connection.setRequestProperty("User-Agent", "JWebServices for Exchange 2.0, www.ews-library.example");

				if (acceptGzipEncoding)
				{
					connection.setRequestProperty("Accept-Encoding", "gzip");
				}

				connection.connect();

				outputStream =  connection.getOutputStream();
				// Adapts the connection stream for ByteWriter.writeTo. The flush below acts on the
				// same underlying stream.
				DataOutputStream wr = new DataOutputStream(outputStream);
				soapRequest.writeTo(wr);

				outputStream.flush();

				if (connection.getResponseCode() == 500)
				{
					responseStream = connection.getErrorStream();
					
					String contentEncoding = connection.getContentEncoding();
					
					if (contentEncoding != null && contentEncoding.equals("gzip"))
					{
						responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
					}
					
					throw new ServiceException("", responseStream);
				}
				else
				{
					responseStream = connection.getInputStream();
					
					String contentEncoding = connection.getContentEncoding();
					
					if (contentEncoding != null && contentEncoding.equals("gzip"))
					{
						responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
					}
					
					if (this.checkResponseXml && checkResponseXml)
					{
						return new ValidatingInputStream(responseStream);
					}
				}
			}
			finally
			{
				if (outputStream != null)
				{
					try
					{
						outputStream.close();
					}
					catch (IOException e)
					{
						//ignore
					}
				}
				
			}
			
			return responseStream;
		}
	}
	
	// sends a request whose body is stored in a file
	private InputStream sendFileRequest(File requestFile) throws ServiceException
	{
		// Convenience form that validates the reply, subject to the instance-wide flag.
		return sendFileRequest(requestFile, true);
	}
	
	// sends a request whose body is stored in a file
	@SneakyThrows
	private InputStream sendFileRequest(File requestFile, boolean checkResponseXml) throws ServiceException
	{
		// For file bodies, the HttpClient branch streams from requestFile on each attempt. The
		// file must therefore stay on disk until this call returns, and uploadItems deletes it
		// only afterwards.
		if (!useHttpURLConnection)
		{
			if (oAuthToken != null)
			{
				Date date = new Date();

				if (date.getTime() > oAuthToken.getExpirationDate().getTime() - 30000) // nearly expiration of token
				{
					requestOAuthToken(oAuthToken);
				}
			}

			HttpResponse response = null;

			int count = 0;
			int recursionLimit = 1;

			// FileEntity is repeatable and reads the file afresh each time it is written, so a
			// followed redirect resends the whole file.
			FileEntity requestFileEntity = new FileEntity(requestFile);

			while (count < recursionLimit)
			{
				URI uri = new URI(url);

				HttpPost httpPost = new HttpPost(uri);

				httpPost.setHeader("User-Agent", "JWebServices for Exchange 2.0, www.ews-library.example");
				httpPost.setEntity(requestFileEntity);

				if (acceptGzipEncoding)
				{
					httpPost.setHeader("Accept-Encoding", "gzip");
				}

				if (customHeaders != null)
				{
					httpPost.setHeaders(customHeaders);
				}

				if (oAuthToken != null && oAuthToken.getAccessToken() != null)
				{
					httpPost.setHeader("Authorization", "Bearer " + oAuthToken.getAccessToken());
				}

				CredentialsProvider credentialsProvider = new BasicCredentialsProvider();

				if (username != null && password != null)
				{
					credentialsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort(), AuthScope.ANY_REALM), new UsernamePasswordCredentials(username, password));
					credentialsProvider.setCredentials(new AuthScope(uri.getHost(), uri.getPort(), AuthScope.ANY_REALM), new NTCredentials(username, password, uri.getHost(), domain != null ? domain : ""));
				}

				if (proxy != null && proxyCredentials != null)
				{
					credentialsProvider.setCredentials(new AuthScope(proxy.getHostName(), proxy.getPort(), AuthScope.ANY_REALM), proxyCredentials);
				}


				HttpClientBuilder builder = HttpClients.custom();

				if (proxy != null)
				{
					builder.setProxy(proxy);
				}

				if (requestConfig != null)
				{
					builder.setDefaultRequestConfig(requestConfig);
				}

				if (connectionManager != null)
				{
					builder.setConnectionManager(connectionManager);
				}

				builder.setDefaultAuthSchemeRegistry(RegistryBuilder.<AuthSchemeProvider>create()
						.register(AuthSchemes.NTLM, new NtlmSchemeFactory())
						.register(AuthSchemes.DIGEST, new DigestSchemeFactory())
						.register(AuthSchemes.SPNEGO,  new SPNegoSchemeFactory()) 
						.register(AuthSchemes.KERBEROS,  new KerberosSchemeFactory()) 
						.register(AuthSchemes.BASIC, new BasicSchemeFactory())
						.build());

				httpClient = builder.setDefaultCredentialsProvider(credentialsProvider).build();

				response = httpClient.execute(httpPost);

				StatusLine statusLine = response.getStatusLine();

				if (statusLine.getStatusCode() >= 300 && statusLine.getStatusCode() < 400)
				{
					Header[] headers = response.getHeaders("Location");

					if (headers.length > 0)
					{
						url = headers[0].getValue();
						continue;
					}
				}
				else if (statusLine.getStatusCode() == 500)
				{
					Header[] headers = response.getHeaders("Content-Type");
					
					if (headers != null && headers.length > 0)
					{
						String contentType = headers[0].getValue();

						if (contentType != null && contentType.indexOf("text/xml") > -1)
						{
							InputStream responseStream = response.getEntity().getContent();

							Header[] contentEncodingHeader = response.getHeaders("Content-Encoding");

							if (contentEncodingHeader != null && contentEncodingHeader.length > 0)
							{
								String contentEncoding = contentEncodingHeader[0].getValue();

								if (contentEncoding != null && contentEncoding.equals("gzip"))
								{
									responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
								}
							}

							throw new ServiceException("", responseStream);
						}
					}
				}
				else if (statusLine.getStatusCode() >= 400)
				{
					EntityUtils.consume(response.getEntity());
					throw new ServiceException(Integer.toString(statusLine.getStatusCode()), statusLine.getReasonPhrase(), null, "", null);
				}

				count = recursionLimit;
			}

			InputStream responseStream = response.getEntity().getContent();

			Header[] contentEncodingHeader = response.getHeaders("Content-Encoding");

			if (contentEncodingHeader != null && contentEncodingHeader.length > 0)
			{
				String contentEncoding = contentEncodingHeader[0].getValue();

				if (contentEncoding != null && contentEncoding.equals("gzip"))
				{
					responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
				}
			}

			if (this.checkResponseXml && checkResponseXml)
			{
				return new ValidatingInputStream(responseStream);
			}
			
			return responseStream;
		}
		else
		{
			OutputStream outputStream = null;
			InputStream responseStream = null;
			
			try
			{
				if (username != null && password != null)
				{
					Authenticator.setDefault(new Authenticator()
					{
						@Override
						protected PasswordAuthentication getPasswordAuthentication()
						{
							return new PasswordAuthentication(username, password.toCharArray());
						}
					});
				}

				URL urlRequest = new URL(url);
				HttpURLConnection connection = (HttpURLConnection)urlRequest.openConnection(httpURLConnectionProxy);

				connection.setInstanceFollowRedirects(true);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setUseCaches(false);
				connection.setConnectTimeout(connectTimeout); 
				connection.setReadTimeout(readTimeout); 

				connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
				// Content-Length is the file's size in bytes, read from disk at this moment. The
				// file must not change before the copy below.
				connection.setRequestProperty("Content-Length", "" + requestFile.length());
				connection.setRequestProperty("User-Agent", "JWebServices for Exchange 2.0, www.ews-library.example");

				if (acceptGzipEncoding)
				{
					connection.setRequestProperty("Accept-Encoding", "gzip");
				}

				connection.connect();

				outputStream =  connection.getOutputStream();
				
				
				// Copies the file in 8 KiB chunks (8 * 1024 = 8,192 bytes). read returns -1 at end
				// of file, which ends the loop, and a zero-length file writes nothing.
				byte buffer[] = new byte[8 * 1024];
				int n;

				InputStream is = null;
				try 
				{
					is = new BufferedInputStream(new FileInputStream(requestFile));
					
					do {	
					
						n = is.read(buffer);
						if (n > 0) 
						{
							outputStream.write(buffer, 0, n);
						}
					} while (n > 0);
				}
				finally
				{
					// Closes the file stream even when copying failed. Any close error is dropped
					// so it cannot replace an earlier exception.
					if (is != null) 
					{
						try {is.close();} catch (IOException e) {} 
					}
				}
				

				outputStream.flush();

				if (connection.getResponseCode() == 500)
				{
					responseStream = connection.getErrorStream();
					
					String contentEncoding = connection.getContentEncoding();
					
					if (contentEncoding != null && contentEncoding.equals("gzip"))
					{
						responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
					}
					
					throw new ServiceException("", responseStream);
				}
				else
				{
					responseStream = connection.getInputStream();
					
					String contentEncoding = connection.getContentEncoding();
					
					if (contentEncoding != null && contentEncoding.equals("gzip"))
					{
						responseStream = new GZIPInputStream(new BufferedInputStream(responseStream));
					}
					
					if (this.checkResponseXml && checkResponseXml)
					{
						return new ValidatingInputStream(responseStream);
					}
				}
			}
			finally
			{
				if (outputStream != null)
				{
					try
					{
						outputStream.close();
					}
					catch (IOException e)
					{
						//ignore
					}
				}
			}
			
			return responseStream;
		}
	}

	/**
	 * Uses the shape built from MessageProperty.getDefaultProperties().
	 */
	public Item getItem(ItemId itemId)
	{
		ItemShape itemShape = new ItemShape(MessageProperty.getDefaultProperties());

		return getItem(itemId, itemShape);
	}

	/**
	 * Returns the first item of the first response. A reply with no items throws
	 * IndexOutOfBoundsException, while an error reply has already thrown ServiceException inside
	 * getItems2.
	 */
	public Item getItem(ItemId itemId, ItemShape itemShape)
	{
		List<ItemId> itemIds = new ArrayList<ItemId>();
		itemIds.add(itemId);

		List<ItemResponse> itemResponses = getItems(itemIds, itemShape);

		return itemResponses.get(0).getItems().get(0);
	}

	public List<ItemResponse> getItems(List<ItemId> items, ItemShape itemShape) 
	{
		return getItems2(items, itemShape);		
	}

	/**
	 * Builds one GetItem request for all ids and parses one ItemResponse per
	 * GetItemResponseMessage. An exception is thrown only when the reply holds exactly one message
	 * and its class is ERROR. With several ids, per-item errors stay inside the returned list for
	 * the caller to inspect.
	 */
	@SneakyThrows
	private List<ItemResponse> getItems2(List<ItemId> items, ItemShape itemShape)
	{		
		String requestXml = null;
		InputStream response = null;

		if (items == null)
		{
			throw new IllegalArgumentException("items is null.");
		}

		if (items.size() == 0)
		{
			throw new IllegalArgumentException("itemId is not specified.");
		}

		// A null shape means all properties. A non-null shape from the caller is changed in place
		// by the pruning below, so removed paths stay removed if the caller reuses it.
		if (itemShape == null)
		{
			itemShape = new ItemShape(ShapeType.ALL_PROPERTIES);
		}

		List<ItemResponse> itemResponses;

		try
		{
			// Each block strips paths for a range of server versions, and a path is removed when
			// the configured version falls in its range. For EXCHANGE_2010, the store-entry-id
			// block, the pre-2013 block and the meeting-time-zone block apply, and the two 2007
			// blocks do not.
			if (requestServerVersion == RequestServerVersion.EXCHANGE_2007)
			{
				itemShape.getAdditionalProperties().remove(MessageProperty.EFFECTIVE_RIGHTS);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.UID);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.UID);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.UID);
			}

			if (requestServerVersion == RequestServerVersion.EXCHANGE_2007 || requestServerVersion == RequestServerVersion.EXCHANGE_2007_SP1)
			{
				itemShape.getAdditionalProperties().remove(MessageProperty.IS_ASSOCIATED);
				itemShape.getAdditionalProperties().remove(MessageProperty.WEB_CLIENT_EDIT_FORM_QUERY_STRING);
				itemShape.getAdditionalProperties().remove(MessageProperty.WEB_CLIENT_READ_FORM_QUERY_STRING);
				itemShape.getAdditionalProperties().remove(MessageProperty.CONVERSATION_ID);
				itemShape.getAdditionalProperties().remove(MessageProperty.UNIQUE_BODY);

				itemShape.getAdditionalProperties().remove(AppointmentProperty.START_TIME_ZONE);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.END_TIME_ZONE);
				itemShape.getAdditionalProperties().remove(CalendarProperty.START_TIME_ZONE);
				itemShape.getAdditionalProperties().remove(CalendarProperty.END_TIME_ZONE);
			}

			// Versions up to 2010 SP2 lose the store entry id and the UsageRow paths.
			if (requestServerVersion == RequestServerVersion.EXCHANGE_2007 || requestServerVersion == RequestServerVersion.EXCHANGE_2007_SP1
					|| requestServerVersion == RequestServerVersion.EXCHANGE_2010 || requestServerVersion == RequestServerVersion.EXCHANGE_2010_SP1 || requestServerVersion == RequestServerVersion.EXCHANGE_2010_SP2)
			{
				itemShape.getAdditionalProperties().remove(MessageProperty.STORE_ENTRY_ID);

				itemShape.getAdditionalProperties().remove(UsageRow.ALIAS);
				itemShape.getAdditionalProperties().remove(UsageRow.DIRECTORY_ID);
				itemShape.getAdditionalProperties().remove(UsageRow.DIRECT_REPORTS);
				itemShape.getAdditionalProperties().remove(UsageRow.MANAGER_MAILBOX);
				itemShape.getAdditionalProperties().remove(UsageRow.MS_EXCHANGE_CERTIFICATE);
				itemShape.getAdditionalProperties().remove(UsageRow.NOTES);
				itemShape.getAdditionalProperties().remove(UsageRow.PHONETIC_FULL_NAME);
				itemShape.getAdditionalProperties().remove(UsageRow.PHONETIC_FIRST_NAME);
				itemShape.getAdditionalProperties().remove(UsageRow.PHONETIC_LAST_NAME);
				itemShape.getAdditionalProperties().remove(UsageRow.PHOTO);
				itemShape.getAdditionalProperties().remove(UsageRow.USER_SMIME_CERTIFICATE);
			}

			// Any version other than 2013, 2013 SP1 and 2016 loses these paths, including any
			// version not named in this chain.
			if (requestServerVersion != RequestServerVersion.EXCHANGE_2013 && requestServerVersion != RequestServerVersion.EXCHANGE_2013_SP1 && requestServerVersion != RequestServerVersion.EXCHANGE_2016)
			{
				itemShape.getAdditionalProperties().remove(MessageProperty.FLAG);
				itemShape.getAdditionalProperties().remove(MessageProperty.INSTANCE_KEY);
				itemShape.getAdditionalProperties().remove(MessageProperty.RETENTION_TAG);
				itemShape.getAdditionalProperties().remove(MessageProperty.ARCHIVE_TAG);
				itemShape.getAdditionalProperties().remove(MessageProperty.RETENTION_DATE);
				itemShape.getAdditionalProperties().remove(MessageProperty.PREVIEW);
				itemShape.getAdditionalProperties().remove(MessageProperty.BLOCK_STATUS);
				itemShape.getAdditionalProperties().remove(MessageProperty.HAS_BLOCKED_IMAGES);
				itemShape.getAdditionalProperties().remove(MessageProperty.TEXT_BODY);
				itemShape.getAdditionalProperties().remove(MessageProperty.ICON_INDEX);

				itemShape.getAdditionalProperties().remove(AppointmentProperty.REMINDER_NEXT_TIME);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.START_WALL_CLOCK);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.END_WALL_CLOCK);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.ENHANCED_LOCATION);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.JOIN_ONLINE_MEETING_URL);
				itemShape.getAdditionalProperties().remove(AppointmentProperty.ONLINE_MEETING_SETTINGS);

				itemShape.getAdditionalProperties().remove(CalendarProperty.REMINDER_NEXT_TIME);
				itemShape.getAdditionalProperties().remove(CalendarProperty.START_WALL_CLOCK);
				itemShape.getAdditionalProperties().remove(CalendarProperty.END_WALL_CLOCK);
				itemShape.getAdditionalProperties().remove(CalendarProperty.ENHANCED_LOCATION);
				itemShape.getAdditionalProperties().remove(CalendarProperty.JOIN_ONLINE_MEETING_URL);
				itemShape.getAdditionalProperties().remove(CalendarProperty.ONLINE_MEETING_SETTINGS);
				itemShape.getAdditionalProperties().remove(CalendarProperty.CHANGE_HIGHLIGHTS);
			}

			// Every version except 2007 and 2007 SP1 loses the meeting time zone paths, which is
			// the opposite range from the blocks above.
			if (requestServerVersion != RequestServerVersion.EXCHANGE_2007 && requestServerVersion != RequestServerVersion.EXCHANGE_2007_SP1)
			{
				itemShape.getAdditionalProperties().remove(AppointmentProperty.MEETING_TIME_ZONE);
				itemShape.getAdditionalProperties().remove(CalendarProperty.MEETING_TIME_ZONE);
			}

			// These two paths are removed whatever the version.
			itemShape.getAdditionalProperties().remove(MessageProperty.NEXT_PREDICTED_ACTION);
			itemShape.getAdditionalProperties().remove(MessageProperty.GROUPING_ACTION);


			requestXml = "<GetItem xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			// The shape element must come before ItemIds within GetItem.
			requestXml += itemShape.toString();

			requestXml += "<ItemIds>";
			for (int i = 0; i < items.size(); i++)
			{
				requestXml += items.get(i).toXml();
			}		
			requestXml += "</ItemIds>";

			requestXml += "</GetItem>";

			// The stream is closed in the finally below after parsing, whatever the outcome.
			response = sendSoapRequest(requestXml);

			itemResponses = parseItemResponses(response, "GetItemResponseMessage");
		} 
		catch (ServiceException e)
		{
			// Rethrown as is so server errors keep their code. Any other exception, including
			// checked ones escaping through @SneakyThrows, is wrapped with the request text.
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			// Closing the reply stream also releases the HttpClient connection back to the pool.
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}	
			}

			if (httpClient != null)
			{
				// The client is closed only when no pool exists. Closing a client built over the
				// shared pooling manager would shut that manager down for every later request.
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		// Lifts the single error into an exception carrying the serialized response code, message,
		// detail, request text and server version.
		if (itemResponses.size() == 1 && itemResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(itemResponses.get(0).getResponseCode());
			String messageText = itemResponses.get(0).getMessageText();
			String detailText = itemResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = itemResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return itemResponses;
	}

	/**
	 * Defaults to no parent folder and no contact data shape.
	 */
	public ResolveNamesResponse resolveNames(String unresolvedEntry, boolean returnFullContactData, ResolveNamesSearchScope searchScope)
	{
		return resolveNames(unresolvedEntry, null, returnFullContactData, searchScope, ContactDataShapeType.NONE);
	}

	public ResolveNamesResponse resolveNames(String unresolvedEntry, FolderId parentFolderId, boolean returnFullContactData, ResolveNamesSearchScope searchScope, ContactDataShapeType contactDataShape)
	{
		return resolveNames2(unresolvedEntry, parentFolderId, returnFullContactData, searchScope, contactDataShape);		
	}

	/**
	 * Builds a ResolveNames request, parses a single ResolveNamesResponse, and throws when its
	 * class is ERROR. ReturnFullContactData is always sent. SearchScope and ContactDataShape are
	 * sent only when not NONE.
	 */
	@SneakyThrows
	private ResolveNamesResponse resolveNames2(String unresolvedEntry, FolderId parentFolderId, boolean returnFullContactData, ResolveNamesSearchScope searchScope, ContactDataShapeType contactDataShape)
	{		
		String requestXml = null;
		InputStream response = null;
		ResolveNamesResponse resolveNamesResponse;

		try
		{		
			String returnFullContactDataString = "";

			if (returnFullContactData)
			{
				returnFullContactDataString = " ReturnFullContactData=\"true\"";
			}
			else 
			{
				returnFullContactDataString = " ReturnFullContactData=\"false\"";
			}

			// With NONE the attribute is left out of the request entirely.
			if (searchScope != ResolveNamesSearchScope.NONE)
			{
				returnFullContactDataString += " SearchScope=\"" + EnumSerializer.serialize(searchScope) + "\"";
			}

			if (contactDataShape != ContactDataShapeType.NONE)
			{
				returnFullContactDataString += " ContactDataShape=\"" + EnumSerializer.serialize(contactDataShape) + "\"";
			}
			
			requestXml = "<ResolveNames" + returnFullContactDataString + " xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			// A null parentFolderId leaves ParentFolderIds out. Otherwise the id is written as a
			// t:FolderId element.
			if (parentFolderId != null)
			{
				requestXml += "<ParentFolderIds>";
				requestXml += parentFolderId.toXml("t:FolderId");		
				requestXml += "</ParentFolderIds>";
			}		

			// The entry is escaped, so input such as a<b goes out as text rather than markup.
			requestXml += "<UnresolvedEntry>" + XmlUtil.escape(unresolvedEntry) + "</UnresolvedEntry>";

			requestXml += "</ResolveNames>";

			response = sendSoapRequest(requestXml);

			resolveNamesResponse = new ResolveNamesResponse(response);
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}	
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (resolveNamesResponse.getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(resolveNamesResponse.getResponseCode());
			String messageText = resolveNamesResponse.getMessageText();
			String detailText = resolveNamesResponse.getDetailText(); 
			ServerVersionInfo serverVersionInfo = resolveNamesResponse.getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return resolveNamesResponse;
	}

	/**
	 * Uses AttribContext.getDefaultProperties() as the shape.
	 */
	public Folder2 getFolder(StandardFolder standardFolder)
	{
		FolderShape folderShape = new FolderShape(AttribContext.getDefaultProperties());

		return getFolder(standardFolder, folderShape);
	}

	public Folder2 getFolder(StandardFolder standardFolder, FolderShape folderShape)
	{
		StandardFolderId standardFolderId = new StandardFolderId(standardFolder);

		return getFolder(standardFolderId, folderShape);
	}

	public Folder2 getFolder(FolderId folderId)
	{
		FolderShape folderShape = new FolderShape(AttribContext.getDefaultProperties());

		return getFolder(folderId, folderShape);
	}

	/**
	 * Returns the first folder of the first response. An empty response list or folder list throws
	 * IndexOutOfBoundsException.
	 */
	public Folder2 getFolder(FolderId folderId, FolderShape folderShape)
	{
		List<FolderId> folders = new ArrayList<FolderId>();
		folders.add(folderId);

		List<FolderResponse> folderResponses = getFolders(folders, folderShape);

		return folderResponses.get(0).getFolders().get(0);
	}

	public List<FolderResponse> getFolders(List<FolderId> folders, FolderShape folderShape) 
	{
		return getFolders2(folders, folderShape);		
	}

	/**
	 * Builds one GetFolder request for all folder ids and parses one FolderResponse per
	 * GetFolderResponseMessage. As in getItems2, only a single ERROR message is raised as an
	 * exception.
	 */
	@SneakyThrows
	private List<FolderResponse> getFolders2(List<FolderId> folders, FolderShape folderShape)
	{		
		String requestXml = null;
		InputStream response = null;

		if (folders == null)
		{
			throw new IllegalArgumentException("folders is null.");
		}

		if (folders.size() == 0)
		{
			throw new IllegalArgumentException("folderId is not specified.");
		}

		if (folderShape == null)
		{
			folderShape = new FolderShape(AttribContext.getDefaultProperties());
		}

		List<FolderResponse> folderResponses;

		try
		{			
			requestXml = "<GetFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			if (folderShape != null)
			{			
				// Strips paths the configured version lacks from the caller's shape, in place.
				removeUnsupportedFolderProperties(folderShape);
				requestXml += folderShape.toString();
			}

			requestXml += buildFolderIds(folders);

			requestXml += "</GetFolder>";

			response = sendSoapRequest(requestXml);

			folderResponses = parseFolderResponses(response, "GetFolderResponseMessage");
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (folderResponses.size() == 1 && folderResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(folderResponses.get(0).getResponseCode());
			String messageText = folderResponses.get(0).getMessageText();
			String detailText = folderResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = folderResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return folderResponses;
	}

	/**
	 * Resolves the well-known parent folder to a StandardFolderId and delegates.
	 */
	public FolderId createFolder(Folder2 folder, StandardFolder parentFolder)
	{
		StandardFolderId standardFolderId = new StandardFolderId(parentFolder);

		return createFolder(folder, standardFolderId);
	}

	public FolderId createFolder(Folder2 folder, FolderId parentFolderId)
	{		
		List<Folder2> folders = new ArrayList<Folder2>();
		folders.add(folder);

		List<FolderResponse> folderResponses = createFolders(folders, parentFolderId);

		// Returns the id of the first folder in the first response, which is the created folder.
		return folderResponses.get(0).getFolders().get(0).getFolderId();
	}

	public List<FolderResponse> createFolders(List<Folder2> folders, FolderId parentFolderId)
	{
		return createFolders2(folders, parentFolderId);
	}

	/**
	 * Sends the folders as one Folders element under the given parent and parses one
	 * FolderResponse per CreateFolderResponseMessage.
	 */
	@SneakyThrows
	private List<FolderResponse> createFolders2(List<Folder2> folders, FolderId parentFolderId)
	{	
		String requestXml = null;
		InputStream response = null;
		List<FolderResponse> folderResponses;

		try
		{					
			// An empty folders list still sends a CreateFolder with an empty Folders element.
			String foldersString = buildFolders(folders);

			requestXml = "<CreateFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			// A null parentFolderId throws NullPointerException here, which the catch below wraps
			// in a ServiceException.
			requestXml += "<ParentFolderId>" + parentFolderId.toXml() + "</ParentFolderId>";
			requestXml += foldersString;

			requestXml += "</CreateFolder>";

			response = sendSoapRequest(requestXml);

			folderResponses = parseFolderResponses(response, "CreateFolderResponseMessage");
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (folderResponses.size() == 1 && folderResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(folderResponses.get(0).getResponseCode());
			String messageText = folderResponses.get(0).getMessageText();
			String detailText = folderResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = folderResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return folderResponses;
	}

	public FolderId moveFolder(FolderId folderId, FolderId toFolderId)
	{		
		List<FolderId> folders = new ArrayList<FolderId>();
		folders.add(folderId);

		List<FolderResponse> folderResponses = moveFolders(folders, toFolderId);

		// Returns the id of the folder in its new location, read from the first response.
		return folderResponses.get(0).getFolders().get(0).getFolderId();
	}

	public List<FolderResponse> moveFolders(List<FolderId> folders, FolderId toFolderId)
	{
		return moveFolders2(folders, toFolderId);
	}

	/**
	 * Sends all folder ids in one MoveFolder request to the target folder and parses one
	 * FolderResponse per MoveFolderResponseMessage.
	 */
	@SneakyThrows
	private List<FolderResponse> moveFolders2(List<FolderId> folders, FolderId toFolderId)
	{	
		String requestXml = null;
		InputStream response = null;
		List<FolderResponse> folderResponses;

		try
		{					
			String foldersString = buildFolderIds(folders);

			requestXml = "<MoveFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			requestXml += "<ToFolderId>" + toFolderId.toXml() + "</ToFolderId>";
			requestXml += foldersString;

			requestXml += "</MoveFolder>";

			response = sendSoapRequest(requestXml);

			folderResponses = parseFolderResponses(response, "MoveFolderResponseMessage");
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (folderResponses.size() == 1 && folderResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(folderResponses.get(0).getResponseCode());
			String messageText = folderResponses.get(0).getMessageText();
			String detailText = folderResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = folderResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return folderResponses;
	}

	public DeleteResponse deleteFolder(FolderId folderId, DeleteType deleteType)
	{		
		List<FolderId> folders = new ArrayList<FolderId>();
		folders.add(folderId);

		List<DeleteResponse> deleteResponses = deleteFolders(folders, deleteType);

		// Returns the first response. With a single id, an ERROR reply has already thrown.
		return deleteResponses.get(0);
	}

	public List<DeleteResponse> deleteFolders(List<FolderId> folders, DeleteType deleteType)
	{
		return deleteFolders2(folders, deleteType);
	}

	/**
	 * Sends all folder ids in one DeleteFolder request with the serialized DeleteType attribute
	 * and parses one DeleteResponse per DeleteFolderResponseMessage.
	 */
	@SneakyThrows
	private List<DeleteResponse> deleteFolders2(List<FolderId> folders, DeleteType deleteType)
	{	
		String requestXml = null;
		InputStream response = null;
		List<DeleteResponse> deleteResponses;

		try
		{					
			String deleteTypeString = " DeleteType=\"" + EnumSerializer.serialize(deleteType) + "\"";
			String foldersString = buildFolderIds(folders);

			requestXml = "<DeleteFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"" + deleteTypeString + ">";

			requestXml += foldersString;

			requestXml += "</DeleteFolder>";

			response = sendSoapRequest(requestXml);

			deleteResponses = parseDeleteResponses(response, "DeleteFolderResponseMessage");
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (deleteResponses.size() == 1 && deleteResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(deleteResponses.get(0).getResponseCode());
			String messageText = deleteResponses.get(0).getMessageText();
			String detailText = deleteResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = deleteResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return deleteResponses;
	}

	public DeleteResponse deleteItem(ItemId itemId, DeleteType deleteType)
	{		
		// Defaults to SEND_TO_ALL_AND_SAVE_COPY for meeting notices and ALL_OCCURRENCES for tasks.
		return deleteItem(itemId, deleteType, SendMeetingInvitations.SEND_TO_ALL_AND_SAVE_COPY);
	}

	public DeleteResponse deleteItem(ItemId itemId, DeleteType deleteType, SendMeetingInvitations sendMeetingInvitations)
	{		
		return deleteItem(itemId, deleteType, sendMeetingInvitations, AffectedTaskOccurrences.ALL_OCCURRENCES);
	}

	public DeleteResponse deleteItem(ItemId itemId, DeleteType deleteType, SendMeetingInvitations sendMeetingInvitations, AffectedTaskOccurrences affectedTaskOccurrences)
	{		
		List<ItemId> items = new ArrayList<ItemId>();
		items.add(itemId);

		List<DeleteResponse> deleteResponses = deleteItems(items, deleteType, sendMeetingInvitations, affectedTaskOccurrences);

		return deleteResponses.get(0);
	}

	public List<DeleteResponse> deleteItems(List<ItemId> items, DeleteType deleteType, SendMeetingInvitations sendMeetingInvitations, AffectedTaskOccurrences affectedTaskOccurrences)
	{
		return deleteItems2(items, deleteType, sendMeetingInvitations, affectedTaskOccurrences);
	}

	/**
	 * Sends all item ids in one DeleteItem request whose three attributes carry the delete type,
	 * the meeting notice choice and the task occurrence choice.
	 */
	@SneakyThrows
	private List<DeleteResponse> deleteItems2(List<ItemId> items, DeleteType deleteType, SendMeetingInvitations sendMeetingInvitations, AffectedTaskOccurrences affectedTaskOccurrences)
	{	
		String requestXml = null;
		InputStream response = null;
		List<DeleteResponse> deleteResponses;

		try
		{					
			String deleteTypeString = " DeleteType=\"" + EnumSerializer.serialize(deleteType) + "\"";
			// The SendMeetingInvitations value fills the SendMeetingCancellations attribute.
			String sendMeetingInvitationsString = " SendMeetingCancellations=\"" + EnumSerializer.serialize(sendMeetingInvitations) + "\"";
			String affectedTaskOccurrencesString = " AffectedTaskOccurrences=\"" + EnumSerializer.serialize(affectedTaskOccurrences) + "\"";

			requestXml = "<DeleteItem xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"" + deleteTypeString + 
					sendMeetingInvitationsString + affectedTaskOccurrencesString + ">";

			requestXml += "<ItemIds>";

			for (int i = 0; i < items.size(); i++)
			{
				requestXml += items.get(i).toXml();
			}

			requestXml += "</ItemIds>";

			requestXml += "</DeleteItem>";

			response = sendSoapRequest(requestXml);

			deleteResponses = parseDeleteResponses(response, "DeleteItemResponseMessage");
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (deleteResponses.size() == 1 && deleteResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(deleteResponses.get(0).getResponseCode());
			String messageText = deleteResponses.get(0).getMessageText();
			String detailText = deleteResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = deleteResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return deleteResponses;
	}

	public ItemResponse moveItem(ItemId itemId, FolderId toFolderId)
	{
		List<ItemId> items = new ArrayList<ItemId>();
		items.add(itemId);

		List<ItemResponse> itemResponses = moveItems(items, toFolderId);

		return itemResponses.get(0);
	}	

	public List<ItemResponse> moveItems(List<ItemId> items, FolderId toFolderId)
	{
		return moveItems2(items, toFolderId);
	}

	/**
	 * Sends all item ids in one MoveItem request to the target folder and parses one ItemResponse
	 * per MoveItemResponseMessage.
	 */
	@SneakyThrows
	private List<ItemResponse> moveItems2(List<ItemId> items, FolderId toFolderId)
	{	
		String requestXml = null;
		InputStream response = null;
		List<ItemResponse> itemResponses;

		try
		{
			requestXml = "<MoveItem xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			// A null toFolderId throws NullPointerException here, which is wrapped in
			// ServiceException below.
			requestXml += "<ToFolderId>" + toFolderId.toXml() + "</ToFolderId>";

			requestXml += "<ItemIds>";

			for (int i = 0; i < items.size(); i++)
			{
				requestXml += items.get(i).toXml();
			}

			requestXml += "</ItemIds>";

			requestXml += "</MoveItem>";

			response = sendSoapRequest(requestXml);

			itemResponses = parseItemResponses(response, "MoveItemResponseMessage");
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (itemResponses.size() == 1 && itemResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(itemResponses.get(0).getResponseCode());
			String messageText = itemResponses.get(0).getMessageText();
			String detailText = itemResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = itemResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return itemResponses;
	}

	public FindFolderResponse findFolders(FolderId parentFolder, FolderShape folderShape, Restriction restriction)
	{
		// Defaults to shallow traversal with no paging.
		return findFolders(parentFolder, folderShape, restriction, null, FolderQueryTraversal.SHALLOW);
	}

	public FindFolderResponse findFolders(FolderId parentFolder, FolderShape folderShape, FolderPaging folderPaging)
	{
		return findFolders(parentFolder, folderShape, null, folderPaging, FolderQueryTraversal.SHALLOW);
	}

	public FindFolderResponse findFolders(FolderId parentFolder, FolderShape folderShape, Restriction restriction, FolderPaging folderPaging, FolderQueryTraversal folderQueryTraversal)
	{
		List<FolderId> parentFolders = new ArrayList<FolderId>();
		parentFolders.add(parentFolder);

		List<FindFolderResponse> folderResponses = findFolders(parentFolders, folderShape, restriction, folderPaging, folderQueryTraversal);

		// Returns the response for the single parent folder.
		return folderResponses.get(0);
	}

	public List<FindFolderResponse> findFolders(List<FolderId> parentFolders, FolderShape folderShape, Restriction restriction, FolderPaging folderPaging, FolderQueryTraversal folderQueryTraversal)
	{		
		return findFolders2(parentFolders, folderShape, restriction, folderPaging, folderQueryTraversal);
	}

	/**
	 * Builds a FindFolder request with the traversal attribute, then appends shape, paging view,
	 * restriction and parent ids in that order. One FindFolderResponse is parsed per
	 * FindFolderResponseMessage.
	 */
	@SneakyThrows
	private List<FindFolderResponse> findFolders2(List<FolderId> parentFolders, FolderShape folderShape, Restriction restriction, FolderPaging folderPaging, FolderQueryTraversal folderQueryTraversal)
	{	
		String requestXml = null;
		InputStream response = null;

		if (parentFolders == null)
		{
			throw new IllegalArgumentException("parentFolders is null");
		}

		if (parentFolders.size() == 0)
		{
			throw new IllegalArgumentException("ParentFolders is not specified.");
		}

		if (folderShape == null)
		{
			folderShape = new FolderShape(ShapeType.ALL_PROPERTIES);
		}

		List<FindFolderResponse> folderResponses;

		try
		{
			String parentFolderIds = buildParentFolderIds(parentFolders);

			String folderQueryTraversalString = EnumSerializer.serialize(folderQueryTraversal);

			requestXml = "<FindFolder Traversal=\"" + folderQueryTraversalString + "\" xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			if (folderShape != null)
			{
				removeUnsupportedFolderProperties(folderShape);
				// Also removes the permission set and managed folder information paths, which
				// getFolders2 keeps.
				removeInaccessibleFolderProperties(folderShape);
				requestXml += folderShape.toString();
			}

			// Only IndexedPaging and FractionalPaging produce a view element. Any other
			// FolderPaging subtype adds nothing.
			if (folderPaging != null)
			{
				if (folderPaging instanceof IndexedPaging)
				{
					requestXml += folderPaging.toXml("IndexedPageFolderView");	
				}
				else if (folderPaging instanceof FractionalPaging)
				{
					requestXml += folderPaging.toXml("FractionalPageFolderView");	
				}
			}

			if (restriction != null)
			{
				requestXml += "<Restriction>";
				requestXml += restriction.toString();		
				requestXml += "</Restriction>";
			}

			requestXml += parentFolderIds;

			requestXml += "</FindFolder>";

			response = sendSoapRequest(requestXml);

			folderResponses = parseFindFolderResponses(response);
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (folderResponses.size() == 1 && folderResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(folderResponses.get(0).getResponseCode());
			String messageText = folderResponses.get(0).getMessageText();
			String detailText = folderResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = folderResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return folderResponses;
	}

	public FindItemResponse findItems(FolderId parentFolder, ItemPaging itemPaging)
	{
		// Uses all properties, no restriction, grouping or sort order, and shallow traversal.
		ItemShape itemShape = new ItemShape(ShapeType.ALL_PROPERTIES);

		return findItems(parentFolder, itemShape, null, null, null, itemPaging, ItemQueryTraversal.SHALLOW);
	}

	public FindItemResponse findItems(FolderId parentFolder, ItemShape itemShape, Restriction restriction, Grouping grouping, List<SortOrder> sortOrder, ItemPaging itemPaging, ItemQueryTraversal itemQueryTraversal)
	{		
		List<FolderId> parentFolders = new ArrayList<FolderId>();
		parentFolders.add(parentFolder);

		List<FindItemResponse> itemResponses = findItems(parentFolders, itemShape, restriction, grouping, sortOrder, itemPaging, itemQueryTraversal);

		// Returns the response for the single parent folder.
		return itemResponses.get(0);
	}

	public List<FindItemResponse> findItems(List<FolderId> parentFolders, ItemShape itemShape, Restriction restriction, Grouping grouping, List<SortOrder> sortOrder, ItemPaging itemPaging, ItemQueryTraversal itemQueryTraversal)
	{
		return findItems(parentFolders, itemShape, restriction, grouping, sortOrder, itemPaging, itemQueryTraversal, null);
	}

	public List<FindItemResponse> findItems(List<FolderId> parentFolders, ItemShape itemShape, Restriction restriction, Grouping grouping, List<SortOrder> sortOrder, ItemPaging itemPaging, ItemQueryTraversal itemQueryTraversal, FindItemExtension findItemExtension)
	{
		return findItems2(parentFolders, itemShape, restriction, grouping, sortOrder, itemPaging, itemQueryTraversal, findItemExtension);
	}

	/**
	 * Builds a FindItem request and appends shape, paging view, grouping, restriction, sort order,
	 * parent ids and extension in that order. EWS defines these children as a sequence, so moving
	 * a block changes the request's validity. One FindItemResponse is parsed per
	 * FindItemResponseMessage.
	 */
	@SneakyThrows
	private List<FindItemResponse> findItems2(List<FolderId> parentFolders, ItemShape itemShape, Restriction restriction, Grouping grouping, List<SortOrder> sortOrder, ItemPaging itemPaging, ItemQueryTraversal itemQueryTraversal, FindItemExtension findItemExtension)
	{		
		String requestXml = null;
		InputStream response = null;

		if (parentFolders == null)
		{
			throw new IllegalArgumentException("parentFolders is null.");
		}

		if (parentFolders.size() == 0)
		{
			throw new IllegalArgumentException("ParentFolders is not specified.");
		}

		if (itemShape == null)
		{
			itemShape = new ItemShape(ShapeType.ALL_PROPERTIES);
		}

		List<FindItemResponse> itemResponses;

		try
		{
			String parentFolderIds = buildParentFolderIds(parentFolders);

			String itemQueryTraversalString = EnumSerializer.serialize(itemQueryTraversal);

			requestXml = "<FindItem Traversal=\"" + itemQueryTraversalString + "\" xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			if (itemShape != null)
			{
				// Beyond version pruning, this strips a fixed set of body, attachment, recipient,
				// attendee and recurrence paths from the caller's list, in place.
				removeUnsupportedItemProperties(itemShape.getAdditionalProperties());
				requestXml += itemShape.toString();
			}

			// Each paging subtype maps to its view element. An unlisted subtype adds no view.
			if (itemPaging != null)
			{
				if (itemPaging instanceof IndexedPaging)
				{
					requestXml += itemPaging.toXml("IndexedPageItemView");	
				}
				else if (itemPaging instanceof FractionalPaging)
				{
					requestXml += itemPaging.toXml("FractionalPageItemView");	
				}
				else if (itemPaging instanceof CalendarPaging)
				{
					requestXml += itemPaging.toXml("CalendarView");	
				}
				else if (itemPaging instanceof ContactsPaging)
				{
					requestXml += itemPaging.toXml("ContactsView");	
				}
				else if (itemPaging instanceof SeekToConditionPaging)
				{
					requestXml += itemPaging.toXml("SeekToConditionPageItemView");	
				}
			}

			if (grouping != null)
			{
				requestXml += grouping.toString();
			}

			if (restriction != null)
			{
				requestXml += "<Restriction>";
				requestXml += restriction.toString();		
				requestXml += "</Restriction>";
			}

			// A null or empty sort list writes no SortOrder element.
			if (sortOrder != null && sortOrder.size() > 0)
			{
				requestXml += "<SortOrder>";

				for (int i = 0; i < sortOrder.size(); i++)
				{
					requestXml += sortOrder.get(i).toString();		
				}

				requestXml += "</SortOrder>";
			}

			requestXml += parentFolderIds;

			if (findItemExtension != null)
			{
				requestXml += findItemExtension.toXml();
			}

			requestXml += "</FindItem>";

			response = sendSoapRequest(requestXml);

			itemResponses = parseFindItemResponses(response);
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (itemResponses.size() == 1 && itemResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(itemResponses.get(0).getResponseCode());
			String messageText = itemResponses.get(0).getMessageText();
			String detailText = itemResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = itemResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return itemResponses;
	}

	public SearchableMailboxesResponse getSearchableMailboxes(String searchFilter)
	{
		return getSearchableMailboxes(searchFilter, false);
	}

	public SearchableMailboxesResponse getSearchableMailboxes(String searchFilter, boolean expandGroupMembership)
	{
		return getSearchableMailboxes2(searchFilter, expandGroupMembership);	
	}

	/**
	 * Sends an optional escaped search filter and, only when requested, ExpandGroupMembership. It
	 * parses one SearchableMailboxesResponse and throws when its class is ERROR.
	 */
	@SneakyThrows
	private SearchableMailboxesResponse getSearchableMailboxes2(String searchFilter, boolean expandGroupMembership)
	{	
		String requestXml = null;
		InputStream response = null;
		SearchableMailboxesResponse searchableMailboxesResponse;

		try
		{					
			requestXml = "<GetSearchableMailboxes xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			if (searchFilter != null)
			{
				requestXml += "<SearchFilter>" + XmlUtil.escape(searchFilter) + "</SearchFilter>";
			}

			// false sends nothing rather than an explicit false element.
			if (expandGroupMembership)
			{
				requestXml += "<ExpandGroupMembership>true</ExpandGroupMembership>";
			}

			requestXml += "</GetSearchableMailboxes>";

			response = sendSoapRequest(requestXml);

			searchableMailboxesResponse = new SearchableMailboxesResponse(response);
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}	
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (searchableMailboxesResponse.getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(searchableMailboxesResponse.getResponseCode());
			String messageText = searchableMailboxesResponse.getMessageText();
			String detailText = searchableMailboxesResponse.getDetailText(); 
			ServerVersionInfo serverVersionInfo = searchableMailboxesResponse.getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return searchableMailboxesResponse;
	}

	public ExportItemsResponse exportItem(ItemId itemId)
	{
		List<ItemId> itemIds = new ArrayList<ItemId>();
		itemIds.add(itemId);

		List<ExportItemsResponse> exportItemsResponses = exportItems(itemIds);

		// Returns the first response, which belongs to the single id.
		return exportItemsResponses.get(0);
	}

	public List<ExportItemsResponse> exportItems(List<ItemId> itemIds) 
	{
		return exportItems2(itemIds);		
	}

	/**
	 * Sends all ids in one ExportItems request and hands fTmpDir to each parsed
	 * ExportItemsResponse.
	 */
	@SneakyThrows
	private List<ExportItemsResponse> exportItems2(List<ItemId> itemIds)
	{		
		String requestXml = null;
		InputStream response = null;
		List<ExportItemsResponse> exportItemsResponses;

		try
		{					
			requestXml = "<ExportItems xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" " +  
					"xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">";

			// A null or empty list sends ExportItems without an ItemIds element.
			if (itemIds != null && itemIds.size() > 0)
			{
				requestXml += "<ItemIds>";

				for (int i = 0; i < itemIds.size(); i++)
				{
					requestXml += itemIds.get(i).toXml();
				}

				requestXml += "</ItemIds>";
			}

			requestXml += "</ExportItems>";

			response = sendSoapRequest(requestXml);

			exportItemsResponses = parseExportItemsResponses(response, fTmpDir);
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
		}

		if (exportItemsResponses.size() == 1 && exportItemsResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(exportItemsResponses.get(0).getResponseCode());

			// When the code serializes as ErrorOthers, the raw code text kept in
			// responseCodeInString is appended after a colon, so the message keeps the server's
			// own code.
			if (responseCode.equals("ErrorOthers"))
			{
				responseCode += ": " + exportItemsResponses.get(0).responseCodeInString;
			}

			String messageText = exportItemsResponses.get(0).getMessageText();
			String detailText = exportItemsResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = exportItemsResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		return exportItemsResponses;
	}

	/**
	 * Reads the request stream built by UploadItemStreamFactory into memory until it ends or
	 * reaches the size limit. A request reaching the limit is completed in a temp file and sent
	 * with sendFileRequest, and a shorter one is sent from memory. The first parsed response is
	 * returned, and the temp file and request stream are cleaned up in the finally.
	 */
	@SneakyThrows
	public UploadItemsResponse uploadItems(UploadItem uploadItem)
	{		
		InputStream response = null;

		// The upload item's own stream is checked first, before the request stream is built from
		// it.
		if (uploadItem.getInputStream() == null)
		{
			throw new ServiceException("Expect to upload items with InputStream");
		}

		// Created before the try, so a failure here escapes without the cleanup below.
		InputStream ifrIsToCompress = UploadItemStreamFactory.createRequestStream(this, uploadItem);

		String requestXml = "";
		File fUploadRequestFile = null;
		List<UploadItemsResponse> uploadItemsResponses;

		try
		{
			ByteWriter soapRequestByteWriter = new ByteWriter();
			
			// Example: with iSwitchToFileBitSize 20 the limit is 1 << 20 = 1,048,576 bytes, and
			// with -1 it is 1 << 25 = 33,554,432 bytes.
			int iSizeLmtToSwitchToFile = iSwitchToFileBitSize > 0 ?  1 << iSwitchToFileBitSize : 1 << DEFAULT_OUTPUT_STREAM_SWITCH_TO_FILE_BIT_UBOUND;
			
			byte buffer[] = new byte[8 * 1024];
			int n;
			
			// Reads 8,192-byte chunks and stops at end of stream or once the buffer reaches the
			// limit. With a 1,048,576-byte limit, 128 full chunks fill it exactly, the loop stops,
			// and everything after goes to the file.
			do 
			{
				n = ifrIsToCompress.read(buffer);
				if (n > 0) 
				{
					soapRequestByteWriter.write(buffer, 0, n);
				}
			} while (n > 0 && soapRequestByteWriter.size() < iSizeLmtToSwitchToFile);
			
			// Reaching the limit exactly also switches to a file, even if no bytes remain in the
			// stream.
			if (soapRequestByteWriter.size() >= iSizeLmtToSwitchToFile)
			{
				// switch to file
				CRC32 crc = new CRC32();
				
				// An item without an id contributes an empty string to the name seed.
				String uploadItemId = uploadItem.getItemId() == null ? "" : uploadItem.getItemId().getId();
				// The seed combines the item id and the upload item's hashCode, then CRC32 reduces
				// it to a number. This service's hashCode is appended so files from different
				// instances differ.
				crc.update(("UploadItem-" + uploadItemId + "-" + uploadItem.hashCode()).getBytes());
				
				String requestFileName = "UploadItem-" + crc.getValue() + hashCode();
				fUploadRequestFile = new File(fTmpDir, requestFileName);
				
				// Opened before the try so the finally can close it once it exists.
				OutputStream soapRequestFileWriter = new FileOutputStream(fUploadRequestFile);
				
				try
				{
					DataOutputStream wr = new DataOutputStream(soapRequestFileWriter);
					// The buffered bytes are written first and the rest of the stream after them,
					// so the file holds the whole request in order.
					soapRequestByteWriter.writeTo(wr);
					wr.flush();
					
					do 
					{
						n = ifrIsToCompress.read(buffer);
						if (n > 0) 
						{
							soapRequestFileWriter.write(buffer, 0, n);
						}
					} while (n > 0);
				}
				finally
				{
					soapRequestFileWriter.close();
				}
			}
			
			// A file exists only when the limit was reached. Otherwise the whole request is still
			// in the ByteWriter.
			if (fUploadRequestFile != null)
			{
				response = sendFileRequest(fUploadRequestFile);
			}
			else
			{
				response = sendSoapRequest(soapRequestByteWriter);
			}
			
			uploadItemsResponses = parseUploadItemsResponses(response);
		} 
		catch (ServiceException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServiceException(e.getMessage(), e, requestXml);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					response.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			if (httpClient != null)
			{
				if (connectionManager == null)
				{
					try
					{
						httpClient.close();
					}
					catch (IOException e)
					{
						throw new ServiceException(e.getMessage(), e, requestXml);
					}
				}
			}
			
			// The request stream is closed after the reply has been handled, since it may have
			// been read up to the end while writing the file.
			if (ifrIsToCompress != null)
			{
				try
				{
					ifrIsToCompress.close();
				}
				catch (IOException e)
				{
					throw new ServiceException(e.getMessage(), e, requestXml);
				}
			}

			// The spill file is deleted after the reply is read and closed. The result of delete
			// is not checked.
			if (fUploadRequestFile != null)
			{
				fUploadRequestFile.delete();
			}
		}

		if (uploadItemsResponses.size() == 1 && uploadItemsResponses.get(0).getResponseClass() == ResponseClass.ERROR)
		{				
			String responseCode = EnumSerializer.serialize(uploadItemsResponses.get(0).getResponseCode());
			String messageText = uploadItemsResponses.get(0).getMessageText();
			String detailText = uploadItemsResponses.get(0).getDetailText(); 
			ServerVersionInfo serverVersionInfo = uploadItemsResponses.get(0).getServerVersionInfo();


			throw new ServiceException(responseCode, messageText, detailText, requestXml, serverVersionInfo);
		}

		// Returns only the first response. An empty list throws IndexOutOfBoundsException here.
		return uploadItemsResponses.get(0);
	}

	/**
	 * Fetches a new token using the password grant from a fixed login endpoint and copies the
	 * parsed reply into token. It builds its own client over the shared connectionManager and
	 * requestConfig, without proxy or credentials. It runs before the SOAP post, so the Bearer
	 * header below sees the new value.
	 */
	@SneakyThrows
	private void requestOAuthToken(OAuthToken token)
	{
		// Each value is form-encoded, so characters such as & or = in a password cannot split
		// fields.
		String body = "grant_type=password&resource=https://outlook.office365.com/&client_id=" + urlEncode(token.getClientId()) + "&username=" + urlEncode(token.getUsername()) + "&password=" + urlEncode(token.getPassword());

		StringEntity input = new StringEntity(body, "UTF-8");
		input.setContentType("application/x-www-form-urlencoded");

		URI uri = null;

		try
		{
			uri = new URI("https://login.windows.net/common/oauth2/token");
		}
		catch (URISyntaxException e)
		{
			e.printStackTrace();
		}

		HttpPost httpPost = new HttpPost(uri);
		httpPost.setHeader("Accept", "application/json");
		httpPost.setHeader("User-Agent", "JWebServices for Exchange 2.0, www.ews-library.example");
		httpPost.setEntity(input);

		try
		{
			HttpClientBuilder builder = HttpClients.custom();
			if (requestConfig != null)
			{
				builder.setDefaultRequestConfig(requestConfig);
			}

			if (connectionManager != null)
			{
				builder.setConnectionManager(connectionManager);
			}

			CloseableHttpClient httpClient2 = builder.build();

			// The status is not checked. The body is parsed whatever code the server returns.
			HttpResponse response = httpClient2.execute(httpPost);

			InputStream responseStream = response.getEntity().getContent();

			InputStreamReader reader = new InputStreamReader(responseStream);
			JsonParser jsonParser = new JsonParser(reader);
			TokenResponse tokenResponse;
			try
			{
				// The parsed value is cast to TokenResponse. A null result leaves the token
				// unchanged.
				tokenResponse = (TokenResponse)jsonParser.parse();
			}
			finally
			{
				// Closing the reader also closes the entity stream, which returns the connection
				// to the pool.
				reader.close();
			}

			if (tokenResponse != null)
			{
				token.update(tokenResponse);
			}
		}
		catch (IOException e)
		{
			throw e;
		}
	}

	// encodes a form value; null is kept as is
	private static String urlEncode(String value) throws UnsupportedEncodingException
	{
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}

	private static List<UploadItemsResponse> parseUploadItemsResponses(InputStream inputStream) throws XMLStreamException 
	{
		List<UploadItemsResponse> responses = new ArrayList<UploadItemsResponse>();
		ServerVersionInfo serverVersionInfo = null;

		// DTD support and external entities are turned off, so a reply cannot pull in content from
		// outside the stream.
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader reader = inputFactory.createXMLStreamReader(inputStream);

		// A single pass over the whole reply. A ServerVersionInfo in the types namespace is
		// remembered and attached to every response message that follows it, so messages before it
		// keep null.
		while (reader.hasNext())
		{
			int eventType = reader.next();

			if (eventType > 0)
			{
				if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
				{
					serverVersionInfo = new ServerVersionInfo(reader);
				}
				else if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("UploadItemsResponseMessage") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
				{
					// The response constructor reads its element from the reader's current
					// position.
					UploadItemsResponse uploadResponse = new UploadItemsResponse(reader);
					uploadResponse.setServerVersionInfo(serverVersionInfo);

					responses.add(uploadResponse);
				}
			}
		}

		return responses;
	}

	private static List<ExportItemsResponse> parseExportItemsResponses(InputStream inputStream, File fTmpDir) throws XMLStreamException 
	{
		List<ExportItemsResponse> responses = new ArrayList<ExportItemsResponse>();
		ServerVersionInfo serverVersionInfo = null;

		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader reader = inputFactory.createXMLStreamReader(inputStream);

		while (reader.hasNext())
		{
			int eventType = reader.next();

			if (eventType > 0)
			{
				if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
				{
					serverVersionInfo = new ServerVersionInfo(reader);
				}
				else if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ExportItemsResponseMessage") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
				{
					// fTmpDir is passed to each export response together with the reader.
					ExportItemsResponse exportResponse = new ExportItemsResponse(reader, fTmpDir);
					exportResponse.setServerVersionInfo(serverVersionInfo);

					responses.add(exportResponse);
				}
			}
		}

		return responses;
	}

	private static List<FolderResponse> parseFolderResponses(InputStream inputStream, String elementName) throws ParseException, XMLStreamException 
	{
		List<FolderResponse> responses = new ArrayList<FolderResponse>();
		ServerVersionInfo serverVersionInfo = null;

		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader reader = inputFactory.createXMLStreamReader(inputStream);

		while (reader.hasNext())
		{
			int eventType = reader.next();

			if (eventType > 0)
			{
				if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
				{
					serverVersionInfo = new ServerVersionInfo(reader);
				}
				else if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(elementName) && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
				{
					FolderResponse folderResponse = new FolderResponse(reader, elementName);
					folderResponse.setServerVersionInfo(serverVersionInfo);

					responses.add(folderResponse);
				}
			}
		}

		return responses;		
	}


	private static List<ItemResponse> parseItemResponses(InputStream inputStream, String elementName) throws ParseException, XMLStreamException 
	{
		List<ItemResponse> responses = new ArrayList<ItemResponse>();
		ServerVersionInfo serverVersionInfo = null;

		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader reader = inputFactory.createXMLStreamReader(inputStream);

		while (reader.hasNext())
		{
			int eventType = reader.next();

			if (eventType > 0)
			{
				if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
				{
					serverVersionInfo = new ServerVersionInfo(reader);
				}
				else if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(elementName) && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
				{
					// Each matching message becomes one entry, so the list order follows the reply
					// order, which follows the ids sent.
					ItemResponse getItemResponse = new ItemResponse(reader, elementName);
					getItemResponse.setServerVersionInfo(serverVersionInfo);

					responses.add(getItemResponse);
				}
			}
		}

		return responses;		
	}

	private static List<FindFolderResponse> parseFindFolderResponses(InputStream inputStream) throws ParseException, XMLStreamException 
	{
		List<FindFolderResponse> responses = new ArrayList<FindFolderResponse>();
		ServerVersionInfo serverVersionInfo = null;

		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader reader = inputFactory.createXMLStreamReader(inputStream);

		while (reader.hasNext())
		{
			int eventType = reader.next();

			if (eventType > 0)
			{
				if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
				{
					serverVersionInfo = new ServerVersionInfo(reader);
				}
				else if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("FindFolderResponseMessage") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
				{
					// The version info is set through the field directly rather than a setter.
					FindFolderResponse findFolderResponse = new FindFolderResponse(reader);
					findFolderResponse.serverVersionInfo = serverVersionInfo;

					responses.add(findFolderResponse);
				}
			}
		}

		return responses;		
	}

	private static List<FindItemResponse> parseFindItemResponses(InputStream inputStream) throws ParseException, XMLStreamException 
	{
		List<FindItemResponse> responses = new ArrayList<FindItemResponse>();
		ServerVersionInfo serverVersionInfo = null;

		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader reader = inputFactory.createXMLStreamReader(inputStream);

		while (reader.hasNext())
		{
			int eventType = reader.next();

			if (eventType > 0)
			{
				if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
				{
					serverVersionInfo = new ServerVersionInfo(reader);
				}
				else if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("FindItemResponseMessage") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
				{
					// One entry per FindItemResponseMessage, typically one per parent folder sent.
					FindItemResponse findItemResponse = new FindItemResponse(reader);
					findItemResponse.serverVersionInfo = serverVersionInfo;

					responses.add(findItemResponse);
				}
			}
		}

		return responses;		
	}

	private static List<DeleteResponse> parseDeleteResponses(InputStream inputStream, String elementName) throws XMLStreamException 
	{
		List<DeleteResponse> responses = new ArrayList<DeleteResponse>();
		ServerVersionInfo serverVersionInfo = null;

		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		XMLStreamReader reader = inputFactory.createXMLStreamReader(inputStream);

		while (reader.hasNext())
		{
			int eventType = reader.next();

			if (eventType > 0)
			{
				if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
				{
					serverVersionInfo = new ServerVersionInfo(reader);
				}
				else if (reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(elementName) && reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
				{
					// elementName distinguishes folder deletes from item deletes, which share the
					// DeleteResponse type.
					DeleteResponse deleteItemResponse = new DeleteResponse(reader, elementName);
					deleteItemResponse.serverVersionInfo = serverVersionInfo;

					responses.add(deleteItemResponse);
				}
			}
		}

		return responses;		
	}

	/**
	 * Concatenates each FolderId's XML. An empty list gives an empty FolderIds element, and a null
	 * list throws NullPointerException.
	 */
	private static String buildFolderIds(List<FolderId> folders)
	{
		String folderIds = "<FolderIds>";

		for (int i = 0; i < folders.size(); i++)
		{
			folderIds += folders.get(i).toXml();
		}

		folderIds += "</FolderIds>";

		return folderIds;
	}	

	/**
	 * Same shape as buildFolderIds, but wrapped in ParentFolderIds for FindFolder and FindItem.
	 */
	private static String buildParentFolderIds(List<FolderId> parentFolders)
	{
		String parentFolderIds = "<ParentFolderIds>";

		for (int i = 0; i < parentFolders.size(); i++)
		{
			parentFolderIds += parentFolders.get(i).toXml();
		}

		parentFolderIds += "</ParentFolderIds>";

		return parentFolderIds;
	}	

	/**
	 * Concatenates each folder's XML into the Folders element that CreateFolder expects.
	 */
	private static String buildFolders(List<Folder2> folders)
	{
		String foldersString = "<Folders>";

		for (int i = 0; i < folders.size(); i++)
		{
			foldersString += folders.get(i).toXml();
		}

		foldersString += "</Folders>";

		return foldersString;
	}

	/**
	 * Changes the caller's list in place. It applies the same version ranges as getItems2 and
	 * then, for every version, strips a fixed list of body, attachment, recipient, attendee,
	 * occurrence and meeting paths.
	 */
	private void removeUnsupportedItemProperties(List<PropertyPath> properties)
	{	
		if (requestServerVersion != RequestServerVersion.EXCHANGE_2007 || requestServerVersion != RequestServerVersion.EXCHANGE_2007_SP1)
		{
			properties.remove(AppointmentProperty.MEETING_TIME_ZONE);
			properties.remove(CalendarProperty.MEETING_TIME_ZONE);
		}

		if (requestServerVersion == RequestServerVersion.EXCHANGE_2007)
		{
			properties.remove(MessageProperty.EFFECTIVE_RIGHTS);
			properties.remove(AppointmentProperty.UID);
			properties.remove(AppointmentProperty.UID);
			properties.remove(AppointmentProperty.UID);
		}

		if (requestServerVersion == RequestServerVersion.EXCHANGE_2007 || requestServerVersion == RequestServerVersion.EXCHANGE_2007_SP1)
		{
			properties.remove(MessageProperty.IS_ASSOCIATED);
			properties.remove(MessageProperty.WEB_CLIENT_EDIT_FORM_QUERY_STRING);
			properties.remove(MessageProperty.WEB_CLIENT_READ_FORM_QUERY_STRING);
			properties.remove(MessageProperty.CONVERSATION_ID);
			properties.remove(MessageProperty.UNIQUE_BODY);

			properties.remove(AppointmentProperty.START_TIME_ZONE);
			properties.remove(AppointmentProperty.END_TIME_ZONE);
			properties.remove(CalendarProperty.START_TIME_ZONE);
			properties.remove(CalendarProperty.END_TIME_ZONE);
		}

		if (requestServerVersion == RequestServerVersion.EXCHANGE_2007 || requestServerVersion == RequestServerVersion.EXCHANGE_2007_SP1
				|| requestServerVersion == RequestServerVersion.EXCHANGE_2010 || requestServerVersion == RequestServerVersion.EXCHANGE_2010_SP1 || requestServerVersion == RequestServerVersion.EXCHANGE_2010_SP2)
		{
			properties.remove(MessageProperty.STORE_ENTRY_ID);

			properties.remove(UsageRow.ALIAS);
			properties.remove(UsageRow.DIRECTORY_ID);
			properties.remove(UsageRow.DIRECT_REPORTS);
			properties.remove(UsageRow.MANAGER_MAILBOX);
			properties.remove(UsageRow.MS_EXCHANGE_CERTIFICATE);
			properties.remove(UsageRow.NOTES);
			properties.remove(UsageRow.PHONETIC_FULL_NAME);
			properties.remove(UsageRow.PHONETIC_FIRST_NAME);
			properties.remove(UsageRow.PHONETIC_LAST_NAME);
			properties.remove(UsageRow.PHOTO);
			properties.remove(UsageRow.USER_SMIME_CERTIFICATE);
		}

		if (requestServerVersion != RequestServerVersion.EXCHANGE_2013 && requestServerVersion != RequestServerVersion.EXCHANGE_2013_SP1 && requestServerVersion != RequestServerVersion.EXCHANGE_2016)
		{
			properties.remove(MessageProperty.FLAG);
			properties.remove(MessageProperty.INSTANCE_KEY);
			properties.remove(MessageProperty.RETENTION_TAG);
			properties.remove(MessageProperty.ARCHIVE_TAG);
			properties.remove(MessageProperty.RETENTION_DATE);
			properties.remove(MessageProperty.PREVIEW);
			properties.remove(MessageProperty.ICON_INDEX);

			properties.remove(AppointmentProperty.REMINDER_NEXT_TIME);
			properties.remove(AppointmentProperty.START_WALL_CLOCK);
			properties.remove(AppointmentProperty.END_WALL_CLOCK);
			properties.remove(AppointmentProperty.ENHANCED_LOCATION);
			properties.remove(AppointmentProperty.JOIN_ONLINE_MEETING_URL);
			properties.remove(AppointmentProperty.ONLINE_MEETING_SETTINGS);

			properties.remove(CalendarProperty.REMINDER_NEXT_TIME);
			properties.remove(CalendarProperty.START_WALL_CLOCK);
			properties.remove(CalendarProperty.END_WALL_CLOCK);
			properties.remove(CalendarProperty.ENHANCED_LOCATION);
			properties.remove(CalendarProperty.JOIN_ONLINE_MEETING_URL);
			properties.remove(CalendarProperty.ONLINE_MEETING_SETTINGS);
			properties.remove(CalendarProperty.CHANGE_HIGHLIGHTS);
		}

		// The removals from here to the end apply to every server version.
		properties.remove(MessageProperty.BODY);
		properties.remove(MessageProperty.ATTACHMENTS);	
		properties.remove(MessageProperty.MIME_CONTENT);
		properties.remove(MessageProperty.UNIQUE_BODY);
		properties.remove(MessageProperty.BLOCK_STATUS);
		properties.remove(MessageProperty.HAS_BLOCKED_IMAGES);
		properties.remove(MessageProperty.TEXT_BODY);

		properties.remove(MessageProperty.NEXT_PREDICTED_ACTION);
		properties.remove(MessageProperty.GROUPING_ACTION);

		properties.remove(AppointmentProperty.ORIGINAL_START_TIME);
		properties.remove(AppointmentProperty.IS_CANCELLED);
		properties.remove(AppointmentProperty.REQUIRED_ATTENDEES);
		properties.remove(AppointmentProperty.OPTIONAL_ATTENDEES);
		properties.remove(AppointmentProperty.RESOURCES);
		properties.remove(AppointmentProperty.CONFLICTING_MEETING_COUNT);
		properties.remove(AppointmentProperty.ADJACENT_MEETING_COUNT);
		properties.remove(AppointmentProperty.CONFLICTING_MEETINGS);
		properties.remove(AppointmentProperty.ADJACENT_MEETINGS);
		properties.remove(AppointmentProperty.RECURRENCE);	
		properties.remove(AppointmentProperty.FIRST_OCCURRENCE);
		properties.remove(AppointmentProperty.LAST_OCCURRENCE);
		properties.remove(AppointmentProperty.MODIFIED_OCCURRENCES);
		properties.remove(AppointmentProperty.DELETED_OCCURRENCES);
		properties.remove(AppointmentProperty.MEETING_TIME_ZONE);

		properties.remove(MessageItemProperty.INTERNET_MESSAGE_HEADERS);
		properties.remove(MessageItemProperty.RESPONSE_ITEMS);	
		properties.remove(MessageItemProperty.TO_RECIPIENTS	);	
		properties.remove(MessageItemProperty.CC_RECIPIENTS	);	
		properties.remove(MessageItemProperty.BCC_RECIPIENTS);	
		properties.remove(MessageItemProperty.REPLY_TO);

		properties.remove(TaskProperty.RECURRENCE);	

		properties.remove(MeetingProperty.APPOINTMENT_ID);
		properties.remove(MeetingProperty.IS_DELEGATED);
		properties.remove(MeetingProperty.IS_OUT_OF_DATE);

		properties.remove(CalendarProperty.ORIGINAL_START_TIME);
		properties.remove(CalendarProperty.IS_CANCELLED);
		properties.remove(CalendarProperty.REQUIRED_ATTENDEES);
		properties.remove(CalendarProperty.OPTIONAL_ATTENDEES);
		properties.remove(CalendarProperty.RESOURCES);
		properties.remove(CalendarProperty.CONFLICTING_MEETING_COUNT);
		properties.remove(CalendarProperty.ADJACENT_MEETING_COUNT);
		properties.remove(CalendarProperty.CONFLICTING_MEETINGS);
		properties.remove(CalendarProperty.ADJACENT_MEETINGS);
		properties.remove(CalendarProperty.RECURRENCE);	
		properties.remove(CalendarProperty.FIRST_OCCURRENCE);
		properties.remove(CalendarProperty.LAST_OCCURRENCE);
		properties.remove(CalendarProperty.MODIFIED_OCCURRENCES);
		properties.remove(CalendarProperty.DELETED_OCCURRENCES);
		properties.remove(CalendarProperty.MEETING_TIME_ZONE);
		properties.remove(CalendarProperty.MEETING_REQUEST_TYPE);

		properties.remove(MessageItemProperty.BODY_RTF);
	}

	/**
	 * Changes the caller's folder shape in place. EXCHANGE_2007 loses effective rights, and any
	 * version other than 2013, 2013 SP1 and 2016 loses the distinguished folder id and the
	 * retention and archive tags.
	 */
	private void removeUnsupportedFolderProperties(FolderShape folderShape)
	{	
		if (requestServerVersion == RequestServerVersion.EXCHANGE_2007)
		{
			folderShape.getAdditionalProperties().remove(AttribContext.EFFECTIVE_RIGHTS);
		}

		if (requestServerVersion != RequestServerVersion.EXCHANGE_2013 && requestServerVersion != RequestServerVersion.EXCHANGE_2013_SP1 && requestServerVersion != RequestServerVersion.EXCHANGE_2016)
		{
			folderShape.getAdditionalProperties().remove(AttribContext.DISTINGUISHED_FOLDER_ID);
			folderShape.getAdditionalProperties().remove(AttribContext.RETENTION_TAG);
			folderShape.getAdditionalProperties().remove(AttribContext.ARCHIVE_TAG);
		}
	}


	/**
	 * Called only from findFolders2, so GetFolder still requests these two paths.
	 */
	private void removeInaccessibleFolderProperties(FolderShape folderShape)
	{	
		folderShape.getAdditionalProperties().remove(AttribContext.PERMISSION_SET);
		folderShape.getAdditionalProperties().remove(AttribContext.MANAGED_FOLDER_INFORMATION);
	}


	/**
	 * Returns copy(), so it carries the same limited settings and never throws
	 * CloneNotSupportedException.
	 */
	@Override
	public Object clone()
	{
		return copy();
	}




	public String getUsername()
	{
		return username;
	}

	public String getMailboxCulture()
	{
		return mailboxCulture;
	}

	public ExchangeImpersonation getExchangeImpersonation()
	{
		return exchangeImpersonation;
	}

	public void setExchangeImpersonation(ExchangeImpersonation exchangeImpersonation)
	{
		this.exchangeImpersonation = exchangeImpersonation;
	}

	public RequestServerVersion getRequestServerVersion()
	{
		return requestServerVersion;
	}

	/**
	 * Changes the header version and the pruning ranges for all later requests from this instance.
	 */
	public void setRequestServerVersion(RequestServerVersion requestServerVersion)
	{
		this.requestServerVersion = requestServerVersion;
	}

	public TimeZoneContext getTimeZoneContext()
	{
		return timeZoneContext;
	}

	public DateTimePrecision getDateTimePrecision()
	{
		return dateTimePrecision;
	}

	/**
	 * Used only by the HttpClient branches. The HttpURLConnection branches use
	 * httpURLConnectionProxy.
	 */
	public void setProxy(HttpHost proxy) {
		this.proxy = proxy;
	}

	/**
	 * Registered for the proxy's host and port, and only when a proxy is also set.
	 */
	public void setProxyCredentials(Credentials credentials) {
		this.proxyCredentials = credentials;
	}

	/**
	 * Null if initHttpClients failed. In that case the callers close each client after use.
	 */
	public HttpClientConnectionManager getConnectionManager() {
		return connectionManager;
	}
	
	/**
	 * Takes effect for uploads and exports started after the call.
	 */
	public void setTmpDir(File _fTmpDir)
	{
		fTmpDir = _fTmpDir;
	}
}
