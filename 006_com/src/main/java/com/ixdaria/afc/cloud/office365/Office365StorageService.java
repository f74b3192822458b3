package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.OAuthSettings;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.RestStorageService;
import com.ixdaria.afc.cloud.restclient.RestUtils;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.cloud.restclient.entity.office365.DrivePropertiesEntity;
import com.ixdaria.afc.cloud.restclient.entity.office365.ListOfStorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.office365.StorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.office365.TenantDetailsEntity;
import com.ixdaria.afc.cloud.restclient.entity.office365.UserEntity;
import com.ixdaria.afc.util.NumberUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.ws.rs.core.MediaType;

import lombok.SneakyThrows;

/**
 * Office365 Storage Service
 *
 */
public class Office365StorageService extends RestStorageService
{

	private String userPrincipalName = null;

	private String domainName = null;

	private String tenantDomainName = null;

	private String tenantObjectId = null;

	/**
	 * Encodes each segment of a relative path
	 * 
	 * @param path
	 *            relative path to be encoded
	 * @return encoded path
	 * @throws CloudException
	 *             if error is encountered during encoding process
	 */
	private static String encodePath(String path) throws CloudException
	{
		// A null path returns null, and callers then format the text "null" into getByPath.
		if (path == null)
		{
			return null;
		}

		// Each segment between slashes is encoded separately so the slashes stay as separators.
		// Note that String.split drops trailing empty segments, so "a/b/" encodes the same as
		// "a/b".
		String[] cuts = path.split("/");

		StringBuffer encoded = new StringBuffer();
		boolean first = true;
		for (String c : cuts)
		{
			if (first)
			{
				first = false;
			}
			else
			{
				encoded.append("/");
			}
			encoded.append(RestUtils.encodePath(c));
		}

		return encoded.toString();
	}

	/**
	 * Creates a REST storage service client for Office365.
	 * 
	 * @param config
	 *            REST Client config
	 * @param accessInfo
	 *            Office365 authentication info
	 */
	public Office365StorageService(RestClientConfig config, AbstractNetworkAccessInfo accessInfo)
	{
		super(config, accessInfo);
	}

	@Override
	protected RestRequestBuilder createRequestBuilder(Constant$RestRequest request, String accountId,
			String container, Map<String, Object> queryParameters, Map<String, Object> headers,
			InputStream content, MediaType mediaType, File file)
	{
		return new Office365RestRequest(this, request, accountId, container, queryParameters, headers,
				content, mediaType, file);
	}

	public String getDateFormat()
	{
		return "yyyy-MM-dd'T'HH:mm:ss'Z'";
	}

	public String getDefaultStorageEndpoint()
	{
		return getSharePointEndpoint("v1.0");
	}

	/**
	 * Get the storage endpoint for file storage
	 * 
	 * @param apiVersion
	 *            API version
	 * @return Url of the API using the provided path
	 */
	public String getSharePointEndpoint(String apiVersion)
	{
		// getTenantName must have run first, because it is the only method that sets
		// tenantDomainName. Every SharePoint call goes through this check.
		if (tenantDomainName == null)
		{
			throw new RuntimeException("[Office365StorageService.getStorageEndpoint] Domain name cannot be null");
		}
		// Form:
		// https://<tenant>-my.sharepoint.com/_api/<apiVersion>/me
		return new StringBuilder().append("https://").append(tenantDomainName).append("-my.sharepoint.com").append("/_api")
				.append("/").append(apiVersion).append("/me").toString();
	}

	public String getGraphEndpoint()
	{
		return getGraphBaseUrl();
	}

	/**
	 * Get the base endpoint for api.
	 *
	 * @return the url for the base graph endpoint.
	 */
	private final String getGraphBaseUrl()
	{
		return "https://graph.windows.net";
	}

