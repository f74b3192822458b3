/*
 * Wraps OpenStack identity and object storage calls on the inherited REST client and turns JSON
 * replies into StorageObject, container and tenant values. Tenant and project lookups go to the
 * host, port and protocol given at construction. Container and object calls go to baseUrl, which
 * this class sets only in getUserData and setLocation. Object and folder names placed in request
 * paths are encoded with PathEncoder. Folders appear both as server subdir entries and as
 * zero-byte _$folder$ placeholders, which createFolder writes, listObjects hides and
 * deleteStorageObject with isFolder removes. Large uploads use uploadSegment for each piece, then
 * completeUploadLargeFile for the manifest.
 */
package com.ixdaria.afc.cloud.openstack;

import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.OpenStackAccessInfo;
import com.ixdaria.afc.cloud.restclient.AuthSession;
import com.ixdaria.afc.cloud.restclient.BaseRestRequest;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.StorageObject;
import com.ixdaria.afc.cloud.restclient.StorageObjectsChunk;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;
import com.ixdaria.afc.cloud.restclient.UploadedPart;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ContainerEntity;
import com.ixdaria.afc.cloud.restclient.entity.openstack.ProjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.openstack.StorageObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.openstack.TenantsEntity;
import com.ixdaria.cbs.PathEncoder;

