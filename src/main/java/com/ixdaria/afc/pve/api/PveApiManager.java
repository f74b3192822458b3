package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.Logger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class PveApiManager
    implements PveApiClient
{
    /**
     * The constant names are sent as the HTTP method through name(); GET is the only one that
     * leaves out the CSRF header.
     */
    enum RequestMethod
    {
        GET, POST, PUT, DELETE
    }

    /**
     * Built from the JVM default TrustManagerFactory. It is declared above the static block so
     * that it is already set when that block runs, because static initializers run in textual
     * order.
     */
    private static final TrustManager[]        trustManagers        = defaultTrustManagers();
    private static final SSLSocketFactory      sslSocketFactory;
    private static final HostnameVerifier      hostnameVerifier;

    private static TrustManager[] defaultTrustManagers()
    {
        try
        {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore)null);
            return tmf.getTrustManagers();
        }
        catch (GeneralSecurityException e)
        {
            String msg = "Unable to initialize HttpsURLConnection. Error=" + e.getMessage();
            throw new RuntimeException(msg, e);
        }
    }

    /**
     * Any failure here is rethrown as a RuntimeException, which aborts class initialization, so no
     * PveApiManager can be created afterwards.
     */
    static
    {
        try
        {
            // validate the certificate against the default trust store
            SSLContext sc = SSLContext.getInstance("SSL");
            // Server certificates are judged by trustManagers; the resulting socket factory is
            // shared by every connection of every instance.
            sc.init(null, trustManagers, null);
            sslSocketFactory = sc.getSocketFactory();
        }
        catch (NoSuchAlgorithmException e)
        {
            String msg = "Unable to initialize HttpsURLConnection. Error=" + e.getMessage();
            RuntimeException ex = new RuntimeException(msg);
            // The cause is set once, here through initCause.
            ex.initCause(e);

            throw ex;
        }
        catch (KeyManagementException e)
        {
            String msg = "Unable to initialize HttpsURLConnection. Error=" + e.getMessage();
            RuntimeException ex = new RuntimeException(msg);
            ex.initCause(e);

            throw ex;
        }
        // Captured once when the class loads, so later changes to the HttpsURLConnection default
        // verifier do not reach connections made here.
        hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * May be null; every use copies it into a local and checks for null first.
     */
    protected final Logger                logger;
    private final boolean                  retryEnabled;

    private final String                   host;
    private final int                      port;
    private final String                   username;
    private final String                   password;

    /**
     * Guards ticket. login and getTicket both synchronize on it, and nesting is fine because Java
     * monitors are reentrant.
     */
    private final Object                   ticketLock           = new Object();
    /**
     * Null until the first getTicket call; replaced after each successful login.
     */
    private PveApiTicket                   ticket;

    public PveApiManager(Logger logger, String host, int port, String username, String password,
                         boolean retryEnabled)
    {
        this.logger = logger;
        this.retryEnabled = retryEnabled;

        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;

        this.ticket = null;
    }

    @Override public Logger getLogger()
    {
        return this.logger;
    }

    /**
     * Nothing to release, since every request opens its own connection and disconnects it before
     * returning.
     */
    @Override public void close()
    {
    }

    private String logTag()
    {
        return "PveApiManager";
    }

    /**
     * False when there is no logger; otherwise returns whatever logger.isTimedOut(2L) reports. It
     * gates stack-trace printing and response-body logging.
     */
    private boolean isLoggable()
    {
        final Logger logger = this.logger;

        return (logger != null && logger.isTimedOut(2L));
    }

    /**
     * Prefixes the tag, so the tag "PveApiClusterNode-getStorages" is logged as
     * "PveApiManager-PveApiClusterNode-getStorages".
     */
    private void log(int level, String tag, String message)
    {
        final Logger logger = this.logger;
        if (logger != null)
            logger.onEvent(this, logTag() + "-" + tag, level, message);
    }

    /**
     * One timer per failing request, created with interval 100, timeout 60000 and interrupt true;
     * it keeps counting across all later attempts of that request.
     */
    private PveApiRetry newRetry(String tag)
    {
        return new PveApiRetry(this, "Retry", tag, 100, 60000, true);
    }

    /**
     * Records the error on the timer, then decides whether the caller may try again. The first 401
     * (first is true) is allowed once with no sleep, even when retryEnabled is false, so an
     * expired ticket gets one re-login. After that, and for 599 and connection errors, a retry
     * needs retryEnabled, isDone() true when a logger exists, and a timer that has not timed out.
     */
    private boolean tryRetry(PveApiRetry retry, Throwable error, boolean first)
    {
        retry.setError(error);

        // Trace: the first 401 sets retried and returns true; a second 401 on the same request
        // finds retried already set and falls through to the retryEnabled checks.
        if (first && !retry.retried)
        {
            retry.retried = true;
            return true;
        }
        else if (!this.retryEnabled)
        {
            return false;
        }
        else
        {
            final Logger logger = this.logger;
            if (logger != null)
            {
                // With a logger present, retrying stops as soon as isDone() returns false; without
                // a logger this check is skipped.
                if (!logger.isDone())
                    return false;

                logger.onEvent(this, logTag(), 4, retry);
            }

            if (retry.isTimedOut())
                return false;

            // Waits on the timer before the caller loops into its next attempt.
            retry.sleepForRetry();
            return true;
        }
    }

    /**
     * Opens, sends and checks one request. The headers map is applied first, then the ticket
     * cookie and the CSRF header, so those two replace any same-named entries in headers. Only
     * HTTP 200 counts as success; any other status disconnects and throws PveApiException with the
     * code and the reason.
     */
    private HttpsURLConnection openConnection(String apiPath, PveApiTicket ticket, RequestMethod method, Map<String, String> headers, JSONObject obj)
    {
        try
        {
            final URI REQ_URI = new URI("https://" + this.host + ":" + this.port + "/api2/json" + apiPath);
            HttpsURLConnection connection = (HttpsURLConnection)REQ_URI.toURL().openConnection();
            connection.setHostnameVerifier(hostnameVerifier);
            connection.setSSLSocketFactory(sslSocketFactory);

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setAllowUserInteraction(true);
            connection.setConnectTimeout(1800000);// 30m
            connection.setReadTimeout(1800000);// 30m

            // set additional properties
            if (headers != null)
            {
                for (Map.Entry<String, String> entry : headers.entrySet())
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            if (ticket != null && ticket.ticket != null)
            {
                // The ticket travels as the PVEAuthCookie cookie on every call, GET included.
                String cookie = "PVEAuthCookie=" + ticket.ticket;
                connection.setRequestProperty("Cookie", cookie);
            }
            // Non-GET calls also carry the CSRF token; GET sends only the cookie.
            if (ticket != null && ticket.csrfToken != null && RequestMethod.GET != method)
                connection.setRequestProperty("CSRFPreventionToken", ticket.csrfToken);

            byte bop[] = null;
            if (obj != null)
            {
                // The body is serialized once, so Content-Length matches the exact UTF-8 byte
                // count, which can exceed the character count.
                bop = obj.toString().getBytes("UTF-8");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Content-Length", String.valueOf(bop.length));
            }

            // The method and all request properties must be set before connect(), because
            // HttpURLConnection rejects them once connected.
            connection.setRequestMethod(method.name());
            connection.connect();

            // The body is written after connect(); getResponseCode below then completes the
            // exchange.
            if (bop != null)
                connection.getOutputStream().write(bop);

            if (HttpURLConnection.HTTP_OK != connection.getResponseCode())
            {
                try
                {
                    connection.disconnect();
                }
                catch (Throwable t)
                {
                    if (isLoggable())
                        t.printStackTrace();
                }
                throw new PveApiException(connection.getResponseCode(), connection.getResponseMessage());
            }

            return connection;
        }
        catch (Throwable t)
        {
            // Every failure, checked IOException and PveApiException included, leaves unchanged,
            // so handleFailure can classify it by its type.
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts the credentials to /access/ticket and stores the returned CSRF token and ticket. It
     * runs under ticketLock, so concurrent callers wait instead of logging in twice. If anything
     * fails, the old ticket stays in place and the error is rethrown unchecked.
     */
    private void login()
    {
        try
        {
            synchronized (this.ticketLock)
            {
                HttpsURLConnection connection = null;
                try
                {
                    JSONObject obj = new JSONObject();
                    obj.put("username", this.username);
                    obj.put("password", this.password);
                    // The user "root" logs in through the pam realm and any other user through the
                    // proxmox realm; username must not be null, because equals is called on it.
                    if (this.username.equals("root"))
                        obj.put("realm", "pam");
                    else
                        obj.put("realm", "proxmox");

                    // No ticket is passed, because this request is the one that obtains it.
                    connection = openConnection("/access/ticket", null, RequestMethod.POST, null, obj);
                    // The "updateTicket" tag keeps readResponse from logging this body.
                    obj = new JSONObject((readResponse(connection.getInputStream(), "updateTicket"))).getJSONObject("data");
                    // A response that asks for two-factor authentication is reported as an
                    // IOException and is not stored as a ticket.
                    if (obj.has("NeedTFA"))
                        throw new java.io.IOException("Two Factor Authentication (TFA) is required");

                    this.ticket = new PveApiTicket(obj.getString("CSRFPreventionToken"), obj.getString("ticket"));
                }
                finally
                {
                    if (connection != null)
                        connection.disconnect();
                }
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Logs in lazily on first use; holding ticketLock means only one thread performs that login.
     */
    public PveApiTicket getTicket()
    {
        synchronized (this.ticketLock)
        {
            if (this.ticket == null)
                login();

            return this.ticket;
        }
    }

    /**
     * Returning normally tells the caller's loop to try again; throwing ends the request. A 401 is
     * retried after a fresh login, 599 and ConnectException are retried under tryRetry, any other
     * PveApiException or IOException is rethrown, and anything else is wrapped in an IOException.
     */
    private void handleFailure(Throwable error, PveApiRetry retry)
        throws java.io.IOException, URISyntaxException
    {
        if (isLoggable() && error != null)
            error.printStackTrace();

        // PveApiException and ConnectException are both IOExceptions, so they must be tested
        // before the general IOException branch, or they would never be retried.
        if (error instanceof PveApiException)
        {
            if (((PveApiException)error).code == HttpURLConnection.HTTP_UNAUTHORIZED)
            {
                if (!tryRetry(retry, error, true))
                    throw (PveApiException)error;

                // getTicket picks up the new ticket on the next pass of the loop.
                login();
            }
            else if (((PveApiException)error).code == 599)
            {
                // Status 599 is retried without a re-login.
                if (!tryRetry(retry, error, false))
                    throw (PveApiException)error;
            }
            else
            {
                throw (PveApiException)error;
            }
        }
        else if (error instanceof java.net.ConnectException)
        {
            if (!tryRetry(retry, error, false))
                throw (java.net.ConnectException)error;
        }
        else if (error instanceof java.io.IOException)
            throw (java.io.IOException)error;
        else
            throw new java.io.IOException(error);
    }

    /**
     * Loops until a response is read or handleFailure throws. Each pass fetches the current
     * ticket, so a re-login done while handling a failure takes effect on the next attempt.
     */
    @Override public String get(String apiPath, String tag)
    {
        try
        {
            PveApiRetry retry = null;
            while (true)
            {
                try
                {
                    PveApiTicket ticket = getTicket();
                    HttpsURLConnection connection = openConnection(apiPath, ticket, RequestMethod.GET, null, null);

                    try
                    {
                        return readResponse(connection.getInputStream(), tag);
                    }
                    finally
                    {
                        // Disconnects after the body is read, whether or not reading succeeded.
                        connection.disconnect();
                    }
                }
                catch (Throwable t)
                {
                    // Created on the first failure only, so a request that succeeds at once builds
                    // no timer, and all retries of one request share one countdown.
                    if (retry == null)
                        retry = newRetry(tag);
                    try
                    {
                        handleFailure(t, retry);
                    }
                    catch (URISyntaxException t2)
                    {
                        throw new java.io.IOException(t2.getMessage(), t2);
                    }
                }
            }
        }
        catch (Throwable t2)
        {
            // Any exception from handleFailure lands here and leaves unchecked.
            throw sneakyThrow(t2);
        }
    }

    /**
     * Same loop as get, but with POST and a JSON body; a retry after a 599 or a connection error
     * sends the same body again.
     */
    @Override public String post(String apiPath, JSONObject body, String tag)
    {
        try
        {
            PveApiRetry retry = null;
            while (true)
            {
                try
                {
                    PveApiTicket ticket = getTicket();
                    HttpsURLConnection connection = openConnection(apiPath, ticket, RequestMethod.POST, null, body);

                    try
                    {
                        return readResponse(connection.getInputStream(), tag);
                    }
                    finally
                    {
                        connection.disconnect();
                    }
                }
                catch (Throwable t)
                {
                    if (retry == null)
                        retry = newRetry(tag);
                    try
                    {
                        handleFailure(t, retry);
                    }
                    catch (URISyntaxException t2)
                    {
                        throw new java.io.IOException(t2.getMessage(), t2);
                    }
                }
            }
        }
        catch (Throwable t2)
        {
            throw sneakyThrow(t2);
        }
    }

    /**
     * Same loop as get, with PUT and the given body.
     */
    @Override public String put(String apiPath, JSONObject body, String tag)
    {
        try
        {
            PveApiRetry retry = null;
            while (true)
            {
                try
                {
                    PveApiTicket ticket = getTicket();
                    HttpsURLConnection connection = openConnection(apiPath, ticket, RequestMethod.PUT, null, body);

                    try
                    {
                        return readResponse(connection.getInputStream(), tag);
                    }
                    finally
                    {
                        connection.disconnect();
                    }
                }
                catch (Throwable t)
                {
                    if (retry == null)
                        retry = newRetry(tag);
                    try
                    {
                        handleFailure(t, retry);
                    }
                    catch (URISyntaxException t2)
                    {
                        throw new java.io.IOException(t2.getMessage(), t2);
                    }
                }
            }
        }
        catch (Throwable t2)
        {
            throw sneakyThrow(t2);
        }
    }

    /**
     * Same loop as get, with DELETE; a non-null body is sent as JSON, and null sends no body.
     */
    @Override public String delete(String apiPath, JSONObject body, String tag)
    {
        try
        {
            PveApiRetry retry = null;
            while (true)
            {
                try
                {
                    PveApiTicket ticket = getTicket();
                    HttpsURLConnection connection = openConnection(apiPath, ticket, RequestMethod.DELETE, null, body);

                    try
                    {
                        return readResponse(connection.getInputStream(), tag);
                    }
                    finally
                    {
                        connection.disconnect();
                    }
                }
                catch (Throwable t)
                {
                    if (retry == null)
                        retry = newRetry(tag);
                    try
                    {
                        handleFailure(t, retry);
                    }
                    catch (URISyntaxException t2)
                    {
                        throw new java.io.IOException(t2.getMessage(), t2);
                    }
                }
            }
        }
        catch (Throwable t2)
        {
            throw sneakyThrow(t2);
        }
    }

    /**
     * Reads the stream to its end as UTF-8 in chunks of 64K chars and returns the whole text. The
     * stream is not closed here; callers disconnect the connection instead.
     */
    public String readResponse(InputStream is, String tag)
        throws java.io.IOException
    {
        final int BUFFER_SIZE = 1024 * 64;
        char[] buf = new char[BUFFER_SIZE];
        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
        while (true)
        {
            int rc = reader.read(buf);

            if (rc < 0)
                break;
            sb.append(buf, 0, rc);
        }

        // the login response carries the authentication ticket, keep it out of the log
        if (isLoggable() && !"updateTicket".equals(tag))
            log(0, tag, sb.toString());

        return sb.toString();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
        throws T
    {
        // T is inferred as RuntimeException at each call site, so this cast is unchecked and the
        // original exception object is thrown unchanged. The RuntimeException return type lets
        // callers write throw sneakyThrow(t), so the compiler treats that path as ending.
        throw (T)t;
    }
}