	@Override
	public MediaType getDefaultMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	public OAuthSettings getUserData() throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.getUserData] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}
		String[] cutPath =
		{ "me?api-version=2013-11-08" };

		String userEndPoint = getGraphEndpoint();
		UserEntity user = executeRequest(Constant$RestRequest.GET, UserEntity.class, userEndPoint, cutPath);
		userPrincipalName = user.getUserPrincipalName();
		int iDomainIndex = userPrincipalName.lastIndexOf("@");
		if (iDomainIndex < 0)
		{
			String sMsg = sPrefix + "Probably problem with UPN: " + userPrincipalName;
			if (debug)
			{
				System.out.println(sMsg);
			}
			throw new RestServiceException(sMsg);
		}
		domainName = userPrincipalName.substring(iDomainIndex + 1);
		// The user may have changed, so the cached tenant lookup is cleared here and getTenantName
		// will query again.
		tenantObjectId = null;

		return new Office365UserInfo(this, user);
	}

	/**
	 * Retrieve the Office365 tenant name based on the domain name of the user
	 * 
	 * @return The tenant name of the current user
	 * @throws RestServiceException
	 *             if error is encountered during the getting of the tenant name
	 */
	public String getTenantName() throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.getTenantName] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		// A non-null tenantObjectId means the tenant name is already resolved, so the cached value
		// is returned without a request. getUserData resets tenantObjectId to null, which forces
		// the next call to look the tenant up again.
		if (tenantObjectId != null)
		{
			return tenantDomainName;
		}

		String[] cutPath =
		{ "myorganization", "tenantDetails?api-version=2013-11-08" };
		String userEndPoint = getGraphBaseUrl();
		TenantDetailsEntity details = executeRequest(Constant$RestRequest.GET,
				TenantDetailsEntity.class, userEndPoint, cutPath);
		// The first tenant detail that has an initial verified domain ending in ".onmicrosoft.com"
		// wins. Its name without that suffix becomes the tenant domain, for example
		// "contoso.onmicrosoft.com" gives "contoso".
		for (TenantDetailsEntity.TenantDetail detail : details.getValue())
		{
			// Once the inner loop has matched a domain, this stops the outer loop as well.
			if (tenantObjectId != null)
			{
				break;
			}
			for (TenantDetailsEntity.TenantDetail.VerifiedDomain verifiedDomain : detail.getVerifiedDomains())
			{
				if (verifiedDomain.isInitial() && verifiedDomain.getName().endsWith(".onmicrosoft.com"))
				{
					String sDomainName = verifiedDomain.getName();
					tenantDomainName = sDomainName.substring(0, sDomainName.length() - ".onmicrosoft.com".length());
					tenantObjectId = detail.getObjectId();
					break;
				}
			}
		}

		// No matching domain means tenantDomainName stays null or keeps an earlier value. Either
		// way the call fails here rather than return it.
		if (tenantObjectId == null)
		{
			String sMsg = sPrefix + "Failed to match domain name with tenantDetail: " + tenantDomainName;
			if (debug)
			{
				System.out.println(sMsg);
			}
			throw new RestServiceException(sMsg);
		}

		return tenantDomainName;
	}

	public List<StorageObject> searchObjectsByName(String name) throws CloudException, RestServiceException
	{
		Map<String, Object> queryParams = null;
		if (name != null)
		{
			Object[] objs =
			{ name.replace("'", "''") };
			// MessageFormat turns a doubled single quote into one literal quote, so the filter
			// becomes name eq 'x'. A quote inside the name itself is doubled first.
			String str = "name eq ''{0}''";
			MessageFormat messageFormat = new MessageFormat(str);
			String nameFormat = messageFormat.format(objs);

			queryParams = new HashMap<String, Object>();
			queryParams.put("$filter", RestUtils.encodePath(nameFormat));
		}

		return listObjectsWithFilter(queryParams);
	}

	/**
	 * Get/List the objects of the cloud root by applying filter.
	 * 
	 * @param queryParams
	 *            Map of query parameters. E.g. &filter, $orderby
	 * @return List of objects at the top of the cloud root. Use {@see
	 *         com.ixdaria.afc.cloud.restclient.StorageObject#isFolder()} to determine which entries
	 *         are folders.
	 * @throws RestServiceException
	 *             if error is encountered during the getting of the objects list
	 */
	private List<StorageObject> listObjectsWithFilter(Map<String, Object> queryParams) throws RestServiceException
	{
		return listObjects(null, null, queryParams);
	}

	/**
	 * Get/List a bucket's objects
	 * 
	 * @param parentPath
	 *            Path of the bucket. Leave it as null if wanted to list all the buckets. Otherwise,
	 *            provide the existing bucket name.
	 * @param path
	 *            Path of the object. Leave it as null if wanted to list all the objects of a
	 *            bucket.
	 * @param queryParams
	 *            Map of query parameters. E.g. &filter, $orderby
	 * @return List of objects of a bucket. Use {@see
	 *         com.ixdaria.afc.cloud.restclient.StorageObject#isFolder()} to determine which entries
	 *         are folders.
	 * @throws RestServiceException
	 *             if error is encountered during the getting of the objects list
	 */
	public List<StorageObject> listObjects(String parentPath, String path, Map<String, Object> queryParams)
			throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.listObjects] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		List<StorageObject> objects = new ArrayList<StorageObject>();
		String marker = null;
		StorageObjectsChunk chunk;
		// Pages of 500 are fetched until the service reports the listing complete or gives no next
		// marker.
		do
		{
			chunk = listObjectsChunked(parentPath, path, queryParams, 500, marker);
			for (StorageObject object : chunk.getObjects())
			{
				objects.add(object);
			}
			marker = chunk.getNextMarker();
		}
		while (!chunk.isListingComplete() && marker != null);

		return objects;
	}

	public StorageObjectsChunk listChunk(String parentPath, String path) throws RestServiceException
	{
		return listChunkWithFilter(parentPath, path, (Map<String, Object>) null);
	}

	public StorageObjectsChunk listChunkFromMarker(String parentPath, String path, String marker)
			throws RestServiceException
	{
		return listChunkWithMarker(parentPath, path, (Map<String, Object>) null, marker);
	}

	public StorageObjectsChunk listChunkWithFilter(String parentPath, String path, Map<String, Object> queryParams)
			throws RestServiceException
	{
		return listChunkWithMarker(parentPath, path, queryParams, null);
	}

	public StorageObjectsChunk listChunkWithMarker(String parentPath, String path, Map<String, Object> queryParams,
			String marker)
			throws RestServiceException
	{
		return listObjectsChunked(parentPath, path, queryParams, 500, marker);
	}

	/**
	 * Get/List a bucket's objects
	 * 
	 * @param parentPath
	 *            Path of the bucket. Leave it as null if wanted to list all the buckets. Otherwise,
	 *            provide the existing bucket name.
	 * @param path
	 *            Path of the object. Leave it as null if wanted to list all the objects of a
	 *            bucket.
	 * @param queryParams
	 *            Map of query parameters. E.g. &filter, $orderby
	 * @param maxCount
	 *            Maximum number of items per page
	 * @param marker
	 *            Skip token returned in previous listing. To be used only when going forward in the
	 *            list.
	 * @return List of objects starting from the provided id. Use {@see
	 *         com.ixdaria.afc.cloud.restclient.StorageObject#isFolder()} to determine which entries
	 *         are folders.
	 * @throws RestServiceException
	 *             if error is encountered during the getting of the objects list
	 */
	public StorageObjectsChunk listObjectsChunked(String parentPath, String path, Map<String, Object> queryParams,
			int maxCount, String marker)
			throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.listObjectsChunked] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		String[] pathSegments;
		// With both paths null the drive root children are listed. Otherwise getByPath is built,
		// and only the child path is encoded, while parentPath is inserted as given.
		if (parentPath == null && path == null)
		{
			pathSegments = new String[]
			{ "files", "root", "children" };
		}
		else
		{
			String sUrlEncodedPath;
			try
			{
				sUrlEncodedPath = encodePath(path);
			}
			catch (IOException e)
			{
				String sMsg = sPrefix + "Failed to encode access token in UTF-8 format: " + e.getMessage();
				throw new RestServiceException(sMsg, e);
			}

			String sGetByPath;
			if (parentPath == null)
			{
				String str = "getByPath(''{0}'')";
				Object[] objs =
				{ sUrlEncodedPath };
				MessageFormat messageFormat = new MessageFormat(str);
				sGetByPath = messageFormat.format(objs);
			}
			else if (path == null || path.equals(""))
			{
				String str = "getByPath(''{0}'')";
				Object[] objs =
				{ parentPath };
				MessageFormat messageFormat = new MessageFormat(str);
				sGetByPath = messageFormat.format(objs);
			}
			else
			{
				String str = "getByPath(''{0}/{1}'')";
				Object[] objs =
				{ parentPath, sUrlEncodedPath };
				MessageFormat messageFormat = new MessageFormat(str);
				sGetByPath = messageFormat.format(objs);
			}

			pathSegments = new String[]
			{ "files", sGetByPath, "children" };
		}

		Map<String, Object> newQueryParams = new HashMap<String, Object>();
		// Entries in the caller's queryParams are added last, so they override "$top" and
		// "$skipToken".
		newQueryParams.put("$top", String.valueOf(maxCount));
		if (marker != null)
		{
			newQueryParams.put("$skipToken", marker);
		}
		if (queryParams != null)
		{
			newQueryParams.putAll(queryParams);
		}

		String sSharePointEndPoint = getDefaultStorageEndpoint();
		ListOfStorageObjectEntity results = executeRequest(Constant$RestRequest.GET,
				ListOfStorageObjectEntity.class, null, sSharePointEndPoint, pathSegments, newQueryParams);
		List<StorageObject> storageObjects = new ArrayList<StorageObject>();
		SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		// The folder flag depends only on the type being exactly "Folder". One unparsable date
		// fails the whole page.
		for (StorageObjectEntity entity : results.getValue())
		{
			try
			{
				storageObjects.add(new StorageObject(entity.getName(), entity.getId(), entity.getParentReference().getId(), entity
						.getType().equals("Folder"), entity.getSize(), entity.getDateTimeCreated() == null ? null : dateFormat
								.parse(entity.getDateTimeCreated()), entity.getDateTimeLastModified() == null ? null : dateFormat
										.parse(entity.getDateTimeLastModified()), entity.getChildCount(), entity.getETag()));
			}
			catch (ParseException e)
			{
				String sMsg = sPrefix + " Fail to parse date of object: " + entity.getName() + ", object id: " + entity.getId()
						+ ", created date: " + entity.getDateTimeCreated() + ", updated date: " + entity.getDateTimeLastModified();
				if (debug)
				{
					System.out.println(sMsg);
				}
				throw new RestServiceException(sMsg, e);
			}
		}

		String sMarker = null;
		String sNextLink = results.getOdataNextLink();
		if (sNextLink != null)
		{
			// Extract the skip token value from odata.nextLink
			int iSkipTokenIndex = sNextLink.indexOf("skiptoken=");
			if (iSkipTokenIndex < 0)
			{
				String sMsg = sPrefix + " Failed to locate \"skiptoken=\" key in odata.nextLink: " + sNextLink;
				if (debug)
				{
					System.out.println(sMsg);
				}
				throw new RestServiceException(sMsg);
			}

			int iAmpersandIndex = sNextLink.indexOf("&", iSkipTokenIndex);
			if (iAmpersandIndex < 0)
			{
				sMarker = sNextLink.substring(iSkipTokenIndex + "skiptoken=".length());
			}
			else
			{
				sMarker = sNextLink.substring(iSkipTokenIndex + "skiptoken=".length(), iAmpersandIndex);
			}
		}

		// A null marker tells the listing loop that there is no further page.
		return new StorageObjectsChunk(null, maxCount, storageObjects, sMarker);
	}

	public StorageObject createBucket(String bucketName) throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.createBucket] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		return createFolder(null, bucketName);
	}

	public StorageObject createFolder(String parentPath, String folderName) throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.createFolder] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		String sSharePointEndPoint = getDefaultStorageEndpoint();

		String sUrlEncodedFolderName;
		try
		{
			sUrlEncodedFolderName = encodePath(folderName);
		}
		catch (IOException e)
		{
			String sMsg = sPrefix + "Failed to encode access token in UTF-8 format: " + e.getMessage();
			throw new RestServiceException(sMsg, e);
		}

		String sGetByPath;
		// A null parent creates the folder directly under the drive root. The parent path is used
		// as given, and only the folder name is encoded.
		if (parentPath == null)
		{
			String str = "getByPath(''{0}'')";
			Object[] objs =
			{ sUrlEncodedFolderName };
			MessageFormat messageFormat = new MessageFormat(str);
			sGetByPath = messageFormat.format(objs);
		}
		else
		{
			String str = "getByPath(''{0}/{1}'')";
			Object[] objs =
			{ parentPath, sUrlEncodedFolderName };
			MessageFormat messageFormat = new MessageFormat(str);
			sGetByPath = messageFormat.format(objs);
		}

		String[] pathSegments =
		{ "files", sGetByPath };

		StorageObjectEntity folder = executeRequest(Constant$RestRequest.PUT,
				StorageObjectEntity.class, sSharePointEndPoint, pathSegments);
		SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		try
		{
			return new StorageObject(folder.getName(), folder.getId(), folder.getParentReference().getId(), folder.getType()
					.equals("Folder"), folder.getSize(), folder.getDateTimeCreated() == null ? null : dateFormat.parse(folder
							.getDateTimeCreated()), folder.getDateTimeLastModified() == null ? null
									: dateFormat.parse(folder.getDateTimeLastModified()), folder.getChildCount(), folder.getETag());
		}
		catch (ParseException e)
		{
			String sMsg = sPrefix + " Fail to parse date of object: " + folder.getName() + ", object id: " + folder.getId()
					+ ", created date: " + folder.getDateTimeCreated() + ", updated date: " + folder.getDateTimeLastModified();
			if (debug)
			{
				System.out.println(sMsg);
			}
			throw new RestServiceException(sMsg, e);
		}
	}

	public StorageObject getObjectDetails(String parentPath, String filename) throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.getObjectDetails] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		String sSharePointEndPoint = getDefaultStorageEndpoint();

		String sUrlEncodedFilename;
		try
		{
			sUrlEncodedFilename = encodePath(filename);
		}
		catch (IOException e)
		{
			String sMsg = sPrefix + "Failed to encode access token in UTF-8 format: " + e.getMessage();
			throw new RestServiceException(sMsg, e);
		}

		String sGetByPath;
		if (parentPath == null)
		{
			String str = "getByPath(''{0}'')";
			Object[] objs =
			{ sUrlEncodedFilename };
			MessageFormat messageFormat = new MessageFormat(str);
			sGetByPath = messageFormat.format(objs);
		}
		else
		{
			String str = "getByPath(''{0}/{1}'')";
			Object[] objs =
			{ parentPath, sUrlEncodedFilename };
			MessageFormat messageFormat = new MessageFormat(str);
			sGetByPath = messageFormat.format(objs);
		}

		String[] pathSegments =
		{ "files", sGetByPath };

		StorageObjectEntity obj = executeRequest(Constant$RestRequest.GET, StorageObjectEntity.class,
				sSharePointEndPoint, pathSegments);
		SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		try
		{
			return new StorageObject(obj.getName(), obj.getId(), obj.getParentReference().getId(), obj.getType().equals("Folder"),
					obj.getSize(), obj.getDateTimeCreated() == null ? null : dateFormat.parse(obj.getDateTimeCreated()), obj
							.getDateTimeLastModified() == null ? null : dateFormat.parse(obj.getDateTimeLastModified()), obj
									.getChildCount(), obj.getETag());
		}
		catch (ParseException e)
		{
			String sMsg = sPrefix + " Fail to parse date of object: " + obj.getName() + ", object id: " + obj.getId()
					+ ", created date: " + obj.getDateTimeCreated() + ", updated date: " + obj.getDateTimeLastModified();
			if (debug)
			{
				System.out.println(sMsg);
			}
			throw new RestServiceException(sMsg, e);
		}
	}

	public InputStream getDownloadInputStream(String parentPath, String filename) throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.getDownloadInputStream] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		String sSharePointEndPoint = getDefaultStorageEndpoint();

		String sUrlEncodedFilename;
		try
		{
			sUrlEncodedFilename = encodePath(filename);
		}
		catch (IOException e)
		{
			String sMsg = sPrefix + "Failed to encode access token in UTF-8 format: " + e.getMessage();
			throw new RestServiceException(sMsg, e);
		}

		// A null parentPath addresses the file directly under the drive root.
		String str = parentPath == null ? "getByPath(''{1}'')" : "getByPath(''{0}/{1}'')";
		Object[] objs =
		{ parentPath, sUrlEncodedFilename };
		MessageFormat messageFormat = new MessageFormat(str);
		String sGetByPath = messageFormat.format(objs);

		String[] pathSegments =
		{ "files", sGetByPath, "content" };

		return executeRequest(Constant$RestRequest.GET, InputStream.class, sSharePointEndPoint,
				pathSegments);
	}

	@SneakyThrows
	public StorageObject uploadFileAsInputStream(String parentPath, String filename, InputStream is)
	{
		String sPrefix = "[Office365StorageService.uploadFileAsInputStream] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		if (filename == null || filename.length() == 0)
		{
			String sMsg = sPrefix + "upload file name cannot be null or empty";
			throw new RestServiceException(sMsg);
		}

		String sSharePointEndPoint = getDefaultStorageEndpoint();

		// split file path into child path and file name
		String sFileParentPath = null, sFileName = null;
		// Only the last "/" splits the name, so "a/b/c.txt" gives parent path "a/b" and file name
		// "c.txt". A name with no "/" keeps a null parent, and the final patch then uses
		// parentPath alone.
		int index = filename.lastIndexOf("/");
		if (index < 0)
		{
			sFileName = filename;
		}
		else
		{
			sFileParentPath = filename.substring(0, index);
			sFileName = filename.substring(index + 1);
		}

		StorageObjectEntity result = null;
		String[] pathSegment =
		{ "files" };
		String sFullPathMD5;
		// Use the MD5 of the path name (filename) as the temporary file name
		{
			try
			{
				// The temporary name is the hex MD5 of the whole relative path, so the same path
				// always maps to the same temporary file in the drive root. A second upload of
				// that path can therefore meet a leftover temporary file and hit the 409 branch
				// below.
				sFullPathMD5 = NumberUtil.toHex(MessageDigest.getInstance("MD5").digest(filename.getBytes()));
			}
			catch (NoSuchAlgorithmException e)
			{
				String sMsg = sPrefix + "Failed in encoding path name: " + filename;
				if (debug)
				{
					System.out.println(sMsg);
					e.printStackTrace();
				}
				throw new CloudException(sMsg + " " + e.getMessage(), e);
			}

			// post to root by the temporary name, null if object already exists
			Map<String, Object> folderProperties = new HashMap<String, Object>();
			folderProperties.put("name", sFullPathMD5);
			folderProperties.put("type", "file");

			try
			{
				// Create the temporary file first; its content is uploaded afterwards.
				result = executeRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null,
						sSharePointEndPoint, pathSegment, folderProperties);
			}
			catch (RestServiceException e)
			{
				// A 409 means a file with the temporary name already exists. The exception is
				// swallowed, result stays null, and the existing file's id is looked up below.
				// Every other status is rethrown.
				if (e.getStatusCode() != 409)
				{
					throw e;
				}
				if (debug)
				{
					String sMsg = sPrefix + "Temp file name already exists: " + sFullPathMD5;
					System.out.println(sMsg + ", (" + e.getErrorCode() + ")");
				}

			}
		}

		// Post 2nd request to upload file body
		String sId;
		// With result null, the id has to come from a lookup of the temporary name under the root.
		// The empty parent path makes getObjectDetails build getByPath('/<md5>').
		if (result == null)
		{
			sId = getObjectDetails("", sFullPathMD5).getId();
		}
		else
		{
			sId = result.getId();
		}

		String str = "getByPath(''{0}'')";
		Object[] objs =
		{ sFullPathMD5 };
		MessageFormat messageFormat = new MessageFormat(str);
		String sGetByPath = messageFormat.format(objs);

		String[] subPathSegments =
		{ "files", sGetByPath, "uploadContent" };

		try
		{
			executeRequest(Constant$RestRequest.POST, Void.class, null, sSharePointEndPoint, subPathSegments, null, null, is);
		}
		catch (RestServiceException e)
		{
			String sMsg = sPrefix + "Failed to upload file: " + filename;
			if (debug)
			{
				System.out.println(sMsg);
			}
			// When the content upload fails, the temporary file is deleted by id with if-match
			// "*", so any version of it is removed. A failed delete is only logged, and the upload
			// error is rethrown with its status and error code.
			String[] cutPath =
			{ "files", sId };
			Map<String, Object> updatedHeaders = new HashMap<String, Object>();
			updatedHeaders.put("if-match", "*");
			try
			{
				executeRequest(Constant$RestRequest.DELETE, Void.class, null, sSharePointEndPoint, cutPath, null, updatedHeaders);
			}
			catch (Exception e1)
			{
				if (debug)
				{
					System.out.println("Failed in deleting temporary file: "
							+ (result != null ? result.getName() : sFullPathMD5));
					e1.printStackTrace();
				}
			}

			throw new RestServiceException(sMsg + " (" + e.getMessage() + ")", e.getStatusCode(), e.getErrorCode(), e);
		}

		String sETag = null;
		// Patch the MD5 name to original file name
		{
			String sNewParent;
			if (sFileParentPath == null)
			{
				sNewParent = parentPath;
			}
			else
			{
				sNewParent = parentPath + "/" + sFileParentPath;
			}

			// Create parameters to be sent
			// "parentReference" and "name" could be modified together
			Map<String, Object> parentReference = new HashMap<String, Object>();
			parentReference.put("path", sNewParent);

			// "name"
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("parentReference", parentReference);
			parameters.put("name", sFileName);

			String[] patchPathSegments =
					{ "files", sId };

			Map<String, Object> patchHeaders = new HashMap<String, Object>();

			patchHeaders.put("X-HTTP-Method", "PATCH");
			// No ETag is known here, so the patch matches any version of the file.
			if (sETag != null)
			{
				patchHeaders.put("if-match", sETag);
			}
			else
			{
				patchHeaders.put("if-match", "*");
			}

			boolean bRetryPatch = true;
			StorageObjectEntity resultPatch = null;
			int patchCount = 0;
			// The patch is tried at most twice. After a 409 on the first try, the existing target
			// file is deleted and the loop runs once more. A failure on the second try, or any
			// other status on the first, falls through to the cleanup and throw below.
			while (bRetryPatch && patchCount <= 1)
			{
				try
				{
					// This is cleared before each attempt, so a failed attempt retries only when
					// the 409 branch sets it back to true.
					bRetryPatch = false;
					resultPatch = executeRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null,
							sSharePointEndPoint, patchPathSegments, parameters, patchHeaders);
				}
				catch (RestServiceException e)
				{
					if (e.getStatusCode() == 409 && patchCount < 1)
					{
						// A file with the target name already exists
						try
						{
							// This is set before the delete, so a failed delete of the existing
							// file still leads to one more patch attempt.
							bRetryPatch = true;

							// Delete the file with the target new name
							deleteObject(parentPath, filename);
						}
						catch (RestServiceException e1)
						{
							if (debug)
							{
								System.out.println("Failed in deleting original file during patching: " + filename);
								e1.printStackTrace();
							}
						}
					}

					if (!bRetryPatch)
					{
						String sMsg = sPrefix + "Failed to patch file name of: " + filename + ", sFullPathMD5: " + sFullPathMD5;
						if (debug)
						{
							System.out.println(sMsg);
							e.printStackTrace();
						}

						// Delete the file with the previous MD5 name
						String[] subPatchPathSegments =
								{ "files", sId };
						Map<String, Object> patchDeleteHeaders = new HashMap<String, Object>();
						patchDeleteHeaders.put("if-match", "*");
						try
						{
							executeRequest(Constant$RestRequest.DELETE, Void.class, null, sSharePointEndPoint, subPatchPathSegments,
									null, patchDeleteHeaders);
						}
						catch (Exception e1)
						{
							if (debug)
							{
								System.out.println("Failed in deleting temporary file: "
										+ (result != null ? result.getName() : sFullPathMD5));
								e1.printStackTrace();
							}
						}

						throw new RestServiceException(sMsg + " (" + e.getMessage() + ")", e.getStatusCode(), e.getErrorCode(), e);
					}
				}
				patchCount++;
			}
			// The loop leaves only by a successful patch or by a throw, so resultPatch is not null
			// here.
			result = resultPatch;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		try
		{
			return new StorageObject(result.getName(), result.getId(), result.getParentReference().getId(), result.getType()
					.equals("Folder"), result.getSize(), result.getDateTimeCreated() == null ? null : dateFormat.parse(result
							.getDateTimeCreated()), result.getDateTimeLastModified() == null ? null : dateFormat.parse(result
									.getDateTimeLastModified()), result.getChildCount(), result.getETag());
		}
		catch (ParseException e)
		{
			String sMsg = sPrefix + " Fail to parse date of object: " + result.getName() + ", object id: " + result.getId()
					+ ", created date: " + result.getDateTimeCreated() + ", updated date: " + result.getDateTimeLastModified();
			if (debug)
			{
				System.out.println(sMsg);
			}
			throw new RestServiceException(sMsg, e);
		}
	}

	/**
	 * Move object in storage service
	 * 
	 * @param parentPath
	 *            Path of parent folder
	 * @param oldPath
	 *            Path of source object
	 * @param newParentPath
	 *            New parent path of the object, relative to the parent folder
	 * @param newName
	 *            New name of the object, null to keep the name
	 * @return Metadata for the new object
	 * @throws RestServiceException
	 *             if error is encountered during the moving of the objects
	 */
	public StorageObject moveObject(String parentPath, String oldPath, String newParentPath, String newName)
			throws RestServiceException
	{
		return moveObjectTo(parentPath, oldPath, newParentPath, newName, null);
	}

	/**
	 * Moves object in storage service to a certain parent
	 * 
	 * @param parentPath
	 *            Path of the current parent folder
	 * @param oldPath
	 *            Path of moved object
	 * @param newParentPath
	 *            Leave this parameter null or empty if the object is just renamed, otherwise enter
	 *            the new parent path.
	 * @param newName
	 *            Leave this parameter null if the file is not to be renamed. Otherwise enter, the
	 *            new name of the file.
	 * @param eTag
	 *            ETag value to be matched, null to match any version.
	 * @return StorageObject
	 * @throws RestServiceException
	 *             if error is encountered during the moving of the object
	 */
	public StorageObject moveObjectTo(String parentPath, String oldPath, String newParentPath, String newName, String eTag)
			throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.moveObjectTo] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		// A parent path is required. A null or empty newParentPath keeps the object in the same
		// parent, and any other value is resolved relative to parentPath.
		if (parentPath == null)
		{
			String sMsg = sPrefix + "Bucket name cannot be null";
			throw new RestServiceException(sMsg);
		}

		String sSharePointEndPoint = getDefaultStorageEndpoint();

		String sUrlEncodedFolderName;
		try
		{
			sUrlEncodedFolderName = encodePath(oldPath);
		}
		catch (IOException e)
		{
			String sMsg = sPrefix + "Failed to encode access token in UTF-8 format: " + oldPath + ", " + e.getMessage();
			throw new RestServiceException(sMsg, e);
		}

		String str = "getByPath(''{0}/{1}'')";
		Object[] objs =
		{ parentPath, sUrlEncodedFolderName };
		MessageFormat messageFormat = new MessageFormat(str);
		String sGetByPath = messageFormat.format(objs);

		String[] pathSegments =
		{ "files", sGetByPath };

		String sNewParent;
		if (newParentPath == null || newParentPath.equals(""))
		{
			sNewParent = parentPath;
		}
		else
		{
			sNewParent = parentPath + "/" + newParentPath;
		}

		Map<String, Object> folderProperties = new HashMap<String, Object>();
		folderProperties.put("path", sNewParent);

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("parentReference", folderProperties);

		if (newName != null)
		{
			parameters.put("name", newName);
		}

		Map<String, Object> updatedHeaders = new HashMap<String, Object>();

		// The update is sent as a POST with the X-HTTP-Method override header set to PATCH.
		updatedHeaders.put("X-HTTP-Method", "PATCH");
		// If no ETag is given, "*" makes the request match any version of the object.
		if (eTag != null)
		{
			updatedHeaders.put("if-match", eTag);
		}
		else
		{
			updatedHeaders.put("if-match", "*");
		}

		StorageObjectEntity obj = executeRequest(Constant$RestRequest.POST, StorageObjectEntity.class,
				null, sSharePointEndPoint, pathSegments, parameters, updatedHeaders);

		SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat());
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		try
		{
			return new StorageObject(obj.getName(), obj.getId(), obj.getParentReference().getId(), obj.getType().equals("Folder"),
					obj.getSize(), obj.getDateTimeCreated() == null ? null : dateFormat.parse(obj.getDateTimeCreated()), obj
							.getDateTimeLastModified() == null ? null : dateFormat.parse(obj.getDateTimeLastModified()), obj
									.getChildCount(), obj.getETag());
		}
		catch (ParseException e)
		{
			String sMsg = sPrefix + " Fail to parse date of object: " + obj.getName() + ", object id: " + obj.getId()
					+ ", created date: " + obj.getDateTimeCreated() + ", updated date: " + obj.getDateTimeLastModified();
			if (debug)
			{
				System.out.println(sMsg);
			}
			throw new RestServiceException(sMsg, e);
		}
	}

	public boolean deleteObject(String parentPath, String path) throws RestServiceException
	{
		return deleteStorageObject(parentPath, path, (String) null);
	}

	public boolean deleteStorageObject(String parentPath, String fileName, String eTag) throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.deleteStorageObject] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		String sSharePointEndPoint = getDefaultStorageEndpoint();

		String sUrlEncodedFolderName;
		try
		{
			sUrlEncodedFolderName = encodePath(fileName);
		}
		catch (IOException e)
		{
			String sMsg = sPrefix + "Failed to encode access token in UTF-8 format: " + e.getMessage();
			throw new RestServiceException(sMsg, e);
		}

		String sGetByPath;
		if (parentPath == null)
		{
			String str = "getByPath(''{0}'')";
			Object[] objs =
			{ sUrlEncodedFolderName };
			MessageFormat messageFormat = new MessageFormat(str);
			sGetByPath = messageFormat.format(objs);
		}
		else
		{
			String str = "getByPath(''{0}/{1}'')";
			Object[] objs =
			{ parentPath, sUrlEncodedFolderName };
			MessageFormat messageFormat = new MessageFormat(str);
			sGetByPath = messageFormat.format(objs);
		}

		String[] pathSegments =
		{ "files", sGetByPath };

		Map<String, Object> headers = new HashMap<String, Object>();

		if (eTag != null)
		{
			headers.put("if-match", eTag);
		}
		else
		{
			headers.put("if-match", "*");
		}

		executeRequest(Constant$RestRequest.DELETE, Void.class, null, sSharePointEndPoint, pathSegments, null, headers);

		// This returns true whenever the request does not throw. A failed delete surfaces as an
		// exception, never as false.
		return true;
	}

	/**
	 * Retrieve storage service related properties and return an object to raw value.
	 * 
	 * @return Metadata which contains the raw values which indicate the current storage status.
	 * @throws RestServiceException
	 *             if error is encountered during the getting of the drive properties
	 */
	private DrivePropertiesEntity getDriveProperties() throws RestServiceException
	{
		String sPrefix = "[Office365StorageService.getDriveProperties] ";
		if (!isAuthenticated())
		{
			String sMsg = sPrefix + "Office365StorageService is not authenticated";
			throw new RestServiceException(sMsg);
		}

		String sSharePointEndPoint = getDefaultStorageEndpoint();
		String[] pathSegments =
		{ "drive" };
		DrivePropertiesEntity result = executeRequest(Constant$RestRequest.GET,
				DrivePropertiesEntity.class, sSharePointEndPoint, pathSegments);
		return result;
	}

	public long getQuotaRemaining() throws RestServiceException
	{
		DrivePropertiesEntity driveProperties = getDriveProperties();
		// The field timeoutMillis stores the quota total from the drive properties. Long.MAX_VALUE
		// marks it as not yet loaded, and this call fills it in on first use.
		if (timeoutMillis == Long.MAX_VALUE)
		{
			timeoutMillis = driveProperties.getQuota().getTotal();
		}
		return driveProperties.getQuota().getRemaining();
	}
	
	@Override
	public long getTimeoutMillis() throws RestServiceException
	{
		// The value is cached after the first fetch, so only the first call makes a drive
		// properties request. A later change to the quota total is not seen.
		if (timeoutMillis != Long.MAX_VALUE)
		{
			return timeoutMillis;
		}
		timeoutMillis = getDriveProperties().getQuota().getTotal();
		return timeoutMillis;
	}
}
