/*
 * Fetches a token from an OpenStack Identity v2.0 service by posting password credentials to the
 * tokens URL. The JSON reply supplies the token ID and the user ID, which is stored as the refresh
 * token. It also supplies the UTC expiry time and the public endpoints of the "swift" service per
 * region. These fill the endpoint map and default region held by OpenStackCredentials, which its
 * getters then use. Failures come out as LoginFailedExpt for an unauthorized reply with a body, as
 * a RuntimeException for other HTTP errors, or as a CloudException for an unreadable reply.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.restclient.JsonHelper;
import com.ixdaria.afc.cloud.restclient.entity.openstack.IdentityV2Entity;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.Response.StatusType;

public class OpenStackCredentialsV2
        extends OpenStackCredentials
{

    public OpenStackCredentialsV2(
            AbstractCachedCloudManager cloudManager,
            AbstractNetworkAccessInfo accessinfo)
    throws MalformedURLException
{
        super(cloudManager, accessinfo,
                new URL(
                        accessinfo.isUseSsl() ? "https" : "http",
                        accessinfo.getHostName(),
                        accessinfo.getPort(),
                        "/v2.0/tokens"));
	}

    /**
     * Returns the token ID and also stores the token, refresh token, expiry time and endpoints as
     * side effects.
     */
    @Override
    protected String loadAccessToken()
        throws com.ixdaria.afc.cloud.CloudException
    {
        boolean bSucc = false;
        String accessToken = null;
        if (REST_DEBUG)
            System.out.println("[" + "OpenStackCredentials$V2.refreshAccessToken" + "] Access token has to be refreshed.");
        final WebResource resource = this.getCloud().getClient().resource(
                this.getUrl().toString());
                // The project ID is sent as tenantId. A null project ID is sent as an empty
                // string, which also skips the swift-catalog requirement below.
                final String tenantId = this.getProjectId();
                // getClientId and getRedirectUri supply the username and password fields. Each
                // value is escaped so that quotes or backslashes cannot break the JSON literal.
                final String entityStr =
                    "{\"auth\": {\"tenantId\": \"" + (tenantId == null ? "" : escapeJson(tenantId)) + "\", "
                            + "\"passwordCredentials\": {\"username\": \""
                            + escapeJson(getClientId()) + "\", \"password\": \""
                            + escapeJson(getRedirectUri()) + "\"}}}";
                final ClientResponse response = resource.accept(
                        MediaType.APPLICATION_JSON_TYPE).type(
                        MediaType.APPLICATION_JSON_TYPE).post(
                        ClientResponse.class, entityStr);
                // Any of 200, 201 or 202 counts as success.
                if (response.getStatus() != Status.OK.getStatusCode()
                        && response.getStatus() != Status.CREATED.getStatusCode()
                        && response.getStatus() != Status.ACCEPTED.getStatusCode())
                {
                    if (response.hasEntity())
                    {
                        String errMsg = (String)response.getEntity(String.class);
                        // Only a 401 that carries a body becomes a LoginFailedExpt. A 401 without
                        // a body falls through to the generic RuntimeException below.
                        if (response.getStatus() == Status.UNAUTHORIZED.getStatusCode())
                            throw new com.ixdaria.afc.cloud.LoginFailedExpt(this.config);
                        else
                            throw new RuntimeException(
                                "[" + "OpenStackCredentials$V2.refreshAccessToken"
                                + "] Failed: HTTP error code: " + response.getStatus()
                                + ", error message: " + errMsg);
                    }
                    else
                    {
                        // With no body to quote, the status family, reason phrase and code are
                        // reported instead.
                        StatusType statusType = response.getStatusInfo();
                        throw new RuntimeException(
                            "[" + "OpenStackCredentials$V2.refreshAccessToken"
                            + "] Failed: HTTP error code: " + response.getStatus()
                            + ", response status type: " + statusType.getFamily()
                                        + ", reason phrase: " + statusType.getReasonPhrase()
                                        + ", status code: " + statusType.getStatusCode());
                    }
                }
                else
                {
                    String str = (String)response.getEntity(String.class);
                    try {
                        IdentityV2Entity reply = JsonHelper.fromJson(
                                str, IdentityV2Entity.class);
                        // Obtain tenant token.
                        accessToken = reply.getAccess().getToken().getId();
                        setAccessToken(accessToken);
                        // The user ID from the reply is stored in the refresh-token slot.
                        setRefreshToken(reply.getAccess().getUser().getId());
                        // The expiry is parsed as a UTC timestamp with a literal Z, so
                        // "2024-01-01T10:00:00Z" means 10:00 GMT. A differently shaped value fails
                        // with ParseException.
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                                    "yyyy-MM-dd'T'HH:mm:ss'Z'");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
                        setExpiryTime(
                            sdf.parse(reply.getAccess().getToken().getExpires()));
                        Map<String, String> endpointMap
                            = new HashMap<String, String>();
                        IdentityV2Entity.Access.ServiceCatalog endpointList = null;
                        // Only the first catalog named "swift" is used; other services are
                        // ignored.
                        for (IdentityV2Entity.Access.ServiceCatalog catalog : reply.getAccess().getServiceCatalog())
                        {
                            if (catalog.getName().equals("swift"))
                            {
                                endpointList = catalog;
                                break;
                            }
                        }
                        // A non-empty tenant requires a swift catalog. This CloudException is not
                        // caught by the handlers below and propagates as is.
                        if ((tenantId != null) && !tenantId.equals("")
                                && (endpointList == null))
                        {
                            throw new com.ixdaria.afc.cloud.CloudException(
                                "[" + "OpenStackCredentials$V2.refreshAccessToken" + "] Failed to obtain endpoint list of swift service");
                        }
                        if (endpointList != null)
                        {
                            for (IdentityV2Entity.Access.ServiceCatalog.EndPoint endpoint : endpointList.getEndpoints())
                            {
                                // Keeps the region set earlier, or else the first endpoint's
                                // region becomes the default. When regions repeat, the later
                                // endpoint URL overwrites the earlier one in the map.
                                if (this.region == null)
                                {
                                    this.region = endpoint.getRegion();
                                }
                                endpointMap.put(endpoint.getRegion(), endpoint.getPublicURL());
                            }
                        }
                        // With no swift catalog the map is set empty, so endpoint lookups return
                        // null.
                        setEndpoints(endpointMap);
                        bSucc = true;
                    } catch (JsonMappingException jsone) {
                        // JSON, I/O and date-parse failures are each wrapped in a CloudException
                        // that keeps the cause.
                        throw new com.ixdaria.afc.cloud.CloudException("[OpenStackCredentials$V2.refreshAccessToken] Failed to read the token reply: " + jsone.getMessage(), jsone);
                    } catch (IOException ioe) {
                        throw new com.ixdaria.afc.cloud.CloudException("[OpenStackCredentials$V2.refreshAccessToken] Failed to read the token reply: " + ioe.getMessage(), ioe);
                    } catch (ParseException pe) {
                        throw new com.ixdaria.afc.cloud.CloudException("[OpenStackCredentials$V2.refreshAccessToken] Failed to read the token reply: " + pe.getMessage(), pe);
                    } finally {
                        // bSucc is set only after the endpoints are stored, so this logs every
                        // failure inside the reply handling.
                        if (REST_DEBUG && !bSucc)
                        {
                            System.out
                                    .println("[" + "OpenStackCredentials$V2.refreshAccessToken"
                                            + "] Failed to refresh access token!");
                        }
                    }
                }

        return accessToken;
    }

    // escapes a value for use inside a JSON string literal
    private static String escapeJson(final String value)
    {
        // quoteAsString escapes quotes, backslashes and control characters without adding
        // surrounding quotes. String.valueOf turns a null value into "null".
        return new String(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(value)));
    }

}
