/*
 * Talks to the OneDrive v1.0 REST API. The request methods first check isAuthenticated(), then
 * build the resource as an array of path segments under getBaseUrl(), run it through the inherited
 * executeRequest to get a typed entity, and turn item entities into StorageObject values through
 * toStorageObject. Dates come back as UTC strings with a fraction of varying length, so
 * normalizeDateTime pads them before the shared dateFormat parses them. The appRootMode flag moves
 * every path-based lookup under the app folder, while calls by id ignore it. Listing pages through
 * a skip token read from the next link, and a large upload runs as create session, upload
 * fragments, then optionally delete session.
 */
package com.ixdaria.afc.cloud.onedrive;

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
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.DriveEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.ListOfStorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.StorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.UploadFragmentEntity;
import com.ixdaria.afc.cloud.restclient.entity.onedriveapi.UploadSessionEntity;
import com.ixdaria.cbs.UploadPart;
import com.ixdaria.cbs.UploadSession;

import java.io.File;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.ws.rs.core.MediaType;

public class OneDriveStorageService extends RestStorageService
{	
	/**
	 * When true, createFolderByPath, getObjectDetailsByPath and listObjectsChunkedByPath address
	 * drive/special/approot instead of drive/root; calls by item id are not affected.
	 */
	private boolean appRootMode = false;
	
	/**
	 * date format "YYYY-MM-DDThh:mm:ss.sssZ"
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	
	/**
	 * The zone must be UTC before any parse, otherwise the quoted literal 'Z' in the pattern would
	 * leave parsing in the local zone and shift every timestamp.
	 */
	public OneDriveStorageService(RestClientConfig _clientConfig, AbstractNetworkAccessInfo _netAccess) {
		super(_clientConfig, _netAccess);
		
		// date strings returned by OneDrive are in UTC time zone
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	
	public void setAppRootMode(boolean b) {
		appRootMode = b;
	}
	
	/**
	 * Fixed service root; every request except the upload-session fragment and delete calls
	 * appends its path segments to this URL.
	 */
	public String getBaseUrl()
	{
		return "https://api.onedrive.com/v1.0/";
	}
	
	@Override
	public MediaType getDefaultMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}
	
