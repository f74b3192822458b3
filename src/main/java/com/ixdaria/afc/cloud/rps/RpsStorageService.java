/*
 * Client for a file service reached over REST at the account's host, port and context path under
 * /rpsfile. It covers listing, folder creation, validation, deletion, move, download, upload,
 * last-modified updates and replication log calls. Each public operation either wraps its
 * arguments in a task object and hands it to the optional RetryController, or, when there is none,
 * calls the matching do-method directly. Each do-method checks authentication, builds a fresh
 * sorted query map, fills the caller's header map with account credentials, platform flags and a
 * progress snapshot, and then sends through the base RestClient. The base class calls back into
 * createRequest, which re-encodes every query value before the request object is built.
 */
package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.RpsAccessInfo;
import com.ixdaria.afc.cloud.StorageException2;
import com.ixdaria.afc.cloud.obs.HeaderCodec;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestClient;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.RestRequest;
import com.ixdaria.afc.cloud.restclient.RestResponseStream;
import com.ixdaria.afc.cloud.restclient.TokenCredentials;
import com.ixdaria.afc.codec.Utf8Codec;
import com.ixdaria.afc.util.RetryController;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import jakarta.ws.rs.core.MediaType;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RpsStorageService extends RestClient implements IRpsRequestBase
{
    /**
     * Source of every credential and location header. getScheme also reads it, so it must be
     * assigned before baseUrl is computed.
     */
    private RpsAccessInfo account;
    protected String baseUrl;
    /**
     * Null unless the constructor received an RpsProgressInfo; while it is null, no progress
     * headers are sent.
     */
    protected RpsProgressInfo progress;
    /**
     * Last product-version response header seen by doListObjects. It is null before any listing
     * and an empty string when a listing response lacked the header.
     */
    protected String productVersion = null;
	/**
	 * When null, every public operation runs its do-method once on the calling thread.
	 */
	private RetryController retryController = null;

    public RpsStorageService(TokenCredentials client, RpsAccessInfo account, ProgressInfo progress, RetryController aRetryController)
    {
        super(client, account, false, true);
        this.account = account;
        baseUrl = getScheme() + account.getHost() + ":" + account.getPort() + account.getContextPath() + "/rpsfile";
        // Any other ProgressInfo subtype is ignored and leaves progress null.
        if (progress instanceof RpsProgressInfo)
        {
            this.progress = (RpsProgressInfo)progress;
        }
        retryController = aRetryController;
    }

    public String getBaseUrl()
    {
        return baseUrl;
    }

    public String getScheme()
    {
        return (account.isHttps() ? "https://" : "http://");
    }

    @Override
    public MediaType getMediaType()
    {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    /**
     * Casts the base class's credentials, so a credentials object that is not an RpsFileCache
     * fails here with ClassCastException. getCredentials below goes through this same cast.
     */
    public RpsFileCache getRpsClient()
    {
        return (RpsFileCache)super.getCredentials();
    }

    /**
     * Joins the account's user homes with the separator ///, so ["/u1", "/u2", "/u3"] becomes
     * "/u1///u2///u3". A single entry is used as is, and a null or empty list leaves the value as
     * an empty string. Each element is cast to String, so a non-string entry fails with
     * ClassCastException.
     */
    private static void putUserHome(Map<String, Object> aHeaderMap, RpsAccessInfo aAccount) 
    {
    	String userHome = "";
    	List userList = aAccount.getUserHomes();
    	if (userList != null && !userList.isEmpty()) {
    		if (userList.size() > 1) {
    			StringBuilder sb = new StringBuilder((String) userList.get(0));
    			for (int i = 1; i < userList.size(); i++) {
    				sb.append("///");
    				sb.append((String) userList.get(i));
    			}
    			userHome = sb.toString();
    		}
    		else {
    			userHome = (String) userList.get(0);
    		}
    	}
    	
    	// The header is always put, even when the account has no user homes.
    	aHeaderMap.put(IRequestMeta.MetaData.UserHome.getHeader(), userHome);
    }

    /**
     * List objects for this storage. <b>Note </b>: Calling close otherwise the rest client connection will not be free
     *
     * @param aLocation The object location. e.g., /a/b/c
     * @throws StorageException2
     * @throws RestClientException
     */
	public InputStream listFiles(String aLocation, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
	{
		// The task gets the same arguments, and the controller's result is cast back to
		// InputStream. The string is a label passed along with the task.
		if (retryController != null) {
			StreamTask listingTask = new StreamTask(this, aLocation, aHeaderMap);
			return (InputStream) retryController.run("RpsStorageService.listFiles", listingTask);
		}
		else {
			// Without a controller the listing runs once, and its exceptions reach the caller
			// unchanged.
			return doListObjects(aLocation, aHeaderMap);
		}
	}
	
    /**
     * Runs one listing request. It rejects unauthenticated use and a null or empty location, sends
     * the encoded location as a query value, and records the server's product version from the
     * response headers.
     */
    final InputStream doListObjects(String aLocation, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
        if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.listObjects] RpsStorageService is not authenticated");
        }
        if (aLocation == null || aLocation.equals(""))
        {
            throw new StorageException2("[RpsStorageService.listObjects] storage object name cannot be null or empty.");
        }

        String query = null;
        try
        {
            query = Utf8Codec.encode(aLocation); // Encode query with "UTF-8"
        }
        catch (Throwable ex)
        {
            // Any Throwable from encoding is turned into a RestClientException here, whereas most
            // other operations use StorageException2 for the same case.
            throw new RestClientException("[RpsStorageService.listObjects] Failed to encode access token in UTF-8 format", ex);
        }
        // The path segment names the server action; sendRequest combines it with the base URL
        // passed as method.
        String[] pathSegments = new String[]{"list"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();
        // The encoded path travels as a query parameter, and createRequest encodes it again per key
        // through HeaderCodec.
        queryParas.put("X-RSW-custom-encode-path", query);

        String method = getBaseUrl();
        // These entries are written into the caller's map, so that map must be mutable. Because
        // put replaces existing values, passing the same map again on a rerun just overwrites
        // them.
        aHeaderMap.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aHeaderMap.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aHeaderMap.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aHeaderMap.put(IRequestMeta.MetaData.IsSysFile.getHeader(), account.isSysFile());
        aHeaderMap.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        
        putUserHome(aHeaderMap, account);
        
        // Accept is set after the shared headers, so this call asks for a binary stream whatever
        // the caller put there.
        aHeaderMap.put("Accept", "application/octet-stream");

        // Progress values are added last, as a snapshot taken at send time.
        addProgressHeaders(aHeaderMap);
        InputStream foundObj = sendRequest(Constant$RestRequest.GET, InputStream.class, null, method, pathSegments, queryParas, aHeaderMap);
		// Only a RestResponseStream exposes response headers; for any other stream type
		// productVersion keeps its previous value.
		if (foundObj instanceof RestResponseStream) {
			List lList = ((RestResponseStream)foundObj).getHeaderValues("product-version");
			if (lList != null && lList.size() > 0) {
				// If the header repeats, only its first value is kept.
				productVersion = lList.get(0).toString();
			}
			else {
				productVersion = "";
			}
		}
        finishCall();

        return foundObj;
    }
    
    /**
     * Create folder for this storage
     *
     * @param aLocation The folder location. e.g., /a/b/c
     * @throws StorageException2
     * @throws RestClientException
     */
    public boolean createFolder(String aLocation, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
		// Same dispatch as listFiles: with a controller the call goes through a task built from
		// these arguments and its Boolean result is unboxed; without one doCreateFolder runs
		// directly.
		if (retryController != null) {
			KeyEntryCheckTask checkTask = new KeyEntryCheckTask(this, aLocation, aHeaderMap);
			return ((Boolean) retryController.run("RpsStorageService.createFolder", checkTask)).booleanValue();
		}
		else {
	        return doCreateFolder(aLocation, aHeaderMap);
		}
    }

    /**
     * Returns true once sendRequest completes; a failed request shows up only as an exception from
     * sendRequest.
     */
    final boolean doCreateFolder(String aLocation, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
        if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.createFolder] ObsStorageService is not authenticated");
        }
        if (aLocation == null || aLocation.equals(""))
        {
            throw new StorageException2("[RpsStorageService.createFolder] folder name cannot be null or empty.");
        }
        
        // The original name is kept in folderName so that aLocation can be reused to hold the
        // encoded form.
        String folderName = aLocation ;
        try
        {
        	aLocation = Utf8Codec.encode(folderName); // Encode query with "UTF-8"
        }
        catch (Throwable ex)
        {
            throw new StorageException2("[RpsStorageService.createFolder] Failed to encode access token in UTF-8 format", ex);
        }
        String[] pathSegments = new String[]{"mkdir"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();
        queryParas.put("X-RSW-custom-encode-path", aLocation);

        String method = getBaseUrl();
        aHeaderMap.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aHeaderMap.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aHeaderMap.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aHeaderMap.put(IRequestMeta.MetaData.IsSysFile.getHeader(), account.isSysFile());
        aHeaderMap.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        putUserHome(aHeaderMap, account);
        // Accept is text/plain here, while listing and download ask for application/octet-stream.
        aHeaderMap.put("Accept", "text/plain");

        addProgressHeaders(aHeaderMap);

        // Void.class asks sendRequest for no result value, and the trailing null passes no request
        // body.
        sendRequest(Constant$RestRequest.GET, Void.class, null, method, pathSegments, queryParas, aHeaderMap, null);
        finishCall();

        return true;
    }

    /**
     * Validates the storage object against the given checksum and last modified time.
     *
     * @param aLocation The object location. e.g., /a/b/c
     * @throws StorageException2
     * @throws RestClientException
     */
    public boolean validateFile(String aLocation, long aCheckSum, long aLastModified, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
		// Checksum and time go into the task together with the location, so a rerun sends the same
		// values.
		if (retryController != null) {
			RangeCheckTask checkTask = new RangeCheckTask(this, aLocation, aCheckSum, aLastModified, aHeaderMap);
			return ((Boolean) retryController.run("RpsStorageService.validateFile", checkTask)).booleanValue();
		}
		else {
	        return doValidateFile(aLocation, aCheckSum, aLastModified, aHeaderMap);
		}
    }
    
    /**
     * Returns the Boolean the server sends back. Errors arrive as exceptions, so false is an
     * ordinary answer rather than a failure.
     */
    final boolean doValidateFile(String aLocation, long aCheckSum, long aLastModified, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
        if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.validateFile] RpsStorageService is not authenticated");
        }
        
        String query = null;
        try
        {
        	query = Utf8Codec.encode(aLocation); // Encode query with "UTF-8"
        }
        catch (Throwable ex)
        {
            throw new StorageException2("[RpsStorageService.validateFile] Failed to encode access token in UTF-8 format", ex);
        }
        String[] pathSegments = new String[]{"validate"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();
        queryParas.put("X-RSW-custom-encode-path", query);

        String method = getBaseUrl();
        aHeaderMap.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aHeaderMap.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aHeaderMap.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aHeaderMap.put(IRequestMeta.MetaData.IsSysFile.getHeader(), account.isSysFile());
        aHeaderMap.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        putUserHome(aHeaderMap, account);
        aHeaderMap.put("Accept", "text/plain");
        // Checksum and last-modified time travel as header values rather than query values, so
        // createRequest does not re-encode them.
        aHeaderMap.put("X-RSW-custom-encode-checksum", aCheckSum);
        aHeaderMap.put("X-RSW-custom-encode-lastModified", aLastModified);
        
        addProgressHeaders(aHeaderMap);

        boolean validated = sendRequest(Constant$RestRequest.GET, Boolean.class, null, method, pathSegments, queryParas, aHeaderMap, null);
        finishCall();

        return validated;
    }
    
    /**
     * Delete object in this storage.
     *
     * @param aLocation The folder location. e.g., /a/b/c
     * @return the cumulative size reported for the deleted object(s)
     * @throws StorageException2
     * @throws RestClientException
     */
    public long deleteStorageObject(String aLocation, Map<String, Object> aHeaderMap, boolean aCalcSize) throws StorageException2, RestClientException
    {
		// The controller's result is unboxed as a Long, so the task must yield a Long.
		if (retryController != null) {
			IClosure6 deleteTask = new IClosure6(this, aLocation, aHeaderMap,aCalcSize);
			return ((Long) retryController.run("RpsStorageService.deleteStorageObject", deleteTask)).longValue();
		}
		else {
	        return doDeleteStorageObject(aLocation, aHeaderMap, aCalcSize);
		}
    }

    /**
     * SneakyThrows lets the checked exceptions thrown below escape even though the method declares
     * none. Callers can still receive StorageException2, RestClientException and CloudException
     * from it.
     */
    @SneakyThrows
    final long doDeleteStorageObject(String aLocation, Map<String, Object> aHeaderMap, boolean aCalcSize)
    {
    	final String className = "[RpsStorageService.deleteStorageObject] ";
        if (!isAuthenticated())
        {
            throw new RestClientException(className + "RpsStorageService is not authenticated");
        }
        if (aLocation == null || aLocation.equals(""))
        {
            throw new StorageException2(className + "storage object name cannot be null or empty.");
        }
        
        try
        {
        	aLocation = Utf8Codec.encode(aLocation); // Encode query with "UTF-8"
        }
        catch (Throwable ex)
        {
            throw new StorageException2(className + "Failed to encode access token in UTF-8 format", ex);
        }
        String[] pathSegments = new String[]{"delete"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();
        // The recursive query flag carries aCalcSize. In the TreeMap, X-RSW-custom-encode-path
        // sorts before recursive because upper-case letters order before lower-case ones.
        queryParas.put("recursive", Boolean.valueOf(aCalcSize));
        queryParas.put("X-RSW-custom-encode-path", aLocation);

        String method = getBaseUrl();
        aHeaderMap.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aHeaderMap.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aHeaderMap.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aHeaderMap.put(IRequestMeta.MetaData.IsSysFile.getHeader(), account.isSysFile());
        aHeaderMap.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        putUserHome(aHeaderMap, account);
        aHeaderMap.put("Accept", "text/plain");

        addProgressHeaders(aHeaderMap);

        // Stays 0 when the response body is empty.
        long fromPathSize = 0;
        try
        {
        	// The DELETE response is read as JSON of the form {"<any name>": [{"path": ...,
        	// "cumulative-size": n}, ...]}. The field name in front of the array is not checked.
        	InputStream speedJsonStream = sendRequest(Constant$RestRequest.DELETE, InputStream.class, null, method, pathSegments, queryParas, aHeaderMap);
            try {
    			JsonParser jParser = jsonFactory.createParser(new InputStreamReader(speedJsonStream, "UTF8"));
    			try {
	            	JsonToken jToken = jParser.nextToken();
	            	// An empty body returns 0, and the finally blocks below still close the parser
	            	// and the stream on this early return.
	            	if (jToken == null)
	            		return fromPathSize;
	            	if (jToken != JsonToken.START_OBJECT)
	            		throw new CloudException("Error: root should be object: quiting.");
	            	jToken = jParser.nextToken();
	            	if (jToken == JsonToken.FIELD_NAME) 
	            	{
	            		jToken = jParser.nextToken();
	            		if (jToken != JsonToken.START_ARRAY) 
	            		{
	            			throw new IOException(className + "Error: expecting array start");
	            		}
	            	}
	            	else {
	            		throw new CloudException("Error: expecting children field name");
	            	}
	
	            	while (true) {
	            		jToken = jParser.nextToken();
	
	            		if (jToken == JsonToken.END_ARRAY) {
	            			break;
	            		}
	            		else if (jToken == JsonToken.START_OBJECT) {
	            			// Each element must hold path first and cumulative-size second, with
	            			// nothing else. Any other order or an extra field fails in
	            			// readTextField, in readLongField or at the END_OBJECT check.
	            			jToken = jParser.nextToken();
	            			// The path text is read only to move the parser forward; its value is
	            			// not kept.
	            			readTextField(jParser, "path");
	
	            			jToken = jParser.nextToken();
	            			// Overwritten for each element, so the result is the last element's
	            			// size. For [{path:/a, cumulative-size:10}, {path:/b,
	            			// cumulative-size:25}] the method returns 25, not 35.
	            			fromPathSize = readLongField(jParser, "cumulative-size");
	
	            			jToken = jParser.nextToken();
							if (jToken == JsonToken.END_OBJECT) 
							{ // good 
							}
							else {
		            			throw new CloudException(className + "Error: expecting array end");
							}
	            		}
	            		else {
	            			// Anything other than an object or the array end inside the array is
	            			// rejected.
	            			throw new IOException(className + "Error: expecting array start");
	            		}
	            	}
				} finally {
                    // The parser is closed before the stream, the reverse of their creation order.
                    jParser.close();
                }
            } finally {
                speedJsonStream.close();
            }
        }
        catch (IOException ex)
        {
            // Every IOException from sending, reading or parsing is wrapped in a CloudException
            // with this same message, whatever its cause.
            throw new CloudException(className + "Error: expecting array end", ex);
        }
        finishCall();

        return fromPathSize;
    }
    
    /**
     * Expects the parser to sit on a FIELD_NAME with the given name. It then advances one token to
     * the value and returns its text, leaving the parser on that value; any other name throws
     * CloudException.
     */
    @SneakyThrows
    private String readTextField(final JsonParser jParser, final String aFieldName)
        {
            String fieldName = jParser.currentName();
            if (aFieldName.equals(fieldName))
            {
                JsonToken jToken = jParser.nextToken();  // field value
                return jParser.getText();
            }
            else
            {
                String emsg = "Expecting field name '" + aFieldName + "' but found " + fieldName;
                throw new CloudException(emsg);
            }
        }
    
	/**
	 * Same contract as readTextField, but for an integer value. The number is read as a BigInteger
	 * and narrowed with longValue, so a value beyond the long range keeps only its low 64 bits
	 * instead of failing.
	 */
	@SneakyThrows
	private long readLongField(final JsonParser jParser, final String aFieldName) {
		String fieldName = jParser.currentName();
		if (aFieldName.equals(fieldName)) {
			JsonToken jToken = jParser.nextToken(); // field value
			return jParser.getBigIntegerValue().longValue();
		} else {
			String emsg = "Expecting field name '" + aFieldName + "' but found " + fieldName;
			throw new CloudException(emsg);
		}
	}
    
    /**
     * Move object from one location to another.
     *
     * @param aFromLocation The folder location. e.g., /a/b/c
     * @throws StorageException2
     * @throws RestClientException
     */
    public boolean moveStorageObject(String aFromLocation, String aToLocation, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
		// Both locations go into the task, so a rerun moves the same pair.
		if (retryController != null) {
			IClosure7 moveTask = new IClosure7(this, aFromLocation, aToLocation, aHeaderMap);
			return ((Boolean) retryController.run("RpsStorageService.moveStorageObject", moveTask)).booleanValue();
		}
		else {
	        return doMoveStorageObject(aFromLocation, aToLocation, aHeaderMap);
		}
    }

    final boolean doMoveStorageObject(String aFromLocation, String aToLocation, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
    	if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.moveStorageObject] RpsStorageService is not authenticated");
        }
        if (aFromLocation == null || aFromLocation.equals(""))
        {
            throw new StorageException2("[RpsStorageService.moveStorageObject] storage object name (from) cannot be null or empty.");
        }
        if (aToLocation == null || aToLocation.equals(""))
        {
            throw new StorageException2("[RpsStorageService.moveStorageObject] storage object name (to) cannot be null or empty.");
        }
        
        // Both paths are encoded before either is placed in the query map, so if either fails no
        // request is sent.
        String query = null;
        String toWith  = null;
        try
        {
        	query = Utf8Codec.encode(aFromLocation); // Encode query with "UTF-8"
        	toWith = Utf8Codec.encode(aToLocation);
        }
        catch (Throwable ex)
        {
            throw new StorageException2("[RpsStorageService.deleteStorageObject] Failed to encode access token in UTF-8 format", ex);
        }
        String[] pathSegments = new String[]{"move"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();
        // Move sends its paths under fromPath and toPath instead of X-RSW-custom-encode-path;
        // createRequest still encodes both values.
        queryParas.put("fromPath", query);
        queryParas.put("toPath", toWith);

        String method = getBaseUrl();
        aHeaderMap.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aHeaderMap.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aHeaderMap.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aHeaderMap.put(IRequestMeta.MetaData.IsSysFile.getHeader(), account.isSysFile());
        aHeaderMap.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        putUserHome(aHeaderMap, account);
        aHeaderMap.put("Accept", "text/plain");

        addProgressHeaders(aHeaderMap);

        // Uses the MOVE verb from Constant$RestRequest rather than GET or DELETE.
        sendRequest(Constant$RestRequest.MOVE, Void.class, null, method, pathSegments, queryParas, aHeaderMap);
        finishCall();
        
        return true;
    }

    /**
     * Get an input stream to download the object.
     *
     * @param aLocation The object location. e.g., /a/b/c
     * @throws StorageException2
     * @throws RestClientException
     */
    public InputStream getDownloadInputStream(String aLocation, boolean aCompress, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
		// The returned stream comes straight from the task or the do-method; the caller owns it
		// and must close it.
		if (retryController != null) {
			IClosure8 getRequest = new IClosure8(this, aLocation, aCompress, aHeaderMap);
			return (InputStream) retryController.run("RpsStorageService.getDownloadInputStream", getRequest);
		}
		else {
			return doGetDownloadInputStream(aLocation, aCompress, aHeaderMap);
		}
    }

    final InputStream doGetDownloadInputStream(String aLocation, boolean aCompress, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
        if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.getDownloadInputStream] RpsStorageService is not authenticated");
        }
        if (aLocation == null || aLocation.equals(""))
        {
            throw new StorageException2("[RpsStorageService.getDownloadInputStream] storage object name cannot be null or empty.");
        }

        String query = null;
        try
        {
            query = Utf8Codec.encode(aLocation); // Encode query with "UTF-8"
        }
        catch (Throwable ex)
        {
            throw new RestClientException("[RpsStorageService.getDownloadInputStream] Failed to encode access token in UTF-8 format", ex);
        }
        String[] pathSegments = new String[]{"download"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();
        // The compress flag is sent only when true; false is expressed by leaving it out of the
        // query.
        if (aCompress)
        {
            queryParas.put("compress", aCompress);
        }
        queryParas.put("X-RSW-custom-encode-path", query);

        String method = getBaseUrl();
        aHeaderMap.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aHeaderMap.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aHeaderMap.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aHeaderMap.put(IRequestMeta.MetaData.IsSysFile.getHeader(), account.isSysFile());
        aHeaderMap.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        putUserHome(aHeaderMap, account);
        aHeaderMap.put("Accept", "application/octet-stream");

        addProgressHeaders(aHeaderMap);

        // The response stream is returned open, and the caller reads the download data from it
        // after this method returns.
        InputStream job = sendRequest(Constant$RestRequest.GET, InputStream.class, null, method, pathSegments, queryParas, aHeaderMap);
        finishCall();

        return job;
    }

	/**
	 * Upload file
	 *
	 * @param aLocation     The URL location. e.g., /a/b/c
	 * @param aInputStream  A input stream object representing the data file
	 * @param aFileSize     Data length in bytes
	 * @throws StorageException2
	 * @throws RestClientException
	 */
	public void uploadFile(String aLocation, InputStream aInputStream, long aFileSize, Map<String, Object> aHeaderMap, boolean aCompress, boolean aIncludeChecksum, boolean aIncludeLastModified)
		throws StorageException2, RestClientException
	{
		// Upload has no RetryController path: the input stream is sent once, and any failure is
		// thrown straight to the caller.
		if (!isAuthenticated())
		{
			throw new RestClientException("[RpsStorageService.uploadFile] RpsStorageService is not authenticated");
		}
		if (aLocation == null || aLocation.equals(""))
		{
			throw new StorageException2("[RpsStorageService.uploadFile] storage object name cannot be null or empty.");
		}

		String[] pathSegments = new String[] { "upload" };
		// There are no query values here. Everything about the file goes in headers, and the
		// location is placed there without the Utf8Codec step the other operations apply.
		Map<String, Object> queryParas = null;

		String method = getBaseUrl();
		aHeaderMap.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
		aHeaderMap.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
		aHeaderMap.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
		aHeaderMap.put(IRequestMeta.MetaData.IsSysFile.getHeader(), account.isSysFile());
		aHeaderMap.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
		putUserHome(aHeaderMap, account);
		aHeaderMap.put("X-RSW-custom-encode-path", aLocation);
		// The declared size is sent as a header, while the stream itself becomes the request body.
		aHeaderMap.put("X-RSW-custom-encode-size", aFileSize);
		aHeaderMap.put("Accept", "text/plain");
		aHeaderMap.put(IRequestMeta.MetaData.IsCompressed.getHeader(), aCompress); 
		// The checksum and last-modified flags are added only when true, so false is represented
		// by the header's absence. IsCompressed, by contrast, is always sent.
		if (aIncludeChecksum) 
		{
			aHeaderMap.put("X-RSW-custom-encode-includeChecksum", aIncludeChecksum); 
		}
		if (aIncludeLastModified) 
		{
			aHeaderMap.put("X-RSW-custom-encode-includeLastModified", aIncludeLastModified);
		}
		
		addProgressHeaders(aHeaderMap);

        sendRequest(Constant$RestRequest.PUT, Void.class, null, method, pathSegments, queryParas, aHeaderMap, aInputStream);
		finishCall();
	}
	
    public boolean setLastModified(String aLocation, long aLastModifiedTime, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
		if (retryController != null) {
			// The new time is captured in the task along with the location.
			IClosure9 setLastModifiedTask = new IClosure9(this, aLocation, aLastModifiedTime, aHeaderMap);
			return ((Boolean) retryController.run("RpsStorageService.setLastModified", setLastModifiedTask)).booleanValue();
		}
		else {
	        return doSetLastModified(aLocation, aLastModifiedTime, aHeaderMap);
		}
    }

    /**
     * The encoded location and the new time both become query values, so createRequest also
     * encodes the time after converting it with toString.
     */
    final boolean doSetLastModified(String aLocation, long aLastModifiedTime, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
    {
        if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.setLastModified] RpsStorageService is not authenticated");
        }
        if (aLocation == null || aLocation.equals(""))
        {
            throw new StorageException2("[RpsStorageService.setLastModified] storage object name (to) cannot be null or empty.");
        }
        
        String encodedFrom = null;
        try
        {
        	encodedFrom = Utf8Codec.encode(aLocation); // Encode query with "UTF-8"
        }
        catch (Throwable ex)
        {
            throw new StorageException2("[RpsStorageService.setLastModified] Failed to encode access token in UTF-8 format", ex);
        }
        String[] pathSegments = new String[]{"setLastModified"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();
        queryParas.put("X-RSW-custom-encode-path", encodedFrom);
        queryParas.put("lastModified", aLastModifiedTime);

        String method = getBaseUrl();
        aHeaderMap.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aHeaderMap.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aHeaderMap.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aHeaderMap.put(IRequestMeta.MetaData.IsSysFile.getHeader(), account.isSysFile());
        aHeaderMap.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        putUserHome(aHeaderMap, account);
        aHeaderMap.put("Accept", "text/plain");

        addProgressHeaders(aHeaderMap);

        // Sent as GET with no body, like createFolder.
        sendRequest(Constant$RestRequest.GET, Void.class, null, method, pathSegments, queryParas, aHeaderMap);
        finishCall();
        
        return true;
    }
    
    /**
     * Copies four progress values into four metadata headers. The caller passes a snapshot, so the
     * four values were read together.
     */
    private static void putProgressHeaders(RpsProgressInfo aProgress, Map<String, Object> aHeaderMap)
    {
        if (aHeaderMap == null)
        {
            return;
        }

        aHeaderMap.put(IRequestMeta.MetaData.Mode.getHeader(), aProgress.getFileCount());
        aHeaderMap.put(IRequestMeta.MetaData.StartTime.getHeader(), aProgress.getByteCount());
        aHeaderMap.put(IRequestMeta.MetaData.TotalCompletedSize.getHeader(), aProgress.getTimeMs());
        aHeaderMap.put(IRequestMeta.MetaData.TotalSize.getHeader(), aProgress.getSizeBytes());
    }
    
    /**
     * Unlike the file operations, this declares only RestClientException because there is no
     * location to validate.
     */
    public boolean logRepStart(Map<String, Object> aParams) throws RestClientException
    {
		if (retryController != null) {
			MapCheckTask logStartTask = new MapCheckTask(this, aParams);
			return ((Boolean) retryController.run("RpsStorageService.logRepStart", logStartTask)).booleanValue();
		}
		else {
	        return doLogRepStart(aParams);
		}
    }
    
    /**
     * The parameter map doubles as the header map and is filled in place. IsSysFile is set to true
     * regardless of the account's setting, and no user-home header is added.
     */
    final boolean doLogRepStart(Map<String, Object> aParams) throws RestClientException
    {
        if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.logRepStart] RpsStorageService is not authenticated");
        }
        String[] pathSegments = new String[]{"logRepStart"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();

        String method = getBaseUrl();
        aParams.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aParams.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aParams.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aParams.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
        aParams.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        aParams.put("Accept", "text/plain");

        addProgressHeaders(aParams);

        sendRequest(Constant$RestRequest.GET, Void.class, null, method, pathSegments, queryParas, aParams);
        finishCall();
        
        return true;
    }
    
    public boolean logRepEnd(Map<String, Object> aParams) throws RestClientException
    {
		if (retryController != null) {
			LogRepEndTask logEndTask = new LogRepEndTask(this, aParams);
			// The task is a LogRepEndTask whose call forwards to doLogRepEnd with the same map, so
			// a rerun reuses the map the earlier attempt already filled.
			return ((Boolean) retryController.run("RpsStorageService.logRepEnd", logEndTask)).booleanValue();
		}
		else {
	        return doLogRepEnd(aParams);
		}
    }
    
    final boolean doLogRepEnd(Map<String, Object> aParams) throws RestClientException
    {
        if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.logRepEnd] RpsStorageService is not authenticated");
        }
        String[] pathSegments = new String[]{"logRepEnd"};
        // The query map stays empty; everything this call carries is in aParams.
        Map<String, Object> queryParas = new TreeMap<String, Object>();

        String method = getBaseUrl();
        aParams.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aParams.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aParams.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aParams.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
        aParams.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        aParams.put("Accept", "text/plain");

        addProgressHeaders(aParams);

        sendRequest(Constant$RestRequest.GET, Void.class, null, method, pathSegments, queryParas, aParams);
        finishCall();
        
        return true;
    }
    
    public boolean logRepMode(String mode, Map<String, Object> aParams) throws StorageException2, RestClientException
    {
		if (retryController != null) {
			KeyMapCheckTask logModeTask = new KeyMapCheckTask(this, mode, aParams);
			// Mode and parameters both go into the task, so a rerun reports the same mode.
			return ((Boolean) retryController.run("RpsStorageService.logRepMode", logModeTask)).booleanValue();
		}
		else {
	        return doLogRepMode(mode, aParams);
		}
    }

    final boolean doLogRepMode(String mode, Map<String, Object> aParams) throws StorageException2, RestClientException
    {
        if (!isAuthenticated())
        {
            throw new RestClientException("[RpsStorageService.logRepMode] RpsStorageService is not authenticated");
        }
        // A null or empty mode is rejected before encoding, so no request is sent for it.
        if (mode == null || mode.equals(""))
        {
            throw new StorageException2("[RpsStorageService.logRepMdoe] storage object name (to) cannot be null or empty.");
        }
        
        String encodedMode = null;
        try
        {
        	encodedMode = Utf8Codec.encode(mode); // Encode query with "UTF-8"
        }
        catch (Throwable ex)
        {
            throw new StorageException2("[RpsStorageService.logRepMode] Failed to encode mode token in UTF-8 format", ex);
        }
        String[] pathSegments = new String[]{"logRepMode"};
        Map<String, Object> queryParas = new TreeMap<String, Object>();
        // The encoded mode is the only query value, and createRequest encodes it once more.
        queryParas.put("mode", encodedMode);

        String method = getBaseUrl();
        aParams.put(IRequestMeta.MetaData.Username.getHeader(), account.getUsername());
        aParams.put(IRequestMeta.MetaData.HashPwd.getHeader(), account.getHashedPassword());
        aParams.put(IRequestMeta.MetaData.TopDir.getHeader(), account.getTopDir());
        aParams.put(IRequestMeta.MetaData.IsSysFile.getHeader(), true);
        aParams.put(IRequestMeta.MetaData.IsLinux.getHeader(), SystemInfo.isLinuxRelated(SystemInfo.CURRENT_OS));
        aParams.put("Accept", "text/plain");

        addProgressHeaders(aParams);

        sendRequest(Constant$RestRequest.GET, Void.class, null, method, pathSegments, queryParas, aParams);
        finishCall();
        
        return true;
    }
    
	/**
	 * Does nothing when no RpsProgressInfo was supplied or when the map is null.
	 */
	private void addProgressHeaders(Map<String, Object> aHeaderMap) {
		if ((progress == null) || (aHeaderMap == null)) {
			return;
		}
		else {
			/*
			 * We need to get an accurate snapshot of the value in all fields.
			 */
			RpsProgressInfo progressCopy;
			// The copy is taken while holding the progress object's monitor, so it is consistent
			// with writers that lock the same object. The headers are written after the lock is
			// released, which keeps the locked section short.
			synchronized (progress) {
				progressCopy = progress.copy();
			}
	
			putProgressHeaders(progressCopy, aHeaderMap);
		}
	}	

    /** Call back by the base class to build the rest request object.
      * The query parameter values are encoded before the request is built.
      */
     @Override
     protected RestRequest createRequest(Constant$RestRequest fAction, String fContentType, String fUrl, Map<String, Object> fHeaders, Map<String, Object> fQueryParams, InputStream fRequestBody, MediaType fAcceptType, File fSourceFile)
     {
    	// Rewrites the caller's query map in place, replacing each value with
    	// HeaderCodec.encodeHeader applied to its key and its string form. The do-methods build a
    	// new TreeMap on each run, so a rerun starts again from the Utf8Codec-encoded values
    	// instead of stacking a further encoding. A null value would fail at toString.
    	for (Map.Entry<String, Object> e : fQueryParams.entrySet()) {
    		String value = e.getValue().toString();
    		e.setValue(HeaderCodec.encodeHeader(e.getKey(), value));
    	}

   		// The request object receives this service along with every argument passed in.
   		return new AuthTokenRequest(this, fAction, fContentType, fUrl, fHeaders, fQueryParams, fRequestBody, fAcceptType, fSourceFile);
    }
    
    private void finishCall()
    {
    }
    
    /**
     * Returns null until doListObjects has received a RestResponseStream.
     */
    public String getProductVersion() {
		return productVersion;
	}
    
	/**
	 * Routes through getRpsClient, so callers always see the base credentials cast to
	 * RpsFileCache.
	 */
	@Override
	public TokenCredentials getCredentials()
	{
		return getRpsClient();
	}

	// RpsManager's names for the calls above (same arguments).
	public InputStream download(String aLocation, boolean aCompress, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
	{
		// Each alias below calls the public method rather than the do-method, so it keeps the same
		// RetryController dispatch.
		return getDownloadInputStream(aLocation, aCompress, aHeaderMap);
	}

	public boolean createDirectory(String aLocation, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
	{
		return createFolder(aLocation, aHeaderMap);
	}

	public boolean move(String aFromLocation, String aToLocation, Map<String, Object> aHeaderMap) throws StorageException2, RestClientException
	{
		return moveStorageObject(aFromLocation, aToLocation, aHeaderMap);
	}

	public long delete(String aLocation, Map<String, Object> aHeaderMap, boolean aCalcSize) throws StorageException2, RestClientException
	{
		return deleteStorageObject(aLocation, aHeaderMap, aCalcSize);
	}

	public boolean logReplicationStart(Map<String, Object> aParams) throws RestClientException
	{
		return logRepStart(aParams);
	}

	public boolean logReplicationEnd(Map<String, Object> aParams) throws RestClientException
	{
		return logRepEnd(aParams);
	}

	public boolean logReplicationMode(String mode, Map<String, Object> aParams) throws StorageException2, RestClientException
	{
		return logRepMode(mode, aParams);
	}

	/**
	 * Same value as getProductVersion, including null before any listing.
	 */
	public String getServerVersion()
	{
		return getProductVersion();
	}
}
