/*
 * REST client for the drive service. Construction authenticates through the superclass, then asks
 * the account endpoint for two base URLs: metadata calls (listing, root lookup, folder creation,
 * move, rename, trash, quota) go to metadataUrl, while upload and download go to contentUrl. Every
 * method that sends a request first checks isAuthenticated and throws RestServiceException when it
 * fails. Each node entity in a response is turned into a StorageObject by toStorageObject, which
 * parses UTC timestamps after normalizeDate pads them. Listing methods return a
 * StorageObjectsChunk carrying the response's next token, which callers pass back to fetch the
 * following page.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.ixdaria.afc.cloud.AbstractNetworkAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.OAuthSettings;
import com.ixdaria.afc.cloud.restclient.RestClientConfig;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.RestStorageService;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.cloud.restclient.entity.clouddrive.EndPointEntity;
import com.ixdaria.afc.cloud.restclient.entity.clouddrive.ListOfStorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.clouddrive.ProfileEntity;
import com.ixdaria.afc.cloud.restclient.entity.clouddrive.QuotaEntity;
import com.ixdaria.afc.cloud.restclient.entity.clouddrive.StorageObjectEntity;

import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.ws.rs.core.MediaType;

public class CloudDriveStorageService extends RestStorageService
{
	protected final static String	DRIVE_HOST				= "https://drive.amazonaws.com";

	protected final static String	DRIVE_ENDPOINT_URL		= DRIVE_HOST + "/drive/v1/account/endpoint";

	protected final static String	DRIVE_PROFILE_URL		= "https://api.amazon.com/";

	/**
	 * Appended as a query string to the upload path segment when deduplication is to be
	 * suppressed.
	 */
	protected final static String	SUPPRESS_DEDUPLICATION	= "suppress=deduplication";

	/**
	 * Per-account base URLs from the endpoint response, fixed for the life of the instance.
	 */
	private final String			contentUrl, metadataUrl;

	// The CloudDrive debug switch (IConstant) for the info and failure lines below.
	private static final boolean	debugEnabled = IConstant.cloudDriveDebug, loggingEnabled = IConstant.cloudDriveDebug;

	/**
	 * The superclass is built first (third argument true) because the endpoint request below
	 * requires an authenticated service. A false customer flag is reported before missing URLs,
	 * and either failure throws CloudException, so any constructed instance holds both URLs.
	 */
	public CloudDriveStorageService(RestClientConfig rccConfig, AbstractNetworkAccessInfo infoAccess) throws CloudException, RestServiceException
	{
		super(rccConfig, infoAccess, true);
		EndPointEntity eoEndpoint = getEndpoint();
		contentUrl = eoEndpoint.getContentUrl();
		metadataUrl = eoEndpoint.getMetadataUrl();
		if (!eoEndpoint.isCustomerExists())
		{
			throw new CloudException("[CloudDriveStorageService] The customer does not exist or have not accepted TOU");
		}
		if (contentUrl == null || metadataUrl == null)
		{
			throw new CloudException("[CloudDriveStorageService] contentUrl and metadataUrl should not be null. contentUrl:" + contentUrl + " metadataUrl:" + metadataUrl);
		}
		if (debugEnabled)
		{
			System.out.println("[CloudDriveStorageService] contentUrl:" + contentUrl + "    metadataUrl:" + metadataUrl);
		}
		return;
	}

	private EndPointEntity getEndpoint() throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.getEndpoint] CloudDriveStorageService is not authenticated");
		}

		// No extra path segments: the request goes to the endpoint URL as it stands.
		String[] data = {};
		EndPointEntity eoEndpoint = executeRequest(Constant$RestRequest.GET, EndPointEntity.class, DRIVE_ENDPOINT_URL, data);
		return eoEndpoint;
	}

	@Override
	protected RestRequestBuilder createRequestBuilder(Constant$RestRequest method, String serviceUrl, String extraHeader, Map<String, Object> queryParams, Map<String, Object> headers, InputStream objectData, MediaType dataType, File objectFile)
	{
		// Every request, uploads included, is built as a CloudDriveUploadRequest bound to this
		// service.
		return new CloudDriveUploadRequest(this, method, serviceUrl, extraHeader, queryParams, headers, objectData, dataType);
	}

	@Override
	public MediaType getDefaultMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	public String getApiBaseUrl()
	{
		return DRIVE_PROFILE_URL;
	}

	/**
	 * Reads user/profile under the API base URL and maps the profile onto OAuthSettings: host
	 * returns the profile id, redirect URI the name and scope the email.
	 */
	public OAuthSettings getUserData() throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.getUserData] CloudDriveStorageService is not authenticated");
		}

		String[] data = new String[]
		{
				"user", "profile"
		};
		String sAuthUrl = getApiBaseUrl();

		// final so the anonymous OAuthSettings below can read it after this method returns.
		final ProfileEntity eoProfile = executeRequest(Constant$RestRequest.GET, ProfileEntity.class, sAuthUrl, data);
		OAuthSettings eOAuthSettings = new OAuthSettings()
		{

			@Override
			public String getHost()
			{
				return eoProfile.getId();
			}

			@Override
			public String getRedirectUri()
			{
				return eoProfile.getName();
			}

			@Override
			public String getScope()
			{
				return eoProfile.getEmail();
			}
		};
		return eOAuthSettings;
	}

	/**
	 * Nothing is cached: each call sends its own quota request.
	 */
	public long getAvailableQuota() throws RestServiceException
	{
		QuotaEntity eoQuota = getQuotaEntity();
		return eoQuota.getAvailable();
	}

	@Override
	public long getTimeoutMillis() throws RestServiceException
	{
		QuotaEntity eoQuota = getQuotaEntity();
		return eoQuota.getQuota();
	}

	/**
	 * Quota is read from account/quota under the metadata URL.
	 */
	public QuotaEntity getQuotaEntity() throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.getQuota] CloudDriveStorageService is not authenticated");
		}

		String[] data = new String[]
		{
				"account", "quota"
		};
		QuotaEntity eoQuota = executeRequest(Constant$RestRequest.GET, QuotaEntity.class, metadataUrl, data);
		return eoQuota;
	}

	/**
	 * A null parent sends no parents field; deduplication is always suppressed on this path.
	 */
	public StorageObject uploadFile(String parentId, String sName, InputStream inputData) throws RestServiceException
	{
		return uploadFile(parentId == null ? null : new String[]
		{
			parentId
		}, sName, inputData, true);
	}

	/**
	 * Posts the name, kind FILE and any parent ids as the body with the stream as content to
	 * contentUrl, then converts the created node. An empty or null name is refused before any
	 * request.
	 */
	public StorageObject uploadFile(String[] parentNodeIds, String sName, InputStream inputData, boolean suppressDeduplication) throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.uploadFile] CloudDriveStorageService is not authenticated");
		}

		if (sName == null || sName.isEmpty())
		{
			throw new RestServiceException("[CloudDriveStorageService.uploadFile] the name of being uploaded file should not be null or empty. sName:" + sName);
		}

		String[] data = null;
		if (suppressDeduplication)
		{
			// The query string rides inside the path segment itself, e.g.
			// nodes?suppress=deduplication.
			data = new String[]
			{
				"nodes?" + SUPPRESS_DEDUPLICATION
			};
		}
		else
		{
			data = new String[]
			{
				"nodes"
			};
		}

		Map<String, Object> headers = null;

		Map<String, Object> body = new HashMap<String, Object>();
		body.put("name", sName);
		body.put("kind", Kind.FILE);

		// An empty parent array is treated like null and leaves the field out.
		if (parentNodeIds != null && parentNodeIds.length > 0)
		{
			body.put("parents", parentNodeIds);
		}

		StorageObjectEntity object = executeRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null, contentUrl, data, body, headers, inputData);
		StorageObject eoNode;
		try
		{
			eoNode = toStorageObject(object);
		}
		catch (ParseException e)
		{
			String msg = "[CloudDriveStorageService.uploadFile] Fail to parse date of object: " + object.getName() + ", object id: " + object.getId() + ", created date: " + object.getCreatedDatetime() + ", last modified date: " + object.getModifiedDatetime();
			if (loggingEnabled)
			{
				System.out.println(msg);
			}
			throw new RestServiceException(msg, e);
		}
		return eoNode;
	}

	/**
	 * First page of AVAILABLE folders under one parent, optionally matching a name; a null parent
	 * adds no parents clause.
	 */
	public StorageObjectsChunk listFolderChunk(String fatherId, String sName) throws RestServiceException
	{
		return listFolder(null, fatherId == null ? null : new String[]{ fatherId }, sName, Status.AVAILABLE.name());
	}

	/**
	 * Filters nodes by isRoot:true and returns the first match converted, or null when the
	 * response has none.
	 */
	public StorageObject getRootNode() throws RestServiceException {
		Map<String, Object> params = new HashMap<String, Object>();
		String filters = "isRoot:true";
		params.put("filters", filters);
		ListOfStorageObjectEntity list = listNode(params);
		for (StorageObjectEntity object:list.getData()) {
			StorageObject eoNode;
			try
			{
				eoNode = toStorageObject(object);
			}
			catch (ParseException e)
			{
				String msg = "[CloudDriveStorageService.getRootNode] Fail to parse date of object: " + object.getName() + ", object id: " + object.getId() + ", created date: " + object.getCreatedDatetime() + ", last modified date: " + object.getModifiedDatetime();
				if (loggingEnabled)
				{
					System.out.println(msg);
				}
				throw new RestServiceException(msg, e);
			}
			// Returns inside the loop, so only the first entry is ever converted.
			return eoNode;
		}
		return null;
	}
	
	
	/**
	 * Builds one filter expression joined with AND, e.g. parents {p1}, name docs and status
	 * AVAILABLE give kind:FOLDER AND parents:p1 AND name:docs AND status:AVAILABLE. Several parent
	 * ids each add their own parents clause.
	 */
	public StorageObjectsChunk listFolder(String nextMarker, String[] fatherIds, String sName, String sStatus) throws RestServiceException
	{
		Map<String, Object> params = new HashMap<String, Object>();
		String filters = "kind:" + Kind.FOLDER;
		if (fatherIds != null && fatherIds.length > 0) {
			for (String fatherId:fatherIds) {
				filters += " AND parents:" + fatherId;
			}
		}
		if (sName != null) {
			filters += " AND name:" + sName;
		}
		if (sStatus != null) {
			filters += " AND status:" + sStatus;
		}
		// A marker from an earlier chunk is sent as startToken to resume the listing.
		if (nextMarker != null)
		{
			params.put("startToken", nextMarker);
		}
		params.put("filters", filters);
		if (loggingEnabled) {
			System.out.println("[CloudDriveStorageService.listFolder] filters:" + filters);
		}

		ListOfStorageObjectEntity list = listNode(params);
		List<StorageObject> oList = new ArrayList<StorageObject>();
		for (StorageObjectEntity object:list.getData())
		{
			StorageObject eoNode;
			try
			{
				eoNode = toStorageObject(object);
			}
			catch (ParseException e)
			{
				String msg = "[CloudDriveStorageService.listFolder] Fail to parse date of object: " + object.getName() + ", object id: " + object.getId() + ", created date: " + object.getCreatedDatetime() + ", last modified date: " + object.getModifiedDatetime();
				if (loggingEnabled)
				{
					System.out.println(msg);
				}
				throw new RestServiceException(msg, e);
			}
			oList.add(eoNode);
		}
		// The chunk records the marker this page was requested with and the token from the
		// response.
		return new StorageObjectsChunk(nextMarker, oList, list.getNextToken());
	}

	/**
	 * GET on nodes under the metadata URL with the given query parameters; shared by the root
	 * lookup and the folder search.
	 */
	private ListOfStorageObjectEntity listNode(Map<String, Object> params) throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.listNode] CloudDriveStorageService is not authenticated");
		}

		String[] data = new String[]
		{
			"nodes"
		};

		ListOfStorageObjectEntity list = executeRequest(Constant$RestRequest.GET, ListOfStorageObjectEntity.class, null, metadataUrl, data, params);
		return list;
	}

	public StorageObject createFolder(String sName) throws RestServiceException
	{
		return createFolder(null, sName);
	}

	public StorageObject createFolder(String fatherId, String sName) throws RestServiceException
	{
		return createFolderByParentIds(fatherId == null ? null : new String[]{ fatherId }, sName);
	}

	/**
	 * Posts a FOLDER node with the name and any parent ids to nodes under metadataUrl and returns
	 * the created node converted. A null or empty name is refused before any request.
	 */
	public StorageObject createFolderByParentIds(String[] parentNodeIds, String sName) throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("CloudDriveStorageService.createFolderByParentIds] CloudDriveStorageService is not authenticated");
		}

		if (sName == null || sName.isEmpty())
		{
			throw new RestServiceException("CloudDriveStorageService.createFolderByParentIds] the name of being created folder should not be null or empty. sName:" + sName);
		}

		String[] data = new String[]
		{
			"nodes"
		};
		String sAuthUrl = metadataUrl;

		Map<String, Object> body = new HashMap<String, Object>();
		body.put("kind", Kind.FOLDER);
		body.put("name", sName);

		if (parentNodeIds != null && parentNodeIds.length > 0)
		{
			body.put("parents", parentNodeIds);
		}

		StorageObjectEntity object = executeRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null, sAuthUrl, data, body);
		StorageObject eoNode;
		try
		{
			eoNode = toStorageObject(object);
		}
		catch (ParseException e)
		{
			String msg = "[CloudDriveStorageService.createFolderByParentIds] Fail to parse date of object: " + object.getName() + ", object id: " + object.getId() + ", created date: " + object.getCreatedDatetime() + ", last modified date: " + object.getModifiedDatetime();
			if (loggingEnabled)
			{
				System.out.println(msg);
			}
			throw new RestServiceException(msg, e);
		}
		return eoNode;
	}

	/**
	 * First page of a node's children; listAvailable resumes from a token.
	 */
	public StorageObjectsChunk listChildren(String sId) throws RestServiceException
	{
		return listAvailable(sId, null);
	}

	public StorageObjectsChunk listAvailable(String sId, String startToken) throws RestServiceException
	{
		// Only nodes with status AVAILABLE are requested.
		String filters = "status:" + Status.AVAILABLE.name();
		return listObjects(sId, startToken, filters);
	}

	public StorageObjectsChunk listObjects(String sId, String startToken, String filters) throws RestServiceException
	{
		return listObjectsChunkedById(sId, startToken, filters, null);
	}

	/**
	 * GET nodes/{id}/children under metadataUrl. A null or empty id is refused before any request.
	 */
	public StorageObjectsChunk listObjectsChunkedById(String sId, String startToken, String filters, Map<String, Object> directParams) throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.listObjectsChunkedById] CloudDriveStorageService is not authenticated");
		}

		if (sId == null || sId.isEmpty())
		{
			throw new RestServiceException("[CloudDriveStorageService.listObjectsChunkedById] the node id should not be null or empty. sId;" + sId);
		}

		String[] data = new String[]
		{
				"nodes", sId, "children"
		};
		String sAuthUrl = metadataUrl;
		Map<String, Object> params = directParams;
		// With neither token nor filter, directParams is sent as given. Otherwise its entries are
		// copied into a new map, leaving the caller's map untouched, and startToken and filters
		// then overwrite any same-named entries.
		if (startToken != null || filters != null) {
			params = new HashMap<String, Object>();
			if (directParams != null) {
				params.putAll(directParams);
			}
			if (startToken != null)
			{
				params.put("startToken", startToken);
			}
			if (filters != null)
			{
				params.put("filters", filters);
			}			
		}
		ListOfStorageObjectEntity list = executeRequest(Constant$RestRequest.GET, ListOfStorageObjectEntity.class, null, sAuthUrl, data, params);

		List<StorageObject> oList = new ArrayList<StorageObject>();
		for (StorageObjectEntity object:list.getData())
		{
			StorageObject eoNode;
			try
			{
				eoNode = toStorageObject(object);
			}
			catch (ParseException e)
			{
				String msg = "[CloudDriveStorageService.listObjectsChunkedById] Fail to parse date of object: " + object.getName() + ", object id: " + object.getId() + ", created date: " + object.getCreatedDatetime() + ", last modified date: " + object.getModifiedDatetime();
				if (loggingEnabled)
				{
					System.out.println(msg);
				}
				throw new RestServiceException(msg, e);
			}
			oList.add(eoNode);
		}
		// As in listFolder, the chunk pairs the token this page was requested with and the
		// response's next token.
		return new StorageObjectsChunk(startToken, oList, list.getNextToken());
	}

	/**
	 * GET nodes/{id}/content under contentUrl, returning the response body as an unread stream.
	 */
	public InputStream openDownloadStream(String sId) throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.getDownloadInputStreamById] CloudDriveStorageService is not authenticated");
		}

		if (sId == null || sId.isEmpty())
		{
			throw new RestServiceException("[CloudDriveStorageService.getDownloadInputStreamById] the node id should not be null or empty. sId:" + sId);
		}

		String[] data = new String[]
		{
				"nodes", sId, "content"
		};
		InputStream inputStream = executeRequest(Constant$RestRequest.GET, InputStream.class, contentUrl, data);
		return inputStream;
	}

	public void trashObject(String sId) throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.trashStorageObjectById] CloudDriveStorageService is not authenticated");
		}

		// a missing node id is silently ignored
		if (sId == null || sId.isEmpty())
		{
			return;
		}

		// PUT on trash/{id} with no body; the response is read as Void.
		String[] data = new String[]
		{
				"trash", sId
		};
		executeRequest(Constant$RestRequest.PUT, Void.class, metadataUrl, data);
		return;
	}

	/**
	 * Moves a node by posting to the target parent's children with the old parent and child id in
	 * the body. All three ids are required, and the moved node is returned converted.
	 */
	public StorageObject moveObject(String sFromParentId, String sToParentId, String sChildId) throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.moveObjectToById] CloudDriveStorageService is not authenticated");
		}

		if (sFromParentId == null || sFromParentId.isEmpty() || sToParentId == null || sToParentId.isEmpty() || sChildId == null || sChildId.isEmpty())
		{
			throw new RestServiceException("[CloudDriveStorageService.moveObjectToById] the node id should not be null or empty. sFromParentId:" + sFromParentId + " sToParentId:" + sToParentId + " sChildId:" + sChildId);
		}

		String data[] = new String[]
		{
				"nodes", sToParentId, "children"
		};
		String sAuthUrl = metadataUrl;
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("fromParent", sFromParentId);
		body.put("childId", sChildId);

		StorageObjectEntity object = executeRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null, sAuthUrl, data, body);
		StorageObject eoNode;
		try
		{
			eoNode = toStorageObject(object);
		}
		catch (ParseException e)
		{
			String msg = "[CloudDriveStorageService.moveObjectToById] Fail to parse date of object: " + object.getName() + ", object id: " + object.getId() + ", created date: " + object.getCreatedDatetime() + ", last modified date: " + object.getModifiedDatetime();
			if (loggingEnabled)
			{
				System.out.println(msg);
			}
			throw new RestServiceException(msg, e);
		}
		return eoNode;
	}

	/**
	 * Changes only the name; labels and description are left out of the request.
	 */
	public StorageObject renameObject(String sId, String sName) throws RestServiceException
	{
		return updateMetaData(sId, sName, null, null);
	}

	/**
	 * PATCH nodes/{id} with only the fields given: a null name or description and null or empty
	 * labels are left out of the body.
	 */
	public StorageObject updateMetaData(String sId, String sName, String[] sLabels, String sDesc) throws RestServiceException
	{
		if (!isAuthenticated())
		{
			throw new RestServiceException("[CloudDriveStorageService.updateObjectMetaDataById] CloudDriveStorageService is not authenticated");
		}

		if (sId == null || sId.isEmpty())
		{
			throw new RestServiceException("[CloudDriveStorageService.updateObjectMetaDataById] the node id should not be null or empty. sId:" + sId);
		}

		String[] data = new String[]
		{
				"nodes", sId
		};
		String sAuthUrl = metadataUrl;
		Map<String, Object> body = new HashMap<String, Object>();
		if (sName != null)
		{
			body.put("name", sName);
		}
		if (sLabels != null && sLabels.length > 0)
		{
			body.put("labels", sLabels);
		}
		if (sDesc != null)
		{
			body.put("description", sDesc);
		}

		StorageObjectEntity object = executeRequest(Constant$RestRequest.PATCH, StorageObjectEntity.class, null, sAuthUrl, data, body);
		StorageObject eoNode;
		try
		{
			eoNode = toStorageObject(object);
		}
		catch (ParseException e)
		{
			String msg = "[CloudDriveStorageService.updateObjectMetaDataById] Fail to parse date of object: " + object.getName() + ", object id: " + object.getId() + ", created date: " + object.getCreatedDatetime() + ", last modified date: " + object.getModifiedDatetime();
			if (loggingEnabled)
			{
				System.out.println(msg);
			}
			throw new RestServiceException(msg, e);
		}
		return eoNode;
	}

	private DateFormat createDateFormat()
	{
		// SimpleDateFormat is not thread-safe, so each conversion gets its own. The pattern
		// expects exactly three fraction digits and a literal Z, read as UTC.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat;
	}

	/**
	 * The root node gets a null name; the parent is the first entry of parents or null when there
	 * are none; folders get size 0 and other kinds the content property's size; missing dates stay
	 * null. A ParseException is left to the caller, which wraps it in a RestServiceException.
	 */
	private StorageObject toStorageObject(StorageObjectEntity object) throws ParseException
	{
		DateFormat dateFormat = createDateFormat();
		String createdDate = normalizeDate(object.getCreatedDatetime());
		String modifiedDate = normalizeDate(object.getModifiedDatetime());
		StorageObject eoNode = new StorageObject(object.getIsRoot() ? null : object.getName(), object.getId(), object.getParents() == null || object.getParents().length == 0 ? null : object.getParents()[0],
				Kind.FOLDER.name().equals(object.getKind()), Kind.FOLDER.name().equals(object.getKind()) ? 0 : object.getContentProperty().getSize(), object.getCreatedDatetime() == null ? null : dateFormat.parse(createdDate), object.getModifiedDatetime() == null ? null : dateFormat.parse(modifiedDate),
				0,
				null);
		return eoNode;
	}

	// pads the fractional seconds to three digits so the date matches createDateFormat()
	private String normalizeDate(String date)
	{
		// Null stays null, and a 24-character value is assumed to be in the full form already.
		if (date == null)
		{
			return null;
		}
		if (date.length() == 24)
		{
			return date;
		}

		// Keeps the date and time through the seconds, which end before index 19.
		StringBuffer sb = new StringBuffer(date.substring(0, 19));
		if (date.charAt(19) == 'Z')
		{
			sb.append(".000Z");
			return sb.toString();
		}

		// The fraction lies between the dot and the trailing Z. One digit, e.g. .5Z, makes the
		// buffer 21 long and gets two zeros, giving .500Z; two digits get one zero; longer
		// fractions are kept as they are.
		String sub = date.substring(20, date.length() - 1);
		sb.append(".");
		sb.append(sub);
		if (sb.length() == 21)
		{
			sb.append("00");
		}
		else if (sb.length() == 22)
		{
			sb.append("0");
		}
		sb.append("Z");
		return sb.toString();
	}

	/**
	 * toStorageObject tells folders from other nodes by comparing the response kind with FOLDER's
	 * name.
	 */
	public static enum Kind
	{
		FILE, FOLDER, ASSET;
	}

	/**
	 * Node states for filters; only AVAILABLE is used in this class.
	 */
	public static enum Status
	{
		AVAILABLE, TRASH, PURGED;
	}
}
