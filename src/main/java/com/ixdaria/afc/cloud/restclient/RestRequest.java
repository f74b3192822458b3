// Written for this build: the REST request base the 008 RPS request (AuthTokenRequest) extends; a BaseRestRequest that sends the service's access token as the auth header value.
package com.ixdaria.afc.cloud.restclient;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * A request whose auth header (named by the subclass) carries the service's access token as is.
 * Before sending, setOctetStreamBody lets a subclass retype an upload body.
 */
public abstract class RestRequest extends BaseRestRequest
{
	protected RestRequest(BaseRestService restService, Constant$RestRequest requestType, String url, String path, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData, MediaType mediaType, File tmpFileForUpload)
	{
		super(restService, requestType, url, path, queryParams, headers, entityData, mediaType, tmpFileForUpload);
	}

	@Override
	protected String getAuthHeaderValue()
	{
		return getAuthToken();
	}

	/** Where a subclass sets the octet-stream type on an upload body; nothing here. */
	protected void setOctetStreamBody()
	{
	}

	@Override
	protected void onBeforeSend()
	{
		setOctetStreamBody();
	}
}