import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.SneakyThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class OpenStackStorageService extends RestClient{
	/**
	 * host, port and useHttps are used only to build the identity URLs for tenants and projects;
	 * storage calls use baseUrl instead.
	 */
	private String host;
	private int    port;
	private boolean useHttps;
	/**
	 * Root storage URL for the chosen endpoint, from which every container and object request is
	 * built. Only getUserData and setLocation assign it here, so one of them must run before those
	 * requests.
	 */
	protected String baseUrl;
	/**
	 * Region last accepted by setLocation. It is null until then and stays unchanged when
	 * setLocation throws.
	 */
	protected String location;
	/**
	 * Names of the query parameter and headers that getObjectSize, uploadFile and
	 * completeUploadLargeFile send or read.
	 */
	private static String MULTIPART_MANIFEST_PARAM = "multipart-manifest";
	private static String ETAG_HEADER = "Etag";
	private static String CONTENT_LENGTH_HEADER = "Content-Length";
	private static String OBJECT_MANIFEST_HEADER = "X-Object-Manifest";
	
	/**
	 * Takes the host, port and SSL flag from the credentials' config, so identity calls reach the
	 * configured server.
	 */
	public OpenStackStorageService(OpenStackCredentials openStackCredentials){
		this(openStackCredentials, openStackCredentials.getConfig().getHostName(), openStackCredentials.getConfig().getPort(),openStackCredentials.getConfig().isUseSsl());
	}
	
	public OpenStackStorageService(OpenStackCredentials openStackCredentials, String host, int port, boolean isSecure){
		super(openStackCredentials, openStackCredentials.getConfig());
		this.host = host;
		this.port = port;
		this.useHttps = isSecure;
		this.location = null;
	}
	
	public OpenStackAccessInfo getServiceInfo() { return (OpenStackAccessInfo)accessInfo; }
	
	public String getProtocol() { return useHttps? "https://" : "http://"; }
	
	/**
	 * Pattern that getObjectDetails, listObjects and uploadFile use to parse dates.
	 * DateFormat.parse(String) may stop once the pattern is satisfied, so text after the seconds
	 * does not cause an error.
	 */
	public String getDatePattern() { return "yyyy-MM-dd'T'HH:mm:ss"; }
	
	public String getBaseUrl() { return this.baseUrl; }
	
	/**
	 * Identity v2.0 tenants URL built from protocol, host and port; it depends on neither baseUrl
	 * nor location.
	 */
	private String getTenantsUrl() { return getProtocol() + host + ":" + port + "/v2.0/tenants"; }
	
	/**
	 * Identity v3 URL for the projects of one user, with sUserId placed as given between
	 * /v3/users/ and /projects.
	 */
	private String getProjectsUrl(String sUserId) { return getProtocol() + host + ":" + port + "/v3/users/" + sUserId + "/projects"; }
	
	@Override
	public MediaType getMediaType()
	{
		return MediaType.APPLICATION_JSON_TYPE;
	}
	
	/**
	 * Refreshes the token and points baseUrl at the credentials' current endpoint, which storage
	 * calls need. It throws when not authenticated and otherwise always returns null, so callers
	 * act only on its side effects.
	 */
	public AuthSession getUserData() throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.getUserData] OpenStackStorageService is not authenticated");
		
		OpenStackCredentials credentials = (OpenStackCredentials) this.credentials;
		credentials.refreshToken(); // Update token
		
		this.baseUrl = credentials.getCurrentEndpoint();
		return null;
	}
	
	
	/**
	 * Fetches the v2.0 tenants and maps each tenant name to its id. Because names are the keys,
	 * when two tenants share a name the later one in the response replaces the earlier. An empty
	 * tenant list gives an empty map.
	 */
	public Map<String,String> getTenants3() throws RestClientException {
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.getTenants] OpenStackStorageService is not authenticated");

		String endpoint = getTenantsUrl();	
		TenantsEntity proxy = request(Constant$RestRequest.GET, TenantsEntity.class, endpoint, null);
		List<TenantsEntity.Tenant> tenants = proxy.getTenants();
		Map<String, String> tenantsMap = new HashMap<String, String>();
		for (TenantsEntity.Tenant tenant: tenants ) {
			tenantsMap.put(tenant.getName(),tenant.getId());
		}
		return tenantsMap;
	}
	
	/**
	 * Builds the same name-to-id mapping as getTenants3 from the v3 projects of sUserId; with
	 * duplicate project names, the last id read is kept.
	 */
	public Map<String,String> getProjects2(String sUserId) throws RestClientException {
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.getTenants] OpenStackStorageService is not authenticated");

		String endpoint = getProjectsUrl(sUserId);	
		ProjectEntity proxy = request(Constant$RestRequest.GET, ProjectEntity.class, endpoint, null);
		List<ProjectEntity.Project> tenants = proxy.getProjects();
		Map<String, String> tenantsMap = new HashMap<String, String>();
		for (ProjectEntity.Project tenant: tenants ) {
			tenantsMap.put(tenant.getName(),tenant.getId());
		}
		return tenantsMap;
	}

	/**
	 * Returns the credentials held by RestClient, cast to the OpenStack type; getCredentials and
	 * setLocation go through it.
	 */
	public OpenStackCredentials getConnection()
	{
		return (OpenStackCredentials) super.getCredentials();
	}
	
	@SneakyThrows
	public void setLocation(String location) {
		if (getConnection().getRegions() != null && !getConnection().getRegions().contains(location)) throw new CloudException("[OpenStackStorageService.setLocation] Invalid location: " + location);

		String url = getConnection().findEndpoint(location);
		if (url == null) throw new CloudException("[OpenStackStroageService.setLocation] Cannot find public URL with location: " + location);

	    this.baseUrl = url;
	    this.location = location;
	}
	
	/**
	 * Lists the account's containers. With no path parts the GET goes to baseUrl itself, and
	 * format=json asks for a JSON array, read as ContainerEntity values.
	 */
	public List<ContainerEntity> listContainers() throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.listContainers] OpenStackStorageService is not authenticated");

		String[] pathParts = new String[0];
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("format", "json");

		return request(Constant$RestRequest.GET, List.class, ContainerEntity.class, getBaseUrl(), pathParts, parameters );
	}

	/**
	 * Creates a container with a PUT to baseUrl/containerName, with no query parameters. The
	 * response is not read, so the method returns true whenever request returns.
	 */
	public boolean createContainer(final String containerName) throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.createContainer] OpenStackStorageService is not authenticated");

		String[] pathParts = {containerName};
		Map<String, Object> parameters = null;
		Map<String, Object> headers = new HashMap<String, Object>();

		request(Constant$RestRequest.PUT, Void.class, null, getBaseUrl(), pathParts, parameters, headers);

		return true;
	}

	/**
	 * Splits objectName at its last '/' into folder and leaf, then looks the leaf up. For
	 * a/b/c.txt the folder is a/b and the leaf c.txt. For /x the slash is at index 0, so the
	 * folder is null and the leaf is x. A name without '/' is all leaf. A name ending in '/', such
	 * as a/, gives an empty leaf, so the lookup path becomes a/.
	 */
	public StorageObject getObject(final String containerName, final String objectName) throws RestClientException
	{
		String folderName, prefix;
		int index = objectName.lastIndexOf("/");
		if (index >= 0) {
			if (index == 0) folderName = null;
			else folderName = objectName.substring(0, index);
			prefix = objectName.substring(index+1);
		}
		else {
			folderName = null;
			prefix = objectName;
		}
		return getObjectDetails(containerName, folderName, prefix);
	}

	/**
	 * Finds one object or folder by exact path and returns null when it is absent. The path p is
	 * prefix alone when folderName is null, empty or '/'; folder plus prefix when folderName ends
	 * in '/'; and folder, '/', prefix otherwise, so a and c.txt give a/c.txt. The listing asks for
	 * at most one entry at one depth, so only the first match returned is examined.
	 */
	public StorageObject getObjectDetails(final String containerName, final String folderName, final String prefix) throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.getObjectDetails] OpenStackStorageService is not authenticated");

		String[] pathParts = {containerName};

		String p = prefix;
		if (folderName == null || folderName.equals("") || folderName.equals("/")) { // Do nothing
		} else if (folderName.endsWith("/")) {
			p = folderName + prefix;
		} else {
			p = folderName + "/" + prefix;
		}

		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("format", "json");
		parameters.put("delimiter", "/");
		parameters.put("prefix", p);
		parameters.put("limit", "1");

		List<StorageObjectEntity> list = request(Constant$RestRequest.GET, List.class, StorageObjectEntity.class, getBaseUrl(), pathParts, parameters );
		if (list.size() == 0) {
			return null;
		} else {
			StorageObjectEntity entity = list.get(0);
			boolean isFolder = false;
			// With the '/' delimiter, deeper names come back grouped as a subdir ending in '/'.
			// Such an entry marks a folder, and its trailing slash is dropped so that a/b/ becomes
			// a/b and can equal p.
			String objectName = entity.getSubdir();
			if (objectName != null) {
				isFolder = true;
				objectName = objectName.substring(0, objectName.length()-1);
			}
			else {
				objectName = entity.getName();
			}
			// Only an entry named exactly p describes the object; a longer name only shares the prefix.
			if (!objectName.equals(p)) {
				return null;
			}
			// Keeps only the last path segment, so a/b/c.txt is reported as c.txt.
			int index = objectName.lastIndexOf("/");
			if (index >= 0) {
				objectName = objectName.substring(index+1, objectName.length());
			}

			try {
				// The pattern stops at whole seconds (the server's six fractional digits are
				// ignored) and has no time zone; the server's dates are UTC. A new
				// SimpleDateFormat per call, since that class is not thread-safe.
				SimpleDateFormat sdf = new SimpleDateFormat(getDatePattern());
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				// Folders report size 0 whatever the entity holds. A null last_modified gives a
				// null date without any parse attempt.
				StorageObject storageObject = new StorageObject(objectName,
																null,
																null,
																isFolder,
																isFolder? 0 :  entity.getBytes(),
																null,
																(entity.getLast_modified() == null? null : sdf.parse(entity.getLast_modified() )),
																0,
																entity.getHash());
				return storageObject;
			}
			catch (java.text.ParseException e) {
				String msg = "[OpenStackStorageService.getObjectDetails] Fail to parse date, last_modified: " + entity.getLast_modified();
				if (debug) System.out.println(msg);
				throw new RestClientException(msg, e);
			}
		}
	}

	// marker here is defining the last object retrieved
	// prefix (folderName) is: <folderName> + / to limit further	
	public List<StorageObject> listObjects(final String containerName, final String folderName, final int limit, final String marker, boolean includeAllDepthLevels) throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.listObjects] OpenStackStorageService is not authenticated");

		String encodedPrefix = null;
		if (folderName != null && !folderName.equals("") && !folderName.equals("/")) { // Not at root level
			try {
				// Both docs and docs/ become encoded docs followed by one '/', so the prefix
				// matches that folder's children but not a sibling such as docs2.
				String fn = folderName;
				if (folderName.endsWith("/")) {
					fn = folderName.substring(0, folderName.length()-1);
				}
				encodedPrefix = PathEncoder.encode(fn) + "/";  // Must have "/" to limit for bucket list
			}
			catch (Throwable t) {
				throw new RestClientException("[OpenStackStorageService.listObjects] Failed to encode access token in UTF-8 format", t);
			}
		}
		String[] pathParts = {containerName};
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("format", "json");
		if (!includeAllDepthLevels) {
			parameters.put("delimiter", "/");
		}

		if (encodedPrefix != null) {
			parameters.put("prefix", encodedPrefix);
		}
		if (limit > 0) {
			parameters.put("limit", limit);
		}
		// For prefix docs/ and marker b, the marker sent is docs/b%2F. A null or empty marker
		// starts the listing from the beginning.
		if (marker != null && !marker.equals("")) {
			if (encodedPrefix != null) {
				parameters.put("marker", (encodedPrefix + marker + "%2F"));  // In order to make "<marker>/" > "<marker>"
			} else {
				parameters.put("marker", (marker + "%2F"));  // In order to make "<marker>/" > "<marker>"
			}
		}	

		// Ask for the newest copy of the listing
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("X-Newest", true);

		List<StorageObjectEntity>  list = request(Constant$RestRequest.GET, List.class, StorageObjectEntity.class, getBaseUrl(), pathParts, parameters, headers);
		// A null or empty reply yields a new empty list, so the method never returns null.
		if (list == null || list.isEmpty()) {
			return new ArrayList<StorageObject>(0);
		} else {
			List<StorageObject> storageObjects = new ArrayList<StorageObject>(list.size());
			SimpleDateFormat sdf = new SimpleDateFormat(getDatePattern());
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			for (StorageObjectEntity entity: list) { 
				// Skips placeholder entries: createFolder writes names ending in _$folder$, and
				// names ending in '/' are treated the same way.
				if (entity != null && entity.getName() != null && (entity.getName().endsWith("_$folder$") || entity.getName().endsWith("/"))) continue;  // Ignore on folder dummy entity

				try {
					// An entry is a folder when it is a subdir, whose trailing '/' is removed, or
					// an object of content type application/directory; anything else is a file.
					boolean isFolder = false;
					String objectName = entity.getSubdir();
					if (objectName != null) {
						isFolder = true;
						objectName = objectName.substring(0, objectName.length()-1);
					}
					else if ("application/directory".equals(entity.getContent_type())) {
						isFolder = true;
						objectName = entity.getName();  // No suffix "/" in this case
					}
					else {
						objectName = entity.getName();
					}
					// Non-recursive listings report only the last segment, so docs/a.txt becomes
					// a.txt; recursive listings keep the full path.
					if (!includeAllDepthLevels) {
						int index = objectName.lastIndexOf("/");
						if (index >= 0) {
							objectName = objectName.substring(index+1, objectName.length());
						}
					}

					StorageObject storageObject = new StorageObject(objectName,
																	null,
																	null,
																	isFolder,
																	isFolder? 0 :  entity.getBytes(),
																	null,
																	(entity.getLast_modified() == null? null : sdf.parse(entity.getLast_modified()))
																	); 
					// A subdir x/ and a directory object x both end up named x, and only the first
					// one added is kept.
					addUniqueObject(storageObjects, storageObject);
				}
				catch (java.text.ParseException e) {
					String msg = "[OpenStackStorageService.listObjects] Fail to parse date, last_modified: " + entity.getLast_modified();
					if (debug) System.out.println(msg);
					throw new RestClientException(msg, e);
				}
			}
			return(storageObjects);
		}
	}

	/**
	 * Wraps one listObjects page. The chunk carries the starting marker, the entries and the next
	 * marker, which is the name of the last entry kept, or null for an empty page. In a
	 * non-recursive listing that name is a bare segment such as b, and listObjects adds the folder
	 * prefix back to it on the next call.
	 */
	public StorageObjectsChunk listObjectsChunked(String bucketName, String objectName, int limit, String marker, boolean recursive) throws RestClientException
	{
		List<StorageObject> list = listObjects(bucketName, objectName, limit, marker, recursive);

		int size = (list != null? list.size() : 0);
		StorageObject last = (size > 0 ? list.get(size-1) : null);

		
		return new StorageObjectsChunk(marker, list, (last != null? last.getName() : null) );
	}

	/**
	 * Creates a folder as a zero-byte placeholder at container/encodedFolder/_$folder$.
	 * listObjects hides that entry, and deleteStorageObject with isFolder true removes it. A null
	 * or empty name is rejected before any request is sent, and the method returns true whenever
	 * request returns.
	 */
	public boolean createFolder(final String containerName, final String folderName) throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.createFolder] OpenStackStorageService is not authenticated");

		if (folderName == null || folderName.equals("")) { // null-pointer exception attack
			throw new IllegalArgumentException("[OpenStackStorageService.createFolder] folder name cannot be null or empty.");
		}

		String encodedString;
		try {
			encodedString = PathEncoder.encode(folderName);
		} catch (Throwable t) {
			throw new RestClientException("[OpenStackStorageService.createFolder] Failed to encode access token in UTF-8 format", t);
		}

		String[] pathParts = {containerName, encodedString, "_$folder$"};
		Map<String, Object> parameters = null;
		Map<String, Object> headers = new HashMap<String, Object>();

		request(Constant$RestRequest.PUT, Void.class, null, getBaseUrl(), pathParts, parameters, headers, new ByteArrayInputStream(new byte[0] ));

		return true;
	}

	/**
	 * Deletes one object with a single DELETE. With isFolder, it targets the _$folder$ placeholder
	 * under that name instead and sends no request for objects stored below the folder. Returns
	 * true whenever request returns.
	 */
	public boolean deleteStorageObject(final String containerName, final String objectName,  final boolean isFolder) throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.deleteStorageObject] OpenStackStorageService is not authenticated");

		if (objectName == null || objectName.equals("")) { // null-pointer exception attack
			throw new IllegalArgumentException("[OpenStackStorageService.deleteStorageObject] storage object name cannot be null or empty.");
		}

		String encodedString;
		try {
			encodedString = PathEncoder.encode(objectName);
		} catch (Throwable t) {
			throw new RestClientException("[OpenStackStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", t);
		}

		String[] pathParts;
		if (!isFolder) {
			pathParts = new String[] {containerName, encodedString};
		} else {
			pathParts = new String[] {containerName, encodedString, "_$folder$"};
		}
		request(Constant$RestRequest.DELETE, String.class, getBaseUrl(), pathParts);
		return true;
	}

	/**
	 * Copies on the server side: a PUT with an empty body to the encoded new name carries
	 * X-Copy-From naming the source, so the data is never downloaded here. Source and target are
	 * in the same container, and both names must be non-empty.
	 */
	public boolean copyStorageObject(final String containerName, final String objectName, final String newName) throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.copyStorageObject] OpenStackStorageService is not authenticated");

		if (objectName == null || objectName.equals("")) {
			throw new IllegalArgumentException("[OpenStackStorageService.copyStorageObject] storage object name (from) cannot be null or empty.");
		}
		if (newName == null || newName.equals("")) {
			throw new IllegalArgumentException("[OpenStackStorageService.copyStorageObject] storage object name (to) cannot be null or empty.");
		}

		String encodedDestName;
		try {
			encodedDestName = PathEncoder.encode(newName);
		} catch (Throwable t) {
			throw new RestClientException("[OpenStackStorageService.copyStorageObject] Failed to encode access token in UTF-8 format", t);
		}

		String[] pathParts = {containerName, encodedDestName};
		Map<String, Object> parameters = null;
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("X-Copy-From", containerName + "/" + objectName);

		request(Constant$RestRequest.PUT, Void.class, null, getBaseUrl(), pathParts, parameters, headers, new ByteArrayInputStream(new byte[0]));

		return true;
	}

	/**
	 * Opens the object body as a stream from a GET on container/encodedName. Nothing here closes
	 * that stream, so the caller owns it.
	 */
	public InputStream getDownloadInputStream(String containerName, String objectName) throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.getDownloadInputStream] OpenStackStorageService is not authenticated");

		if (objectName == null || objectName.equals("")) { // null-pointer exception attack
			throw new IllegalArgumentException("[OpenStackStorageService.getDownloadInputStream] storage object name cannot be null or empty.");
		}

		// encode object name
		String encodedString;
		try {
			encodedString = PathEncoder.encode(objectName);
		} catch (Throwable t) {
			throw new RestClientException("[OpenStackStorageService.getDownloadInputStream] Failed to encode access token in UTF-8 format", t);
		}

		String[] pathParts = {containerName, encodedString};

		return request(Constant$RestRequest.GET, InputStream.class, null, getBaseUrl(), pathParts);
	}

	@SneakyThrows
	public long getObjectSize(final String containerName, final String objectName)
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.getObjectSize] OpenStackStorageService is not authenticated");

		if (objectName == null || "".equals(objectName)) {
			throw new IllegalArgumentException("[OpenStackStorageService.getObjectSize] storage object name cannot be null or empty.");
		}

		String encodedString;
		try {
			encodedString = PathEncoder.encode(objectName);
		} catch (Throwable t) {
			throw new RestClientException("[OpenStackStorageService.getObjectSize] Failed to encode access token in UTF-8 format", t);
		}

		String[] pathParts = {containerName, encodedString};
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(MULTIPART_MANIFEST_PARAM, "head");

		Response resp = request(Constant$RestRequest.HEAD, Response.class, null, getBaseUrl(), pathParts, parameters); 
		try {
			String cl = (String) resp.getHeaders().getFirst(CONTENT_LENGTH_HEADER);
			return (Long.parseLong(cl));
		}
		finally {
			resp.close();
		}
	}

	/**
	 * The returned UploadedPart carries objectName as passed, not encoded.
	 */
	public UploadedPart uploadSegment(String containerName, String objectName, InputStream stream) throws RestClientException
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.uploadSegment] OpenStackStorageService is not authenticated");

		if (objectName == null || "".equals(objectName)) {
			throw new IllegalArgumentException("[OpenStackStorageService.uploadSegment] storage object name cannot be null or empty.");
		}

		// The segment is an ordinary object upload. Its etag and size come from uploadFile.
		StorageObject so = uploadFile(containerName, objectName, stream);

		return new UploadedPart(objectName,  so.getsETag(), so.getSize());  
	}

	/**
	 * Streams the body in one PUT, reads the etag from the response headers, then gets the size
	 * from a second request through getObjectSize. A response body, when present, is parsed as the
	 * last-modified date; otherwise the date stays null. The response is closed in finally, only
	 * after that second request.
	 */
	@SneakyThrows
	public StorageObject uploadFile(final String containerName, final String objectName, final InputStream stream)
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.uploadFile] OpenStackStorageService is not authenticated");

		if (objectName == null || objectName.equals("")) { // null-pointer exception attack
			throw new IllegalArgumentException("[OpenStackStorageService.uploadFile] storage object name cannot be null or empty.");
		}

		String encodedString;
		try {
			encodedString = PathEncoder.encode(objectName);
		} catch (Throwable t) {
			throw new RestClientException("[OpenStackStorageService.uploadFile] Failed to encode access token in UTF-8 format", t);
		}

		String[] pathParts = {containerName, encodedString};

		Response resp = request(Constant$RestRequest.PUT, Response.class, null, getBaseUrl(), pathParts, null, null, stream);
		try {
			String etag = (String) resp.getHeaders().getFirst(ETAG_HEADER);

			// The PUT response's Content-Length is that of its own body, so the stored object's
			// size is read with a HEAD.
			long contentLength = getObjectSize(containerName, objectName);

			Date lastModified = null;
			if (resp.hasEntity()) {
				String lastModifiedStr = resp.readEntity(String.class);
				SimpleDateFormat sdf = new SimpleDateFormat(getDatePattern());
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				try {
					lastModified = sdf.parse(lastModifiedStr);
				}
				catch (java.text.ParseException e) {
					// The object has already been written by this point; only the returned
					// description fails.
					throw new CloudException("[OpenStackStorageService.uploadFile] Unable to parse last modified date " + (lastModifiedStr != null? lastModifiedStr:"null"));
				}
			}

			return new StorageObject(objectName, null, null, false, contentLength, null, lastModified, 0, etag);
		}
		finally {
			resp.close();
		}
	}
	
	/**
	 * Writes the large-object manifest: a PUT with no body at the object's own path, with
	 * X-Object-Manifest set to the encoded container and name joined by '/'. Under Swift's dynamic
	 * large objects, a GET then returns, in name order, the objects of that container whose names
	 * begin with that name. Segments from uploadSegment therefore need names that use it as a
	 * prefix.
	 */
	public void completeUploadLargeFile(String containerName, String objectName)  throws RestClientException 
	{
		if (!isAuthenticated()) throw new RestClientException("[OpenStackStorageService.completeUploadLargeFile] OpenStackStorageService is not authenticated");

		String manifest;
		try {
			manifest = PathEncoder.encode(containerName) + "/" + PathEncoder.encode(objectName);
		}
		catch (Throwable t) {
			throw new RestClientException("[OpenStackStorageService.completeUploadLargeFile] Failed to encode access token in UTF-8 format", t);
		}
		
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put(OBJECT_MANIFEST_HEADER, manifest);
		String[] pathParts = {containerName, PathEncoder.encode(objectName)};

		request(Constant$RestRequest.PUT, String.class, null, getBaseUrl(), pathParts, null, headers);
	}

	/**
	 * Appends storageObject unless an entry with the same name already exists, and returns whether
	 * it was added. Each call scans the whole list, so building a page of n entries costs about
	 * n*(n-1)/2 comparisons.
	 */
	protected boolean addUniqueObject(List<StorageObject> storageObjects, StorageObject storageObject)
	{
		boolean found = false;
		for (StorageObject obj : storageObjects) {
			if (obj.getName().equals(storageObject.getName())) {
				found = true;
			}
		}
		if (!found) {
			storageObjects.add(storageObject);
		}
		return !found;
	}
	
	/**
	 * Request factory override that returns an OpenStackRequest bound to this service, with every
	 * argument passed through unchanged.
	 */
	@Override
	protected BaseRestRequest createRequest(final Constant$RestRequest method, 
												 final String endpoint, 
												 final String bucket, 
												 final Map<String,Object> pathParts, 
												 final Map<String,Object> queryParameters,
												 final InputStream inputStream,
												 final MediaType contentMediaType,
												 final File inputFile )
	{
		return new OpenStackRequest(this, method, endpoint, bucket, pathParts, queryParameters, inputStream, contentMediaType, inputFile);
	}
	
	/**
	 * Narrows the inherited credentials to the OpenStack type; a credentials object of another
	 * type makes this fail with ClassCastException.
	 */
	@Override
	public TokenCredentials getCredentials()
	{
		return getConnection();
	}

	/**
	 * Narrows the inherited access info to OpenStackAccessInfo through getServiceInfo, with the
	 * same ClassCastException for any other type.
	 */
	@Override
	public CloudAccessInfo getAccessInfo() {
		return getServiceInfo();
	}

	
}
