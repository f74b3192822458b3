/*
 * Talks to the Alibaba Cloud OSS object-storage REST API through a JAX-RS client, covering
 * buckets, object metadata, download, listing, server-side copy, folder markers, single-request
 * uploads and multipart uploads. Each public method either calls its matching do-method directly
 * or, when a CloudCacheRetryController was supplied, hands cache.run a label and a closure built
 * from this service and the arguments. Every do-method builds a virtual-hosted URL, the unencoded
 * resource string to sign, a header map and a query map, then calls methodExecute. methodExecute
 * signs the request with HMAC-SHA1, sends it, turns OSS error bodies into typed exceptions, and
 * returns an open Response that the caller must close. Multipart uploads need a fixed order:
 * initiate to get an upload id, upload each part and keep its ETag, then complete or abort with
 * that same id.
 */
package com.ixdaria.afc.cloud.aliyun;

import com.ixdaria.afc.cloud.CloudCredentials;
import com.ixdaria.afc.cloud.CloudNonFatalException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.InvalidAccessKeyException;
import com.ixdaria.afc.cloud.ItemAlreadyExistsException;
import com.ixdaria.afc.cloud.JobInterruptedException;
import com.ixdaria.afc.cloud.ThrottledInputStream;
import com.ixdaria.afc.cloud.UserDisabledException;
import com.ixdaria.afc.cloud.aliyun.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.aliyun.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.aliyun.entity.CopyObjectResult;
import com.ixdaria.afc.cloud.aliyun.entity.CreateBucketConfiguration;
import com.ixdaria.afc.cloud.aliyun.entity.Error;
import com.ixdaria.afc.cloud.aliyun.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.aliyun.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.aliyun.entity.ListAllMyBucketsResult.Buckets;
import com.ixdaria.afc.cloud.aliyun.entity.ListAllMyBucketsResult.Buckets.Bucket;
import com.ixdaria.afc.cloud.aliyun.entity.ListBucketResult;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.restclient.BandwidthControlInputStream;
import com.ixdaria.afc.cloud.restclient.BaseRestService;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.RestResponseStream;
import com.ixdaria.afc.codec.ByteEncoder;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;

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

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

public class AliyunService implements Constant
{
	/**
	 * JAX-RS client that creates the WebTarget for every request. It is shared by all operations
	 * and never closed here.
	 */
	private final Client client;
	/**
	 * Read on every request for the key secret, which signs the request, and the key id, which
	 * goes in the Authorization header and error messages.
	 */
	private final CloudCredentials credentials;
	/**
	 * May be null. Every public operation checks it and runs its do-method directly when it is
	 * absent.
	 */
	private final CloudCacheRetryController cache;

	public AliyunService(Client aClient, CloudCredentials aCredentials, CloudCacheRetryController aCache)
	{
		client = aClient;
		credentials = aCredentials;
		cache = aCache;
	}

