/*
 * Supplies the RPS specifics to the generic REST request builder: the access token travels in an
 * X-Auth-Token header and never in the query, and the raw body stream is the request entity.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestStorageService;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.core.MediaType;

public class RpsRequest extends RestRequestBuilder {

	public RpsRequest(RestStorageService client, Constant$RestRequest method, String resourcePath, String contextPath,
			Map<String, Object> headers, Map<String, Object> queryParams, InputStream body, MediaType bodyType,
			File file) {
		super(client, method, resourcePath, contextPath, headers, queryParams, body, bodyType, file);
	}

	@Override
	protected void prepare() {
		// Only PUT requests that carry a body, as uploadFile sends, get an octet-stream content
		// type.
		if ( method == Constant$RestRequest.PUT 
				&& getBody() != null ) 
			setContentType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
	}

	@Override
	protected String getAuthHeaderName() {
		return "X-Auth-Token";
	}

	@Override
	protected String getAuthHeaderValue() {
		return getAccessToken();
	}

	@Override
	protected Object getRequestEntity() {
		return getBody();
	}

	@Override
	public boolean isAccessTokenInQuery() {
		return false;
	}
}