	public OAuthSettings getUserData() throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.getUserData] OneDriveStorageService is not authenticated");
    	}
    	
    	// Reads the drive resource; the owner user's id and display name are exposed through the
    	// getHost and getRedirectUri slots of the returned settings, and getScope always returns
    	// null.
    	String[] paths = new String[]{"drive"};
        
        String url = getBaseUrl();
        DriveEntity entity = executeRequest(Constant$RestRequest.GET, DriveEntity.class, url, paths);
    	
    	final DriveEntity _entity = entity;
        // The anonymous settings object holds the fetched entity, so its getters read it on each
        // call without another request.
        return new OAuthSettings() {
        	
        	private DriveEntity driveEntity = _entity;
        	
        	@Override
        	public String getHost() {
        		return driveEntity.getOwner().getUser().getId();
        	}
        	
        	@Override
        	public String getRedirectUri() {
        		return driveEntity.getOwner().getUser().getDisplayName();
        	}
        	
        	@Override
        	public String getScope() {
        		return null;
        	}
        };
    }
    
	public long getAvailableSpace() throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.getAvailableSpace] OneDriveStorageService is not authenticated");
    	}

    	String[] paths = new String[]{"drive"};
        
        String url = getBaseUrl();
        // Same drive request as getUserData; remaining and total quota are fetched by separate
        // calls, so each is its own round trip.
        DriveEntity entity = executeRequest(Constant$RestRequest.GET, DriveEntity.class, url, paths);
        return entity.getQuota().getRemaining();
    }

    @Override
    public long getTotalSpace() throws RestServiceException {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.getTotalSpace] OneDriveStorageService is not authenticated");
    	}

    	String[] paths = new String[]{"drive"};
        
        String url = getBaseUrl();
        DriveEntity entity = executeRequest(Constant$RestRequest.GET, DriveEntity.class, url, paths);
        return entity.getQuota().getTotal();
    }

    /**
     * Normalizes a date time string returned by OneDrive to the format
     * yyyy-MM-dd'T'HH:mm:ss.SSS'Z', padding a missing or short fraction part with 0s.
     */
    private String normalizeDateTime(String _dateTimeStr) {
    	// Expects at least 20 characters (date, time to the second, then '.' or 'Z'); shorter
    	// input makes substring or charAt throw. Any 24-character string passes through unchecked,
    	// and a malformed one then fails in dateFormat.parse.
    	if(_dateTimeStr.length() == 24) {
    		// already in the expected format
    		return _dateTimeStr;
    	}

		{
			// The first 19 characters, yyyy-MM-ddTHH:mm:ss, are kept as they are and only the part
			// after them is rebuilt.
			StringBuffer buff = new StringBuffer( _dateTimeStr.substring(0, 19) );
			
			// no fraction part
			if(_dateTimeStr.charAt(19) == 'Z')
			{
				// Example: 2015-03-05T12:34:56Z, 20 characters long, becomes
				// 2015-03-05T12:34:56.000Z.
				buff.append(".000Z");
				return buff.toString();
			}

			// fraction digits between '.' and the trailing 'Z'; digits past the third are cut off
			String fraction = _dateTimeStr.substring(20, Math.min(_dateTimeStr.length() - 1, 23));

			// Example: ...56.7Z gives fraction 7, so the buffer reaches 21 characters and is
			// padded to .700Z; ...56.1234567Z keeps only 123 because the substring stops at index
			// 23.
			buff.append(".");
			buff.append(fraction);
    		
    		// one fraction digit
    		if(buff.length() == 21) {
    			buff.append("00");
    		}
    		// two fraction digits
    		else if (buff.length() == 22) {
    			buff.append("0");
    		}
    		
    		// Every branch here ends at 24 characters, the length the dateFormat pattern expects.
    		buff.append("Z");
			
			return buff.toString(); 
    	}
    }
    
    /**
     * Unlike toStorageObject, which keeps a missing date as null, a null string here maps to the
     * epoch, so callers always get a Date.
     */
    private Date parseDateTime(String _dateTimeStr) throws ParseException {
    	if(_dateTimeStr == null) {
    	    // return EPOCH
    		return new Date(0);
    	}

    	String tmp = normalizeDateTime(_dateTimeStr);
    	
        return dateFormat.parse(tmp);
    }
    
    /**
     * Maps an item entity to the shared StorageObject shape. The boolean argument is true when the
     * entity has no file facet, size counts only for files, child count only for entities with a
     * folder facet, and a missing parent reference gives a null parent id. A date that still fails
     * to parse after normalizing raises ParseException, which every caller wraps in
     * RestServiceException.
     */
    private StorageObject toStorageObject(StorageObjectEntity _entity) throws ParseException {
    	
    	// normalize date time
    	String dtCreated   = _entity.getCreatedDateTime() == null? null: normalizeDateTime(_entity.getCreatedDateTime());
    	String dtLastMod   = _entity.getLastModifiedDateTime() == null? null: normalizeDateTime(_entity.getLastModifiedDateTime());
    	
		StorageObject obj = new StorageObject(
				_entity.getName(), 
				_entity.getId(), 
				_entity.getParentReference() == null? null: _entity.getParentReference().getId(), 
				_entity.getFile() == null, 
				_entity.getFile() != null? _entity.getSize(): 0,
				_entity.getCreatedDateTime() == null? null:dateFormat.parse(dtCreated), 
				_entity.getLastModifiedDateTime() == null? null: dateFormat.parse(dtLastMod),
				_entity.getFolder() == null? 0: _entity.getFolder().getChildCount(), 
				_entity.geteTag());
		
    	return obj;
    }
    
    public StorageObject createFolderByParentId(String _parentId, String _sName) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.createFolderByParentId] OneDriveStorageService is not authenticated");
    	}

		// no folder name given
		if(_sName == null || _sName.equals("") || _sName.equals("/")) {
			// An empty or "/" name returns null without any request, so callers must handle a null
			// result.
			return null;
		}

    	// create folder under the given parent id
		String[] paths = new String[] {"drive", "items", _parentId, "children"};
        String url = getBaseUrl();
    	
    	// The body names the new item and carries an empty folder object, which makes it a folder
    	// rather than a file; OneDriveRequest serializes this map as JSON for POST.
    	Map<String, Object> mapInput = new HashMap<>();
    	mapInput.put("name", _sName);
    	mapInput.put("folder", new HashMap<String,Object>());

    	// create object
    	StorageObjectEntity entity = executeRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null, url, paths, mapInput);

    	// The created item comes back in the response, so no second lookup is needed for its id
    	// and dates.
    	try {
    		return toStorageObject(entity);
    	}
    	catch(ParseException ex) {
			String errMsg = "[OneDriveStorageService.createFolderByParentId] Fail to parse date of object: " + entity.getName() + ", object id: " + entity.getId() + ", created date: " + entity.getCreatedDateTime() + ", last modified date: " + entity.getLastModifiedDateTime();

			if(debug) {
				// Printed only in debug mode; the exception is thrown in either case.
				System.out.println(errMsg);
			}
			
			throw new RestServiceException(errMsg, ex);
    	}
    }

    public StorageObject createFolderByPath(String _parentPath, String _sName) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.createFolderByPath] OneDriveStorageService is not authenticated");
    	}
    	
    	if(_sName == null || _sName.equals("") || _sName.equals("/")) {
    		return null;
    	}
        
    	String[] paths = null;
    	
    	// The parent path is wrapped as root:/path: (or approot:/path:) so OneDrive resolves it by
    	// path; with parent /Docs the segments are drive, root:, /Docs:, children.
    	if(appRootMode) {
    		paths = new String[] {"drive", "special", "approot:", _parentPath + ":", "children"};
    	}
    	else {
    		paths = new String[] {"drive", "root:", _parentPath + ":", "children"};
    	}
    	
        String url = getBaseUrl();
    	
    	Map<String, Object> mapInput = new HashMap<>();
    	mapInput.put("name", _sName);
    	mapInput.put("folder", new HashMap<String,Object>());

    	// create object
    	StorageObjectEntity entity = executeRequest(Constant$RestRequest.POST, StorageObjectEntity.class, null, url, paths, mapInput);
    	
    	try {
    		return toStorageObject(entity);
    	}
    	catch(ParseException ex) {
			String errMsg = "[OneDriveStorageService.getObjectDetailsByPath] Fail to parse date of object: " + entity.getName() + ", object id: " + entity.getId() + ", created date: " + entity.getCreatedDateTime() + ", last modified date: " + entity.getLastModifiedDateTime();

			if(debug) {
				System.out.println(errMsg);
			}
			
			throw new RestServiceException(errMsg, ex);
    	}
    }
    
    public StorageObject getObjectByPath(String _path) throws RestServiceException
    {
    	return getObjectDetailsByPath(_path);
    }
    
    public StorageObject getObjectDetailsByPath(String _path) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.getObjectDetailsByPath] OneDriveStorageService is not authenticated");
    	}
    	
    	// root folder?
    	String[] paths = null;
    	// Null, empty and "/" all mean the root folder itself, fetched as drive/root or
    	// drive/special/approot without the colon syntax.
    	if(_path == null || _path.equals("") || _path.equals("/")) {
    		if(appRootMode) {
    			paths = new String[] {"drive", "special", "approot"};
    		}
    		else {
    	    	paths = new String[] {"drive", "root"};
    		}
    	}
    	else {
        	// Other paths follow root: or approot: as one segment with no closing colon,
        	// addressing the item at that path.
        	if(appRootMode) {
            	paths = new String[] {"drive", "special", "approot:", _path};
        	}
        	else {
            	paths = new String[] {"drive", "root:", _path};
        	}
    	}
        
        String url = getBaseUrl();
        // The response is a single item entity whether the path names a file or a folder.
        StorageObjectEntity entity = executeRequest(Constant$RestRequest.GET, StorageObjectEntity.class, url, paths);

    	try {
    		return toStorageObject(entity);
    	}
    	catch(ParseException ex) {
			String errMsg = "[OneDriveStorageService.getObjectDetailsByPath] Fail to parse date of object: " + entity.getName() + ", object id: " + entity.getId() + ", created date: " + entity.getCreatedDateTime() + ", last modified date: " + entity.getLastModifiedDateTime();

			if(debug) {
				System.out.println(errMsg);
			}
			
			throw new RestServiceException(errMsg, ex);
    	}
    }
    
    public StorageObject getObjectDetailsById(String _objectId) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.getObjectDetailsById] OneDriveStorageService is not authenticated");
    	}
    	
    	// Looks the item up directly by id, independent of appRootMode.
    	String[] paths = new String[] {"drive", "items", _objectId};
        
        String url = getBaseUrl();
        StorageObjectEntity entity = executeRequest(Constant$RestRequest.GET, StorageObjectEntity.class, url, paths);
    	
    	try {
    		return toStorageObject(entity);
    	}
    	catch(ParseException ex) {
			String errMsg = "[OneDriveStorageService.getObjectDetailsById] Fail to parse date of object: " + entity.getName() + ", object id: " + entity.getId() + ", created date: " + entity.getCreatedDateTime() + ", last modified date: " + entity.getLastModifiedDateTime();

			if(debug) {
				System.out.println(errMsg);
			}
			
			throw new RestServiceException(errMsg, ex);
    	}
    }
    
    /**
     * Delete a storage object.
     */
    public void deleteStorageObjectById(String _objectId) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.deleteStorageObjectById] OneDriveStorageService is not authenticated");
    	}
    	
    	// A null or empty id is treated as nothing to delete and returns without a request.
    	if(_objectId == null || _objectId.equals("")) {
        	return;
    	}
    	
    	String[] paths = new String[] {"drive", "items", _objectId};
        
        String url = getBaseUrl();
        executeRequest(Constant$RestRequest.DELETE, Void.class, url, paths);
    }
    
    /**
     * Download the given file.
     * 
     * @return an InputStream to the Cloud for downloading
     */
    public InputStream getDownloadInputStreamById(String _objectId) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.getDownloadInputStreamById] OneDriveStorageService is not authenticated");
    	}

    	// The content segment returns the file bytes, and the stream is handed to the caller
    	// unread.
    	String[] paths = new String[] {"drive", "items", _objectId, "content"};
        
        String url = getBaseUrl();
        InputStream is = executeRequest(Constant$RestRequest.GET, InputStream.class, url, paths);

        return is;
    }
    
    /**
     * Move the given file to the given directory.
     * 
     * @return StorageObject
     */
    public StorageObject moveObjectById(String _sOriginalPathId, String _sDestinationParentId) throws RestServiceException
    {
    	// A null name means only the parent can change; if the destination is null or equals the
    	// object id, moveAndRenameObjectById sends nothing and just returns the current details.
    	return moveAndRenameObjectById(_sOriginalPathId, _sDestinationParentId, null);
    }
    
    /**
     * Move and/or rename an object.
     * 
     * @return StorageObject
     */
    public StorageObject moveAndRenameObjectById(String _sOriginalPathId, String _sDestinationParentId, String _sName) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.moveObjectToById] OneDriveStorageService is not authenticated");
    	}

    	// A null object id returns null without a request.
    	if(_sOriginalPathId == null) {
    		return null;
    	}
    	
    	String[] paths = new String[] {"drive", "items", _sOriginalPathId};

    	String url = getBaseUrl();
    	Map<String, Object> mapInput = new HashMap<>();
    	// An empty name is treated like null and leaves the name unchanged.
    	if(_sName != null && !_sName.equals("")) {
        	mapInput.put("name", _sName);
    	}
        
        // The parent reference is added only for a real destination; a destination equal to the
        // object's own id is ignored, so an item is never sent a move into itself.
        if(_sDestinationParentId != null && !_sDestinationParentId.equals(_sOriginalPathId)) 
        {
        	Map<String, String> mapParent = new HashMap<>();
        	mapParent.put("id", _sDestinationParentId);
        	mapInput.put("parentReference", mapParent);
        }
        
        // nothing to change, return the current object details
        if(mapInput.size() == 0) {
        	if(debug) {
        		System.out.println("[OneDriveStorageService.moveObjectToById] Nothing to be changed, sOriginalPathId: " + _sOriginalPathId + ", sDestinationParentId: " + _sDestinationParentId + ", sName: " + _sName);
        	}
            
        	// With no name and no parent change there is nothing to PATCH, so the current item is
        	// read back instead; for example, moveObjectById(id, null) ends here.
        	return getObjectDetailsById(_sOriginalPathId);
        }
    	
    	// PATCH carries only the changed fields; OneDriveRequest sends the map as a JSON body and
    	// the response is read as the updated item.
    	StorageObjectEntity entity = executeRequest(Constant$RestRequest.PATCH, StorageObjectEntity.class, null, url, paths, mapInput);

    	try {
    		return toStorageObject(entity);
    	}
    	catch(ParseException ex) {
			String errMsg = "[OneDriveStorageService.moveObjectToById] Failed to parse date of object: " + entity.getName() + ", object id: " + entity.getId() + ", created date: " + entity.getCreatedDateTime() + ", last modified date: " + entity.getLastModifiedDateTime();

			if(debug) {
				System.out.println(errMsg);
			}
			
			throw new RestServiceException(errMsg, ex);
    	}
    }
    
    /**
     * List the objects in the given directory.
     * 
     * @return a chunk of the objects in the given directory
     */
    public StorageObjectsChunk listObjectsByPath(String _path, String _skipToken) throws RestServiceException 
    {
    	return listObjectsChunkedByPath(_path, _skipToken, null);
    }
    
    public StorageObjectsChunk listObjectsChunkedByPath(String _path, String _skipToken, Map<String, Object> params) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.listObjectsChunkedByPath] OneDriveStorageService is not authenticated");
    	}
    	
    	// root folder?
    	String[] paths = null;
    	// Root handling matches getObjectDetailsByPath, with children appended.
    	if(_path == null || _path.equals("") || _path.equals("/")) {
    		if(appRootMode) {
    			paths = new String[] {"drive", "special", "approot", "children"};
    		}
    		else {
    			paths = new String[] {"drive", "root", "children"};
    		}
    	}
    	else {
    		// For a sub-path the segments are root:, the path, a separate ":" and children, e.g.
    		// drive, root:, /Docs, :, children.
    		if(appRootMode) {
            	paths = new String[] {"drive", "special", "approot:", _path, ":", "children"};
    		}
    		else {
            	paths = new String[] {"drive", "root:", _path, ":", "children"};
    		}
    	}
    	
    	// The map is copied before skiptoken is added, so the caller's params map is not changed
    	// and can be reused for the next chunk.
    	if(_skipToken != null) {
    		Map<String, Object> mapTmp = new HashMap<>();
    		// add existing parameters
    		if(params != null) { 
    			mapTmp.putAll(params);
    		}
    		
    		mapTmp.put("skiptoken", _skipToken);
    		
    		// replace with the new parameter list including "skiptoken"
    		params = mapTmp;
    	}
        
        String url = getBaseUrl();
        ListOfStorageObjectEntity listOfEntity = executeRequest(Constant$RestRequest.GET, ListOfStorageObjectEntity.class, null, url, paths, params);
        
    	// convert to common format for further processing
		List<StorageObject> listOfStorageObject = new ArrayList<>();
    	// One item with an unparseable date fails the whole chunk; no partial list is returned.
    	for(StorageObjectEntity entity: listOfEntity.getValue()) {
    		try {
        	    listOfStorageObject.add(toStorageObject(entity));
    		}
        	catch(ParseException ex) {
    			String errMsg = "[OneDriveStorageService.listObjectsChunkedByPath] Fail to parse date of object: " + entity.getName() + ", object id: " + entity.getId() + ", created date: " + entity.getCreatedDateTime() + ", last modified date: " + entity.getLastModifiedDateTime();

    			if(debug) {
    				System.out.println(errMsg);
    			}
    			
    			throw new RestServiceException(errMsg, ex);
        	}
    	}
    	
    	// the skip token of the next chunk is a parameter of the next link
    	String nextLink = listOfEntity.getNextLink();
    	// A null next link, taken as the last chunk, yields a null token; a next link without
    	// skiptoken= makes NextLinkParser throw IllegalArgumentException.
    	String nextSkipToken = NextLinkParser.parseSkipToken(nextLink);
    	
    	// The chunk records the token that produced it, the item count, the items and the token
    	// for the following call; pass that token back as _skipToken to continue.
    	return new StorageObjectsChunk(_skipToken, listOfStorageObject.size(), listOfStorageObject, nextSkipToken);
    }

    /**
     * List the objects in the given directory by parent ID
     * 
     * @return a chunk of the objects in the given directory
     */
    public StorageObjectsChunk listObjectsById(String _objectId) throws RestServiceException {
    	return listObjectsChunkedById(_objectId, null);
    }
    
    /**
     * List the objects in the given directory by parent ID in chunks.
     * 
     * @return a chunk of the objects in the given directory
     */
    public StorageObjectsChunk listObjectsChunkedById(String _objectId, String _skipToken) throws RestServiceException
    {
    	return listObjectsChunkedByIdWithParams(_objectId, _skipToken, null);
    }
    
    /**
     * List the objects in the given directory by parent ID in chunks with additional query parameters.
     * 
     * @return a chunk of the objects in the given directory
     */
    public StorageObjectsChunk listObjectsChunkedByIdWithParams(String _objectId, String _skipToken, Map<String, Object> params) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.listObjectsChunkedById] OneDriveStorageService is not authenticated");
    	}
    	
    	// Same paging flow as listObjectsChunkedByPath, but the folder is addressed by id, so
    	// appRootMode plays no part.
    	String[] paths = new String[] {"drive", "items", _objectId, "children"};
    	
    	if(_skipToken != null) {
    		Map<String, Object> mapTmp = new HashMap<>();
    		// add existing parameters
    		if(params != null) { 
    			mapTmp.putAll(params);
    		}
    		
    		mapTmp.put("skiptoken", _skipToken);
    		
    		// replace with the new parameter list including "skiptoken"
    		params = mapTmp;
    	}
        
        String url = getBaseUrl();
        ListOfStorageObjectEntity listOfEntity = executeRequest(Constant$RestRequest.GET, ListOfStorageObjectEntity.class, null, url, paths, params);

    	// convert to common format for further processing
		List<StorageObject> listOfStorageObject = new ArrayList<>();
    	for(StorageObjectEntity entity: listOfEntity.getValue()) {
    		try {
        	    listOfStorageObject.add(toStorageObject(entity));
    		}
        	catch(ParseException ex) {
    			String errMsg = "[OneDriveStorageService.listObjectsChunkedById] Fail to parse date of object: " + entity.getName() + ", object id: " + entity.getId() + ", created date: " + entity.getCreatedDateTime() + ", last modified date: " + entity.getLastModifiedDateTime();

    			if(debug) {
    				System.out.println(errMsg);
    			}
    			
    			throw new RestServiceException(errMsg, ex);
        	}
    	}
    	
    	// the skip token of the next chunk is a parameter of the next link
    	String nextLink = listOfEntity.getNextLink();
    	String nextSkipToken = NextLinkParser.parseSkipToken(nextLink);
    	
    	return new StorageObjectsChunk(_skipToken, listOfStorageObject.size(), listOfStorageObject, nextSkipToken);
    }


    /**
     * Upload a file with the given name under the given parent to OneDrive.
     * 
     * @return the uploaded object
     */
    public StorageObject uploadFile(String _parentPath, String _sName, InputStream _is) throws CloudException, RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.uploadFile] OneDriveStorageService is not authenticated");
    	}

    	// Simple upload: the parent value goes after items with a trailing colon, the name is
    	// passed through RestUtils.encodePath before its own trailing colon, and the content
    	// segment receives the stream.
    	String[] paths = new String[] {"drive", "items", _parentPath + ":", RestUtils.encodePath(_sName) + ":", "content"};
        
        String url = getBaseUrl();
        // PUT with a stream body, which OneDriveRequest sends as application/octet-stream; the
        // response is read as the resulting item.
        StorageObjectEntity entity = executeRequest(Constant$RestRequest.PUT, StorageObjectEntity.class, null, url, paths, null, null, _is);

    	try {
    		return toStorageObject(entity);
    	}
    	catch(ParseException ex) {
			String errMsg = "[OneDriveStorageService.uploadFile] Fail to parse date of object: " + entity.getName() + ", object id: " + entity.getId() + ", created date: " + entity.getCreatedDateTime() + ", last modified date: " + entity.getLastModifiedDateTime();

			if(debug) {
				System.out.println(errMsg);
			}
			
			throw new RestServiceException(errMsg, ex);
    	}
    }
    
    public UploadSession uploadMultipartCreateSession(String _sParentPath, String _sName) throws CloudException, RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.uploadMultipartCreateSession] OneDriveStorageService is not authenticated");
    	}
    	
    	// Same addressing as uploadFile but ending in upload.createSession, which opens a session
    	// instead of taking the bytes.
    	String[] paths = new String[] {"drive", "items", _sParentPath + ":", RestUtils.encodePath(_sName) + ":", "upload.createSession"};
    	
        String url = getBaseUrl();
    	
    	// request body: {"item": {"name": <name>}}
    	Map<String, Object> mapItem = new HashMap<>();
    	mapItem.put("name", _sName);

    	Map<String, Object> mapInput = new HashMap<>();
    	mapInput.put("item", mapItem);
    	
    	// The body is {"item": {"name": name}}, serialized as JSON because the request is a POST.
    	UploadSessionEntity entity = executeRequest(Constant$RestRequest.POST, UploadSessionEntity.class, null, url, paths, mapInput);

    	try {
    		String uploadUrl = entity.getUploadUrl();
    		// parseDateTime is used rather than dateFormat directly, so a missing expiration
    		// becomes the epoch instead of failing.
    		Date expDate = parseDateTime(entity.getExpirationDateTime());
    		
    		// The session keeps the upload URL that the fragment and delete calls target, plus the
    		// parent and name it was created with.
    		return new UploadSession(uploadUrl, expDate, _sParentPath, _sName);
    	}
    	catch(ParseException ex) {
			String errMsg = "[OneDriveStorageService.uploadMultipartCreateSession] Fail to parse date of object, name: " + _sName + ", parent ID: " + _sParentPath + ", expiration date: " + entity.getExpirationDateTime();

			if(debug) {
				System.out.println(errMsg);
			}
			
			throw new RestServiceException(errMsg, ex);
    	}
    }
    
    public UploadPart uploadMultipartUploadFragments(UploadSession _uploadSess, Map<String, Object> _mapHeaders, InputStream _is) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.uploadMultipartUploadFragments] OneDriveStorageService is not authenticated");
    	}
    	
    	// paths not needed
    	String[] paths = new String[] {};
    	
    	// Fragments go to the session's own upload URL rather than under getBaseUrl, so the
    	// segment list is empty.
    	String url = _uploadSess.getUploadUrl();
    	
    	// The caller supplies this fragment's headers, and the stream is the fragment body, sent
    	// with PUT as octet-stream.
    	UploadFragmentEntity entity = executeRequest(Constant$RestRequest.PUT, UploadFragmentEntity.class, null, url, paths, null, _mapHeaders, _is);

    	boolean retVal = entity.getExpirationDateTime() == null;
    	
    	// The part echoes the response: the item's id, name and size, and the byte ranges the
    	// service still expects for the next fragment.
    	return new UploadPart(entity.getId(), entity.getName(), entity.getSize(), entity.getNextExpectedRanges());
    }
    
    public void uploadMultipartDeleteSession(UploadSession _uploadSess) throws RestServiceException
    {
    	if(!isAuthenticated()) {
    		throw new RestServiceException("[OneDriveStorageService.uploadMultipartDeleteSession] OneDriveStorageService is not authenticated");
    	}

    	// Deleting the session URL cancels the upload session; no response body is used.
    	String url = _uploadSess.getUploadUrl();
    	
    	// paths not needed
    	String[] paths = new String[] {};
    	
    	// ignore return object
        executeRequest(Constant$RestRequest.DELETE, Void.class, url, paths);

    	return;
    }
    
    /**
     * Supplies OneDriveRequest as the builder, so requests from this service get the bearer header
     * and the per-method body and content-type rules.
     */
    @Override
    protected RestRequestBuilder createRequestBuilder(Constant$RestRequest _requestType, String _sResource, String _sResourceId, Map<String, Object> _queryParams, Map<String, Object> _httpHeaders, InputStream _is, MediaType _contentType, File _file) {
    	return new OneDriveRequest(this, _requestType, _sResource, _sResourceId, _queryParams, _httpHeaders, _is, _contentType);
    }
}