	/**
	 * Raw HMAC-SHA1 of the UTF-8 bytes of aValue, keyed with aKey. A new Mac is created per call,
	 * so concurrent callers share no Mac state.
	 */
	private static byte[] hmacSha1(String aValue, String aKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException
	{
		String type = "HmacSHA1";
		SecretKeySpec key = new SecretKeySpec((aKey).getBytes(), type);
		Mac mac = Mac.getInstance(type);
		mac.init(key);

		byte[] rawHmac = mac.doFinal(aValue.getBytes("UTF8"));
		return rawHmac;
	}

	/**
	 * Builds the OSS header-signature string to sign: verb, Content-MD5, Content-Type and Date,
	 * each ending in a newline, then the sorted x-oss-* headers, then the resource. It returns the
	 * encoded HMAC of that string. Subresources that must be signed, such as ?uploads or
	 * ?partNumber=..&uploadId=.., have to be inside aResource already; callers append them there.
	 */
	private static String signOssRequest(String aAccessKeySecret, String aVerb, String aContentMD5, String aContentType, String aDate, HashMap<String, Object> aHeaders, String aResource, HashMap<String, Object> aOSSParams) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException
	{
		StringBuilder sb = new StringBuilder(1024);
		sb.append(aVerb).append("\n");

		// methodExecute always passes null here, so the MD5 slot is an empty line. A missing
		// Content-Type is also an empty line, and the line count stays at four.
		if (aContentMD5 == null)
		{
			sb.append("\n");
		}
		else
		{
			sb.append(aContentMD5).append("\n");
		}

		if (aContentType == null)
		{
			sb.append("\n");
		}
		else
		{
			sb.append(aContentType).append("\n");
		}
		// This must be the exact string sent in the Date header, or the server computes a
		// different signature.
		sb.append(aDate).append("\n");

		// TreeMap keeps the lowercased header names in ascending order, which is the order the
		// canonical header block needs.
		TreeMap<String, String> headersToSign = new TreeMap<String, String>();
		for (Map.Entry<String, Object> header : aHeaders.entrySet())
		{
			// Only headers whose lowercased name starts with x-oss- are signed. For example {Host:
			// h, X-OSS-ACL: " private "} contributes just the line "x-oss-acl:private".
			String key = header.getKey().toLowerCase(Locale.US);

			if (!key.startsWith("x-oss-"))
				continue;

			String value = header.getValue().toString().trim();
			boolean existingHeader = false;
			// Two names that differ only in case collapse to one key, and their values are joined
			// with a comma. For example X-Oss-Meta-A=1 and x-oss-meta-a=2 give "x-oss-meta-a:1,2";
			// the order follows HashMap iteration.
			for (Map.Entry<String, String> exist : headersToSign.entrySet())
			{
				if (!exist.getKey().equals(key))
					continue;

				exist.setValue(exist.getValue() + "," + value);
				existingHeader = true;
				break;
			}

			if (!existingHeader)
				headersToSign.put(key, value);
		}

		for (Map.Entry<String, String> header : headersToSign.entrySet())
		{
			String key = header.getKey();
			String value = header.getValue();
			sb.append(key).append(":").append(value).append("\n");
		}

		// The resource ends the string with no trailing newline.
		sb.append(aResource);

		String stringToSign = sb.toString();
		
		byte[] bytes = hmacSha1(stringToSign, aAccessKeySecret);
		return ByteEncoder.encode(bytes);
	}
	
	/**
	 * Sends one signed OSS request and checks the outcome. Any status of 400 or above throws. A
	 * lower status that differs from aExpectedStatus throws only when both aExpectedStatus and a
	 * non-empty aExceptionMessage are given; callers pass null for both to accept any success. On
	 * success the Response is returned open and the caller must close it. On any failure it is
	 * closed here and the original throwable is rethrown unchanged.
	 */
	private Response methodExecute(Constant$RestRequest aMethod, String aHost, String aResource, 
			HashMap<String, Object> aHeaders, HashMap<String, Object> aOSSParams, Entity aRequestEntity, 
			MediaType aResponseType, Response.Status aExpectedStatus, String aExceptionMessage)
	{
		Response lResponse = null;
		try
		{
			WebTarget lWebTarget = client.target(aHost);
			Entity lEntity = aRequestEntity;

			// POST and PUT always carry a body, so DEFAULT_ENTITY, inherited through Constant,
			// stands in when none is given. The request's Content-Type and the signed Content-Type
			// then come from the same entity.
			if (aRequestEntity == null && (aMethod == Constant$RestRequest.POST || aMethod == Constant$RestRequest.PUT))
			{
				lEntity = DEFAULT_ENTITY;
			}

			// Each entry becomes a query parameter, and a null value becomes an empty string,
			// which is how flag-style parameters like uploads and append are sent. The running
			// index is handed to BaseRestService.addQueryParam with each parameter.
			if (aOSSParams != null && aOSSParams.size() > 0)
			{
				int index = 0;
				for (Map.Entry<String, Object> param : aOSSParams.entrySet())
				{
					String key = param.getKey();
					Object value = param.getValue();

					lWebTarget = BaseRestService.addQueryParam(lWebTarget, key, value == null ? "" : value.toString(), index);
					index++;
				}
			}
			Invocation.Builder lRequest = aResponseType != null ? lWebTarget.request(aResponseType) : lWebTarget.request();

			// add headers
			if (aHeaders != null)
			{
				for (Map.Entry<String, Object> lHeader : aHeaders.entrySet())
				{
					lRequest.header(lHeader.getKey(), lHeader.getValue().toString());
				}
			}

			String accessKeySecret = credentials.getAccessKeySecret();
			String verb = aMethod.name();
			String contentMD5 = null;
			// The signed Content-Type is the entity's media type, falling back to an explicit
			// Content-Type header for body-less requests. It has to match what the client actually
			// sends.
			String contentType = lEntity != null ? lEntity.getMediaType().toString() : (String) aHeaders.get("Content-Type");
			Date now = new Date();
			// The shared DATE_FORMAT is cloned for each request because SimpleDateFormat is not
			// thread-safe.
			SimpleDateFormat sdf = (SimpleDateFormat) AliyunConstant.DATE_FORMAT.clone();
			String date = sdf.format(now);
			String signature = null;

			try
			{
				signature = signOssRequest(accessKeySecret, verb, contentMD5, contentType, date, aHeaders, aResource, aOSSParams);
			}
			catch (Exception e)
			{
				throw new RestClientException("[AliyunService.methodExecute] Failed to getOssSignature", e);
			}

			// Authorization
			String accessKeyId = credentials.getAccessKeyId();
			// The header takes the form "OSS <keyId>:<signature>", and the signature covers the
			// Date value set on the next line.
			lRequest.header("Authorization", "OSS "+ accessKeyId +":"+ signature);
			lRequest.header("Date", date);

			if (aResponseType != null)
			{
				lRequest = lRequest.accept(aResponseType);
			}

			lResponse = null;
			if (lEntity == null)
			{
				lResponse = lRequest.method(aMethod.name());
			}
			else
			{
				lResponse = lRequest.method(aMethod.name(), lEntity);
			}
			int status = lResponse.getStatus();

			// For any status of 400 or above, the XML Error body is parsed, and four error codes
			// map to specific exceptions; any other code becomes a RestClientException carrying
			// the OSS code and message. If the body exists but is not valid Error XML, parseError
			// itself throws a status-based RestClientException.
			if (status >= Response.Status.BAD_REQUEST.getStatusCode())
			{
				Error error = parseError(lResponse);
				if (error != null)
				{
					String errorName = error.getCode();
					if (IConstant.AliyunErrors.SignatureDoesNotMatch.name().equals(errorName))
					{
						String message = "The signature doesn't match. The string to sign should be '"+ error.getStringToSign() +"'";
						throw new CloudNonFatalException(message);
					}
					
					if (IConstant.AliyunErrors.UserDisable.name().equals(errorName))
					{
						String message = "The user account of access key '"+ accessKeyId +"' has been disabled";
						throw new UserDisabledException(message);
					}
					
					if (IConstant.AliyunErrors.BucketAlreadyExists.name().equals(errorName))
					{
						// The bucket name is taken from the resource by stripping slashes, for
						// example "/b1/" gives "b1".
						String message = "Failed to create bucket. Bucket '"+ StringUtil.StringReplace(aResource, "/", "") +"' exists already";
						throw new ItemAlreadyExistsException(message);
					}
					
					if (IConstant.AliyunErrors.InvalidAccessKeyId.name().equals(errorName))
					{
						String message = "This OSS access key '"+ accessKeyId +"' does not exist in our records.";
						throw new InvalidAccessKeyException(credentials, message);
					}
					
					throw buildError(lResponse, errorName, error.getMessage());
				}
				else
				{
					// Reached only when the error response has no body, such as a failed HEAD
					// request, so only the HTTP status and reason phrase are available.
					throw buildStatusError(lResponse);
				}
			}
			else if (aExceptionMessage != null && !"".equals(aExceptionMessage) && aExpectedStatus != null && status != aExpectedStatus.getStatusCode())
			{
				// The status is below 400 but not the one expected. The caller's message is used,
				// together with the OSS code if the body parses.
				Error error = parseError(lResponse);
				
				throw buildErrorFromEntity(lResponse, error, aExceptionMessage);
			}

			// The response is still open here. Every caller either closes it in a finally block or
			// wraps it in a stream.
			return lResponse;

		}
		catch (Throwable e)
		{
			// Closes the connection on any failure, including the exceptions thrown above, before
			// rethrowing.
			if (lResponse != null) lResponse.close();
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Uses the reason phrase as the message and the status family name, for example CLIENT_ERROR,
	 * as the code.
	 */
	private RestClientException buildStatusError(Response aResponse)
	{
		Response.StatusType type = aResponse.getStatusInfo();

		return new RestClientException(type.getReasonPhrase(), aResponse.getStatus(), type.getFamily().name());
	}

	private RestClientException buildError(Response aResponse, String aCode, String aMessage)
	{
		// The code and message are used only when both are non-empty. Otherwise the result falls
		// back to the status-only error.
		if (aCode != null && !"".equals(aCode) && aMessage != null && !"".equals(aMessage))
		{
			return new RestClientException(aMessage, aResponse.getStatus(), aCode);
		}

		return buildStatusError(aResponse);
	}

	/**
	 * Combines the caller's message with the OSS error code, if one was parsed. With no code,
	 * buildError falls back to the status-only error.
	 */
	private RestClientException buildErrorFromEntity(Response aResponse, Error aError, String aErrorMessage)
	{
		String errorCode = null;
		if (aError != null)
		{
			errorCode = aError.getCode();
		}

		return buildError(aResponse, errorCode, aErrorMessage);
	}

	/**
	 * Reads the response body as XML into aClazz. A new JAXBContext is created on every call.
	 */
	private <T> T unmarshalEntity(Response aResponse, Class<T> aClazz)
	{
		try
		{
			// A response with no body yields null rather than an exception, so callers and
			// parseError must handle null.
			if (!aResponse.hasEntity())
			{
				return null;
			}
			try
			{
				Unmarshaller jaxbUnmarshaller;
				jaxbUnmarshaller = JAXBContext.newInstance(aClazz).createUnmarshaller();
				// The whole body is read into memory as a String before parsing. After this the
				// entity is consumed and cannot be read again.
				StringReader reader = new StringReader(aResponse.readEntity(String.class));
				try
				{
					// Parse without DTDs or external entities
					XMLInputFactory factory = XMLInputFactory.newFactory();
					factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
					factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
					@SuppressWarnings("unchecked")
					T result = (T) jaxbUnmarshaller.unmarshal(factory.createXMLStreamReader(reader));
					return result;
				}
				finally
				{
					reader.close();
				}
			}
			catch (JAXBException | XMLStreamException e)
			{
				// A body that is not valid XML for aClazz is reported as a status-based
				// RestClientException; the parser exception itself is dropped.
				throw buildStatusError(aResponse);
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	private Error parseError(Response aResponse)
	{
		return unmarshalEntity(aResponse, Error.class);
	}
	
	/**
	 * Sends a HEAD request for the object and builds its attribute from the Last-Modified and
	 * Content-Length response headers. Any status other than 200 throws with the message built
	 * here.
	 */
	final AliyunFileAttribute doGetAttribute(String aBucketName, String aLocation, String aPath)
	{
		String m = "[" + "AliyunService.getAttribute" + "] ";
		
		// Virtual-hosted addressing: bucket b in location loc gives host b.loc.aliyuncs.com. Only
		// the URL path is URL-encoded; the signed resource uses the raw key.
		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aPath);

		// Headers
		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		// Query Parameters
		HashMap<String, Object> queryParams = new HashMap<String, Object>(4);

		Entity entity = null;

		MediaType responseType = MediaType.TEXT_PLAIN_TYPE;
		Constant$RestRequest requestType = Constant$RestRequest.HEAD;

		// An empty path signs "/b/", the bucket itself, and a non-empty path signs "/b/<path>".
		String fileResource = "/"+ aBucketName +"/" + (aPath.isEmpty() ? "" : aPath);
		String exceptionMessage = m + "Failed to get attribute for file, '" + aPath + "', in bucket=" + aBucketName + ", Location=" + aLocation;
		Response lResponse = methodExecute(requestType, endpoint, fileResource, headers, queryParams, entity, responseType, Response.Status.OK, exceptionMessage);
		try
		{
			String lastModified = "Last-Modified";
			String lContentLength = "Content-Length";
			MultivaluedMap<String, Object> responseHeaders = lResponse.getHeaders();
			String lSLastModified = responseHeaders.getFirst(lastModified).toString();
			// Last-Modified is parsed as an RFC 1123 date such as "Tue, 05 Mar 2024 10:00:00 GMT"
			// in GMT, which gives epoch milliseconds.
			long lTime = DateUtil.parse(lSLastModified, "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US, gmtTimeZone).getTime();
			String lSContentLength = responseHeaders.getFirst(lContentLength).toString();
			long lLength = Long.parseLong(lSContentLength);
			
			String lFileName = FileUtil.getName(aPath);
			// A key ending in "/" is reported as a DIRECTORY, because folders are stored as
			// slash-terminated objects. So "docs/" is a directory and "docs/a.txt" is a FILE.
			FileSystemObjectType lObjectType = aPath.endsWith("/") ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE;
			AliyunFileAttribute lAFA = new AliyunFileAttribute(aPath, lFileName, lObjectType, lTime, lLength, 0);
			return lAFA;
		}
		finally
		{
			lResponse.close();
		}
	}

	/**
	 * Returns the object's attribute, either directly or through cache.run with a closure holding
	 * this service and the arguments.
	 */
	public AliyunFileAttribute getAttribute(final String aBucketName, final String aLocation, final String aPath)
	{
		AliyunFileAttribute lAFA = null;
		
		if (cache == null)
		{
			lAFA = doGetAttribute(aBucketName, aLocation, aPath);
		}
		else
		{
			lAFA = cache.run("AliyunService.getAttribute", new FClosure(this, aBucketName, aLocation, aPath));
		}
		
		return lAFA;
	}
	
	/**
	 * Creates a bucket with a PUT that carries a CreateBucketConfiguration XML body for aLocation.
	 * It returns true only on a 200 response; every failure is thrown instead.
	 */
	private Boolean doCreateBucket(final String aBucketName, final String aLocation, final IConstant.AliyunOSSACL aANY)
	{
		String m = "[" + "AliyunService.createBucket" + "] ";

		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host + "/";
		String resource = "/"+ aBucketName +"/";

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);
		// Starts with x-oss-, so the ACL header is part of the signed string.
		if (aANY != null) headers.put("x-oss-acl", aANY.getText());

		HashMap<String, Object> queryParams = null;

		Entity entity = Entity.entity(new CreateBucketConfiguration(aLocation), MediaType.APPLICATION_XML_TYPE);

		MediaType responseType = null;
		Constant$RestRequest requestType = Constant$RestRequest.PUT;

		String errorMessage = m + "Failed to create bucket named '" + aBucketName + "' in location '" + aLocation + "'";
		methodExecute(requestType, endpoint, resource, headers, queryParams, entity, responseType, Response.Status.OK, errorMessage).close();

		return true;
	}
	
	/**
	 * Creates the bucket, either directly or through cache.run. An existing bucket surfaces as
	 * ItemAlreadyExistsException from methodExecute.
	 */
	public Boolean createBucket(final String aBucketName, final String aLocation, final IConstant.AliyunOSSACL aANY)
	{
		Boolean lResult = false;
		
		if (cache == null)
		{
			lResult = doCreateBucket(aBucketName, aLocation, aANY);
		}
		else
		{	
			lResult = cache.run("AliyunService.createBucket", new FClosure7(this, aBucketName, aLocation, aANY));
		}
		
		return lResult;
	}

	/**
	 * Deletes one object with DELETE. OSS answers 204, and any other success status throws with
	 * the message built here.
	 */
	final Boolean doDeleteFile(String aBucketName, String aLocation, String aFileName)
	{
		String m = "[" + "AliyunService.deleteFile" + "] ";

		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aFileName);
		String resource = "/" + aBucketName + "/" + aFileName;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		HashMap<String, Object> queryParams = null;
		Entity entity = null;

		MediaType responseType = null;
		Constant$RestRequest requestType = Constant$RestRequest.DELETE;

		String errorMessage = m + "Failed to delete file named '" + aFileName + "' in bucket '" + aBucketName + "'";
		methodExecute(requestType, endpoint, resource, headers, queryParams, entity, responseType, Response.Status.NO_CONTENT, errorMessage).close();

		return true;
	}
	
	/**
	 * Deletes the object, either directly or through cache.run. The result is true or an exception
	 * is thrown.
	 */
	public Boolean deleteFile(final String aBucketName, final String aLocation, final String aFileName)
	{
		Boolean lResult = false;
		
		if (cache == null)
		{
			lResult = doDeleteFile(aBucketName, aLocation, aFileName);
		}
		else
		{	
			lResult = cache.run("AliyunService.deleteFile", new FClosure8(this, aBucketName, aLocation, aFileName));
		}
		
		return lResult;
	}
	
	/**
	 * GETs the object as an octet stream and returns its body as a stream.
	 */
	final InputStream doDownloadFile(String aBucketName, String aLocation, String aFilePath)
	{
		String m = "[" + "AliyunService.downloadFile" + "] ";

		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aFilePath);
		String resource = "/" + aBucketName + "/" + aFilePath;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		HashMap<String, Object> queryParams = null;

		Entity entity = null;
		MediaType responseType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		Constant$RestRequest requestType = Constant$RestRequest.GET;

		String errorMessage = m + "Failed to download file named '" + aFilePath + "' from bucket '" + aBucketName + "' in location '" + aLocation + "'";
		Response response = methodExecute(requestType, endpoint, resource, headers, queryParams, entity, responseType, Response.Status.OK, errorMessage);
		// Unlike the other operations, the response is not closed here. It is wrapped in
		// RestResponseStream, so the connection stays open while the caller reads the returned
		// stream.
		return new RestResponseStream(response);
	}
	
	/**
	 * Returns the download stream, either directly or through cache.run. The caller is responsible
	 * for closing it.
	 */
	public InputStream downloadFile(final String aBucketName, final String aLocation, final String aFilePath)
	{
		InputStream lIS = null;
		
		if (cache == null)
		{
			lIS = doDownloadFile(aBucketName, aLocation, aFilePath);
		}
		else
		{	
			lIS = cache.run("AliyunService.downloadFile", new FClosure9(this, aBucketName, aLocation, aFilePath));
		}
		
		return lIS;
	}
	
	/**
	 * Uploads aIS as the object body with PUT. In append mode it switches to POST with the append
	 * and position parameters. aLength is used only in the error message; a status other than 200
	 * throws.
	 */
	private Boolean putObject(String aBucketName, String aLocation, String aFilePath, InputStream aIS, 
			long lOffset, int aLength, boolean aIsAppend)
	{
		String m = "[" + "AliyunService.uploadFile" + "] ";

		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aFilePath);
		// Headers
		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		String fileResource = "/" + aBucketName + "/" + aFilePath;

		// Query Parameters
		HashMap<String, Object> queryParams = new HashMap<String, Object>(4);

		// For append
		Constant$RestRequest requestType = Constant$RestRequest.PUT;
		// Append mode sends the offset both as query parameters and in the signed resource. For
		// example, offset 1024 signs "/b/key?append&position=1024".
		if (aIsAppend)
		{
			requestType = Constant$RestRequest.POST;
			// A null value is sent as an empty string by methodExecute, giving the flag-style
			// "append" parameter.
			queryParams.put("append", null);
			queryParams.put("position", lOffset);

			fileResource += "?append" + "&position=" + lOffset;
		}

		Entity requestBody = Entity.entity(aIS, MediaType.APPLICATION_OCTET_STREAM_TYPE);

		MediaType responseType = null;

		String errorMessage = m + "Failed to upload file named '" + aFilePath + "' to bucket '" + aBucketName + "' lOffset=" + lOffset + " iLength=" + aLength;

		methodExecute(requestType, endpoint, fileResource, headers, queryParams, requestBody, responseType, Response.Status.OK, errorMessage).close();

		return true;
	}
	
	/**
	 * Checks for interruption once before sending, wraps the stream, and PUTs the whole object
	 * from offset 0.
	 */
	final Boolean doUploadFileSingle(String aBucketName, String aLocation, String aFilePath, InputStream aIS, int aLength, ThrottleSetting aTS, RuntimeContext aRuntimeContext, CloudOptions aCloudOptions) throws JobInterruptedException
	{
		if (aRuntimeContext != null && aRuntimeContext.isInterrupted())
			throw new JobInterruptedException();

		InputStream lIS = aIS;
		if (aTS != null)
		{
			ThrottledInputStream tis = new ThrottledInputStream(new BandwidthControlInputStream(aIS, aTS), aCloudOptions, aLength);
			// With a throttle setting, the chain is BandwidthControlInputStream, then
			// ThrottledInputStream, then a 262144-byte (256 KiB) BufferedInput. Without one, only
			// ThrottledInputStream wraps the input.
			lIS = new BufferedInput(tis, 262144);
		}
		else
		{
			lIS = new ThrottledInputStream(aIS, aCloudOptions, aLength);
		}

		return putObject(aBucketName, aLocation, aFilePath, lIS, 0, aLength, false);
	}
	
	/**
	 * The cache path is taken only when the stream supports mark and a cache exists. Otherwise the
	 * upload runs once, directly.
	 */
	public Boolean uploadFileSingle(final String aBucketName, final String aLocation, final String aFilePath, final InputStream aIS, final int aLength, final ThrottleSetting aTS, final RuntimeContext aRuntimeContext, final CloudOptions aCloudOptions) throws JobInterruptedException
	{
		Boolean lResult = false;
		
		if (aIS.markSupported() && cache != null)
		{
			// mark(aLength) records the current position, so a later reset() can return to it as
			// long as no more than aLength bytes have been read.
			aIS.mark(aLength);
			lResult = cache.run("AliyunService.uploadFileSingle", new PutObjectCallable(this, aBucketName, aLocation, aFilePath, aIS, aLength, aTS, aRuntimeContext, aCloudOptions));
		}
		else
		{
			lResult = doUploadFileSingle(aBucketName, aLocation, aFilePath, aIS, aLength, aTS, aRuntimeContext, aCloudOptions);
		}
		
		return lResult;
	}

	/**
	 * Lists one page of up to 1000 keys under aFilePath. Paging continues by passing the returned
	 * marker as aMarker. A missing body returns null.
	 */
	private ListBucketResult doListFiles(String aBucketName, String aLocation, String aFilePath, String aMarker, boolean aIsRecursive)
	{
		int mMaxKeys = 1000;

		String prefix = "";
		// A non-empty path becomes a prefix ending in "/", so "docs" lists "docs/..." and not
		// "docsX". An empty path lists from the bucket root with no prefix.
		if (!"".equals(aFilePath))
		{
			String name = aFilePath;
			if (!name.endsWith("/"))
			{
				name = name + "/";
			}
			prefix = name;
		}

		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/";
		String resource = "/"+ aBucketName +"/";

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		HashMap<String, Object> queryParams = new HashMap<String, Object>(4);

		queryParams.put("max-keys", mMaxKeys);
		if (!prefix.isEmpty())
		{
			queryParams.put("prefix", prefix);
		}
		if (!aIsRecursive)
		{
			// The "/" delimiter makes OSS return only direct children, with deeper levels grouped
			// as common prefixes. In recursive mode it is left out, so every key under the prefix
			// is listed.
			queryParams.put("delimiter", "/");
		}
		if (aMarker != null)
		{
			queryParams.put("marker", aMarker);
		}

		Entity entity = null;

		MediaType responseType = MediaType.APPLICATION_XML_TYPE;
		Constant$RestRequest requestType = Constant$RestRequest.GET;

		// No expected status or message is passed, so only responses with status 400 or above
		// throw.
		Response lResponse = methodExecute(requestType, endpoint, resource, headers, queryParams, entity, responseType, null, null);
		try
		{
			return unmarshalEntity(lResponse, ListBucketResult.class); 
		}
		finally
		{
			lResponse.close();
		}
	}
	
	/**
	 * Returns one page of the listing, either directly or through cache.run.
	 */
	public ListBucketResult listFiles(String aBucketName, String aLocation, String aFilePath, String aMarker, boolean aIsRecursive)
	{
		ListBucketResult lBucketResult = null;
		
		if (cache == null)
		{
			lBucketResult = doListFiles(aBucketName, aLocation, aFilePath, aMarker, aIsRecursive);
		}
		else
		{	
			lBucketResult = cache.run("AliyunService.listFiles", 
					new FClosure11(this, aBucketName, aLocation, aFilePath, aMarker, aIsRecursive));
		}
		
		return lBucketResult;
	}
	
	/**
	 * Copies an object within the same bucket with a PUT to the target key. The source is named in
	 * a header, and the parsed CopyObjectResult is returned.
	 */
	final CopyObjectResult doCopySmallFile(String aBucketName, String aLocation, String aFilePath, String aToPath)
	{
		String m = "[" + "AliyunService.copySmallFile" + "] ";

		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aToPath);
		String resource = "/" + aBucketName + "/" + aToPath;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);
		String fromUrl = "/"+ aBucketName +"/"+ aFilePath;
		// The copy source "/b/<source key>" is an x-oss- header, so it is included in the
		// signature.
		headers.put("x-oss-copy-source", fromUrl);

		HashMap<String, Object> queryParams = null;

		Entity entity = null;

		MediaType responseType = null;
		Constant$RestRequest requestType = Constant$RestRequest.PUT;

		String errorMessage = m + "Failed to copy file '" + aFilePath + "' to '" + aToPath + "' in bucket '" + aBucketName + "'";
		Response lResponse = methodExecute(requestType, endpoint, resource, headers, queryParams, entity, responseType, Response.Status.OK, errorMessage);
		try
		{
			return unmarshalEntity(lResponse, CopyObjectResult.class);
		}
		finally
		{
			lResponse.close();
		}
	}

