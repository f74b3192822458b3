/*
 * Builds OpenStack REST requests on the shared request builder. The access token goes in the
 * X-Auth-Token header rather than the query string, a PUT that has a body is sent as
 * application/octet-stream, and the request entity is the body as given.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestStorageService;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.core.MediaType;

public class OpenStackRestRequest extends RestRequestBuilder
{
    public OpenStackRestRequest (RestStorageService authorizingService, Constant$RestRequest method, String baseUrl, String resourcePath, Map<String, Object> params,
                                 Map<String, Object> headers, InputStream inputData, MediaType acceptableMediaType, File outData)
    {
        super(authorizingService, method, baseUrl, resourcePath, params, headers, inputData, acceptableMediaType, outData);
    }

    @Override
    protected void prepare()
    {
        // PUTs without a body, such as createContainer's, leave the content type untouched.
        if (method == Constant$RestRequest.PUT && super.getBody() != null)
        {
            // Set a general media type
            this.setContentType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
        }
    }

    @Override
    protected String getAuthHeaderName ()
    {
        return "X-Auth-Token";
    }

    @Override
    protected String getAuthHeaderValue ()
    {
        // The header value is the raw access token, with no scheme prefix.
        return getAccessToken();
    }
    
    @Override
    protected Object getRequestEntity()
    {
        return super.getBody();
    }

    @Override
    public boolean isAccessTokenInQuery()
    {
        return false;
    }
}
