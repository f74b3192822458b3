/*
 * Builds REST requests for the RPS client on top of AbstractRestRequest. It sends the token in an
 * X-Auth-Token header and uses the request body as the entity. It marks every request as not
 * cacheable.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.restclient.AbstractRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.MediaType;

public class RpsRestRequest extends AbstractRestRequest {
	public RpsRestRequest(RestClient client, Constant$RestRequest request, String baseUrl, String authToken,
			Map<String, Object> queryParams, Map<String, Object> entityParams, InputStream entityData,
			MediaType mediaType, File entityFile) {
		super(client, request, baseUrl, authToken, queryParams, entityParams, entityData, mediaType, entityFile);
	}

	@Override
	protected void setDefaultMediaType() {
		// Only a PUT that has a body is switched to application/octet-stream; any other request
		// keeps the media type it already has.
		if (requestType == Constant$RestRequest.PUT && getRequestBody() != null) {
			setMediaType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
		}
	}

	@Override
	protected String getAuthHeaderName() {
		return "X-Auth-Token";
	}

	@Override
	protected String getAuthToken() {
		// The value returned here is what goes under the header name above.
		return getToken();
	}

	@Override
	protected Entity getEntity() {
		return getRequestBody();
	}

	@Override
	public boolean isCacheable() {
		// False for every request, whatever its type.
		return false;
	}
}
