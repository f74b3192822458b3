package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CloudDriveAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.restclient.entity.clouddrive.CloudDriveErrorResponseEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedrive.ErrorResponseEntity;
import com.sun.jersey.api.client.ClientResponse;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

/**
 * REST-like Web Service interface specifically used for accessing storage services.
 */
public abstract class RestStorageService implements Constant {

	public abstract MediaType getDefaultMediaType();

	protected abstract RestRequestBuilder createRequestBuilder(Constant$RestRequest method, String endpoint, String accessToken,
			Map<String, Object> queryParamList, Map<String, Object> headerParamList, InputStream body,
			MediaType contentType, File downloadFile);

	protected IAccessInfo accessInfo;

	/**
	 * The access token used for requests.
	 */
	protected AccessTokenProvider tokenProvider;

	protected long timeoutMillis;
	
	boolean nonChunkedTransfer = false;
	
	/**
	 * Construct a {@link RestStorageService}.
	 * 
	 * @param tokenProvider
	 * @param accessInfo
	 */
	public RestStorageService(AccessTokenProvider tokenProvider, AbstractNetworkAccessInfo accessInfo) {
		this(tokenProvider, accessInfo, false);
	}
	
	public RestStorageService(AccessTokenProvider tokenProvider, AbstractNetworkAccessInfo accessInfo, boolean bool) {
		this.tokenProvider = tokenProvider;
		this.accessInfo = accessInfo;
		// Long.MAX_VALUE means no timeout until a subclass sets one.
		this.timeoutMillis = Long.MAX_VALUE;
		nonChunkedTransfer = bool;
	}

	public IAccessInfo getAccessInfo() {
		return accessInfo;
	}

	/**
	 * This reports only whether a token provider exists, not whether its token is valid.
	 */
	public final boolean isAuthenticated() {
		return tokenProvider != null;
	}

	public AccessTokenProvider getTokenProvider() {
		return tokenProvider;
	}

	// The Jersey 1 clients the requests are built on. The v7 manager gave them (getClient(),
	// getClient(true)); the engine's manager gives Jersey 3 clients only, so the service keeps its
	// own, one of each kind, made on first use.
	private com.sun.jersey.api.client.Client client;
	private com.sun.jersey.api.client.Client bufferingClient;

	/** The client requests go through by default: request bodies are sent chunked. */
	public com.sun.jersey.api.client.Client getClient() {
		return getClient(false);
	}

	/**
	 * With buffered true, the client that buffers a request body and sends its length instead of
	 * chunks (the v7 manager's second client; a multipart body that is empty goes through it).
	 * Read timeout 2 minutes, connect timeout 10 seconds, as the v7 manager's clients.
	 */
	public synchronized com.sun.jersey.api.client.Client getClient(boolean buffered) {
		com.sun.jersey.api.client.Client c = buffered ? bufferingClient : client;
		if (c == null) {
			com.sun.jersey.api.client.config.ClientConfig cc = new com.sun.jersey.api.client.config.DefaultClientConfig();
			cc.getClasses().add(com.sun.jersey.multipart.impl.MultiPartWriter.class);
			c = com.sun.jersey.api.client.Client.create(cc);
			c.setReadTimeout(120000);
			c.setConnectTimeout(10000);
			if (!buffered) {
				c.setChunkedEncodingSize(0);
				client = c;
			} else {
				bufferingClient = c;
			}
		}
		return c;
	}

	public long getTimeoutMillis() throws RestServiceException {
		return timeoutMillis;
	}
/**
	 * Perform a request and convert the response body to the given response type.
	 * 
	 * @param method
	 *            HTTP verb (RestRequest) to be used
	 * @param responseType
	 *            expected response type
	 * @param endpoints
	 *            service base endpoint (to be define by concrete implementations of this base class)
	 * @param paths
	 *            path segments appended to the endpoint
	 * @return response body
	 * @throws RestServiceException
	 */
	protected <T> T executeRequest(Constant$RestRequest method, Class<T> responseType, String endpoints, String[] paths) throws RestServiceException {
		return executeRequest(method, responseType, null, endpoints, paths);
	}

