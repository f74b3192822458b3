package com.ixdaria.sharepoint;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;
import lombok.SneakyThrows;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.s3compatible.RequestContext;

/**
 * Signs and sends S3-style requests. After a redirect it can switch to another endpoint, clearing
 * the cached signing state.
 */
public class S3CompatibleService
	implements CloudProvider
{
	private final Client client;
	private final S3CompatibleConfig config;
	private final CachedCloudRetryController executor;
	final private int port;
	final private ReentrantReadWriteLock lock;

	private String endpointOverride;
	private SigningState credentials;

	public S3CompatibleService(Client client, S3CompatibleConfig config, CachedCloudRetryController executor)
	{
		this.lock = new ReentrantReadWriteLock();
		this.credentials = new SigningState();
		this.client = client;
		this.config = config;
		this.executor = executor;

		// Port 0 means the scheme's default port, so ":443" or ":80" is never put into the host.
		this.port = (config.isSecure() && config.getPort() == 443) ||
			(!config.isSecure() && config.getPort() == 80) ? 0 : config.getPort();
		credentials.setRegion(config.getRegion());
	}

	/**
	 * Easy method to get Amazon S3 client and execute request.
	 *
	 * @param type The HTTP request method.
	 * @param container The name of container.
	 * @param objName The path or name of object.
	 * @param body The resource path used for the V2 signature.
	 */
	@SneakyThrows
	public Response executeRequest(HttpMethod type, String container, String objName, String body,
								   HashMap headers, HashMap amzHeaders, Entity entity, MediaType mediaType,
								   Class responseType)
	{
		// Either modifies the headers or AmZ headers may make attempt to make consecutive requests fail.
		// (such case happens when 307 or 301 response is received)
		var headersOverride = headers != null ? new HashMap<>(headers) : null;
		var amzHeadersOverride = amzHeaders != null ? new HashMap<>(amzHeaders) : null;

		// The context is built under the read lock, so it never sees signing state that
		// handleRedirect is half-way through clearing.
		var rc = createRequestContext(container, objName);
		if (headers == null)
			headers = new HashMap<String, Object>(1);
		// When the caller passes a map, Host is written into it, and query parameters are later
		// added to amzHeaders. The copies above let a redirect retry start from the caller's
		// original maps.
		headers.put("Host", rc.host);

		if (S3CompatibleManager.debugEnabled2)
		{
			System.out.println("Request type: " + type.name());
			System.out.println("Url: " + rc.url);
			System.out.println("Path: " + body);
		}

		var target = client.target(rc.url);
		// POST and PUT always get a body, AbsentEntity when none is given.
		if (entity == null && (type == HttpMethod.POST || type == HttpMethod.PUT))
		{
			entity = AbsentEntity;
		}

		// Set query parameter
		if (amzHeaders != null && amzHeaders.size() > 0)
		{
			int i = 0;
			for (Map.Entry entry : (Set<Map.Entry>)amzHeaders.entrySet())
			{
				String name = (String)entry.getKey();
				Object obj = entry.getValue();
				// A null parameter value is sent as an empty string.
				String value = obj == null ? "" : obj.toString();
				target = BaseCloudService.queryParam(target, name, value, i++);
			}
		}

		var invocation = mediaType != null ? target.request(mediaType) : target.request();

		Map internalHeaders = new HashMap<>();

		// Backup header entries to internalHeaders map, so the methods in the following code will not get changed by encoder.
		for (Map.Entry entry : (Set<Map.Entry>)headers.entrySet())
		{
			internalHeaders.put((String)entry.getKey(), entry.getValue());
		}

		// Add the query parameters of the url to amzHeaders for the signature.
		try
		{
			// Query parameters already in the URL must also be in amzHeaders to be signed. "a=b"
			// is stored as a:b, and a bare "a" is stored with a null value.
			URI uri = new URI(rc.url);
			String queryString = uri.toURL().getQuery();
			if (queryString != null)
			{
				String[] params = queryString.split("&");
				for (String param : params)
				{
					if (param.indexOf("=") > 0)
					{
						String[] pair = param.split("=", 2);
						amzHeaders.put(pair[0], pair[1]);
					}
					else
						amzHeaders.put(param, null);
				}
			}
		}
		catch (Exception e)
		{
			throw new CloudException("[S3CompatibleService._methodExecute] Failed to getAmzSignature", e);
		}

		String authHeader;
		try
		{
			// V4 signing is used when configured; any other version falls back to the V2 signer.
			authHeader = AwsSignatureUtil.getAuthorization(config.getSignatureVersion() == ProtocolVersion.V4 ?
				new S3Aws4Signer(type, entity, headers, rc.url, config.getAccessKey(), config.getSecretKey(), internalHeaders, amzHeaders, rc.signingRegion) :
				new AwsSignatureV2(type, rc.url, config.getAccessKey(), config.getSecretKey(), entity, headers, body, amzHeaders));
		}
		catch (Exception e)
		{
			throw new CloudException2("[S3CompatibleService._methodExecute] Failed to get authorization header", e);
		}

		for (Map.Entry entry : (Set<Map.Entry>)headers.entrySet())
		{
			String name = (String)entry.getKey();
			Object value;
			// A header whose value is in internalHeaders is sent with that value and removed from
			// it. Entries left over are sent in the next loop.
			if (internalHeaders.get(name) != null)
			{
				value = internalHeaders.remove(name).toString();
			}
			else
			{
				value = entry.getValue();
			}
			invocation.header(name, value.toString());
		}

		for (Map.Entry entry : (Set<Map.Entry>)internalHeaders.entrySet())
		{
			invocation.header((String)entry.getKey(), entry.getValue().toString());
		}

		invocation.header("Authorization", authHeader);

		// http execution
		Response response;
		if (entity == null)
		{
			response = invocation.method(type.name());
		}
		else
		{
			JerseyUtil.setContentLength(invocation, entity);
			response = invocation.method(type.name(), entity);
		}

		int statusCode = response.getStatus();
		// Any status below 400 counts as success unless it is a temporary or permanent redirect
		// status.
		boolean success = statusCode < Response.Status.BAD_REQUEST.getStatusCode() &&
							statusCode != ErrorCode.TemporaryRedirect.getStatusCode() &&
							statusCode != ErrorCode.PermanentRedirect.getStatusCode();

		if (success)
			return response;

		try {
			Response.StatusType statusInfo = response.getStatusInfo();
			String errorMsg = null;
			String errorCode = null;

			if(response.hasEntity()) {
				ErrorResponse errorResponse;

				// The response is read as text and then unmarshalled as XML.
				if (String.class.equals(responseType)) {
					String payload = (String) response.readEntity(String.class);

					try {
						JAXBContext jc = JAXBContext.newInstance(ErrorResponse.class);
						Unmarshaller um = jc.createUnmarshaller();
						StringReader reader = new StringReader(payload);

						try {
							errorResponse = (ErrorResponse) um.unmarshal(reader);
						}
						finally {
							reader.close();
						}
					}
					catch (JAXBException e) {
						String reason = statusInfo.getReasonPhrase();
						String type1 = statusInfo.getFamily().name();
						throw new CloudException(reason, statusCode, type1);
					}
				} else
					errorResponse = (ErrorResponse) response.readEntity(ErrorResponse.class);

				errorMsg = errorResponse.getMessage();
				errorCode = errorResponse.getCode();

				// Catch redirection exceptions and throw them to the executing code
				if (ErrorCode.TemporaryRedirect.name().equals(errorCode))
					throw new TemporaryRedirectException(errorResponse.getEndpoint(), errorResponse.getHostId());
				else if (ErrorCode.PermanentRedirect.name().equals(errorCode))
					throw new PermanentRedirectException(errorResponse.getEndpoint(), errorResponse.getHostId());
			}
			else {
				errorMsg = statusInfo.getReasonPhrase();
				errorCode = statusInfo.getFamily().name();
			}

			throw new CloudException(errorMsg, statusCode, errorCode);
		}
		catch (RedirectException redirect)
		{
			// Recall the request and process the output recursively (updated host value is set in this
			// case).
			if (handleRedirect(redirect) && (entity == null || !(entity.getEntity() instanceof InputStream)))
			{
				return executeRequest(type, container, objName, body, headersOverride, amzHeadersOverride,
									  entity, mediaType, responseType);
			}
			else
			{
				throw redirect;
			}
		}
		finally
		{
			// Closes the response on every error path. A successful response is returned before
			// this try, so the caller owns it.
			response.close();
		}
	}

	/**
	 * Attempt to handle the redirection as soon as it is received.
	 *
	 * @param redirect the redirect exception instance
	 * @return true if the redirect is handled properly
	 */
	private boolean handleRedirect(RedirectException redirect) {
		// The endpoint must start with the prefix. With prefix "b" and endpoint "b.h", the
		// override becomes "h". The signing key, region, date and scope are cleared under the
		// write lock, so the next signature is rebuilt.
		String host = redirect.getPrefix();
		String endPoint = redirect.getEndpoint();

		if (host != null && endPoint != null && endPoint.startsWith(host)) {
			lock.writeLock().lock();

			try {
				this.endpointOverride = endPoint.substring(host.length() + 1);
				credentials.setSigningKey((byte[])null);
				credentials.setRegion((String)null);
				credentials.setSigningDate(null);
				credentials.setCredentialScope(null);
			} finally {
				lock.writeLock().unlock();
			}

			return true;
		}

		return false;
	}

	public Response executeRequest(HttpMethod type, String container, String objName, String body,
								   HashMap headers, HashMap amzHeaders, Entity entity, MediaType mediaType)
	{
		return executeRequest(type, container, objName, body, headers, amzHeaders, entity, mediaType, executor);
	}

	/**
	 * Easy method to get Amazon S3 client and execute request.
	 *
	 * @param type The HTTP request method.
	 * @param container The name of container.
	 * @param objName The path or name of object.
	 * @param body The resource path used for the V2 signature.
	 */
	public Response executeRequest(HttpMethod type, String container, String objName, String body,
								   HashMap headers, HashMap amzHeaders, Entity entity, MediaType mediaType,
								   CachedCloudRetryController executor)
	{
		return executeRequest(type, container, objName, body, headers, amzHeaders, entity, mediaType, String.class, executor);
	}

	/**
	 * Easy method to get Amazon S3 client and execute request.
	 *
	 * @param type The HTTP request method.
	 * @param container The name of container.
	 * @param objName The path or name of object.
	 * @param body The resource path used for the V2 signature.
	 */
	public Response executeRequest(HttpMethod type, String container, String objName, String body,
								   HashMap headers, HashMap amzHeaders, Entity entity, MediaType mediaType,
								   Class responseType, CachedCloudRetryController executor)
	{
		// Without a retry controller the request is sent once, directly.
		if (executor == null) return executeRequest(type, container, objName, body, headers, amzHeaders,
													entity, mediaType, responseType);

		Response response = (Response) executor.execute("S3CompatibleService.methodExecute",
			new RpsRequestTask(this, type, container, objName, body, headers, amzHeaders, entity, mediaType, responseType));

		return response;
	}

	public ResponseData executeAndRead(HttpMethod type, String container, String objName,
									   String body, HashMap headers, HashMap amzHeaders,
									   Entity entity, MediaType mediaType, Class responseType)
	{
		Response response = executeRequest(type, container, objName, body, headers, amzHeaders, entity,
				mediaType, responseType, executor);

		try
		{
			// Sets the requested media type as Content-Type when the response has none, so
			// readEntity can pick a reader.
			if (mediaType != null)
			{
				MultivaluedMap responseHeaders = response.getHeaders();
				if (responseHeaders.getFirst("Content-Type") == null)
				{
					responseHeaders.putSingle("Content-Type", mediaType);
				}
			}

			// The entity is read before the finally block closes the response.
			return new ResponseData(response, response.readEntity(responseType));
		}
		finally
		{
			response.close();
		}
	}

	/**
	 * Constructs host element used for accessing s3 based storage service.
	 *
	 * @param container
	 * 			bucket name. Can be {@code null}.
	 * @return
	 * 			{@code bucket.host} for virtual host style requests, otherwise the configured host.
	 */
	private String buildHost(String container)
	{
		return buildHostPort(container, config.isPathStyle(), false);
	}

	/**
	 * Constructs host element used for accessing s3 based storage service possibly with port.
	 *
	 * @param container
	 * 			bucket name, prepended to the host for virtual host style requests.
	 * @param joinPort
	 * 			indicates if {@code port} is appended
	 * @return
	 * 			{@code host[:port]} value to be used for connection to s3 based services.
	 */
	private String buildHostPort(String container, boolean isPathStyle, boolean joinPort)
	{
		// After a redirect, the override replaces the whole host, including any bucket prefix and
		// port.
		if (endpointOverride != null)
			return endpointOverride;

		String h = config.getHost();
		if (!isPathStyle && container != null && !"".equals(container))
		{
			// In virtual host style, bucket "bkt" on host "h" gives "bkt.h".
			h = container + "." + h;
		}

		if (joinPort && port != 0)
		{
			h += ":" + port;
		}

		return h;
	}

	private String getScheme()
	{
		return config.isSecure() ? "https" : "http";
	}

	/**
	 * Constructs base url for s3 based services for particular container (bucket).
	 *
	 * @param container
	 * 		bucket name or {@code null}.
	 * @return {@code http|https://[container.]host[:port]/} for virtual host style requests,
	 *		{@code http|https://host[:port]/[container/]} for path style requests.
	 */
	final String buildBaseUrl(String container)
	{
		boolean isPathStyle = config.isPathStyle();
		String host = buildHostPort(container, isPathStyle, true) + "/";

		if (isPathStyle && container != null && !"".equals(container))
		{
			host += container + "/";
		}

		return getScheme() + "://" + host;
	}

	private RequestContext createRequestContext(String container, String objName) {
		this.lock.readLock().lock();

		RequestContext rc;
		try {
			rc = new RequestContext(this, container, objName, credentials.getSigningRegion());
		} finally {
			this.lock.readLock().unlock();
		}

		return rc;
	}
}
