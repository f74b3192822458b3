// Written for this build: the base of the REST cloud services (Graph and others): builds requests, sends them with the JAX-RS (Jersey) client, maps errors and results; members taken from its callers (GraphService2, AliyunService, S3CompatibleService).
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.ServiceConfig;

import jakarta.ws.rs.ProcessingException;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.glassfish.jersey.apache.connector.ApacheConnectorProvider;
import org.glassfish.jersey.client.ClientConfig;
import org.json.JSONObject;

/**
 * A REST service: subclasses make the requests ({@link #createRequest}) and name the media type
 * they accept; {@link #performRequest} sends one and turns the response into the asked type:
 * InputStream gives a {@link RestResponseStream} the caller must close, Response the raw
 * response, MultivaluedMap the response headers, String the body text, Void nothing, any other class the body read as JSON (a List of
 * the element class when one is given). A status of 400 or more becomes a RestClientException.
 */
public abstract class BaseRestService
{
	/** Attempts of a retryable request that is throttled (429) or meets a server error (5xx). */
	private static final int MAX_ATTEMPTS = 3;

	private static final long MAX_RETRY_WAIT_MS = 60 * 1000L;

	private final RestClientConfig restClientConfig;

	private final ServiceConfig serviceConfig;

	private Client client;

	public BaseRestService(RestClientConfig restClientConfig, ServiceConfig serviceConfig)
	{
		this.restClientConfig = restClientConfig;
		this.serviceConfig = serviceConfig;
	}

	public ServiceConfig getServiceConfig()
	{
		return serviceConfig;
	}

	public RestClientConfig getRestClientConfig()
	{
		return restClientConfig;
	}

	/** The access token requests send, from the REST client settings; null when there are none. */
	public String getAccessToken()
	{
		return restClientConfig == null ? null : restClientConfig.getAccessToken();
	}

	/** The media type the service accepts in responses. */
	public abstract MediaType getDefaultMediaType();

	protected abstract BaseRestRequest createRequest(Constant$RestRequest requestType, String url, String path, Map<String, Object> queryParams, Map<String, Object> headers, InputStream entityData,
			MediaType mediaType, File tmpFileForUpload);