	protected <T> T executeRequest(Constant$RestRequest method, Class<T> responseType, Class elementType, String endpoints, String[] paths) throws RestServiceException {
		return executeRequest(method, responseType, elementType, endpoints, paths, (Map<String, Object>) null);
	}
	
	protected <T> T executeRequest(Constant$RestRequest request, Class<T> responseType, Class elementType, String endpoints, String[] paths, Map<String, Object> queryParamMap) throws RestServiceException {
		return executeRequest(request, responseType, elementType, endpoints, paths, queryParamMap, (Map<String, Object>) null);
	}
	
	protected <T> T executeRequest(Constant$RestRequest request, Class<T> responseType, Class elementType, String endpoints, String[] paths,
			Map<String, Object> queryParamMap,
			Map<String, Object> headerParamMap) throws RestServiceException {
		return executeRequest(request, responseType, elementType, endpoints, paths, queryParamMap, headerParamMap, null);
	}
	
	protected <T> T executeRequest(Constant$RestRequest request, Class<T> responseType, Class elementType, String endpoints, String[] paths,
			Map<String, Object> queryParamMap, 
			Map<String, Object> headerParamMap, 
			InputStream entity) throws RestServiceException {
		return executeRequest(request, responseType, elementType, endpoints, paths, queryParamMap, headerParamMap, entity, null);
	}
	
	protected <T> T executeRequest(Constant$RestRequest method, Class<T> responseType, Class elementType, String endpoints, String[] paths,
			Map<String, Object> queryParamMap,
			Map<String, Object> headerParamMap,
			InputStream entity,
			MediaType mediaType) throws RestServiceException {
		return executeRequest(method, responseType, elementType, endpoints, paths, queryParamMap, headerParamMap, entity, mediaType, null);
	}

