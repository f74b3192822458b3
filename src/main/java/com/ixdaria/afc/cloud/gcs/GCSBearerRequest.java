/*
 * Builds requests that authenticate with an "Authorization: Bearer <token>" header. The HTTP
 * method decides the body and the content type.
 */
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.JsonUtils;
import com.ixdaria.afc.cloud.restclient.RestClient;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.InputStream;
import java.util.Map;

public class GCSBearerRequest extends BaseRestRequest
{
	public GCSBearerRequest( RestClient client, Constant$RestRequest eMethod, String sResultClass, String sBaseUrl,
			String sPathSpec, Map<String, Object> hPathParam, Map<String, Object> hMatrixParam, InputStream input,
			MediaType mediaType )
	{
		super( client, eMethod, sResultClass, sBaseUrl, sPathSpec, hPathParam, hMatrixParam, input, mediaType );
	}

	
	@Override
	protected void setup()
	{
		// Nothing to do.
	}
	

	@Override
	protected String getAuthHeaderName()
	{
		return "Authorization";
	}

	
	@Override
	protected String getAuthHeaderValue()
	{
		// The token is read from getAccessToken each time the header value is asked for.
		return "Bearer " + getAccessToken();
	}

	
	@Override
	protected Entity<?> getEntity()
	{
		// GET and DELETE send no body. PATCH and POST send the input entity if there is one,
		// otherwise the payload serialized to JSON. PUT sends only the input entity, and any other
		// method sends none.
		if ( method == Constant$RestRequest.GET ) return null;
		if ( method == Constant$RestRequest.DELETE ) return null;

		if ( method == Constant$RestRequest.PATCH || method == Constant$RestRequest.POST )
		{
			Entity<?> entity = getInputEntity();
			return entity == null ? Entity.json( JsonUtils.toJson( payload ) ) : entity;
		}
		
		if ( method == Constant$RestRequest.PUT ) return getInputEntity();
		
		return null;
	}


	@Override
	public boolean isSigned()
	{
		return false;
	}


	@Override
	public MediaType getContentType() {
		
		// Matches getEntity: JSON for PATCH and POST, octet-stream for a PUT that carries input,
		// and the base class choice otherwise, including a PUT without input.
		if ( method == Constant$RestRequest.PATCH ) return MediaType.APPLICATION_JSON_TYPE;
		if ( method == Constant$RestRequest.POST ) return MediaType.APPLICATION_JSON_TYPE;
		if ( method == Constant$RestRequest.PUT && getInputEntity() != null ) return MediaType.APPLICATION_OCTET_STREAM_TYPE;

		return super.getContentType();
	}
}
