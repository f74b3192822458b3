/*
 * Wraps a node-based cloud drive REST API. Each public operation that sends a request first checks
 * isAuthenticated, validates its ids or name, builds path segments and a parameter map, and then
 * calls performRequest. Calls go to one of two base URLs: metadataUrl for quota, listing, folders,
 * trash, move and metadata edits, and contentUrl for file bytes. Every request is built as a
 * CloudDriveMultipartRequest, which turns the parameter map into a JSON body or a multipart
 * metadata field. Node responses become ObjectInfo through toStorageObject, and a date that cannot
 * be parsed is rethrown as ServiceException with the node's fields in the message.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jakarta.ws.rs.core.MediaType;

public class CloudDriveStorageService extends RestService {

	/**
	 * Base URL for metadata calls: quota, listing, folder creation, trash, move and metadata
	 * updates.
	 */
	private String metadataUrl;

	/**
	 * Base URL for calls that send or fetch file bytes.
	 */
	private String contentUrl;

	/**
	 * Every request this service issues goes through CloudDriveMultipartRequest, so its bodies
	 * follow that class's method-based rules; bodyStream is not passed on.
	 */
	@Override
	protected RestRequest createRequest(HttpMethod method, String endpoint, String contentType, Map headers,
		Map queryParams, InputStream requestData, MediaType mediaType, File bodyStream)
	{
		return new CloudDriveMultipartRequest(this, method, endpoint, contentType, headers, queryParams, requestData, mediaType);
	}

	@Override
	protected MediaType getDefaultMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}

	/**
	 * Delegates to getQuota, so the same authentication check applies.
	 */
	public long getQuotaSize() throws ServiceException
	{
		return getQuota().getBytes();
	}

	public QuotaInfo getQuota() throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"[CloudDriveStorageService.getQuota] " +
				"CloudDriveStorageService is not authenticated");
		}

		// GET on account/quota under metadataUrl; the response is read as QuotaInfo.
		return (QuotaInfo) performRequest(HttpMethod.GET, QuotaInfo.class, metadataUrl,
			new String[] { "account", "quota" });
	}

	public ObjectInfo overwriteFile(String name, String fileId, InputStream in) throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"[CloudDriveStorageService.overwriteFile] " +
				"CloudDriveStorageService is not authenticated");
		}

		if (fileId == null || fileId.isEmpty()) {
			throw new ServiceException(
				"[CloudDriveStorageService.overwriteFile] " +
				"the file id should not be null or empty. sFileId:" + fileId);
		}

		Map queryParams = null;

		queryParams = new HashMap();

		// name and kind end up in the multipart metadata field, and name also supplies the file
		// name of the uploaded part.
		queryParams.put("name", name);

		queryParams.put("kind", ObjectType2.FILE);

		// PUT to nodes/{fileId}/content replaces the content of an existing node with the stream
		// in.
		NodeResponse node = (NodeResponse) performRequest(HttpMethod.PUT, NodeResponse.class, null, contentUrl,
			new String[] { "nodes", fileId, "content" }, queryParams, null, in);

		try {

			return toStorageObject(node);

		} catch (ParseException e) {

			String msg = "[CloudDriveStorageService.overwriteFile] Fail to parse date of object: " + node.getName() + ", object id: " + node.getId() + ", created date: "
						 + node.getCreatedDate() + ", last modified date: " + node.getModifiedDate();

			if (debug) System.out.println(msg);

			throw new ServiceException(msg, e);
		}

	}

	public ObjectInfo uploadFileToParent(String parentId, String name, InputStream in) throws ServiceException
	{
		// A null parent sends no parents entry, and deduplication is always suppressed on this
		// path.
		return uploadFile(parentId == null ? null : new String[] { parentId }, name, in, true);
	}

	public ObjectInfo uploadFile(String[] parentIds, String name, InputStream in, boolean isDeduplicationSuppressed) throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"[CloudDriveStorageService.uploadFile] " +
				"CloudDriveStorageService is not authenticated");
		}

		if (name == null || name.isEmpty()) {
			throw new ServiceException(
				"[CloudDriveStorageService.uploadFile] " +
				"the name of being uploaded file should not be null or empty. sName:" + name);
		}

		String[] pathSegments = null;

		// The suppress flag travels inside the single path segment rather than in queryParams.
		if (isDeduplicationSuppressed) {

			pathSegments = new String[] { "nodes?suppress=deduplication" };

		} else {

			pathSegments = new String[] { "nodes" };

		}

		Map queryParams = null;

		queryParams = new HashMap();

		queryParams.put("name", name);

		queryParams.put("kind", ObjectType2.FILE);

		// A null or empty array leaves parents out of the request.
		if (parentIds != null && parentIds.length > 0) queryParams.put("parents", parentIds);

		// POST with the stream in goes to contentUrl as multipart metadata plus file data.
		NodeResponse node = (NodeResponse) performRequest(HttpMethod.POST, NodeResponse.class, null, contentUrl,
			pathSegments, queryParams, null, in);

		try {

			return toStorageObject(node);

		} catch (ParseException e) {

			String msg = "[CloudDriveStorageService.uploadFile] Fail to parse date of object: " + node.getName() + ", object id: " + node.getId() + ", created date: "
						 + node.getCreatedDate() + ", last modified date: " + node.getModifiedDate();

			if (debug) System.out.println(msg);

			throw new ServiceException(msg, e);
		}

	}

	/**
	 * A null parentId sends no parents entry, as in uploadFileToParent.
	 */
	public ObjectInfo createFolder(String parentId, String name) throws ServiceException
	{
		return createFolderByParentIds(parentId == null ? null : new String[] { parentId }, name);
	}

	public ObjectInfo createFolderByParentIds(String[] parentIds, String name) throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"CloudDriveStorageService.createFolderByParentIds] " +
				"CloudDriveStorageService is not authenticated");
		}

		if (name == null || name.isEmpty()) {
			throw new ServiceException(
				"CloudDriveStorageService.createFolderByParentIds] " +
				"the name of being created folder should not be null or empty. sName:" + name);
		}

		String[] pathSegments = new String[] { "nodes" };

		Map queryParams = new HashMap();

		queryParams.put("kind", ObjectType2.FOLDER);

		queryParams.put("name", name);

		if (parentIds != null && parentIds.length > 0) queryParams.put("parents", parentIds);

		// POST without a stream, so the parameter map is sent to metadataUrl as a JSON body.
		NodeResponse node = (NodeResponse) performRequest(HttpMethod.POST, NodeResponse.class, null, metadataUrl,
			pathSegments, queryParams);

		try {

			return toStorageObject(node);

		} catch (ParseException e) {

			String msg = "[CloudDriveStorageService.createFolderByParentIds] Fail to parse date of object: " + node.getName() + ", object id: " + node.getId()
						 + ", created date: " + node.getCreatedDate() + ", last modified date: " + node.getModifiedDate();

			if (debug) System.out.println(msg);

			throw new ServiceException(msg, e);
		}

	}

	public PageBuffer getObjectById(String objectId) throws ServiceException
	{
		return getAvailableObjectById(objectId, null);
	}

	/**
	 * Lists the children of objectId filtered to status AVAILABLE, for example
	 * filters=status:AVAILABLE.
	 */
	public PageBuffer getAvailableObjectById(String objectId, String objectType) throws ServiceException
	{
		return listObjectsById(objectId, objectType, "status:" + NodeStatus.AVAILABLE.name());
	}

	public PageBuffer listObjectsById(String id, String objectType, String filter) throws ServiceException
	{
		return listObjectsChunkedById(id, objectType, filter, null);
	}

	public PageBuffer listObjectsChunkedById(String id, String objectType, String filter, Map queryParams) throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"[CloudDriveStorageService.listObjectsChunkedById] " +
				"CloudDriveStorageService is not authenticated");
		}

		if (id == null || id.isEmpty())
			throw new ServiceException(
				"[CloudDriveStorageService.listObjectsChunkedById] " +
				"the node id should not be null or empty. sId;" + id);

		// A copy is made so the caller's map is never modified. When both objectType and filter
		// are null, the caller's map, possibly null, is passed unchanged.
		if (objectType != null || filter != null) {

			Map tmp = new HashMap();

			if (queryParams != null) tmp.putAll(queryParams);

			if (objectType != null) tmp.put("startToken", objectType);

			if (filter != null) tmp.put("filters", filter);

			queryParams = tmp;

		}

		// GET nodes/{id}/children; each entry must be a NodeResponse.
		ListResult result = (ListResult) performRequest(HttpMethod.GET, ListResult.class, null, metadataUrl,
			new String[] { "nodes", id, "children" }, queryParams);

		List objectInfos = new ArrayList();

		Iterator iter = result.getEntries().iterator();

		while (iter.hasNext()) {

			NodeResponse node = (NodeResponse) iter.next();

			// One entry with an unparseable date aborts the whole page with a ServiceException, so
			// no partial list is returned.
			try {

				objectInfos.add(toStorageObject(node));

			} catch (ParseException e) {

				String msg = "[CloudDriveStorageService.listObjectsChunkedById] Fail to parse date of object: " + node.getName() + ", object id: " + node.getId()
							 + ", created date: " + node.getCreatedDate() + ", last modified date: " + node.getModifiedDate();

				if (debug) System.out.println(msg);

				throw new ServiceException(msg, e);
			}

		}

		// The marker from the response is kept in the PageBuffer alongside objectType.
		return new PageBuffer(objectType, objectInfos, result.getMarker());
	}

	public InputStream getDownloadInputStreamById(String objectId) throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"[CloudDriveStorageService.getDownloadInputStreamById] " +
				"CloudDriveStorageService is not authenticated");
		}

		if (objectId == null || objectId.isEmpty()) {
			throw new ServiceException(
				"[CloudDriveStorageService.getDownloadInputStreamById] " +
				"the node id should not be null or empty. sId:" + objectId);
		}

		// Returns the response body stream from nodes/{objectId}/content under contentUrl.
		return (InputStream) performRequest(HttpMethod.GET, InputStream.class, contentUrl,
			new String[] { "nodes", objectId, "content" });
	}

	public void trashStorageObjectById(String objectId) throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"[CloudDriveStorageService.trashStorageObjectById] " +
				"CloudDriveStorageService is not authenticated");
		}

		// Unlike the other operations, a null or empty id is a silent no-op here rather than an
		// error.
		if (objectId == null || objectId.isEmpty()) {
			return;
		}

		// PUT trash/{objectId} moves the node to trash, and the response body is discarded as
		// Void.
		performRequest(HttpMethod.PUT, Void.class, metadataUrl, new String[] { "trash", objectId });
	}

	public ObjectInfo moveObjectToById(String fromParentId, String toParentId,
		String childId) throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"[CloudDriveStorageService.moveObjectToById] " +
				"CloudDriveStorageService is not authenticated");
		}

		if (fromParentId == null || fromParentId.isEmpty() ||
			toParentId == null || toParentId.isEmpty() ||
			childId == null || childId.isEmpty())
		{
			throw new ServiceException(
				"[CloudDriveStorageService.moveObjectToById] " +
				"the node id should not be null or empty. " +
				"sFromParentId:" + fromParentId +
				" sToParentId:" + toParentId +
				" sChildId:" + childId);
		}

		// The node is moved by a POST to the destination's children, with the source parent and
		// the child as parameters.
		Map queryParams = new HashMap();

		queryParams.put("fromParent", fromParentId);

		queryParams.put("childId", childId);

		NodeResponse node = (NodeResponse) performRequest(HttpMethod.POST, NodeResponse.class, null, metadataUrl,
			new String[] { "nodes", toParentId, "children" }, queryParams);

		try {

			return toStorageObject(node);

		} catch (ParseException e) {

			String msg = "[CloudDriveStorageService.moveObjectToById] Fail to parse date of object: " + node.getName() + ", object id: " + node.getId() + ", created date: "
						 + node.getCreatedDate() + ", last modified date: " + node.getModifiedDate();

			if (debug) System.out.println(msg);

			throw new ServiceException(msg, e);
		}
	}

	/**
	 * Only the name is sent, because null labels and a null description are left out of the map.
	 */
	public ObjectInfo renameObjectById(String id, String newName) throws ServiceException
	{
		return updateObjectMetaDataById(id, newName, (String[]) null, (String) null);
	}

	public ObjectInfo updateObjectMetaDataById(String id, String name, String[] labels,
		String description) throws ServiceException
	{
		if (!isAuthenticated()) {
			throw new ServiceException(
				"[CloudDriveStorageService.updateObjectMetaDataById] " +
				"CloudDriveStorageService is not authenticated");
		}

		if (id == null || id.isEmpty()) {
			throw new ServiceException(
				"[CloudDriveStorageService.updateObjectMetaDataById] " +
				"the node id should not be null or empty. sId:" + id);
		}

		Map queryParams = new HashMap();

		// Only non-null fields, and labels only when the array is non-empty, are put in the map
		// that becomes the PATCH JSON body.
		if (name != null) queryParams.put("name", name);

		if (labels != null && labels.length > 0) queryParams.put("labels", labels);

		if (description != null) queryParams.put("description", description);

		NodeResponse node = (NodeResponse) performRequest(HttpMethod.PATCH, NodeResponse.class, null, metadataUrl,
			new String[] { "nodes", id }, queryParams);

		try {

			return toStorageObject(node);

		} catch (ParseException e) {

			String msg = "[CloudDriveStorageService.updateObjectMetaDataById] Fail to parse date of object: " + node.getName() + ", object id: " + node.getId()
						 + ", created date: " + node.getCreatedDate() + ", last modified date: " + node.getModifiedDate();

			if (debug) System.out.println(msg);

			throw new ServiceException(msg, e);
		}

	}

	/**
	 * Expects exactly three fractional digits and a literal Z, read as UTC; normalizeDate brings
	 * server timestamps into that shape. A new instance per call avoids sharing a
	 * SimpleDateFormat, which is not thread-safe.
	 */
	private DateFormat createDateFormat()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

		format.setTimeZone(TimeZone.getTimeZone("UTC"));

		return format;
	}

	/**
	 * Maps a node to ObjectInfo. Root nodes get a null name, only the first parent is kept,
	 * folders report size 0 without reading contentProperties, and missing dates stay null. Throws
	 * ParseException for any date the format cannot read.
	 */
	private ObjectInfo toStorageObject(NodeResponse node) throws ParseException
	{
		DateFormat format = createDateFormat();

		String createDate = node.getCreatedDate() == null ? null : normalizeDate(node.getCreatedDate());

		String updateDate = node.getModifiedDate() == null ? null : normalizeDate(node.getModifiedDate());

		return new ObjectInfo(
			node.isRoot() ? null : node.getName(), node.getId(),
			node.getParents() == null || node.getParents().length == 0 ? null : node.getParents()[0],
			ObjectType2.FOLDER.name().equals(node.getKind()),
			ObjectType2.FOLDER.name().equals(node.getKind()) ? 0L : node.getContentProperties().getBytes(),
			node.getCreatedDate() == null ? null : format.parse(createDate),
			node.getModifiedDate() == null ? null : format.parse(updateDate), 0, null);
	}

	/**
	 * Pads a UTC timestamp to 24 characters: 19 for date and time, then a dot, three fractional
	 * digits and Z.
	 */
	private String normalizeDate(String str)
	{
		// A value that is already 24 characters long is assumed to have three fractional digits.
		if (str.length() == 24) return str;

		StringBuffer sb = new StringBuffer(str.substring(0, 19));

		// A value with no fractional part, such as a 20-character value with Z at index 19,
		// becomes the seconds plus .000Z.
		if (str.charAt(19) == 'Z') {

			sb.append(".000Z");

			return sb.toString();
		}

		// Takes the digits between the dot at index 19 and the trailing Z.
		String milliseconds = str.substring(20, str.length() - 1);

		sb.append(".");

		sb.append(milliseconds);

		// With one digit, sb is 21 long (19 + dot + 1) and gets 00; with two digits it is 22 long
		// and gets 0. So a 22-character input ends as 24 characters.
		if (sb.length() == 21) {

			sb.append("00");

		} else if (sb.length() == 22) {

			sb.append("0");

		}

		sb.append("Z");

		return sb.toString();
	}

}
