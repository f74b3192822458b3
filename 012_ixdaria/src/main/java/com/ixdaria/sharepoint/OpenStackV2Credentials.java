/*
 * Gets an OpenStack identity V2 access token by posting tenant and password credentials as JSON to
 * the tokens path of the configured endpoint, then stores the token, scope, expiry and the named
 * object-storage endpoint URLs on the inherited request state. fetchToken drives the flow:
 * buildAuthRequest forms the body, postAuthRequest sends it and turns failing statuses into
 * exceptions, and parseTokenResponse and extractAccessToken read the reply. All of these steps,
 * and apiVersion used in messages, are protected, so a subclass can replace single steps while
 * keeping the retry and endpoint handling. Checked exceptions leave fetchToken unwrapped through
 * sneakyThrow.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.RetryHelper;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

/**
 * REST API V2 of OpenStack Credentials
 */
public class OpenStackV2Credentials extends HttpRequest2
{
    protected OpenStackV2Credentials(final OpenStackManager pHost, final String paramString) throws MalformedURLException
    {
        // The scheme is https when the config is secure and http otherwise; host and port come
        // from the config, and the given string becomes the URL path.
        super(pHost, new URL((pHost.getConfig().isSecure() ? "https" : "http"), pHost.getConfig().getEndpoint(), pHost.getConfig().getPort(), paramString));
    }

    public OpenStackV2Credentials(OpenStackManager pHost) throws MalformedURLException
    {
        // The public constructor fixes the path to the V2 tokens resource.
        this(pHost, "/v2.0/tokens");
    }

    protected String apiVersion()
    {
        return "V2";
    }

    protected String buildAuthRequest(String pHost2)
    {
        StringBuilder builder = new StringBuilder();

        // A null tenant becomes an empty tenantId string; each value is escaped so a quote or
        // backslash in it cannot end the JSON literal early.
        builder.append("{\"auth\": {\"tenantId\": \"").append(pHost2 == null ? "" : escapeJson(pHost2)).append("\", \"passwordCredentials\": {\"username\": \"").append(escapeJson(getUsername())).append("\", \"password\": \"").append(escapeJson(getPassword())).append("\"}}}");

        return builder.toString();
    }

