// Written for this build: one HTTP request of a BaseRestService, sent with the JAX-RS (Jersey) client; members taken from its subclasses (008 GraphRequest; 007 OneDrive, OBS, OpenStack, Rackspace, Twilio requests) and BaseRestService.
package com.ixdaria.afc.cloud.restclient;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.glassfish.jersey.client.ClientProperties;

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
	/** Same as requestType (the name the OpenStack, GCS and Twilio requests use). */
	protected final Constant$RestRequest method;
	protected final String url;
	protected final String path;
	protected final Map<String, Object> headers;
	/** The request parameters: the query string, or the body of methods that take no query string. */
	protected final Map<String, Object> content;
	/** Same map as content (the names the OneDrive and GCS requests use). */
	protected final Map<String, Object> requestParams;
	protected final Map<String, Object> payload;
	protected final Map<String, Object> params;
	protected final InputStream entityData;
	protected MediaType mediaType;
	protected final File tmpFileForUpload;
	private String resultClassName;

	protected BaseRestRequest(BaseRestService restService, Constant$RestRequest requestType, String url, String path, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData, MediaType mediaType)
	{
		this(restService, requestType, url, path, queryParams, headers, entityData, mediaType, null);
	}

	/**
	 * The form the GCS request uses: first the name of the class the response is read into (kept
	 * for the service, see getResultClassName), then the URL, path and the rest as above.
	 */
	protected BaseRestRequest(BaseRestService restService, Constant$RestRequest requestType, String resultClassName, String url, String path, Map<String, Object> queryParams,
			Map<String, Object> headers, InputStream entityData, MediaType mediaType)
	{
		this(restService, requestType, url, path, queryParams, headers, entityData, mediaType, null);
		this.resultClassName = resultClassName;
	}

	protected BaseRestRequest(BaseRestService restService, Constant$RestRequest requestType, String url, String path, Map<String, Object> queryParams, Map<String, Object> headers,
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
		this.method = requestType;
		this.url = url;
		this.path = path;
		this.headers = headers;
		this.content = queryParams;
		this.requestParams = queryParams;
		this.payload = queryParams;
		this.params = queryParams;
		this.entityData = entityData;
		this.mediaType = mediaType;
		this.tmpFileForUpload = tmpFileForUpload;
	}

	/**
	 * Called once right before the request is sent, in this order: onBeforeSend, prepare, setup,
	 * prepareRequest, initHeaders, setDefaultMediaType (the names the request classes override;
	 * each does nothing here).
	 */
	protected void onBeforeSend()
	{
	}

	protected void prepare()
	{
	}

	protected void setup()
	{
	}

	protected void prepareRequest()
	{
	}

	protected void initHeaders()
	{
	}

	/** Where a subclass sets the body's media type when none was given. */
	protected void setDefaultMediaType()
	{
	}

	/** The header that carries the credentials, or null to send none. */
	protected abstract String getAuthHeaderName();

	protected abstract String getAuthHeaderValue();

	protected String getAccessToken()
	{
		return restService.getAccessToken();
	}

	/** Same as getAccessToken(): the value of the auth header when the credentials give it whole. */
	protected String getAuthorizationValue()
	{
		return getAccessToken();
	}

	/** Same as getAccessToken(). */
	protected String getAuthToken()
	{
		return getAccessToken();
	}

	/**
	 * The body given at construction: the input stream, else the upload file, typed with the
	 * given media type (octet-stream when none); null when there is neither.
	 */
	protected Entity<?> buildEntity()
	{
		return givenEntity();
	}

	private Entity<?> givenEntity()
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

	/** Same as buildEntity(): the body given at construction. */
	protected Entity<?> getStreamEntity()
	{
		return givenEntity();
	}

	/** Same as buildEntity(): the body given at construction. */
	protected Entity<?> createInputEntity()
	{
		return givenEntity();
	}

	/** Same as buildEntity(): the body given at construction. */
	protected Entity<?> getInputEntity()
	{
		return givenEntity();
	}

	/** The body of the request; by default the one given at construction. */
	protected Entity<?> getEntity()
	{
		return givenEntity();
	}

	/** Same as buildEntity(): the body given at construction. */
	protected Entity<?> getBodyEntity()
	{
		return givenEntity();
	}

	/** The body of the request; by default getEntity(). */
	protected Entity<?> createEntity()
	{
		return getEntity();
	}

	/** The body sent; by default createEntity(). */
	protected Entity<?> getRequestEntity()
	{
		return createEntity();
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

	/** The Content-Type of the body: the media type given or set, else the service's. */
	public MediaType getContentType()
	{
		return mediaType != null ? mediaType : restService.getDefaultMediaType();
	}

	/** The Content-Type of the body sent; by default getContentType(). */
	public MediaType getRequestMediaType()
	{
		return getContentType();
	}

	/** The media type given for the body, or set since; null when none. */
	public MediaType getEntityMediaType()
	{
		return mediaType;
	}

	public void setEntityMediaType(MediaType mediaType)
	{
		this.mediaType = mediaType;
	}

	/** Same as setEntityMediaType. */
	public void setMediaType(MediaType mediaType)
	{
		setEntityMediaType(mediaType);
	}

	/** Same as setEntityMediaType. */
	public void setContentType(MediaType mediaType)
	{
		setEntityMediaType(mediaType);
	}

	/** Whether the request is itself the login: it then carries no auth header. */
	public boolean isAuthRequest()
	{
		return false;
	}

	/** Whether the body is the stream or file given at construction. */
	public boolean isStreamRequest()
	{
		return entityData != null || tmpFileForUpload != null;
	}

	public boolean hasHeaders()
	{
		return headers != null && !headers.isEmpty();
	}

	/** Whether a redirect response is followed by the client; when not, it is returned as is. */
	public boolean isFollowRedirects()
	{
		return true;
	}

	/** Whether the request's method is one this request type may send; send() refuses others. */
	public boolean isRequestTypeSupported()
	{
		return true;
	}

	/** Whether the service runs the request asynchronously; send() itself always waits. */
	public boolean isAsync()
	{
		return false;
	}

	/** Whether the service signs the request (adds a signature computed over it). */
	public boolean isSigned()
	{
		return false;
	}

	/** The name of the class the response is read into, when the request was made with one; else null. */
	public String getResultClassName()
	{
		return resultClassName;
	}

	public Constant$RestRequest getRequestType()
	{
		return requestType;
	}

	/** The URL the request goes to; by default getUrl(). */
	protected String getRequestUrl()
	{
		return getUrl();
	}

	/** The URL with the path appended, one slash between them. */
	public String getUrl()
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
		if (!isRequestTypeSupported())
		{
			throw new UnsupportedOperationException("[" + getClass().getSimpleName() + "] Request type not supported: " + requestType);
		}
		onBeforeSend();
		prepare();
		setup();
		prepareRequest();
		initHeaders();
		setDefaultMediaType();
		WebTarget target = client.target(getRequestUrl()).property(ClientProperties.FOLLOW_REDIRECTS, isFollowRedirects());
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
		String authName = isAuthRequest() ? null : getAuthHeaderName();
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
