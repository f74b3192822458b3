// Written for this build (in no file under this name; 006 cbs.OpenStackCredentialsV2 and the flattened 012 sharepoint.OpenStackV2Credentials are its other forms): OpenStack credentials from the Keystone v2.0 token request, with the rules of those forms.
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.JsonUtils;
import com.ixdaria.afc.cloud.restclient.entity.openstack.IdentityV2Entity;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.StatusType;

import lombok.SneakyThrows;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class OpenStackCredentialsV2 extends OpenStackCredentials {

    public OpenStackCredentialsV2(OpenStackManager cloud) throws MalformedURLException {
        // The identity URL is built from host, port and SSL flag with the fixed path "/v2.0/tokens".
        super(cloud, new URL(cloud.getAccessInfo().isUseSsl() ? "https" : "http", cloud.getAccessInfo().getHostName(), cloud.getAccessInfo().getPort(), "/v2.0/tokens"));
    }

    @Override
    @SneakyThrows
    protected String refreshAccessToken() {
        if (TOKEN_DEBUG)
            System.out.println("[OpenStackCredentials$V2.refreshAccessToken] Access token has to be refreshed.");

        boolean bSucc = false;
        String accessToken = null;
        String tenantId = getConfig().getTenantId();
        // Values are JSON-escaped before being placed into the hand-built request body; a null
        // tenant is sent as an empty string.
        String entityStr = "{\"auth\": {\"tenantId\": \"" + (tenantId == null ? "" : escapeJson(tenantId)) + "\", "
                + "\"passwordCredentials\": {\"username\": \"" + escapeJson(getUser2()) + "\", \"password\": \"" + escapeJson(getKey()) + "\"}}}";

        Response response = getCloudService().getClient().target(getUrl().toString()).request(MediaType.APPLICATION_JSON_TYPE)
                .buildPost(Entity.json(entityStr)).invoke(Response.class);
        int status = response.getStatus();
        // Any of 200, 201 or 202 counts as success.
        if (status != 200 && status != 201 && status != 202) {
            if (response.hasEntity()) {
                String errMsg = response.readEntity(String.class);
                // Only a 401 with a body is reported as a login failure; other errors become
                // runtime exceptions.
                if (status == 401)
                    throw new AuthFailedException(getConfig());
                throw new RuntimeException("[OpenStackCredentials$V2.refreshAccessToken] Failed: HTTP error code: " + status + ", error message: " + errMsg);
            } else {
                StatusType statusType = response.getStatusInfo();
                throw new RuntimeException("[OpenStackCredentials$V2.refreshAccessToken] Failed: HTTP error code: " + status + ", response status type: " + statusType.getFamily() + ", reason phrase: " + statusType.getReasonPhrase() + ", status code: " + statusType.getStatusCode());
            }
        }

        String str = response.readEntity(String.class);
        try {
            IdentityV2Entity reply = JsonUtils.parseJson(str, IdentityV2Entity.class);
            accessToken = reply.getAccess().getToken().getId();
            setAccessToken(accessToken);
            setUserId(reply.getAccess().getUser().getId());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // The expiry is parsed as UTC, matching the literal Z in the pattern.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            setExpiryDate(sdf.parse(reply.getAccess().getToken().getExpires()));

            Map<String, String> endpointMap = new HashMap<String, String>();
            IdentityV2Entity.Access.ServiceCatalog endpointList = null;
            if (reply.getAccess().getServiceCatalog() != null) {
                for (IdentityV2Entity.Access.ServiceCatalog catalog : reply.getAccess().getServiceCatalog()) {
                    if ("swift".equals(catalog.getName())) {
                        endpointList = catalog;
                        break;
                    }
                }
            }
            // The swift catalogue is required only when a tenant was given; without one an empty
            // endpoint map is stored.
            if (tenantId != null && !tenantId.equals("") && endpointList == null)
                throw new CloudException("[OpenStackCredentials$V2.refreshAccessToken] Failed to obtain endpoint list of swift service");
            if (endpointList != null && endpointList.getEndpoints() != null) {
                for (IdentityV2Entity.Access.ServiceCatalog.EndPoint endpoint : endpointList.getEndpoints()) {
                    // The first listed endpoint's region becomes the region in use when none is set yet.
                    if (getPath() == null)
                        setPath(endpoint.getRegion());
                    endpointMap.put(endpoint.getRegion(), endpoint.getPublicURL());
                }
            }
            setEndpoints(endpointMap);
            bSucc = true;
        } catch (IOException | ParseException e) {
            // A reply that cannot be read is rethrown, so no token is returned.
            throw e;
        } finally {
            if (TOKEN_DEBUG && !bSucc)
                System.out.println("[OpenStackCredentials$V2.refreshAccessToken] Failed to refresh access token!");
        }
        return accessToken;
    }

    // escapes a value placed inside a JSON string literal
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