    // Escape the characters that would end or break a JSON string literal
    private static String escapeJson(String pValue)
    {
        if (pValue == null)
        {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again: a\"b becomes a\\\"b.
        return pValue.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    protected String extractAccessToken(Response pReponse, TokenResponse2 pTokenResponse)
    {
        // Only the parsed body is read here; the response parameter is not used.
        return pTokenResponse.getToken().getId();
    }

    protected TokenResponse2 parseTokenResponse(String pEntityStr)
    {
        // The JSON is bound to AuthResponseData and the result is cast to TokenResponse2.
        return (TokenResponse2)JsonUtils.parseJson(pEntityStr, AuthResponseData.class);
    }

    // access token has to be regenerated
    @Override
    protected String fetchToken()
    {
        String lToken = null;
        // Set only after all response fields are stored; the finally block reads it to decide
        // whether to log a failure.
        boolean lIsTokenRefreshed = false;

        try
        {
            if (debugInfo)
            {
                System.out.println("[OpenStackCredentials$" + apiVersion() + ".refreshAccessToken] Access token has to be refreshed.");
            }

            WebTarget lWebTarget = getHost2().getClient().target(getUrl().toString());

            // The session value is sent as the tenant and also decides later whether a missing
            // swift service is an error.
            String lHost2 = getSession().getHost2();

            String lAuthRequest = buildAuthRequest(lHost2);

            Response lResponse = null;

            // perform retry for server errors
            try
            {
                // The retry helper is set up with the default delay, 2 and 6; the loop runs until
                // a response is accepted or the last server error is thrown.
                long aTimeout = RetryHelper.DEFAULT_DELAY;
                RetryHelper lRetry = new RetryHelper(aTimeout, 2, 6);

                while (true)
                {
                    try
                    {
                        // Only OpenStackServerException, which postAuthRequest throws for HTTP 500
                        // with a body, is retried; LoginFailedException and RuntimeException leave
                        // the loop at once.
                        lResponse = postAuthRequest(lWebTarget, lAuthRequest);
                        break;
                    }
                    catch (OpenStackServerException e)
                    {
                        if (lRetry.isDone())
                        {
                            // Once the retry helper is done, the last server error is wrapped and
                            // thrown.
                            throw new BackupException2(e.getMessage(), e);
                        }

                        // wait for a while
                        lRetry.waitForRetry(this);
                    }
                }
            }
            catch (InterruptedException e)
            {
                // After an interrupt the flag is restored and the refresh ends with an error.
                System.out.println("[OpenStackCredentials$" + apiVersion() + ".refreshAccessToken] Failed to refresh access token! Reason: " + e.getMessage());
                Thread.currentThread().interrupt();
                throw new BackupException2(e.getMessage(), e);
            }

            // The body is read once as a string, and that string is what gets parsed.
            String lResponseStr = lResponse.readEntity(String.class);

            try

            // need to retrieve the token from response
            {
                TokenResponse2 lTokenResponse = parseTokenResponse(lResponseStr);

                lToken = extractAccessToken(lResponse, lTokenResponse);
                setAccessToken(lToken);

                String lScope = lTokenResponse.getScope().getId();
                setScope(lScope);

                String lExpiryStr = lTokenResponse.getToken().getExpires();

                // The expiry text is parsed with the US locale in GMT, so the stored expiry does
                // not depend on the local zone.
                setExpiry(DateUtil.parseDate(lExpiryStr, Locale.US, TimeZone.getTimeZone("GMT+0:00")));

                Map<String, String> lEndpoints = new HashMap<String, String>();

                ServiceEntry lObjectStorageService = null;
                List<ServiceEntry> aServices = lTokenResponse.getServices();

                if (aServices != null)
                {
                    for (ServiceEntry aService : aServices)
                    {
                        // The first service of type swift wins; later swift entries are ignored.
                        if (StringUtil.isEqual("swift", aService.getType()))
                        {
                            lObjectStorageService = aService;
                            break;
                        }
                    }
                }

                // A missing swift service is an error only when a non-empty tenant was sent;
                // without a tenant the token is kept with an empty endpoint map.
                if (lHost2 != null && !lHost2.equals("") && lObjectStorageService == null)
                {
                    throw new BackupException2("[OpenStackCredentials$" + apiVersion() + ".refreshAccessToken] Failed to obtain endpoint list of swift service");
                }

                if (lObjectStorageService != null)
                {
                    List<Endpoint> aEndpoints = lObjectStorageService.getEndpoints();

                    if (aEndpoints != null)
                    {
                        for (Endpoint aEndpoint : aEndpoints)
                        {
                            String aUrl = aEndpoint.getUrl();
                            // Endpoints without a URL are skipped; two endpoints with the same
                            // name leave the later URL in the map.
                            if ((aUrl != null) && (!"".equals(aUrl)))
                            {
                                // The name is taken from the first endpoint that has a URL, and
                                // only if no name was set before.
                                if (getName() == null)
                                {
                                    this.setName(aEndpoint.getName());
                                }

                                lEndpoints.put(aEndpoint.getName(), aUrl);
                            }
                        }
                    }
                }

                // The map is stored even when it is empty.
                setHeaders(lEndpoints);

                lIsTokenRefreshed = true;
            }
            catch (JsonMappingException e)
            {
                // Parse failures are rethrown.
                throw e;
            }
            catch (IOException e)
            {
                throw e;
            }
            finally
            {
                // Runs only for failures after the body was read; errors from the post or the
                // retry loop do not reach this block.
                if (debugInfo && !lIsTokenRefreshed)
                {
                    System.out.println("[OpenStackCredentials$" + apiVersion() + ".refreshAccessToken] Failed to refresh access token!");
                }
            }
        }
        catch (Throwable t)
        {
            // The original throwable is rethrown with its own type, such as BackupException2 or
            // IOException, even though the method declares no checked exceptions.
            throw sneakyThrow(t);
        }

        return lToken;
    }

    protected Response postAuthRequest(WebTarget pWebTarget, String pAuthRequest) throws OpenStackServerException, LoginFailedException
    {
        // POSTs the auth JSON with an Accept header for JSON and returns the raw response.
        Response lResponse = (Response)pWebTarget.request(new MediaType[] {
                MediaType.APPLICATION_JSON_TYPE })
            .buildPost(Entity.json(pAuthRequest))
            .invoke(Response.class);

        int status = lResponse.getStatus();

        // Statuses 200, 201 and 202 count as success; any other status throws.
        if (status != 200 && status != 201 && status != 202)
        {
            if (lResponse.hasEntity())
            {
                String lErrorMessage = lResponse.readEntity(String.class);

                // With a body, 401 means failed login, 500 means a retryable server error, and any
                // other non-400 status throws a plain RuntimeException.
                if (status != 400)
                {
                    if (status == 401)
                    {
                        throw new LoginFailedException(this.getSession());
                    }
                    else if (status == 500)
                    {
                        throw new OpenStackServerException("[OpenStackCredentials$" + apiVersion() + ".refreshAccessToken] Failed: HTTP error code: " + status + ", error message: " + lErrorMessage);
                    }

                    throw new RuntimeException("[OpenStackCredentials$" + apiVersion() + ".refreshAccessToken] Failed: HTTP error code: " + status + ", error message: " + lErrorMessage);
                }

                // An HTTP 400 from these object storage hosts is treated as a failed login
                String uhost = getUrl().getHost();
                // A 400 from any other host that has a body fails at once.
                if (uhost.matches("(?i)\\w+\\.objectstorage\\.(?:softlayer\\.net|service\\.networklayer\\.com)"))
                {
                    // The host pattern is case-insensitive and allows a single word label before
                    // the suffix; since \w excludes dots, a host with two labels there does not
                    // match and gets the RuntimeException.
                    throw new LoginFailedException(this.getSession());
                }

                throw new RuntimeException("[OpenStackCredentials$" + apiVersion() + ".refreshAccessToken] Failed: HTTP error code: " + status + ", error message: " + lErrorMessage);
            }
            else
            {
                // Without a body even a 401 or 500 becomes a RuntimeException, so it is neither
                // treated as a failed login nor retried.
                Response.StatusType lStatusType = lResponse.getStatusInfo();
                throw new RuntimeException("[OpenStackCredentials$" + apiVersion() + ".refreshAccessToken] Failed: HTTP error code: " + status + ", response status type: " + lStatusType.getFamily() + ", reason phrase: " + lStatusType.getReasonPhrase() + ", status code: " + lStatusType.getStatusCode());
            }
        }

        return lResponse;
    }

    @Override
    public AbstractCachedCloudManager getProvider()
    {
        // The provider is the host manager passed to the constructor.
        return super.getHost2();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable pThrowable) throws T
    {
        // The cast to T is erased at run time, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T)pThrowable;
    }
}