	protected synchronized Client getHttpClient()
	{
		if (client == null)
		{
			// The Apache connector sends any method (PATCH, MOVE), which the JDK connection refuses.
			ClientBuilder builder = ClientBuilder.newBuilder().withConfig(new ClientConfig().connectorProvider(new ApacheConnectorProvider()));
			if (restClientConfig != null)
			{
				builder.connectTimeout(restClientConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
				builder.readTimeout(restClientConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
			}
			client = builder.build();
		}
		return client;
	}

	/** Closes the HTTP client; a later request opens a new one. */
	public synchronized void close()
	{
		if (client != null)
		{
			client.close();
			client = null;
		}
	}

	protected <T> T performRequest(Constant$RestRequest request, Class<T> result, Class ele, String pDomainUrl, String[] paths, Map<String, Object> headers, Map<String, Object> queryParams,
			InputStream entityData, MediaType mediaType) throws RestClientException
	{
		return performRequest(request, result, ele, pDomainUrl, paths, headers, queryParams, entityData, mediaType, null, false);
	}

	/**
	 * Sends one request. With tryAtServiceLevel, a request that allows it is sent again (up to
	 * three attempts) on status 429 or 5xx, after the Retry-After time the service asked for.
	 */
	protected <T> T performRequest(Constant$RestRequest request, Class<T> result, Class ele, String pDomainUrl, String[] paths, Map<String, Object> headers, Map<String, Object> queryParams,
			InputStream entityData, MediaType mediaType, File tmpFileForUpload, boolean tryAtServiceLevel) throws RestClientException
	{
		String path = joinPaths(paths);
		for (int attempt = 1;; attempt++)
		{
			BaseRestRequest req = createRequest(request, pDomainUrl, path, queryParams, headers, entityData, mediaType, tmpFileForUpload);
			Response response;
			try
			{
				MediaType accept = (result == InputStream.class || result == Response.class) ? null : getDefaultMediaType();
				response = req.send(getHttpClient(), accept);
			}
			catch (ProcessingException e)
			{
				throw new RestClientException("Failed to send " + request + " " + req.getRequestUrl() + ". Reason=" + e.getMessage(), e);
			}

			int status = response.getStatus();
			if (status >= 400)
			{
				RestClientException d;
				try
				{
					String body = response.hasEntity() ? response.readEntity(String.class) : null;
					d = parseErrorResponse(body, response);
				}
				catch (ProcessingException | IllegalStateException e)
				{
					d = new RestClientException("HTTP " + status, status, null, response.getHeaderString("Retry-After"), e);
				}
				finally
				{
					response.close();
				}
				if (tryAtServiceLevel && attempt < MAX_ATTEMPTS && req.isRetryable() && (status == 429 || status >= 500))
				{
					sleepBeforeRetry(d.getRetryAfter(), attempt);
					continue;
				}
				throw d;
			}
			return readResult(response, result, ele);
		}
	}

	@SuppressWarnings("unchecked")
	private <T> T readResult(Response response, Class<T> result, Class ele) throws RestClientException
	{
		if (result == InputStream.class || result == RestResponseStream.class)
		{
			return (T) new RestResponseStream(response);
		}
		if (result == Response.class)
		{
			return (T) response;
		}
		if (result == MultivaluedMap.class)
		{
			MultivaluedMap<String, Object> headers = response.getHeaders();
			response.close();
			return (T) headers;
		}
		try
		{
			if (result == null || result == Void.class || !response.hasEntity())
			{
				return null;
			}
			String body = response.readEntity(String.class);
			if (result == String.class)
			{
				return (T) body;
			}
			if (body == null || body.isEmpty())
			{
				return null;
			}
			ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			if (ele != null && List.class.isAssignableFrom(result))
			{
				return (T) mapper.readValue(body, mapper.getTypeFactory().constructCollectionType(List.class, ele));
			}
			return mapper.readValue(body, result);
		}
		catch (Exception e)
		{
			throw new RestClientException("Failed to read response as " + result.getName() + ". Reason=" + e.getMessage(), e);
		}
		finally
		{
			response.close();
		}
	}

	private static void sleepBeforeRetry(String retryAfter, int attempt) throws RestClientException
	{
		long waitMs = 1000L << attempt;
		if (retryAfter != null)
		{
			try
			{
				waitMs = Long.parseLong(retryAfter.trim()) * 1000L;
			}
			catch (NumberFormatException e)
			{
				// an HTTP date: keep the back-off
			}
		}
		try
		{
			Thread.sleep(Math.max(0, Math.min(waitMs, MAX_RETRY_WAIT_MS)));
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new RestClientException("Interrupted while waiting to retry", e);
		}
	}

	/** The exception for an error response; by default parseErrorResponse(body, status, headers). */
	protected RestClientException parseErrorResponse(String body, Response response)
	{
		return parseErrorResponse(body, response.getStatus(), response.getStringHeaders());
	}

	/**
	 * Builds the exception for an error response: the message and code of a JSON error body
	 * ({"error":{"code":..,"message":..}} or {"error":..,"error_description":..}), else the body
	 * text; the Retry-After header is kept.
	 */
	protected RestClientException parseErrorResponse(String body, int status, MultivaluedMap<String, String> headers)
	{
		String retryAfter = headers == null ? null : headers.getFirst("Retry-After");
		String code = null;
		String message = body;
		if (body != null && body.trim().startsWith("{"))
		{
			try
			{
				JSONObject json = new JSONObject(body);
				Object err = json.opt("error");
				if (err instanceof JSONObject)
				{
					JSONObject e = (JSONObject) err;
					code = e.optString("code", null);
					message = e.optString("message", body);
				}
				else if (err != null)
				{
					code = err.toString();
					message = json.optString("error_description", json.optString("message", body));
				}
				else if (json.has("message"))
				{
					message = json.optString("message");
					code = json.has("code") ? json.opt("code").toString() : null;
				}
			}
			catch (RuntimeException e)
			{
				// not JSON after all: keep the body text
			}
		}
		if (message == null || message.isEmpty())
		{
			message = "HTTP " + status;
		}
		return new RestClientException(message, status, code, retryAfter);
	}

	/** The paths joined with single slashes; null when there are none. */
	protected static String joinPaths(String[] paths)
	{
		if (paths == null || paths.length == 0)
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (String p : paths)
		{
			if (p == null || p.isEmpty())
			{
				continue;
			}
			if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/' && !p.startsWith("/"))
			{
				sb.append('/');
			}
			else if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '/' && p.startsWith("/"))
			{
				p = p.substring(1);
			}
			sb.append(p);
		}
		return sb.toString();
	}

	/**
	 * Adds one query parameter (the index-th of the request) to the target. Name and value are
	 * percent-encoded here (a space as %20), so braces are not taken as URI templates; an empty
	 * value is sent as "name=".
	 */
	public static WebTarget addQueryParam(WebTarget target, String name, String value, int index)
	{
		if (index < 0)
		{
			throw new IllegalArgumentException("[BaseRestService.addQueryParam] index " + index);
		}
		return target.queryParam(encode(name), encode(value == null ? "" : value));
	}

	/** Same as {@link #addQueryParam}. */
	public static WebTarget addQueryParameter(WebTarget target, String name, String value, int index)
	{
		return addQueryParam(target, name, value, index);
	}

	private static String encode(String s)
	{
		try
		{
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
