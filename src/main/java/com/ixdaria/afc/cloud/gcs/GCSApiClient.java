// Written for this build (in no file): the Cloud Storage XML API bucket client GCSManager calls (bucket list/create/location/storage class, object get/put/copy/delete/list/metadata, multipart upload); only the members GCSManager calls.
package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.GcsAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.gcs.entity.CompleteMultipartUpload;
import com.ixdaria.afc.cloud.gcs.entity.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.gcs.entity.CreateBucketConfiguration;
import com.ixdaria.afc.cloud.gcs.entity.InitiateMultipartUploadResult;
import com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.cloud.gcs.entity.ListAllMyBucketsResult.Buckets.Bucket;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult;
import com.ixdaria.afc.cloud.restclient.AccessTokenProvider;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.RetryCallback;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.cbs.PathEncoder;
import com.google.auth.oauth2.GoogleCredentials;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.Marshaller;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.persistence.jaxb.JAXBContextFactory;

/**
 * Cloud Storage XML API client for the bucket of a GcsAccessInfo. Every request goes to
 * storage.googleapis.com as a bearer-token request; XML answers are read with JAXB, error answers
 * (&lt;Error&gt;&lt;Code&gt;..&lt;/Code&gt;&lt;Message&gt;..&lt;/Message&gt;&lt;/Error&gt;) become a
 * RestClientException with the HTTP code and the error code.
 */
public class GCSApiClient extends RestClient
{
	/** The OAuth scope the service-account token is asked for. */
	static final String SCOPE = "https://www.googleapis.com/auth/devstorage.full_control";

	private static final Pattern ERROR_CODE = Pattern.compile("<Code>([^<]*)</Code>");
	private static final Pattern ERROR_MESSAGE = Pattern.compile("<Message>([^<]*)</Message>");

	/** When null, every call goes straight to the server. */
	final CloudCacheRetryController cache; // Nullable

	/** The manager's HTTP client (kept for the manager's trust settings); requests go through the service's client. */
	final Client client;

	/**
	 * @param tokenProvider the token source; null takes a service-account token from the access
	 *            info's credential file.
	 */
	public GCSApiClient(Client client, GcsAccessInfo accessInfo, AccessTokenProvider tokenProvider, CloudCacheRetryController cache)
	{
		super(tokenProvider != null ? tokenProvider : serviceAccountToken(accessInfo), accessInfo);
		this.client = client;
		this.cache = cache;
	}

	/** The token of the service-account key file the access info names, refreshed when it expires. */
	static AccessTokenProvider serviceAccountToken(GcsAccessInfo accessInfo)
	{
		return new AccessTokenProvider()
		{
			private GoogleCredentials credentials;

			@Override
			public synchronized String getAccessToken() throws CloudException
			{
				try
				{
					if (credentials == null)
					{
						try (InputStream in = new FileInputStream(accessInfo.getCredentialFile()))
						{
							credentials = GoogleCredentials.fromStream(in).createScoped(Collections.singletonList(SCOPE));
						}
					}
					credentials.refreshIfExpired();
					return credentials.getAccessToken().getTokenValue();
				}
				catch (Exception e)
				{
					throw new CloudException("[GCSApiClient.getAccessToken] Failed to get access token. Reason=" + e, e);
				}
			}
		};
	}

	GcsAccessInfo getGcsAccessInfo()
	{
		return (GcsAccessInfo) getCloudInfo();
	}

	public List<Bucket> listAllBuckets() throws RestClientException
	{
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("x-goog-project-id", getGcsAccessInfo().getProjectId());
		ListAllMyBucketsResult result = xmlRequest(Constant$RestRequest.GET, ListAllMyBucketsResult.class, null, headers, null, null);
		if (result == null || result.getBuckets() == null || result.getBuckets().getBucketList() == null)
			return new ArrayList<Bucket>();
		return result.getBuckets().getBucketList();
	}

	public void createBucket(String sBucketName, String sLocation, String sStorageClass) throws RestClientException
	{
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("x-goog-project-id", getGcsAccessInfo().getProjectId());
		CreateBucketConfiguration config = new CreateBucketConfiguration(sLocation, sStorageClass);
		xmlRequest(Constant$RestRequest.PUT, null, new String[] { sBucketName }, headers, null, toXml(config));
	}

	public String getBucketLocation(String sBucketName) throws RestClientException
	{
		return elementText(request(Constant$RestRequest.GET, String.class, new String[] { sBucketName }, null, query("location", ""), null), "LocationConstraint");
	}

	public String getStorageClass(String sBucketName) throws RestClientException
	{
		return elementText(request(Constant$RestRequest.GET, String.class, new String[] { sBucketName }, null, query("storageClass", ""), null), "StorageClass");
	}

	/** False on 404; any other error is thrown. */
	public boolean bucketExists(String sBucketName) throws RestClientException
	{
		try
		{
			request(Constant$RestRequest.HEAD, MultivaluedMap.class, new String[] { sBucketName }, null, null, null);
			return true;
		}
		catch (RestClientException e)
		{
			if (e.getHttpCode() == 404)
				return false;
			throw e;
		}
	}

