/*
 * Builds REST requests that carry the access token in an X-Auth-Token header rather than the query
 * string, and that pass the body through unchanged as the request entity. A POST with a body is
 * sent as application/octet-stream. Parameters go into the query string only for GET and POST.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestStorageService;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.core.MediaType;

/**
 * RestRequestBuilder class for POST Requests
 */
public class ObsPostRequest extends RestRequestBuilder 
{
    public ObsPostRequest(RestStorageService restStorageService, Constant$RestRequest method,
				            String path, String extraPath,
				            Map<String, Object> headers,  Map<String, Object> queryParams,
				            InputStream requestBody, MediaType requestMediaType, File sourceFile)
    {
        super(restStorageService, method, path, extraPath, headers, queryParams, requestBody, requestMediaType, sourceFile);   
    }

    
    @Override
    protected void prepare()
    {
        // Sets nothing for other methods, or for a POST without a body.
        if ((method == Constant$RestRequest.POST) && (getBody() != null))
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
	protected Object getRequestEntity()
	{
		return getBody();
	}

    @Override
    public boolean isAccessTokenInQuery()
    {
        return false;
    }

    @Override
    public boolean isParamsInQuery()
    {
    	// PUT, DELETE and every other method return false, so their parameters stay out of the
    	// query string.
    	if (method == Constant$RestRequest.GET || method == Constant$RestRequest.POST) 
            return true;
        
        return false;
    }
    
}