	/**
	 * Copies the object, either directly or through cache.run.
	 */
	public CopyObjectResult copySmallFile(String aBucketName, String aLocation, String aFilePath, String aToPath)
	{
		CopyObjectResult lResult = null;
		
		if (cache == null)
		{
			lResult = doCopySmallFile(aBucketName, aLocation, aFilePath, aToPath);
		}
		else
		{	
			lResult = cache.run("AliyunService.copySmallFile", 
					new FClosure12(this, aBucketName, aLocation, aFilePath, aToPath));
		}
		
		return lResult;
	}
	
	/**
	 * Creates a folder marker by PUTting EMPTY_ENTITY to the slash-terminated key. It returns true
	 * or throws.
	 */
	final Boolean doCreateFolder(String aBucketName, String aLocation, String aFilePath)
	{
		String m = "[" + "AliyunService.createFolder" + "] ";
		
		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aFilePath);
		// A folder is an empty object whose key ends in "/". The slash is added to the URL unless
		// it is already there, and likewise for the signed resource of a non-empty path.
		if (!endpoint.endsWith("/"))
		{
			endpoint += "/";
		}
		String resource = "/"+ aBucketName +"/";

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		HashMap<String, Object> queryParams = null;

		Entity entity = EMPTY_ENTITY;
		MediaType responseType = null;
		Constant$RestRequest requestType = Constant$RestRequest.PUT;

