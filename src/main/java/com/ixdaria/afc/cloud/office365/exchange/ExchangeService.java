/*
 * Acts as a SOAP client for an Exchange mail server. Each public operation builds an XML request
 * body as a string and hands it to sendSoapRequest, or passes an input stream to
 * sendStreamRequest, then parses the reply with a StAX reader into response objects. Sending wraps
 * the body in an envelope whose header carries the configured server version, culture, anchor
 * mailbox, time zone and precision. It posts through a shared Apache HttpClient, or through
 * HttpURLConnection when useUrlConnection is set, and follows same-origin redirects by rewriting
 * serviceUrl. The execute methods share one pattern: validate, build, send and parse inside try,
 * close the reply stream in finally, then turn a lone error response into ServiceException2.
 * Settings such as exchangeVersion and anchor are read on every request, so set them before
 * issuing calls; after shutdown the HttpClient path fails.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.sharepoint.FindFolderResponse;
import com.ixdaria.sharepoint.FindItemResponse;
import com.ixdaria.sharepoint.SyncFolderItemsResponse;
import com.ixdaria.sharepoint.SearchableMailboxesResponse;
import com.ixdaria.sharepoint.FolderNode;
import com.ixdaria.sharepoint.StreamResult2;
import com.ixdaria.sharepoint.BaseShape;
import com.ixdaria.sharepoint.ResolveNamesResponse;
import com.ixdaria.sharepoint.DeleteResponse;
import com.ixdaria.sharepoint.ItemPropertyNames;
import com.ixdaria.sharepoint.ResultStatus;

import com.ixdaria.sharepoint.AbstractValueConverter;
import com.ixdaria.sharepoint.CachedInputStreamEntity;
import com.ixdaria.sharepoint.CachedStreamEntity;
import com.ixdaria.sharepoint.CancelSendPolicy;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.sharepoint.DeleteType;
import com.ixdaria.sharepoint.ExchangeFolder;
import com.ixdaria.sharepoint.ExchangeItem;
import com.ixdaria.sharepoint.ExchangeVersion;
import com.ixdaria.sharepoint.ExportItemsResponse;
import com.ixdaria.sharepoint.FieldOrdering;
import com.ixdaria.sharepoint.FileEntry3;
import com.ixdaria.sharepoint.FolderIdWrapper;
import com.ixdaria.sharepoint.EnumFormatter;
import com.ixdaria.sharepoint.ConflictResolution;
import com.ixdaria.sharepoint.ContactDataShape;
import com.ixdaria.sharepoint.TimeZoneContext;
import com.ixdaria.sharepoint.XmlEscaper2;
import com.ixdaria.sharepoint.CalendarItemPropertyNames;
import com.ixdaria.sharepoint.ContactPropertyNames;
import com.ixdaria.sharepoint.FolderPropertyNames;
import com.ixdaria.sharepoint.MeetingRequestPropertyNames;
import com.ixdaria.sharepoint.MessagePropertyNames;
import com.ixdaria.sharepoint.TaskPropertyNames;
import com.ixdaria.sharepoint.DistributionListPropertyNames;
import com.ixdaria.sharepoint.FolderResponse;
import com.ixdaria.sharepoint.AnchorMailbox;
import com.ixdaria.sharepoint.FindRequest;
import com.ixdaria.sharepoint.Flagged;
import com.ixdaria.sharepoint.FolderId;
import com.ixdaria.sharepoint.FolderShape;
import com.ixdaria.sharepoint.FolderTraversal;
import com.ixdaria.backup.cmd.HttpClientConfig;
import com.ixdaria.sharepoint.ItemUpdateRequest;
import com.ixdaria.sharepoint.ItemUpdate;
import com.ixdaria.sharepoint.IndexedPageView;
import com.ixdaria.sharepoint.IndexedPageView2;
import com.ixdaria.sharepoint.CalendarView;
import com.ixdaria.sharepoint.ContactsView;
import com.ixdaria.sharepoint.InvalidXmlCharacterRemoverInputStream;
import com.ixdaria.sharepoint.ItemResponse;
import com.ixdaria.sharepoint.ItemShape;
import com.ixdaria.sharepoint.ItemTraversal;
import com.ixdaria.sharepoint.ItemTraversal2;
import com.ixdaria.sharepoint.MessageDisposition;
import com.ixdaria.sharepoint.OccurrenceMode;
import com.ixdaria.sharepoint.PagedRequest;
import com.ixdaria.sharepoint.QueryString;
import com.ixdaria.sharepoint.RedirectException2;
import com.ixdaria.sharepoint.ResolutionSource;
import com.ixdaria.sharepoint.Restriction;
import com.ixdaria.sharepoint.ServiceException2;
import com.renronor.exchange.StandardFolder;
import com.ixdaria.sharepoint.TimeUnitType;
import com.ixdaria.sharepoint.UpdateSendPolicy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.auth.Credentials;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.protocol.HttpContext;

import com.ixdaria.afc.MessageUtil;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.CachedInputStream2;
import com.ixdaria.afc.io.GzipDecodingInputStream;
import com.ixdaria.afc.io.UploadBufferInputStream;
import com.ixdaria.afc.io.UploadInputStream;

public class ExchangeService
{
    /**
     * Guards the two client references against shutdown. Each send holds the read lock only while
     * execute runs, so many threads can send at once. shutdown takes the write lock, so it waits
     * until no execute is in progress before closing and clearing the clients. Reading the
     * returned response stream happens after the read lock is released.
     */
    private final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
    private final Lock r = rwl.readLock();
    private final Lock w = rwl.writeLock();

    /**
     * Used by the constructor to build both client and fallbackClient.
     */
    private HttpClientConfig clientFactory = new HttpClientConfig();

    /**
     * Holds the constructor argument, is exposed by getPriority and is handed on by copy; the
     * constructor replaces the -1 initializer.
     */
    private int priority = -1;
    /**
     * Destination passed to ExportItemsResponse for each ExportItemsResponseMessage that
     * executeExportItems parses. setExportFile changes it for later exports, and copy carries the
     * current value.
     */
    private File exportFile;

    /**
     * Endpoint for every POST. checkResponse overwrites it with the resolved target of a
     * same-origin redirect, so later requests on this instance, and any copy made afterwards, go
     * straight to the new address.
     */
    private String serviceUrl;

    /**
     * Package-visible credentials. The constructor passes userName and password to the primary
     * client. On the HttpURLConnection path, having both non-null installs a default Authenticator
     * before connecting.
     */
    String userName;
    String password;
    String domain;

    /**
     * When non-null, it is written into the SOAP header as a MailboxCulture element on both send
     * paths.
     */
    private String mailboxCulture;

    /**
     * When set, it is used twice per request: its toXml output goes into the SOAP header, and its
     * address, when non-null, is also sent as the X-AnchorMailbox HTTP header.
     */
    private AnchorMailbox anchor;
    /**
     * Written into RequestServerVersion on every request. executeGetItem, applyShapeFilters and
     * withFolderShapeFilters also read it to decide which properties to drop, so change it before
     * issuing requests that depend on it.
     */
    private ExchangeVersion exchangeVersion = ExchangeVersion.EXCHANGE_2007_SP1;
    /**
     * Added to the SOAP header as TimeZoneContext on the HttpClient path only; the
     * HttpURLConnection path leaves it out.
     */
    private TimeZoneContext timeZone;
    /**
     * NONE keeps the DateTimePrecision element out of the header. Any other value is written, on
     * the HttpClient path only.
     */
    private TimeUnitType dateTimePrecision = TimeUnitType.NONE;

    /**
     * When false, Accept-Encoding is sent with an empty value. Decoding of the reply depends on
     * the reply's Content-Encoding header, not on this flag.
     */
    private boolean gzipEnabled = false;
    /**
     * Together with the enableTrace argument, decides whether the reply stream is wrapped in
     * InvalidXmlCharacterRemoverInputStream before the caller parses it.
     */
    private boolean traceEnabled = true;
    /**
     * Selects the transport. False uses the Apache client, with redirects handled in
     * checkResponse; true uses HttpURLConnection with proxy and the timeouts below.
     */
    private boolean useUrlConnection = false;
    /**
     * Read only by the HttpURLConnection path; NO_PROXY opens a direct connection.
     */
    private Proxy proxy = Proxy.NO_PROXY;
    /**
     * Milliseconds, so 60 * 1000 is 60 seconds; both timeouts apply only to the HttpURLConnection
     * path.
     */
    private int connectTimeout = 60 * 1000;
    private int readTimeout = 60 * 1000;
    /**
     * Volatile so that a thread entering getClient sees the null written by shutdown; null means
     * the service has been shut down.
     */
    private volatile CloseableHttpClient client;
    /**
     * Built without user name, password or domain, but with the same target host and credentials;
     * shutdown closes it together with the primary client.
     */
    private volatile CloseableHttpClient fallbackClient;
    /**
     * Supplies the HttpContext passed to each execute call, taken from this ThreadLocal on the
     * calling thread.
     */
    private final ThreadLocal httpContext = new HttpContextThreadLocal(this);
    private Credentials credentials;
    private HttpHost targetHost;
    /**
     * When non-null, installed on each HttpClient request with setHeaders, which replaces the
     * headers already set on that request; see the send loops for the order this imposes.
     */
    private Header[] extraHeaders;
    /**
     * When non-null, asked for an access token on every pass of the send loops, so each redirected
     * resend carries a freshly fetched Bearer header.
     */
    private TokenProvider tokenProvider;

    /**
     * The engine's temporary tables (the manager's temp storage), passed to CachedInputStream when
     * a request stream has to be cached before it is sent.
     */
    private TemporaryTableManager clientContext;

    /**
     * Creates both HTTP clients immediately, so each instance, and each copy, owns its own pair
     * until shutdown closes them.
     */
    public ExchangeService(String serviceUrl, String username, String password, File exportFile, int priority, TokenProvider tokenProvider,
                           HttpHost targetHost, Credentials credentials, TemporaryTableManager clientContext)
    {
        this.serviceUrl = serviceUrl;
        this.userName = username;
        this.password = password;
        this.exportFile = exportFile;
        this.priority = priority;
        this.tokenProvider = tokenProvider;
        this.targetHost = targetHost;
        this.credentials = credentials;
        this.client = clientFactory.createClient(username, password, domain, targetHost, credentials);
        this.fallbackClient = clientFactory.createClient(null, null, null, targetHost, credentials);
        this.clientContext = clientContext;
    }

    /**
     * Builds an independent service with its own new HTTP clients from the constructor arguments
     * and the current serviceUrl, exportFile and priority. Settings applied after construction,
     * such as anchor, exchangeVersion, mailboxCulture, timeZone and the transport flags, are not
     * carried over; the copy starts with their field defaults.
     */
    public ExchangeService copy()
    {
        return new ExchangeService(serviceUrl, userName, password, exportFile, priority, tokenProvider,
                                   targetHost, credentials, clientContext);
    }

    /**
     * Shortcut that always asks for the reply to be wrapped for trace filtering, with enableTrace
     * set to true.
     */
    private InputStream sendSoapRequest(String request)
            throws ServiceException2
    {
        return sendSoapRequest(request, true);
    }

    /**
     * Wraps the given body element in a SOAP envelope and posts it. The caller owns the returned
     * stream and must close it. A same-origin redirect is followed by resending the request. Every
     * Throwable, checked ones such as URISyntaxException included, leaves this method unwrapped
     * through sneakyThrow, even though only ServiceException2 is declared.
     */
    private InputStream sendSoapRequest(String request, boolean enableTrace)
            throws ServiceException2
    {
        try
        {
            // HttpClient path: builds the envelope once, then posts it in a loop that follows
            // same-origin redirects. The HttpURLConnection path starts after this block.
            if(!useUrlConnection)
            {
                // Header children are appended in a fixed order: RequestServerVersion, optional
                // MailboxCulture, the anchor XML, TimeZoneContext and DateTimePrecision. Each
                // optional element appears only when its field is set.
                StringBuilder request1 = new StringBuilder("<soap:Header>");
                request1.append("<t:RequestServerVersion Version=\"" + EnumFormatter.format(exchangeVersion) + "\"/>");

                if(mailboxCulture != null)
                {
                    request1.append("<t:MailboxCulture>" + XmlEscaper2.escapeXml(mailboxCulture) + "</t:MailboxCulture>");
                }

                if(anchor != null)
                {
                    request1.append(anchor.toXml());
                }

                if(timeZone != null)
                {
                    request1.append("<t:TimeZoneContext>" + timeZone.toXml("TimeZoneDefinition") + "</t:TimeZoneContext>");
                }

                if(dateTimePrecision != TimeUnitType.NONE)
                {
                    request1.append("<t:DateTimePrecision>" + EnumFormatter.format(dateTimePrecision) +
                                    "</t:DateTimePrecision>");
                }

                request1.append("</soap:Header>");

                // The envelope declares the soap and t prefixes that the header elements use. The
                // body element built by the caller carries its own default messages namespace and
                // t declaration.
                StringBuilder buf = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"  xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");
                buf.append(request1);
                buf.append("<soap:Body>");
                buf.append(request);
                buf.append("</soap:Body>");
                buf.append("</soap:Envelope>");

                // The entity is built once, outside the loop, and reused on each pass.
                // StringEntity is repeatable, so a redirected resend posts the same bytes.
                StringEntity entity = new StringEntity(buf.toString(), "UTF-8");
                entity.setContentType("text/xml; charset=utf-8");

                HttpResponse resp = null;
                // Each pass rebuilds the request from the current serviceUrl, which checkResponse
                // may have just changed. The loop ends only when checkResponse returns normally;
                // any ServiceException2 leaves the method.
                for(boolean loop = true; loop;)
                {
                    // A serviceUrl that is not a valid URI throws URISyntaxException here, which
                    // sneakyThrow passes up unwrapped.
                    URI uri = new URI(serviceUrl);
                    HttpPost req = new HttpPost(uri);
                    req.setHeader("User-Agent", "ISV|Ixdaria|Ixdaria/1.0");
                    req.setEntity(entity);
                    // Only the literal gzip is requested. In the other case the empty value is
                    // still sent as a header.
                    if(gzipEnabled)
                    {
                        req.setHeader("Accept-Encoding", "gzip");
                    }
                    else
                    {
                        req.setHeader("Accept-Encoding", "");
                    }

                    if(extraHeaders != null)
                    {
                        // HttpClient's setHeaders overwrites every header already on req, so the
                        // User-Agent and Accept-Encoding set above are dropped when extraHeaders
                        // is non-null. Authorization and X-AnchorMailbox are set after this call
                        // and survive. Keep any header that must sit beside extraHeaders below
                        // this line.
                        req.setHeaders(extraHeaders);
                    }

                    if(tokenProvider != null)
                    {
                        // getAccessToken is called inside the loop, once per pass. Its failure
                        // leaves through the outer catch and sneakyThrow.
                        req.setHeader("Authorization", "Bearer " + tokenProvider.getAccessToken());
                    }

                    if(anchor != null && anchor.getAddress() != null)
                    {
                        req.setHeader("X-AnchorMailbox", anchor.getAddress());
                    }

                    // The read lock spans only execute, so shutdown can run while the body of an
                    // earlier reply is still being read.
                    r.lock();

                    try
                    {
                        // getClient throws a RuntimeException once shutdown has cleared the
                        // client; that exception also leaves through sneakyThrow.
                        resp = getClient().execute(req, (HttpContext)httpContext.get());
                    }
                    finally
                    {
                        r.unlock();
                    }

                    // A redirect updates the service URL and sends the request again
                    try
                    {
                        checkResponse(resp, request);
                        loop = false;
                    }
                    catch(RedirectException2 ex)
                    {
                    }

                }

                InputStream responseStream = resp.getEntity().getContent();
                // Only the first Content-Encoding header is examined, and it must equal gzip
                // exactly. Example: gzip is decoded, while GZIP or a list such as gzip, identity
                // passes through unchanged.
                Header encodings[] = resp.getHeaders("Content-Encoding");
                if(encodings != null && encodings.length > 0)
                {
                    String encoding = encodings[0].getValue();
                    if(encoding != null && encoding.equals("gzip"))
                    {
                        responseStream = new GzipDecodingInputStream(responseStream, 65536);
                    }
                }

                // The wrapper needs both traceEnabled and enableTrace to be true; with either
                // false, the caller gets the raw or gunzipped stream.
                if(traceEnabled && enableTrace)
                {
                    responseStream = new InvalidXmlCharacterRemoverInputStream(responseStream);
                }

                // The caller closes this stream. The execute methods that parse it close it in
                // their finally blocks; exportItemsStream hands it straight to its own caller.
                return responseStream;
            }

            // For HttpURLConnection

            OutputStream os = null;
            InputStream responseStream = null;

            try
            {
                // Authenticator.setDefault sets the JVM-wide default, so it applies to every
                // HttpURLConnection in the process, not only this one.
                if(userName != null && password != null)
                {
                    Authenticator.setDefault(new CredentialAuthenticator2(this));
                }

                // This header carries only RequestServerVersion, MailboxCulture and the anchor
                // XML. TimeZoneContext, DateTimePrecision, extraHeaders and the Bearer token are
                // not sent on this path.
                StringBuilder request1 = new StringBuilder("<soap:Header>");
                request1.append("<t:RequestServerVersion Version=\"" + EnumFormatter.format(
                        exchangeVersion) + "\"/>");

                if(mailboxCulture != null)
                {
                    request1.append("<t:MailboxCulture>" + XmlEscaper2.escapeXml(mailboxCulture) +
                                    "</t:MailboxCulture>");
                }

                if(anchor != null)
                {
                    request1.append(anchor.toXml());
                }
                request1.append("</soap:Header>");

                StringBuilder buf = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"  xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");
                buf.append(request1);
                buf.append("<soap:Body>");
                buf.append(request);
                buf.append("</soap:Body>");
                buf.append("</soap:Envelope>");

                // Encoded once so that Content-Length counts bytes, not characters. Example: a
                // body containing é counts that one char as two UTF-8 bytes.
                byte[] body = buf.toString().getBytes("UTF-8");

                URI uri = new URI(serviceUrl);
                // With the default Proxy.NO_PROXY, the connection goes direct.
                HttpURLConnection conn = (HttpURLConnection)uri.toURL().openConnection(proxy);
                // On this path, redirects are left to HttpURLConnection. checkResponse is not
                // involved, and serviceUrl stays unchanged.
                conn.setInstanceFollowRedirects(true);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);

                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);

                conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                conn.setRequestProperty("Content-Length", "" + body.length);
                conn.setRequestProperty("User-Agent", "ISV|Ixdaria|Ixdaria/1.0");

                if(gzipEnabled)
                {
                    conn.setRequestProperty("Accept-Encoding", "gzip");
                }
                else
                {
                    conn.setRequestProperty("Accept-Encoding", "");
                }

                if(anchor != null && anchor.getAddress() != null)
                {
                    conn.setRequestProperty("X-AnchorMailbox", anchor.getAddress());
                }

                conn.connect();

                // The whole body is written and flushed before getResponseCode, because the status
                // only exists once the request has been sent.
                os = conn.getOutputStream();
                os.write(body);
                os.flush();

                // getResponseCode waits for the reply. Only 500 is turned into a ServiceException2
                // here. For any other status of 400 or above, getInputStream throws an
                // IOException, which sneakyThrow passes up unwrapped.
                if(conn.getResponseCode() == 500)
                {
                    // getErrorStream yields the 500 body. A gzipped body is decoded before it is
                    // handed to ServiceException2 together with the request string.
                    InputStream errorStream = conn.getErrorStream();
                    String encoding = conn.getContentEncoding();
                    if(encoding != null && encoding.equals("gzip"))
                    {
                        errorStream = new GzipDecodingInputStream(errorStream, 65536);
                    }

                    throw new ServiceException2(request, errorStream);
                }

                responseStream = conn.getInputStream();
                String encoding = conn.getContentEncoding();
                if(encoding != null && encoding.equals("gzip"))
                {
                    responseStream = new GzipDecodingInputStream(responseStream, 65536);
                }

                if(traceEnabled && enableTrace)
                {
                    responseStream = new InvalidXmlCharacterRemoverInputStream(responseStream);
                }
            }
            finally
            {
                // The output stream is closed whether or not the request succeeded. A failure
                // while closing is ignored, so it cannot replace the real outcome.
                if(os != null)
                {
                    try
                    {
                        os.close();
                    }
                    catch(IOException iOException)
                    {}
                }
            }

            // On normal exit, getInputStream has set responseStream, so a caller receives either
            // this stream or an exception.
            return responseStream;
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shortcut that passes enableTrace as true.
     */
    private InputStream sendStreamRequest(InputStream request)
            throws ServiceException2
    {
        return sendStreamRequest(request, true);
    }

    /**
     * Posts a complete SOAP document read from an InputStream and adds no envelope or header of
     * its own, so the stream must already hold the full envelope. Redirect handling, header rules
     * and reply decoding mirror the string overload, and every Throwable leaves through
     * sneakyThrow.
     */
    private InputStream sendStreamRequest(InputStream request, boolean enableTrace)
            throws ServiceException2
    {
        try
        {
            if(!useUrlConnection)
            {
                HttpResponse resp = null;

                AbstractHttpEntity requestEntity = null;
                CachedInputStream stream = null;
                // Stream types are tested in this order, and the first match picks the entity
                // class. Anything else falls to the caching branch.
                if(request instanceof CachedInputStream2)
                {
                    requestEntity = new CachedInputStreamEntity((CachedInputStream2)request);
                }
                else if(request instanceof CachedInputStream)
                {
                    requestEntity = new CachedStreamEntity((CachedInputStream)request);
                }
                else if(request instanceof UploadInputStream)
                {
                    requestEntity = new UploadStreamEntity((UploadInputStream)request);
                }
                else if(request instanceof UploadBufferInputStream)
                {
                    requestEntity = new UploadBufferStreamEntity((UploadBufferInputStream)request);
                }
                else
                {
                    // Cache other streams so the body can be sent again after a redirect
                    stream = new CachedInputStream(getClientContext());
                    // cacheStream reads the caller's stream, using the TemporaryTableManager from
                    // getClientContext, before anything is sent.
                    stream.cacheStream(request);

                    requestEntity = new CachedStreamEntity(stream);
                }

                // The finally block releases the cached copy once the loop ends, whether the
                // request succeeded, was redirected several times or failed.
                try
                {
                    for(boolean loop = true; loop;)
                    {
                        URI uri = new URI(serviceUrl);
                        HttpPost req = new HttpPost(uri);
                        req.setHeader("User-Agent", "ISV|Ixdaria|Ixdaria/1.0");
                        req.setEntity(requestEntity);

                        req.setHeader("Content-Type", "text/xml; charset=utf-8");
                        if(gzipEnabled)
                        {
                            req.setHeader("Accept-Encoding", "gzip");
                        }
                        else
                        {
                            req.setHeader("Accept-Encoding", "");
                        }

                        if(extraHeaders != null)
                        {
                            // As in the string overload, setHeaders overwrites what is already on
                            // req when extraHeaders is non-null; here that is User-Agent,
                            // Content-Type and Accept-Encoding.
                            req.setHeaders(extraHeaders);
                        }

                        if(tokenProvider != null)
                        {
                            req.setHeader("Authorization", "Bearer " + tokenProvider.getAccessToken());
                        }

                        if(anchor != null && anchor.getAddress() != null)
                        {
                            req.setHeader("X-AnchorMailbox", anchor.getAddress());
                        }

                        r.lock();

                        try
                        {
                            resp = getClient().execute(req, (HttpContext)httpContext.get());
                        }
                        finally
                        {
                            r.unlock();
                        }

                        try
                        {
                            // No body string exists on this path, so this fixed label is what a
                            // wrapped failure records in place of the request.
                            checkResponse(resp, "InputStream request body");
                            loop = false;
                        }
                        catch(RedirectException2 ex)
                        {
                        }
                    }
                }
                finally
                {
                    // Closing the cached request copy does not affect resp, whose entity is read
                    // below.
                    if(stream != null)
                    {
                        stream.close();
                    }
                }

                InputStream responseStream = resp.getEntity().getContent();
                Header encodings[] = resp.getHeaders("Content-Encoding");
                if(encodings != null && encodings.length > 0)
                {
                    String encoding = encodings[0].getValue();
                    if(encoding != null && encoding.equals("gzip"))
                    {
                        responseStream = new GzipDecodingInputStream(responseStream, 65536);
                    }
                }

                if(traceEnabled && enableTrace)
                {
                    responseStream = new InvalidXmlCharacterRemoverInputStream(responseStream);
                }

                return responseStream;
            }

            // For HttpURLConnection

            OutputStream os = null;
            InputStream responseStream = null;

            try
            {
                if(userName != null && password != null)
                {
                    // This path installs CredentialAuthenticator, while the string overload
                    // installs CredentialAuthenticator2; both are set as the JVM-wide default.
                    Authenticator.setDefault(new CredentialAuthenticator(this));
                }

                URI uri = new URI(serviceUrl);
                HttpURLConnection conn = (HttpURLConnection)uri.toURL().openConnection(proxy);
                conn.setInstanceFollowRedirects(true);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);

                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);

                conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                conn.setRequestProperty("User-Agent", "ISV|Ixdaria|Ixdaria/1.0");

                if(gzipEnabled)
                {
                    conn.setRequestProperty("Accept-Encoding", "gzip");
                }
                else
                {
                    conn.setRequestProperty("Accept-Encoding", "");
                }

                if(anchor != null && anchor.getAddress() != null)
                {
                    conn.setRequestProperty("X-AnchorMailbox", anchor.getAddress());
                }

                conn.connect();

                os = conn.getOutputStream();
                // Copies the request to the connection in 8192-byte chunks, and the loop stops
                // when read returns -1 at end of stream. Example: a 20000-byte stream is written
                // as 8192, 8192 and then 3616 bytes.
                int buf_len = 8192;
                byte buf[] = new byte[buf_len];
                int len = -1;
                do
                {
                    len = request.read(buf);
                    if(len > 0)
                    {
                        os.write(buf, 0, len);
                    }
                }
                while(len > 0);
                os.flush();

                // As in the string overload, only 500 is mapped here; this throw records an empty
                // string as the request.
                if(conn.getResponseCode() == 500)
                {
                    InputStream errorStream = conn.getErrorStream();
                    String encoding = conn.getContentEncoding();
                    if(encoding != null && encoding.equals("gzip"))
                    {
                        errorStream = new GzipDecodingInputStream(errorStream, 65536);
                    }

                    throw new ServiceException2("", errorStream);
                }

                responseStream = conn.getInputStream();
                String encoding = conn.getContentEncoding();
                if(encoding != null && encoding.equals("gzip"))
                {
                    responseStream = new GzipDecodingInputStream(responseStream, 65536);
                }

                if(traceEnabled && enableTrace)
                {
                    responseStream = new InvalidXmlCharacterRemoverInputStream(responseStream);
                }
            }
            finally
            {
                if(os != null)
                {
                    try
                    {
                        os.close();
                    }
                    catch(IOException iOException)
                    {}
                }
            }

            return responseStream;
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sorts a finished HTTP response into three outcomes. It returns normally for 1xx and 2xx, and
     * for a 3xx that carries no Location header. It throws RedirectException2 after moving
     * serviceUrl to a same-origin redirect target. It throws ServiceException2 for everything else.
     * A 500 whose body is a SOAP fault passes that body to the exception so its fault details are
     * kept.
     */
    private void checkResponse(HttpResponse resp, String request)
            throws ServiceException2
    {
        try
        {
            StatusLine status = resp.getStatusLine();

            // Milliseconds to wait before retrying, passed into each ServiceException2 built
            // below. It stays 0 unless a usable Retry-After header is present.
            long retryAfter = 0;
            Header retryHeaders[] = resp.getHeaders("Retry-After");
            if(retryHeaders != null && retryHeaders.length > 0)
            {
                try
                {
                    // Only the delta-seconds form parses. Example: 30 gives 30000. An HTTP-date
                    // value or any other text throws, the throwable is swallowed, and retryAfter
                    // stays 0.
                    retryAfter = Long.parseLong(retryHeaders[0].getValue()) * 1000;
                }
                catch(Throwable ex)
                {
                }
            }

            // A 3xx without a Location header is not treated as a redirect. It passes the 500 and
            // 400-plus checks below and the method returns normally.
            if(status.getStatusCode() >= 300 && status.getStatusCode() < 400)
            {
                Header locationHeaders[] = resp.getHeaders("Location");
                if(locationHeaders.length > 0)
                {
                    URI current = new URI(serviceUrl);
                    // Whitespace is trimmed, and a relative location resolves against the current
                    // URL. Example: a Location of /ews/b against a current URL whose path is
                    // /ews/a keeps scheme, host and port and replaces the path. A Location that is
                    // not a valid URI makes resolve throw, and the final catch wraps that.
                    URI target = current.resolve(locationHeaders[0].getValue().trim());
                    // Only a same-origin target is followed. Because of this, the Authorization,
                    // X-AnchorMailbox and extra headers added in the send loops only ever go to
                    // the scheme, host and port already configured. A cross-origin redirect
                    // becomes a ServiceException2 carrying the 3xx code.
                    if(isSameOrigin(current, target))
                    {
                        // Stored before the throw. The caller's loop catches RedirectException2,
                        // builds a new request from serviceUrl, and so posts to the target next.
                        serviceUrl = target.toString();
                        throw new RedirectException2();
                    }

                    // Cross-origin 3xx: the status code and reason phrase become the exception's
                    // code and detail, with retryAfter attached.
                    throw new ServiceException2(
                            Integer.toString(status.getStatusCode()), status.getReasonPhrase(), null, "", null, retryAfter);
                }
            }

            // 500 is checked before the general 400-plus branch so that a SOAP fault body can be
            // kept.
            if(status.getStatusCode() == 500)
            {
                Header typeHeaders[] = resp.getHeaders("Content-Type");
                if(typeHeaders != null && typeHeaders.length > 0)
                {
                    String typeHeader = typeHeaders[0].getValue();
                    // Matching is by substring. Example: text/xml; charset=utf-8 matches, while
                    // application/soap+xml does not and falls through to the generic 500
                    // exception.
                    if(typeHeader != null && typeHeader.indexOf("text/xml") > -1)
                    {
                        // The reply body stream, decoded if gzipped, is handed to
                        // ServiceException2 without being closed here.
                        InputStream responseStream = resp.getEntity().getContent();
                        Header encodings[] = resp.getHeaders("Content-Encoding");
                        if(encodings != null && encodings.length > 0)
                        {
                            String encoding = encodings[0].getValue();
                            if(encoding != null && encoding.equals("gzip"))
                            {
                                responseStream = new GzipDecodingInputStream(responseStream, 65536);
                            }
                        }

                        throw new ServiceException2("", responseStream);
                    }
                }

                // A 500 that is not XML, or that has no Content-Type, gets the fixed code 500 and
                // the reason phrase.
                throw new ServiceException2("500", status.getReasonPhrase(), null, "", null, retryAfter);
            }
            else if(status.getStatusCode() >= 400)
            {
                // Example: a 401 becomes code 401 with its reason phrase. Statuses below 300 match
                // no branch, and the method returns.
                throw new ServiceException2(
                        Integer.toString(status.getStatusCode()), status.getReasonPhrase(), null, "", null, retryAfter);
            }
        }
        catch(ServiceException2 ex)
        {
            // Exceptions already thrown as ServiceException2 above are rethrown unchanged rather
            // than wrapped again by the next catch.
            throw ex;
        }
        catch(Throwable ex)
        {
            // Anything else, such as a serviceUrl or Location that cannot be parsed, becomes a
            // ServiceException2 carrying its message, the cause and the request text.
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
    }

    /**
     * Two URIs count as the same origin when scheme and host match, ignoring case, and the
     * effective ports are equal. Example: https on host A with no port and https on host a with
     * port 443 both resolve to 443 and match. http with no port against http with port 8080 gives
     * 80 versus 8080 and does not match.
     */
    private static boolean isSameOrigin(URI current, URI target)
    {
        // A current URI without a scheme never matches, even against a target that also lacks one.
        if(current.getScheme() == null || !current.getScheme().equalsIgnoreCase(target.getScheme()))
        {
            return false;
        }

        // equalsIgnoreCase(null) is false, so a target without a host, such as an opaque URI, is
        // rejected here.
        if(current.getHost() == null || !current.getHost().equalsIgnoreCase(target.getHost()))
        {
            return false;
        }

        // The default port is taken from the current scheme and applied to both sides, which holds
        // because the schemes already matched. Any scheme other than https defaults to 80.
        int defaultPort = "https".equalsIgnoreCase(current.getScheme()) ? 443 : 80;
        int currentPort = current.getPort() != -1 ? current.getPort() : defaultPort;
        int targetPort = target.getPort() != -1 ? target.getPort() : defaultPort;
        return currentPort == targetPort;
    }

    /**
     * Fetches one item through getItems and unwraps it. Only the first response is checked, and an
     * ERROR status becomes a ServiceException2 with a null request. On success, the first result
     * of the first response is returned.
     */
    public ExchangeItem getItem(FileEntry3 itemId, ItemShape shape)
            throws ServiceException2
    {
        List itemIds = new ArrayList();
        itemIds.add(itemId);

        List itemsResponse = getItems(itemIds, shape);

        if(((ItemResponse)itemsResponse.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((ItemResponse)itemsResponse.get(0)).getResponseCode());
            String errorDetail = ((ItemResponse)itemsResponse.get(0)).getErrorDetail();
            String faultActor = ((ItemResponse)itemsResponse.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((ItemResponse)itemsResponse.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, null, versionInfo);
        }

        return (ExchangeItem)((ItemResponse)itemsResponse.get(0)).getResults().get(0);
    }

    /**
     * Returns one response per id, in reply order, with statuses untouched. Unlike the folder and
     * delete calls, executeGetItem does not throw for a lone ERROR response, so callers must check
     * each status.
     */
    public List getItems(List itemIds, ItemShape shape)
            throws ServiceException2
    {
        return executeGetItem(itemIds, shape);
    }

    /**
     * Validates the id list, prunes the shape for the configured server version, posts a GetItem
     * request and parses GetItemResponseMessage elements. The pruning removes entries from the
     * list that shape.getProperties() returns, which is the caller's shape when one is passed.
     */
    private List executeGetItem(List items, ItemShape shape)
            throws ServiceException2
    {
        String request = null;

        InputStream responseStream = null;

        // These checks run before the try, so the IllegalArgumentException reaches the caller
        // unwrapped.
        if(items == null)
        {
            throw new IllegalArgumentException("items is null.");
        }

        if(items.size() == 0)
        {
            throw new IllegalArgumentException("itemId is not specified.");
        }

        // A null shape becomes an ALL_PROPERTIES shape, which is then pruned like a caller's
        // shape.
        if(shape == null)
        {
            shape = new ItemShape(BaseShape.ALL_PROPERTIES);
        }

        try
        {
            // Drop the properties that the server version does not know
            if(exchangeVersion == ExchangeVersion.EXCHANGE_2007)
            {
                shape.getProperties().remove(ItemPropertyNames.effectiveRights);
                shape.getProperties().remove(CalendarItemPropertyNames.uid);
                shape.getProperties().remove(CalendarItemPropertyNames.uid);
                shape.getProperties().remove(CalendarItemPropertyNames.uid);
            }

            // Example for EXCHANGE_2010_SP1. This block and the 2007-only block are skipped. The
            // 2010 block below removes storeEntryId and the contact properties, the non-2013
            // branch removes flag, preview and the wall-clock and time-zone-id properties,
            // meetingTimeZone is removed, and finally nextPredictedAction and groupingAction go.
            if(exchangeVersion == ExchangeVersion.EXCHANGE_2007 || exchangeVersion == ExchangeVersion.EXCHANGE_2007_SP1)
            {
                shape.getProperties().remove(ItemPropertyNames.isAssociated);
                shape.getProperties().remove(ItemPropertyNames.webClientEditFormQueryString);
                shape.getProperties().remove(ItemPropertyNames.webClientReadFormQueryString);
                shape.getProperties().remove(ItemPropertyNames.conversationId);
                shape.getProperties().remove(ItemPropertyNames.uniqueBody);
                shape.getProperties().remove(CalendarItemPropertyNames.startTimeZone);
                shape.getProperties().remove(CalendarItemPropertyNames.endTimeZone);
                shape.getProperties().remove(MeetingRequestPropertyNames.startTimeZone);
                shape.getProperties().remove(MeetingRequestPropertyNames.endTimeZone);
            }

            if(exchangeVersion == ExchangeVersion.EXCHANGE_2007 || exchangeVersion ==
               ExchangeVersion.EXCHANGE_2007_SP1 || exchangeVersion ==
               ExchangeVersion.EXCHANGE_2010 || exchangeVersion ==
               ExchangeVersion.EXCHANGE_2010_SP1 || exchangeVersion ==
               ExchangeVersion.EXCHANGE_2010_SP2)
            {
                shape.getProperties().remove(ItemPropertyNames.storeEntryId);
                shape.getProperties().remove(ContactPropertyNames.phoneticFullName);
                shape.getProperties().remove(ContactPropertyNames.phoneticFirstName);
                shape.getProperties().remove(ContactPropertyNames.phoneticLastName);
                shape.getProperties().remove(ContactPropertyNames.alias);
                shape.getProperties().remove(ContactPropertyNames.notes);
                shape.getProperties().remove(ContactPropertyNames.photo);
                shape.getProperties().remove(ContactPropertyNames.userSmimeCertificate);
                shape.getProperties().remove(ContactPropertyNames.msExchangeCertificate);
                shape.getProperties().remove(ContactPropertyNames.directoryId);
                shape.getProperties().remove(ContactPropertyNames.managerMailbox);
                shape.getProperties().remove(ContactPropertyNames.directReports);
            }

            // EXCHANGE_2013, EXCHANGE_2013_SP1 and EXCHANGE_2016 keep these properties; every
            // other version, including the 2007 and 2010 ones, loses them.
            if(exchangeVersion == ExchangeVersion.EXCHANGE_2013 || exchangeVersion ==
               ExchangeVersion.EXCHANGE_2013_SP1 || exchangeVersion ==
               ExchangeVersion.EXCHANGE_2016)
            {
            }
            else
            {
                shape.getProperties().remove(ItemPropertyNames.flag);
                shape.getProperties().remove(ItemPropertyNames.instanceKey);
                shape.getProperties().remove(ItemPropertyNames.policyTag);
                shape.getProperties().remove(ItemPropertyNames.archiveTag);
                shape.getProperties().remove(ItemPropertyNames.retentionDate);
                shape.getProperties().remove(ItemPropertyNames.preview);
                shape.getProperties().remove(ItemPropertyNames.blockStatus);
                shape.getProperties().remove(ItemPropertyNames.hasBlockedImages);
                shape.getProperties().remove(ItemPropertyNames.textBody);
                shape.getProperties().remove(ItemPropertyNames.iconIndex);
                shape.getProperties().remove(CalendarItemPropertyNames.startWallClock);
                shape.getProperties().remove(CalendarItemPropertyNames.endWallClock);
                shape.getProperties().remove(CalendarItemPropertyNames.intendedFreeBusyStatus);
                shape.getProperties().remove(CalendarItemPropertyNames.startTimeZoneId);
                shape.getProperties().remove(CalendarItemPropertyNames.endTimeZoneId);
                shape.getProperties().remove(CalendarItemPropertyNames.onlineMeetingSettings);
                shape.getProperties().remove(MeetingRequestPropertyNames.startWallClock);
                shape.getProperties().remove(MeetingRequestPropertyNames.endWallClock);
                shape.getProperties().remove(MeetingRequestPropertyNames.intendedFreeBusyStatus);
                shape.getProperties().remove(MeetingRequestPropertyNames.startTimeZoneId);
                shape.getProperties().remove(MeetingRequestPropertyNames.endTimeZoneId);
                shape.getProperties().remove(MeetingRequestPropertyNames.onlineMeetingSettings);
                shape.getProperties().remove(MeetingRequestPropertyNames.joinOnlineMeetingUrl);
            }

            // This is the reverse case: meetingTimeZone is kept only for the two 2007 versions and
            // dropped for every other version.
            if(!(exchangeVersion == ExchangeVersion.EXCHANGE_2007 || exchangeVersion ==
                 ExchangeVersion.EXCHANGE_2007_SP1))
            {
                shape.getProperties().remove(CalendarItemPropertyNames.meetingTimeZone);
                shape.getProperties().remove(MeetingRequestPropertyNames.meetingTimeZone);
            }

            // Removed whatever the version.
            shape.getProperties().remove(ItemPropertyNames.nextPredictedAction);
            shape.getProperties().remove(ItemPropertyNames.groupingAction);

            StringBuilder request1 = new StringBuilder("<GetItem xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");
            request1.append(shape.toString());
            request1.append("<ItemIds>");
            // Each id is serialized with FileEntry3.toXml inside ItemIds. An element that is not a
            // FileEntry3 fails the cast, and the catch below wraps it.
            for(int i = 0; i < items.size(); i++)
            {
                request1.append(((FileEntry3)items.get(i)).toXml());
            }
            request1.append("</ItemIds>");

            request1.append("</GetItem>");
            request = request1.toString();

            // Parsing completes before the finally block closes the stream, so the response
            // objects must read what they need during parseItemResponses.
            responseStream = sendSoapRequest(request);

            List itemResponses = parseItemResponses(responseStream, "GetItemResponseMessage");
            return itemResponses;
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Other failures, such as a ClassCastException from a wrong list element or a parse
            // error, are wrapped with the request text built so far, which is null if building
            // failed.
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            // An IOException on close replaces any exception already on its way out of the try,
            // including a ServiceException2 from the server.
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }
    }

    /**
     * Overload with no parent folder and ContactDataShape.NONE, so the request has neither
     * ParentFolderIds nor a ContactDataShape attribute.
     */
    public ResolveNamesResponse resolveNames(String unresolvedEntry, boolean returnFullContactData, ResolutionSource searchScope)
            throws ServiceException2
    {
        return resolveNames(unresolvedEntry, null, returnFullContactData, searchScope, ContactDataShape.NONE);
    }

    public ResolveNamesResponse resolveNames(String unresolvedEntry, FolderId parentFolderId, boolean returnFullContactData, ResolutionSource searchScope, ContactDataShape contactDataShape)
            throws ServiceException2
    {
        return executeResolveNames(unresolvedEntry, parentFolderId, returnFullContactData, searchScope, contactDataShape);
    }

    /**
     * Builds the ResolveNames attributes, the optional parent folder and the entry, posts them,
     * and parses the whole reply into one ResolveNamesResponse. The error check runs after the
     * finally block, so the stream is closed before a server error is thrown.
     */
    private ResolveNamesResponse executeResolveNames(String unresolvedEntry, FolderId parentFolderId, boolean returnFullContactData, ResolutionSource searchScope, ContactDataShape contactDataShape)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;

        ResolveNamesResponse resolveNamesResponse;

        try
        {
            StringBuilder optionsBuf;
            // ReturnFullContactData is always written. Example: false with NONE scope and NONE
            // shape gives only ReturnFullContactData="false" before the namespace declarations.
            if(returnFullContactData)
            {
                optionsBuf = new StringBuilder(" ReturnFullContactData=\"true\"");
            }
            else
            {
                optionsBuf = new StringBuilder(" ReturnFullContactData=\"false\"");
            }

            // NONE leaves the attribute out; any other scope is written through EnumFormatter.
            if(searchScope != ResolutionSource.NONE)
            {
                optionsBuf.append(" SearchScope=\"" + EnumFormatter.format(searchScope) + "\"");
            }

            if(contactDataShape != ContactDataShape.NONE)
            {
                optionsBuf.append(" ContactDataShape=\"" + EnumFormatter.format(contactDataShape) + "\"");
            }

            StringBuilder request1 = new StringBuilder("<ResolveNames" + optionsBuf + " xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");
            if(parentFolderId != null)
            {
                request1.append("<ParentFolderIds>");
                // toXml here takes the element name t:FolderId, unlike the no-argument toXml used
                // by the other operations.
                request1.append(parentFolderId.toXml("t:FolderId"));
                request1.append("</ParentFolderIds>");
            }

            // The entry text goes through XmlEscaper2.escapeXml before it is placed in
            // UnresolvedEntry.
            request1.append("<UnresolvedEntry>" + XmlEscaper2.escapeXml(unresolvedEntry) + "</UnresolvedEntry>");
            request1.append("</ResolveNames>");

            request = request1.toString();

            responseStream = sendSoapRequest(request);

            // The constructor parses from the open stream, and it has to finish before finally
            // closes that stream.
            resolveNamesResponse = new ResolveNamesResponse(responseStream);
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        // Unlike the list operations, this checks a single response object, so any ERROR status
        // throws, with the request text included.
        if(resolveNamesResponse.getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(resolveNamesResponse.getResponseCode());
            String errorDetail = resolveNamesResponse.getErrorDetail();
            String faultActor = resolveNamesResponse.getFaultActor();
            ServerVersionInfo versionInfo = resolveNamesResponse.getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return resolveNamesResponse;
    }

    /**
     * Wraps the StandardFolder in FolderIdWrapper so that it takes the FolderId path.
     */
    public ExchangeFolder getFolder(StandardFolder folderId, FolderShape folderShape)
            throws ServiceException2
    {
        return getFolder(new FolderIdWrapper(folderId), folderShape);
    }

    /**
     * Uses a shape built from FolderPropertyNames.getDefaultProperties().
     */
    public ExchangeFolder getFolder(FolderId folderId)
            throws ServiceException2
    {
        return getFolder(folderId, new FolderShape(FolderPropertyNames.getDefaultProperties()));
    }

    /**
     * Returns the first result of the single response; executeGetFolders has already thrown if
     * that response was an ERROR.
     */
    public ExchangeFolder getFolder(FolderId folderId, FolderShape folderShape)
            throws ServiceException2
    {
        return (ExchangeFolder)getFolderResult(folderId, folderShape).getResults().get(0);
    }

    /**
     * Sends a one-element id list, so a server error for this folder surfaces as a
     * ServiceException2 from executeGetFolders rather than as a returned status.
     */
    public FolderResponse getFolderResult(FolderId folderId, FolderShape folderShape)
            throws ServiceException2
    {
        List folderIds = new ArrayList(1);
        folderIds.add(folderId);
        return (FolderResponse)getFolders(folderIds, folderShape).get(0);
    }

    /**
     * With several ids, per-folder errors stay in the returned list; only a single-response ERROR
     * is thrown.
     */
    public List getFolders(List folders, FolderShape folderShape)
            throws ServiceException2
    {
        return executeGetFolders(folders, folderShape);
    }

    /**
     * Validates the ids, applies the version filters to a copy of the shape, posts GetFolder and
     * parses GetFolderResponseMessage elements into FolderResponse objects.
     */
    private List executeGetFolders(List folders, FolderShape folderShape)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;

        // Thrown before the try, so the exception is not wrapped.
        if(folders == null)
        {
            throw new IllegalArgumentException("folders is null.");
        }

        if(folders.size() == 0)
        {
            throw new IllegalArgumentException("folderId is not specified.");
        }

        if(folderShape == null)
        {
            folderShape = new FolderShape(FolderPropertyNames.getDefaultProperties());
        }

        List getFolderResponses;
        try
        {
            StringBuilder request1 = new StringBuilder("<GetFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");
            if(folderShape != null)
            {
                // withFolderShapeFilters returns a new shape built from a LinkedList copy of the
                // additional properties, so the pruning here does not touch the caller's list.
                request1.append(withFolderShapeFilters(folderShape).toString());
            }

            // Example: two ids give FolderIds wrapping each id's toXml in list order.
            request1.append(folderIdsXml(folders));
            request1.append("</GetFolder>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);

            // Each GetFolderResponseMessage becomes a FolderResponse carrying the most recent
            // server version info seen before it.
            getFolderResponses = parseResponses(responseStream, "GetFolderResponseMessage");
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        // Only a reply with exactly one response is checked. With several responses, or none, the
        // list is returned as parsed.
        if(getFolderResponses.size() == 1 && ((FolderResponse)getFolderResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((FolderResponse)getFolderResponses.get(0)).getResponseCode());
            String errorDetail = ((FolderResponse)getFolderResponses.get(0)).getErrorDetail();
            String faultActor = ((FolderResponse)getFolderResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((FolderResponse)getFolderResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return getFolderResponses;
    }

    /**
     * Wraps the StandardFolder parent in FolderIdWrapper.
     */
    public FolderId createFolder(ExchangeFolder folder, StandardFolder parentFolderId)
            throws ServiceException2
    {
        return createFolder(folder, new FolderIdWrapper(parentFolderId));
    }

    /**
     * Creates one folder and returns the FolderId of the first result in the first response; a
     * lone ERROR response has already been thrown.
     */
    public FolderId createFolder(ExchangeFolder folder, FolderId parentFolderId)
            throws ServiceException2
    {
        List folders = new ArrayList();
        folders.add(folder);

        List createFolderResponses = createFolders(folders, parentFolderId);

        return ((ExchangeFolder)((FolderResponse)createFolderResponses.get(0)).getResults().get(0)).getFolderId();
    }

    public List createFolders(List folders, FolderId parentFolderId)
            throws ServiceException2
    {
        return executeCreateFolders(folders, parentFolderId);
    }

    /**
     * Serializes the folders with foldersXml, posts CreateFolder under the given parent, and
     * parses CreateFolderResponseMessage elements as FolderResponse objects.
     */
    private List executeCreateFolders(List folders, FolderId parentFolderId)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;
        List createFolderResponses;
        try
        {
            // foldersXml runs inside the try, so a null list or an element that is not an
            // ExchangeFolder is wrapped as ServiceException2.
            String folder_xml = foldersXml(folders);

            StringBuilder request1 = new StringBuilder("<CreateFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");
            // A null parentFolderId fails here. The catch below turns the NullPointerException
            // into a ServiceException2.
            request1.append("<ParentFolderId>" + parentFolderId.toXml() + "</ParentFolderId>");
            request1.append(folder_xml);
            request1.append("</CreateFolder>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);

            createFolderResponses = parseResponses(responseStream, "CreateFolderResponseMessage");
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        // Same single-response rule as executeGetFolders.
        if(createFolderResponses.size() == 1 && ((FolderResponse)createFolderResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((FolderResponse)createFolderResponses.get(0)).getResponseCode());
            String errorDetail = ((FolderResponse)createFolderResponses.get(0)).getErrorDetail();
            String faultActor = ((FolderResponse)createFolderResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((FolderResponse)createFolderResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return createFolderResponses;
    }

    /**
     * Moves one folder and returns the folder id reported in the first result of the first
     * response.
     */
    public FolderId moveFolder(FolderId folderId, FolderId parentFolderId)
            throws ServiceException2
    {
        List folderIds = new ArrayList();
        folderIds.add(folderId);

        List moveFolderResponses = moveFolders(folderIds, parentFolderId);

        return ((ExchangeFolder)((FolderResponse)moveFolderResponses.get(0)).getResults().get(0)).getFolderId();
    }

    public List moveFolders(List folders, FolderId parentFolderId)
            throws ServiceException2
    {
        return executeMoveFolders(folders, parentFolderId);
    }

    /**
     * Posts MoveFolder with the destination in ToFolderId and the ids to move in FolderIds, and
     * reuses the FolderResponse parser.
     */
    private List executeMoveFolders(List folderIds, FolderId parentFolderId)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;
        List moveFolderResponses;
        try
        {
            String folderId_xml = folderIdsXml(folderIds);

            StringBuilder request1 = new StringBuilder("<MoveFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");
            // A null destination fails on toXml, and the catch below wraps the
            // NullPointerException, as in executeCreateFolders.
            request1.append("<ToFolderId>" + parentFolderId.toXml() + "</ToFolderId>");
            request1.append(folderId_xml);
            request1.append("</MoveFolder>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);

            moveFolderResponses = parseResponses(responseStream, "MoveFolderResponseMessage");
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(moveFolderResponses.size() == 1 && ((FolderResponse)moveFolderResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((FolderResponse)moveFolderResponses.get(0)).getResponseCode());
            String errorDetail = ((FolderResponse)moveFolderResponses.get(0)).getErrorDetail();
            String faultActor = ((FolderResponse)moveFolderResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((FolderResponse)moveFolderResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return moveFolderResponses;
    }

    /**
     * Deletes one folder and returns the first DeleteResponse; executeDeleteFolders has already
     * thrown for a lone ERROR response.
     */
    public DeleteResponse deleteFolder(FolderId folderId, DeleteType deleteType)
            throws ServiceException2
    {
        List folderIds = new ArrayList();
        folderIds.add(folderId);

        List deleteFolderResponses = deleteFolders(folderIds, deleteType);
        return (DeleteResponse)deleteFolderResponses.get(0);
    }

    public List deleteFolders(List folderIds, DeleteType deleteType)
            throws ServiceException2
    {
        return executeDeleteFolders(folderIds, deleteType);
    }

    /**
     * Posts DeleteFolder with a DeleteType attribute and parses DeleteFolderResponseMessage
     * elements into DeleteResponse objects.
     */
    private List executeDeleteFolders(List folderIds, DeleteType deleteType)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;
        List deleteFolderResponses;
        try
        {
            // The attribute is placed after the namespace declarations. XML attribute order
            // carries no meaning, so this differs from ResolveNames and UpdateItem in layout only.
            String optionsBuf = " DeleteType=\"" + EnumFormatter.format(deleteType) + "\"";

            String folderId_xml = folderIdsXml(folderIds);

            StringBuilder request1 = new StringBuilder("<DeleteFolder xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"" + optionsBuf + ">");
            request1.append(folderId_xml);
            request1.append("</DeleteFolder>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);

            deleteFolderResponses = parseDeleteResponses(responseStream, "DeleteFolderResponseMessage");
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(deleteFolderResponses.size() == 1 && ((DeleteResponse)deleteFolderResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((DeleteResponse)deleteFolderResponses.get(0)).getResponseCode());
            String errorDetail = ((DeleteResponse)deleteFolderResponses.get(0)).getErrorDetail();
            String faultActor = ((DeleteResponse)deleteFolderResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((DeleteResponse)deleteFolderResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return deleteFolderResponses;
    }

    /**
     * Uses SEND_TO_ALL_AND_SAVE_COPY for meeting cancellations; the next overload then adds
     * ALL_OCCURRENCES.
     */
    public DeleteResponse deleteItem(FileEntry3 itemId, DeleteType deleteType)
            throws ServiceException2
    {
        return deleteItem(itemId, deleteType, CancelSendPolicy.SEND_TO_ALL_AND_SAVE_COPY);
    }

    public DeleteResponse deleteItem(FileEntry3 itemId, DeleteType deleteType, CancelSendPolicy cancelSendPolicy)
            throws ServiceException2
    {
        return deleteItem(itemId, deleteType, cancelSendPolicy, OccurrenceMode.ALL_OCCURRENCES);
    }

    /**
     * Single-id form that returns the first DeleteResponse.
     */
    public DeleteResponse deleteItem(FileEntry3 itemId, DeleteType deleteType, CancelSendPolicy cancelSendPolicy, OccurrenceMode occurenceMode)
            throws ServiceException2
    {
        List itemIds = new ArrayList();
        itemIds.add(itemId);

        List deleteItemResponses = deleteItems(itemIds, deleteType, cancelSendPolicy, occurenceMode);

        return (DeleteResponse)deleteItemResponses.get(0);
    }

    public List deleteItems(List itemIds, DeleteType deleteType, CancelSendPolicy cancelSendPolicy, OccurrenceMode occurenceMode)
            throws ServiceException2
    {
        return executeDeleteItems(itemIds, deleteType, cancelSendPolicy, occurenceMode);
    }

    /**
     * Writes all three options as attributes on every call, then parses DeleteItemResponseMessage
     * elements into DeleteResponse objects.
     */
    private List executeDeleteItems(List itemIds, DeleteType deleteType, CancelSendPolicy cancelSendPolicy, OccurrenceMode occurenceMode)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;
        List deleteItemResponses;

        try
        {
            StringBuilder optionsBuf = new StringBuilder(" DeleteType=\"" + EnumFormatter.format(deleteType) + "\"");

            optionsBuf.append(" SendMeetingCancellations=\"" + EnumFormatter.format(cancelSendPolicy) + "\"");

            optionsBuf.append(" AffectedTaskOccurrences=\"" + EnumFormatter.format(occurenceMode) + "\"");

            StringBuilder request1 = new StringBuilder("<DeleteItem xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\"" + optionsBuf.toString() + ">");
            request1.append("<ItemIds>");
            // A null itemIds fails here, inside the try, and is wrapped as ServiceException2 with
            // a null request. executeGetItem, by contrast, rejects null before its try.
            for(int i = 0; i < itemIds.size(); i++)
            {
                request1.append(((FileEntry3)itemIds.get(i)).toXml());
            }
            request1.append("</ItemIds>");

            request1.append("</DeleteItem>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);

            deleteItemResponses = parseDeleteResponses(responseStream, "DeleteItemResponseMessage");
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(deleteItemResponses.size() == 1 && ((DeleteResponse)deleteItemResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((DeleteResponse)deleteItemResponses.get(0)).getResponseCode());
            String errorDetail = ((DeleteResponse)deleteItemResponses.get(0)).getErrorDetail();
            String faultActor = ((DeleteResponse)deleteItemResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((DeleteResponse)deleteItemResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return deleteItemResponses;
    }

    /**
     * Moves one item and returns its ItemResponse as parsed; an ERROR is thrown only through the
     * single-response check in executeMoveItems.
     */
    public ItemResponse moveItem(FileEntry3 itemId, FolderId parentFolderId)
            throws ServiceException2
    {
        List itemIds = new ArrayList();
        itemIds.add(itemId);

        List fileInfoResponses = moveItems(itemIds, parentFolderId);

        return (ItemResponse)fileInfoResponses.get(0);
    }

    public List moveItems(List itemIds, FolderId parentFolderId)
            throws ServiceException2
    {
        return executeMoveItems(itemIds, parentFolderId);
    }

    /**
     * Posts MoveItem with the destination in ToFolderId and each id's toXml inside ItemIds, and
     * parses MoveItemResponseMessage elements into ItemResponse objects.
     */
    private List executeMoveItems(List itemIds, FolderId parentFolderId)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;
        List moveItemResponses;

        try
        {

            StringBuilder request1 = new StringBuilder("<MoveItem xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");
            request1.append("<ToFolderId>" + parentFolderId.toXml() + "</ToFolderId>");

            request1.append("<ItemIds>");
            for(int i = 0; i < itemIds.size(); i++)
            {
                request1.append(((FileEntry3)itemIds.get(i)).toXml());
            }
            request1.append("</ItemIds>");
            request1.append("</MoveItem>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);
            moveItemResponses = parseItemResponses(responseStream, "MoveItemResponseMessage");
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(moveItemResponses.size() == 1 && ((ItemResponse)moveItemResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((ItemResponse)moveItemResponses.get(0)).getResponseCode());
            String errorDetail = ((ItemResponse)moveItemResponses.get(0)).getErrorDetail();
            String faultActor = ((ItemResponse)moveItemResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((ItemResponse)moveItemResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return moveItemResponses;
    }

    /**
     * Wraps the id and the change into one ItemUpdateRequest.
     */
    public FileEntry3 updateItem(FileEntry3 itemId, ItemUpdate update)
            throws ServiceException2
    {
        return updateItem(new ItemUpdateRequest(itemId, update));
    }

    public FileEntry3 updateItem(ItemUpdateRequest itemChange)
            throws ServiceException2
    {
        // Defaults are AUTO_RESOLVE for conflicts, SAVE_ONLY for disposition, SEND_TO_NONE for
        // meeting updates, and no SavedItemFolderId.
        return updateItem(itemChange, ConflictResolution.AUTO_RESOLVE, MessageDisposition.SAVE_ONLY, UpdateSendPolicy.SEND_TO_NONE, null);
    }

    public FileEntry3 updateItem(ItemUpdateRequest itemChange, ConflictResolution conflictResolution, MessageDisposition messageDisposition, UpdateSendPolicy updateSendPolicy, FolderId savedItemFolderId)
            throws ServiceException2
    {
        List itemChanges = new ArrayList();
        itemChanges.add(itemChange);

        List updateItemResponses = updateItems(itemChanges, conflictResolution, messageDisposition, updateSendPolicy, savedItemFolderId);

        // Returns the item id from the first result of the first response, which is how the caller
        // learns the id the server reports after the update.
        return ((ExchangeItem)((ItemResponse)updateItemResponses.get(0)).getResults().get(0)).getItemId();
    }

    /**
     * Applies the same defaults as the single-item overload to the whole list.
     */
    public List updateItems(List itemChanges)
            throws ServiceException2
    {
        return updateItems(itemChanges, ConflictResolution.AUTO_RESOLVE, MessageDisposition.SAVE_ONLY, UpdateSendPolicy.SEND_TO_NONE, null);
    }

    public List updateItems(List itemChanges, ConflictResolution conflictResolution, MessageDisposition messageDisposition, UpdateSendPolicy updateSendPolicy, FolderId savedItemFolderId)
            throws ServiceException2
    {
        return executeUpdateItems(itemChanges, conflictResolution, messageDisposition, updateSendPolicy, savedItemFolderId);
    }

    /**
     * Builds UpdateItem with three option attributes, an optional SavedItemFolderId and the
     * ItemChanges, then parses UpdateItemResponseMessage elements.
     */
    private List executeUpdateItems(List itemChanges, ConflictResolution conflictResolution, MessageDisposition messageDisposition, UpdateSendPolicy updateSendPolicy, FolderId savedItemFolderId)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;
        List updateItemResponses;

        try
        {
            StringBuilder optionsBuf = new StringBuilder(" ConflictResolution=\"" + EnumFormatter.format(conflictResolution) + "\"");

            optionsBuf.append(" MessageDisposition=\"" + EnumFormatter.format(messageDisposition) + "\"");
            optionsBuf.append(" SendMeetingInvitationsOrCancellations=\"" + EnumFormatter.format(updateSendPolicy) + "\"");

            StringBuilder request1 = new StringBuilder("<UpdateItem" + optionsBuf.toString() + " xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");

            // When null, the element is left out rather than written empty.
            if(savedItemFolderId != null)
            {
                request1.append("<SavedItemFolderId>" + savedItemFolderId.toXml() + "</SavedItemFolderId>");
            }

            // An empty list leaves out the ItemChanges element entirely. Each change serializes
            // itself through toString.
            if(itemChanges.size() > 0)
            {
                request1.append("<ItemChanges>");
                for(int i = 0; i < itemChanges.size(); i++)
                {
                    request1.append(((ItemUpdateRequest)itemChanges.get(i)).toString());
                }
                request1.append("</ItemChanges>");
            }

            request1.append("</UpdateItem>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);
            updateItemResponses = parseItemResponses(responseStream, "UpdateItemResponseMessage");
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(updateItemResponses.size() == 1 && ((ItemResponse)updateItemResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((ItemResponse)updateItemResponses.get(0)).getResponseCode());
            String errorDetail = ((ItemResponse)updateItemResponses.get(0)).getErrorDetail();
            String faultActor = ((ItemResponse)updateItemResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((ItemResponse)updateItemResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }
        return updateItemResponses;
    }

    /**
     * Shallow search with no restriction.
     */
    public FindFolderResponse findFolders(FolderNode parentNode, FolderId parentFolderId, FolderShape folderShape, PagedRequest view)
            throws ServiceException2
    {
        return findFolders(parentNode, parentFolderId, folderShape, null, view, FolderTraversal.SHALLOW);
    }

    /**
     * Wraps the single arguments into lists. parentNode may be null; in that case no node list is
     * passed, and each response is built without a node.
     */
    public FindFolderResponse findFolders(FolderNode parentNode, FolderId parentFolderId, FolderShape folderShape, Restriction restriction, PagedRequest view, FolderTraversal traversal)
            throws ServiceException2
    {
        List parentFolderIds = new ArrayList(1);
        parentFolderIds.add(parentFolderId);

        List parentNodes = null;
        if(parentNode != null)
        {
            parentNodes = new ArrayList(1);
            parentNodes.add(parentNode);
        }

        List findFolderResponses = findFoldersList(parentNodes, parentFolderIds, folderShape, restriction, view, traversal);

        return (FindFolderResponse)findFolderResponses.get(0);
    }

    public List findFoldersList(List parentNodes, List parentFolderIds, FolderShape folderShape, Restriction restriction, PagedRequest view, FolderTraversal traversal)
            throws ServiceException2
    {
        return executeFindFolders(parentNodes, parentFolderIds, folderShape, restriction, view, traversal);
    }

    /**
     * Validates the parent ids, applies both folder-shape filters, and adds an optional paging
     * view and restriction. It then posts FindFolder and parses the replies, pairing them with
     * parentNodes.
     */
    private List executeFindFolders(List parentNodes, List parentFolderIds, FolderShape folderShape, Restriction restriction, PagedRequest view, FolderTraversal traversal)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;
        List findFolderResponses;
        if(parentFolderIds == null)
        {
            throw new IllegalArgumentException("parentFolders is null");
        }

        if(parentFolderIds.size() == 0)
        {
            throw new IllegalArgumentException("ParentFolders is not specified.");
        }

        // A null shape becomes ALL_PROPERTIES before both folder filters run.
        if(folderShape == null)
        {
            folderShape = new FolderShape(BaseShape.ALL_PROPERTIES);
        }

        try
        {
            // Built first but appended last, after shape, view and restriction; keep that element
            // order when adding to this request.
            String parenFolderIds_xml = parentFolderIdsXml(parentFolderIds);

            StringBuilder request1 = new StringBuilder("<FindFolder Traversal=\"" + EnumFormatter.format(traversal) + "\" xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");

            if(folderShape != null)
            {
                // The inner filter drops version-dependent properties, and the outer one drops
                // permissionSet and managedFolderInformation for every version. Each returns a new
                // shape, so the caller's shape stays as it was.
                request1.append(withFolderShapeFilters2(withFolderShapeFilters(folderShape)).toString());
            }

            if(view != null)
            {
                // IndexedPageView2 is tested before IndexedPageView, so a view that is an instance
                // of both gets the IndexedPageFolderView element. Any other PagedRequest adds no
                // view element.
                if(view instanceof IndexedPageView2)
                {
                    request1.append(view.convert("IndexedPageFolderView"));
                }
                else if(view instanceof IndexedPageView)
                {
                    request1.append(view.convert("FractionalPageFolderView"));
                }
            }

            // The restriction serializes itself through toString inside a Restriction element.
            if(restriction != null)
            {
                request1.append("<Restriction>");
                request1.append(restriction.toString());
                request1.append("</Restriction>");
            }

            request1.append(parenFolderIds_xml);

            request1.append("</FindFolder>");

            request = request1.toString();

            responseStream = sendSoapRequest(request);

            // parentNodes may be null; parseFindFolderResponses explains how nodes are matched to
            // messages.
            findFolderResponses = parseFindFolderResponses(parentNodes, responseStream);
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(findFolderResponses.size() == 1 && ((FindFolderResponse)findFolderResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((FindFolderResponse)findFolderResponses.get(0)).getResponseCode());
            String errorDetail = ((FindFolderResponse)findFolderResponses.get(0)).getErrorDetail();
            String faultActor = ((FindFolderResponse)findFolderResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((FindFolderResponse)findFolderResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return findFolderResponses;
    }

    /**
     * Shallow search with no restriction, grouping or sort order.
     */
    public FindItemResponse findItems(FolderId parentFolderId, ItemShape shape, AbstractValueConverter view)
            throws ServiceException2
    {
        return findItems(parentFolderId, shape, null, null, (List)null, view, ItemTraversal.SHALLOW);
    }

    /**
     * Single-folder form that returns the first FindItemResponse.
     */
    public FindItemResponse findItems(FolderId parentFolderId, ItemShape shape, Restriction restriction, Flagged grouping, List sortOrder, AbstractValueConverter view,
                                      ItemTraversal traversal)
            throws ServiceException2
    {
        List folderIds = new ArrayList();
        folderIds.add(parentFolderId);

        List findItemResponses = findItems(folderIds, shape, restriction, grouping, sortOrder, view, traversal);

        return (FindItemResponse)findItemResponses.get(0);
    }

    public List findItems(List parentFolderIds, ItemShape shape, Restriction restriction, Flagged grouping, List sortOrder, AbstractValueConverter view, ItemTraversal traversal)
            throws ServiceException2
    {
        return findItems(parentFolderIds, shape, restriction, grouping, sortOrder, view, traversal, null);
    }

    /**
     * When queryString is non-null, its XML is appended after the parent folder ids.
     */
    public List findItems(List parentFolderIds, ItemShape shape, Restriction restriction, Flagged grouping, List sortOrder, AbstractValueConverter view, ItemTraversal traversal,
                          QueryString queryString)
            throws ServiceException2
    {
        return executeFindItems(parentFolderIds, shape, restriction, grouping, sortOrder, view, traversal, queryString);
    }

    /**
     * Validates the parent ids and strips the shape with applyShapeFilters. It adds the optional
     * view, grouping, restriction, sort order and query string, posts FindItem and parses
     * FindItemResponseMessage elements.
     */
    private List executeFindItems(List parentFolderIds, ItemShape shape, Restriction restriction, Flagged grouping, List sortOrder, AbstractValueConverter view, ItemTraversal traversal,
                                  QueryString queryString)
            throws ServiceException2
    {
        String request = null;
        InputStream responseStream = null;
        List findItemResponses;
        if(parentFolderIds == null)
        {
            throw new IllegalArgumentException("parentFolders is null.");
        }

        if(parentFolderIds.size() == 0)
        {
            throw new IllegalArgumentException("ParentFolders is not specified.");
        }

        // A null shape becomes ALL_PROPERTIES and is then stripped by applyShapeFilters like any
        // other shape.
        if(shape == null)
        {
            shape = new ItemShape(BaseShape.ALL_PROPERTIES);
        }

        try
        {
            String parenFolderIds_xml = parentFolderIdsXml(parentFolderIds);

            StringBuilder request1 = new StringBuilder("<FindItem Traversal=\"" + EnumFormatter.format(traversal) + "\" xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");

            if(shape != null)
            {
                // applyShapeFilters removes entries from the list that shape.getProperties()
                // returns before the shape is serialized.
                applyShapeFilters(shape.getProperties());
                request1.append(shape.toString());
            }

            // Each view class maps to its own element name, tested in this order:
            // IndexedPageView2, IndexedPageView, CalendarView, ContactsView, FindRequest. A view
            // that matches none of these adds nothing.
            if(view != null)
            {
                if(view instanceof IndexedPageView2)
                {
                    request1.append(view.convert("IndexedPageItemView"));
                }
                else if(view instanceof IndexedPageView)
                {
                    request1.append(view.convert("FractionalPageItemView"));
                }
                else if(view instanceof CalendarView)
                {
                    request1.append(view.convert("CalendarView"));
                }
                else if(view instanceof ContactsView)
                {
                    request1.append(view.convert("ContactsView"));
                }
                else if(view instanceof FindRequest)
                {
                    request1.append(view.convert("SeekToConditionPageItemView"));
                }
            }

            // grouping's toString supplies the whole element; no wrapper is added here.
            if(grouping != null)
            {
                request1.append(grouping.toString());
            }

            if(restriction != null)
            {
                request1.append("<Restriction>");
                request1.append(restriction.toString());
                request1.append("</Restriction>");
            }

            // A null or empty list adds no SortOrder element. Each FieldOrdering writes its own
            // entry through toString.
            if(sortOrder != null && sortOrder.size() > 0)
            {
                request1.append("<SortOrder>");
                for(int i = 0; i < sortOrder.size(); i++)
                {
                    request1.append(((FieldOrdering)sortOrder.get(i)).toString());
                }
                request1.append("</SortOrder>");
            }

            request1.append(parenFolderIds_xml);

            if(queryString != null)
            {
                request1.append(queryString.toXml());
            }
            request1.append("</FindItem>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);

            // parseFindItemResponses matches a fixed element name and attaches the latest server
            // version info to each response.
            findItemResponses = parseFindItemResponses(responseStream);
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(findItemResponses.size() == 1 && ((FindItemResponse)findItemResponses.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((FindItemResponse)findItemResponses.get(0)).getResponseCode());
            String errorDetail = ((FindItemResponse)findItemResponses.get(0)).getErrorDetail();
            String faultActor = ((FindItemResponse)findItemResponses.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((FindItemResponse)findItemResponses.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return findItemResponses;
    }

    /**
     * No ignore list, at most 512 changes, and no sync scope.
     */
    public SyncFolderItemsResponse syncFolderItems(FolderId folderId, ItemShape shape, String syncState)
            throws ServiceException2
    {
        return syncFolderItems(folderId, shape, syncState, null);
    }

    public SyncFolderItemsResponse syncFolderItems(FolderId folderId, ItemShape shape, String syncState, List ignores)
            throws ServiceException2
    {
        return syncFolderItems(folderId, shape, syncState, ignores, 512);
    }

    /**
     * Passes ItemTraversal2.NONE, which keeps the SyncScope element out of the request.
     */
    public SyncFolderItemsResponse syncFolderItems(FolderId folderId, ItemShape shape, String syncState, List ignores, int maxChangeSum)
            throws ServiceException2
    {
        return syncFolderItems(folderId, shape, syncState, ignores, maxChangeSum, ItemTraversal2.NONE);
    }

    public SyncFolderItemsResponse syncFolderItems(FolderId folderId, ItemShape shape, String syncState, List ignores, int maxChangeSum, ItemTraversal2 traversal)
            throws ServiceException2
    {
        return executeSyncFolderItems(folderId, shape, syncState, ignores, maxChangeSum, traversal);
    }

    /**
     * Builds SyncFolderItems from the pruned shape, the folder, the optional sync state and ignore
     * list, the change limit and the optional scope. It then parses the whole reply into one
     * SyncFolderItemsResponse and throws if its status is ERROR.
     */
    private SyncFolderItemsResponse executeSyncFolderItems(FolderId folderId, ItemShape shape, String syncState, List ignores, int maxChangeSum, ItemTraversal2 traversal)
            throws ServiceException2
    {
        // Checked before the try, so the IllegalArgumentException is not wrapped.
        if(folderId == null)
        {
            throw new IllegalArgumentException("folderId is null.");
        }

        if(shape == null)
        {
            shape = new ItemShape(BaseShape.ALL_PROPERTIES);
        }

        String request = null;
        InputStream responseStream = null;
        SyncFolderItemsResponse res;
        try
        {
            StringBuilder request1 = new StringBuilder("<SyncFolderItems xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");

            if(shape != null)
            {
                applyShapeFilters(shape.getProperties());
                request1.append(shape.toString());
            }

            if(folderId != null)
            {
                request1.append("<SyncFolderId>" + folderId.toXml() + "</SyncFolderId>");
            }

            // A null syncState leaves the element out; otherwise the text goes through
            // XmlEscaper2.escapeXml.
            if(syncState != null)
            {
                request1.append("<SyncState>" + XmlEscaper2.escapeXml(syncState) + "</SyncState>");
            }

            // Ignored ids are FileEntry3 objects written with toXml inside Ignore; a null or empty
            // list adds nothing.
            if(ignores != null && ignores.size() > 0)
            {
                request1.append("<Ignore>");
                for(int i = 0; i < ignores.size(); i++)
                {
                    request1.append(((FileEntry3)ignores.get(i)).toXml());
                }

                request1.append("</Ignore>");
            }

            // Values outside 1 to 512 become 512. Example: 0 or -5 give 512, 1000 gives 512, and
            // 100 stays 100.
            if(maxChangeSum < 1 || maxChangeSum > 512)
            {
                maxChangeSum = 512;
            }

            request1.append("<MaxChangesReturned>" + maxChangeSum + "</MaxChangesReturned>");

            // NONE leaves SyncScope out; other values are formatted with EnumFormatter.
            if(traversal != ItemTraversal2.NONE)
            {
                request1.append("<SyncScope>" + EnumFormatter.format(traversal) + "</SyncScope>");
            }

            request1.append("</SyncFolderItems>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);

            // Parsed before finally closes the stream; the status check comes after the stream is
            // closed.
            res = new SyncFolderItemsResponse(responseStream);
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(res.getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(res.getResponseCode());
            String errorDetail = res.getErrorDetail();
            String faultActor = res.getFaultActor();
            ServerVersionInfo versionInfo = res.getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return res;
    }

    /**
     * expandGroupMembership defaults to false, which leaves its element out.
     */
    public SearchableMailboxesResponse searchableMailboxes(String searchFilter)
            throws ServiceException2
    {
        return searchableMailboxes(searchFilter, false);
    }

    public SearchableMailboxesResponse searchableMailboxes(String searchFilter, boolean expandGroupMembership)
            throws ServiceException2
    {
        return executeSearchableMailboxes(searchFilter, expandGroupMembership);
    }

    /**
     * Builds GetSearchableMailboxes with an optional escaped filter and an optional
     * ExpandGroupMembership element. It parses one SearchableMailboxesResponse and throws if that
     * response reports ERROR.
     */
    private SearchableMailboxesResponse executeSearchableMailboxes(String searchFilter, boolean expandGroupMembership)
            throws ServiceException2
    {
        InputStream responseStream = null;
        String request = null;
        SearchableMailboxesResponse res;
        try
        {
            StringBuilder request1 =
                new StringBuilder("<GetSearchableMailboxes xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");

            if(searchFilter != null)
            {
                request1.append("<SearchFilter>" + XmlEscaper2.escapeXml(searchFilter) + "</SearchFilter>");
            }
            // Only true is written; false is expressed by leaving the element out.
            if(expandGroupMembership)
            {
                request1.append("<ExpandGroupMembership>true</ExpandGroupMembership>");
            }
            request1.append("</GetSearchableMailboxes>");
            request = request1.toString();

            responseStream = sendSoapRequest(request);

            res = new SearchableMailboxesResponse(responseStream);
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(res.getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(res.getResponseCode());
            String errorDetail = res.getErrorDetail();
            String faultActor = res.getFaultActor();
            ServerVersionInfo versionInfo = res.getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        return res;
    }

    /**
     * Returns the parsed responses, with the exported content written through exportFile while the
     * reply is parsed. Checked exceptions can escape even though no throws clause is declared.
     */
    public List exportItems(List itemIds)
    {
        return executeExportItems(itemIds);
    }

    /**
     * Parses the reply and writes the exported content through exportFile. Every Throwable,
     * including ServiceException2, leaves through sneakyThrow, even though no throws clause is
     * declared.
     */
    private List executeExportItems(List itemIds)
    {
        try
        {
            String request = null;
            InputStream responseStream = null;
            List res;
            try
            {
                StringBuilder request1 =
                    new StringBuilder("<ExportItems xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");

                // With null or empty ids, the request has no ItemIds element at all and is still
                // sent.
                if(itemIds != null && itemIds.size() > 0)
                {
                    request1.append("<ItemIds>");
                    for(int i = 0; i < itemIds.size(); i++)
                    {
                        request1.append(((FileEntry3)itemIds.get(i)).toXml());
                    }
                    request1.append("</ItemIds>");
                }

                request1.append("</ExportItems>");

                request = request1.toString();

                responseStream = sendSoapRequest(request);

                // exportFile is read at call time, so calling setExportFile before this call picks
                // the destination.
                res = parseExportItems(responseStream, exportFile);
            }
            catch(ServiceException2 ex)
            {
                // Adds the first id to the message. Example: a failure message Timeout with ids A
                // and B gives Timeout ItemID: followed by A's toString; B is not mentioned.
                String detail = ex.getMessage() + " ItemID: ";
                if(itemIds != null && itemIds.size() > 0)
                {
                    detail = detail + ((FileEntry3)itemIds.get(0)).toString();
                }

                // The wrapper copies the error code, fault actor, request, server version and
                // retryAfter from the original, so callers reading getRetryAfter still see the
                // original value.
                ServiceException2 wrapper = new ServiceException2(ex.getErrorCode(), detail, ex.getFaultActor(), ex.getRequest(), ex.getServerVersionInfo(), ex.getRetryAfter());
                // The wrapper's cause is the original's cause, not the original exception itself.
                wrapper.initCause(ex.getCause());

                throw wrapper;
            }
            catch(Exception ex)
            {
                String detail = ex.getMessage() + " ItemID: ";
                if(itemIds != null && itemIds.size() > 0)
                {
                    detail = detail + ((FileEntry3)itemIds.get(0)).toString();
                }

                // Other failures get the same ItemID suffix, together with the request text.
                throw new ServiceException2(detail, ex, request);
            }
            finally
            {
                if(responseStream != null)
                {
                    try
                    {
                        responseStream.close();
                    }
                    catch(IOException ex)
                    {
                        throw new ServiceException2(ex.getMessage(), ex, request);
                    }
                }
            }

            // This check runs outside the inner try, so its ServiceException2 gets no ItemID
            // suffix and leaves through sneakyThrow unchanged.
            if(res.size() == 1 && ((ExportItemsResponse)res.get(0)).getStatus() == ResultStatus.ERROR)
            {
                String errorCode = EnumFormatter.format(((ExportItemsResponse)res.get(0)).getResponseCode());
                // For the code ErrorOthers, the response's getErrorDetails text is appended, so
                // the code becomes ErrorOthers: followed by those details.
                if(errorCode.equals("ErrorOthers"))
                {
                    errorCode = errorCode + ": " + ((ExportItemsResponse)res.get(0)).getErrorDetails();
                }

                String errorDetail = ((ExportItemsResponse)res.get(0)).getErrorDetail();
                String faultActor = ((ExportItemsResponse)res.get(0)).getFaultActor();
                ServerVersionInfo versionInfo = ((ExportItemsResponse)res.get(0)).getServerVersionInfo();
                throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
            }

            return res;
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends ExportItems and returns the raw reply stream without parsing it. The caller must read
     * and close it, and exportFile plays no part.
     */
    public InputStream exportItemsStream(List itemIds)
    {
        return executeExportItemsStream(itemIds);
    }

    private InputStream executeExportItemsStream(List itemIds)
    {
        try
        {
            String request = null;

            // Thrown inside the outer try but outside the inner one, so it skips the ItemID
            // wrapping and reaches the caller through sneakyThrow.
            if(itemIds == null || itemIds.size() == 0)
            {
                throw new ServiceException2("No mail to export");
            }

            try
            {
                StringBuilder request1 = new StringBuilder("<ExportItems xmlns=\"http://schemas.microsoft.com/exchange/services/2006/messages\" xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">");

                request1.append("<ItemIds>");
                // With the unchecked cast to List<FileEntry3>, a wrong element type fails with
                // ClassCastException inside the loop, and the inner catch wraps it.
                for(FileEntry3 itemId : (List<FileEntry3>)itemIds)
                {
                    request1.append(itemId.toXml());
                }
                request1.append("</ItemIds>");

                request1.append("</ExportItems>");

                request = request1.toString();

                // The stream is returned while still open; nothing in this method closes it.
                return sendSoapRequest(request);
            }
            catch(ServiceException2 ex)
            {
                String detail = ex.getMessage() + " ItemID: ";
                if(itemIds != null && itemIds.size() > 0)
                {
                    detail = detail + ((FileEntry3)itemIds.get(0)).toString();
                }

                ServiceException2 wrapper = new ServiceException2(ex.getErrorCode(), detail, ex.getFaultActor(), ex.getRequest(), ex.getServerVersionInfo(), ex.getRetryAfter());
                wrapper.initCause(ex.getCause());

                throw wrapper;
            }
            catch(Exception ex)
            {
                // Failures other than ServiceException2 are printed to standard error before being
                // wrapped.
                ex.printStackTrace();

                String detail = ex.getMessage() + " ItemID: ";
                if(itemIds != null && itemIds.size() > 0)
                {
                    detail = detail + ((FileEntry3)itemIds.get(0)).toString();
                }

                throw new ServiceException2(detail, ex, request);
            }
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Posts a complete SOAP document read from inputStream, parses UploadItemsResponseMessage
     * elements and returns the first one as a StreamResult2.
     */
    public StreamResult2 uploadItems(InputStream inputStream)
            throws ServiceException2
    {
        // Rejected before the try, so the IllegalArgumentException is not wrapped.
        if(inputStream == null)
        {
            throw new IllegalArgumentException("[Service.uploadItem] is cannot be NULL");
        }

        String request = null;
        InputStream responseStream = null;
        List res;
        try
        {
            // The request text is empty because the body is a stream, so exceptions built below
            // carry an empty request.
            StringBuilder request1 = new StringBuilder("");
            request = request1.toString();

            // sendStreamRequest may cache the stream before sending; this method does not close
            // inputStream itself.
            responseStream = sendStreamRequest(inputStream);

            res = parseUploadItems(responseStream);
        }
        catch(ServiceException2 ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new ServiceException2(ex.getMessage(), ex, request);
        }
        finally
        {
            if(responseStream != null)
            {
                try
                {
                    responseStream.close();
                }
                catch(IOException ex)
                {
                    throw new ServiceException2(ex.getMessage(), ex, request);
                }
            }
        }

        if(res.size() == 1 && ((StreamResult2)res.get(0)).getStatus() == ResultStatus.ERROR)
        {
            String errorCode = EnumFormatter.format(((StreamResult2)res.get(0)).getResponseCode());
            String errorDetail = ((StreamResult2)res.get(0)).getErrorDetail();
            String faultActor = ((StreamResult2)res.get(0)).getFaultActor();
            ServerVersionInfo versionInfo = ((StreamResult2)res.get(0)).getServerVersionInfo();
            throw new ServiceException2(errorCode, errorDetail, faultActor, request, versionInfo);
        }

        // A reply with no UploadItemsResponseMessage yields an empty list, and get(0) then throws
        // IndexOutOfBoundsException outside the wrapping try.
        return (StreamResult2)res.get(0);
    }

    // Response parser without DTD or external entity support
    private static XMLInputFactory createInputFactory()
    {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        return factory;
    }

    /**
     * Scans the whole reply for ServerVersionInfo and UploadItemsResponseMessage start elements.
     * Each message gets the most recent version info seen before it, or null if none came first.
     */
    private static List parseUploadItems(InputStream responseStream)
            throws UnsupportedEncodingException, XMLStreamException
    {
        List fileInfoResponses = new ArrayList();
        ServerVersionInfo serverVersionInfo = null;
        // The reader receives characters already decoded as UTF-8, so any encoding declared in the
        // reply's XML prolog plays no part in decoding it.
        XMLStreamReader reader = createInputFactory().createXMLStreamReader(new InputStreamReader(responseStream, "UTF-8"));

        // next returns an event type, and all StAX event constants are positive, so the loop runs
        // until hasNext is false.
        while(reader.hasNext() && reader.next() > 0)
        {
            // Both local name and namespace must match, so a ServerVersionInfo element in another
            // namespace is skipped.
            if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") &&
               reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
            {
                serverVersionInfo = new ServerVersionInfo(reader);
            }
            else if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(
                                                                                                                                                    "UploadItemsResponseMessage") &&
                    reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
            {
                // The constructor reads the message starting from the reader's current start
                // element.
                StreamResult2 streamResult2 = new StreamResult2(reader);
                streamResult2.setServerVersionInfo(serverVersionInfo);
                fileInfoResponses.add(streamResult2);
            }
        }

        return fileInfoResponses;
    }

    /**
     * Same scan as parseUploadItems, but each ExportItemsResponseMessage is built with exportFile,
     * and the reader is closed in finally.
     */
    private static List parseExportItems(InputStream responseStream, File exportFile)
            throws UnsupportedEncodingException, XMLStreamException
    {
        List fileInfoResponses = new ArrayList();
        ServerVersionInfo serverVersionInfo = null;
        XMLStreamReader reader = createInputFactory().createXMLStreamReader(new InputStreamReader(responseStream, "UTF-8"));
        try
        {
            while(reader.hasNext() && reader.next() > 0)
            {
                if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") &&
                   reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
                {
                    serverVersionInfo = new ServerVersionInfo(reader);
                }
                else if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(
                                                                                                                                                        "ExportItemsResponseMessage") &&
                        reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
                {
                    ExportItemsResponse exportItemsResponse = new ExportItemsResponse(reader, exportFile);
                    exportItemsResponse.setServerVersionInfo(serverVersionInfo);
                    fileInfoResponses.add(exportItemsResponse);
                }
            }
        }
        finally
        {
            // XMLStreamReader.close does not close the underlying input; the caller's finally
            // block closes the stream.
            reader.close();
        }

        return fileInfoResponses;
    }

    /**
     * Generic parser for folder replies: every start element named localName in the messages
     * namespace becomes a FolderResponse tagged with that name and with the latest server version
     * info.
     */
    private static List parseResponses(InputStream responseStream, String localName)
            throws UnsupportedEncodingException, ParseException, XMLStreamException
    {
        List fileInfoResponses = new ArrayList();
        ServerVersionInfo serverVersionInfo = null;
        XMLStreamReader reader = createInputFactory().createXMLStreamReader(new InputStreamReader(responseStream, "UTF-8"));

        while(reader.hasNext() && reader.next() > 0)
        {
            if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") &&
               reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
            {
                serverVersionInfo = new ServerVersionInfo(reader);
            }
            else if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(localName) &&
                    reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
            {
                FolderResponse getFolderResponseMessage = new FolderResponse(reader, localName);
                getFolderResponseMessage.setServerVersionInfo(serverVersionInfo);
                fileInfoResponses.add(getFolderResponseMessage);
            }
        }

        return fileInfoResponses;
    }

    /**
     * Item counterpart of parseResponses; it produces ItemResponse objects for the given message
     * name.
     */
    private static List parseItemResponses(InputStream responseStream, String localName)
            throws UnsupportedEncodingException, ParseException, XMLStreamException
    {
        List fileInfoResponses = new ArrayList();
        ServerVersionInfo serverVersionInfo = null;
        XMLStreamReader reader = createInputFactory().createXMLStreamReader(new InputStreamReader(responseStream, "UTF-8"));

        while(reader.hasNext() && reader.next() > 0)
        {
            if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") &&
               reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
            {
                serverVersionInfo = new ServerVersionInfo(reader);
            }
            else if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(localName) &&
                    reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
            {
                ItemResponse itemInfoResponseMessage = new ItemResponse(reader, localName);
                itemInfoResponseMessage.setServerVersionInfo(serverVersionInfo);
                fileInfoResponses.add(itemInfoResponseMessage);
            }
        }

        return fileInfoResponses;
    }

    /**
     * Pairs the n-th FindFolderResponseMessage with the n-th parent node. Example: with two nodes
     * and three messages, the first two messages get nodes 0 and 1 and the third is built without
     * a node. When parentNodes is null, no message gets a node.
     */
    private static List parseFindFolderResponses(List parentNodes, InputStream responseStream)
            throws UnsupportedEncodingException, ParseException, XMLStreamException
    {
        List fileInfoResponses = new ArrayList();
        ServerVersionInfo serverVersionInfo = null;
        XMLStreamReader reader = createInputFactory().createXMLStreamReader(new InputStreamReader(responseStream, "UTF-8"));

        String localName = "FindFolderResponseMessage";

        // sum counts the messages seen so far and indexes parentNodes.
        int sum = 0;
        while(reader.hasNext() && reader.next() > 0)
        {
            if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") &&
               reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
            {
                serverVersionInfo = new ServerVersionInfo(reader);
            }
            else if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(localName) &&
                    reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
            {
                FindFolderResponse findFolderResponseMessage;
                if(parentNodes != null && sum < parentNodes.size())
                {
                    findFolderResponseMessage = new FindFolderResponse((FolderNode)parentNodes.get(sum), reader);
                }
                else
                {
                    findFolderResponseMessage = new FindFolderResponse(reader);
                }

                // Version info is set here through the public field, whereas parseResponses uses a
                // setter.
                findFolderResponseMessage.serverVersionInfo = serverVersionInfo;

                fileInfoResponses.add(findFolderResponseMessage);
                sum++;
            }
        }

        return fileInfoResponses;
    }

    /**
     * FindItem replies are matched by the fixed name FindItemResponseMessage, and each carries the
     * latest server version info.
     */
    private static List parseFindItemResponses(InputStream responseStream)
            throws UnsupportedEncodingException, ParseException, XMLStreamException
    {
        List fileInfoResponses = new ArrayList();
        ServerVersionInfo serverVersionInfo = null;
        XMLStreamReader reader = createInputFactory().createXMLStreamReader(new InputStreamReader(responseStream, "UTF-8"));

        String localName = "FindItemResponseMessage";
        while(reader.hasNext() && reader.next() > 0)
        {
            if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") &&
               reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
            {
                serverVersionInfo = new ServerVersionInfo(reader);
            }
            else if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(localName) &&
                    reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
            {
                FindItemResponse findItemResponseMessage = new FindItemResponse(reader);
                findItemResponseMessage.serverVersionInfo = serverVersionInfo;
                fileInfoResponses.add(findItemResponseMessage);
            }
        }

        return fileInfoResponses;
    }

    /**
     * Parses delete replies for both folders and items; localName selects which message element
     * counts.
     */
    private static List parseDeleteResponses(InputStream responseStream, String localName)
            throws UnsupportedEncodingException, XMLStreamException
    {
        List deleteResponses = new ArrayList();
        ServerVersionInfo serverVersionInfo = null;
        XMLStreamReader reader = createInputFactory().createXMLStreamReader(new InputStreamReader(responseStream, "UTF-8"));

        while(reader.hasNext() && reader.next() > 0)
        {
            if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals("ServerVersionInfo") &&
               reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/types"))
            {
                serverVersionInfo = new ServerVersionInfo(reader);
            }
            else if(reader.isStartElement() && reader.getLocalName() != null && reader.getNamespaceURI() != null && reader.getLocalName().equals(localName) &&
                    reader.getNamespaceURI().equals("http://schemas.microsoft.com/exchange/services/2006/messages"))
            {
                DeleteResponse deleteResponseMessage = new DeleteResponse(reader, localName);
                deleteResponseMessage.serverVersionInfo = serverVersionInfo;
                deleteResponses.add(deleteResponseMessage);
            }
        }

        return deleteResponses;
    }

    /**
     * Concatenates each FolderId's toXml inside FolderIds. An empty list gives an empty FolderIds
     * element; a null list throws NullPointerException, which the calling try wraps.
     */
    private static String folderIdsXml(List folderIds)
    {
        String folderId_xml = "<FolderIds>";
        for(int i = 0; i < folderIds.size(); i++)
        {
            folderId_xml = folderId_xml + ((FolderId)folderIds.get(i)).toXml();
        }
        folderId_xml = folderId_xml + "</FolderIds>";

        return folderId_xml;
    }

    /**
     * Same as folderIdsXml but with a ParentFolderIds wrapper, for FindFolder and FindItem.
     */
    private static String parentFolderIdsXml(List parentFolderIds)
    {
        String parentFolders_xml = "<ParentFolderIds>";
        for(int i = 0; i < parentFolderIds.size(); i++)
        {
            parentFolders_xml = parentFolders_xml + ((FolderId)parentFolderIds.get(i)).toXml();
        }
        parentFolders_xml = parentFolders_xml + "</ParentFolderIds>";

        return parentFolders_xml;
    }

    /**
     * Concatenates each ExchangeFolder's toXml inside Folders, for CreateFolder.
     */
    private static String foldersXml(List folders)
    {
        String folder_xml = "<Folders>";
        for(int i = 0; i < folders.size(); i++)
        {

            folder_xml = folder_xml + ((ExchangeFolder)folders.get(i)).toXml();
        }
        folder_xml = folder_xml + "</Folders>";

        return folder_xml;
    }

    // Drops the properties that the server version or FindItem / SyncFolderItems cannot return
    private void applyShapeFilters(List propList)
    {
        if(exchangeVersion != ExchangeVersion.EXCHANGE_2007 || exchangeVersion !=
           ExchangeVersion.EXCHANGE_2007_SP1)
        {
            propList.remove(CalendarItemPropertyNames.meetingTimeZone);
            propList.remove(MeetingRequestPropertyNames.meetingTimeZone);
        }

        // The 2007, 2010 and non-2013 blocks mirror executeGetItem, except that blockStatus,
        // hasBlockedImages and textBody are removed for every version in the tail below.
        if(exchangeVersion == ExchangeVersion.EXCHANGE_2007)
        {
            propList.remove(ItemPropertyNames.effectiveRights);
            propList.remove(CalendarItemPropertyNames.uid);
            propList.remove(CalendarItemPropertyNames.uid);
            propList.remove(CalendarItemPropertyNames.uid);
        }

        if(exchangeVersion == ExchangeVersion.EXCHANGE_2007 || exchangeVersion == ExchangeVersion.EXCHANGE_2007_SP1)
        {
            propList.remove(ItemPropertyNames.isAssociated);
            propList.remove(ItemPropertyNames.webClientEditFormQueryString);
            propList.remove(ItemPropertyNames.webClientReadFormQueryString);
            propList.remove(ItemPropertyNames.conversationId);
            propList.remove(ItemPropertyNames.uniqueBody);
            propList.remove(CalendarItemPropertyNames.startTimeZone);
            propList.remove(CalendarItemPropertyNames.endTimeZone);
            propList.remove(MeetingRequestPropertyNames.startTimeZone);
            propList.remove(MeetingRequestPropertyNames.endTimeZone);
        }

        if(exchangeVersion == ExchangeVersion.EXCHANGE_2007 || exchangeVersion ==
           ExchangeVersion.EXCHANGE_2007_SP1 || exchangeVersion ==
           ExchangeVersion.EXCHANGE_2010 || exchangeVersion ==
           ExchangeVersion.EXCHANGE_2010_SP1 || exchangeVersion ==
           ExchangeVersion.EXCHANGE_2010_SP2)
        {
            propList.remove(ItemPropertyNames.storeEntryId);
            propList.remove(ContactPropertyNames.phoneticFullName);
            propList.remove(ContactPropertyNames.phoneticFirstName);
            propList.remove(ContactPropertyNames.phoneticLastName);
            propList.remove(ContactPropertyNames.alias);
            propList.remove(ContactPropertyNames.notes);
            propList.remove(ContactPropertyNames.photo);
            propList.remove(ContactPropertyNames.userSmimeCertificate);
            propList.remove(ContactPropertyNames.msExchangeCertificate);
            propList.remove(ContactPropertyNames.directoryId);
            propList.remove(ContactPropertyNames.managerMailbox);
            propList.remove(ContactPropertyNames.directReports);
        }

        // EXCHANGE_2013, EXCHANGE_2013_SP1 and EXCHANGE_2016 keep these; every other version drops
        // them.
        if(exchangeVersion == ExchangeVersion.EXCHANGE_2013 || exchangeVersion ==
           ExchangeVersion.EXCHANGE_2013_SP1 || exchangeVersion ==
           ExchangeVersion.EXCHANGE_2016)
        {
        }
        else
        {
            propList.remove(ItemPropertyNames.flag);
            propList.remove(ItemPropertyNames.instanceKey);
            propList.remove(ItemPropertyNames.policyTag);
            propList.remove(ItemPropertyNames.archiveTag);
            propList.remove(ItemPropertyNames.retentionDate);
            propList.remove(ItemPropertyNames.preview);
            propList.remove(ItemPropertyNames.iconIndex);
            propList.remove(CalendarItemPropertyNames.startWallClock);
            propList.remove(CalendarItemPropertyNames.endWallClock);
            propList.remove(CalendarItemPropertyNames.intendedFreeBusyStatus);
            propList.remove(CalendarItemPropertyNames.startTimeZoneId);
            propList.remove(CalendarItemPropertyNames.endTimeZoneId);
            propList.remove(CalendarItemPropertyNames.onlineMeetingSettings);
            propList.remove(MeetingRequestPropertyNames.startWallClock);
            propList.remove(MeetingRequestPropertyNames.endWallClock);
            propList.remove(MeetingRequestPropertyNames.intendedFreeBusyStatus);
            propList.remove(MeetingRequestPropertyNames.startTimeZoneId);
            propList.remove(MeetingRequestPropertyNames.endTimeZoneId);
            propList.remove(MeetingRequestPropertyNames.onlineMeetingSettings);
            propList.remove(MeetingRequestPropertyNames.joinOnlineMeetingUrl);
        }

        // Removed whatever the version: bodies, attachments, MIME content, recipient and attendee
        // lists, recurrence data, member lists and similar properties.
        propList.remove(ItemPropertyNames.body);
        propList.remove(ItemPropertyNames.attachments);
        propList.remove(ItemPropertyNames.mimeContent);
        propList.remove(ItemPropertyNames.uniqueBody);
        propList.remove(ItemPropertyNames.blockStatus);
        propList.remove(ItemPropertyNames.hasBlockedImages);
        propList.remove(ItemPropertyNames.textBody);
        propList.remove(ItemPropertyNames.nextPredictedAction);
        propList.remove(ItemPropertyNames.groupingAction);
        propList.remove(CalendarItemPropertyNames.requiredAttendees);
        propList.remove(CalendarItemPropertyNames.optionalAttendees);
        propList.remove(CalendarItemPropertyNames.resources);
        propList.remove(CalendarItemPropertyNames.conflictingMeetingCount);
        propList.remove(CalendarItemPropertyNames.adjacentMeetingCount);
        propList.remove(CalendarItemPropertyNames.conflictingMeetings);
        propList.remove(CalendarItemPropertyNames.adjacentMeetings);
        propList.remove(CalendarItemPropertyNames.recurrence);
        propList.remove(CalendarItemPropertyNames.firstOccurrence);
        propList.remove(CalendarItemPropertyNames.lastOccurrence);
        propList.remove(CalendarItemPropertyNames.modifiedOccurrences);
        propList.remove(CalendarItemPropertyNames.deletedOccurrences);
        propList.remove(CalendarItemPropertyNames.conferenceType);
        propList.remove(CalendarItemPropertyNames.allowNewTimeProposal);
        propList.remove(CalendarItemPropertyNames.meetingTimeZone);
        propList.remove(MessagePropertyNames.toRecipients);
        propList.remove(MessagePropertyNames.ccRecipients);
        propList.remove(MessagePropertyNames.bccRecipients);
        propList.remove(MessagePropertyNames.replyTo);
        propList.remove(MessagePropertyNames.receivedBy);
        propList.remove(MessagePropertyNames.receivedRepresenting);
        propList.remove(TaskPropertyNames.recurrence);
        propList.remove(DistributionListPropertyNames.members);
        propList.remove(DistributionListPropertyNames.expandedMembers);
        propList.remove(DistributionListPropertyNames.memberSmtpAddresses);
        propList.remove(MeetingRequestPropertyNames.requiredAttendees);
        propList.remove(MeetingRequestPropertyNames.optionalAttendees);
        propList.remove(MeetingRequestPropertyNames.resources);
        propList.remove(MeetingRequestPropertyNames.conflictingMeetingCount);
        propList.remove(MeetingRequestPropertyNames.adjacentMeetingCount);
        propList.remove(MeetingRequestPropertyNames.conflictingMeetings);
        propList.remove(MeetingRequestPropertyNames.adjacentMeetings);
        propList.remove(MeetingRequestPropertyNames.recurrence);
        propList.remove(MeetingRequestPropertyNames.firstOccurrence);
        propList.remove(MeetingRequestPropertyNames.lastOccurrence);
        propList.remove(MeetingRequestPropertyNames.modifiedOccurrences);
        propList.remove(MeetingRequestPropertyNames.deletedOccurrences);
        propList.remove(MeetingRequestPropertyNames.conferenceType);
        propList.remove(MeetingRequestPropertyNames.allowNewTimeProposal);
        propList.remove(MeetingRequestPropertyNames.meetingTimeZone);
        propList.remove(MeetingRequestPropertyNames.associatedCalendarItemId);
        propList.remove(MessagePropertyNames.reminderMessageData);
    }

    /**
     * Returns a new shape pruned for the server version; folderShape itself is left as it was.
     */
    private FolderShape withFolderShapeFilters(FolderShape folderShape)
    {
        // Only the additional-property list is carried over, as a LinkedList copy; the new shape
        // gets whatever else the one-argument FolderShape constructor sets.
        FolderShape fShape = new FolderShape(new LinkedList(folderShape.getAdditionalProperties()));

        if(exchangeVersion == ExchangeVersion.EXCHANGE_2007)
        {
            fShape.getAdditionalProperties().remove(FolderPropertyNames.effectiveRights);
        }

        // distinguishedFolderId, policyTag and archiveTag are kept only for EXCHANGE_2013,
        // EXCHANGE_2013_SP1 and EXCHANGE_2016.
        if(exchangeVersion == ExchangeVersion.EXCHANGE_2013 || exchangeVersion ==
           ExchangeVersion.EXCHANGE_2013_SP1 || exchangeVersion ==
           ExchangeVersion.EXCHANGE_2016)
        {
        }
        else
        {
            fShape.getAdditionalProperties().remove(FolderPropertyNames.distinguishedFolderId);
            fShape.getAdditionalProperties().remove(FolderPropertyNames.policyTag);
            fShape.getAdditionalProperties().remove(FolderPropertyNames.archiveTag);
        }

        return fShape;
    }

    /**
     * Second pass, used by executeFindFolders: it drops permissionSet and managedFolderInformation
     * regardless of version, again on a fresh LinkedList copy.
     */
    private FolderShape withFolderShapeFilters2(FolderShape folderShape)
    {
        FolderShape fShape = new FolderShape(new LinkedList(folderShape.getAdditionalProperties()));

        fShape.getAdditionalProperties().remove(FolderPropertyNames.permissionSet);
        fShape.getAdditionalProperties().remove(FolderPropertyNames.managedFolderInformation);

        return fShape;
    }

    public String getMailboxCulture()
    {
        return mailboxCulture;
    }

    public AnchorMailbox getAnchor()
    {
        return anchor;
    }

    /**
     * Read on every request, both for the SOAP header and for the X-AnchorMailbox header.
     */
    public void setAnchor(AnchorMailbox anchor)
    {
        this.anchor = anchor;
    }

    public ExchangeVersion getExchangeVersion()
    {
        return exchangeVersion;
    }

    /**
     * Takes effect on the next request, since the header version and the property filtering both
     * read the field at send time.
     */
    public void setExchangeVersion(ExchangeVersion exchangeVersion)
    {
        this.exchangeVersion = exchangeVersion;
    }

    public TimeZoneContext getTimeZone()
    {
        return timeZone;
    }

    public TimeUnitType getDateTimePrecision()
    {
        return dateTimePrecision;
    }

    /**
     * Also supplies sendStreamRequest with the manager used to cache request streams.
     */
    public TemporaryTableManager getClientContext()
    {
        return clientContext;
    }

    public int getPriority()
    {
        return priority;
    }

    /**
     * Used by the next executeExportItems call.
     */
    public void setExportFile(File exportFile)
    {
        this.exportFile = exportFile;
    }

    /**
     * Returns the primary client, or throws once shutdown has cleared it; the exception message
     * includes the caller's stack trace.
     */
    private CloseableHttpClient getClient()
    {
        if(client == null)
        {
            throw new RuntimeException("Client has been destroyed. Stacktrace=" + MessageUtil.getStackTrace(new Exception(), true));
        }

        return client;
    }

    /**
     * Closes both clients under the write lock and clears them, and a second call finds them null
     * and does nothing. Close failures are ignored, and each field is cleared either way.
     */
    public void shutdown()
    {
        // Waits until no thread is inside execute under the read lock.
        w.lock();

        try
        {
            if(client != null)
            {
                try
                {
                    client.close();
                }
                catch(IOException ex)
                {
                }

                client = null;
            }

            if(fallbackClient != null)
            {
                try
                {
                    fallbackClient.close();
                }
                catch(IOException ex)
                {
                }

                fallbackClient = null;
            }
        }
        finally
        {
            w.unlock();
        }
    }

    /**
     * Delegates to copy, so the clone gets new HTTP clients and default settings apart from the
     * constructor arguments; super.clone is not used.
     */
    @Override
    public Object clone()
    {
        return copy();
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
            throws T
    {
        // The cast to T is erased and unchecked, so the original throwable is rethrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...), so the
        // compiler sees that path end.
        throw (T)thrown;
    }
}
