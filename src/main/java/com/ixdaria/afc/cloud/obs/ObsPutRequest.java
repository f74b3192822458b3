package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestStorageService;

import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.core.MediaType;

/**
 * RestRequestBuilder class for PUT Requests
 */
public class ObsPutRequest extends RestRequestBuilder 
{
    /**
     * This builder has no source file, so the base constructor receives only the body stream.
     */
    public ObsPutRequest(RestStorageService restStorageService, Constant$RestRequest method,
				            String path, String extraPath,
				            Map<String, Object> headers,  Map<String, Object> queryParams,
				            InputStream requestBody, MediaType requestMediaType)
    {
        super(restStorageService, method, path, extraPath, headers, queryParams, requestBody, requestMediaType);   
    }

    
    /**
     * Only a PUT with a body gets the binary content type. Other methods keep the default chosen
     * by the base builder.
     */
    @Override
    protected void prepare()
    {
        if ((method == Constant$RestRequest.PUT) && (getBody() != null))
        	setContentType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
    }

    /**
     * The access token is sent in this header, not in the query string.
     */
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

    /**
     * Keeps the access token out of the URL.
     */
    @Override
    public boolean isAccessTokenInQuery()
    {
        return false;
    }
    
}
