/*
 * Issues signed HTTPS requests to the Aliyun OSS REST API for object, bucket, listing and
 * multipart-upload operations through a Jakarta REST client. Each public operation calls its
 * direct method once when no retry controller is set, and otherwise passes a task object with the
 * same arguments to the controller's wrapRetryException. Most direct methods build the endpoint
 * bucket.location.aliyuncs.com, a Host header, query parameters and a raw resource path, then call
 * executeRequest. executeRequest adds a Date header and an HMAC-SHA1 Authorization header, sends
 * the request and turns error statuses into exceptions. XML bodies are unmarshalled with JAXB, and
 * every response is closed before returning except the download response, which backs the returned
 * stream.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.AliyunAccessInfo;

import com.ixdaria.afc.io.BufferedStream;
import com.ixdaria.afc.io.RateLimiter;
import com.ixdaria.afc.util.CancelCheck;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.Response.StatusType;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;
import com.ixdaria.afc.codec.UrlEncoder;

/*
 * Client for the Aliyun OSS REST API. Calls go through the retry controller when one is set.
 */

public class AliyunOssService implements StorageService {
	/**
	 * Jakarta REST client that creates the target for every request; it is shared by all
	 * operations and not closed in this class.
	 */
	private final Client client;
	/**
	 * Supplies the access key secret used as the HMAC key and the access key id written into the
	 * Authorization header; it is also passed into InvalidAccessKeyException.
	 */
	private final AliyunAccessInfo credentials;
	/**
	 * Optional retry controller; when null, each public operation calls its direct method once
	 * with no retry.
	 */
	private final CachedCloudRetryController executor;

	/**
	 * Stores the collaborators as given; a null executor makes every public operation a direct,
	 * single-attempt call.
	 */
	public AliyunOssService(Client client, AliyunAccessInfo credentials, CachedCloudRetryController executor) {
		this.client = client;
		this.credentials = credentials;
		this.executor = executor;
	}

	/**
	 * Returns the raw 20-byte HMAC-SHA1 digest of the string to sign. The key becomes bytes in the
	 * platform default charset, while the message is encoded as UTF-8.
	 */
	private static byte[] signHmacSha1(String stringToSign, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
		String HMAC_SHA1_ALGORITHM = "HmacSHA1";

		SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
		Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
		mac.init(signingKey);

		return mac.doFinal(stringToSign.getBytes("UTF8"));
	}

	/**
	 * Builds the OSS string to sign and returns the encoded HMAC of it. The layout is verb,
	 * Content-MD5, Content-Type and date, each followed by a newline, then the canonical x-oss-
	 * headers, then the resource path. Example: a PUT with type application/xml, headers Host and
	 * x-oss-acl=private, and path /b/ gives
	 * PUT\n\napplication/xml\n<date>\nx-oss-acl:private\n/b/. Callers that sign subresources
	 * append them to resourcePath, as in /b/p?uploads.
	 */
	private static String buildOssSignature(String key, String httpMethod, String contentMD5, String contentType, String date, HashMap headersToSign, String resourcePath, HashMap queryParamsToSign) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {

		StringBuilder buf = new StringBuilder(1024);
		buf.append(httpMethod).append("\n");

		// A null Content-MD5 still adds its newline, so every field keeps its fixed line in the
		// string to sign.
		if (contentMD5 == null) {
			buf.append("\n");
		} else {
			buf.append(contentMD5).append("\n");
		}

		// Content-Type must equal the header actually sent, or OSS computes a different string and
		// answers SignatureDoesNotMatch.
		if (contentType == null) {
			buf.append("\n");
		} else {
			buf.append(contentType).append("\n");
		}

		// The date must be the same string sent in the Date header; executeRequest formats it once
		// and passes it to both.
		buf.append(date).append("\n");

		// Append canonicalized headers to the buffer
		TreeMap<String, String> sortedMap = new TreeMap<String, String>();
		for (Iterator iterator = headersToSign.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			// Ignore any headers that are not of interest
			String lowerCaseKey = ((String) entry.getKey()).toLowerCase(Locale.US);
			// Only headers whose lower-cased name starts with x-oss- are signed, so Host and
			// others are skipped. Lower-casing with Locale.US keeps the result independent of the
			// default locale.
			if (!lowerCaseKey.startsWith("x-oss-")) {
				continue;
			}

			// Values are trimmed, and toString lets non-String values such as numbers be signed; a
			// null value throws NullPointerException here.
			String value = (String) entry.getValue().toString().trim();
			boolean isExist = false;
			// Two map keys that differ only in case lower-case to the same name, and their values
			// are joined with a comma. Example: X-OSS-Meta-A=1 and x-oss-meta-a=2 give
			// x-oss-meta-a:1,2 or 2,1, depending on HashMap iteration order.
			for (Map.Entry entry1: sortedMap.entrySet()) {
				if (!entry1.getKey().equals(lowerCaseKey)) {
					continue;
				}
				entry1.setValue(entry1.getValue() + "," + value);
				isExist = true;
				break;
			}
			if (!isExist) {
				sortedMap.put(lowerCaseKey, value);
			}
		}

		// TreeMap iterates in ascending key order, which yields the sorted key:value lines, each
		// ending in a newline.
		for (Iterator iterator1 = sortedMap.entrySet().iterator(); iterator1.hasNext();) {
			Map.Entry mapEntry = (Map.Entry) iterator1.next();
			String key1 = (String) mapEntry.getKey();
			String value = (String) mapEntry.getValue();
			buf.append(key1).append(":").append(value).append("\n");
		}

		// The resource path comes last, with no trailing newline.
		buf.append(resourcePath);
		String stringToSign = buf.toString();

		byte rawSignature[] = signHmacSha1(stringToSign, key);

		// SftpUtil.encode turns the raw digest into the text placed after the colon in the
		// Authorization header.
		return SftpUtil.encode(rawSignature);
	}

