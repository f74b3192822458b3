/*
 * Adapts the base REST request to Rackspace storage: the token goes in the X-Auth-Token header,
 * the request reports itself as unsigned, and the entity is sent as given.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class RackspaceRestRequest extends BaseRestRequest {

	public RackspaceRestRequest(
			RestClient client, 
			Constant$RestRequest requestType, 
			String path,
			String subPath,
			Map<String, Object> headerParameterMap,
			Map<String, Object> queryParameterMap,
			InputStream entityStream,
			MediaType mediaType,
			File entityFile) {
		super(client, requestType, path, subPath, headerParameterMap, queryParameterMap, entityStream, mediaType, entityFile);
	}

	@Override
	protected void prepareRequest() {
		// Only a PUT with a body is switched to application/octet-stream; for every other request
		// this method leaves the media type untouched.
		if (requestType == Constant$RestRequest.PUT) {
		  if (getEntity() != null)
		    setMediaType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
		}
	}

	@Override
	protected String getAuthHeaderName() {
		return "X-Auth-Token";
	}

	@Override
	protected String getAuthHeaderValue() {
		return getAuthToken();
	}

	@Override
	protected Entity<?> createEntity() {
		return getEntity();
	}

	@Override
	public boolean isSigned() {
		return false;
	}

}
