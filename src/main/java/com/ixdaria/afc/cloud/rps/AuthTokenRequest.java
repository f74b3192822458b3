/*
 * Configures a RestRequest: credentials go in an X-Auth-Token header, the URL and entity come
 * straight from getUrl and getBodyEntity, a PUT with a body is switched to octet-stream, and
 * isRetryable always reports false.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.BaseRestService;
import com.ixdaria.afc.cloud.restclient.RestRequest;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class AuthTokenRequest extends RestRequest
{
	public AuthTokenRequest(BaseRestService service, Constant$RestRequest r, String p, String c,
			Map<String, Object> headers, Map<String, Object> params, InputStream input, MediaType type, File file)
	{
		super(service, r, p, c, headers, params, input, type, file);
	}

	@Override
	protected String getAuthHeaderName()
	{
		return ("X-Auth-Token");
	}

	@Override
	protected String getRequestUrl()
	{
		return (getUrl());
	}

	@Override
	protected Entity getEntity()
	{
		return (getBodyEntity());
	}

	@Override
	protected void setOctetStreamBody()
	{
		// PUT requests with a body are sent as raw bytes
		if(requestType == Constant$RestRequest.PUT)
		{
			// A PUT without a body entity, like every other request type, keeps whatever media
			// type it already had.
			if(getBodyEntity() != null)
			{
				setMediaType(MediaType.APPLICATION_OCTET_STREAM_TYPE);
			}
		}
	}

	@Override
	public boolean isRetryable()
	{
		return (false);
	}
}
