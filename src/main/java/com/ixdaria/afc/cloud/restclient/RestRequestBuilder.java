/*
 * Turns one REST call into a Jersey request and sends it. The constructor builds a WebResource
 * from the service's client and stores the method, token, parameters, headers and body. execute()
 * then adds query parameters and the token to the resource and sets accept, content type, headers,
 * auth and proxy authorization on its builder. It sends the entity from getRequestEntity().
 * Subclasses supply the auth header and the entity, and RestStorageService calls prepare() before
 * execute().
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.net.HttpClient2;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.multipart.file.StreamDataBodyPart;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.http.Header;

public abstract class RestRequestBuilder {
	/**
	 * Kept so execute() can rebuild the resource from the service's other client.
	 */
	private String url; 	
	private String accessToken;
	protected Constant$RestRequest method;
	private String payload = null;
	protected String extraPath;
	protected Map<String, Object> queryParams;
	protected Map<String, Object> headers;
	protected abstract String getAuthHeaderName();
	protected abstract String getAuthHeaderValue();
	protected abstract Object getRequestEntity();
	
	protected abstract void prepare();
	private InputStream body;
	private MediaType contentType = null;
	private File file;
	private RestStorageService service;
	/**
	 * Replaced during execute(), since each queryParam call returns a new resource with the
	 * parameter added.
	 */
	private WebResource resource;
	public RestRequestBuilder(RestStorageService service, Constant$RestRequest method, String url, String accessToken, Map<String, Object> queryParams, Map<String, Object> headers, InputStream body,
			MediaType contentType) {	
		this(service, method, url, accessToken, queryParams, headers, body, contentType, null);
	}
	
	public RestRequestBuilder(RestStorageService service_, Constant$RestRequest method, String url, String accessToken, Map<String, Object> queryParams, Map<String, Object> headers, InputStream body,
			MediaType contentType, File file) {
		this.service = service_;	
		// The resource is created from the service's shared client before the fields are set, so
		// the service must be non-null.
		resource = service.getClient().resource(url);  
		
		this.url = url;
		this.accessToken = accessToken;
		this.method = method;
		this.payload = null;
		this.extraPath = null;
		this.queryParams = queryParams;
		this.headers = headers;
		this.body = body;
		this.contentType = null;
		
		// With no content type given, a body gets the service's default media type, and a request
		// without a body keeps a null content type.
		if (contentType == null) {
			if (this.body != null) {
				this.contentType = getDefaultMediaType();
				resource.type(MediaType.APPLICATION_OCTET_STREAM_TYPE);
			} else {
				String emptyJson = "";
			}			
		} else {
			this.contentType = contentType;
		}
		
		this.file = file;
	}

	public MediaType getDefaultMediaType() {
		return service.getDefaultMediaType();
	}
	
	public boolean isAccessTokenInQuery() {
		// For GET and DELETE the token travels as the access_token query parameter; every other
		// method sends it in the auth header instead.
		return ((method == Constant$RestRequest.GET) || (method == Constant$RestRequest.DELETE));
	}
	
	public boolean isParamsInQuery() {
		// MOVE also puts its parameters in the query, but its token still goes in a header.
		return ((method == Constant$RestRequest.GET) || (method == Constant$RestRequest.DELETE) || (method == Constant$RestRequest.MOVE));
	}
	
	public final String getPayload() {
		return payload;
	}

	public final RestRequestBuilder setPayload(String payload) {
		this.payload = payload;
		return this;
	}
	
	public MediaType getContentType() {
		// Without a body no Content-Type is sent, even if setContentType stored one.
		if (body == null) {
			return null;
		}	
	    return contentType;
	}
	
	public final RestRequestBuilder setContentType(MediaType contentType) {
		this.contentType = contentType;
		return this;
	}
	
	protected final InputStream getBody() {
		return body;
	}

	protected String getExtraPath() {
		return extraPath;
	}

	/**
	 * Does nothing here; subclasses may override it to add parts.
	 */
	protected void addMultipartPart(StreamDataBodyPart streamPart) {
	}
	
	protected File getFile() {
		return file;
	}
	
	public ClientResponse execute() throws IOException {
		WebResource.Builder builder = null;
			
		// An empty multipart body is sent with a client that has chunked transfer disabled
		if (service.nonChunkedTransfer &&
				(method == Constant$RestRequest.POST)	&& (body != null) && 
					((getContentType().getType() + "/" + getContentType().getSubtype()).equals("multipart/form-data"))) {		
			if (IConstant.debug) {
				System.out.println("[RestRequestBuilder.methodExecute] Checking for zero sized InputStream...");
			}
			
	        // Up to 4 bytes are read to tell an empty stream from a non-empty one; read() returns
	        // -1 only at end of stream.
	        byte[] bbuf = new byte[4];				
			PushbackInputStream pis = new PushbackInputStream(body, bbuf.length);		
			int read = pis.read(bbuf);
			if (read < 0) {
				if (IConstant.debug) {
					System.out.println("[RestRequestBuilder.methodExecute] InputStream is empty. Use HttpClient that disabled chunked transfer!");
				}
				// The resource is rebuilt from getClient(true), dropping the one made in the
				// constructor; this happens before any query parameter is added.
				WebResource resourceClone = service.getClient(true).resource(url);
				resource = resourceClone;
			} else {				
				// Pushes back exactly the bytes read, for example 3 of 3, so the request body
				// still starts at its first byte.
				pis.unread(bbuf, 0, read);
				body = pis;
			}		
		}
		
		if (isParamsInQuery()) {
			if ((queryParams != null) && (queryParams.size() > 0)) {
				for (Map.Entry<String, Object> entry: queryParams.entrySet()) {
					// Each value must be non-null, because toString() is called on it.
					resource = resource.queryParam(entry.getKey(), entry.getValue().toString());
				}
			}
		}

		if (isAccessTokenInQuery()) {
			// The token must be non-null here, since encodePath hands it to URLEncoder.
			String encodedAccessToken = RestUtils.encodePath(accessToken);
			resource = resource.queryParam("access_token", encodedAccessToken);
		} 
		
		builder = resource.getRequestBuilder();

		MediaType defaultMediaType = getDefaultMediaType();
		if (defaultMediaType != null) {
			builder = builder.accept(defaultMediaType);
		}

		MediaType ct = getContentType();
		if (ct != null) {
			// The default media type only sets Accept; the Content-Type comes from
			// getContentType().
			builder.type(ct);
		}

		if (headers != null) {
			for (Map.Entry<String, Object> entry: headers.entrySet()) {
				builder.header(entry.getKey(), entry.getValue().toString());
			}
		}

		if (!isAccessTokenInQuery()) {
			// The header name and value come from the subclass.
			builder.header(getAuthHeaderName(), getAuthHeaderValue());
		}
		
		// Proxy authentication header
		ProxyInfo proxyInfo = service.getAccessInfo() != null ? service.getAccessInfo().getProxyInfo() : null;
		if (proxyInfo != null) {
			String username = proxyInfo.getUsername();
			String password = proxyInfo.getPassword();
			// The proxy authorization header is added only when both username and password are
			// non-empty.
			if (username != null && !"".equals(username) && password != null && !"".equals(password)) {
				Header proxyAuthHeader = HttpClient2.createAuthHeader(true, username, password);
				builder.header(proxyAuthHeader.getName(), proxyAuthHeader.getValue());
			}
		}
		
		Object entity = getRequestEntity();
		if (entity == null) {
			// A null entity sends the request without a body.
			return builder.method(method.name(), ClientResponse.class);
		} else {
			return builder.method(method.name(), ClientResponse.class, entity);
		}
	}

	public String getAccessToken() {
		return accessToken;
	}
}
