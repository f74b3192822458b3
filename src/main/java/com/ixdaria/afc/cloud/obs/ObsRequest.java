/*
 * REST request used by ObsService: it authenticates with an X-Auth-Token header carrying the
 * client's auth token, accepts only GET and POST, runs synchronously and sends its entity
 * unchanged.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class ObsRequest extends BaseRestRequest
{

	public ObsRequest(RestClient restClient, Constant$RestRequest restRequest, String path, String action,
			Map<String, Object> postParam, Map<String, Object> headerParam, InputStream entityInputStream,
			MediaType entityMediaType, File entityFile)
	{
		super(restClient, restRequest, path, action, postParam, headerParam, entityInputStream, entityMediaType, entityFile);
		
	}
	
	@Override
	protected void setDefaultMediaType()
	  {
	    // Only a POST that has an entity but no media type falls back to application/octet-stream;
	    // a JSON body keeps its type.
	    if ((this.requestType == Constant$RestRequest.POST) && (getEntityMediaType() == null) && (getEntity() != null)) {
	      setEntityMediaType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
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
	
	@Override
	protected Entity<?> getRequestEntity()
	{
		return getEntity();
	}
	
	@Override
	public boolean isAsync()
	{
		return false;
	}
	
	@Override
	public boolean isRequestTypeSupported()
	{
		// Any other request type reports itself unsupported.
		return (this.requestType == Constant$RestRequest.GET) || (this.requestType == Constant$RestRequest.POST);
	}
}