	/** The object's content; the caller closes it. */
	public InputStream getObjectStream(String sBucketName, String sKey) throws RestClientException
	{
		return request(Constant$RestRequest.GET, InputStream.class, objectPath(sBucketName, sKey), null, null, null);
	}

	/** Writes an empty object (a folder marker). */
	public void putObject(String sBucketName, String sKey) throws RestClientException
	{
		request(Constant$RestRequest.PUT, Void.class, objectPath(sBucketName, sKey), null, null, new ByteArrayInputStream(new byte[0]));
	}

	public void copyObject(String sBucketName, String sFromKey, String sToKey) throws RestClientException
	{
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("x-goog-copy-source", joinPaths(objectPath(sBucketName, sFromKey)));
		request(Constant$RestRequest.PUT, Void.class, objectPath(sBucketName, sToKey), headers, null, new ByteArrayInputStream(new byte[0]));
	}

	public void deleteObject(String sBucketName, String sKey) throws RestClientException
	{
		request(Constant$RestRequest.DELETE, Void.class, objectPath(sBucketName, sKey), null, null, null);
	}

	/**
	 * One page (up to 1000 keys) under the path, continuing after sMarker. A trailing "/" is added
	 * to the prefix so "a/b" lists "a/b/..." and not "a/bc"; without recursive the "/" delimiter
	 * groups deeper keys into common prefixes.
	 */
	public ListBucketResult listObjects(final String sBucketName, String sPath, final String sMarker, boolean recursive) throws RestClientException
	{
		String sPrefix = sPath.isEmpty() ? "" : (sPath.endsWith("/") ? sPath : sPath + "/");

		final Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("max-keys", 1000);
		if (!sPrefix.isEmpty())
			queryParams.put("prefix", sPrefix);
		if (!recursive)
			queryParams.put("delimiter", "/");
		if (sMarker != null)
			queryParams.put("marker", sMarker);

		if (cache == null)
			return xmlRequest(Constant$RestRequest.GET, ListBucketResult.class, new String[] { sBucketName }, null, queryParams, null);

		return cache.run("GCSApiClient.listObjects", new RetryCallback<ListBucketResult>()
		{
			@Override
			public ListBucketResult call() throws RestClientException
			{
				return xmlRequest(Constant$RestRequest.GET, ListBucketResult.class, new String[] { sBucketName }, null, queryParams, null);
			}
		});
	}

	/**
	 * The object's attribute from its headers. A key ending in "/" or "_$folder$" is a folder
	 * marker, and its attribute is the folder's.
	 */
	public GCSFileAttribute getObjectMetadata(String sBucketName, String sKey) throws RestClientException
	{
		MultivaluedMap headers = request(Constant$RestRequest.HEAD, MultivaluedMap.class, objectPath(sBucketName, sKey), null, null, null);

		String sKeyPass = sKey.endsWith("/") ? sKey.substring(0, sKey.length() - 1) : sKey;
		boolean isFolder = sKeyPass.length() < sKey.length();
		if (sKeyPass.endsWith("_$folder$")) {
			sKeyPass = sKeyPass.substring(0, sKeyPass.length() - "_$folder$".length());
			isFolder = true;
		}
		String sName = sKeyPass.substring(sKeyPass.lastIndexOf('/') + 1);

		long lLastModified = 0;
		Object lastModified = headers.getFirst("Last-Modified");
		if (lastModified != null) {
			try {
				SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
				format.setTimeZone(IConstant.gmtTimeZone);
				lLastModified = format.parse(lastModified.toString()).getTime();
			}
			catch (Exception e) {
				throw new RestClientException("[GCSApiClient.getObjectMetadata] Bad Last-Modified '" + lastModified + "' of " + sKey, e);
			}
		}

		if (isFolder)
			return new GCSFileAttribute(sKeyPass, sName, FileSystemObjectType.DIRECTORY, lLastModified, 0, 0);

		Object length = headers.getFirst("Content-Length");
		long lSize = length == null ? 0 : Long.parseLong(length.toString());
		return new GCSFileAttribute(sKeyPass, sName, FileSystemObjectType.FILE, lLastModified, lSize, 0);
	}

	public InitiateMultipartUploadResult initiateMultipartUpload(String sBucketName, String sKey) throws RestClientException
	{
		return xmlRequest(Constant$RestRequest.POST, InitiateMultipartUploadResult.class, objectPath(sBucketName, sKey), null, query("uploads", ""), "");
	}

	/** Uploads one part (numbered from 1) of a multipart upload; returns its ETag for the completion. */
	public String uploadPart(String sBucketName, String sKey, String sUploadID, int iPartNumber, InputStream input) throws RestClientException
	{
		Map<String, Object> queryParams = query("uploadId", sUploadID);
		queryParams.put("partNumber", iPartNumber);
		MultivaluedMap headers = request(Constant$RestRequest.PUT, MultivaluedMap.class, objectPath(sBucketName, sKey), null, queryParams, input);
		Object eTag = headers.getFirst("ETag");
		return eTag == null ? null : eTag.toString();
	}

