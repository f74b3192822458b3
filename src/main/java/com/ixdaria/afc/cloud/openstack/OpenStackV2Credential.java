// Written for this build (in no file): OpenStack credentials from the Keystone v3 token request (the manager creates them for identity version 3 and up, and falls back to OpenStackCredentialsV2 when they are refused). The access info has no domain, so the user is looked up in Keystone's default domain.
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.AuthFailedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.JsonUtils;
import com.ixdaria.afc.cloud.restclient.entity.openstack.IdentityV3Entity;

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

public class OpenStackV2Credential extends OpenStackCredentials {

    public OpenStackV2Credential(OpenStackManager cloud) throws MalformedURLException {
        // The identity URL is built from host, port and SSL flag with the fixed path "/v3/auth/tokens".
        super(cloud, new URL(cloud.getAccessInfo().isUseSsl() ? "https" : "http", cloud.getAccessInfo().getHostName(), cloud.getAccessInfo().getPort(), "/v3/auth/tokens"));
    }

    @Override
    @SneakyThrows
    protected String refreshAccessToken() {
        if (TOKEN_DEBUG)
            System.out.println("[OpenStackCredentials$V3.refreshAccessToken] Access token has to be refreshed.");

        boolean bSucc = false;
        String accessToken = null;
        String tenantId = getConfig().getTenantId();
        // Password logon of the user in the default domain; scoped to the project when a tenant
        // id is given, else unscoped (the projects are then listed for the user).
        String entityStr = "{\"auth\": {\"identity\": {\"methods\": [\"password\"], \"password\": {\"user\": {\"name\": \"" + escapeJson(getUser2())
                + "\", \"domain\": {\"id\": \"default\"}, \"password\": \"" + escapeJson(getKey()) + "\"}}}"
                + ((tenantId == null || tenantId.equals("")) ? "" : ", \"scope\": {\"project\": {\"id\": \"" + escapeJson(tenantId) + "\"}}") + "}}";

        Response response = getCloudService().getClient().target(getUrl().toString()).request(MediaType.APPLICATION_JSON_TYPE)
                .buildPost(Entity.json(entityStr)).invoke(Response.class);
        int status = response.getStatus();
        // Any of 200, 201 or 202 counts as success.
        if (status != 200 && status != 201 && status != 202) {
            if (response.hasEntity()) {
                String errMsg = response.readEntity(String.class);
                // A refused logon lets the manager fall back to the v2.0 credentials.
                if (status == 401)
                    throw new AuthFailedException(getConfig());
                throw new RuntimeException("[OpenStackCredentials$V3.refreshAccessToken] Failed: HTTP error code: " + status + ", error message: " + errMsg);
            } else {
                StatusType statusType = response.getStatusInfo();
                throw new RuntimeException("[OpenStackCredentials$V3.refreshAccessToken] Failed: HTTP error code: " + status + ", response status type: " + statusType.getFamily() + ", reason phrase: " + statusType.getReasonPhrase() + ", status code: " + statusType.getStatusCode());
            }
        }

        // The token comes in the header, the rest in the body.
        Object subjectToken = response.getHeaders().getFirst("X-Subject-Token");
        String str = response.readEntity(String.class);
        try {
            IdentityV3Entity reply = JsonUtils.parseJson(str, IdentityV3Entity.class);
            accessToken = (subjectToken != null) ? subjectToken.toString() : null;
            setAccessToken(accessToken);
            setUserId(reply.getToken().getUser().getId());
            // Read to the second, as UTC; the fraction after it is left out.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
            setExpiryDate(sdf.parse(reply.getToken().getExpiresAt()));

            Map<String, String> endpointMap = new HashMap<String, String>();
            IdentityV3Entity.Token.Service objectStore = null;
            if (reply.getToken().getCatalog() != null) {
                for (IdentityV3Entity.Token.Service service : reply.getToken().getCatalog()) {
                    if ("object-store".equals(service.getType())) {
                        objectStore = service;
                        break;
                    }
                }
            }
            // As with v2.0: the object storage is required only when a tenant was given.
            if (tenantId != null && !tenantId.equals("") && objectStore == null)
                throw new CloudException("[OpenStackCredentials$V3.refreshAccessToken] Failed to obtain endpoint list of swift service");
            if (objectStore != null && objectStore.getEndpoints() != null) {
                for (IdentityV3Entity.Token.Service.Endpoint endpoint : objectStore.getEndpoints()) {
                    if (!"public".equals(endpoint.getInterface())) continue;
                    // The first public endpoint's region becomes the region in use when none is set yet.
                    if (getPath() == null)
                        setPath(endpoint.getRegion());
                    endpointMap.put(endpoint.getRegion(), endpoint.getUrl());
                }
            }
            setEndpoints(endpointMap);
            bSucc = true;
        } catch (IOException | ParseException e) {
            // A reply that cannot be read is rethrown, so no token is returned.
            throw e;
        } finally {
            if (TOKEN_DEBUG && !bSucc)
                System.out.println("[OpenStackCredentials$V3.refreshAccessToken] Failed to refresh access token!");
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
