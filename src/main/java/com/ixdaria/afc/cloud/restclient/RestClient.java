// Written for this build: the 007 name of the REST service base (the OneDrive, OBS, GCS, OpenStack, RPS, Rackspace and Twilio services extend it, their requests take it); a BaseRestService under the 007 member names.
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.ServiceConfig;

import jakarta.ws.rs.core.MediaType;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * A {@link BaseRestService} whose subclasses name the media type they accept getMediaType().
 * The send methods take the query parameters before the headers (sendRequest, sendStreamRequest,
 * sendTypedStreamRequest); execute takes them in performRequest's order, headers first.
 */
public abstract class RestClient extends BaseRestService implements Constant
{
	/** The access settings of the cloud the service talks to; null when it was made without them. */
	protected CloudAccessInfo config;

	/** The token source the service was made with (the 007 services' TokenCredentials); null when made from a RestClientConfig. */
	protected AccessTokenProvider credentials;

	/** The access settings the service was made with together with its credentials (same as config). */
	protected CloudAccessInfo accessInfo;

	/** Whether the service was made for chunked uploads and to follow redirects (the 007 constructor's flags). */
	protected boolean chunked;
	protected boolean followRedirects;

	/** Request bodies go chunked, without their length (the services' chunked-transfer flag). */
	protected boolean m_bSkipContentLength;

	public RestClient(RestClientConfig restClientConfig, ServiceConfig serviceConfig)
	{
		super(restClientConfig, serviceConfig);
	}

	/** The 007 form: the requests send the access token of the credentials. */
	public RestClient(AccessTokenProvider credentials, CloudAccessInfo accessInfo)
	{
		this(credentials, accessInfo, false, false);
	}

	public RestClient(AccessTokenProvider credentials, CloudAccessInfo accessInfo, boolean chunked, boolean followRedirects)
	{
		super(new RestClientConfig(() -> accessToken(credentials)), null);
		this.credentials = credentials;
		this.accessInfo = accessInfo;
		this.config = accessInfo;
		this.chunked = chunked;
		this.followRedirects = followRedirects;
		this.m_bSkipContentLength = chunked;
	}

	/** A failure to get the token (CloudException) is thrown on undeclared. */
	@SneakyThrows
	private static String accessToken(AccessTokenProvider credentials)
	{
		return credentials == null ? null : credentials.getAccessToken();
	}

	/** The token source the service was made with; null when made from a RestClientConfig. */
	public AccessTokenProvider getCredentials()
	{
		return credentials;
	}

	/** Same as getCredentials() (the OBS storage service's name). */
	public AccessTokenProvider getClient()
	{
		return credentials;
	}

	/** The media type the service accepts in responses. */
	public abstract MediaType getMediaType();

	@Override
	public MediaType getDefaultMediaType()
	{
		return getMediaType();
	}

	/** Builds a request of the service; by default createRestRequest (the OBS storage service's name for it). */
	@Override
	protected BaseRestRequest createRequest(Constant$RestRequest requestType, String url, String path, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData, MediaType mediaType, File tmpFileForUpload)
	{
		return createRestRequest(requestType, url, path, queryParams, headers, entityData, mediaType, tmpFileForUpload);
	}

	/** A service that builds its requests here overrides this; the others override createRequest. */
	protected BaseRestRequest createRestRequest(Constant$RestRequest requestType, String url, String path, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData, MediaType mediaType, File tmpFileForUpload)
	{
		throw new UnsupportedOperationException("[" + getClass().getSimpleName() + ".createRestRequest] The service builds no requests");
	}

	public CloudAccessInfo getCloudInfo()
	{
		return config;
	}

	/** The access settings the requests are made from; by default getCloudInfo(). */
	public CloudAccessInfo getRequestConfig()
	{
		return getCloudInfo();
	}

	/** Same as getCloudInfo(). */
	public CloudAccessInfo getAccessInfo()
	{
		return getCloudInfo();
	}

