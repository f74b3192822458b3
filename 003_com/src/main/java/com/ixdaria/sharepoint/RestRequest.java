/*
 * Sends one HTTP call through a JAX-RS client, while a subclass supplies the entity and the auth
 * header. The constructor fixes the method, URL, query parameters, headers and optional body
 * stream. execute then shapes the target and builder. For POST and PUT on the context's own
 * client, it may switch to a non-chunked client. It adds query parameters for calls other than
 * POST and puts the access token in the query for GET and DELETE or in an auth header otherwise.
 * It adds caller headers and proxy credentials, and finally sends the entity from buildEntity.
 */
package com.ixdaria.sharepoint;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.File;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Iterator;
import java.util.Map;

import lombok.SneakyThrows;

import org.apache.http.Header;
import org.glassfish.jersey.media.multipart.file.StreamDataBodyPart;
import com.ixdaria.afc.cloud.ProxyConfig;

public abstract class RestRequest {
	private BaseCloudService context;
	private WebTarget target;
	private String url;
	private String accessToken;

	protected HttpMethod httpMethod;
	private String requestTag;
	protected String text;
	protected Map queryParams;
	protected Map headers;
	private InputStream bodyStream;
	private MediaType contentType;
	private File file;
	
	protected abstract void prepare();
	protected abstract String getAuthHeaderName();
	protected abstract String getAuthHeaderValue();
	protected abstract Entity buildEntity();

	public RestRequest(BaseCloudService context, HttpMethod httpMethod, 
			String url, String accessToken, Map queryParams, Map headers, InputStream bodyStream, MediaType contentType) {
		this(context, httpMethod, url, accessToken, queryParams, headers, bodyStream, contentType, null);
	}
	
	public RestRequest(BaseCloudService context, HttpMethod httpMethod, 
			String url, String accessToken, Map queryParams, Map headers, InputStream bodyStream, MediaType contentType, File file) {
		this.context = context;
		// The target is first built from the context's client; execute may replace it with one
		// from a new client and chains query parameters onto it.
		this.target = context.getClientProvider().getClient().target(url);
		this.url = url;
		this.accessToken = accessToken;
		this.httpMethod = httpMethod;
		this.requestTag = null;
		this.text = null;
		this.queryParams = queryParams;
		this.headers = headers;
		this.bodyStream = bodyStream;
		
		// A given type is always used; with no type, a body defaults to application/octet-stream,
		// and no body leaves the type null. Example: a stream with a null type gives octet-stream.
		if(contentType != null) {
			this.contentType = contentType;
		}
		else if(bodyStream != null) {
			if(contentType == null)
				this.contentType = contentType.APPLICATION_OCTET_STREAM_TYPE;
		}

		this.file = file;
	}

	public MediaType getAccept() {
		return this.context.getMediaType();
	}

	/**
	 * Only GET and DELETE count here, so PUT and POST take the header route for the token in
	 * execute.
	 */
	public boolean isIdempotent() {
		if(this.httpMethod == HttpMethod.GET || this.httpMethod == HttpMethod.DELETE)
			return true;
		return false;
	}
	
	public boolean isNotPost() {
		if(this.httpMethod != HttpMethod.POST)
			return true;
		return false;
	}
	
	public final String getRequestTag() {
		return requestTag;
	}

	public final RestRequest setRequestTag(String newValue) {
		requestTag = newValue;
		return this;
	}

	/**
	 * Returns null whenever there is no body stream, even after setContentType.
	 */
	public MediaType getContentType() {
		if(this.bodyStream == null)
			return null;
		return this.contentType;
	}
	
	public final RestRequest setContentType(MediaType newValue) {
		this.contentType = newValue;
		return this;
	}

	/**
	 * Helper for subclasses' buildEntity that wraps the current body stream with the stored type;
	 * execute may already have swapped that stream for its pushback wrapper.
	 */
	protected final Entity createEntity(){
		if(this.bodyStream == null)
			return null;
		return Entity.entity(this.bodyStream, this.contentType);
	}

	protected String getText() {
		return text;
	}

	/**
	 * The default does nothing; subclasses can override it to adjust a multipart stream part.
	 */
	protected void customizePart(StreamDataBodyPart bodyPart) {
		return;
	}
	
