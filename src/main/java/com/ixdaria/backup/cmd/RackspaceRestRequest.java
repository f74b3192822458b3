/*
 * Adapts RestCall to Rackspace: the auth token goes in the X-Auth-Token header, PUT bodies are
 * sent as octet-stream, and the entity is used as it was given.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.restclient.BaseRestService;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestCall;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class RackspaceRestRequest extends RestCall
{
    public RackspaceRestRequest(BaseRestService service, Constant$RestRequest request, String url, String resourcePath, Map<String, Object> hHeader, Map<String, Object> hParameter, InputStream body, MediaType contentType, File file)
    {
        super(service, request, url, resourcePath, hHeader, hParameter, body, contentType, file);
    }

    @Override
    protected void prepare()
    {
        // Applies only to PUT requests that carry an entity; other requests keep the content type
        // they were built with.
        if ((requestType == Constant$RestRequest.PUT) && (getEntity() != null))
        {
            setContentType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
        }
    }

    @Override
    protected String getAuthHeaderName()
    {
        return "X-Auth-Token";
    }

    @Override
    protected String getAuthHeaderValue()
    {
        return getAuthToken();
    }

    /**
     * Returns the entity held by the call as it stands, with no conversion.
     */
    @Override
    protected Entity buildEntity()
    {
        return getEntity();
    }

    /**
     * Check whether the request is an authentication request.
     *
     * @return always false
     */
    @Override
    public boolean isAuthRequest()
    {
        return false;
    }
}
