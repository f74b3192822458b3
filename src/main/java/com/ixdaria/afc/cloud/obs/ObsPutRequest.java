/*
 * Request builder that ObsStorageService uses for every operation. It sends the access token in an
 * X-Auth-Token header rather than the query string and hands the parent's entity through as the
 * request body. Only a PUT that carries an entity gets the application/octet-stream content type.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.BaseRestService;

import java.io.InputStream;
import java.util.Map;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

/**
 * RestRequestBuilder class for PUT Requests
 */
public class ObsPutRequest extends BaseRestRequest 
{
    public ObsPutRequest(BaseRestService restStorageService, Constant$RestRequest method,
				            String path, String extraPath,
				            Map<String, Object> headers,  Map<String, Object> queryParams,
				            InputStream requestBody, MediaType requestMediaType)
    {
        super(restStorageService, method, path, extraPath, headers, queryParams, requestBody, requestMediaType);   
    }

    
    @Override
    protected void prepare()
    {
        // GET and DELETE requests, and a PUT without an entity, get no content type from this
        // method.
        if ((method == Constant$RestRequest.PUT) && (getEntity() != null))
        	setContentType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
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
	protected Entity<?> getRequestEntity()
	{
		return getEntity();
	}

    public boolean isAccessTokenInQuery()
    {
        return false;
    }
    
}
