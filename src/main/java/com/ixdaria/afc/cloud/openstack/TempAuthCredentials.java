/*
 * Fetches a storage access token with a GET to /auth/v1.0 on the manager's host, sending the user
 * and key as X-Auth-User and X-Auth-Key headers. The reply's X-Storage-Url header is kept as the
 * endpoint for every region. The class knows exactly one region, "Default region", and pins its
 * path to that name. clear and setExpiry are overridden to do nothing, so no expiry is recorded
 * from here.
 */
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.AuthFailedException;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.StatusType;

import lombok.SneakyThrows;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class TempAuthCredentials extends OpenStackCredentials {
    private static Set<String> regions = new HashSet<String>();
    static {
        regions.add("Default region");
    }

    /**
     * Callers get this read-only view, so the single region cannot be changed through getRegions.
     */
    private static final Set<String> regions2 = Collections.unmodifiableSet(regions);

    private String storageUrl2;

    public TempAuthCredentials(OpenStackManager cloud) throws MalformedURLException, URISyntaxException {
        super(cloud, (new URI((cloud.getAccessInfo().isUseSsl() ? "https" : "http"), null, cloud.getAccessInfo().getHostName(), cloud.getAccessInfo().getPort(), "/auth/v1.0", null, null)).toURL());
        setPath("Default region");
    }

    @Override
    public void clear() {
    }

    @Override
    public void setExpiry(Date expiry) {
    }

    @Override
    @SneakyThrows
    protected String fetchAccessToken() {
        if (TOKEN_DEBUG)
            System.out.println("[TempAuthCredentials.refreshAccessToken] Access token has to be refreshed.");

        String token = null;
        Response response = getCloudService().getClient().target(getUrl().toString()).request().
                header("X-Auth-User", getUser2()).
                header("X-Auth-Key", getKey()).
                get(Response.class);
        int statuscode = response.getStatus();
        // Both 200 and 204 count as success; a missing header leaves the token or the storage URL
        // null.
        if (statuscode == 200 || statuscode == 204) {
        
            Object value = response.getHeaders().getFirst("X-Auth-Token");
            token = (value != null) ? value.toString() : null;
    
            value = response.getHeaders().getFirst("X-Storage-Url");
            storageUrl2 = (value != null) ? value.toString() : null;
            
        } else {
            
            // The body is read before the 401 check, so a 401 reply's body is consumed but not
            // included in the AuthFailedException.
            if (response.hasEntity()) {
                String error = response.readEntity(String.class);
                if (statuscode == 401)
                    throw new AuthFailedException(getErrorMessage());
                throw new RuntimeException("[TempAuthCredentials.refreshAccessToken] Failed: HTTP error code: " + statuscode + ", error message: " + error);
            } else {
                StatusType status = response.getStatusInfo();
                throw new RuntimeException("[TempAuthCredentials.refreshAccessToken] Failed: HTTP error code: " + statuscode + ", response status type: " + status.getFamily() + ", reason phrase: " + status.getReasonPhrase() + ", status code: " + status.getStatusCode());
            }
        }
        
        return token;
    }

    @Override
    public String getEndpoint(String sRegionName) {
        // The region name is ignored: the URL from the last successful fetch is returned, and it
        // is null before any fetch.
        return storageUrl2;
    }

    @Override
    protected void setPath(String sPath) {
        super.setPath("Default region");
    }

    @Override
    public Set<String> getRegions() {
        return regions2;
    }
}
