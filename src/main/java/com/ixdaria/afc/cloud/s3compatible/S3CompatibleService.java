/*
 * Sends signed REST requests to an S3-style store through a JAX-RS Client and turns error replies
 * into exceptions. Every execute overload ends in one core method, optionally run through a
 * CloudCacheRetryController. The core method builds a RequestContext under a read lock, adds the
 * Host header and query parameters, signs with a V4 or V2 signer and sends the request. Error
 * bodies are parsed as an Error entity. A redirect whose endpoint begins with the bucket name sets
 * overrideHost, resets credentialCache and repeats the request; both fields are shared by all
 * calls on one instance.
 */
package com.ixdaria.afc.cloud.s3compatible;

import com.ixdaria.afc.cloud.BucketRedirectException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudResponse;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.PermanentRedirectException;
import com.ixdaria.afc.cloud.JerseyUtil;
import com.ixdaria.afc.cloud.TemporaryRedirectException;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.BaseRestService;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.s3.S3Constant;
import com.ixdaria.afc.cloud.s3compatible.entity.Error;
import com.ixdaria.backup.cmd.AwsV2Signer;
import com.ixdaria.backup.cmd.AwsV4Signer;
import com.ixdaria.backup.cmd.CredentialCache;
import com.ixdaria.backup.cmd.SigningUtil;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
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
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class S3CompatibleService implements S3Constant
{
	private final Client client;
	private final IAccessInfo.S3CompatibleCloud accessInfo;
	private final CloudCacheRetryController cache;
	private final int port;

	/**
	 * Guards overrideHost and credentialCache together: applyRedirect writes both under the write
	 * lock, and buildRequestContext reads under the read lock.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	/**
	 * Set only by applyRedirect. Once set, buildHost returns it for every bucket in place of the
	 * configured host, without a bucket prefix or port.
	 */
	private String overrideHost;

	private CredentialCache credentialCache = new CredentialCache();

	public S3CompatibleService(Client client, IAccessInfo.S3CompatibleCloud accessInfo,
							   CloudCacheRetryController cache)
	{
		this.client = client;
		this.accessInfo = accessInfo;
		this.cache = cache;
		// Zero when the configured port is the scheme's default (443 with SSL, 80 without), so no
		// port goes into URLs. Otherwise it is the configured port, e.g. 8443 with SSL.
		this.port = (accessInfo.isUseSsl() && (accessInfo.getPort() != 443)) ||
				(!accessInfo.isUseSsl() && (accessInfo.getPort()) != 80) ? accessInfo.getPort() : 0;
		// Seeds the cache key from the signature region; applyRedirect later sets this key to
		// null.
		this.credentialCache.setKey(accessInfo.getSignatureRegion());
	}

	@SneakyThrows
	@SuppressWarnings("unchecked")
	public <T> Response execute(Constant$RestRequest request, String bucketName, String objectKey,
										 String url, HashMap<String, Object> headers,
										 HashMap<String, Object> queryParams, Entity body,
										 MediaType responseType, Class<T> returnType)
	{
		// Copies are taken before Host and the URL's own query pairs are put into the caller's
		// maps, so a redirect retry starts from what the caller passed. A null map stays null.
		HashMap<String, Object> amzHeaders = headers != null ? new HashMap<>(headers) : null;
		HashMap<String, Object> amzQueryParams = queryParams != null ? new HashMap<>(queryParams) : null;

		RequestContext ctx = buildRequestContext(bucketName, objectKey);
		if (headers == null)
		{
			headers = new HashMap<>(1);
		}
		// When the caller passed a map, Host is written into that same map, not into a copy.
		headers.put("Host", ctx.host);

		if (S3CompatibleManager.debug)
		{
			System.out.println("Request type: "+request.name());
			System.out.println("Url: "+ctx.url);
			System.out.println("Path: "+url);
		}

		WebTarget target = client.target(ctx.url);

		// POST and PUT always send a body
		if (body == null && (request == Constant$RestRequest.POST || request == Constant$RestRequest.PUT))
		{
			body = EMPTY_ENTITY;
		}

		// Only the caller's parameters go onto the target. A null value is sent as an empty
		// string, and the running index i is passed with each one.
		if (queryParams != null && queryParams.size() > 0)
		{
			int i = 0;
			for (Map.Entry<String, Object> pair : queryParams.entrySet())
			{
				String name = pair.getKey();
				Object oVal = pair.getValue();
				String value;
				if (oVal == null)
				{
					value = "";
				}
				else
				{
					value = oVal.toString();
				}
				target = BaseRestService.addQueryParameter(target, name, value, i);
				i++;
			}
		}

		Invocation.Builder builder;
		if (responseType != null)
		{
			builder = target.request(responseType);
		}
		else
		{
			builder = target.request();
		}

		// Separate header map handed to the V4 signer. After signing, its value for a key wins
		// over the original, and keys left in it are sent too.
		Map<String, Object> copyHeaders = new HashMap<>();
		for (Map.Entry<String, Object> entry : headers.entrySet())
		{
			copyHeaders.put(entry.getKey(), entry.getValue());
		}

		try
		{
			String query = new URI(ctx.url).toURL().getQuery();
			if (query != null)
			{
				String[] pairs = query.split("&");
				for (String pair : pairs)
				{
					// Pairs already in ctx.url are merged into queryParams so the signer sees
					// them, but they are not added to target again. A pair with no '=' or starting
					// with '=', e.g. "uploads", is stored whole as a key with a null value.
					if (pair.indexOf("=") > 0)
					{
						// The value is all the text after the first '=', and a pair ending in
						// '=' gets an empty value.
						String[] kv = pair.split("=", 2);
						queryParams.put(kv[0], kv[1]);
					}
					else
					{
						queryParams.put(pair, null);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure here, such as a malformed ctx.url, is rethrown as a RestClientException.
			throw new RestClientException("[S3CompatibleService._methodExecute] Failed to getAmzSignature", e);
		}

		String authString;
		try
		{
			// V4 signing gets copyHeaders and the region from the request context. Any other
			// version uses the V2 signer with the caller's path url. A signer failure becomes a
			// CloudException.
			authString = SigningUtil.sign(accessInfo.getSignatureVersion() == IAccessInfo.S3CompatibleCloud.SignatureVersion.V4
					? new AwsV4Signer(request, body, headers, ctx.url, accessInfo.getAccessKey(), accessInfo.getSecretKey(),
									  copyHeaders, queryParams, ctx.signingRegion)
					: new AwsV2Signer(request, ctx.url, accessInfo.getAccessKey(), accessInfo.getSecretKey(), body, headers,
									  url, queryParams));
		}
		catch (Exception e)
		{
			throw new CloudException("[S3CompatibleService._methodExecute] Failed to get authorization header", e);
		}

		for (Map.Entry<String, Object> entry : headers.entrySet())
		{
			String originalKey = entry.getKey();
			String val;
			// A non-null copy value wins and is removed, so the next loop sends only the keys the
			// originals lack.
			if (copyHeaders.get(originalKey) != null)
			{
				val = copyHeaders.remove(originalKey).toString();
			}
			else
			{
				val = entry.getValue().toString();
			}
			builder.header(originalKey, val);
		}

		// Send the headers still left in the copied map as well
		for (Map.Entry<String, Object> entry : copyHeaders.entrySet())
		{
			builder.header(entry.getKey(), entry.getValue().toString());
		}

		// Authorization is added last, once signing has finished.
		builder.header("Authorization", authString);

		Response response;
		if (body == null)
		{
			response = builder.method(request.name());
		}
		else
		{
			JerseyUtil.setContentLength(builder, body);
			response = builder.method(request.name(), body);
		}

		int responseCode = response.getStatus();
		// Success path: this return comes before the try, so the finally below does not close the
		// response.
		if (responseCode < Response.Status.BAD_REQUEST.getStatusCode() &&
				responseCode != IConstant.AmazonS3Errors.TemporaryRedirect.getHttpResponseCode() &&
				responseCode != IConstant.AmazonS3Errors.PermanentRedirect.getHttpResponseCode())
		{
			return response;
		}

		try
		{
			Response.StatusType respType = response.getStatusInfo();
			String msg;
			String code;
			if (response.hasEntity())
			{
				Error error;
				// With a String return type, the body is read as text and unmarshalled by hand. If
				// it is not valid Error XML, the status reason phrase and family name are used
				// instead.
				if (String.class.equals(returnType))
				{
					String s;
					s = response.readEntity(String.class);

					try
					{
						JAXBContext ctx2 = JAXBContext.newInstance(Error.class);
						Unmarshaller unmarshaller = ctx2.createUnmarshaller();
						StringReader reader = new StringReader(s);
						try
						{
							error = (Error) unmarshaller.unmarshal(reader);
						}
						finally
						{
							reader.close();
						}
					}
					catch (JAXBException error2)
					{
						msg = respType.getReasonPhrase();
						code = respType.getFamily().name();
						throw new RestClientException(msg, responseCode, code);
					}
				}
				else
				{
					error = response.readEntity(Error.class);
				}
				String message = error.getMessage();
				String ec = error.getCode();
				// A redirect error code carries the bucket and endpoint from the error body into
				// the catch below.
				if (IConstant.AmazonS3Errors.TemporaryRedirect.name().equals(ec))
				{
					throw new TemporaryRedirectException(error.getBucket(), error.getEndpoint());
				}
				else if (IConstant.AmazonS3Errors.PermanentRedirect.name().equals(ec))
				{
					throw new PermanentRedirectException(error.getBucket(), error.getEndpoint());
				}
				throw new RestClientException(message, responseCode, ec);
			}
			else
			{
				// No body: the code is the status family name, e.g. a 404 gives CLIENT_ERROR.
				msg = respType.getReasonPhrase();
				code = respType.getFamily().name();
				throw new RestClientException(msg, responseCode, code);
			}
		}
		catch (BucketRedirectException e)
		{
			// A redirect that applyRedirect rejects, e.g. one with no bucket or endpoint, is
			// rethrown as is.
			if (!applyRedirect(e))
			{
				throw e;
			}
			// The request is repeated against the new host with the saved maps. An InputStream
			// body is not resent; the redirect is rethrown instead.
			if (body == null ||	!(body.getEntity() instanceof InputStream))
			{
				return execute(request, bucketName, objectKey, url, amzHeaders, amzQueryParams, body, responseType, returnType);
			}
			throw e;
		}
		finally
		{
			// This closes only error responses, since the success path returned earlier.
			response.close();
		}
	}

	/**
	 * Accepts a redirect only when the endpoint begins with the bucket name. The host is the rest
	 * of the endpoint after one more character, e.g. bucket "logs" and endpoint "logs.abc" give
	 * "abc".
	 */
	private boolean applyRedirect(BucketRedirectException e)
	{
		String bucketName = e.getBucket();
		String endpoint = e.getEndpoint();
		if (bucketName == null || endpoint == null)
		{
			return false;
		}
		if (endpoint.startsWith(bucketName))
		{
			// Host and cached signing state change together under the write lock, so a request
			// context never pairs the new host with the old key, token, signature or region.
			this.rwLock.writeLock().lock();
			try
			{
				this.overrideHost = endpoint.substring(bucketName.length() + 1);
				this.credentialCache.setKey((byte[]) null);
				this.credentialCache.setToken((String) null);
				this.credentialCache.clearSignature(null);
				this.credentialCache.clearRegion(null);
			}
			finally
			{
				this.rwLock.writeLock().unlock();
			}
			return true;
		}
		return false;
	}

	/**
	 * Runs through this instance's own retry controller.
	 */
	public Response execute(Constant$RestRequest request, final String bucketName, final String objectKey,
							final String url, final HashMap<String, Object> headers,
							final HashMap<String, Object> queryParams, final Entity body,
							final MediaType responseType) throws RestClientException, CloudException
	{
		return execute(request, bucketName, objectKey, url, headers, queryParams, body, responseType,
					   this.cache);
	}

	/**
	 * Defaults returnType to String, so error bodies go through the String branch of the core
	 * method.
	 */
	public Response execute(Constant$RestRequest request, String bucketName, String objectKey, String url,
							HashMap<String, Object> headers, HashMap<String, Object> queryParams, Entity body,
							MediaType responseType, CloudCacheRetryController cloudRetryController) throws RestClientException, CloudException
	{
		return execute(request, bucketName, objectKey, url, headers, queryParams, body, responseType,
					   String.class, cloudRetryController);
	}

	public <T> Response execute(Constant$RestRequest request, String bucketName, String objectKey, String url,
								HashMap<String, Object> headers, HashMap<String, Object> queryParams, Entity body,
								MediaType responseType, Class<T> returnType,
								CloudCacheRetryController cloudRetryController) throws RestClientException, CloudException
	{
		// With no controller, the call runs once. Otherwise the controller runs it under the name
		// S3CompatibleService.methodExecute, and the result is cast back to Response.
		if (cloudRetryController == null)
		{
			return execute(request, bucketName, objectKey, url, headers, queryParams, body,
						   responseType, returnType);
		}
		else
		{
			return (Response) cloudRetryController.run("S3CompatibleService.methodExecute",
					new RetryAction()
					{
						public Response doExecute()
						{
							return S3CompatibleService.this.execute(request, bucketName, objectKey, url, headers, queryParams, body, responseType, returnType);
						}

						@Override
						public Object call()
						{
							return doExecute();
						}
					});
		}
	}

	/**
	 * Runs the request through this.cache, reads the body as returnType into a CloudResponse, and
	 * always closes the response. When responseType is given and the server sent no Content-Type,
	 * that type is filled in before reading.
	 */
	public <T> CloudResponse<T> executeAndRead(Constant$RestRequest request, String bucketName, String objectKey,
											   String url, HashMap<String, Object> headers,
											   HashMap<String, Object> queryParams, Entity body,
											   MediaType responseType, Class<T> returnType) throws RestClientException, CloudException
	{
		Response response = execute(request, bucketName, objectKey, url, headers, queryParams, body,
									responseType, returnType, this.cache);
		try
		{
			if (responseType != null)
			{
				MultivaluedMap<String, Object> headerMap = response.getHeaders();
				if (headerMap.getFirst("Content-Type") == null)
				{
					headerMap.putSingle("Content-Type", responseType);
				}
			}
			return new CloudResponse<>(response, response.readEntity(returnType));
		}
		finally
		{
			response.close();
		}
	}

	/**
	 * Gives the host without a port and passes isPathStyle as the virtual flag, so the bucket
	 * becomes a prefix only when isPathStyle is false.
	 */
	String getHost(String bucketName)
	{
		return buildHost(bucketName, accessInfo.isPathStyle(), false);
	}

	/**
	 * With host "h", bucket "b" and port 8443, virtual false gives "b.h" and virtual true gives
	 * "h"; usePortNumber adds ":8443". A null or empty bucket adds no prefix.
	 */
	private String buildHost(String bucketName, boolean virtual, boolean usePortNumber)
	{
		String host = overrideHost;
		if (host != null)
		{
			return host;
		}

		host = accessInfo.getHost();
		if(!virtual && bucketName != null && !"".equals(bucketName))
		{
			host = bucketName + '.' + host;
		}

		if (usePortNumber && (port != 0))
		{
			host += ":" + port;
		}
		return host;
	}

	private String getScheme()
	{
		return accessInfo.isUseSsl() ? "https" : "http";
	}

	final String buildBaseUrl(String bucketName)
	{
		boolean virtual = accessInfo.isPathStyle();
		String base = buildHost(bucketName, virtual, true) + '/';

		if (virtual)
		{
			if (bucketName != null && !"".equals(bucketName))
			{
				base += bucketName + '/';
			}
		}
		return getScheme() + "://" + base;
	}

	private RequestContext buildRequestContext(String bucketName, String objectKey)
	{
		// The context is built under the read lock, so the signing key is never taken while
		// applyRedirect is resetting the cache.
		rwLock.readLock().lock();
		try
		{
			return new RequestContext(this, bucketName, objectKey, credentialCache.getSigningKey());
		}
		finally
		{
			rwLock.readLock().unlock();
		}
	}
}
