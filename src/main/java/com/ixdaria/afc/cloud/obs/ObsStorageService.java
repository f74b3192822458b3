package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CopyException;
import com.ixdaria.afc.cloud.CrcMismatchException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ObsConfig;
import com.ixdaria.afc.cloud.SyncOptions;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;
import com.ixdaria.afc.cloud.restclient.entity.obs.CompleteMultipartUploadResult;
import com.ixdaria.afc.cloud.restclient.entity.obs.GetActionRequiredRestoreDrillJobResult;
import com.ixdaria.afc.cloud.restclient.entity.obs.InitiateMultipartUploadResult;
import com.ixdaria.afc.util.ComputerInfo;
import com.ixdaria.cbs.PathEncoder;

import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * <b>This class is a service to access connected storage service backup set data</b>
 */
class ObsStorageService extends RestClient implements IConstant
{
	private ObsConfig  config   = null;

	protected String       baseUrl    = null; // base REST API URL for this server
	protected final AppInfo        appInfo; // application info
	protected ProgressInfo appProgress       = null; // backup progress
	private final ObsValueHolder session; // session key holder

	/**
	 * Instantiates a new obs storage service.
	 *
	 * @param aCred the client passed to the base REST client
	 * @param aConfig the config of the storage service
	 * @param aAppInfo the application info
	 * @param aProgress the backup progress
	 * @param aSessionKey the session key
	 */
	public ObsStorageService(TokenCredentials aCred,
							 final ObsConfig aConfig,
			 				 final AppInfo aAppInfo,
							 final ProgressInfo aProgress,
							 final ObsValueHolder aSessionKey)
	{
		super(aCred, aConfig, false, true);
		config   = aConfig;

		// config must already be assigned, because getScheme reads it. The URL is fixed here as
		// scheme, host, ":", port, context path and "/file", so later changes to the config do not
		// reach baseUrl.
		baseUrl = getScheme() + config.getHost() + ":" + config.getPort() + config.getContextPath() + "/file";

		appInfo = aAppInfo;
		appProgress = aProgress;
		session = aSessionKey;
	}

	public String getScheme()
	{
		return config.isSecure()?"https://":"http://";
	}

	public String getFileUrl()
	{
		return baseUrl;
	}

	@Override
	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	public CacheRestClient getObsClient()
	{
		// Goes to the base class on purpose, because getClient is overridden below to call this
		// method. The cast throws ClassCastException if the base client is not a CacheRestClient.
		return (CacheRestClient) super.getClient();
	}


	/**
	 * Gets the resumable file attribute.
	 *
	 * @param aPath the storage object name
	 * @param aHeaders the request headers
	 * @return the attribute of the storage file
	 * @throws RestClientException the rest client exception
	 */
	public FileAttribute getResumableFileAttribute(final String aPath, Map<String, Object> aHeaders)
		throws RestClientException
	{
		String sObjMethodName = "getResumableFileAttribute";
		String[] pathSegments = { "getResumableAttribute" };
		return requestFileAttribute(sObjMethodName, pathSegments, aPath, aHeaders);
	}

