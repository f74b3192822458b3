/*
 * Sends Microsoft Graph calls through the base REST client and adds JSON batching. The single and
 * batch helpers build BatchChildRequest maps that performRawBatchRequest posts to the $batch
 * endpoint. performBatchRequest then splits the combined reply into per-ID results, parsed to each
 * child's class, or into exceptions. Requests take their token from the replaceable handler config
 * and are built as GraphRequest objects, while baseUrl, the debug flag and the event source are
 * fixed when the service is constructed. Errors are logged as hidden info events only when debug
 * is on.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.ExceptionFormatter;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ServiceConfig;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.microsoft.graph.resource.BatchChildRequest;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.BaseRestService;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.JsonHelper;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.RestResponseStream;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedHashMap;
import jakarta.ws.rs.core.MultivaluedMap;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class GraphService2 extends BaseRestService
{
	/**
	 * Holds just the NotFound status code, ready to pass as an ignored-status set.
	 */
	protected static final Set<Integer> notFoundCodes = new HashSet<Integer>(Arrays.asList(IConstant.GeneralHttpErrorStatus.NotFound.getCode()));

	/**
	 * Same content as notFoundCodes, kept as a separate set for callers that suppress missing
	 * resources.
	 */
	protected static final Set<Integer> ignoredNotFoundCodes = new HashSet<Integer>(Arrays.asList(IConstant.GeneralHttpErrorStatus.NotFound.getCode()));

	protected final boolean debug;

	protected final CloudOptions eventSource;

	protected final String baseUrl;

	/**
	 * Shared with callers; built from the cache manager, event source and service-level retry flag
	 * given to the constructor.
	 */
	public final CloudCacheRetryController cache;

	/** The REST client settings requests are sent with (their token); a subclass may switch it (GraphService to its mail client). */
	protected RestClientConfig handler;

	public GraphService2(RestClientConfig restClientConfig, CloudConnection cloudConnection, AbstractCachedCloudManager cacheManager, boolean debug, CloudOptions eventSource, boolean tryAtServiceLevel)
	{
		super(restClientConfig, cloudConnection);
		this.handler = restClientConfig;
		this.debug = debug;
		this.eventSource = eventSource;
		// Computed once, after super has stored the connection that getConfig reads; an overriding
		// buildBaseUrl runs here before any subclass fields are set.
		this.baseUrl = this.buildBaseUrl();
		this.cache = new CloudCacheRetryController(cacheManager, eventSource, tryAtServiceLevel);
	}

	@Override
	protected <T> T performRequest(Constant$RestRequest request, Class<T> result, Class ele, String pDomainUrl, String[] paths, Map<String, Object> headers, Map<String, Object> queryParams, InputStream entityData,
			MediaType mediaType, File tmpFileForUpload, boolean tryAtServiceLevel) throws RestClientException
	{
		try
		{
			// Any RestClientException is logged (when debug is on) and rethrown unchanged, so
			// callers see the same exception they would without this override.
			return super.performRequest(request, result, ele, pDomainUrl, paths, headers, queryParams, entityData, mediaType, tmpFileForUpload, tryAtServiceLevel);
		}
		catch (RestClientException d)
		{
			logRequestError("performRequest", paths, pDomainUrl, request, d);
			throw d;
		}
	}

	/**
	 * Utility method to enforce the debug flag in logging request error.
	 *
	 * @param callerName the caller name
	 * @param paths the request paths
	 * @param sUrl the URL
	 * @param request the {@link RestRequest}
	 * @param d the {@link RestClientException}
	 */
	private void logRequestError(String callerName, String[] paths, String sUrl, Constant$RestRequest request, RestClientException d)
	{
		if (!this.getDebug()) // only log error when debug flag is on
		{
			return;
		}

		// For sUrl "/$batch" and paths ["me","messages"], each path gets a "/" first because sUrl
		// does not end with one, giving "/$batch/me/messages".
		StringBuilder realMsg = new StringBuilder("[GraphService." + callerName + "]");
		realMsg.append(" sUrl: ").append(sUrl);
		if (paths != null)
		{
			for (String path : paths)
			{
				realMsg.append(!sUrl.endsWith("/") ? "/" : "").append(path);
			}
		}
		realMsg.append(", method: ").append(request != null ? request.name() : null).append(", HTTP code: ").append(d.getHttpCode()).append(", error code: ").append(d.getErrorCode())
				.append(", message: ").append(d.getMessage()).append(". Error stacktrace: ").append(ExceptionFormatter.format(d, true));
		this.eventSource.fireHideInfoEvent(realMsg);
	}

	/**
	 * Wraps one call as batch child "1". If its status is in ignoredHttpStatusCodes, the child is
	 * left out of the result map and this returns null.
	 */
	protected <T> T performSingleRequest(Constant$RestRequest restMethod, Class<T> restType, String[] pathsToBeAdded, Map<String, Object> paramQuery, Set<Integer> ignoredHttpStatusCodes)
			throws RestClientException
	{
		final String childId = "1";
		Map<String, BatchChildRequest> mBatchChildRequest = Collections.singletonMap(childId, new BatchChildRequest(childId, restMethod, restType, pathsToBeAdded, paramQuery));
		Map<String, Object> mResult = this.performBatchRequest(mBatchChildRequest, ignoredHttpStatusCodes);
		return (T) mResult.get(childId);
	}

	/**
	 * Returns a map from child ID to the parsed body. Failed children throw unless their status is
	 * ignored, in which case they are dropped from the map. Example: IDs "a" and "b" where "b"
	 * gets 404 and 404 is ignored; the map holds only "a".
	 */
	protected Map<String, Object> performBatchRequest(Map<String, BatchChildRequest> mBatchChildRequest, Set<Integer> ignoredHttpStatusCodes) throws RestClientException
	{
		try
		{
			RestResponseStream rrs = performRawBatchRequest(mBatchChildRequest);
			String resJSONStr;
			try
			{
				resJSONStr = rrs.getResponse().readEntity(String.class);
			}
			finally
			{
				// The response stream is closed even if reading the body fails, because the whole
				// body is already held as a String.
				IOUtils.closeQuietly(rrs, null);
			}

			// IDs still waiting for a response; each answered or suppressed child is removed, and
			// any left over at the end trigger the missing-child error.
			Set<String> rIDs = new HashSet<String>(mBatchChildRequest.keySet()); // all request IDs that should have response

			JSONObject resJSONObj = new JSONObject(resJSONStr);
			JSONArray resJSONArr = resJSONObj.getJSONArray("responses");
			Map<String, Object> mBatchChildResponse = new HashMap<String, Object>(); // all request IDs that have response
			for (Object resObj1 : resJSONArr)
			{
				JSONObject resJSONObj1 = (JSONObject) resObj1;
				final int status = resJSONObj1.getInt("status");
				// One value is kept per header name, copied from the child's headers object so the
				// error parser and Retry-After lookup can use it.
				MultivaluedMap<String, String> headers = new MultivaluedHashMap<String, String>();
				JSONObject headersJSONObj = resJSONObj1.optJSONObject("headers");
				if (headersJSONObj != null)
				{
					for (String k : headersJSONObj.keySet())
					{
						String v = headersJSONObj.optString(k);
						if (v != null)
						{
							headers.putSingle(k, v);
						}
					}
				}
				final String id = resJSONObj1.getString("id");
				final String body = resJSONObj1.optString("body");
				if (status >= 400)
				{
					RestClientException d;
					if (body != null)
					{
						d = parseErrorResponse(body, status, headers);
					}
					else
					{
						// With no body, the Retry-After header is still passed on so callers can
						// see any retry delay the server gave.
						Object retryHeader = headers.getFirst("Retry-After");
						String ormRetryInfo = (retryHeader != null ? retryHeader.toString() : null);
						d = new RestClientException("Empty error body", status, null, ormRetryInfo);
					}

					// log the error before checking whether it is suppressed
					BatchChildRequest childRequest = mBatchChildRequest.get(id); // use child request to log
					this.logRequestError("performBatchRequest", childRequest.getPathsToBeAdded(), "/$batch", childRequest.getRestType(), d);

					if (ignoredHttpStatusCodes != null && ignoredHttpStatusCodes.contains(status))
					{
						// A suppressed child counts as answered, so it does not trigger the
						// missing-child error, but it gets no entry in the result map.
						rIDs.remove(id);
						eventSource.fireHideInfoEvent(
								"Suppressed error response for batch child request ID=" + id + ", status=" + status + ", message=" + d.getMessage());
						continue;
					}
					else
					{
						throw d;
					}
				}

				BatchChildRequest childRequest = mBatchChildRequest.get(id); // use child request to parse JSON to restType class instance
				Object childRes = null;
				if (body != null)
				{
					Class<?> restType = childRequest.getClsEntity();
					// String children get the raw body text; every other class is parsed from
					// JSON.
					if (restType == String.class)
					{
						childRes = body;
					}
					else
					{
						childRes = JsonHelper.fromJson(body, restType);
					}
				}
				rIDs.remove(id);
				mBatchChildResponse.put(id, childRes);
			}
			if (!rIDs.isEmpty())
			{
				// A plain Exception here falls into the Throwable branch below and reaches callers
				// wrapped in a RestClientException.
				throw new Exception("Missing child in batch response, IDs=" + rIDs);
			}

			return mBatchChildResponse;
		}
		catch (RestClientException d)
		{
			// RestClientException and RuntimeException pass through as they are; only other
			// checked failures are wrapped.
			throw d;
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RestClientException("Failed to perform batch request. Reason=" + e.getMessage(), e);
		}
	}

	protected RestResponseStream performRawBatchRequest(Map<String, BatchChildRequest> mBatchChildRequest) throws RestClientException, CloudException
	{
		String caller = "GraphService.performRawBatchRequest";
		checkNotNull(caller, mBatchChildRequest);
		if (mBatchChildRequest.isEmpty())
		{
			throw new CloudException("[" + caller + "] Empty batch child request map");
		}
		// Between 1 and 20 children are accepted; an empty or larger map throws before any request
		// is sent.
		if (mBatchChildRequest.size() > 20)
		{
			throw new CloudException("[" + caller + "] Batch size limit 20 exceeded, mBatchChildRequest.size()=" + mBatchChildRequest.size());
		}
		String postBatchURL = baseUrl + (!baseUrl.endsWith("/") ? "/" : "") + "v1.0/$batch";
		JSONArray reqJSONs = new JSONArray();
		for (BatchChildRequest bcrVal : mBatchChildRequest.values())
		{
			reqJSONs.put(bcrVal.toJSONObj());
		}
		InputStream entity = null;
		try
		{
			entity = IOUtils.toInputStream(new JSONObject().put("requests", reqJSONs).toString(), "UTF-8");
			return (RestResponseStream) performRequest(Constant$RestRequest.POST, InputStream.class, null, postBatchURL, null, null, null, entity, MediaType.APPLICATION_JSON_TYPE);
		}
		catch (java.nio.charset.UnsupportedCharsetException e)
		{
			throw new RestClientException("Failed to perform raw batch request. Reason=" + e, e);
		}
		finally
		{
			// The entity stream is closed once the request call returns or throws.
			IOUtils.closeQuietly(entity, null);
		}
	}

	protected boolean getDebug()
	{
		return this.debug;
	}

	protected void checkNotNull(String caller, Object input) throws RestClientException
	{
		if (input == null)
		{
			throw new RestClientException("[" + caller + "]  invalid input! Cannot be null.");
		}
	}

	/**
	 * Null input fails with the null message first, so the empty check below never sees null.
	 */
	public void checkNotEmpty(String caller, String input) throws RestClientException
	{
		checkNotNull(caller, input);

		if (input.isEmpty())
		{
			throw new RestClientException("[" + caller + "]  invalid input! Cannot be empty.");
		}
	}

	protected void checkMinSize(String caller, List<?> input, int min) throws RestClientException
	{
		checkNotNull(caller, input);

		if (input.size() < min)
		{
			throw new RestClientException("[" + caller + "]  invalid input! Must have at least " + min + " items.");
		}
	}

	/** Logs one request argument (named "Service.method.argument") as hidden info when debug is on. */
	protected void logParam(String name, Object value)
	{
		if (this.getDebug())
		{
			this.eventSource.fireHideInfoEvent("[" + name + "] " + value);
		}
	}

	/** add page size parameter. */
	protected void addPageSizeParam(Map<String, Object> params)
	{
		// Sets or overwrites $top to 999 in the given map.
		params.put("$top", 999);
	}

	public CloudConnection getConfig()
	{
		// Casts the stored service config, so this works only when the service was built with a
		// CloudConnection.
		return (CloudConnection) super.getServiceConfig();
	}

	@Override
	protected BaseRestRequest createRequest(Constant$RestRequest requestType, String contentType, String pDomainUrl, Map<String, Object> headers, Map<String, Object> queryParams, InputStream entityData,
			MediaType mediaType, File tmpFileForUpload)
	{
		// Every request this service sends is a GraphRequest, which adds the Bearer authorization
		// header.
		return new GraphRequest(this, requestType, contentType, pDomainUrl, headers, queryParams, entityData, mediaType);
	}

	public String buildBaseUrl()
	{
		return "https://" + this.getConfig().getRegion().getGraphAPIAuthorizationHostName();
	}

	@Override
	public RestClientConfig getRestClientConfig()
	{
		return this.handler;
	}

	@Override
	public String getAccessToken()
	{
		// Returns null when no handler is set, instead of throwing.
		return this.handler == null ? null : this.handler.getAccessToken();
	}

	@Override
	public MediaType getDefaultMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	@Override
	public ServiceConfig getServiceConfig()
	{
		// Goes through getConfig, which calls the superclass accessor, so this override does not
		// recurse into itself.
		return this.getConfig();
	}
}
