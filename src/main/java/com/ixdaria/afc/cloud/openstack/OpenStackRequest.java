/*
 * Adapts the base REST request for OpenStack storage calls. Authentication goes in an X-Auth-Token
 * header filled from the access token, a PUT that carries a body gets the octet-stream content
 * type, the entity is sent unchanged, and these requests report themselves as not retryable.
 */
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class OpenStackRequest extends BaseRestRequest {
    public OpenStackRequest(RestClient restClient, Constant$RestRequest request, String baseUrl, String path, Map<String,Object> headers, Map<String,Object> queryParams, InputStream inStream, MediaType contentType, File file) {
        super(restClient, request, baseUrl, path, headers, queryParams, inStream, contentType, file);
    }
  
    @Override
    protected void prepareRequest() {
        // Only a PUT with a non-null entity is changed; other methods and body-less PUTs are left
        // untouched here.
        if (method == Constant$RestRequest.PUT && getEntity() != null) {
            // PUT bodies are sent as application/octet-stream
            setContentType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
        }
    }

    @Override
    protected String getAuthHeaderName() {
        return "X-Auth-Token";
    }

    @Override
    protected String getAuthHeaderValue() {
        return getAccessToken();
    }
    
    @Override
    protected Entity<?> getRequestEntity() {
        return getEntity();
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public boolean hasHeaders() {
        // An empty map counts as having no headers, the same as null.
        return headers != null && !headers.isEmpty();
    }
}
