/*
 * Builds Office 365 REST requests on top of RestRequestBuilder, sending the access token as a
 * Bearer Authorization header rather than as a query parameter, and choosing the body and content
 * type by HTTP method.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.JsonHelper;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestStorageService;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.core.MediaType;

public class Office365RestRequest
    extends RestRequestBuilder
{
    public Office365RestRequest(RestStorageService client, Constant$RestRequest method, String uri, String accessToken, Map<String, Object> query, Map<String, Object> headers, InputStream entity,
        MediaType contentType,
        File file)
    {
        super(client, method, uri, accessToken, query, headers, entity, contentType, file);
    }

    @Override
    protected void prepare()
    {
        // A PUT with a body is sent as application/octet-stream; prepare changes nothing for other
        // methods or for a PUT without a body.
        if (this.method == Constant$RestRequest.PUT)
        {
            if (this.getBody() != null)
                this.setContentType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
        }
    }

    /**
     * @return the authorization header name
     */
    @Override
    protected String getAuthHeaderName()
    {
        return "Authorization";
    }

    /**
     * @return the bearer authorization
     */
    @Override
    protected String getAuthHeaderValue()
    {
        return "Bearer " + this.getAccessToken();
    }

    /**
     *
     * @return the package/object to request as the body of the HTTP request
     */
    @Override
    protected Object getRequestEntity()
    {
        Object o = null;
        // A POST with neither a body nor a file sends its query parameter map, serialized to JSON,
        // as the request body.
        if ((this.method == Constant$RestRequest.POST) &&
            (this.getBody() == null) &&
            (this.getFile() == null))
        {
            o = JsonHelper.toJson(this.queryParams);
        }
        else
        {
            // Otherwise a file takes precedence over the body stream, and null is returned when
            // neither is set.
            final File f = this.getFile();
            if (f != null)
                return f;
            return this.getBody();
        }
        return o;
    }

    /**
     * @return the contentType
     */
    @Override
    public MediaType getContentType()
    {
        // A POST with a body is octet-stream, a POST without one uses the builder's default media
        // type, and other methods keep the base class choice.
        if (this.method == Constant$RestRequest.POST)
        {
            if (this.getBody() != null)
                return MediaType.APPLICATION_OCTET_STREAM_TYPE;
            return this.getDefaultMediaType();
        }
        return super.getContentType();
    }

    @Override
    public boolean isAccessTokenInQuery()
    {
        return false;
    }

}
