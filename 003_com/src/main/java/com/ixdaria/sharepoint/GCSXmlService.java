/*
 * Reads and writes objects and buckets on the storage.googleapis.com XML interface through a
 * JAX-RS client, covering copy, listing, attributes, uploads, downloads, deletes and multipart
 * uploads. Most public operations call their do* method at once when no retry controller was
 * given; otherwise they wrap the arguments in a call object and pass it to the controller with an
 * operation label. uploadFile and uploadPart always call directly. Each do* method builds a
 * virtual-host URL, a Host header and a canonical resource path, then calls executeRequest.
 * executeRequest adds query parameters and either a bearer token or a GOOG1 HMAC-SHA1 signature,
 * sends the request, and turns any status of 400 or more into a CloudException. Callers then check
 * for their exact success code, unmarshal XML bodies and close the response; downloads instead
 * hand the response to the returned stream.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation.Builder;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.Response.StatusType;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.stream.XMLInputFactory;

import lombok.SneakyThrows;
import com.ixdaria.aua.CloudManager;

public class GCSXmlService implements CloudStorageService
{
	/**
	 * Query parameter names treated as subresources, so they are written into the signed resource
	 * path. Other parameters, such as max-keys, prefix, uploadId or partNumber, are still sent but
	 * do not appear in the string to sign.
	 */
	private static final String[] SUBRESOURCES = {"acl", "cors", "lifecycle", "policy", "location", "logging", "notification", "replication", "tagging", "versions", "requestPayment", "versioning", "website", "torrent"};
	/**
	 * Filled once from SUBRESOURCES in the static block and only read afterwards. signRequest
	 * looks names up by exact, case-sensitive match.
	 */
	private static final Set SUBRESOURCE_SET = new HashSet();
	private final jakarta.ws.rs.client.Client client;
	private final CloudCredentials credentials;
	/**
	 * When non-null, every request is authorized with a bearer token from this provider, and
	 * credentials are not consulted.
	 */
	private final TokenProvider tokenProvider;
	/**
	 * When null, each wrapped operation runs on the calling thread. Otherwise the operation is
	 * handed to this controller as a call object along with a label.
	 */
	private final CachedCloudRetryController executor;

	static
	{
		SUBRESOURCE_SET.addAll(Arrays.asList(SUBRESOURCES));
	}

	/**
	 * credential is only read when accessTokenProvider is null, because executeRequest then signs
	 * with its key id and secret. executor may be null.
	 */
	public GCSXmlService(jakarta.ws.rs.client.Client client, CloudCredentials credential, TokenProvider accessTokenProvider, CachedCloudRetryController executor)
	{
		this.client = client;
		this.credentials = credential;
		this.tokenProvider = accessTokenProvider;
		this.executor = executor;
	}

	/**
	 * The executor path returns whatever the controller returns for the CopySmallFileCall, cast to
	 * CopyResult.
	 */
	public CopyResult copyFile(String bucketName, String origKey, String destKey)
	{
		if(this.executor == null)
		{
			return this.copyFileNow(bucketName, origKey, destKey);
		}
		else
		{
			CopySmallFileCall action = new CopySmallFileCall(this, bucketName, origKey, destKey);
			return (CopyResult)this.executor.execute("GCSService.copySmallFile", action);
		}
	}

	@SneakyThrows
	final CopyResult copyFileNow(String bucketName, String origKey, String destKey)
	{
		// Copies within a single bucket using a PUT to the destination key. The source is named in
		// x-goog-copy-source as /bucket/encodedKey, and the metadata directive asks for the
		// source's metadata to be copied. Both are x-goog-* headers, so both are covered by the
		// HMAC signature.
		String host = bucketHost(bucketName);
		String encodedDestKey = TextUtil.encodeUrlComponent(destKey);
		String url = bucketUrl(bucketName) + encodedDestKey;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		reqHeader.put("x-goog-copy-source", "/" + bucketName + "/" + TextUtil.encodeUrlComponent(origKey));
		reqHeader.put("x-goog-metadata-directive", "COPY");
		Response response = executeRequest(HttpMethod.PUT, url, "/" + bucketName + "/" + encodedDestKey, reqHeader, (HashMap)null, (Entity)null, (MediaType)null);

		try
		{
			int resposeCode = response.getStatus();
			// executeRequest has already thrown for 400 and above, so this check rejects the
			// remaining non-200 codes, such as other 2xx or 3xx replies.
			if(resposeCode != Status.OK.getStatusCode())
			{
				StatusType status = response.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}

			// The XML body is parsed into CopyResult before the finally block closes the response,
			// so the body can still be read.
			CopyResult initialResult = (CopyResult)unmarshal(response, CopyResult.class);
			return initialResult;
		}
		finally
		{
			response.close();
		}
	}

	public void createBucket(String bucketName, String accessLevel, String bucketClass)
	{
		if(this.executor == null)
		{
			this.doCreateBucket(bucketName, accessLevel, bucketClass);
		}
		else
		{
			CreateBucketCall action = new CreateBucketCall(this, bucketName, accessLevel, bucketClass);
			this.executor.execute("GCSService.createBucket", action);
		}
	}

	@SneakyThrows
	final void doCreateBucket(String bucketName, String accessLevel, String bucketClass)
	{
		String host = bucketHost(bucketName);
		String url = bucketUrl(bucketName);
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		Entity entity = null;
		Object resourcePath;
		// A configuration body is sent only when a location is given or the storage class is not
		// STANDARD. Otherwise the PUT carries no entity, and executeRequest substitutes
		// defaultEntity.
		if(accessLevel != null || StorageClass.fromString(bucketClass) != StorageClass.STANDARD)
		{
			// accessLevel is used as the configuration's first value and defaults to "US". For
			// example, accessLevel null with a non-STANDARD class sends US together with that
			// class.
			CreateBucketConfiguration response = new CreateBucketConfiguration(accessLevel != null ? accessLevel : "US", bucketClass);
			entity = Entity.xml(response);
		}

		// Bucket-level resource paths end with a slash, as in /name/, and that is the form the
		// signature covers.
		resourcePath = "/" + bucketName + "/";
		Response response1 = executeRequest(HttpMethod.PUT, url, (String)resourcePath, reqHeader, (HashMap)null, entity, (MediaType)null);

		try
		{
			int resposeCode = response1.getStatus();
			if(resposeCode != Status.OK.getStatusCode())
			{
				StatusType status = response1.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}
		}
		finally
		{
			response1.close();
		}

	}

	public void createFolder(String bucketName, String key)
	{
		if(this.executor == null)
		{
			this.doCreateFolder(bucketName, key);
		}
		else
		{
			CreateFolderCall action = new CreateFolderCall(this, bucketName, key);
			this.executor.execute("GCSService.createFolder", action);
		}
	}

	@SneakyThrows
	final void doCreateFolder(String bucketName, String key)
	{
		String host = bucketHost(bucketName);
		String encodedKey = TextUtil.encodeUrlComponent(key);
		// A folder is an object whose URL ends in a slash. The slash is added only when it is
		// missing, so key "a" becomes .../a/.
		String url = bucketUrl(bucketName) + encodedKey;
		if(!url.endsWith("/"))
		{
			url = url + "/";
		}

		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		Object resourcePath;
		// Unlike the URL, the resource path always appends a slash after the key. An empty key
		// collapses to the bucket path /bucket/ rather than /bucket//.
		if(key.isEmpty())
		{
			resourcePath = "/" + bucketName + "/";
		}
		else
		{
			resourcePath = "/" + bucketName + "/" + encodedKey + "/";
		}

		// emptyEntity is passed instead of null, so the defaultEntity fallback in executeRequest
		// does not apply to folder creation.
		Response response = executeRequest(HttpMethod.PUT, url, (String)resourcePath, reqHeader, (HashMap)null, GCSXmlService.emptyEntity, (MediaType)null);

		try
		{
			int resposeCode = response.getStatus();
			if(resposeCode != Status.OK.getStatusCode())
			{
				StatusType status = response.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}
		}
		finally
		{
			response.close();
		}

	}

	public void deleteFile(String bucketName, String key)
	{
		if(this.executor == null)
		{
			this.doDeleteFile(bucketName, key);
		}
		else
		{
			DeleteFileCall action = new DeleteFileCall(this, bucketName, key);
			this.executor.execute("GCSService.deleteFile", action);
		}
	}

	@SneakyThrows
	final void doDeleteFile(String bucketName, String fileName)
	{
		String host = bucketHost(bucketName);
		String encodedFileName = TextUtil.encodeUrlComponent(fileName);
		String url = bucketUrl(bucketName) + encodedFileName;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		Response response = executeRequest(HttpMethod.DELETE, url, "/" + bucketName + "/" + encodedFileName, reqHeader, (HashMap)null, (Entity)null, (MediaType)null);

		try
		{
			int resposeCode = response.getStatus();
			// A DELETE succeeds only with 204 No Content; even a 200 is reported as a
			// CloudException.
			if(resposeCode != Status.NO_CONTENT.getStatusCode())
			{
				StatusType status = response.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}
		}
		finally
		{
			response.close();
		}

	}

	public InputStream downloadFile(String bucketName, String key)
	{
		if(this.executor == null)
		{
			return this.doDownloadFile(bucketName, key);
		}
		else
		{
			DownloadFileCall action = new DownloadFileCall(this, bucketName, key);
			return (InputStream)this.executor.execute("GCSService.downloadFile", action);
		}
	}

	@SneakyThrows
	final InputStream doDownloadFile(String bucketName, String key)
	{
		String host = bucketHost(bucketName);
		String encodedKey = TextUtil.encodeUrlComponent(key);
		String url = bucketUrl(bucketName) + encodedKey;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		// The request asks for octet-stream. On success the response is not closed here, because
		// its body is the data handed back to the caller.
		Response response = executeRequest(HttpMethod.GET, url, "/" + bucketName + "/" + encodedKey, reqHeader, (HashMap)null, (Entity)null, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		int resposeCode = response.getStatus();
		// Only 200 is accepted. Other codes below 400, which executeRequest lets through, raise
		// CloudException here.
		if(resposeCode != Status.OK.getStatusCode())
		{
			StatusType status = response.getStatusInfo();
			throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
		}
		else
		{
			// the stream owns the response and closes it when done
			ResponseInputStream in = new ResponseInputStream(response);
			return in;
		}
	}

	public List getAllBuckets()
	{
		return this.executor == null ? this.doGetAllBuckets() : (List)this.executor.execute("GCSService.getAllBuckets", new GetAllBucketsCall(this));
	}

	/**
	 * Lists buckets with a GET on the service root, signed against resource path "/". The Host
	 * header is the bare service name because no bucket is addressed.
	 */
	final List doGetAllBuckets()
	{
		String host = "storage.googleapis.com";
		String url = serviceRootUrl();
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		java.util.HashMap params = new java.util.HashMap(4);
		Response response = executeRequest(HttpMethod.GET, url, "/", reqHeader, params, null, MediaType.APPLICATION_XML_TYPE);

		ListAllMyBucketsResult responseObj;
		try
		{
			responseObj = (ListAllMyBucketsResult)unmarshal(response, ListAllMyBucketsResult.class);
		}
		finally
		{
			response.close();
		}

		// The method does not return null in these cases: a missing BucketList element, or a null
		// or empty bucket collection, gives a new empty ArrayList.
		BucketList bl = responseObj.getBucketList();
		if(bl == null)
		{
			return new ArrayList(0);
		}

		List bucketlist = bl.getBuckets();
		return (List)(bucketlist != null && !bucketlist.isEmpty() ? bucketlist : new ArrayList(0));
	}

	/**
	 * Runs directly even when an executor is set, so the stream is read by a single attempt.
	 */
	public void uploadFile(String bucketName, String key, InputStream in, long numBytes, int offset, boolean is_appendable_file, String md5Hash)
	{
		this.doUploadFile(bucketName, key, in, numBytes, offset, is_appendable_file, md5Hash);
	}

	@SneakyThrows
	private void doUploadFile(String bucketName, String key, InputStream in, long numBytes, int offset, boolean is_appendable_file, String md5Hash)
	{
		String host = bucketHost(bucketName);
		String encodedKey = TextUtil.encodeUrlComponent(key);
		String url = bucketUrl(bucketName) + encodedKey;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		// md5Hash is sent as given after "md5=". As an x-goog-* header, it is also part of the
		// HMAC string to sign.
		reqHeader.put("x-goog-hash", "md5=" + md5Hash);
		String resourcePath = "/" + bucketName + "/" + encodedKey;
		HttpMethod method = HttpMethod.PUT;
		java.util.HashMap params = new java.util.HashMap(4);
		// Appendable files switch to POST with append and position parameters. append has a null
		// value, which executeRequest sends as an empty value. position carries numBytes, so 4096
		// bytes gives position 4096. Neither name is a subresource, so the signed path stays
		// /bucket/encodedKey.
		if(is_appendable_file)
		{
			method = HttpMethod.POST;
			params.put("append", (String)null);
			params.put("position", Long.valueOf(numBytes));
		}

		// The stream is the body, typed as octet-stream. executeRequest sets Content-Length from
		// this entity through JerseyUtil before sending.
		Entity entity = Entity.entity(in, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		Response response = executeRequest(method, url, resourcePath, reqHeader, params, entity, (MediaType)null);

		try
		{
			int resposeCode = response.getStatus();
			if(resposeCode != Status.OK.getStatusCode())
			{
				StatusType status = response.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}
		}
		finally
		{
			response.close();
		}

	}

	public GcsFileAttribute getAttribute(String bucketName, String key)
	{
		return this.executor == null ? this.doGetAttribute(bucketName, key) : (GcsFileAttribute)this.executor.execute("GCSService.getAttribute", new GetAttributeCall(this, bucketName, key));
	}

	@SneakyThrows
	final GcsFileAttribute doGetAttribute(String bucketName, String key)
	{
		String host = bucketHost(bucketName);
		String encodedKey = TextUtil.encodeUrlComponent(key);
		String url = bucketUrl(bucketName) + encodedKey;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		java.util.HashMap params = new java.util.HashMap(4);
		Object resourcePath;
		// An empty key addresses the bucket itself, so the signed path becomes /bucket/ instead of
		// ending at the encoded key.
		if(key.isEmpty())
		{
			resourcePath = "/" + bucketName + "/";
		}
		else
		{
			resourcePath = "/" + bucketName + "/" + encodedKey;
		}

		// The HEAD request returns headers only, and the attribute is built entirely from them.
		Response response = executeRequest(HttpMethod.HEAD, url, (String)resourcePath, reqHeader, params, (Entity)null, MediaType.TEXT_PLAIN_TYPE);

		try
		{
			int ex = response.getStatus();
			if(ex != Status.OK.getStatusCode())
			{
				StatusType headers = response.getStatusInfo();
				throw new CloudException(headers.getReasonPhrase(), ex, headers.getFamily().name());
			}

			String lastModified = "Last-Modified";
			String contentLength = "Content-Length";
			MultivaluedMap headers1 = response.getHeaders();
			// Last-Modified is parsed with the HTTP date pattern, US locale and gmtTimeZone, then
			// turned into epoch milliseconds. Size comes from Content-Length. Both headers must be
			// present in the reply.
			Date d = LogPrefixProvider.parseDate(headers1.getFirst(lastModified).toString(), "EEE, d MMM yyyy HH:mm:ss z", Locale.US, gmtTimeZone);
			long lastModifiedTime = d.getTime();
			long size = Long.parseLong(headers1.getFirst(contentLength).toString());
			String name = FileUtil.getBaseName(key);
			// The type is decided by the key alone: "docs/" is a DIRECTORY and "docs/a.txt" is a
			// FILE. The name comes from FileUtil.getBaseName, and the last argument is passed as
			// 0.
			FileType2 type = key.endsWith("/") ? FileType2.DIRECTORY : FileType2.FILE;
			GcsFileAttribute attr = new GcsFileAttribute(key, name, type, lastModifiedTime, size, 0);
			return attr;
		}
		finally
		{
			response.close();
		}
	}

	public String getBucketLocation(String bucketName)
	{
		return this.executor == null ? this.doGetBucketLocation(bucketName) : (String)this.executor.execute("GCSService.getBucketLocation", new GetBucketLocationCall(this, bucketName));
	}

	@SneakyThrows
	final String doGetBucketLocation(String bucketName)
	{
		String host = bucketHost(bucketName);
		// The "?location" query is written into the URL itself. In the HMAC branch, executeRequest
		// parses it back into params as location with a null value. Because location is a
		// subresource, the signed path becomes /bucket/?location.
		String url = bucketUrl(bucketName) + "?location";
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		Response response = executeRequest(HttpMethod.GET, url, "/" + bucketName + "/", reqHeader, (HashMap)null, (Entity)null, (MediaType)null);

		String location;
		try
		{
			int resposeCode = response.getStatus();
			if(resposeCode != Status.OK.getStatusCode())
			{
				StatusType status = response.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}

			// The body is read as a generic XML tree rather than through JAXB. Only the
			// LocationConstraint text is extracted, and it may be null.
			location = readXmlElement(response, "LocationConstraint");
		}
		finally
		{
			response.close();
		}

		return location;
	}

	public boolean bucketExists(String bucketName)
	{
		return this.executor == null ? this.doBucketExists(bucketName) : ((Boolean)this.executor.execute("GCSService.bucketExists", new BucketExistsCall(this, bucketName))).booleanValue();
	}

	@SneakyThrows
	final boolean doBucketExists(String bucketName)
	{
		String host = bucketHost(bucketName);
		String url = bucketUrl(bucketName);
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		String resourcePath1 = "/" + bucketName + "/";

		try
		{
			// executeRequest throws for 400 and above, so a response reaching this point has a
			// status below 400.
			Response response = executeRequest(HttpMethod.HEAD, url, resourcePath1, reqHeader, (HashMap)null, (Entity)null, (MediaType)null);
			boolean exists = false;
			try
			{
				// Only a 200 reply means the bucket exists; any other code below 400 gives false.
				if(response.getStatus() == Status.OK.getStatusCode())
				{
					exists = true;
				}
			}
			finally
			{
				response.close();
			}

			return exists;
		}
		catch(CloudException ex)
		{
			// a missing bucket is reported as 404
			if(ex.getStatusCode() != 404)
			{
				throw ex;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * Both the key and the string to sign are converted to bytes with the platform default
	 * charset. The raw 20-byte HMAC-SHA1 result is returned, and the caller Base64-encodes it.
	 */
	private static byte[] hmacSha1(String value, String accessKey) throws InvalidKeyException, NoSuchAlgorithmException
	{
		String algo = "HmacSHA1";
		SecretKeySpec signingKey = new SecretKeySpec(accessKey.getBytes(), algo);
		Mac mac = Mac.getInstance(algo);
		mac.init(signingKey);
		return mac.doFinal(value.getBytes());
	}

	/**
	 * Virtual-hosted name used as the Host header; for example, bucket "photos" gives
	 * photos.storage.googleapis.com.
	 */
	private String bucketHost(String bucketName)
	{
		return bucketName + ".storage.googleapis.com";
	}

	private static String protocol()
	{
		return "https://";
	}

	private static String serviceRootUrl()
	{
		return bucketUrl((String)null);
	}

	private static String bucketUrl(String bucketName)
	{
		String url = protocol() + (bucketName != null ? bucketName + "." : "") + "storage.googleapis.com/";
		return url;
	}

	/**
	 * Returns false for null. Otherwise ErrorType.lookup maps the HTTP status plus the service
	 * error code, and the result is compared to INVALID_SECURITY.
	 */
	public static boolean isInvalidSecurityError(CloudException e)
	{
		return e == null ? false : ErrorType.lookup(e.getStatusCode(), e.getCode()) == ErrorType.INVALID_SECURITY;
	}

	public ListBucketResult listFiles(String bucketName, String prefix, String marker, boolean list_all_files)
	{
		return this.executor == null ? this.doListFiles(bucketName, prefix, marker, list_all_files) : (ListBucketResult)this.executor.execute("GCSService.listFiles", new ListFilesCall(this, bucketName, prefix, marker, list_all_files));
	}

	@SneakyThrows
	private ListBucketResult doListFiles(String bucketName, String prefix, String marker, boolean list_all_files)
	{
		String rootPrefix;
		// The prefix is made to end in a slash so that "docs" only matches keys under docs/. For
		// example, "docs" becomes "docs/", "docs/" is unchanged, and an empty prefix stays empty
		// and lists the whole bucket.
		if(prefix.isEmpty())
		{
			rootPrefix = "";
		}
		else if(prefix.endsWith("/"))
		{
			rootPrefix = prefix;
		}
		else
		{
			rootPrefix = prefix + "/";
		}

		// At most 1000 keys are requested per call. Further keys need another call with marker
		// set.
		int maxKeys = 1000;

		String host = bucketHost(bucketName);
		String url = bucketUrl(bucketName);
		String resourcePath = "/" + bucketName + "/";
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		java.util.HashMap params = new java.util.HashMap(4);
		params.put("max-keys", Integer.valueOf(maxKeys));
		if(!rootPrefix.isEmpty())
		{
			// Prefix and marker are RFC 3986 encoded before being added as query values. None of
			// these parameters are subresources, so the signed path stays /bucket/.
			params.put("prefix", Rfc3986Encoder.encode(rootPrefix));
		}

		// With rootPath as the delimiter, the service rolls up keys below the next delimiter into
		// common prefixes, giving a one-level listing. With list_all_files set, the listing is
		// flat.
		if(!list_all_files)
		{
			params.put("delimiter", rootPath);
		}

		if(marker != null)
		{
			params.put("marker", Rfc3986Encoder.encode(marker));
		}

		try
		{
			Response response = executeRequest(HttpMethod.GET, url, resourcePath, reqHeader, params, (Entity)null, MediaType.APPLICATION_XML_TYPE);

			ListBucketResult objList;
			try
			{
				ListBucketResult ex = (ListBucketResult)unmarshal(response, ListBucketResult.class);
				objList = ex;
			}
			finally
			{
				response.close();
			}

			return objList;
		}
		catch(CloudException ex)
		{
			// An invalid-security error is rethrown with a message naming the requested prefix. It
			// keeps the original status and code and chains the original exception; all other
			// errors pass through unchanged.
			if(isInvalidSecurityError(ex))
			{
				String errMsg = String.format("The object path \"%s\" is not supported.", new Object[]{prefix});
				throw new CloudException(errMsg, ex.getStatusCode(), ex.getCode(), (String)null, ex);
			}
			else
			{
				throw ex;
			}
		}
	}

	@SneakyThrows
	private Response executeRequest(HttpMethod method, String url, String resourcePath, HashMap reqHeader, HashMap params, Entity entity, MediaType resMediaType)
	{
		WebTarget target = this.client.target(url);
		// POST and PUT with no body get defaultEntity. As a result, every write takes the
		// Content-Length branch further down.
		if(entity == null && (method == HttpMethod.POST || method == HttpMethod.PUT))
		{
			entity = GCSXmlService.defaultEntity;
		}

		// A null params map is replaced with an empty one so that the HMAC branch can add query
		// items parsed from the URL.
		if(params == null)
		{
			params = new HashMap();
		}
		else if(params.size() > 0)
		{
			// Each parameter is appended to the target in map iteration order, with a running
			// index. Null values become empty strings, as for append and uploads.
			int i = 0;
			Iterator itor = params.entrySet().iterator();

			while(itor.hasNext())
			{
				Entry entry = (Entry)itor.next();
				java.lang.Object objValue = entry.getValue();
				String value;
				if(objValue == null)
				{
					value = "";
				}
				else
				{
					value = objValue.toString();
				}

				target = BaseCloudService.appendQuery(target, (String)entry.getKey(), value, i++);
			}
		}

		Builder builder;
		if(resMediaType != null)
		{
			builder = target.request(new MediaType[]{resMediaType});
		}
		else
		{
			builder = target.request();
		}

		Iterator itor1;
		if(reqHeader != null)
		{
			itor1 = reqHeader.entrySet().iterator();

			while(itor1.hasNext())
			{
				Entry entry1 = (Entry)itor1.next();
				// Header values are sent via toString, so non-String values are accepted.
				builder.header((String)entry1.getKey(), entry1.getValue().toString());
			}
		}

		Date now = new Date();
		// The shared HTTP date format is cloned because SimpleDateFormat keeps mutable state. The
		// one date string goes into both the signature and the Date header, so the two always
		// agree.
		SimpleDateFormat dateFormat = (SimpleDateFormat)CloudManager.httpDateFormat.clone();
		String date = dateFormat.format(now);
		String errMsg;
		// A token provider takes precedence over credentials. If it fails, the failure is wrapped
		// in a CloudException before anything is sent.
		if(this.tokenProvider != null)
		{
			try
			{
				String signature = this.tokenProvider.getAccessToken();
				builder.header("Authorization", "Bearer " + signature);
			}
			catch(AccessTokenException ex)
			{
				errMsg = "[GCSXmlService.methodExecute] Failed to get access token";
				throw new CloudException(errMsg, ex);
			}
		}
		else
		{
			// sign the request with the HMAC access key
			String secretKey = this.credentials.getSecretKey();
			String methodName = method.name();
			// Content-MD5 is always signed as empty, even when an x-goog-hash header is present.
			String contentMd5 = null;
			String contentType;
			// For POST and PUT the entity is never null at this point because of the default
			// above. Other methods fall back to a Content-Type request header, if one was set.
			if(entity != null)
			{
				contentType = entity.getMediaType().toString();
			}
			else
			{
				contentType = (String)reqHeader.get("Content-Type");
			}

			String signature1;
			try
			{
				// Query items already in the URL are merged into params so that subresources
				// written there get signed. For example, "location" becomes key location with a
				// null value, and "a=b" becomes a → b. The target was built earlier, so these
				// items are not appended to the request a second time.
				String query = (new URI(url)).toURL().getQuery();
				if(query != null)
				{
					String[] items = query.split("&");
					for(String item : items)
					{
						if(item.indexOf("=") > 0)
						{
							String[] pair = item.split("=");
							params.put(pair[0], pair[1]);
						}
						else
						{
							params.put(item, (String)null);
						}
					}
				}

				signature1 = signRequest(secretKey, methodName, contentMd5, contentType, date, reqHeader, resourcePath, params);
			}
			catch(Exception ex)
			{
				errMsg = "[GCSXmlService.methodExecute] Failed to getAmzSignature";
				throw new CloudException(errMsg, ex);
			}

			// The credential form is GOOG1 followed by the access key id, a colon and the Base64
			// signature.
			builder.header("Authorization", "GOOG1 " + this.credentials.getAccessKeyId() + ":" + signature1);
		}

		builder.header("Date", date);
		if(resMediaType != null)
		{
			builder = builder.accept(new MediaType[]{resMediaType});
		}

		Response response;
		// A request without an entity is sent with no body. With an entity, Content-Length is set
		// from it first.
		if(entity == null)
		{
			response = (Response)builder.method(method.name(), Response.class);
		}
		else
		{
			JerseyUtil.setContentLength(builder, entity);
			response = (Response)builder.method(method.name(), entity);
		}

		int status = response.getStatus();
		// Any status of 400 or more becomes a CloudException. When there is a body, the XML
		// error's message and code are used; otherwise the reason phrase and status family are
		// used. The response is closed here, so callers only ever receive responses below 400 and
		// must close those themselves.
		if(status >= 400)
		{
			StatusType errMsg1 = response.getStatusInfo();
			try
			{
				if(response.hasEntity())
				{
					ErrorResponse ex1 = (ErrorResponse)unmarshal(response, ErrorResponse.class);
					String message = ex1.getMessage();
					String errorCode = ex1.getCode();
					throw new CloudException(message, status, errorCode);
				}
				else
				{
					throw new CloudException(errMsg1.getReasonPhrase(), status, errMsg1.getFamily().name());
				}
			}
			finally
			{
				response.close();
			}
		}
		else
		{
			return response;
		}
	}

	// Builds the string to sign from the method, content headers, date, x-goog-* headers and
	// the resource path with its subresources, and returns its Base64 HMAC-SHA1 signature.
	private static String signRequest(String secretKey, String method, String contentMd5, String contentType, String date, HashMap reqHeader, String resourcePath, HashMap params) throws InvalidKeyException, NoSuchAlgorithmException
	{
		StringBuilder stringToSign = new StringBuilder(1024);
		// Method, Content-MD5, Content-Type and date each end with a newline, and a missing value
		// still leaves an empty line. For example, a GET with no type gives "GET\n\n\n<date>\n".
		stringToSign.append(method).append("\n");
		if(contentMd5 == null)
		{
			stringToSign.append("\n");
		}
		else
		{
			stringToSign.append(contentMd5).append("\n");
		}

		if(contentType == null)
		{
			stringToSign.append("\n");
		}
		else
		{
			stringToSign.append(contentType).append("\n");
		}

		stringToSign.append(date).append("\n");
		// Header names are lowercased and kept sorted by the TreeMap, and their values are
		// trimmed.
		TreeMap canonicalizedAmzHeaders = new TreeMap();
		Iterator headerIter = reqHeader.entrySet().iterator();

		headerLoop:
		while(headerIter.hasNext())
		{
			Entry header = (Entry)headerIter.next();
			String headerName = ((String)header.getKey()).toLowerCase(Locale.US);
			if(headerName.startsWith("x-goog-"))
			{
				String value = header.getValue().toString().trim();
				// Names that differ only in letter case in reqHeader collapse to one lowercase
				// key. The later value is joined to the earlier one with a comma instead of being
				// added twice.
				Iterator existingIter = canonicalizedAmzHeaders.entrySet().iterator();

				while(existingIter.hasNext())
				{
					Entry existingValue = (Entry)existingIter.next();
					if(((String)existingValue.getKey()).equals(headerName))
					{
						existingValue.setValue((String)existingValue.getValue() + "," + value);
						continue headerLoop;
					}
				}

				canonicalizedAmzHeaders.put(headerName, value);
			}
		}

		String[] headerNames = new String[canonicalizedAmzHeaders.size()];
		headerNames = (String[])canonicalizedAmzHeaders.keySet().toArray(headerNames);
		int headerCount = headerNames.length;

		String key1;
		String value1;
		for(int index = 0; index < headerCount; ++index)
		{
			key1 = headerNames[index];
			value1 = ((String)canonicalizedAmzHeaders.get(key1)).toString();
			// Each header is written as name:value followed by a newline; for example,
			// "x-goog-hash:md5=<hash>".
			stringToSign.append(key1).append(":").append(value1).append("\n");
		}

		// The resource path follows the headers directly, with no newline before it.
		stringToSign.append(resourcePath);
		boolean hasSubresource = false;
		if(params != null && params.size() > 0)
		{
			// Parameter names are sorted, and only subresources are appended: the first with "?",
			// later ones with "&", and "=value" only when the value is non-empty. For example,
			// {location=null, max-keys=1000} signs as /bucket/?location.
			ArrayList sortedKeys = new ArrayList(params.keySet());
			Collections.sort(sortedKeys);

			for(Iterator keyIter = sortedKeys.iterator(); keyIter.hasNext(); )
			{
				key1 = (String)keyIter.next();
				if(!SUBRESOURCE_SET.contains(key1))
				{
					continue;
				}

				if(!hasSubresource)
				{
					stringToSign.append("?");
					hasSubresource = true;
				}
				else
				{
					stringToSign.append("&");
				}

				stringToSign.append(key1);
				Object val = params.get(key1);
				if(val == null)
				{
					value1 = "";
				}
				else
				{
					value1 = val.toString();
				}

				if(value1 != null && !"".equals(value1))
				{
					stringToSign.append("=").append(value1);
				}
			}
		}

		// The returned signature is the Base64 text of the HMAC-SHA1 of the string, keyed by the
		// secret key.
		byte[] rawSignature = hmacSha1(stringToSign.toString(), secretKey);
		String signature = SftpUtil.toBase64(rawSignature);
		return signature;
	}

	@SneakyThrows
	private static Object unmarshal(Response response, Class cls)
	{
		// The whole body is read as a String, which consumes the entity. A null response or a null
		// body gives null instead of an object.
		String xkml_raw = response != null ? (String)response.readEntity(String.class) : null;
		if(xkml_raw == null)
		{
			return null;
		}
		else
		{
			// A new JAXBContext and Unmarshaller are created on every call, bound only to the
			// requested class.
			JAXBContext ctx = JAXBContext.newInstance(new Class[]{cls});
			Unmarshaller u = ctx.createUnmarshaller();
			StringReader strReader = new StringReader(xkml_raw);

			Object result;
			try
			{
				// no DTDs or external entities in server responses
				XMLInputFactory inputFactory = XMLInputFactory.newFactory();
				inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				result = u.unmarshal(inputFactory.createXMLStreamReader(strReader));
			}
			finally
			{
				strReader.close();
			}

			return result;
		}
	}

	private static String readXmlElement(Response response, String target)
	{
		// Returns null for a null or empty target, a null response or body, or no matching
		// element.
		if(target != null && !"".equals(target))
		{
			String xkml_raw = response != null ? (String)response.readEntity(String.class) : null;
			if(xkml_raw == null)
			{
				return null;
			}
			else
			{
				String ret = null;
				// Only the top-level children of the parsed tree are scanned. The result is the
				// label of the first child node of the first element named target.
				Enumeration topLevelChildren = XmlParser.children(XmlParser.parse(xkml_raw));

				while(topLevelChildren.hasMoreElements())
				{
					TreeNodeImpl curElement = (TreeNodeImpl)topLevelChildren.nextElement();
					if(curElement != null && target.equals(curElement.getName()))
					{
						Enumeration curElementSubElements = curElement.getChildren();
						if(curElementSubElements.hasMoreElements())
						{
							TreeNodeImpl subElement = (TreeNodeImpl)curElementSubElements.nextElement();
							if(subElement != null)
							{
								ret = subElement.getLabel();
							}
						}
						// The scan stops at the first element whose name matches, even if that
						// element has no child, in which case the result is null.
						break;
					}
				}

				return ret;
			}
		}
		else
		{
			return null;
		}
	}

	public InitiateMultipartUploadResult initiateMultipartUpload(String bucketName, String key)
	{
		return this.executor == null ? this.doInitiateMultipartUpload(bucketName, key) : (InitiateMultipartUploadResult)this.executor.execute("GCSService.initiateMultipartUpload", new InitiateMultipartUploadCall(this, bucketName, key));
	}

	@SneakyThrows
	final InitiateMultipartUploadResult doInitiateMultipartUpload(String bucketName, String key)
	{
		String host = bucketHost(bucketName);
		String encodedKey = TextUtil.encodeUrlComponent(key);
		String url = bucketUrl(bucketName) + encodedKey;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		java.util.HashMap params = new java.util.HashMap(4);
		// uploads carries a null value and becomes a bare query item. The resource path already
		// ends in "?uploads" because uploads is not in SUBRESOURCE_SET, so signRequest would not
		// add it. The POST has no entity, so it receives defaultEntity.
		params.put("uploads", (String)null);
		Response response = executeRequest(HttpMethod.POST, url, "/" + bucketName + "/" + encodedKey + "?uploads", reqHeader, params, null, MediaType.APPLICATION_XML_TYPE);

		InitiateMultipartUploadResult initialResult;
		try
		{
			int resposeCode = response.getStatus();
			if(resposeCode != Status.OK.getStatusCode())
			{
				StatusType status = response.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}

			// The parsed result is kept in a local and returned only after the finally block has
			// closed the response.
			initialResult = (InitiateMultipartUploadResult)unmarshal(response, InitiateMultipartUploadResult.class);
		}
		finally
		{
			response.close();
		}

		return initialResult;
	}

	/**
	 * Runs directly even when an executor is set, so the part stream is read by a single attempt.
	 */
	public String uploadPart(String bucketName, String key, int partNum, String uploadId, InputStream in, String md5Hash)
	{
		return this.doUploadPart(bucketName, key, partNum, uploadId, in, md5Hash);
	}

	@SneakyThrows
	private String doUploadPart(String bucketName, String key, int partNumber, String uploadId, InputStream in, String md5Hash)
	{
		String host = bucketHost(bucketName);
		String encodedKey = TextUtil.encodeUrlComponent(key);
		String url = bucketUrl(bucketName) + encodedKey;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		reqHeader.put("x-goog-hash", "md5=" + md5Hash);
		java.util.HashMap params = new java.util.HashMap(4);
		// partNumber and the encoded uploadId are sent in the query but left out of the signed
		// path, since neither is a subresource.
		params.put("partNumber", Integer.valueOf(partNumber));
		params.put("uploadId", Rfc3986Encoder.encode(uploadId));
		Entity entity = Entity.entity(in, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		Response response = executeRequest(HttpMethod.PUT, url, "/" + bucketName + "/" + encodedKey, reqHeader, params, entity, MediaType.APPLICATION_XML_TYPE);

		String etag;
		try
		{
			int resposeCode = response.getStatus();
			if(resposeCode != Status.OK.getStatusCode())
			{
				StatusType headers = response.getStatusInfo();
				throw new CloudException(headers.getReasonPhrase(), resposeCode, headers.getFamily().name());
			}

			MultivaluedMap headers1 = response.getHeaders();
			// The first ETag header value of the reply is returned and must be present.
			etag = headers1.getFirst("ETag").toString();
		}
		finally
		{
			response.close();
		}

		return etag;
	}

	public void abortMultipartUpload(String bucketName, String key, String uploadId)
	{
		if(this.executor == null)
		{
			this.doAbortMultipartUpload(bucketName, key, uploadId);
		}
		else
		{
			AbortMultipartUploadCall action = new AbortMultipartUploadCall(this, bucketName, key, uploadId);
			this.executor.execute("GCSService.abortMultipartUpload", action);
		}
	}

	@SneakyThrows
	final void doAbortMultipartUpload(String bucketName, String key, String uploadId)
	{
		String host = bucketHost(bucketName);
		String encodedKey = TextUtil.encodeUrlComponent(key);
		String url = bucketUrl(bucketName) + encodedKey;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		java.util.HashMap params = new java.util.HashMap(4);
		// The upload to abort is identified only by its encoded uploadId query value.
		params.put("uploadId", Rfc3986Encoder.encode(uploadId));
		Response response = executeRequest(HttpMethod.DELETE, url, "/" + bucketName + "/" + encodedKey, reqHeader, params, (Entity)null, (MediaType)null);

		try
		{
			int resposeCode = response.getStatus();
			// As with a plain delete, only 204 No Content counts as success.
			if(resposeCode != Status.NO_CONTENT.getStatusCode())
			{
				StatusType status = response.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}
		}
		finally
		{
			response.close();
		}

	}

	public CompleteMultipartUploadResult completeMultipartUpload(String bucketName, String key, String uploadId, CompleteMultipartUploadRequest completeRequest)
	{
		return this.executor == null ? this.doCompleteMultipartUpload(bucketName, key, uploadId, completeRequest) : (CompleteMultipartUploadResult)this.executor.execute("GCSService.completeMultipartUpload", new CompleteMultipartUploadCall(this, bucketName, key, uploadId, completeRequest));
	}

	@SneakyThrows
	private CompleteMultipartUploadResult doCompleteMultipartUpload(String bucketName, String key, String uploadId, CompleteMultipartUploadRequest completeRequest)
	{
		String host = bucketHost(bucketName);
		String encodedKey = TextUtil.encodeUrlComponent(key);
		String url = bucketUrl(bucketName) + encodedKey;
		java.util.HashMap reqHeader = new java.util.HashMap(4);
		reqHeader.put("Host", host);
		java.util.HashMap params = new java.util.HashMap(4);
		params.put("uploadId", Rfc3986Encoder.encode(uploadId));
		// The request object is marshalled to an XML body by Entity.xml. Its media type is the
		// Content-Type that gets signed in the HMAC branch.
		Entity entity = Entity.xml(completeRequest);
		Response response = executeRequest(HttpMethod.POST, url, "/" + bucketName + "/" + encodedKey, reqHeader, params, entity, MediaType.APPLICATION_XML_TYPE);

		CompleteMultipartUploadResult initialResult;
		try
		{
			int resposeCode = response.getStatus();
			// executeRequest has already rejected error statuses, so only a non-200 code below 400
			// reaches this check.
			if(resposeCode != Status.OK.getStatusCode())
			{
				StatusType status = response.getStatusInfo();
				throw new CloudException(status.getReasonPhrase(), resposeCode, status.getFamily().name());
			}

			initialResult = (CompleteMultipartUploadResult)unmarshal(response, CompleteMultipartUploadResult.class);
		}
		finally
		{
			response.close();
		}

		return initialResult;
	}
}