	@SneakyThrows
	private Response executeRequest(HttpMethod method, String endPoint, String resourcesPath, HashMap headersToSign, HashMap queryParamsToSign, Entity entity, MediaType accepts, Response.Status expectedStatus, String errorCode) {

		WebTarget urlTarget = client.target(endPoint);

		// POST and PUT always carry a body, so a null entity is replaced with emptyBody. This
		// happens before the content type is read below, so the signed Content-Type matches the
		// body that is sent.
		if (entity == null && (method == HttpMethod.POST || method == HttpMethod.PUT)) {
			// Creates empty body entity.
			entity = emptyBody;
		}

		// Each entry becomes a URL query parameter, and a null value is passed on as an empty
		// string, as with uploads or append. The running index i goes to addQueryParam with each
		// entry. The signature covers these parameters only through resourcesPath, which is why
		// callers repeat subresources such as ?uploads there.
		if (queryParamsToSign != null && queryParamsToSign.size() > 0) {
			int i = 0;
			for (Iterator iterator = queryParamsToSign.entrySet().iterator(); iterator.hasNext(); i++) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String key = (String) entry.getKey();
				Object oValue = entry.getValue();
				String value = oValue == null ? "" : oValue.toString();
				urlTarget = BaseCloudService.addQueryParam(urlTarget, key, value, i);
			}
		}

		Invocation.Builder builder;
		if (accepts != null) {
			builder = urlTarget.request(accepts);
		} else {
			builder = urlTarget.request();
		}

		// All headers, Host included, are sent as given; only the x-oss- ones are also signed.
		if (headersToSign != null) {
			for (Iterator iterator = headersToSign.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				builder.header((String) entry.getKey(), entry.getValue().toString());
			}

		}
		// Key and value for oss authorization
		String sKey = credentials.getAccessKeySecret();
		String sVerb = method.name();
		String sContentMD5 = null;
		String sContentType;
		// For signing, the content type comes from the entity's media type, or from a Content-Type
		// entry in headersToSign when there is no body. With neither it is null and is signed as
		// an empty line.
		if (entity != null) {
			sContentType = entity.getMediaType().toString();
		} else {
			sContentType = (String) headersToSign.get("Content-Type");
		}
		Date date = new Date();
		// The shared SimpleDateFormat is cloned before formatting because it keeps mutable state
		// and is not thread-safe. The one formatted string is used for both the signature and the
		// Date header.
		String sDate = ((SimpleDateFormat) DateFormats.HTTP_DATE.clone()).format(date);
		String sSignature = null;
		// Any signing failure, such as a missing HmacSHA1 provider, is rethrown as CloudException
		// with the cause kept.
		try {
			sSignature = buildOssSignature(sKey, sVerb, sContentMD5, sContentType, sDate, headersToSign, resourcesPath, queryParamsToSign);
		} catch (Exception e) {
			throw new CloudException("[AliyunService.methodExecute] Failed to getOssSignature", e);
		}

		// Id for oss authorization
		String sId = credentials.getAccessKeyId();
		// The header value has the form OSS <access key id>:<signature>.
		builder.header("Authorization", ("OSS " + sId + ":" + sSignature));
		builder.header("Date", sDate);

		if (accepts != null) {
			// later that is what we want to accepts for read entity from response
			builder = builder.accept(accepts);
		}

		Response response = null;

		// A null entity here means a bodiless verb such as GET, HEAD or DELETE.
		if (entity == null) {
			response = builder.method(method.name());
		} else {
			response = builder.method(method.name(), entity);
		}