	protected <T> T executeRequest(Constant$RestRequest method, Class<T> responseType, Class elementType, String endpoints, String[] paths,
			Map<String, Object> queryParamList, 
			Map<String, Object> headerParamList, 
			InputStream entity, 
			MediaType mediaType, 
			File downloadFile) throws RestServiceException {

		// Each path is joined with a single "/" unless the endpoint already ends with one; a path
		// that starts with "/" is not stripped. For example, "a/" + "b" gives "a/b", and "a" + "b"
		// gives "a/b".
		for (String path : paths) {
			if (endpoints.endsWith("/")) {
				endpoints += path;	
			} else {
				endpoints += "/" + path;
			}
		}

		RestRequestBuilder builder = null;
		try {			
			// The access token is fetched here, so it may be refreshed before the builder is
			// created, and a refresh failure is wrapped in a RestServiceException.
			builder = createRequestBuilder(method, endpoints, tokenProvider.getAccessToken(), 
					queryParamList, headerParamList, 
					entity, mediaType, downloadFile);
		} catch (Exception e) {
			throw new RestServiceException("[RestStorageService.performRequest] Failed to get new RestRequestBuilder: " + e.getMessage(), e);
		}
		
		builder.prepare();
		ClientResponse clientResponse = null;
		try {
			clientResponse = builder.execute();
		} catch (IOException ioe) {
			throw new RestServiceException("[RestStorageService.performRequest] Failed in RestRequestBuilder.methodExecute: " + ioe.getMessage(), ioe);
		}
		
		// Only 200, 201, 202 and 204 count as success; any other status, including other 2xx codes
		// and redirects, goes to the error path.
		if (clientResponse.getStatus() == 200 ||
				clientResponse.getStatus() == 201 ||
				clientResponse.getStatus() == 202 ||
					clientResponse.getStatus() == 204) {
			
			MultivaluedMap responseHeaders = null;
			
			// A DELETE returns its body only when an InputStream is requested; otherwise it falls
			// through to draining and returns null.
			if (method == Constant$RestRequest.DELETE) {
				if (responseType.equals(InputStream.class))
					return (T) clientResponse.getEntityInputStream();
			} else {
				if (method == Constant$RestRequest.HEAD) {
					/*
					 * Header response for HEAD request doesn't have any body. Set response header
					 * as return object and return to caller.
					 */
					if (responseType.equals(MultivaluedMap.class)) {
						// HEAD returns the response headers only when MultivaluedMap is requested;
						// otherwise it returns null.
						responseHeaders = clientResponse.getHeaders();
					}
				} else if (clientResponse.hasEntity()) {
					// A returned InputStream is not drained here, so the caller must close it to
					// release the connection.
					if (responseType.equals(InputStream.class))
						return (T) clientResponse.getEntityInputStream();
					else if (responseType.equals(Void.class)) {
						// No entity expected by the caller
					} else {
						String s = clientResponse.getEntity(String.class);
	
						if (responseType.equals(String.class))
							return (T) s;
						else {
							try {
								// A List response needs elementType for typed elements; without
								// it, the list is parsed with no element type.
								if (responseType == List.class && elementType != null) {	
									return JsonHelper.fromJson(s, responseType, elementType);
								} else {
									return JsonHelper.fromJson(s, responseType);
								}
							} catch (IOException e) {
								throw new RestServiceException("[RestStorageService.performRequest] Failed to parse JSON string: " + s, e);
							}
						}
					}
				}
			}

			// Every success path that does not return the stream drains and closes the entity, so
			// the connection can be reused.
			try {
				// Drain response entity from ClientResponse.
				drainResponse(clientResponse);
			} catch (IOException e) {
				throw new RestServiceException("", e);
			}
			
			if (responseHeaders != null) {
				return (T) responseHeaders;
			} else {
				return null;
			}
		}
		
		// 	else throw an exception with the response details
		if (clientResponse.hasEntity()) {
			String s = clientResponse.getEntity(String.class);
			try {
				// CloudDrive accounts use their own error body shape; all others expect a nested
				// "error" object.
				if (accessInfo instanceof CloudDriveAccessInfo) {
					CloudDriveErrorResponseEntity errorResponse = JsonHelper.fromJson(s, CloudDriveErrorResponseEntity.class);
					if (DEBUG) {
						System.out.println("[RestStorageService.performRequest] CloudDrive error response:" + s);
					}
					throw new RestServiceException(errorResponse.getMessage(), clientResponse.getStatus(), errorResponse.getCode());
				} else {
					ErrorResponseEntity errorResponse = JsonHelper.fromJson(s, ErrorResponseEntity.class);
					if (errorResponse.getError() == null)
						throw new RestServiceException(s, clientResponse.getStatus(), null);
					throw new RestServiceException(errorResponse.getError().getMessage(),
							clientResponse.getStatus(), errorResponse.getError().getCode());
				}
			} catch (UncheckedIOException e) {
				// A body that is not JSON and comes through a proxy is treated as an HTML error
				// page, and its title is added to the reason phrase.
				if (accessInfo != null && accessInfo.getProxyInfo() != null) {	//in case, response body is a html exception
					String errMsg = null;
					if (s != null && MediaType.TEXT_HTML_TYPE.equals(clientResponse.getType())) {
						if (s.toLowerCase().contains("<title>") &&
								s.toLowerCase().contains("</title>")) {
							int index1 = s.toLowerCase().indexOf("<title>");
							int index2 = s.toLowerCase().indexOf("</title>");
							// The indices come from the lowercased string; this relies on
							// lowercasing keeping the same length, so the substring is taken from
							// the original text.
							errMsg = s.substring(index1 + "<title>".length(), index2);
						}
					}
					
					throw new RestServiceException(
							clientResponse.getStatusInfo().getReasonPhrase() + (errMsg != null && !"".equals(errMsg) ? " (" + errMsg + ")" : ""),
							clientResponse.getStatus(), clientResponse.getStatusInfo().getFamily().name());
				} else {
					// Without a proxy, the raw body becomes the message and there is no error
					// code.
					throw new RestServiceException(s, clientResponse.getStatus(), null);
				}
			}
		} else {
			throw new RestServiceException(clientResponse.getStatusInfo().getReasonPhrase(),
					clientResponse.getStatus(), clientResponse.getStatusInfo().getFamily().name());
		}	
	}
	
	private void drainResponse(ClientResponse clientResponse) throws IOException {
		// This reads and discards the entity in 1 KB chunks until end of stream, then always
		// closes the stream.
		byte[] buff = new byte[1024];
		InputStream is = clientResponse.getEntityInputStream();
		try {
			while (is.read(buff) != -1) {
			}
		} finally {
			is.close();
		}
	}
}
