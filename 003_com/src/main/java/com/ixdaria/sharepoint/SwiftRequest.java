/*
 * Adapts the generic REST request to a token-authenticated object-store API. Auth goes into an
 * X-Auth-Token header carrying the service's access token, a PUT that has a body is sent as
 * application/octet-stream, and the request body comes from createEntity. The request declares
 * itself non-idempotent to the base class.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class SwiftRequest
        extends RestRequest
{
    public SwiftRequest(BaseCloudService service, HttpMethod httpMethod, String httpsURL,
                        String targetName, Map queryStringParameters, Map httpHeaders,
                        InputStream inputStream, MediaType contentType, File file)
    {
        super(service, httpMethod, httpsURL, targetName, queryStringParameters,
              httpHeaders, inputStream, contentType, file);
    }

    @Override
    protected void prepare()
    {
        // Only a PUT with an entity gets the octet-stream type; other methods, or a PUT with no
        // body, keep whatever content type the base class holds.
        if (httpMethod == HttpMethod.PUT && createEntity() != null)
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
        return getAccessToken();
    }

    @Override
    public boolean isIdempotent()
    {
        // Reported as false for every method, including GET; the base class decides what that
        // means for retries.
        return false;
    }

    @Override
    protected Entity buildEntity()
    {
        return createEntity();
    }

}