		int status = response.getStatus();
		// Error bodies are parsed as OSS XML error documents. A response with no body yields null,
		// and the exception is then built from the HTTP status alone.
		if (status >= Response.Status.BAD_REQUEST.getStatusCode()) {
			OssErrorResponse error = parseErrorResponse(response);
			CloudException e = null;
			if (error == null) {
				e = toException(response);
			} else {
				String code = error.getCode();
				// Four server codes map to dedicated exceptions that are thrown at once. The
				// SignatureDoesNotMatch message includes the server's string to sign, which can be
				// compared with the one buildOssSignature produced to find the field that differs.
				if (OssErrorCode.SignatureDoesNotMatch.name().equals(code)) {
					String sMessage = "The signature doesn't match. The string to sign should be '" + error.getStringToSign() + "'";
					throw new NonFatalException(sMessage);
				} else if (OssErrorCode.UserDisable.name().equals(code)) {
					String sMessage = "The user account of access key '" + sId + "' has been disabled";
					throw new UserDisabledException(sMessage);
				} else if (OssErrorCode.BucketAlreadyExists.name().equals(code)) {
					// For bucket creation resourcesPath is /name/, so removing the slashes leaves
					// the bare bucket name, e.g. /b/ becomes b.
					String sMessage = "Failed to create bucket. Bucket '" + StringUtil.replace(resourcesPath, "/", "") + "' exists already";
					throw new BucketAlreadyExistsException2(sMessage);
				} else if (OssErrorCode.InvalidAccessKeyId.name().equals(code)) {
					String sMessage = "This OSS access key '" + sId + "' does not exist in our records.";
					throw new InvalidAccessKeyException(credentials, sMessage);
				}
				// Other codes keep the server's code and message; if either is empty,
				// toExceptionWithCode falls back to the status-based exception.
				e = toExceptionWithCode(response, code, error.getMessage());
			}
			throw e;
		} else if (errorCode != null && !"".equals(errorCode) && expectedStatus != null && status != expectedStatus.getStatusCode()) {
			OssErrorResponse error = parseErrorResponse(response);
			// If the body is not an OSS error document, parseResponse throws the status-based
			// exception instead of this one.
			throw toExceptionWithError(response, error, errorCode);
		}
		return response;
	}

	/**
	 * Builds a CloudException from the status line alone, with the family name as code and the
	 * reason phrase as message; 404 gives code CLIENT_ERROR and message Not Found.
	 */
	private CloudException toException(Response response) {
		StatusType statusInfo = response.getStatusInfo();
		return toExceptionWithCode(response, statusInfo.getFamily().name(), statusInfo.getReasonPhrase());
	}

	/**
	 * Pairs the given code and message with the HTTP status; if either is null or empty, it falls
	 * back to toException.
	 */
	private CloudException toExceptionWithCode(Response response, String code, String message) {
		if (code == null || "".equals(code) || message == null || "".equals(message)) {
			return toException(response);
		}
		return new CloudException(message, response.getStatus(), code);
	}

	/**
	 * Pairs the code from a parsed error body with the caller's default message. With no parsed
	 * body the code is null, so the result comes from the status line and the default message is
	 * dropped.
	 */
	private CloudException toExceptionWithError(Response response, OssErrorResponse error, String errorCode) {
		return toExceptionWithCode(response, error != null ? error.getCode() : null, errorCode);
	}

	// *********************** GET ATTRIBUTE ********************************************
	@SneakyThrows
	private Object parseResponse(Response response, Class xmlRootClass) {
		// Unmarshals the body into an instance of xmlRootClass, or returns null when the response
		// has no body. A new JAXBContext is created on every call. The body is read fully into a
		// String, so the entity is consumed and cannot be read again.
		if (!response.hasEntity()) {
			return null;
		}
		try {
			JAXBContext jc = JAXBContext.newInstance(new Class[] { xmlRootClass });
			Unmarshaller unmarshaller = jc.createUnmarshaller();
			String repr = response.readEntity(String.class);
			StringReader sr = new StringReader(repr);
			try {
				return unmarshaller.unmarshal(sr);
			} finally {
				sr.close();
			}
		} catch (JAXBException e) {
			// A body that is not valid XML for the class is reported as a status-based
			// CloudException, and the parse cause is not kept.
			CloudException e1 = toException(response);
			throw e1;
		}
	}

	/**
	 * Returns the parsed OSS error document, or null when there is no body; it throws through
	 * parseResponse when the body is not an error document.
	 */
	private OssErrorResponse parseErrorResponse(Response response) {
		return (OssErrorResponse) parseResponse(response, OssErrorResponse.class);
	}

	/**
	 * Sends a HEAD for the object and builds its attributes from the Last-Modified and
	 * Content-Length headers. Any status other than 200 throws with the default message. The
	 * response is closed once the headers are read, whether or not parsing succeeds.
	 */
	final AliyunFileAttribute fetchFileAttributes(String sBucketName, String sLocation, String sPath) {
		final String sMethodName = "AliyunService.getAttribute";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		// The bucket is the first label of the host, e.g. bucket b in location oss-x gives
		// b.oss-x.aliyuncs.com.
		String sHost = sBucketName + "." + sLocation + ".aliyuncs.com";
		// The URL path is encoded while the resource path below stays raw, because the signature
		// covers the unencoded key.
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);

		HttpMethod method = HttpMethod.HEAD;
		HashMap queryParamsToSign = new HashMap(4);
		Entity entity = null;
		MediaType mediaType = MediaType.TEXT_PLAIN_TYPE;
		String sResourcesPath;
		// An empty path targets the bucket root, signed as /bucket/.
		if (sPath.isEmpty()) {
			sResourcesPath = "/" + sBucketName + "/";
		} else {
			sResourcesPath = "/" + sBucketName + "/" + sPath;
		}
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to get attribute for file, '" + sPath + "', in bucket=" + sBucketName + ", Location=" + sLocation);
		Response response = executeRequest(method, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, mediaType, Status.OK, sErrorCodeDefault);
		try {
			final String sLastModified = "Last-Modified";
			final String sContentLength = "Content-Length";
			MultivaluedMap headers = response.getHeaders();
			// Both headers must be present. Last-Modified is an HTTP date (RFC 1123), giving epoch
			// milliseconds.
			long lmtms = DateUtil.parse(headers.getFirst(sLastModified).toString(), "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US, gmtTimeZone).getTime();
			// For a HEAD, Content-Length is the object size in bytes; a malformed value throws
			// NumberFormatException.
			long iLength = Long.parseLong(headers.getFirst(sContentLength).toString());

			// TODO, need to remove the sFileName ?
			String sFileName = FileUtil.getBaseName(sPath);
			// A key ending in / counts as a directory: docs/ gives DIRECTORY and docs/a.txt gives
			// FILE.
			FileType2 kind = (sPath.endsWith("/") ? FileType2.DIRECTORY : FileType2.FILE);
			return new AliyunFileAttribute(sPath, sFileName, kind, lmtms, iLength, 0);
		} finally {
			response.close();
		}
	}

	/**
	 * Runs the HEAD once when no retry controller is set; otherwise passes a GetAttributeTask with
	 * the same arguments to wrapRetryException under the operation name.
	 */
	public AliyunFileAttribute getAttribute(String sBucketName0, String sLocation, String sPath) {
		AliyunFileAttribute fileAttribute;
		if (executor == null) {
			fileAttribute = this.fetchFileAttributes(sBucketName0, sLocation, sPath);
		} else {
			fileAttribute = (AliyunFileAttribute) executor.wrapRetryException("AliyunService.getAttribute", new GetAttributeTask(this, sBucketName0, sLocation, sPath));
		}
		return fileAttribute;
	}
	// ************************ END - GET ATTRIBUTE *******************************************

	// *********************** CREATE BUCKET ********************************************
	private Boolean createBucketDirect(String sBucketName0, String sLocation, BucketAcl acl) {
		// Creates the bucket with a PUT to its root that carries a BucketConfigXml body for the
		// location. It returns true on 200 and throws otherwise, so the result is never false.
		final String sMethodName = "AliyunService.createBucket";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/";

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);

		// When an ACL is given, its header is both sent and signed as a canonical x-oss- header.
		if (acl != null) {
			headersToSign.put("x-oss-acl", acl.getValue());
		}

		HashMap queryParamsToSign = null;
		// The entity's application/xml type becomes the signed Content-Type.
		Entity entity = Entity.entity(new BucketConfigXml(sLocation), MediaType.APPLICATION_XML_TYPE);
		MediaType accepts = null;
		HttpMethod httpMethod = HttpMethod.PUT;
		final String sResourcesPath = "/" + sBucketName0 + "/";
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to create bucket named '" + sBucketName0 + "' in location '" + sLocation + "'");
		Response response = executeRequest(httpMethod, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, Status.OK, sErrorCodeDefault);
		response.close();
		return true;
	}

	/**
	 * Runs the direct call when no retry controller is set; otherwise wraps a CreateBucketTask
	 * with the same arguments.
	 */
	public Boolean createBucket(String sBucketName0, String sLocation, BucketAcl acl) {
		if (executor == null) {
			return createBucketDirect(sBucketName0, sLocation, acl);
		}
		return (Boolean) executor.wrapRetryException("AliyunService.createBucket", new CreateBucketTask(this, sBucketName0, sLocation, acl));
	}
	// *********************** END - CREATE BUCKET ********************************************

	// ********************* DELETE_FILE ******************************************************
	final Boolean deleteFileDirect(String sBucketName0, String sLocation, String sPath) {
		// Deletes one object with DELETE. OSS answers 204 on success, so that is the expected
		// status, and any other success status throws.
		final String sMethodName = "AliyunService.deleteFile";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);

		HashMap queryParamsToSign = null;
		Entity entity = null;
		MediaType accepts = null;
		HttpMethod httpMethod = HttpMethod.DELETE;
		final String sResourcesPath = "/" + sBucketName0 + "/" + sPath;
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to delete file named '" + sPath + "' in bucket '" + sBucketName0 + "'");
		Response response = executeRequest(httpMethod, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, Status.NO_CONTENT, sErrorCodeDefault);
		response.close();

		return true;
	}

	/**
	 * Runs the direct call once when no retry controller is set; otherwise wraps a DeleteFileTask.
	 */
	public Boolean deleteFile(String sBucketName0, String sLocation, String sPath) {
		if (executor == null) {
			return deleteFileDirect(sBucketName0, sLocation, sPath);
		}
		return (Boolean) executor.wrapRetryException("AliyunService.deleteFile", new DeleteFileTask(this, sBucketName0, sLocation, sPath));
	}
	// ********************* END DELETE_FILE ******************************************************

	// ********************* DOWNLOAD_FILE ******************************************************
	final InputStream downloadFileDirect(String sBucketName0, String sLocation, String sPath) {
		// Starts a GET for the object and returns its body as a stream, without holding the whole
		// object in memory.
		final String sMethodName = "AliyunService.downloadFile";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);

		HashMap queryParamsToSign = null;
		Entity entity = null;
		MediaType acceptsMediaType = MediaType.APPLICATION_OCTET_STREAM_TYPE;
		HttpMethod httpMethod = HttpMethod.GET;
		final String sResourcesPath = "/" + sBucketName0 + "/" + sPath;
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to download file named '" + sPath + "' from bucket '" + sBucketName0 + "' in location '" + sLocation + "'");
		Response response = executeRequest(httpMethod, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, acceptsMediaType, Status.OK, sErrorCodeDefault);

		// The response is not closed here, because its body is read through the returned
		// ResponseInputStream; the caller owns that stream and should close it when done.
		InputStream responseInputStream = new ResponseInputStream(response);

		return responseInputStream;
	}

	/**
	 * With a retry controller, only opening the stream is retried; reads from the returned stream
	 * happen after wrapRetryException returns and are not retried.
	 */
	public InputStream downloadFile(String sBucketName0, String sLocation, String sPath) {
		if (executor == null) {
			return downloadFileDirect(sBucketName0, sLocation, sPath);
		}
		return (InputStream) executor.wrapRetryException("AliyunService.downloadFile", new DownloadFileTask(this, sBucketName0, sLocation, sPath));
	}
	// ********************* END DOWNLOAD_FILE ******************************************************

	// *********************************** UPLOAD_FILE ********************************************************
	private Boolean uploadFileDirect(String sBucketName0, String sLocation, String sPath, InputStream is, long lOffset, int iLength, boolean isNeedAppend) {
		// Sends the stream as the object body with PUT, or with POST at lOffset in append mode
		// when isNeedAppend is set. iLength appears only in the error message. Returns true or
		// throws.
		final String sMethodName = "AliyunService.uploadFile";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);
		String sResourcesPath = "/" + sBucketName0 + "/" + sPath;
		HashMap queryParamsToSign = new HashMap(4);
		HttpMethod httpMethod = HttpMethod.PUT;
		// Append mode puts append and position both in the query and in the signed resource path.
		// Example: lOffset 1024 on /b/log gives resource /b/log?append&position=1024, with append
		// sent as an empty value and position=1024.
		if (isNeedAppend) {
			httpMethod = HttpMethod.POST;
			queryParamsToSign.put("append", null);
			queryParamsToSign.put("position", lOffset);
			sResourcesPath = sResourcesPath + "?append"
			+ "&position=" + lOffset;
		}

		// The stream becomes the request body as application/octet-stream, which is also the
		// signed Content-Type.
		Entity entity = Entity.entity(is, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		MediaType accepts = null;
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to upload file named '" + sPath + "' to bucket '" + sBucketName0 + "'"
		+ " lOffset=" + lOffset
		+ " iLength=" + iLength);
		Response response = executeRequest(httpMethod, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, Status.OK, sErrorCodeDefault);
		response.close();

		return true;
	}

	/**
	 * Checks for cancellation once before sending, then layers the stream. With a rate limiter the
	 * order is throttling, then progress reporting, then a 256 KiB (262144-byte) buffer; without
	 * one, only progress reporting is added. The upload always starts at offset 0 without append.
	 */
	final Boolean uploadFileWrapped(String sBucketName0, String sLocation, String sPath, InputStream is, int iLength, RateLimiter xRateLimiter, CancelCheck xCancelCheck, ProgressListener2 progressListener) throws CloudInterruptedException {
		if (xCancelCheck != null && xCancelCheck.isCancelled()) {
			throw new CloudInterruptedException();
		}
		InputStream isEntity = null;
		if (xRateLimiter != null) {
			isEntity = new ThrottledInputStream(is, xRateLimiter);
			isEntity = new ProgressInputStream(isEntity, progressListener, iLength);
			isEntity = new BufferedStream(isEntity, 256 * 1024);
		} else {
			isEntity = new ProgressInputStream(is, progressListener, iLength);
		}
		return uploadFileDirect(sBucketName0, sLocation, sPath, isEntity, 0, iLength, false);
	}

	/**
	 * Retries only when the stream supports mark and a retry controller exists; otherwise a single
	 * attempt is made. Before the hand-off, the stream is marked with read limit iLength, so a
	 * reset to the start stays valid as long as no more than iLength bytes are read.
	 */
	public Boolean uploadFileSingle(String sBucketName0, String sLocation, String sPath, InputStream is, int iLength, RateLimiter xRateLimiter, CancelCheck xCancelCheck, ProgressListener2 progressListener) throws CloudInterruptedException {
		Boolean response = null;
		if (!is.markSupported() || this.executor == null) {
			// Operation cannot be retried when stream is not markSupported.
			response = this.uploadFileWrapped(sBucketName0, sLocation, sPath, is, iLength, xRateLimiter, xCancelCheck, progressListener);
		} else {
			is.mark(iLength);
			response = (Boolean) this.executor.wrapRetryException("AliyunService.uploadFileSingle", new UploadFileSingleTask(this, sBucketName0, sLocation, sPath, is, iLength, xRateLimiter, xCancelCheck, progressListener));
		}

		return response;
	}
	// ************************* END UPLOAD_FILE ****************************************************

	// ************************* LIST FILES *********************************************************
	private ListBucketResult listFilesDirect(String sBucketName0, String sLocation, String sPath, String sNextMarker, boolean isAll) {
		// Lists one page of up to 1000 keys under sPath. The prefix is made to end in /, so docs
		// becomes docs/ and docs/ stays as it is; sibling keys such as docs2 are therefore not
		// matched. An empty path lists from the bucket root.
		String sBucketPath = null;
		if (sPath.isEmpty()) {
			sBucketPath = "";
		} else if (sPath.endsWith("/")) {
			sBucketPath = sPath;
		} else {
			sBucketPath = sPath + "/";
		}

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/";
		String sResourcesPath = "/" + sBucketName0 + "/";

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);

		HttpMethod httpMethod = HttpMethod.GET;

		HashMap queryParamsToSign = new HashMap(4);
		queryParamsToSign.put("max-keys", 1000);
		if (!sBucketPath.isEmpty()) {
			queryParamsToSign.put("prefix", sBucketPath);
		}
		// Without isAll, the / delimiter makes OSS group deeper keys into common prefixes, so only
		// direct children come back as keys; with isAll the listing covers the whole subtree.
		if (!isAll) {
			queryParamsToSign.put("delimiter", "/");
		}
		// A marker resumes the listing after that key; null starts from the beginning.
		if (sNextMarker != null) {
			queryParamsToSign.put("marker", sNextMarker);
		}

		Entity entity = null;
		MediaType accepts = MediaType.APPLICATION_XML_TYPE;

		// No expected status or errorCode is passed, so only statuses of 400 and above throw. The
		// signed resource is the bare /bucket/, and the listing parameters go only in the query.
		Response response = executeRequest(httpMethod, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, null, null);
		try {
			return (ListBucketResult) parseResponse(response, ListBucketResult.class);
		} finally {
			response.close();
		}
	}

	/**
	 * Returns a single page per call, run directly or through a ListFilesTask2 when a retry
	 * controller is set.
	 */
	public ListBucketResult listFiles(String sBucketName0, String sLocation, String sPath, String sNextMarker, boolean isAll) {
		ListBucketResult listResponse = null;
		if (this.executor == null) {
			listResponse = this.listFilesDirect(sBucketName0, sLocation, sPath, sNextMarker, isAll);
		} else {
			listResponse = (ListBucketResult) this.executor.wrapRetryException("AliyunService.listFiles", new ListFilesTask2(this, sBucketName0, sLocation, sPath, sNextMarker, isAll));
		}
		return listResponse;
	}

	// ************************ END - LIST FILES *********************************************************

	// *********************** COPY_SMALL_FILE ****************************************************
	final CopyObjectResult copySmallFileDirect(String sBucketName0, String sLocation, String sSource, String sDest) {
		// Copies sSource to sDest on the server, inside the same bucket, with a PUT that carries
		// an x-oss-copy-source header, so no object data passes through this client. The XML
		// result is parsed and the response closed.
		final String sMethodName = "AliyunService.copySmallFile";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sDest);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);
		// The copy source is /bucket/key, unencoded, and it is signed because it is an x-oss-
		// header; source a.txt in bucket b gives /b/a.txt.
		String sCopySource = "/" + sBucketName0 + "/" + sSource;
		headersToSign.put("x-oss-copy-source", sCopySource);

		HashMap queryParamsToSign = null;
		Entity entity = null;
		MediaType accepts = null;
		HttpMethod httpMethod = HttpMethod.PUT;
		String sResourcesPath = "/" + sBucketName0 + "/" + sDest;
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to copy file '" + sSource + "' to '" + sDest + "' in bucket '" + sBucketName0 + "'");
		Response response = executeRequest(httpMethod, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, Status.OK, sErrorCodeDefault);
		try {
			return (CopyObjectResult) parseResponse(response, CopyObjectResult.class);
		} finally {
			response.close();
		}
	}

	/**
	 * Runs the direct copy when no retry controller is set; otherwise wraps a CopySmallFileTask
	 * with the same arguments.
	 */
	@Override
	public CopyObjectResult copySmallFile(String sBucketName0, String sLocation, String sSource, String sDest) {
		if (executor == null) {
			return copySmallFileDirect(sBucketName0, sLocation, sSource, sDest);
		}
		return (CopyObjectResult) executor.wrapRetryException("AliyunService.copySmallFile", new CopySmallFileTask(this, sBucketName0, sLocation, sSource, sDest));
	}
	// *********************** END - COPY_SMALL_FILE **********************************************

	// **************************************************************************
	// **************************************************************************
	// **************************************************************************

	final Boolean createFolderDirect(String sBucketName0, String sLocation, String sPath) {
		// Creates a folder marker, an empty object whose key ends in /, with a PUT. Example: sPath
		// docs gives resource /b/docs/ and a URL ending in /.
		final String sMethodName = "AliyunService.createFolder";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		// Makes the URL key end in / to match the signed resource path below.
		if (!sEndPoint.endsWith("/")) {
			sEndPoint = sEndPoint + "/";
		}

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);

		HashMap queryParamsToSign = null;
		// emptyEntity supplies both the empty body and the media type that gets signed.
		Entity entity = AliyunOssService.emptyEntity;
		MediaType mediaType = null;
		HttpMethod method = HttpMethod.PUT;
		String sResourcesPath;
		if (sPath.isEmpty()) {
			sResourcesPath = "/" + sBucketName0 + "/";
		} else {
			sResourcesPath = "/" + sBucketName0 + "/" + sPath + "/";
		}
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to create folder named '" + sPath + "' in bucket '" + sBucketName0 + "'");
		Response response = executeRequest(method, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, mediaType, Status.OK, sErrorCodeDefault);
		response.close();
		return true;
	}

	/**
	 * Runs the direct call when no retry controller is set; otherwise wraps a CreateFolderTask.
	 */
	public Boolean createFolder(String sBucketName0, String sLocation, String sPath) {
		if (executor == null) {
			return (createFolderDirect(sBucketName0, sLocation, sPath));
		}
		return (Boolean) executor.wrapRetryException("AliyunService.createFolder", new CreateFolderTask(this, sBucketName0, sLocation, sPath));
	}

	/**
	 * Lists all buckets of the account from the service endpoint oss.aliyuncs.com, 500 per page,
	 * and follows NextMarker while the result is truncated. A first page that is not truncated is
	 * returned as is; otherwise pages build up in a list pre-sized to 1000. A page with no bucket
	 * list, or an empty one, ends the loop with an empty list.
	 */
	final List getAllBucketsDirect() {

		String sEndPoint = "https://oss.aliyuncs.com/";
		String sHost = "oss.aliyuncs.com";

		List lBuckets = null;
		String sNextMarker = null;
		do {
			HashMap headersToSign = new HashMap(4);
			headersToSign.put("Host", sHost);
			// ------ Query parameters begin
			HashMap queryParamsToSign = new HashMap(4);
			queryParamsToSign.put("max-keys", 500);
			if (sNextMarker != null) {
				queryParamsToSign.put("marker", sNextMarker);
			}
			// ------ Wrap query parameters end

			Entity entity = null;
			MediaType accepts = MediaType.APPLICATION_XML_TYPE;

			HttpMethod method = HttpMethod.GET;
			// The service-level resource path is just /.
			String sResourcesPath = "/";
			// With no errorCode, only statuses of 400 and above throw.
			final String sErrorCodeDefault = null;
			Response response = executeRequest(method, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, null, sErrorCodeDefault);
			ListAllMyBucketsResult listResponse = null;
			try {
				listResponse = (ListAllMyBucketsResult) parseResponse(response, ListAllMyBucketsResult.class);
			} finally {
				response.close();
			}
			BucketList bl = listResponse.getBucketList();
			if (bl == null) {
				return new ArrayList(0);
			}
			List lTemp = bl.getBuckets();
			if (lTemp == null || lTemp.isEmpty()) {
				return new ArrayList(0);
			}
			boolean isTruncated = listResponse.isTruncated();
			if (!isTruncated) {
				if (lBuckets == null) {
					return lTemp;
				}
				lBuckets.addAll(lTemp);
				return lBuckets;
			}
			if (lBuckets == null) {
				lBuckets = new ArrayList(1000);
			}
			lBuckets.addAll(lTemp);
			// The next request resumes after this marker.
			String sEncoding = listResponse.getNextMarker();
			sNextMarker = sEncoding;
		} while (true);

	}

	/**
	 * Returns the buckets from every page in one list, directly or through a GetAllBucketsTask.
	 */
	public List getAllBuckets() {
		if (executor == null) {
			return getAllBucketsDirect();
		}
		return (List) executor.wrapRetryException("AliyunService.getAllBuckets", new GetAllBucketsTask(this));
	}

	// **************************************************************************
	// **************************************************************************
	// **************************************************************************

	final InitiateMultipartUploadResult initiateMultipartUploadDirect(String sBucketName0, String sLocation, String sPath) {
		// Starts a multipart upload with POST ?uploads and returns the parsed XML result; the
		// part, complete and abort calls then take a sUploadID for the same key.
		final String sMethodName = "AliyunService.initiateMultipartUpload";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);
		HashMap queryParamsToSign = new HashMap(4);
		// uploads is a valueless subresource: its null query value becomes an empty one, and the
		// signed resource repeats it as ?uploads.
		queryParamsToSign.put("uploads", null);
		Entity entity = null;
		MediaType accepts = MediaType.APPLICATION_XML_TYPE;
		HttpMethod method = HttpMethod.POST;
		String sResourcesPath = "/" + sBucketName0 + "/" + sPath + "?uploads";
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to initiate multipart upload for file '" + sPath + "', in bucket=" + sBucketName0 + ", Location=" + sLocation);
		Response response = executeRequest(method, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, Status.OK, sErrorCodeDefault);
		try {
			return (InitiateMultipartUploadResult) parseResponse(response, InitiateMultipartUploadResult.class);
		} finally {
			response.close();
		}
	}

	public InitiateMultipartUploadResult initiateMultipartUpload(String sBucketName0, String sLocation, String sPath) {
		if (executor == null) {
			return initiateMultipartUploadDirect(sBucketName0, sLocation, sPath);
		}
		return (InitiateMultipartUploadResult) executor.wrapRetryException("AliyunService.initiateMultipartUpload", new InitiateMultipartUploadTask(this, sBucketName0, sLocation, sPath));
	}

	// **************************************************************************
	// **************************************************************************
	// **************************************************************************
	final String uploadPartBytes(
	// parameters
	String sBucketName0, String sLocation, String sPath, int iPartNumber, String sUploadID, byte[] bBytes, int iLength,
	// support
	RateLimiter xRateLimiter, CancelCheck xCancelCheck, ProgressListener2 progressListener) throws CloudInterruptedException {
		// Checks cancellation once, then sends bytes 0 to iLength of bBytes through the same
		// stream layering as uploadFileWrapped, and returns the part's ETag. Example: an 8 MiB
		// array with iLength 5242880 sends only the first 5 MiB.
		if (xCancelCheck != null && xCancelCheck.isCancelled()) {
			throw new CloudInterruptedException();
		}
		InputStream is = new ByteArrayInputStream(bBytes, 0, iLength);
		InputStream isEntity = null;
		if (xRateLimiter != null) {
			isEntity = new ThrottledInputStream(is, xRateLimiter);
			isEntity = new ProgressInputStream(isEntity, progressListener, iLength);
			isEntity = new BufferedStream(isEntity, 256 * 1024);
		} else {
			isEntity = new ProgressInputStream(is, progressListener, iLength);
		}
		return (uploadPartStream(sBucketName0, sLocation, sPath, iPartNumber, sUploadID, isEntity));
	}

	/**
	 * Unlike uploadFileSingle, no mark check is needed: the part is held as a byte array, and
	 * uploadPartBytes builds a new stream over it on each call.
	 */
	public String uploadPart(String sBucketName0, String sLocation, String sPath, int iPartNumber, String sUploadID, byte[] bBytes, int iLength, RateLimiter xRateLimiter, CancelCheck xCancelCheck, ProgressListener2 progressListener) throws CloudInterruptedException {
		if (executor == null) {
			return uploadPartBytes(sBucketName0, sLocation, sPath, iPartNumber, sUploadID, bBytes, iLength, xRateLimiter, xCancelCheck, progressListener);
		}
		return (String) executor.wrapRetryException("AliyunService.uploadPart", new UploadPartTask(this, sBucketName0, sLocation, sPath, iPartNumber, sUploadID, bBytes, iLength, xRateLimiter, xCancelCheck, progressListener)

		);
	}

	/**
	 * Uploads one part with PUT and returns the ETag response header, or null when it is absent.
	 * partNumber and uploadId go in the query and, in lexicographic order, in the signed resource;
	 * part 3 of upload u1 on /b/big gives /b/big?partNumber=3&uploadId=u1.
	 */
	private String uploadPartStream(String sBucketName0, String sLocation, String sPath, int iPartNumber, String sUploadID,
			InputStream inputStream) {
		final String sMethodName = "AliyunService.uploadPart";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);
		HashMap queryParamsToSign = new HashMap(4);
		int iNew = iPartNumber;
		queryParamsToSign.put("partNumber", iNew);
		queryParamsToSign.put("uploadId", sUploadID);

		Entity entity = Entity.entity(inputStream, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		MediaType accepts = MediaType.APPLICATION_XML_TYPE;
		HttpMethod method = HttpMethod.PUT;
		String sResourcesPath = "/" + sBucketName0 + "/" + sPath
		+ "?partNumber=" + iNew + "&"
		+ "uploadId=" + sUploadID;
		final String sErrorCodeDefault = (sMethodMessagePrefix
		+ MessageFormat.format("Failed to upload part, sBucketName={0} sLocation={1} sPath={2} iPartNumber={3} sUploadID={4}", sBucketName0, sLocation, sPath, iNew, sUploadID));
		Response response = executeRequest(method, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, Status.OK, sErrorCodeDefault);
		try {
			MultivaluedMap metaData = response.getHeaders();

			final String sKeyETag = "ETag";
			Object oETag = metaData.getFirst(sKeyETag);

			// The ETag is returned exactly as the server sent it, with no trimming.
			String sETag = oETag == null ? null : oETag.toString();

			return sETag;
		} finally {
			response.close();
		}
	}

	// **************************************************************************
	// **************************************************************************
	// **************************************************************************

	final Boolean abortMultipartUploadDirect(String sBucketName0, String sLocation, String sPath, String sUploadID) {
		// Aborts the multipart upload with DELETE ?uploadId=. OSS answers 204 on success, and any
		// other success status throws with the default message.
		final String sMethodName = "AliyunService.abortMultipartUpload";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);
		HashMap queryParamsToSign = new HashMap(4);
		queryParamsToSign.put("uploadId", sUploadID);
		Entity entity = null;
		MediaType accepts = null;
		HttpMethod method = HttpMethod.DELETE;
		String sResourcesPath = "/" + sBucketName0 + "/" + sPath + "?uploadId=" + sUploadID;
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to abort multipart upload for file '" + sPath + "', uploadID=" + sUploadID + ", in bucket=" + sBucketName0 + ", Location=" + sLocation);
		Response response = executeRequest(method, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, Status.NO_CONTENT, sErrorCodeDefault);
		response.close();
		return true;
	}

	/**
	 * Runs the direct abort when no retry controller is set; otherwise wraps an
	 * AbortMultipartUploadTask.
	 */
	public Boolean abortMultipartUpload(String sBucketName0, String sLocation, String sPath, String sUploadID) {
		if (executor == null) {
			return abortMultipartUploadDirect(sBucketName0, sLocation, sPath, sUploadID);
		}
		return (Boolean) executor.wrapRetryException("AliyunService.abortMultipartUpload", new AbortMultipartUploadTask(this, sBucketName0, sLocation, sPath, sUploadID)

		);
	}

	// **************************************************************************
	// **************************************************************************
	// **************************************************************************

	private CompleteMultipartUploadResult completeMultipartUploadDirect(String sBucketName0, String sLocation, String sPath, String sUploadID, CompletedPartList lCompleteParts) {
		// Finishes the multipart upload by POSTing the part list as XML with the uploadId
		// subresource. Entity.xml makes application/xml the signed Content-Type. The XML result is
		// parsed and the response closed.
		final String sMethodName = "AliyunService.completeMultipartUpload";
		final String sMethodMessagePrefix = "[" + sMethodName + "] ";

		String sHost = sBucketName0 + "." + sLocation + ".aliyuncs.com";
		String sEndPoint = "https://" + sHost + "/" + UrlEncoder.encode(sPath);

		HashMap headersToSign = new HashMap(4);
		headersToSign.put("Host", sHost);
		HashMap queryParamsToSign = new HashMap(4);
		queryParamsToSign.put("uploadId", sUploadID);
		Entity entity = Entity.xml(lCompleteParts);
		MediaType accepts = MediaType.APPLICATION_XML_TYPE;
		HttpMethod method = HttpMethod.POST;
		String sResourcesPath = "/" + sBucketName0 + "/" + sPath + "?uploadId=" + sUploadID;
		final String sErrorCodeDefault = (sMethodMessagePrefix + "Failed to complete multipart upload for file '" + sPath + "', in bucket=" + sBucketName0 + ", Location=" + sLocation);
		Response response = executeRequest(method, sEndPoint, sResourcesPath, headersToSign, queryParamsToSign, entity, accepts, Status.OK, sErrorCodeDefault);
		try {
			return (CompleteMultipartUploadResult) parseResponse(response, CompleteMultipartUploadResult.class);
		} finally {
			response.close();
		}
	}

	/**
	 * Runs the direct completion when no retry controller is set; otherwise wraps a
	 * CompleteMultipartUploadTask with the same arguments.
	 */
	public CompleteMultipartUploadResult completeMultipartUpload(String sBucketName0, String sLocation, String sPath, String sUploadID, CompletedPartList lCompleteParts) {
		if (executor == null) {
			return completeMultipartUploadDirect(sBucketName0, sLocation, sPath, sUploadID, lCompleteParts);
		}
		return (CompleteMultipartUploadResult) executor.wrapRetryException("AliyunService.completeMultipartUpload", new CompleteMultipartUploadTask(this, sBucketName0, sLocation, sPath, sUploadID, lCompleteParts));
	}
}
