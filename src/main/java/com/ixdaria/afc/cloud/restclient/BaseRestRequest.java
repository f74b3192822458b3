// Written for this build: one HTTP request of a BaseRestService, sent with the JAX-RS (Jersey) client; members taken from its subclasses (GraphRequest) and BaseRestService.
package com.ixdaria.afc.cloud.restclient;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * A request: method, URL and path, headers, parameters and an optional body stream or file.
 * Subclasses say how the access token is sent and which body each method carries. Parameters go
 * to the query string where {@link #allowsQueryString()} allows it; otherwise a subclass may send
 * them as the body ({@link #content}).
 */
public abstract class BaseRestRequest
{
	protected final BaseRestService restService;
	protected final Constant$RestRequest requestType;
	protected final String url;
	protected final String path;
	protected final Map<String, Object> headers;
	/** The request parameters: the query string, or the body of methods that take no query string. */
	protected final Map<String, Object> content;
	protected final InputStream entityData;
	protected final MediaType mediaType;
	protected final File tmpFileForUpload;

	protected BaseRestRequest(BaseRestService restService, Constant$RestRequest requestType, String url, String path, Map<String, Object> headers, Map<String, Object> queryParams,
			InputStream entityData, MediaType mediaType)
	{
		this(restService, requestType, url, path, headers, queryParams, entityData, mediaType, null);
	}

	protected BaseRestRequest(BaseRestService restService, Constant$RestRequest requestType, String url, String path, Map<String, Object> headers, Map<String, Object> queryParams,
			InputStream entityData, MediaType mediaType, File tmpFileForUpload)
	{
		if (restService == null)
		{
			throw new IllegalArgumentException("[BaseRestRequest] restService");
		}
		if (requestType == null)
		{
			throw new IllegalArgumentException("[BaseRestRequest] requestType");
		}
		if (url == null || url.isEmpty())
		{
			throw new IllegalArgumentException("[BaseRestRequest] url");
		}
		this.restService = restService;
		this.requestType = requestType;
		this.url = url;
		this.path = path;
		this.headers = headers;
		this.content = queryParams;
		this.entityData = entityData;
		this.mediaType = mediaType;
		this.tmpFileForUpload = tmpFileForUpload;
	}

	/** Called once right before the request is sent. */
	protected void onBeforeSend()
	{
	}

	/** The header that carries the credentials, or null to send none. */
	protected abstract String getAuthHeaderName();

	protected abstract String getAuthHeaderValue();

	protected String getAccessToken()
	{
		return restService.getAccessToken();
	}

	/**
	 * The body given at construction: the input stream, else the upload file, typed with the
	 * given media type (octet-stream when none); null when there is neither.
	 */
	protected Entity<?> buildEntity()
	{
		MediaType type = mediaType != null ? mediaType : MediaType.APPLICATION_OCTET_STREAM_TYPE;
		if (entityData != null)
		{
			return Entity.entity(entityData, type);
		}
		if (tmpFileForUpload != null)
		{
			return Entity.entity(tmpFileForUpload, type);
		}
		return null;
	}

	/** The body sent; by default the one given at construction. */
	protected Entity<?> getRequestEntity()
	{
		return buildEntity();
	}

	/** Whether the service may send the request again after a throttled or failed attempt. */
	public boolean isRetryable()
	{
		return entityData == null;
	}

	/** Whether the parameters go to the query string. */
	public boolean allowsQueryString()
	{
		return true;
	}

	/** The Content-Type of the body. */
	public MediaType getRequestMediaType()
	{
		return mediaType != null ? mediaType : restService.getDefaultMediaType();
	}

	public Constant$RestRequest getRequestType()
	{
		return requestType;
	}

	/** The URL with the path appended, one slash between them. */
	public String getRequestUrl()
	{
		if (path == null || path.isEmpty())
		{
			return url;
		}
		boolean a = url.endsWith("/");
		boolean b = path.startsWith("/");
		if (a && b)
		{
			return url + path.substring(1);
		}
		return (a || b) ? url + path : url + "/" + path;
	}

	/**
	 * Sends the request with the given client and returns the response, whatever its status.
	 */
	public Response send(Client client, MediaType accept)
	{
		onBeforeSend();
		WebTarget target = client.target(getRequestUrl());
		if (content != null && allowsQueryString())
		{
			int index = 0;
			for (Map.Entry<String, Object> e : content.entrySet())
			{
				Object v = e.getValue();
				target = BaseRestService.addQueryParam(target, e.getKey(), v == null ? "" : v.toString(), index++);
			}
		}
		Invocation.Builder builder = accept != null ? target.request(accept) : target.request();
		if (headers != null)
		{
			for (Map.Entry<String, Object> e : headers.entrySet())
			{
				builder = builder.header(e.getKey(), e.getValue());
			}
		}
		String authName = getAuthHeaderName();
		if (authName != null)
		{
			String authValue = getAuthHeaderValue();
			if (authValue != null)
			{
				builder = builder.header(authName, authValue);
			}
		}
		Entity<?> entity = getRequestEntity();
		if (entity == null)
		{
			return builder.method(requestType.name());
		}
		MediaType type = getRequestMediaType();
		if (type != null && !type.equals(entity.getMediaType()))
		{
			entity = Entity.entity(entity.getEntity(), type);
		}
		return builder.method(requestType.name(), entity);
	}
}