	/**
	 * Requests the file attribute.
	 *
	 * @param aObjMethodName the method name for log message (private use)
	 * @param aPathSegments the path segments of the URL (private use)
	 * @param aPath the storage object name
	 * @param aHeaders the request headers
	 * @return the attribute of the storage file
	 * @throws RestClientException the rest client exception
	 */
	private FileAttribute requestFileAttribute(final String aObjMethodName, final String[] aPathSegments, final String aPath, Map<String,Object> aHeaders)
	throws RestClientException
	{
		// Every public request method checks authentication before touching aHeaders, so a failed
		// check leaves the caller's map unchanged.
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + aObjMethodName + "] ObsStorageService is not authenticated");
		}

		String sEncodedPath = PathEncoder.encode(aPath);

		// TreeMap keeps the query parameters in key order.
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", sEncodedPath);

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		// The access token is optional; null or empty sends no token header.
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON);
		addRequestHeaders(aHeaders);

		FileAttribute attribute = super.sendRequest(Constant$RestRequest.GET, FileAttribute.class, null, sURL, aPathSegments, queryParams, aHeaders);
		updateProgressTime();

		return attribute;
	}

	/**
	 * List the storage objects contained within the service
	 *
	 * @param aPath the storage object name
	 * @param aHeaders the request headers
	 * @param aRecursive true for including all level of sub-directories
	 * @param aConnectedStorageServiceOption the option for list files
	 * @return the input stream of list of file attribute
	 * @throws CopyException if the path is null
	 * @throws RestClientException the rest client exception
	 */
	public InputStream listFiles(final String aPath, Map<String,Object> aHeaders, boolean aRecursive, SyncOptions aConnectedStorageServiceOption)
		throws CopyException, RestClientException
	{
		String sObjMethodName = "listFiles";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		// An empty path is rejected the same way as null, before anything is put into aHeaders.
		if (aPath == null || aPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name cannot be null or empty.");
		}

		String sEncodedPath = PathEncoder.encode(aPath);

		String[] pathSegments = new String[] { "list" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", sEncodedPath);
		queryParams.put("recursive", aRecursive);

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		if (aConnectedStorageServiceOption != null)
		{
			// The option's readable flag drives get-last-modified-time and its writable flag
			// drives get-size.
			queryParams.put("get-last-modified-time", aConnectedStorageServiceOption.isReadable());
			queryParams.put("get-size", aConnectedStorageServiceOption.isWritable());
			String filterName = aConnectedStorageServiceOption.getName();
			// The filter is sent only when a name is set, and it is passed through PathEncoder
			// like the path.
			if (filterName!=null)
			{
				queryParams.put("include-regex", PathEncoder.encode(filterName));
			}
		}

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_OCTET_STREAM);
		addRequestHeaders(aHeaders);

		InputStream in = super.sendRequest(Constant$RestRequest.GET, InputStream.class, null, sURL, pathSegments, queryParams, aHeaders);
		updateProgressTime();

		return in;
	}



	/**
	 * Create the storage objects contained within the service
	 *
	 * @param aPath the storage object name
	 * @param aHeaders the request headers
	 * @return true if success
	 * @throws CopyException if the path is null
	 * @throws RestClientException the rest client exception
	 */
	public boolean createFolder(final String aPath, Map<String,Object> aHeaders)
		throws CopyException, RestClientException
	{
		String sObjMethodName = "createFolder";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		if (aPath == null || aPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] folder name cannot be null or empty.");
		}

		String sEncodedPath = PathEncoder.encode(aPath);

		String[] pathSegments = new String[] { "mkdir" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", sEncodedPath);

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addRequestHeaders(aHeaders);
		// Sent as a GET through the stream path with no body; the return value is true whenever no
		// exception is thrown.
		super.sendStreamRequest(Constant$RestRequest.GET, Void.class, null, sURL, pathSegments, queryParams, aHeaders, null);

		updateProgressTime();

		return true;
	}

	/**
	 * Delete the storage object at the location specified from the storage service
	 *
	 * @param aPath of the storage object
	 * @param aHeaders the request headers
	 * @return true if success.
	 * @throws CopyException if failed
	 * @throws RestClientException the rest client exception
	 */
	public boolean deleteFile(final String aPath, Map<String,Object> aHeaders)
		throws CopyException, RestClientException
	{
		// A plain file delete is a non-recursive deleteStorageObject.
		return deleteStorageObject(aPath, aHeaders, false);
	}

	/**
	 * Delete the storage objects contained within the service
	 *
	 * @param aPath of the storage object
	 * @param aHeaders the request headers
	 * @param aRecursive true for including all level of sub-directories
	 * @return true if success.
	 * @throws CopyException if failed
	 * @throws RestClientException the rest client exception
	 */
	public boolean deleteStorageObject(final String aPath, Map<String,Object> aHeaders, boolean aRecursive)
		throws CopyException, RestClientException
	{
		String sObjMethodName = "deleteStorageObject";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		if (aPath == null || aPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name cannot be null or empty.");
		}

		String sEncodedPath = PathEncoder.encode(aPath);

		String[] pathSegments = new String[] { "delete" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("recursive", aRecursive);
		queryParams.put("X-RSW-custom-encode-path", sEncodedPath);

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addRequestHeaders(aHeaders);

		super.sendRequest(Constant$RestRequest.DELETE, Void.class, null, sURL, pathSegments, queryParams, aHeaders);
		updateProgressTime();

		return true;
	}

	/**
	 * Move the storage object contained within the service
	 *
	 * @param aFromPath of the source storage object
	 * @param aToPath of the target storage object
	 * @param aHeaders the request headers
	 * @return true if success.
	 * @throws CopyException if failed
	 * @throws RestClientException the rest client exception
	 */
	public boolean moveStorageObject(final String aFromPath, final String aToPath, Map<String,Object> aHeaders)
		throws CopyException, RestClientException
	{
		String sObjMethodName = "moveStorageObject";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		if (aFromPath == null || aFromPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name (from) cannot be null or empty.");
		}

		if (aToPath == null || aToPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name (to) cannot be null or empty.");
		}

		String sFromEncodedPath = PathEncoder.encode(aFromPath);
		String sToEncodedPath = PathEncoder.encode(aToPath);

		String[] pathSegments = new String[] { "move" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("fromPath", sFromEncodedPath);
		queryParams.put("toPath", sToEncodedPath);

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addRequestHeaders(aHeaders);

		// The move is a GET, and both paths go through PathEncoder as query parameters.
		super.sendRequest(Constant$RestRequest.GET, Void.class, null, sURL, pathSegments, queryParams, aHeaders);
		updateProgressTime();

		return true;
	}

	/**
	 * Download the storage object at the location specified.
	 *
	 * @param aPath the storage object name
	 * @param aFilePointer the file pointer
	 * @param aZip true for requesting a compressed stream
	 * @param aHeaders the request headers
	 * @return an input stream of download data
	 * @throws CopyException if downloading failed
	 * @throws RestClientException the rest client exception
	 */
	public InputStream getDownloadInputStream(final String aPath, final long aFilePointer, boolean aZip, Map<String,Object> aHeaders)
		throws CopyException, RestClientException
	{
		String sObjMethodName = "getDownloadInputStream";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		if (aPath == null || aPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name cannot be null or empty.");
		}

		String sEncodedPath = PathEncoder.encode(aPath);

		String[] pathSegments = new String[] { "download" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		// compress is sent only when true; false sends no parameter at all.
		if (aZip)
		{
			queryParams.put("compress", aZip);
		}
		queryParams.put("X-RSW-custom-encode-path", sEncodedPath);
		// The offset header is only put, never removed. A reused aHeaders map that once carried an
		// offset keeps it even when aFilePointer is 0. A zero or negative pointer reads from the
		// start.
		if (aFilePointer > 0)
		{
			aHeaders.put("X-RSW-custom-encode-offset", aFilePointer);
		}

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_OCTET_STREAM);
		addRequestHeaders(aHeaders);

		InputStream in = super.sendRequest(Constant$RestRequest.GET, InputStream.class, null, sURL, pathSegments, queryParams, aHeaders);
		updateProgressTime();

		return in;
	}

	/**
	 * Upload data to the storage object at the location specified.
	 *
	 * @param aPath the storage object name
	 * @param aInputStream the upload data input stream
	 * @param aLength the length of upload data
	 * @param aExpectedChecksum the expected CRC32
	 * @param aFilePointer the file pointer
	 * @param aHeaders the request headers
	 * @param aIncludeChecksum true to ask the server to include the checksum
	 * @return CRC32 of uploaded data returned by the server
	 */
	@SneakyThrows
	public String uploadFile(final String aPath, final InputStream aInputStream, final long aLength,
							 final String aExpectedChecksum,
							 final long aFilePointer,
							 Map<String,Object> aHeaders,
							 boolean aIncludeChecksum)
	{
		// Declared without a throws clause through @SneakyThrows. RestClientException,
		// CopyException and CloudException still reach the caller as checked exceptions.
		String sObjMethodName = "uploadFile";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		if (aPath == null || aPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name cannot be null or empty.");
		}

		String[] pathSegments = new String[] { "upload" };

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		// The path goes out as given, in both the header and the query, without PathEncoder,
		// unlike the list, delete and download calls.
		aHeaders.put("X-RSW-custom-encode-path", aPath);
		aHeaders.put("X-RSW-custom-encode-size", aLength);

		Map<String,Object> aQueryParams = new TreeMap<String, Object>();

		aQueryParams.put("path", aPath);
		aQueryParams.put("size", aLength);
		if (aExpectedChecksum != null && !"".equals(aExpectedChecksum))
		{
			aHeaders.put("X-RSW-custom-encode-checksum", aExpectedChecksum);
			aQueryParams.put("checksum", aExpectedChecksum);
		}
		// Zero sends no offset. A negative pointer throws before any data is sent, and the
		// exception passes unchecked through @SneakyThrows.
		if (aFilePointer > 0)
		{
			aHeaders.put("X-RSW-custom-encode-offset", aFilePointer);
			aQueryParams.put("offset", aFilePointer);
		}
		else if (aFilePointer < 0)
		{
			throw new CloudException("Not supported to locate to invalid pointer " + aFilePointer + " of file '" + aPath + "'");
		}

		if (aIncludeChecksum)
		{
			aHeaders.put("X-RSW-custom-encode-includeChecksum", aIncludeChecksum);
			aQueryParams.put("includeChecksum", aIncludeChecksum);
		}

		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addRequestHeaders(aHeaders);
		MultivaluedMap<String,Object> headers = super.sendStreamRequest(Constant$RestRequest.PUT, MultivaluedMap.class, null, sURL, pathSegments, aQueryParams, aHeaders, aInputStream);

		// Null when the response has no checksum header. The value is returned as is, and
		// comparing it with aExpectedChecksum is left to the caller.
		String sChecksum = (String)headers.getFirst("X-RSW-custom-encode-checksum");
		updateProgressTime();

		return sChecksum;
	}

	/**
	 * Upload index data to the storage object at the location specified.
	 *
	 * @param aPath the storage object name
	 * @param aInputStream the upload data input stream
	 * @param aLength the length of upload data
	 * @param aExpectedChecksum the expected CRC32
	 * @param aFilePointer the file pointer
	 * @param aHeaders the request headers
	 * @param aIncludeChecksum true to ask the server to include the checksum
	 * @return CRC32 of uploaded data returned by the server
	 */
	@SneakyThrows
	public String uploadIndexFile(final String aPath, final InputStream aInputStream, final long aLength,
							 final String aExpectedChecksum,
							 final long aFilePointer,
							 Map<String,Object> aHeaders,
							 boolean aIncludeChecksum)
	{
		String sObjMethodName = "uploadIndexFile";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		if (aPath == null || aPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name cannot be null or empty.");
		}

		String[] pathSegments = new String[] { "uploadIndex" };

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put("X-RSW-custom-encode-path", aPath);
		aHeaders.put("X-RSW-custom-encode-size", aLength);

		Map<String,Object> aQueryParams = new TreeMap<String, Object>();

		aQueryParams.put("path", aPath);
		aQueryParams.put("size", aLength);
		if (aExpectedChecksum != null && !"".equals(aExpectedChecksum))
		{
			aHeaders.put("X-RSW-custom-encode-checksum", aExpectedChecksum);
			aQueryParams.put("checksum", aExpectedChecksum);
		}
		if (aFilePointer > 0)
		{
			aHeaders.put("X-RSW-custom-encode-offset", aFilePointer);
			aQueryParams.put("offset", aFilePointer);
		}
		else if (aFilePointer < 0)
		{
			throw new CloudException("Not supported to locate to invalid pointer " + aFilePointer + " of file '" + aPath + "'");
		}

		if (aIncludeChecksum)
		{
			aHeaders.put("X-RSW-custom-encode-includeChecksum", aIncludeChecksum);
			aQueryParams.put("includeChecksum", aIncludeChecksum);
		}

		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addRequestHeaders(aHeaders);

		MultivaluedMap<String,Object> headers = super.sendStreamRequest(Constant$RestRequest.PUT, MultivaluedMap.class, null, sURL, pathSegments, aQueryParams, aHeaders, aInputStream);

		String sChecksum = (String)headers.getFirst("X-RSW-custom-encode-checksum");
		updateProgressTime();

		return sChecksum;
	}

	public boolean deleteIndexFile(final String aPath, Map<String,Object> aHeaders)
		throws CopyException, RestClientException
	{
		String sObjMethodName = "deleteIndexFile";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		if (aPath == null || aPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name cannot be null or empty.");
		}

		String sEncodedPath = PathEncoder.encode(aPath);

		String[] pathSegments = new String[] { "deleteIndex" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", sEncodedPath);

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addRequestHeaders(aHeaders);

		super.sendRequest(Constant$RestRequest.DELETE, Void.class, null, sURL, pathSegments, queryParams, aHeaders);
		updateProgressTime();

		return true;
	}



	// add connected storage service mandatory header keys in request
	private void addRequestHeaders(Map<String,Object> aHeaders)
	{
		if (aHeaders == null)
		{
			return;
		}

		aHeaders.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), appInfo.getMinorVersion());

		// Sent only when the config holds a non-empty delete token.
		String sDeleteToken = config.getDeleteToken();
		if( sDeleteToken != null && !"".equals(sDeleteToken) )
		{
			aHeaders.put("X-RSW-custom-encode-deleteToken", sDeleteToken);
		}

		// The holder is read on every call, so a session key set on the shared holder after
		// construction is picked up. Null or empty sends no key.
		if (session.value != null && !"".equals(session.value))
		{
			aHeaders.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		if (appProgress == null)
		{
			return;
		}
		ProgressInfo info;
		// Only a copy is taken under the lock, and the headers are built from that copy outside
		// it. Other threads that change appProgress must lock the same object for the copy to be
		// consistent.
		synchronized(appProgress)
		{
			info = appProgress.copyInfo();
		}
		addProgressHeaders(info, aHeaders);
	}

	// record the time of the latest request on the shared progress
	private void updateProgressTime()
	{
		if (appProgress == null)
		{
			return;
		}
		// Uses the same lock as the copy in addRequestHeaders, so the time stamp is never written
		// halfway through a copy.
		synchronized(appProgress)
		{
			appProgress.setLastUpdateTime(System.currentTimeMillis());
		}
	}

	/**
	 * Log the start of a backup
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aJobId the backup job id
	 * @param aTime the start time of backup
	 * @param aCdp true for CDP job
	 * @param aMinorVersion the OBS minor version
	 * @param aBackupJobMode the backup job mode
	 * @param aDbNames the names of database being backed up
	 * @param aVmNames the names of virtual machine being backed up
	 * @param aSelVmNames the names of selected virtual machine being backed up
	 * @param aPfNames the names of public folder being backed up
	 * @param aSkipBackupError the skip backup flag
	 * @param aListOfDestinationIds the list of destination ids
	 * @param aJobRunByServer true if the job is run by the server
	 * @param headers the header fields
	 * @return true if success
	 */
	@SneakyThrows
	public boolean logStartBackup(final String aBackupSetId, final String aDestId,
								  final String aJobId,
								  final String aTime,
								  boolean aCdp,
								  final String aMinorVersion,
								  final String aBackupJobMode,
								  final String aDbNames,
								  final String aVmNames,
								  final String aSelVmNames,
								  final String aPfNames,
								  boolean aSkipBackupError,
								  final String aListOfDestinationIds,
								  boolean aJobRunByServer,
								  Map<String,Object> headers)
	{
		String sObjMethodName = "logStartBackup";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "logInfo" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		headers.put(IRequestMeta.MetaData.ListOfDestinationID.getHeader(), aListOfDestinationIds);
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(), "backup");
		headers.put(IStatisticMeta.MetaData.Type.getHeader(), "start");
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);
		headers.put(IStatisticMeta.MetaData.Time.getHeader(), aTime);

		headers.put(IStatisticMeta.MetaData.Cdp.getHeader(), aCdp);
		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), aMinorVersion);
		headers.put(IStatisticMeta.MetaData.Host.getHeader(), SystemInfo.getLocalhostName());

		headers.put(IStatisticMeta.MetaData.BackupJobMode.getHeader(), aBackupJobMode);
		headers.put(IStatisticMeta.MetaData.DatabaseNames.getHeader(), aDbNames);
		headers.put(IStatisticMeta.MetaData.VirtualMachineNames.getHeader(), aVmNames);
		headers.put(IStatisticMeta.MetaData.SelectedVirtualMachineNames.getHeader(), aSelVmNames);
		headers.put(IStatisticMeta.MetaData.PublicFolderNames.getHeader(), aPfNames);

		headers.put(IStatisticMeta.MetaData.SkipBackup.getHeader(), aSkipBackupError);
		headers.put(IStatisticMeta.MetaData.JobRunByServer.getHeader(), aJobRunByServer);

		ComputerInfo compInfo = ComputerInfo.getInstance();
		if (compInfo != null)
		{
			String sInfoID = "";
			// Each probe gets its own try, so one failing item leaves just that header empty and
			// the log request still goes out.
			try { sInfoID = compInfo.getEncryptedID(); } catch (Throwable t) { if (debug) { t.printStackTrace(); } }
			String sOSName = "";
			try { sOSName = compInfo.getEncryptedOSNameWithArch(); } catch (Throwable t) { if (debug) { t.printStackTrace(); } }
			String sCpuModel = "";
			try { sCpuModel = compInfo.getEncryptedCpuModel(); } catch (Throwable t) { if (debug) { t.printStackTrace(); } }
			String sRamSize = "";
			try { sRamSize = compInfo.getEncryptedRamSize(); } catch (Throwable t) { if (debug) { t.printStackTrace(); } }
			String sTimezone = "";
			try { sTimezone = compInfo.getEncryptedTimezone(); } catch (Throwable t) { if (debug) { t.printStackTrace(); } }
			String sSystemModel = "";
			try { sSystemModel = compInfo.getEncryptedSystemModel(); } catch (Throwable t) { if (debug) { t.printStackTrace(); } }

			headers.put(IStatisticMeta.MetaData.InfoID.getHeader(), sInfoID);
			headers.put(IStatisticMeta.MetaData.OS.getHeader(), sOSName);
			headers.put(IStatisticMeta.MetaData.Cpu.getHeader(), sCpuModel);
			headers.put(IStatisticMeta.MetaData.Ram.getHeader(), sRamSize);
			headers.put(IStatisticMeta.MetaData.Timezone.getHeader(), sTimezone);
			headers.put(IStatisticMeta.MetaData.Vendor.getHeader(), sSystemModel);
		}

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		// The log calls skip addRequestHeaders, so they carry no delete token and no progress
		// headers. They also skip updateProgressTime, so they do not refresh the shared progress
		// time.
		super.sendRequest(Constant$RestRequest.GET, Void.class, null, sURL, sPathSegments, queryParams, headers);

		return true;
	}

	/**
	 * Log the end of the backup
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aJobId the backup job id
	 * @param aTime the end time of backup
	 * @param aCdp true for CDP job
	 * @param aMinorVersion the OBS minor version
	 * @param aStatus the OBS job status
	 * @param aTotalCompSize the job backed up compressed data size
	 * @param aTotalUncompSize the job backed up uncompressed data size
	 * @param aTotalFiles the job backed up file number
	 * @param aJobRunByServer true if the job is run by the server
	 * @param headers the header fields
	 * @return true if success
	 */
	@SneakyThrows
	public boolean logEndBackup(final String aBackupSetId, final String aDestId, final String aJobId,
								final String aTime, boolean aCdp, final String aMinorVersion,
								final String aStatus, final long aTotalCompSize, final long aTotalUncompSize,
								final int aTotalFiles,
								boolean aJobRunByServer,
								Map<String,Object> headers)
	{
		String sObjMethodName = "logEndBackup";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "logInfo" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(), "backup");
		headers.put(IStatisticMeta.MetaData.Type.getHeader(), "end");
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);
		headers.put(IStatisticMeta.MetaData.Time.getHeader(), aTime);

		headers.put(IStatisticMeta.MetaData.Cdp.getHeader(), aCdp);
		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), aMinorVersion);
		headers.put(IStatisticMeta.MetaData.Host.getHeader(), SystemInfo.getLocalhostName());

		headers.put(IStatisticMeta.MetaData.Status.getHeader(), aStatus);
		headers.put(IStatisticMeta.MetaData.TotalCompressedSize.getHeader(), aTotalCompSize);
		headers.put(IStatisticMeta.MetaData.TotalUncompressedSize.getHeader(), aTotalUncompSize);
		headers.put(IStatisticMeta.MetaData.TotalFileCount.getHeader(), aTotalFiles);

		headers.put(IStatisticMeta.MetaData.JobRunByServer.getHeader(), aJobRunByServer);

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		super.sendRequest(Constant$RestRequest.GET, Void.class, null, sURL, sPathSegments, queryParams, headers);

		return true;
	}

	/**
	 * Log the warning message of the backup
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aJobId the backup job id
	 * @param aMinorVersion the OBS minor version
	 * @param aMsg the message
	 * @param headers the header fields
	 * @return true if success
	 */
	@SneakyThrows
	public boolean logBackupWarn(final String aBackupSetId, final String aDestId, final String aJobId,
								 final String aMinorVersion, final String aMsg, Map<String,Object> headers)
	{
		String sObjMethodName = "logBackupWarn";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "logMessage" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(), "backup");
		headers.put(IStatisticMeta.MetaData.Type.getHeader(), "logWarn");
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);
		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), aMinorVersion);
		headers.put(IStatisticMeta.MetaData.Host.getHeader(), SystemInfo.getLocalhostName());

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aMsg.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, queryParams, headers, in, MediaType.TEXT_PLAIN_TYPE);
		}
		finally
		{
			// Closing a ByteArrayInputStream has no effect, so ignoring the exception loses
			// nothing.
			try { in.close(); } catch (IOException t) { }
		}

		return true;
	}

	/**
	 * Log the error message of the backup
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aJobId the backup job id
	 * @param aMinorVersion the OBS minor version
	 * @param aMsg the message
	 * @param headers the header fields
	 * @return true if success
	 */
	@SneakyThrows
	public boolean logErrorBackup(final String aBackupSetId, final String aDestId, final String aJobId,
								  final String aMinorVersion, final String aMsg, Map<String,Object> headers)
	{
		String sObjMethodName = "logErrorBackup";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "logMessage" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(), "backup");
		headers.put(IStatisticMeta.MetaData.Type.getHeader(), "logErr");
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);
		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), aMinorVersion);
		headers.put(IStatisticMeta.MetaData.Host.getHeader(), SystemInfo.getLocalhostName());

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aMsg.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, queryParams, headers, in, MediaType.TEXT_PLAIN_TYPE);
		}
		finally
		{
			try { in.close(); } catch (IOException t) { }
		}

		return true;
	}

	/**
	 * Log the start of use connected storage service operation
	 * @param aOperation the operation, list/restore/verify
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aJobId the backup job id
	 * @param aTime the start time of backup
	 * @param aMinorVersion the OBS minor version
	 * @param aJobRunByServer true if the job is run by the server
	 * @param headers the header fields
	 * @return true if success
	 */
	@SneakyThrows
	public boolean logStartInfo(final String aOperation, final String aBackupSetId, final String aDestId,
								final String aJobId,
								final String aTime,
								final String aMinorVersion,
								boolean aJobRunByServer,
								Map<String,Object> headers)
	{
		String sObjMethodName = "logStartInfo";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "logInfo" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(), aOperation);
		headers.put(IStatisticMeta.MetaData.Type.getHeader(), "start");
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);
		headers.put(IStatisticMeta.MetaData.Time.getHeader(), aTime);

		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), aMinorVersion);
		headers.put(IStatisticMeta.MetaData.Host.getHeader(), SystemInfo.getLocalhostName());
		headers.put(IStatisticMeta.MetaData.JobRunByServer.getHeader(), aJobRunByServer);

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		super.sendRequest(Constant$RestRequest.GET, Void.class, null, sURL, sPathSegments, queryParams, headers);

		return true;
	}

	/**
	 * Log the end of the use connected storage service operation
	 * @param aOperation the operation, list/restore/verify
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aJobId the backup job id
	 * @param aTime the start time of backup
	 * @param aMinorVersion the OBS minor version
	 * @param aStatus the job status, success or fail
	 * @param aTotalCompSize the job backed up compressed data size
	 * @param aTotalUncompSize the job backed up uncompressed data size
	 * @param aTotalFiles the job backed up file number
	 * @param headers the header fields
	 * @return true if success
	 */
	@SneakyThrows
	public boolean logEndInfo(final String aOperation, final String aBackupSetId, final String aDestId,
							  final String aJobId, final String aTime, final String aMinorVersion,
							  final String aStatus, final long aTotalCompSize, final long aTotalUncompSize,
							  final int aTotalFiles,
							  Map<String,Object> headers)
	{
		String sObjMethodName = "logEndInfo";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "logInfo" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(), aOperation);
		headers.put(IStatisticMeta.MetaData.Type.getHeader(), "end");
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);
		headers.put(IStatisticMeta.MetaData.Time.getHeader(), aTime);

		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), aMinorVersion);
		headers.put(IStatisticMeta.MetaData.Host.getHeader(), SystemInfo.getLocalhostName());

		// Status is sent only when non-empty, while the totals are always sent.
		if (aStatus != null && !"".equals(aStatus))
		{
			headers.put(IStatisticMeta.MetaData.Status.getHeader(), aStatus);
		}
		headers.put(IStatisticMeta.MetaData.TotalCompressedSize.getHeader(), aTotalCompSize);
		headers.put(IStatisticMeta.MetaData.TotalUncompressedSize.getHeader(), aTotalUncompSize);
		headers.put(IStatisticMeta.MetaData.TotalFileCount.getHeader(), aTotalFiles);

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		super.sendRequest(Constant$RestRequest.GET, Void.class, null, sURL, sPathSegments, queryParams, headers);

		return true;
	}

	/**
	 * Update backup/restore progress.
	 * <p>
	 * @param aProgress the data object for current progressing info
	 * @param headers the header fields
	 * @return the data with updated information from the server
	 * @throws RestClientException the rest client exception
	 */
	public String updateProgress(final ProgressInfo aProgress, Map<String, Object> headers)
		throws RestClientException
	{
		String sObjMethodName = "updateProgress";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] pathSegments = new String[] { "updateProgress" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), appInfo.getMinorVersion());

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		// Unlike addRequestHeaders, no lock is taken here; the fields are read from aProgress as
		// it stands.
		addProgressHeaders(aProgress, headers);

		// The server's reply is returned as text, and the progress time is not updated for this
		// call.
		return super.sendRequest(Constant$RestRequest.GET, String.class, null, sURL, pathSegments, queryParams, headers);
	}

	private static void addProgressHeaders(ProgressInfo p, Map<String, Object> h)
	{
		// A null progress or null map adds nothing and is not an error.
		if (p==null)
		{
			return;
		}
		if (h==null)
		{
			return;
		}

		h.put(IRequestMeta.MetaData.BackupSetID.getHeader(), p.getBackupSetId());
		h.put(IRequestMeta.MetaData.DestinationID.getHeader(), p.getDestinationId());
		h.put(IRequestMeta.MetaData.Operation.getHeader(), p.getOperation());
		h.put(IRequestMeta.MetaData.OverallPercent.getHeader(), p.getOverallPercent());
		h.put(IRequestMeta.MetaData.Status.getHeader(), p.getStatus());
		h.put(IRequestMeta.MetaData.LastMessage.getHeader(), p.getLastMessage());
		h.put(IRequestMeta.MetaData.LastUpdateTime.getHeader(), p.getLastUpdateTime());

		h.put(IRequestMeta.MetaData.EstimatedTimeLeft.getHeader(), p.getEstimatedTimeLeft());
		h.put(IRequestMeta.MetaData.SizeLeft.getHeader(), p.getSizeLeft());
		h.put(IRequestMeta.MetaData.TotalCompletedSize.getHeader(), p.getTotalCompletedSize());
		h.put(IRequestMeta.MetaData.TotalCompletedNumOfDirs.getHeader(), p.getTotalDirsCompleted());
		h.put(IRequestMeta.MetaData.TotalCompletedNumOfFiles.getHeader(), p.getTotalFilesCompleted());
		h.put(IRequestMeta.MetaData.TotalCompletedNumOfLinks.getHeader(), p.getTotalLinksCompleted());
		h.put(IRequestMeta.MetaData.ElapsedTime.getHeader(), p.getElapsedTime());
		h.put(IRequestMeta.MetaData.TransferRate.getHeader(), p.getTransferRate());

		h.put(IRequestMeta.MetaData.CurrentFile.getHeader(), p.getCurrentFile());
		h.put(IRequestMeta.MetaData.CurrentFilePercent.getHeader(), p.getCurrentFilePercent());
		h.put(IRequestMeta.MetaData.CurrentFileType.getHeader(), p.getCurrentFileType());
		h.put(IRequestMeta.MetaData.CurrentFileOperation.getHeader(), p.getCurrentFileOperation());

		h.put(IRequestMeta.MetaData.DeltaFile.getHeader(), p.getDeltaFile());
		h.put(IRequestMeta.MetaData.DeltaFilePercent.getHeader(), p.getDeltaFilePercent());
		h.put(IRequestMeta.MetaData.DeltaFileType.getHeader(), p.getDeltaFileType());
		// The operation is written under both the request and the statistic header names.
		h.put(IStatisticMeta.MetaData.Operation.getHeader(), p.getOperation());

		h.put(IStatisticMeta.MetaData.DataAreaCompressedSize.getHeader(), p.getDataAreaCompressedSize());
		h.put(IStatisticMeta.MetaData.DataAreaUncompressedSize.getHeader(), p.getDataAreaUncompressedSize());
		h.put(IStatisticMeta.MetaData.DataAreaFileCount.getHeader(), p.getDataAreaFileCount());

		h.put(IStatisticMeta.MetaData.RetentionAreaCompressedSize.getHeader(), p.getRetentionAreaCompressedSize());
		h.put(IStatisticMeta.MetaData.RetentionAreaUncompressedSize.getHeader(), p.getRetentionAreaUncompressedSize());
		h.put(IStatisticMeta.MetaData.RetentionAreaFileCount.getHeader(), p.getRetentionAreaFileCount());

		h.put(IStatisticMeta.MetaData.JobID.getHeader(), p.getJobId());
		h.put(IStatisticMeta.MetaData.JobType.getHeader(), p.getJobType());

		h.put(IStatisticMeta.MetaData.NewCompressedSize.getHeader(), p.getNewFileCompressedSize());
		h.put(IStatisticMeta.MetaData.NewUncompressedSize.getHeader(), p.getNewFileUncompressedSize());
		h.put(IStatisticMeta.MetaData.NewFileCount.getHeader(), p.getNumOfNewFiles());
		h.put(IStatisticMeta.MetaData.NewDirCount.getHeader(), p.getNumOfNewDirectories());

		h.put(IStatisticMeta.MetaData.NewLinkFileCount.getHeader(), p.getNumOfNewLinkFiles());
		h.put(IStatisticMeta.MetaData.NewLinkDirCount.getHeader(), p.getNumOfNewLinkDirectories());

		h.put(IStatisticMeta.MetaData.UpdatedCompressedSize.getHeader(), p.getUpdateFileCompressedSize());
		h.put(IStatisticMeta.MetaData.UpdatedUncompressedSize.getHeader(), p.getUpdateFileUncompressedSize());
		h.put(IStatisticMeta.MetaData.UpdatedFileCount.getHeader(), p.getNumOfUpdateFiles());

		h.put(IStatisticMeta.MetaData.DeletedCompressedSize.getHeader(), p.getDeleteFileCompressedSize());
		h.put(IStatisticMeta.MetaData.DeletedUncompressedSize.getHeader(), p.getDeleteFileUncompressedSize());
		h.put(IStatisticMeta.MetaData.DeletedFileCount.getHeader(), p.getNumOfDeleteFiles());
		h.put(IStatisticMeta.MetaData.DeletedDirCount.getHeader(), p.getNumOfDeleteDirectories());

		h.put(IStatisticMeta.MetaData.DeletedLinkFileCount.getHeader(), p.getNumOfDeleteLinkFiles());
		h.put(IStatisticMeta.MetaData.DeletedLinkDirCount.getHeader(), p.getNumOfDeleteLinkDirectories());

		h.put(IStatisticMeta.MetaData.MovedCompressedSize.getHeader(), p.getMoveFileCompressedSize());
		h.put(IStatisticMeta.MetaData.MovedUncompressedSize.getHeader(), p.getMoveFileUncompressedSize());
		h.put(IStatisticMeta.MetaData.MovedFileCount.getHeader(), p.getNumOfMoveFiles());

		h.put(IStatisticMeta.MetaData.ChangeAttributeCompressedSize.getHeader(), p.getChangeAttributeCompressedSize());
		h.put(IStatisticMeta.MetaData.ChangeAttributeUncompressedSize.getHeader(), p.getChangeAttributeUncompressedSize());
		h.put(IStatisticMeta.MetaData.ChangeAttributeCount.getHeader(), p.getNumOfChangeAttribute());

		h.put(IStatisticMeta.MetaData.WarnCount.getHeader(), p.getWarnStatusCount());
		h.put(IStatisticMeta.MetaData.ErrorCount.getHeader(), p.getErrorStatusCount());

		h.put(IStatisticMeta.MetaData.DownloadedCompressedSize.getHeader(), p.getDownloadFileCompressedSize());
		h.put(IStatisticMeta.MetaData.DownloadedUncompressedSize.getHeader(), p.getDownloadFileUncompressedSize());
		h.put(IStatisticMeta.MetaData.DownloadedFileCount.getHeader(), p.getNumOfDownloadFiles());

		h.put(IStatisticMeta.MetaData.DedupeDataSize.getHeader(), p.getDedupeDataSize());
		h.put(IStatisticMeta.MetaData.DedupeOriginalSize.getHeader(), p.getDedupeOriginalSize());
		h.put(IStatisticMeta.MetaData.UploadSize.getHeader(), p.getUploadSize());
	}

	private static final int MAX_HEADER_SIZE = 8 * 1024;

	/**
	 * Shortens the last message and current file headers when they exceed an even share of the
	 * header size limit, keeping their start and end, then encodes every header value.
	 */
	@SuppressWarnings("unchecked")
	protected static void sanitizeHeaders(Map<String, Object> h)
	{
		// An empty map skips the shortening, which also keeps the division above from running with
		// a zero divisor.
		if (h.size() > 0)
		{
			// The 8 KiB budget is split evenly across all headers present, including those added
			// by addRequestHeaders. With 40 headers, max = 8192 / 40 = 204 characters for each
			// value that gets shortened.
			int max = MAX_HEADER_SIZE / h.size();

			for (String key : new String[] { IRequestMeta.MetaData.LastMessage.getHeader(), IRequestMeta.MetaData.CurrentFile.getHeader() })
			{
				Object obj_val = h.get(key);
				if (obj_val instanceof String)
				{
					String val = (String)obj_val;

					if (val.length() > max)
					{
						// The value keeps its first and last sub characters around "...". With max
						// = 204, sub = (204 - 4) / 2 = 100, so the result is 100 + 3 + 100 = 203
						// characters, which fits under max.
						int sub = (max - 4) / 2;
						h.put(key, val.substring(0, sub) + "..." + val.substring(val.length() - sub));
					}
				}
			}
		}

		for (Map.Entry<String, Object> e : h.entrySet())
		{
			// Values are encoded only after shortening, so the limit applies to raw lengths and
			// not encoded lengths. A null value is sent as an empty string. The given map's values
			// are replaced in place.
			e.setValue(HeaderCodec.encodeHeader(e.getKey(), e.getValue() == null ? "" : e.getValue().toString()));
		}
	}

	@Override
	protected BaseRestRequest createRestRequest(Constant$RestRequest aMethodType,
										String aURL,
										String aCookie,
										Map<String, Object> queryParams,
										Map<String, Object> aRequestHeaders,
										InputStream aInputStream,
										MediaType aMediaType,
										File aFile)
	{
		// Every request this class builds passes through here, so shortening and encoding apply to
		// all headers set by the methods above.
		sanitizeHeaders(aRequestHeaders);
		return new ObsPutRequest(this, aMethodType, aURL, aCookie, queryParams, aRequestHeaders, aInputStream, aMediaType);
	}

	/**
	 * <b>Log changes information.</b>
	 * <p>
	 * @param aLogDir the log directory
	 * @param aTimeStamp the last modified time
	 * @param aLogType the log type
	 * @param aParent the parent of the storage object
	 * @param aName the file name
	 * @param aSize the size of the file
	 * @param aPath the storage object name
	 * @param aHeaders the request headers
	 * @return true for successful write operation
	 * @throws CopyException if the path is null
	 * @throws RestClientException the rest client exception
	 */
	public boolean logChanges(final String aLogDir, final long aTimeStamp,
							  final com.ixdaria.afc.cloud.local.IConstant$LogType aLogType,
							  final String aParent,
							  final String aName,
							  final long aSize,
							  final String aPath,
							  Map<String,Object> aHeaders)
		throws CopyException, RestClientException
	{
		String sObjMethodName = "logChanges";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		if (aPath == null || aPath.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] storage object name cannot be null or empty.");
		}

		String[] pathSegments = new String[] { "logChanges" };

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put("X-RSW-custom-encode-path", aPath);
		aHeaders.put("X-RSW-custom-encode-parent", aParent);
		aHeaders.put("X-RSW-custom-encode-name", aName);
		aHeaders.put("X-RSW-custom-encode-logPath", aLogDir);
		// Sent under a plain name, without the X-RSW-custom-encode- prefix.
		aHeaders.put("lastModified", aTimeStamp);
		// aLogType must be non-null, because its name() is taken.
		aHeaders.put("X-RSW-custom-encode-logType", aLogType.name());

		aHeaders.put("X-RSW-custom-encode-size", aSize);

		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		addRequestHeaders(aHeaders);
		// This request passes no query map; everything travels in headers.
		super.sendRequest(Constant$RestRequest.GET, Void.class, null, sURL, pathSegments, null, aHeaders);
		updateProgressTime();

		return true;
	}

	/**
	 * Put the stream which transform to a concatenated segment stream onto the OBS block folder.
	 * @param aInputStream the delta/full file content
	 * @param aBlockFolder the path of the block folder
	 * @param aDeltaBlockByteSize the delta block size
	 * @param aIsIgnoreCorruptedData ignore corrupted data flag
	 * @param aIsVerifyChecksum verify checksum flag
	 * @param aHeaders the headers for REST request
	 * @return the stream of the concatenate block file
	 * @throws RestClientException the rest client exception
	 */
	public InputStream getConcatenatedSegmentStream(final InputStream aInputStream,
											final String aBlockFolder, final int aDeltaBlockByteSize, boolean aIsIgnoreCorruptedData, boolean aIsVerifyChecksum,
											Map<String,Object> aHeaders)
			throws RestClientException
	{
		String sObjMethodName = "getConcatenatedSegmentStream";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "getConcatenatedStream" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_OCTET_STREAM);

		// The block settings travel as headers, and the caller's stream is posted as the body.
		aHeaders.put("X-RSW-custom-encode-blocksDir", aBlockFolder);
		aHeaders.put("X-RSW-custom-encode-deltaBlockSize", aDeltaBlockByteSize);
		aHeaders.put("X-RSW-custom-encode-ignoreCorruptedData", aIsIgnoreCorruptedData);
		aHeaders.put("X-RSW-custom-encode-verifyChecksum", aIsVerifyChecksum);

		addRequestHeaders(aHeaders);
		InputStream in = super.sendTypedStreamRequest(Constant$RestRequest.POST, InputStream.class, null, sURL, sPathSegments, queryParams, aHeaders, aInputStream, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		updateProgressTime();

		return in;
	}

	/**
	 * <b>Shrink the block sequence file.</b>
	 * <p>
	 * Sends the block hint list as the request body.
	 * </p>
	 * @param aBlockHintList the block hint list
	 * @param aBlocksHome the blocks home directory
	 * @param aMinBlockSeqFileSize the minimum block sequence file size
	 * @param aMaxChunkSize the maximum chunk size
	 * @param aHeaders the headers for REST request
	 * @return the stream of the shrunk block file
	 *
	 * @throws CloudException if the hint list cannot be encoded
	 * @throws RestClientException the rest client exception
	 */
	public InputStream shrinkBlockFile(final String aBlockHintList,
								 final String aBlocksHome, final int aMinBlockSeqFileSize, final int aMaxChunkSize,
								 Map<String,Object> aHeaders)
		throws CloudException, RestClientException
	{
		String sObjMethodName = "shrinkBlockFile";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "shrinkBlockFile" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_OCTET_STREAM);

		aHeaders.put("X-RSW-custom-encode-blocksHome", aBlocksHome);
		// These two header names carry no X-RSW-custom-encode- prefix, unlike the blocks home
		// header.
		aHeaders.put("minBlockSeqFileSize", aMinBlockSeqFileSize);
		aHeaders.put("maxChunkSize", aMaxChunkSize);

		addRequestHeaders(aHeaders);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aBlockHintList.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		in = super.sendTypedStreamRequest(Constant$RestRequest.POST, InputStream.class, null, sURL, sPathSegments, queryParams, aHeaders, in, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		// The time is updated only after the response stream has been returned.
		updateProgressTime();

		return in;
	}

	/**
	 * <b>Multipart upload: part 1. The first REST request to inform the service for the multi-part transaction.</b>
	 * <p>
	 * @param aStoragePath the storage object name
	 * @return the UploadID for subsequent upload and ending steps
	 * @throws RestClientException the rest client exception
	 */
	public InitiateMultipartUploadResult initiateMultipartUpload(final String aStoragePath)
		throws RestClientException
	{
		String sObjMethodName = "initiateMultipartUpload";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "initiateMultipartUpload" };

		// Each call starts from a fresh map, so no caller headers are merged into multipart
		// requests.
		Map<String,Object> headers = new TreeMap<String,Object>();
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		String sURL = getFileUrl();

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("X-RSW-custom-encode-path", aStoragePath);
		headers.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON);

		queryParams.put("path", aStoragePath);

		addRequestHeaders(headers);
		InitiateMultipartUploadResult result = super.sendRequest(Constant$RestRequest.GET, InitiateMultipartUploadResult.class, null, sURL, sPathSegments, queryParams, headers);
		updateProgressTime();

		return result;
	}

	/**
	 * <b>Upload partial data to the storage object at the location specified.</b>
	 * <p>
	 * @param aStoragePath the storage object name
	 * @param aUploadID the upload id
	 * @param aInputStream the data to upload
	 * @param aByteOffset the byte offset to start of the file
	 * @param aByteCount the byte count to read from the file
	 * @param aChecksum the checksum of the data bytes
	 * @return the checksum of the uploaded data for verification
	 */
	@SneakyThrows
	public String multipartUpload(final String aStoragePath,
			 					  final String aUploadID,
			 					  final InputStream aInputStream,
							 	  final long aByteOffset, final int aByteCount,
							 	  final String aChecksum)
	{
		String sObjMethodName = "multipartUpload";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "multipartUpload" };

		Map<String,Object> headers = new TreeMap<String,Object>();
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		// off and len mark where this part's aByteCount bytes fall within the whole object.
		queryParams.put("uploadId", aUploadID);
		queryParams.put("off", aByteOffset);
		queryParams.put("len", aByteCount);

		String sURL = getFileUrl();

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("X-RSW-custom-encode-path", aStoragePath);
		headers.put("X-RSW-custom-encode-checksum", aChecksum);

		queryParams.put("path", aStoragePath);
		queryParams.put("checksum", aChecksum);

		addRequestHeaders(headers);
		MultivaluedMap<String,Object> ret = super.sendStreamRequest(Constant$RestRequest.PUT, MultivaluedMap.class, null, sURL, sPathSegments, queryParams, headers, aInputStream);
		String sChecksum = (String)ret.getFirst("X-RSW-custom-encode-checksum");
		updateProgressTime();

		// A null aChecksum never matches, so the part is still uploaded and then reported as a
		// mismatch.
		if (aChecksum != null && aChecksum.equals(sChecksum))
		{
			return sChecksum;
		}

		String sMessage = "[ObsStorageService." + sObjMethodName + "] CRC32 mismatched for file '" + aStoragePath + "' sUploadID=" + aUploadID + " lFilePos=" + aByteOffset + " iLength=" + aByteCount + " sCrc32=" + aChecksum + " sCrc32Returned=" + sChecksum;

		// Raised after the data has been sent. The upload id and offset in the message identify
		// which part to resend.
		throw new CrcMismatchException(sMessage);
	}

	/**
	 * <b>Multipart upload: part 2. Final REST request to ask service to finish or abort the multi-part transaction.</b>
	 * <p>
	 * @param aStoragePath the storage object name
	 * @param aUploadID the upload id
	 * @param aIsAbort true to abort the upload
	 * @param aSize the total size
	 * @return the result of the multi-part transaction
	 * @throws RestClientException the rest client exception
	 */
	public CompleteMultipartUploadResult endMultipartUpload(final String aStoragePath,
														    final String aUploadID,
														    final boolean aIsAbort,
														    final long aSize)
		throws RestClientException
	{
		String sObjMethodName = "endMultipartUpload";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = null;

		// One method serves both endings; only the path segment differs between abort and
		// complete.
		if (aIsAbort)
		{
			sPathSegments = new String[] { "abortMultipartUpload" };
		}
		else
		{
			sPathSegments = new String[] { "completeMultipartUpload" };
		}

		Map<String,Object> headers = new TreeMap<String,Object>();
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		String sURL = getFileUrl();
		queryParams.put("uploadId", aUploadID);
		// len is the total size of the whole object, not of one part.
		queryParams.put("len", aSize);

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		headers.put("X-RSW-custom-encode-path", aStoragePath);

		queryParams.put("path", aStoragePath);

		addRequestHeaders(headers);
		CompleteMultipartUploadResult result = super.sendRequest(Constant$RestRequest.GET, CompleteMultipartUploadResult.class, null, sURL, sPathSegments, queryParams, headers);
		updateProgressTime();

		return result;
	}

	/**
	 * Update connected storage service JobStatus with statistics
	 *
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aOperation the operation, get/restore/update
	 * @param aDataAreaFileCount the number of files in the data area
	 * @param aDataAreaCompressedSize the data area compressed size
	 * @param aDataAreaUncompressedSize the data area actual size
	 * @param aRetentionAreaFileCount the number of files in the retention area
	 * @param aRetentionAreaCompressedSize the retention area compressed size
	 * @param aRetentionAreaUncompressedSize the retention area actual size
	 * @param aDedupeDataSize the dedupe data size
	 * @param aDedupeOriginalSize the dedupe original size
	 * @param aRecycleBinSize the recycle bin size
	 * @param aRecycleBinFileCount the recycle bin file count
	 * @param aHeaders the header fields
	 * @return true if success
	 * @throws RestClientException the rest client exception
	 */
	public boolean updateJobStatus(final String aBackupSetId, final String aDestId, final String aOperation,
							   final long aDataAreaFileCount,
							   final long aDataAreaCompressedSize,
							   final long aDataAreaUncompressedSize,
							   final long aRetentionAreaFileCount,
							   final long aRetentionAreaCompressedSize,
							   final long aRetentionAreaUncompressedSize,
								final long aDedupeDataSize,
								final long aDedupeOriginalSize,
							   final long aRecycleBinSize,
							   final long aRecycleBinFileCount,
							   Map<String,Object> aHeaders)
	throws RestClientException
{
	String sObjMethodName = "updateJobStatus";
	if (!isAuthenticated())
	{
		throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
	}
	String[] sPathSegments = new String[] {"updateStatisticsDifference"};

	Map<String,Object> queryParams = new TreeMap<String, Object>();
	String sURL = getFileUrl();
	aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
	aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

	String sAccessToken = config.getAccessToken();
	if( sAccessToken != null && !"".equals(sAccessToken) )
	{
		aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
	}

	aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
	aHeaders.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
	aHeaders.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
	aHeaders.put(IStatisticMeta.MetaData.Operation.getHeader(), aOperation);
	aHeaders.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), appInfo.getMinorVersion());
	aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

	aHeaders.put(IStatisticMeta.MetaData.DataAreaFileCount.getHeader(), aDataAreaFileCount);
	aHeaders.put(IStatisticMeta.MetaData.DataAreaCompressedSize.getHeader(), aDataAreaCompressedSize);
	aHeaders.put(IStatisticMeta.MetaData.DataAreaUncompressedSize.getHeader(), aDataAreaUncompressedSize);
	aHeaders.put(IStatisticMeta.MetaData.RetentionAreaFileCount.getHeader(), aRetentionAreaFileCount);
	aHeaders.put(IStatisticMeta.MetaData.RetentionAreaCompressedSize.getHeader(), aRetentionAreaCompressedSize);
	aHeaders.put(IStatisticMeta.MetaData.RetentionAreaUncompressedSize.getHeader(), aRetentionAreaUncompressedSize);
	aHeaders.put(IStatisticMeta.MetaData.DedupeDataSize.getHeader(), aDedupeDataSize);
	aHeaders.put(IStatisticMeta.MetaData.DedupeOriginalSize.getHeader(), aDedupeOriginalSize);
	aHeaders.put(IStatisticMeta.MetaData.RecycleBinSize.getHeader(), aRecycleBinSize);
	aHeaders.put(IStatisticMeta.MetaData.RecycleBinFileCount.getHeader(), aRecycleBinFileCount);

	if (session.value != null && !"".equals(session.value))
	{
		aHeaders.put("X-RSW-custom-encode-sessionKey", session.value);
	}

	super.sendRequest(Constant$RestRequest.GET, Void.class,null , sURL, sPathSegments, queryParams, aHeaders);

	return true;
}

	/**
	 * Update restore drill job progress.
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aJobId the backup job id
	 * @param aMessage the data object for current restore drill job update
	 * @param aHeaders the request headers
	 *
	 * @throws RestClientException the rest client exception
	 * @throws CloudException if the message cannot be encoded
	 */
	public void updateRestoreDrillProgress( final String aBackupSetId, final String aDestId, final String aJobId, final String aMessage, Map<String, Object> aHeaders)
	throws CloudException, RestClientException
	{
		String sObjMethodName = "updateRestoreDrillProgress";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] pathSegments = new String[] { "restore-drill", "updateProgress" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if( sAccessToken != null && !"".equals(sAccessToken) )
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		aHeaders.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		aHeaders.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);
		aHeaders.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), appInfo.getMinorVersion());

		if (session.value != null && !"".equals(session.value))
		{
			aHeaders.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aMessage.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			// The message is posted as a JSON body, not as text like the log calls.
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, pathSegments, queryParams, aHeaders, in, MediaType.APPLICATION_JSON_TYPE);
		}
		finally
		{
			try { in.close(); } catch (IOException t) { }
		}

	}

	/**
	 * Get the action required restore drill job.
	 *
	 * @param aEncodedIndexName the index name
	 * @param aJobId the job id
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aHeaders the request headers
	 * @return the action required restore drill job
	 * @throws CopyException if the index name is null or empty
	 * @throws RestClientException the rest client exception
	 */
	public GetActionRequiredRestoreDrillJobResult getActionRequiredRestoreDrillJob(final String aEncodedIndexName, final String aJobId, final String aBackupSetId, final String aDestId, Map<String,Object> aHeaders)
		throws CopyException, RestClientException
	{
		String sObjMethodName = "getActionRequiredRestoreDrillJob";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		// Only the index name is required; the job id may be null.
		if (aEncodedIndexName == null || aEncodedIndexName.equals(""))
		{
			throw new CopyException("[ObsStorageService." + sObjMethodName + "] sEncodedIndexName cannot be null or empty.");
		}

		String sEncodedIndexName = PathEncoder.encode(aEncodedIndexName);
		// A null job id is sent as the encoding of an empty string.
		String sEncodedJobId = PathEncoder.encode(aJobId == null? "" : aJobId);

		String[] pathSegments = new String[] { "restore-drill", "getActionRequiredJob" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-encodedIndexName", sEncodedIndexName);
		queryParams.put("X-RSW-custom-encode-jobId", sEncodedJobId);

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		aHeaders.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_OCTET_STREAM);
		// When appProgress is set, addRequestHeaders writes the progress snapshot's backup set and
		// destination ids over the ones put just above.
		addRequestHeaders(aHeaders);

		GetActionRequiredRestoreDrillJobResult result = super.sendRequest(Constant$RestRequest.GET, GetActionRequiredRestoreDrillJobResult.class, null, sURL, pathSegments, queryParams, aHeaders);
		updateProgressTime();

		return result;
	}

	/**
	 * Get the restore job summary.
	 * @param aEncodedJobId the job id
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aHeaders the request headers
	 * @return the restore drill job summary
	 */
	@SneakyThrows
	public JSONObject getRestoreDrillJobSummary(final String aEncodedJobId, final String aBackupSetId, final String aDestId, Map<String, Object> aHeaders)
	{
		String sObjMethodName = "getRestoreDrillJobSummary";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}
		// A null job id is sent as the encoding of an empty string.
		String sEncodedJobId = PathEncoder.encode(aEncodedJobId == null? "" : aEncodedJobId);

		String[] pathSegments = new String[] { "restore-drill", "getJobSummary" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-jobId", sEncodedJobId);

		String sURL = getFileUrl();
		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		aHeaders.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		// As in getActionRequiredRestoreDrillJob, a progress snapshot written here replaces the
		// backup set and destination ids passed in.
		addRequestHeaders(aHeaders);
		String jsonValue = super.sendRequest(Constant$RestRequest.GET, String.class, null, sURL, pathSegments, queryParams, aHeaders);

		JSONObject sJson;
		// A null or empty reply yields an empty JSONObject rather than a parse error.
		if ((jsonValue != null) && (!"".equals(jsonValue)))
			sJson = new JSONObject(jsonValue);
		else
			sJson = new JSONObject();

		updateProgressTime();

		return sJson;
	}

	/**
	 * Posts a restore drill request of the client's own drills (offline mode) under
	 * restore-drill/aAction, signed like updateRestoreDrillProgress with this service's login;
	 * the backup set and destination headers are set when given.
	 */
	private void postRestoreDrillRequest(String aObjMethodName, String aAction, String aBackupSetId, String aDestId, Map<String, Object> aQueryParams, byte[] aContent, MediaType aType, Map<String, Object> aHeaders)
		throws RestClientException
	{
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + aObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "restore-drill", aAction };
		String sURL = getFileUrl();

		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		if (aBackupSetId != null)
		{
			aHeaders.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		}
		if (aDestId != null)
		{
			aHeaders.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		}
		aHeaders.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), appInfo.getMinorVersion());

		if (session.value != null && !"".equals(session.value))
		{
			aHeaders.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = new ByteArrayInputStream(aContent);
		try
		{
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, aQueryParams, aHeaders, in, aType);
		}
		finally
		{
			try { in.close(); } catch (IOException t) { }
		}
	}

	/**
	 * Sends one change of the client's restore drill job table (ClientDatabaseChange.toByteArray)
	 * for the server's job table (RwsService.syncRestoreDrillClientDatabaseChange).
	 */
	public void syncRestoreDrillClientDatabaseChange(final byte[] aContent, Map<String, Object> aHeaders)
		throws CloudException, RestClientException
	{
		if (aContent == null)
		{
			throw new CloudException("[ObsStorageService.syncRestoreDrillClientDatabaseChange] No change to send");
		}
		postRestoreDrillRequest("syncRestoreDrillClientDatabaseChange", "syncClientDatabaseChange", null, null, new TreeMap<String, Object>(), aContent, MediaType.APPLICATION_OCTET_STREAM_TYPE, aHeaders);
	}

	/**
	 * Asks the server to send the account's alert that a restore drill of the set's destination
	 * was skipped for want of disk space (available and required sizes as formatted texts).
	 */
	public void sendRestoreDrillDiskSpaceAlert(final String aBackupSetId, final String aDestId, final String aAvailableSpace, final String aRequiredSpace, Map<String, Object> aHeaders)
		throws CloudException, RestClientException
	{
		Map<String, Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("availableSpace", aAvailableSpace);
		queryParams.put("requiredSpace", aRequiredSpace);
		postRestoreDrillRequest("sendRestoreDrillDiskSpaceAlert", "sendDiskSpaceAlert", aBackupSetId, aDestId, queryParams, new byte[0], MediaType.TEXT_PLAIN_TYPE, aHeaders);
	}

	public void updateRestoreDrillCorruptedDataRemovedJob(final String aContent, Map<String, Object> aHeaders)
		throws CloudException, RestClientException
	{
		// Null content returns before the authentication check, and no request is sent.
		if( aContent == null )
		{
			return;
		}

		String sObjMethodName = "updateRestoreDrillCorruptedDataRemovedJob";
		if( !isAuthenticated() )
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "restore-drill", "updateCorruptedDataRemovedJob" };

		Map<String, Object> queryParams = new TreeMap<String, Object>();
		String sURL = getFileUrl();

		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if( sAccessToken != null && !"".equals(sAccessToken) )
		{
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());
		aHeaders.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), appInfo.getMinorVersion());

		if (session.value != null && !"".equals(session.value))
		{
			aHeaders.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		aHeaders.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aContent.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			// The content is posted as a JSON body.
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, queryParams, aHeaders, in, MediaType.APPLICATION_JSON_TYPE);
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException t)
			{
			}
		}
	}


	/**
	 * Log message sent to connected storage service server.
	 * @param aKey the path segment of the request
	 * @param aMessage the message to be logged
	 */
	@SneakyThrows
	public void logMessage(final String aKey, final String aMessage)
	{
		// A null message is rejected before any request is built.
		if (aMessage == null)
		{
			throw new CloudException("\"sMsg\" cannot be null");
		}

		String[] sPathSegments = new String[] { aKey };

		Map<String,Object> headers = new TreeMap<String,Object>();
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		// Uses baseUrl directly, so an override of getFileUrl has no effect here. There is no
		// authentication check, and only the username, access token and session key identify the
		// caller.
		String sURL = baseUrl;
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), config.getAccessToken());

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aMessage.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, queryParams, headers, in, MediaType.TEXT_PLAIN_TYPE);
		}
		finally
		{
			try { in.close(); } catch (IOException t) { }
		}
	}

	/**
	 * Log an error of an operation
	 * @param aBackupSetId the OBS backup set id
	 * @param aDestId the OBS destination id
	 * @param aJobId the backup job id
	 * @param aMinorVersion the OBS minor version
	 * @param aOperation the operation
	 * @param aMsg the message
	 * @param headers the header fields
	 * @return true if success
	 */
	@SneakyThrows
	public boolean logErrorBackup(final String aBackupSetId, final String aDestId, final String aJobId,
								  final String aMinorVersion, final String aOperation, final String aMsg, Map<String,Object> headers)
	{
		String sObjMethodName = "logErrorBackup";
		if (!isAuthenticated())
		{
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");
		}

		String[] sPathSegments = new String[] { "logMessage" };

		Map<String,Object> queryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());

		String sAccessToken = config.getAccessToken();
		if (sAccessToken != null && !"".equals(sAccessToken))
		{
			headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		}

		headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IRequestMeta.MetaData.DestinationID.getHeader(), aDestId);
		headers.put(IStatisticMeta.MetaData.Operation.getHeader(), aOperation);
		headers.put(IStatisticMeta.MetaData.Type.getHeader(), "error");
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);
		headers.put(IStatisticMeta.MetaData.MinorVersion.getHeader(), aMinorVersion);
		headers.put(IStatisticMeta.MetaData.Host.getHeader(), SystemInfo.getLocalhostName());

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aMsg.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, queryParams, headers, in, MediaType.TEXT_PLAIN_TYPE);
		}
		finally
		{
			try { in.close(); } catch (IOException t) { }
		}

		return true;
	}

	/**
	 * Log the message of the backup
	 * @param aKey the path segment of the request
	 * @param aMsg the message
	 * @param aBackupSetId the OBS backup set id
	 * @param aJobId the backup job id
	 */
	@SneakyThrows
	public void logMessage(final String aKey, final String aMsg, final String aBackupSetId, final String aJobId)
	{
		// A null message is rejected before any request is built.
		if (aMsg == null)
		{
			throw new CloudException("\"sMsg\" cannot be null");
		}

		String[] sPathSegments = new String[] { aKey };

		Map<String,Object> headers = new TreeMap<String,Object>();
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		// Like logMessage(String, String): baseUrl directly, no authentication check, and no
		// hashed password.
		String sURL = baseUrl;
		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), config.getAccessToken());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aMsg.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, queryParams, headers, in, MediaType.TEXT_PLAIN_TYPE);
		}
		finally
		{
			try { in.close(); } catch (IOException t) { }
		}
	}

	/**
	 * Log message sent to connected storage service server.
	 * @param aKey the path segment of the request
	 * @param aMessage the message to be logged
	 */
	@SneakyThrows
	public void logMessage2(final String aKey, final String aMessage)
	{
		// A null message is rejected before any request is built.
		if (aMessage == null)
		{
			throw new CloudException("\"sMsg\" cannot be null");
		}

		String[] sPathSegments = new String[] { aKey };

		Map<String,Object> headers = new TreeMap<String,Object>();
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		String sURL = baseUrl;

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), config.getAccessToken());

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aMessage.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, queryParams, headers, in, MediaType.TEXT_PLAIN_TYPE);
		}
		finally
		{
			try { in.close(); } catch (IOException t) { }
		}
	}

	/**
	 * Log the message of the backup
	 * @param aKey the path segment of the request
	 * @param aMsg the message
	 * @param aBackupSetId the OBS backup set id
	 * @param aJobId the backup job id
	 */
	@SneakyThrows(RestClientException.class)
	public void logMessage2(final String aKey, final String aMsg, final String aBackupSetId, final String aJobId) throws CloudException
	{
		// Unlike the two-argument logMessage2, a null aMsg is not rejected up front; it fails when
		// getBytes is called below.
		String[] sPathSegments = new String[] { aKey };

		Map<String,Object> headers = new TreeMap<String,Object>();
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		String sURL = baseUrl;

		headers.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		headers.put(IRequestMeta.MetaData.AccessToken.getHeader(), config.getAccessToken());

		headers.put(IRequestMeta.MetaData.BackupSetID.getHeader(), aBackupSetId);
		headers.put(IStatisticMeta.MetaData.JobID.getHeader(), aJobId);

		if (session.value != null && !"".equals(session.value))
		{
			headers.put("X-RSW-custom-encode-sessionKey", session.value);
		}

		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);

		InputStream in = null;
		try
		{
			in = new ByteArrayInputStream(aMsg.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CloudException(e);
		}

		try
		{
			super.sendTypedStreamRequest(Constant$RestRequest.POST, Void.class, null, sURL, sPathSegments, queryParams, headers, in, MediaType.TEXT_PLAIN_TYPE);
		}
		finally
		{
			try { in.close(); } catch (IOException t) { }
		}
	}

	/**
	 * Get the segments stream of a bak file.
	 *
	 * @param aInputStream the request body
	 * @param aBakPath the path of the bak file
	 * @param aDeltaBlockByteSize the delta block byte size
	 * @param aIsIgnoreCorruptedData ignore corrupted data flag
	 * @param aIsVerifyChecksum verify checksum flag
	 * @param aHeaders the headers for REST request
	 * @return the segments stream
	 * @throws RestClientException
	 * 		when rest client encounters error in getting the segments stream
	 */
	public InputStream getSegmentsStream(
			final InputStream aInputStream,
			final String aBakPath,
			final int aDeltaBlockByteSize,
			final boolean aIsIgnoreCorruptedData,
			final boolean aIsVerifyChecksum,
			final Map<String,Object> aHeaders)
		throws RestClientException
	{
		String sObjMethodName = "getSegmentsStream";
		if(!isAuthenticated())
			throw new RestClientException("[ObsStorageService." + sObjMethodName + "] ObsStorageService is not authenticated");

		String[] sPathSegments = new String[] {"getBakSegmentsStream"};

		Map<String,Object> aQueryParams = new TreeMap<String, Object>();

		String sURL = getFileUrl();

		aHeaders.put(IRequestMeta.MetaData.Username.getHeader(), config.getUsername());
		aHeaders.put(IRequestMeta.MetaData.HashPwd.getHeader(), config.getHashedPassword());
		
		String sAccessToken = config.getAccessToken();
		if(sAccessToken != null && !"".equals(sAccessToken))
			aHeaders.put(IRequestMeta.MetaData.AccessToken.getHeader(), sAccessToken);
		
		aHeaders.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), config.getHost());

		aHeaders.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_OCTET_STREAM);
		
		// The bak path and flags are sent both as headers and as query parameters.
		aHeaders.put("X-RSW-custom-encode-bakPath", aBakPath);
		aHeaders.put("X-RSW-custom-encode-deltaBlockSize", aDeltaBlockByteSize);
		aHeaders.put("X-RSW-custom-encode-ignoreCorruptedData", aIsIgnoreCorruptedData);
		aHeaders.put("X-RSW-custom-encode-verifyChecksum", aIsVerifyChecksum);
		aHeaders.put("X-RSW-custom-encode-includeContentLength", !m_bSkipContentLength);

		aQueryParams.put("bakPath", aBakPath);
		aQueryParams.put("deltaBlockSize", aDeltaBlockByteSize);
		aQueryParams.put("ignoreCorruptedData", aIsIgnoreCorruptedData);
		aQueryParams.put("verifyChecksum", aIsVerifyChecksum);
		aQueryParams.put("includeContentLength", !m_bSkipContentLength);
		
		addRequestHeaders(aHeaders);
		InputStream in2 = super.sendTypedStreamRequest(Constant$RestRequest.POST, InputStream.class, null, sURL, sPathSegments, aQueryParams, aHeaders, aInputStream, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		updateProgressTime();
		
		return in2;
	}

	@Override
	public TokenCredentials getClient()
	{
		// This works only because getObsClient reads super.getClient(). If that call were switched
		// to getClient(), the two methods would call each other without end.
		return getObsClient();
	}
}