	/**
	 * The access token is included in each request if it exists.
	 * @return
	 */
	@SneakyThrows
	public Response execute() {
		// SneakyThrows lets the IOException from the empty-body probe escape without a throws
		// clause.
		Invocation.Builder invocationBuilder = null;
		
		if(this.context.useOwnHttpClient && (this.httpMethod == HttpMethod.POST || this.httpMethod == HttpMethod.PUT)) {
			// an empty body is sent by a client with chunked transfer disabled
			if(bodyStream == null)
				this.target = this.context.getClientProvider().createClient(false, true, this.context.clientOptions).target(url);
			else if((this.getContentType().getType() + "/" + this.getContentType().getSubtype()).equals("multipart/form-data")) { 
				// The type test compares only type and subtype, so a multipart/form-data type that
				// carries a boundary parameter still matches.
				if(CloudConfig2.debug5)
					System.out.println("[RestRequestBuilder.methodExecute] Checking for zero sized InputStream...");	
				// Reading into four bytes blocks until at least one byte arrives or the stream
				// ends, and -1 means the multipart body is empty.
				byte[] testByte = new byte[4];
				PushbackInputStream pushbackInputStream = new PushbackInputStream(this.bodyStream, testByte.length);
				int result = pushbackInputStream.read(testByte);
				if(result < 0) {
					if(CloudConfig2.debug5)
						System.out.println("[RestRequestBuilder.methodExecute] InputStream is empty. Use HttpClient that disabled chunked transfer!");	
					this.target = this.context.getClientProvider().createClient(false, true, this.context.clientOptions).target(url);
				}
				else {
					// Pushing back exactly the bytes read leaves the body unchanged for
					// buildEntity; for example, if two bytes were read, two are restored.
					pushbackInputStream.unread(testByte, 0, result);
					this.bodyStream = pushbackInputStream; // the pushback stream replaces the body stream//
				}
			}
		}
		
		// query parameters are added for non-POST methods only//
		if(this.isNotPost() && this.queryParams != null && this.queryParams.size() > 0) {
			// A running index starting at 0 is passed with each parameter, and each value must be
			// non-null because toString is called on it.
			int intCount = 0;
			for (Iterator it = this.queryParams.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				this.target = BaseCloudService.addQueryParam(this.target, (String) entry.getKey(), entry.getValue().toString(), intCount); // stringify the value//
				intCount++;
			}
		}
		// only the idempotent methods pass the access_token as a query parameter//
		if(this.isIdempotent() && this.getAccessToken() != null) {
			String encoded = Rfc3986Encoder.encode(this.accessToken);
			this.target = this.target.queryParam("access_token", encoded);
		}
		
		// The Accept type comes from the context; when it is null, the request is built without
		// one.
		MediaType mimeType = this.getAccept();
		if(mimeType != null) {
			invocationBuilder = this.target.request(mimeType);
		}
		else {
			invocationBuilder = this.target.request();
		}
		
		// Caller headers are added before the auth and proxy headers, and each value is
		// stringified, so it must be non-null.
		if(this.headers != null) {
			for (Iterator it = this.headers.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				invocationBuilder.header((String) entry.getKey(), entry.getValue().toString());
			}
		}
		
		
		// The token goes into a subclass-defined header only for methods other than GET and
		// DELETE, so it is never sent both as a query parameter and as a header.
		if(!this.isIdempotent() && this.getAccessToken() != null) {
			invocationBuilder.header(getAuthHeaderName(), getAuthHeaderValue());
		}
		
		
		 
		ProxyConfig proxyConfig = this.context.getConnectionSettings() != null ? this.context.getConnectionSettings().getProxyConfig() : null;
		// A proxy authorization header is added only when both the user and the password are
		// non-null and non-empty.
		if(proxyConfig != null) {
			String user = proxyConfig.getUser();
			String password = proxyConfig.getPassword();
			if(user != null && !"".equals(user) && password != null && !"".equals(password)) {
				Header proxyAuthHeader = HttpClient.createAuthHeader(true, user, password);
				invocationBuilder.header(proxyAuthHeader.getName(), proxyAuthHeader.getValue());
			}
		}
		
		Entity entity = buildEntity();
		// With no entity, POST and PUT still send the shared empty entity, while other methods
		// send no body at all.
		if (entity == null) {
			return this.httpMethod == HttpMethod.POST || this.httpMethod == HttpMethod.PUT ? invocationBuilder.method(this.httpMethod.name(), StorageService.EMPTY_ENTITY) : invocationBuilder.method(this.httpMethod.name());
		}
		else {
			if(!this.context.useOwnHttpClient)
				JerseyUtil.setContentLength(invocationBuilder, entity);
				
			return invocationBuilder.method(this.httpMethod.name(), entity);
		}

	}

	public String getAccessToken() {
		return accessToken;
	}
	
}