		if (!"".equals(aFilePath))
		{
			// For example, path "docs" gives the URL ".../docs/" and the signed resource
			// "/b/docs/". Path "docs/" gives the same result without doubling the slash.
			resource += aFilePath + (aFilePath.endsWith("/") ? "" : "/");
		}

		String errorMessage = m + "Failed to create folder named '" + aFilePath + "' in bucket '" + aBucketName + "'";
		methodExecute(requestType, endpoint, resource, headers, queryParams, entity, responseType, Response.Status.OK, errorMessage).close();

		return true;
	}
	
	/**
	 * Creates the folder, either directly or through cache.run.
	 */
	public Boolean createFolder(String aBucketName, String aLocation, String aFilePath)
	{
		Boolean lResult = false;
		
		if (cache == null)
		{
			lResult = doCreateFolder(aBucketName, aLocation, aFilePath);
		}
		else
		{	
			lResult = cache.run("AliyunService.createFolder", new FClosure13(this, aBucketName, aLocation, aFilePath));
		}
		
		return lResult;
	}

	/**
	 * Pages through all buckets on the global endpoint, 500 per request, following NextMarker
	 * while the result is truncated. A page with no buckets ends the loop and returns the buckets
	 * gathered from earlier pages, or an empty list if there are none.
	 */
	final List<Bucket> doGetAllBuckets()
	{
		int mMaxKeys = 500;
		String marker = null;
		List<Bucket> bucketList = null;
		List<Bucket> lBucketList = null;
		
		while (true)
		{
			// Listing buckets is a service-level call, so it goes to the global host and signs the
			// resource "/".
			String host = "oss.aliyuncs.com";
			String endpoint = "https://" + host + "/";
			String resource = "/";

			HashMap<String, Object> headers = new HashMap<String, Object>(4);
			headers.put("Host", host);

			HashMap<String, Object> queryParams = new HashMap<String, Object>(4);

			queryParams.put("max-keys", mMaxKeys);
			if (marker != null)
			{
				queryParams.put("marker", marker);
			}

			Entity lRequestEntity = null;

			MediaType lResponseType = MediaType.APPLICATION_XML_TYPE;
			Constant$RestRequest requestType = Constant$RestRequest.GET;

			Response response = methodExecute(requestType, endpoint, resource, headers, queryParams, lRequestEntity, lResponseType, null, null);
			ListAllMyBucketsResult lLAMBR;
			try
			{
				lLAMBR = unmarshalEntity(response, ListAllMyBucketsResult.class);
			}
			finally
			{
				response.close();
			}

			Buckets buckets = lLAMBR.getBuckets();
			if (buckets == null)
			{
				return lBucketList != null ? lBucketList : new ArrayList<Bucket>(0);
			}
			bucketList = buckets.getBucketList();
			if (bucketList == null || bucketList.isEmpty())
			{
				return lBucketList != null ? lBucketList : new ArrayList<Bucket>(0);
			}

			// For example, with 1200 buckets: page 1 has 500 and is truncated, so 500 are kept;
			// page 2 brings the total to 1000; page 3 has 200, is not truncated, and 1200 are
			// returned. A single untruncated page is returned as is, without copying.
			if (!lLAMBR.isTruncated())
			{
				if (lBucketList == null)
				{
					return bucketList;
				}
				lBucketList.addAll(bucketList);
				return lBucketList;
			}
			if (lBucketList == null)
			{
				lBucketList = new ArrayList<Bucket>(1000);
			}
			lBucketList.addAll(bucketList);

			// NextMarker from this page becomes the marker for the next request.
			marker = lLAMBR.getNextMarker();
		}
	}
	
	/**
	 * Returns every bucket for the credentials, either directly or through cache.run.
	 */
	public List<Bucket> getAllBuckets()
	{
		List<Bucket> lB = null;
		
		if (cache == null)
		{
			lB = doGetAllBuckets();
		}
		else
		{	
			lB = cache.run("AliyunService.getAllBuckets", new FClosure2(this));
		}
		
		return lB;
	}
	
	/**
	 * Starts a multipart upload with POST ?uploads and returns the parsed result, which carries
	 * the upload id that the later part, complete and abort calls need.
	 */
	final InitiateMultipartUploadResult doInitiateMultipartUpload(String aBucketName, String aLocation, String aFilePath)
	{
		String m = "[" + "AliyunService.initiateMultipartUpload" + "] ";
		
		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host + "/" + UrlEncoder.encode(aFilePath);
		// The uploads subresource has to appear in the signed resource as well as in the query.
		String resource = "/"+ aBucketName +"/"+ aFilePath +"?uploads";

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
		queryParams.put("uploads", null);

		Entity entity = null;

		MediaType responseType = MediaType.APPLICATION_XML_TYPE;
		Constant$RestRequest requestType = Constant$RestRequest.POST;

		String extraMsg = "for file '" + aFilePath + "', in bucket=" + aBucketName + ", Location=" + aLocation;

		String exceptionMessage = m + "Failed to initiate multipart upload " + extraMsg;
		Response lResponse = methodExecute(requestType, endpoint, resource, headers, queryParams, entity, responseType, Response.Status.OK, exceptionMessage);
		try
		{
			return unmarshalEntity(lResponse, InitiateMultipartUploadResult.class);
		}
		finally
		{
			lResponse.close();
		}
	}
	
	public InitiateMultipartUploadResult initiateMultipartUpload(String aBucketName, String aLocation, String aFilePath)
	{
		InitiateMultipartUploadResult lMPUResult = null;
		
		if (cache == null)
		{
			lMPUResult = doInitiateMultipartUpload(aBucketName, aLocation, aFilePath);
		}
		else
		{	
			lMPUResult = cache.run("AliyunService.initiateMultipartUpload", 
					new FClosure3(this, aBucketName, aLocation, aFilePath));
		}
		
		return lMPUResult;
	}

	/**
	 * Checks for interruption, wraps the first aLength bytes of aBytes in the same throttling
	 * chain as single uploads, and returns the part's ETag from putPart.
	 */
	final String doUploadPart(String aBucketName, String aLocation, String aFilePath, int aPartNumber, String aUploadID, byte[] aBytes, int aLength, ThrottleSetting aTS, 
			RuntimeContext aRuntimeContext, CloudOptions aCloudOptions) throws JobInterruptedException
	{
		if (aRuntimeContext != null && aRuntimeContext.isInterrupted())
			throw new JobInterruptedException();
		// Only bytes 0 to aLength-1 are sent, so a reused buffer that is larger than the part is
		// fine.
		ByteArrayInputStream bais = new ByteArrayInputStream(aBytes, 0, aLength);
		InputStream lIS = bais;
		if (aTS != null)
		{
			ThrottledInputStream tis = new ThrottledInputStream(new BandwidthControlInputStream(bais, aTS), aCloudOptions, aLength);
			lIS = new BufferedInput(tis, 262144);
		}
		else
		{
			lIS = new ThrottledInputStream(bais, aCloudOptions, aLength);
		}
		return putPart(aBucketName, aLocation, aFilePath, aPartNumber, aUploadID, lIS);
	}
	
	/**
	 * Uploads one part, either directly or through cache.run, and returns its ETag. The returned
	 * value starts as an empty string before being replaced.
	 */
	public String uploadPart(String aBucketName, String aLocation, String aFilePath, int aPartNumber, String aUploadID, byte[] aBytes, int aLength, ThrottleSetting aTS, RuntimeContext aRuntimeContext, CloudOptions aCloudOptions) throws JobInterruptedException
	{
		String lUploadPart = "";
		
		if (cache == null)
		{
			lUploadPart = doUploadPart(aBucketName, aLocation, aFilePath, aPartNumber, aUploadID, aBytes, aLength, aTS, aRuntimeContext, aCloudOptions);
		}
		else
		{	
			lUploadPart = cache.run("AliyunService.uploadPart", 
					new UploadPartCallable(this, aBucketName, aLocation, aFilePath, aPartNumber, aUploadID, aBytes, aLength, aTS, aRuntimeContext, aCloudOptions));
		}
		
		return lUploadPart;
	}

	/**
	 * PUTs one part's bytes and returns the ETag response header, or null if the header is
	 * missing. OSS lists each part's number and ETag in the complete request.
	 */
	private String putPart(String aBucketName, String aLocation, String aFilePath, int aPartNumber, String aUploadID, InputStream aIS)
	{
		String m = "[" + "AliyunService.uploadPart" + "] ";
		
		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aFilePath);
		// The subresources are signed in alphabetical order, partNumber before uploadId. For
		// example, "/b/key?partNumber=3&uploadId=u1".
		String resource = "/"+ aBucketName +"/"+ aFilePath +"?"+ "partNumber" +"="+ aPartNumber + "&"+ "uploadId" +"="+ aUploadID;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
		queryParams.put("partNumber", aPartNumber);
		queryParams.put("uploadId", aUploadID);
		
		Entity requestBody = Entity.entity(aIS, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		MediaType responseType = MediaType.APPLICATION_XML_TYPE;
		Constant$RestRequest requestType = Constant$RestRequest.PUT;

		String errorMessage = m + MessageFormat.format("Failed to upload part, sBucketName={0} sLocation={1} sPath={2} iPartNumber={3} sUploadID={4}", aBucketName, aLocation, aFilePath, aPartNumber, aUploadID);
		Response lResponse = methodExecute(requestType, endpoint, resource, headers, queryParams, requestBody, responseType, Response.Status.OK, errorMessage);
		try
		{
			MultivaluedMap<String, Object> responseHeaders = lResponse.getHeaders();
			String eTag = "ETag";
			Object object = responseHeaders.getFirst(eTag);
			String str = object != null ? object.toString() : null;
			return str;
		} finally
		{
			lResponse.close();
		}
	}
	
	/**
	 * Cancels a multipart upload with DELETE ?uploadId=. OSS answers 204, and any other success
	 * status throws.
	 */
	final Boolean doAbortMultipartUpload(String aBucketName, String aLocation, String aFilePath, String aUploadID)
	{
		String m = "[" + "AliyunService.abortMultipartUpload" + "] ";
		
		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aFilePath);
		String resource = "/"+ aBucketName +"/"+ aFilePath +"?"+ "uploadId" +"="+ aUploadID;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
		queryParams.put("uploadId", aUploadID);
		
		Entity requestBody = null;
		MediaType responseType = null;
		Constant$RestRequest requestType = Constant$RestRequest.DELETE;

		String extraMsg = "for file '" + aFilePath + "', uploadID=" + aUploadID + ", in bucket=" + aBucketName + ", Location=" + aLocation;

		String errorMessage = m + "Failed to abort multipart upload " + extraMsg;
		methodExecute(requestType, endpoint, resource, headers, queryParams, requestBody, responseType, Response.Status.NO_CONTENT, errorMessage).close();

		return true;
	}
	
	/**
	 * Aborts the upload, either directly or through cache.run.
	 */
	public Boolean abortMultipartUpload(String aBucketName, String aLocation, String aFilePath, String aUploadID)
	{
		Boolean lB = false;
		
		if (cache == null)
		{
			lB = doAbortMultipartUpload(aBucketName, aLocation, aFilePath, aUploadID);
		}
		else
		{
			lB = cache.run("AliyunService.abortMultipartUpload", 
					new FClosure5(this, aBucketName, aLocation, aFilePath, aUploadID));
		}
		
		return lB;
	}
	
	/**
	 * Finishes a multipart upload by POSTing aCMPU as XML to ?uploadId=. It returns the parsed
	 * CompleteMultipartUploadResult and throws on any status other than 200.
	 */
	private CompleteMultipartUploadResult doCompleteMultipartUpload(String aBucketName, String aLocation, String aFilePath, String aUploadID, CompleteMultipartUpload aCMPU)
	{
		String m = "[" + "AliyunService.completeMultipartUpload" + "] ";

		String host = aBucketName +"."+ aLocation +".aliyuncs.com";
		String endpoint = "https://"+ host +"/"+ UrlEncoder.encode(aFilePath);
		String resource = "/"+ aBucketName +"/"+ aFilePath +"?"+ "uploadId" +"="+ aUploadID;

		HashMap<String, Object> headers = new HashMap<String, Object>(4);
		headers.put("Host", host);

		HashMap<String, Object> queryParams = new HashMap<String, Object>(4);
		queryParams.put("uploadId", aUploadID);

		// The XML entity's media type is also the Content-Type that methodExecute signs.
		Entity requestBody = Entity.xml(aCMPU);
		MediaType responseType = MediaType.APPLICATION_XML_TYPE;
		Constant$RestRequest requestType = Constant$RestRequest.POST;

		String extraMsg = "for file '" + aFilePath + "', in bucket=" + aBucketName + ", Location=" + aLocation;

		String errorMessage = m + "Failed to complete multipart upload " + extraMsg;
		Response lResponse = methodExecute(requestType, endpoint, resource, headers, queryParams, requestBody, responseType, Response.Status.OK, errorMessage);
		try
		{
			return unmarshalEntity(lResponse, CompleteMultipartUploadResult.class);
		}
		finally
		{
			lResponse.close();
		}
	}
	
	/**
	 * Completes the upload, either directly or through cache.run, using the upload id from
	 * initiateMultipartUpload.
	 */
	public CompleteMultipartUploadResult completeMultipartUpload(String aBucketName, String aLocation, String aFilePath, String aUploadID, CompleteMultipartUpload aCMPU)
	{
		CompleteMultipartUploadResult lCMPUResult = null;
		
		if (cache == null)
		{
			lCMPUResult = doCompleteMultipartUpload(aBucketName, aLocation, aFilePath, aUploadID, aCMPU);
		}
		else
		{
			lCMPUResult = cache.run("AliyunService.completeMultipartUpload",
					new FClosure6(this, aBucketName, aLocation, aFilePath, aUploadID, aCMPU));
		}
		
		return lCMPUResult;
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable aThrown) throws T
	{
		// At each call site T is inferred as an unchecked type, so the compiler accepts rethrowing
		// a checked exception. The RuntimeException return type lets callers write "throw
		// sneakyThrow(e)" so the branch is seen as ending, although this method never actually
		// returns.
		throw (T) aThrown;
	}
	
}