	/** Same as getCloudInfo(). */
	public CloudAccessInfo getCloudAccessInfo()
	{
		return getCloudInfo();
	}

	/** Whether the service has a source of access tokens; not whether its token is valid. */
	public boolean isAuthenticated()
	{
		return getRestClientConfig() != null;
	}

	/**
	 * performRequest under the name the OBS services call it by (headers before parameters); a
	 * RestClientException is thrown on undeclared.
	 */
	@SneakyThrows
	protected <T> T execute(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> headers, Map<String, Object> queryParams,
			InputStream entityData, MediaType mediaType)
	{
		return performRequest(request, result, ele, url, paths, headers, queryParams, entityData, mediaType);
	}

	protected <T> T sendRequest(Constant$RestRequest request, Class<T> result, String url, String[] paths) throws RestClientException
	{
		return sendRequest(request, result, null, url, paths);
	}

	protected <T> T sendRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths) throws RestClientException
	{
		return sendRequest(request, result, ele, url, paths, null);
	}

	protected <T> T sendRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams) throws RestClientException
	{
		return sendRequest(request, result, ele, url, paths, queryParams, null);
	}

	protected <T> T sendRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams, Map<String, Object> headers)
			throws RestClientException
	{
		return sendStreamRequest(request, result, ele, url, paths, queryParams, headers, null);
	}

	protected <T> T sendRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData) throws RestClientException
	{
		return sendStreamRequest(request, result, ele, url, paths, queryParams, headers, entityData);
	}

	/**
	 * The full form: with tryAtServiceLevel a throttled or failed request that allows it is sent
	 * again (see performRequest).
	 */
	protected <T> T sendRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData, MediaType mediaType, File tmpFileForUpload, boolean tryAtServiceLevel) throws RestClientException
	{
		return performRequest(request, result, ele, url, paths, headers, queryParams, entityData, mediaType, tmpFileForUpload, tryAtServiceLevel);
	}

	/** Sends the stream as the body, typed as the request class sets it (octet-stream by default). */
	protected <T> T sendStreamRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData) throws RestClientException
	{
		return sendTypedStreamRequest(request, result, ele, url, paths, queryParams, headers, entityData, null);
	}

	/** Sends the stream as the body with the given media type. */
	protected <T> T sendTypedStreamRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams,
			Map<String, Object> headers, InputStream entityData, MediaType mediaType) throws RestClientException
	{
		return performRequest(request, result, ele, url, paths, headers, queryParams, entityData, mediaType);
	}

	/** Same as sendRequest (the name the OpenStack service calls it by). */
	protected <T> T request(Constant$RestRequest request, Class<T> result, String url, String[] paths) throws RestClientException
	{
		return sendRequest(request, result, url, paths);
	}

	protected <T> T request(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths) throws RestClientException
	{
		return sendRequest(request, result, ele, url, paths);
	}

	protected <T> T request(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams) throws RestClientException
	{
		return sendRequest(request, result, ele, url, paths, queryParams);
	}

	protected <T> T request(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams, Map<String, Object> headers)
			throws RestClientException
	{
		return sendRequest(request, result, ele, url, paths, queryParams, headers);
	}

	protected <T> T request(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams, Map<String, Object> headers,
			InputStream entityData) throws RestClientException
	{
		return sendRequest(request, result, ele, url, paths, queryParams, headers, entityData);
	}

	/** Same as sendRequest (the name the Rackspace service calls it by). */
	protected <T> T executeRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths, Map<String, Object> queryParams) throws RestClientException
	{
		return sendRequest(request, result, ele, url, paths, queryParams);
	}

	/** Same as sendRequest (the name the Twilio service calls it by for a request without parameters). */
	protected <T> T sendPlainRequest(Constant$RestRequest request, Class<T> result, Class ele, String url, String[] paths) throws RestClientException
	{
		return sendRequest(request, result, ele, url, paths);
	}
}
