/*
 * Sends file-store operations to one REST server: listing, folder creation, delete, move,
 * download, upload, setting modified time and replication log markers. The base URL is fixed at
 * construction. Each operation method first requires authentication. Where it takes a name, it
 * then rejects null or empty input and path-encodes the name with RestUtils. It fills a sorted
 * query map and the caller's header map with credentials, directory, platform and progress values
 * before calling executeRequest, and createRequestBuilder then encodes every query value and wraps
 * the request in an RpsRequest. The caller's header map is written to, so it must be non-null and
 * writable.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.InvalidParameterExpt;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.obs.ObsProgressInfo;
import com.ixdaria.afc.cloud.restclient.AccessTokenProvider;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.RestStorageService;
import com.ixdaria.afc.cloud.restclient.RestUtils;
import com.ixdaria.cbs.Platform;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

public class RpsStorageService extends RestStorageService implements IRpsRequestBase {
	
	/**
	 * The same RpsAccessInfo handed to the superclass; user name, access key, top directory,
	 * cleanup flag and backup sources are read from it on every request.
	 */
	private RpsAccessInfo storageConfig;
	/**
	 * Built once in the constructor, so changing host, port, SSL flag or destination on the config
	 * afterwards does not reach later requests.
	 */
	protected String baseUrl;
	/**
	 * Left null when the given progress object is not a ProgressInfo, and then addProgressHeaders
	 * adds no progress headers.
	 */
	protected ProgressInfo progress;

	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * constructor
	 * <br\>
	 * @param client rps REST client
	 */
	public RpsStorageService(AccessTokenProvider client, RpsAccessInfo config, ObsProgressInfo progressInfo) {		
		super(client, config);
		this.storageConfig = config;
		this.baseUrl = getProtocol() + this.storageConfig.getHostName()+ ":" + this.storageConfig.getPort()
				+ this.storageConfig.getDestinationName() 
				+ "/rpsfile";
		// instanceof is false for null, so a null progressInfo is accepted and simply disables
		// progress headers.
		if (progressInfo instanceof ProgressInfo) this.progress = (ProgressInfo) progressInfo;
	}
	
	public String getProtocol() {
		return this.storageConfig.isUseSsl() ? "https://" : "http://";
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}
	
	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * get default media type
	 * @return {@link javax.ws.rs.core.MediaType}
	 */
	@Override
	public MediaType getDefaultMediaType() {
		// JSON is the service-wide default, while each operation below sets its own Accept header.
		return MediaType.APPLICATION_JSON_TYPE;
	}

	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * get rps client
	 * @return rps client instance
	 */
	public RpsRestService getRpsClient() {
		// Casts the provider given to the constructor, so it must be an RpsRestService or this
		// throws ClassCastException. Calling super here avoids re-entering the getTokenProvider
		// override at the end of the class.
		return (RpsRestService) super.getTokenProvider();
	}
	
	/**
	 * Joins the backup sources, each cast to String, with "///" into one header value.
	 * ["a","b","c"] becomes "a///b///c", a single source stays as is, and an empty list gives an
	 * empty string.
	 */
	private static void putUserHeaders(Map<String, Object> headers, RpsAccessInfo config) {
		boolean first = true;
		String havs = "";
		for (Object h: config.getBackupSources()) {
			if (!first)
				havs+="///";
			else 
				first = false;
			havs+=(String) h;
		}
		headers.put(IRequestMeta.MetaData.UserHome.getHeader(), havs);
	}

	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * list all objects
	 * @param prefixPath - prefix path to the storage
	 * @return response stream
	 */
	public InputStream listObjects(String prefixPath, Map<String, Object> headers) {
		InputStream res = null;
		
		// The authentication check runs before the header map is touched, so a rejected call
		// leaves the caller's headers unchanged.
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.listObjects] RpsStorageService is not authenticated");
		}
		
		// Only null and "" are rejected; a whitespace-only path passes through to encoding.
		if (prefixPath == null || prefixPath.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.listObjects] storage object name cannot be null or empty.");
		}
		
		// encode prefix path for rps
		String encPrefixPath;

		try {
			// The path is encoded here and encoded again later by HeaderCodec in
			// createRequestBuilder when it sits in the query map.
			encPrefixPath = RestUtils.encodePath(prefixPath);
		} catch (IOException e) {
			throw new RestServiceException("[RpsStorageService.listObjects] Failed to encode access token in UTF-8 format", e);
		}
		
		// resource path
		String[] action = { "list" };
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", encPrefixPath);
		// These entries go into the caller's own map, which is then passed to executeRequest, so
		// the caller sees them after the call.
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		// IsSysFile carries the configuration's auto-cleanup flag here; the log marker methods
		// force it to true instead.
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), this.storageConfig.isAutoCleanup());
		// IsLinux describes the OS of the machine running this client.
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		putUserHeaders(headers, this.storageConfig);
		// Octet-stream is accepted because the listing comes back as a raw stream that this method
		// does not parse.
		headers.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_OCTET_STREAM);
		addProgressHeaders(headers);
		
		// The returned stream is not closed here; the caller must read and close it.
		res = executeRequest(Constant$RestRequest.GET, InputStream.class, null, getBaseUrl(), action, queryParams, headers);
		release();
		return res;
	}
	
	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * create a folder 
	 * @param folderName - folder name
	 * @return true when the request is successful <br\>
	 * @throws <code>RestServiceException</code> - when rest service is not authenticated
	 * @throws <code>InvalidParameterExpt</code> - when folder name is null or empty string
	 */
	public boolean createFolder(String folderName, Map<String, Object> headers) {		

		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.createFolder] ObsStorageService is not authenticated");
		}
		
		if (folderName == null || folderName.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.createFolder] folder name cannot be null or empty.");
		}
		
		// encode prefix path for rps
		String encPrefixPath;
		String fromName = folderName;
		
		try {
			encPrefixPath = RestUtils.encodePath(fromName);
		} catch (IOException e) {
			throw new InvalidParameterExpt("[RpsStorageService.createFolder] Failed to encode access token in UTF-8 format", e);
		}
		
		// resource path
		String[] action = {"mkdir"};
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", encPrefixPath);
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), this.storageConfig.isAutoCleanup());
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		putUserHeaders(headers, this.storageConfig);
		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);
		// Uses the overload with a trailing null argument. The Void result is discarded, and true
		// is returned whenever no exception is thrown.
		executeRequest(Constant$RestRequest.GET, Void.class, null, getBaseUrl(), action, queryParams, headers, null);

		release();
		
		return true;		
	}
	
	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * delete storage object by its path
	 * @param name - path of the storage object
	 * @return size of the deleted object
	 * @throws {@link com.ixdaria.afc.cloud.CloudException}
	 * @throws {@link RestServiceException} - when rest service is not authenticated
	 * @throws {@link InvalidParameterExpt} - when name is null or empty string
	 */
	public long deleteStorageObject(String name, Map<String, Object> headers, boolean recursive) {
		String errPrefix = "[RpsStorageService.deleteStorageObject] ";
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.deleteStorageObject] RpsStorageService is not authenticated");
		}
		
		if (name == null || name.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.deleteStorageObject] storage object name cannot be null or empty.");
		}
		
		// encode name for rps
		String encName;
		
		try {
			encName = RestUtils.encodePath(name);
		} catch (IOException e) {
			throw new InvalidParameterExpt("[RpsStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", e);
		}

		// resource path
		String[] action = {"delete"};
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		// recursive is stored as a Boolean; createRequestBuilder later converts it with toString
		// before encoding.
		queryParams.put("recursive", recursive);
		queryParams.put("X-RSW-custom-encode-path", encName);
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), this.storageConfig.isAutoCleanup());
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		putUserHeaders(headers, this.storageConfig);
		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);
		
		// Stays 0 when the response body is empty or the array has no entries.
		long cumulativeSize = 0L;
		InputStream res;
		
		try {
			res = executeRequest(Constant$RestRequest.DELETE, InputStream.class, null, getBaseUrl(), action, queryParams, headers);
			try {
				JsonFactory factory = new MappingJsonFactory();
				JsonParser parser = factory.createJsonParser(res);
				try {
			        // Expected body: an object whose first field, whose name is not checked, holds
			        // an array of objects. Each object has "path" and then "cumulative-size" in
			        // that order. A completely empty body returns 0 at once.
			        JsonToken token = parser.nextToken();
			        if (token == null) {
			        	return cumulativeSize;
			        }
			        if (token != JsonToken.START_OBJECT) {
			            throw new CloudException("Error: root should be object: quiting."); 
			        }	
			        
			        //skip children field name
			        token = parser.nextToken();
			        if (token != JsonToken.FIELD_NAME) {
			            throw new CloudException("Error: expecting children field name"); 
			        }
			        
			        if (parser.nextToken() != JsonToken.START_ARRAY) {
			            throw new IOException(errPrefix+"Error: expecting array start"); 
			        }
					
					// Each element overwrites cumulativeSize, so the result is the last element's
					// value. [{"path":"a","cumulative-size":10},{"path":"b","cumulative-size":25}]
					// returns 25.
					while (true) {
						// At end of input the token is null, which is neither END_ARRAY nor
						// START_OBJECT, so a truncated body ends in an exception here.
						JsonToken t = parser.nextToken();
						if (t == JsonToken.END_ARRAY) {
							break;
						} else if (t != JsonToken.START_OBJECT) {
				            throw new IOException(errPrefix+"Error: expecting array start");
						}

						t = parser.nextToken();
						// The path value is read only to check the field name and move the parser
						// on; it is not kept.
						readStringField(parser, "path");
						
						t = parser.nextToken();
						cumulativeSize = readLongField(parser, "cumulative-size");
						
				        t = parser.nextToken();
				        if (t != JsonToken.END_OBJECT) {
				            throw new CloudException(errPrefix+"Error: expecting array end"); 
				        }	

			        }
				} finally {
					// The nested finally blocks close the parser and then the response stream,
					// even when a structural check throws.
					parser.close();
				}
			} finally {
				res.close();
			}
		} catch (IOException e) {
			// IOExceptions from parsing, closing or the structural checks are wrapped in a
			// CloudException with the method prefix.
			throw new CloudException(errPrefix+"Error: expecting array end", e);
		}
		release();
		return cumulativeSize;
	}
	
	/**
	 * Expects the parser on a FIELD_NAME equal to fieldName, advances one token to the value and
	 * returns its text. On a name mismatch it throws CloudException without advancing.
	 */
	private String readStringField(JsonParser parser, String fieldName) throws IOException {

		String text = parser.getCurrentName();
		if (!fieldName.equals(text)) {
			throw new CloudException("Expecting field name '" + fieldName + "' but found " + text);
		}
		parser.nextToken(); //move to value, or START_OBJECT/START_ARRAY

		text = parser.getText();
		return text;
	}
	
	/**
	 * Applies the same name check and advance as readStringField, then reads the value as a
	 * BigInteger. It narrows with longValue, which keeps only the low 64 bits of a value outside
	 * the long range.
	 */
	private long readLongField(JsonParser parser, String fieldName) throws IOException {

		String text = parser.getCurrentName();
		if (!fieldName.equals(text)) {
			throw new CloudException("Expecting field name '" + fieldName + "' but found " + text);
		}
		parser.nextToken(); //move to value, or START_OBJECT/START_ARRAY

		return parser.getBigIntegerValue().longValue();
	}
	
	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * move contents of an rps object from one name to another
	 * @param fromName - object name to move
	 * @param newName - new name after the move
	 * @param headers - request headers
	 * @return true when successful
	 * @throws {@link RestServiceException} - when rest service is not authenticated
	 * @throws {@link InvalidParameterExpt} - when one of the names is null or an empty string
	 */
	public boolean moveStorageObject(String fromName, String newName, Map<String, Object> headers) {
		
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.moveStorageObject] RpsStorageService is not authenticated");
		}
		
		if (fromName == null || fromName.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.moveStorageObject] storage object name (from) cannot be null or empty.");
		}
		
		if (newName == null || newName.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.moveStorageObject] storage object name (to) cannot be null or empty.");
		}
		
		// encode name for rps
		String encNameFrom;
		String encNameNew;
		
		try {
			encNameFrom = RestUtils.encodePath(fromName);
			encNameNew = RestUtils.encodePath(newName);
		} catch (IOException e) {
			throw new InvalidParameterExpt("[RpsStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", e);
		}
		
		// resource path
		String[] action = {"move"};
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		// Both paths go as their own query parameters instead of X-RSW-custom-encode-path. The
		// TreeMap orders them fromPath, then toPath.
		queryParams.put("fromPath", encNameFrom);
		queryParams.put("toPath", encNameNew);
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), this.storageConfig.isAutoCleanup());
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		putUserHeaders(headers, this.storageConfig);
		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);
		// Uses the MOVE verb rather than GET.
		executeRequest(Constant$RestRequest.MOVE, Void.class, null, getBaseUrl(), action, queryParams, headers);
		release();
		return true;
	}

	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * Get download input stream for a name
	 * @param pathOrId - name to download
	 * @return {@link InputStream}
	 * @throws {@link RestServiceException} - when rest service is not authenticated
	 * @throws {@link InvalidParameterExpt} - when path is null or empty string
	 */
	public InputStream getDownloadInputStream(String pathOrId, boolean compress, Map<String, Object> headers) {
		InputStream res = null;
		
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.getDownloadInputStream] RpsStorageService is not authenticated");
		}
		
		if (pathOrId == null || pathOrId.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.getDownloadInputStream] storage object name cannot be null or empty.");
		}	
		
		// encode path or id for rps
		String encPathOrId;
		try {
			encPathOrId = RestUtils.encodePath(pathOrId);
		} catch (IOException e) {
			throw new RestServiceException("[RpsStorageService.getDownloadInputStream] Failed to encode access token in UTF-8 format", e);
		}
		
		// resource path
		String[] action = { "download" };
		
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		// The compress parameter is added only when true, so uncompressed requests carry no
		// compress entry at all.
		if (compress)
			queryParams.put("compress", compress);
		queryParams.put("X-RSW-custom-encode-path", encPathOrId);
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), this.storageConfig.isAutoCleanup());
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		putUserHeaders(headers, this.storageConfig);
		headers.put(HttpHeaders.ACCEPT, MediaType.APPLICATION_OCTET_STREAM);
		addProgressHeaders(headers);

		// As with listObjects, the caller owns the returned stream and must close it.
		res = executeRequest(Constant$RestRequest.GET, InputStream.class, null, getBaseUrl(), action, queryParams, headers);
		release();		
		return res;
	}

	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * upload a file 
	 * @param name - object name
	 * @param inputStream - object's content in the form of input stream
	 * @param headers - request headers
	 * @throws {@link RestServiceException} - when rest service is not authenticated
	 * @throws {@link InvalidParameterExpt} - when path is null or empty string
	 */
	public void uploadFile(String name, InputStream inputStream, long length, Map<String, Object> headers, boolean useCache) {
		
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.uploadFile] RpsStorageService is not authenticated");
		}
		
		if (name == null || name.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.uploadFile] storage object name cannot be null or empty.");
		}	

		// resource path
		String[] action = {"upload"};
		
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), this.storageConfig.isAutoCleanup());
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		putUserHeaders(headers, this.storageConfig);
		// Here the path and size travel as headers rather than query parameters, and the name is
		// sent as given, without RestUtils encoding. No query map is built.
		headers.put("X-RSW-custom-encode-path", name);
		headers.put("X-RSW-custom-encode-size", length);
		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		// The useCache flag is sent under the IsCompressed header.
		headers.put(IRequestMeta.MetaData.IsCompressed.getHeader(), useCache);
		addProgressHeaders(headers);
		// The stream is sent as the PUT body, and RpsRequest.prepare gives such requests an
		// octet-stream content type. The stream is not closed here.
		executeRequest(Constant$RestRequest.PUT, Void.class, null, getBaseUrl(), action, null, headers, inputStream);
		release();
    }
	
	/**
	 * <p><b>Description:</b></p><br\>
	 * <br\>
	 * sets the last modified time of a file
	 * @param name - path to file
	 * @param timeInMillis - time in milliseconds to set
	 * @return true when the request is successful
	 * @throws {@link RestServiceException} - when rest service is not authenticated
	 * @throws {@link InvalidParameterExpt} - when name is null or empty string
	 */
	public boolean setLastModified(String name, long timeInMillis, Map<String, Object> headers) {
		
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.setLastModified] RpsStorageService is not authenticated");
		}
		
		if (name == null || name.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.setLastModified] storage object name (to) cannot be null or empty.");
		}	
		
		// encode name for rps
		String encName;
		
		try {
			encName = RestUtils.encodePath(name);
		} catch (IOException e) {
			throw new InvalidParameterExpt("[RpsStorageService.setLastModified] Failed to encode access token in UTF-8 format", e);
		}
		
		// resource path
		String[] action = {"setLastModified"};
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("X-RSW-custom-encode-path", encName);
		// The Long value is later turned into text by createRequestBuilder; for example, 1000
		// becomes "1000" before HeaderCodec encoding.
		queryParams.put("lastModified", timeInMillis);
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), this.storageConfig.isAutoCleanup());
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		putUserHeaders(headers, this.storageConfig);
		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);
		executeRequest(Constant$RestRequest.GET, Void.class, null, getBaseUrl(), action, queryParams, headers);
		release();
		return true;
	}
	
	/**
	 * Does nothing without a progress object or header map. It calls copy2() while holding the
	 * progress object's monitor, so the read is serialized with other code that synchronizes on
	 * the same object, and then writes the headers from the result outside the lock.
	 */
	private void addProgressHeaders(Map<String, Object> headers) {
		if (this.progress != null && headers != null) {
			ProgressInfo progress;
			synchronized (this.progress) {
				progress = this.progress.copy2();
			}
			putProgressHeaders(progress, headers);
		}
	}
	
	private void release() {
	}
	
	@Override
    protected RestRequestBuilder createRequestBuilder(Constant$RestRequest method,
            String resourcePath, String contextPath, Map<String, Object> headers,
            Map<String, Object> queryParams, InputStream body, MediaType bodyMediaType,
            File file) {
		// Replaces every query value in place with the HeaderCodec encoding of its toString(), so
		// each value must be non-null. Boolean and Long values end up as encoded strings, while
		// headers pass through unencoded.
		for ( Map.Entry<String, Object> e : queryParams.entrySet()) {
			e.setValue(HeaderCodec.encodeValue(e.getKey(), e.getValue().toString()));
		}
        RpsRequest req = new RpsRequest(this, method, resourcePath, contextPath, headers, queryParams, body,
                bodyMediaType, file);
        return req;
    }
	
	/**
	 * Writes mode, start time, completed size and total size taken from the given progress object.
	 */
	private static void putProgressHeaders(ProgressInfo progress, Map<String, Object> headers) {
		if (headers == null)
			return;
		headers.put(IRequestMeta.MetaData.Mode.getHeader(), progress.getMode());
		headers.put(IRequestMeta.MetaData.StartTime.getHeader(), progress.getStartTime());
		headers.put(IRequestMeta.MetaData.TotalCompletedSize.getHeader(), progress.getCompletedSize());
		headers.put(IRequestMeta.MetaData.TotalSize.getHeader(), progress.getTotalSize());
	}
	
	public boolean logRepStart(Map<String, Object> headers) {
		
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.logRepStart] RpsStorageService is not authenticated");
		}
		// resource path
		String[] action = {"logRepStart"};
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		// For log markers, IsSysFile is always true, no user-home header is added and the query
		// map stays empty.
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);
		executeRequest(Constant$RestRequest.GET, Void.class, null, getBaseUrl(), action, queryParams, headers);
		release();
		return true;
	}
	
	public boolean logRepEnd(Map<String, Object> headers) {
		
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.logRepEnd] RpsStorageService is not authenticated");
		}
		// resource path
		String[] action = {"logRepEnd"};
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		// This is the same header set as logRepStart; only the action name differs.
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);
		executeRequest(Constant$RestRequest.GET, Void.class, null, getBaseUrl(), action, queryParams, headers);
		release();
		return true;
	}
	
	public boolean logRepMode(String mode, Map<String, Object> headers) {
		
		if (!isAuthenticated()) {
			throw new RestServiceException("[RpsStorageService.logRepMode] RpsStorageService is not authenticated");
		}
		
		if (mode == null || mode.equals("")) {
			throw new InvalidParameterExpt("[RpsStorageService.logRepMdoe] storage object name (to) cannot be null or empty.");
		}	
		
		// encode mode for rps
		String encmode;
		
		try {
			// The mode string is path-encoded like a file name, then HeaderCodec-encodes it again
			// as the "mode" query value.
			encmode = RestUtils.encodePath(mode);
		} catch (IOException e) {
			throw new InvalidParameterExpt("[RpsStorageService.logRepMode] Failed to encode mode token in UTF-8 format", e);
		}
		
		// resource path
		String[] action = {"logRepMode"};
		// query parameters
		Map<String,Object> queryParams = new TreeMap<String, Object>();
		queryParams.put("mode", encmode);
		headers.put(IRequestMeta.MetaData.Username.getHeader(), this.storageConfig.getUserName());
		headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), this.storageConfig.getAccessKey());
		headers.put(IRequestMeta.MetaData.TopDir.getHeader(), this.storageConfig.getTopDir());
		headers.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
		headers.put(IRequestMeta.MetaData.IsLinux.getHeader(), Platform.isLinuxRelated(Platform.OS_NAME));
		headers.put(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
		addProgressHeaders(headers);
		executeRequest(Constant$RestRequest.GET, Void.class, null, getBaseUrl(), action, queryParams, headers);
		release();
		return true;
	}
	
	/**
	 * Routes the token lookup through getRpsClient, so callers using the base type also get the
	 * RpsRestService cast.
	 */
	@Override
	public AccessTokenProvider getTokenProvider() {
		return getRpsClient();
	}
}
