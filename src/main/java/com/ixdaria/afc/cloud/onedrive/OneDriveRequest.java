/*
 * Adapts the base REST request to OneDrive's conventions. The access token is sent as a Bearer
 * token in the Authorization header. The request body and its content type both depend on the HTTP
 * method. Redirects are not followed automatically.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.JsonUtils;
import com.ixdaria.afc.cloud.restclient.RestClient;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.InputStream;
import java.util.Map;

public class OneDriveRequest extends BaseRestRequest
{
    public OneDriveRequest(RestClient client, Constant$RestRequest type, String sAuthToken, String sRequestUrl, Map<String, Object> mUriQueryParamMap, Map<String, Object> mRequestHeaderMap, InputStream is, MediaType type2) {
        super(client, type, sAuthToken, sRequestUrl, mUriQueryParamMap, mRequestHeaderMap, is, type2);
    }

    @Override
    protected void prepare() {

    }

    @Override
    protected String getAuthHeaderName() {
        return "Authorization";
    }

    @Override
    protected String getAuthHeaderValue() {
        return "Bearer " + getAccessToken();
    }

    @Override
    protected Entity<?> getEntity() {
        // GET and DELETE carry no body, PATCH and POST serialize requestParams to JSON, and PUT
        // sends the raw stream; any other method also gets no body.
        if (requestType == Constant$RestRequest.GET || requestType == Constant$RestRequest.DELETE)
        {
            return null;
        } else if (requestType == Constant$RestRequest.PATCH || requestType == Constant$RestRequest.POST)
        {
            return Entity.json(JsonUtils.toJson(requestParams));
        } else if (requestType == Constant$RestRequest.PUT)
        {
            return getStreamEntity();
        }
        return null;
    }

    @Override
    public boolean isFollowRedirects() {
        // With redirects left unfollowed, the redirect response reaches the calling code instead
        // of its target.
        return false;
    }

    @Override
    public MediaType getContentType() {
        if (requestType == Constant$RestRequest.PATCH)
        {
            return MediaType.APPLICATION_JSON_TYPE;
        } else if (requestType == Constant$RestRequest.POST)
        {
            return MediaType.APPLICATION_JSON_TYPE;
        } else if (requestType == Constant$RestRequest.PUT && getStreamEntity() != null)
        {
            return MediaType.APPLICATION_OCTET_STREAM_TYPE;
        }
        return super.getContentType();
    }
}
