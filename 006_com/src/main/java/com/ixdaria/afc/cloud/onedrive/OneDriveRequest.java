/*
 * Adapts the generic REST request builder to OneDrive. The access token travels as an
 * "Authorization: Bearer" header and never in the query. The HTTP method decides the body: GET and
 * DELETE send none, PATCH and POST send the query-parameter map serialized as JSON, and PUT sends
 * the raw body stream.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.JsonHelper;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestStorageService;

import java.io.InputStream;
import java.util.Map;

import javax.ws.rs.core.MediaType;

public class OneDriveRequest extends RestRequestBuilder
{
	public OneDriveRequest(RestStorageService _restService, Constant$RestRequest _requestType, String _sBaseUrl, String _sResource, Map<String, Object> _queryParams, Map<String, Object> _httpHeaders, InputStream _is, MediaType _contentType) {
		super(_restService, _requestType, _sBaseUrl, _sResource, _queryParams, _httpHeaders, _is, _contentType);
	}

	@Override
	protected void prepare()
	{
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
	protected Object getRequestEntity() {
		if(method == Constant$RestRequest.GET || method == Constant$RestRequest.DELETE) {
			return null;
		}
		else if(method == Constant$RestRequest.PATCH || method == Constant$RestRequest.POST) {
			return JsonHelper.toJson(queryParams);
		}
		else if(method == Constant$RestRequest.PUT) {
			return getBody();
		}
		
		// Any method other than the five handled above also sends no body.
		return null;
	}
	
	@Override
	public boolean isAccessTokenInQuery() {
		return false;
	}
	
	/**
	 * Content type follows getRequestEntity: JSON for the map-based PATCH and POST bodies and
	 * octet-stream for a PUT that has a stream, while a bodiless PUT and every other method use
	 * the base type.
	 */
	@Override
	public MediaType getContentType() {
		if(method == Constant$RestRequest.PATCH) {
			return MediaType.APPLICATION_JSON_TYPE; 
		}
		else if(method == Constant$RestRequest.POST) {
			// for "Create Folder"
			return MediaType.APPLICATION_JSON_TYPE; 
		}
		else if(method == Constant$RestRequest.PUT && getBody() != null) {
			// for "Upload contents to a file"
			return MediaType.APPLICATION_OCTET_STREAM_TYPE; 
		}
		else {
			return super.getContentType();
		}
	}
}