	public void abortMultipartUpload(String sBucketName, String sKey, String sUploadID) throws RestClientException
	{
		request(Constant$RestRequest.DELETE, Void.class, objectPath(sBucketName, sKey), null, query("uploadId", sUploadID), null);
	}

	public CompleteMultipartUploadResult completeMultipartUpload(String sBucketName, String sKey, String sUploadID, CompleteMultipartUpload mCompleteMultipartUpload)
			throws RestClientException
	{
		return xmlRequest(Constant$RestRequest.POST, CompleteMultipartUploadResult.class, objectPath(sBucketName, sKey), null, query("uploadId", sUploadID),
				toXml(mCompleteMultipartUpload));
	}

	private static Map<String, Object> query(String sName, Object value)
	{
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put(sName, value);
		return queryParams;
	}

	/** The bucket and the key's names, each encoded; the separators stay literal. */
	private static String[] objectPath(String sBucketName, String sKey)
	{
		String[] names = sKey.split("/", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			if (i > 0)
				sb.append('/');
			sb.append(PathEncoder.encode(names[i]));
		}
		return new String[] { PathEncoder.encode(sBucketName), sb.toString() };
	}

	private <T> T request(Constant$RestRequest eMethod, Class<T> cls, String[] paths, Map<String, Object> headers, Map<String, Object> queryParams, InputStream input)
			throws RestClientException
	{
		return performRequest(eMethod, cls, null, getBaseUrl(), paths, headers, queryParams, input, input == null ? null : MediaType.APPLICATION_OCTET_STREAM_TYPE);
	}

	/** Sends the XML body (none when null) and reads the answer into the class (none when null). */
	private <T> T xmlRequest(Constant$RestRequest eMethod, Class<T> cls, String[] paths, Map<String, Object> headers, Map<String, Object> queryParams, String sBody)
			throws RestClientException
	{
		InputStream input = sBody == null ? null : new ByteArrayInputStream(sBody.getBytes(StandardCharsets.UTF_8));
		String s = performRequest(eMethod, String.class, null, getBaseUrl(), paths, headers, queryParams, input, input == null ? null : MediaType.APPLICATION_XML_TYPE);
		if (cls == null || s == null || s.isEmpty())
			return null;
		try {
			JAXBContext context = JAXBContextFactory.createContext(new Class[] { cls }, null);
			return cls.cast(context.createUnmarshaller().unmarshal(new StringReader(s)));
		}
		catch (Exception e) {
			throw new RestClientException("[GCSApiClient] Failed to read response as " + cls.getSimpleName() + ". Reason=" + e.getMessage(), e);
		}
	}

	private static String toXml(Object entity) throws RestClientException
	{
		try {
			Marshaller m = JAXBContextFactory.createContext(new Class[] { entity.getClass() }, null).createMarshaller();
			StringWriter sw = new StringWriter();
			m.marshal(entity, sw);
			return sw.toString();
		}
		catch (Exception e) {
			throw new RestClientException("[GCSApiClient] Failed to write " + entity.getClass().getSimpleName() + ". Reason=" + e.getMessage(), e);
		}
	}

	/** The text of the first element of that name in the XML, or null. */
	private static String elementText(String sXml, String sElement)
	{
		if (sXml == null)
			return null;
		Matcher m = Pattern.compile("<" + sElement + "(?:\\s[^>]*)?>([^<]*)</" + sElement + ">").matcher(sXml);
		return m.find() ? m.group(1) : null;
	}

	/** The XML error's Code and Message; the Retry-After header is kept. */
	@Override
	protected RestClientException parseErrorResponse(String body, int status, MultivaluedMap<String, String> headers)
	{
		if (body == null || !body.trim().startsWith("<"))
			return super.parseErrorResponse(body, status, headers);
		Matcher code = ERROR_CODE.matcher(body);
		Matcher message = ERROR_MESSAGE.matcher(body);
		return new RestClientException(message.find() ? message.group(1) : "HTTP " + status, status, code.find() ? code.group(1) : null,
				headers == null ? null : headers.getFirst("Retry-After"));
	}

	/** A bearer request whose body goes with the media type given (XML or bytes). */
	@Override
	protected BaseRestRequest createRequest(Constant$RestRequest eMethod, String sBaseUrl, String sPathSpec, Map<String, Object> hPathParam, Map<String, Object> hMatrixParam,
			InputStream input, MediaType mediaType, File uploadFile)
	{
		return new GCSBearerRequest(this, eMethod, null, sBaseUrl, sPathSpec, hPathParam, hMatrixParam, input, mediaType)
		{
			@Override
			public MediaType getContentType()
			{
				return mediaType != null ? mediaType : super.getContentType();
			}
		};
	}

	public String getBaseUrl()
	{
		return "https://storage.googleapis.com/";
	}

	@Override
	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_XML_TYPE;
	}
}
