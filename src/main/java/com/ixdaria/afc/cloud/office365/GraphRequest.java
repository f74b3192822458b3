package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.BaseRestService;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.JsonHelper;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;

import java.io.InputStream;
import java.util.Map;

public class GraphRequest extends BaseRestRequest
{
	/**
	 * Builds a single Graph HTTP request; the bearer token is added as the Authorization header.
	 */
	public GraphRequest(BaseRestService restService, Constant$RestRequest requestType, String contentType, String pDomainUrl, Map<String, Object> queryParams, Map<String, Object> headers, InputStream entity,
			MediaType mediaType)
	{
		super(restService, requestType, contentType, pDomainUrl, queryParams, headers, entity, mediaType);
	}

	@Override
	protected void onBeforeSend()
	{
	}

	@Override
	protected String getAuthHeaderName()
	{
		return HttpHeaders.AUTHORIZATION;
	}

	@Override
	protected String getAuthHeaderValue()
	{
		return "Bearer " + this.getAccessToken();
	}

	/**
	 * Build the request entity according to the request method.
	 *
	 * @return the request entity, or null if the method has none.
	 */
	@Override
	protected Entity getRequestEntity()
	{
		// GET and DELETE never send a body, even when content is set.
		if (this.requestType == Constant$RestRequest.GET || this.requestType == Constant$RestRequest.DELETE)
		{
			// GET and DELETE method has no http request entity
			return null;
		}

		// other method could have entity, some may be required
		if (this.requestType == Constant$RestRequest.PATCH || this.requestType == Constant$RestRequest.POST)
		{
			// use buildEntity when not null, else serialize the content map as JSON
			Entity entity = buildEntity();
			if (entity != null)
			{
				return entity;
			}
			else
			{
				// With no built entity, PATCH and POST fall back to sending the content map as
				// JSON.
				return Entity.json(JsonHelper.toJson(content));
			}
		}
		else if (this.requestType == Constant$RestRequest.PUT)
		{
			// PUT only uses buildEntity
			return buildEntity();
		}

		// Methods other than GET, DELETE, PATCH, POST and PUT send no body.
		return null;
	}

	@Override
	public boolean isRetryable()
	{
		// Requests are never retried at this level.
		return false;
	}

	@Override
	public boolean allowsQueryString()
	{
		// POST and PATCH put parameters in the body rather than in the query string.
		return (this.requestType != Constant$RestRequest.POST && this.requestType != Constant$RestRequest.PATCH);
	}

	@Override
	public MediaType getRequestMediaType()
	{
		if (this.requestType == Constant$RestRequest.PATCH || this.requestType == Constant$RestRequest.POST)
		{
			return MediaType.APPLICATION_JSON_TYPE;
		}

		// PUT is sent as octet-stream only when an entity exists; otherwise it falls through to
		// form-urlencoded.
		if (this.requestType == Constant$RestRequest.PUT && buildEntity() != null)
		{
			// support cases for PUT entity data
			return MediaType.APPLICATION_OCTET_STREAM_TYPE;
		}

		return MediaType.APPLICATION_FORM_URLENCODED_TYPE;
	}
}
