/*
 * Issues authenticated file operations against an OBS server over REST: list, create folder,
 * delete, move, download and upload. Each operation is one request to baseUrl plus its own
 * segment, such as "list" or "upload". Operations run in a fixed order: check authentication,
 * reject a null or empty name, encode the path (upload instead puts the raw name in a header),
 * fill a sorted query map, add credential and progress headers to the caller's map, call
 * executeRequest, then stamp the shared progress object's last-update time. The progress object is
 * read and written only while holding its monitor. createRequestBuilder encodes every query value
 * with HeaderCodec and always builds an ObsPutRequest.
 */
package com.ixdaria.afc.cloud.obs;

import com.ixdaria.afc.cloud.InvalidParameterExpt;
import com.ixdaria.afc.cloud.ObsAccessInfo;
import com.ixdaria.afc.cloud.restclient.AccessTokenProvider;
import com.ixdaria.afc.cloud.restclient.Constant;
import com.ixdaria.afc.cloud.restclient.Constant$RestRequest;
import com.ixdaria.afc.cloud.restclient.RestRequestBuilder;
import com.ixdaria.afc.cloud.restclient.RestServiceException;
import com.ixdaria.afc.cloud.restclient.RestStorageService;
import com.ixdaria.afc.cloud.restclient.RestUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

import javax.ws.rs.core.MediaType;

/**
 * REST storage service for file operations on an OBS server.
 *
 */
class ObsStorageService extends RestStorageService implements ObsConstants
{
    /**
     * Supplies the user name, access key, host name, port, bucket name and SSL flag, used both for
     * baseUrl and for the credential headers added to every request; the same object is also
     * handed to the parent constructor.
     */
    private ObsAccessInfo credentials;
    /**
     * Fixed request prefix, built once in the constructor; each operation passes it as the path
     * and adds its own segment through extraPaths.
     */
    protected String baseUrl;
    /**
     * Progress object shared with whoever created this service, and it may be null. When it is
     * null, no progress headers are added and no timestamp is recorded. Every access in this class
     * happens under synchronized(progress), so other writers must lock the same object for
     * snapshots to be consistent.
     */
    protected ObsProgressInfo progress;

    /**
     * Assigns the credentials before building baseUrl, because getScheme reads this.credentials;
     * reversing those two assignments would throw NullPointerException.
     */
    public ObsStorageService( AccessTokenProvider getTokenProvider, ObsAccessInfo credentials, ObsProgressInfo progress )
    {
        super(getTokenProvider, credentials);
        this.credentials = credentials;
        this.baseUrl = getScheme() + credentials.getHostName() + ":" + credentials.getPort() + credentials.getBucketName() + "/file";
        this.progress = progress;
    }

    public String getScheme()
    {
    	if ( ! this.credentials.isUseSsl() )
    	    return "http://";
    	    
    	return "https://";
    }

    public String getBaseUrl()
    {
    	return this.baseUrl;
    }

	/**
	 * Reports JSON as the default media type to the parent REST service; each operation below
	 * still sets its own Accept header.
	 */
	@Override
    public MediaType getDefaultMediaType()
    {
	    return MediaType.APPLICATION_JSON_TYPE;
    }

    /**
     * Whatever the parent's getTokenProvider returns must be an ObsRestClient, or this cast throws
     * ClassCastException. The super call keeps this method and the getTokenProvider override below
     * from calling each other endlessly.
     */
    public ObsRestClient getAccount()
    {
	    return (ObsRestClient) super.getTokenProvider();
    }

    /**
     * Non-recursive listing, with the same checks, headers and exceptions as the three-argument
     * form.
     */
    public InputStream listObjects(String storageObjectName, Map<String, Object> headers) throws RestServiceException, InvalidParameterExpt
    {
    	return listObjects(storageObjectName, headers, false);
    }

    /**
     * Lists storageObjectName with a GET to baseUrl/list and returns the response body as a
     * stream, sending the recursive flag as a query value. Throws RestServiceException when the
     * service is not authenticated or encoding fails, and InvalidParameterExpt for a null or empty
     * name.
     */
    public InputStream listObjects(String storageObjectName, Map<String, Object> headers, boolean recursive) throws RestServiceException, InvalidParameterExpt
    {
        // Checked before the name, so an unauthenticated service fails the same way whatever its
        // arguments, and nothing has been added to headers yet.
        if ( !isAuthenticated() )
        {
            throw new RestServiceException("[ObsStorageService." + "listObjects] ObsStorageService is not authenticated");
        }

        // Rejects both null and ""; a name made only of spaces passes this check.
        if ( storageObjectName == null || storageObjectName.equals( "" ) )
        {
            throw new InvalidParameterExpt("[ObsStorageService." + "listObjects] storage object name cannot be null or empty.");
        }
        
        String encodedStorageObjectName = null;
        try
        {
        	// An IOException from the encoder is wrapped in RestServiceException with the original
        	// as its cause; createFolder, deleteStorageObject and moveStorageObject wrap the same
        	// failure in InvalidParameterExpt instead.
        	encodedStorageObjectName = RestUtils.encodePath( storageObjectName );
        }
        catch( IOException e )
        {
        	throw new RestServiceException( "[ObsStorageService." + "listObjects] Failed to encode access token in UTF-8 format", e );
        }

        String apiPath = "list";
        String[] extraPaths = { apiPath };
        
        // A TreeMap keeps its keys sorted whatever the insertion order, so
        // "X-RSW-custom-encode-path" comes before "recursive" because uppercase letters sort
        // before lowercase.
        Map<String, Object> queryParameters = new TreeMap<String, Object>();
        
        queryParameters.put( "X-RSW-custom-encode-path", encodedStorageObjectName );
        // Stored as a Boolean. When createRequestBuilder runs, it turns the value into "true" or
        // "false" through toString before HeaderCodec encodes it.
        queryParameters.put( "recursive", recursive );
        
        String path = getBaseUrl();
        
        // These puts write into the caller's own map, so headers must be non-null and mutable. A
        // null map throws NullPointerException here, and any entries already stored under these
        // names are overwritten.
        headers.put(IRequestMeta.MetaData.Username.getHeader(), credentials.getUserName());
        headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), credentials.getAccessKey());
        headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), credentials.getHostName());
        // Asks for a binary body, which matches the InputStream return type.
        headers.put("Accept", "application/octet-stream");

        // Adds a snapshot of the shared progress as further headers; with no progress object this
        // step does nothing.
        addProgressHeaders(headers);
        
        // The response body comes back as an InputStream for the caller to read. An exception from
        // executeRequest propagates and skips touchProgress.
        InputStream objectList = executeRequest(Constant$RestRequest.GET, InputStream.class, null, path, extraPaths, queryParameters, headers);
        
        // Reached only after a request that didn't throw, so lastUpdateTime marks the last
        // completed operation.
        touchProgress();
        
        return objectList;
    }
    
    /**
     * Creates a folder with a GET to baseUrl/mkdir, sending the encoded name as a query value.
     * Returns true whenever no exception is thrown, so the result carries no further information.
     */
    public boolean createFolder(String dirObjectName, Map<String, Object> headers) throws RestServiceException, InvalidParameterExpt
    {
    	if ( !isAuthenticated() )
        {
            throw new RestServiceException("[ObsStorageService." + "createFolder] ObsStorageService is not authenticated");
        }

        if ( dirObjectName == null || dirObjectName.equals( "" ) )
        {
            throw new InvalidParameterExpt("[ObsStorageService." + "createFolder] folder name cannot be null or empty.");
        }
        
        String folderName = dirObjectName;
        String encodedFolderName = null;
        try
        {
        	encodedFolderName = RestUtils.encodePath( folderName );
        }
        catch( IOException e )
        {
        	throw new InvalidParameterExpt( "[ObsStorageService." + "createFolder] Failed to encode access token in UTF-8 format", e );
        }

        String apiPath = "mkdir";
        String[] extraPaths = { apiPath };
        
        Map<String, Object> queryParameters = new TreeMap<String, Object>();
        
        queryParameters.put( "X-RSW-custom-encode-path", encodedFolderName );
        
        String path = getBaseUrl();
        
        headers.put(IRequestMeta.MetaData.Username.getHeader(), credentials.getUserName());
        headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), credentials.getAccessKey());
        headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), credentials.getHostName());
        headers.put("Accept", "text/plain");

        addProgressHeaders(headers);
                
        // Calls the executeRequest overload that takes one more trailing argument, given as null,
        // and discards the response by asking for Void.
        executeRequest(Constant$RestRequest.GET, Void.class, null, path, extraPaths, queryParameters, headers, null);
        
        touchProgress();
        
        return true;
    }

	/**
	 * Non-recursive delete; delegates with recursive set to false.
	 */
	public boolean deleteStorageObject(String storageObjectName, Map<String, Object> headers) throws RestServiceException, InvalidParameterExpt
    {
		return deleteStorageObject(storageObjectName, headers, false);
    }

    /**
     * Deletes with a DELETE to baseUrl/delete, sending the recursive flag and the encoded name as
     * query values. Returns true whenever no exception is thrown.
     */
    public boolean deleteStorageObject(String storageObjectName, Map<String, Object> headers, boolean recursive) throws RestServiceException, InvalidParameterExpt
    {
    	if ( !isAuthenticated() )
        {
            throw new RestServiceException("[ObsStorageService." + "deleteStorageObject] ObsStorageService is not authenticated");
        }

        if ( storageObjectName == null || storageObjectName.equals( "" ) )
        {
            throw new InvalidParameterExpt("[ObsStorageService." + "deleteStorageObject] storage object name cannot be null or empty.");
        }
        
        String encodedStorageObjectName = null;
        try
        {
        	encodedStorageObjectName = RestUtils.encodePath( storageObjectName );
        }
        catch( IOException e )
        {
        	throw new InvalidParameterExpt( "[ObsStorageService." + "deleteStorageObject] Failed to encode access token in UTF-8 format", e );
        }
        
        String apiPath = "delete";
        String[] extraPaths = { apiPath };
        
        Map<String, Object> queryParameters = new TreeMap<String, Object>();
        
        // Inserted before the path key here, unlike in listObjects, but the TreeMap sorts the
        // keys, so both maps end up in the same order.
        queryParameters.put( "recursive", recursive );
        queryParameters.put( "X-RSW-custom-encode-path", encodedStorageObjectName );
        
        String path = getBaseUrl();
        
        headers.put(IRequestMeta.MetaData.Username.getHeader(), credentials.getUserName());
        headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), credentials.getAccessKey());
        headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), credentials.getHostName());

        headers.put("Accept", "text/plain");

        addProgressHeaders(headers);
                    
        executeRequest(Constant$RestRequest.DELETE, Void.class, null, path, extraPaths, queryParameters, headers);
        
        touchProgress();
        
        return true;        
    }
	
	/**
	 * Moves or renames with a GET to baseUrl/move. Both names are checked and encoded before any
	 * header is added, so a bad second name leaves the caller's map unchanged.
	 */
	public boolean moveStorageObject(String fromObjectName, String toObjectName, Map<String, Object> headers) throws RestServiceException, InvalidParameterExpt
    {
    	if ( !isAuthenticated() )
        {
            throw new RestServiceException("[ObsStorageService." + "moveStorageObject] ObsStorageService is not authenticated");
        }

        if ( fromObjectName == null || fromObjectName.equals( "" ) )
        {
            throw new InvalidParameterExpt("[ObsStorageService." + "moveStorageObject] storage object name (from) cannot be null or empty.");
        }

        if ( toObjectName == null || toObjectName.equals( "" ) )
        {
            throw new InvalidParameterExpt("[ObsStorageService." + "moveStorageObject] storage object name (to) cannot be null or empty.");
        }
        
        String encodedFromPath = null;
        String encodedToPath = null;
        try
        {
        	// If either encoding throws, no request is sent; a single catch handles both names.
        	encodedFromPath = RestUtils.encodePath( fromObjectName );
        	encodedToPath = RestUtils.encodePath( toObjectName );
        }
        catch( IOException e )
        {
        	throw new InvalidParameterExpt( "[ObsStorageService." + "deleteStorageObject] Failed to encode access token in UTF-8 format", e );
        }
        
        String apiPath = "move";
        String[] extraPaths = { apiPath };
        
        Map<String, Object> queryParameters = new TreeMap<String, Object>();
        
        // Uses fromPath and toPath keys rather than X-RSW-custom-encode-path; in sorted order
        // fromPath comes first.
        queryParameters.put( "fromPath", encodedFromPath );
        queryParameters.put( "toPath", encodedToPath );
        
        String path = getBaseUrl();
        
        headers.put(IRequestMeta.MetaData.Username.getHeader(), credentials.getUserName());
        headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), credentials.getAccessKey());
        headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), credentials.getHostName());
        headers.put("Accept", "text/plain");
        
        addProgressHeaders(headers);
        
        executeRequest(Constant$RestRequest.GET, Void.class, null, path, extraPaths, queryParameters, headers);
        
        touchProgress();
        
        return true;
    }
	
	/**
	 * Downloads objectName with a GET to baseUrl/download and returns the body stream; setting
	 * isToCompress adds a compress query value.
	 */
	public InputStream getDownloadInputStream ( String objectName, boolean isToCompress, Map<String, Object> headers ) 
			throws RestServiceException, InvalidParameterExpt
    {
		if ( !isAuthenticated() )
        {
            throw new RestServiceException("[ObsStorageService." + "getDownloadInputStream] ObsStorageService is not authenticated");
        }

        if ( objectName == null || objectName.equals( "" ) )
        {
            throw new InvalidParameterExpt("[ObsStorageService." + "getDownloadInputStream] storage object name cannot be null or empty.");
        }
        
        String encodedObjectPath = null;
        try
        {
        	encodedObjectPath = RestUtils.encodePath( objectName );
        }
        catch( IOException e )
        {
        	throw new RestServiceException( "[ObsStorageService." + "getDownloadInputStream] Failed to encode access token in UTF-8 format", e );
        }
        
        String apiPath = "download";
        String[] extraPaths = { apiPath };
        
        Map<String, Object> queryParameters = new TreeMap<String, Object>();
        
        // The compress key is added only when the flag is true; false omits the key entirely
        // rather than sending "false".
        if ( isToCompress )
        	queryParameters.put( "compress", isToCompress );
        
        queryParameters.put( "X-RSW-custom-encode-path", encodedObjectPath );

        String path = getBaseUrl();
        
        headers.put(IRequestMeta.MetaData.Username.getHeader(), credentials.getUserName());
        headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), credentials.getAccessKey());
        headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), credentials.getHostName());
        headers.put("Accept", "application/octet-stream");
        
        addProgressHeaders(headers);
        
        InputStream inputStream = executeRequest(Constant$RestRequest.GET, InputStream.class, null, path, extraPaths, queryParameters, headers);
        
        touchProgress();
        
        return inputStream;
    }
	
	/**
	 * Streams inputStream to baseUrl/upload with a PUT. The object name and size travel in headers
	 * rather than query values, and the method returns nothing beyond not throwing.
	 */
	public void uploadFile ( String objectName, InputStream inputStream, long size, Map<String, Object> headers ) throws RestServiceException, InvalidParameterExpt
	{
		if ( !isAuthenticated() )
        {
            throw new RestServiceException("[ObsStorageService." + "uploadFile] ObsStorageService is not authenticated");
        }
		
        if ( objectName == null || objectName.equals( "" ) )
        {
            throw new InvalidParameterExpt("[ObsStorageService." + "uploadFile] storage object name cannot be null or empty.");
        }
        
        String apiPath = "upload";
        String[] extraPaths = { apiPath };
        
        // Uploads carry no query values, so executeRequest receives null rather than an empty map.
        Map<String, Object> queryParameters = null;
        
        String path = getBaseUrl();
        
        headers.put(IRequestMeta.MetaData.Username.getHeader(), credentials.getUserName());
        headers.put(IRequestMeta.MetaData.HashPwd.getHeader(), credentials.getAccessKey());
        headers.put(IRequestMeta.MetaData.SubAdminHost.getHeader(), credentials.getHostName());
        // The raw objectName goes in as given; RestUtils.encodePath is not applied in this method.
        headers.put( "X-RSW-custom-encode-path", objectName );
        // Autoboxed to a Long and passed on without any check, so the size is sent exactly as the
        // caller gives it.
        headers.put( "X-RSW-custom-encode-size", size );
        
        headers.put("Accept", "text/plain");

        addProgressHeaders(headers);
        
        // inputStream is the body, passed as the last argument of the longer overload. When the
        // built request is a PUT with an entity, ObsPutRequest.prepare marks it as
        // application/octet-stream.
        executeRequest(Constant$RestRequest.PUT, Void.class, null, path, extraPaths, queryParameters, headers, inputStream);
        
        touchProgress();
	}
	
	/**
	 * Copies the shared progress while holding its monitor, then writes the copy's fields as
	 * headers after the lock is released. The headers therefore come from one consistent moment,
	 * and the lock is held only for the field copy.
	 */
	private void addProgressHeaders(Map<String, Object> headers) 
	{
		if ( progress == null || headers == null )
			return;
		
		ObsProgressInfo copyProgress;
		
		synchronized( progress )
		{
			copyProgress = progress.copy();
		}
		
		// Only this method holds a reference to the copy, so reading it needs no lock.
		putProgressHeaders( copyProgress, headers );
	}
	
	/**
	 * Stamps progress with System.currentTimeMillis() under the same lock used for snapshots; does
	 * nothing when progress is null.
	 */
	private void touchProgress() 
	{
		if ( progress == null )
			return;
		
		synchronized( progress )
		{
			progress.setLastUpdateTime( System.currentTimeMillis() );
		}
	}
	
	/**
	 * Static, so it reads only the snapshot it is given. Each getter's result is autoboxed into
	 * the Object-valued map as a String, Integer or Long. A null progress or a null map leaves
	 * everything unchanged.
	 */
	private static void putProgressHeaders( ObsProgressInfo progress, Map<String, Object> headers )
	{
		if ( progress == null || headers == null )
			return;
		
		headers.put( IRequestMeta.MetaData.BackupSetID.getHeader(), progress.getBackupSetId() );
		
		headers.put( IRequestMeta.MetaData.DestinationID.getHeader(), progress.getDestinationId() );
		
		headers.put( IRequestMeta.MetaData.Operation.getHeader(), progress.getOperation() );
		
		headers.put( IRequestMeta.MetaData.OverallPercent.getHeader(), progress.getOverallPercent() );
		
		headers.put( IRequestMeta.MetaData.Status.getHeader(), progress.getStatus() );
		
		headers.put( IRequestMeta.MetaData.LastMessage.getHeader(), progress.getLastMessage() );
		
		headers.put( IRequestMeta.MetaData.LastUpdateTime.getHeader(), progress.getLastUpdateTime() );
		
		headers.put( IRequestMeta.MetaData.EstimatedTimeLeft.getHeader(), progress.getEstimatedTimeLeft() );
		
		headers.put( IRequestMeta.MetaData.SizeLeft.getHeader(), progress.getSizeLeft() );
		
		headers.put( IRequestMeta.MetaData.TotalCompletedSize.getHeader(), progress.getTotalCompletedSize() );
		
		headers.put( IRequestMeta.MetaData.TotalCompletedNumOfDirs.getHeader(), progress.getTotalCompletedNumOfDirs() );
		
		headers.put( IRequestMeta.MetaData.TotalCompletedNumOfFiles.getHeader(), progress.getTotalCompletedNumOfFiles() );
		
		headers.put( IRequestMeta.MetaData.TotalCompletedNumOfLinks.getHeader(), progress.getTotalCompletedNumOfLinks() );
		
		headers.put( IRequestMeta.MetaData.ElapsedTime.getHeader(), progress.getElapsedTime() );
		
		headers.put( IRequestMeta.MetaData.TransferRate.getHeader(), progress.getTransferRate() );
		
		headers.put( IRequestMeta.MetaData.CurrentFile.getHeader(), progress.getCurrentFile() );
		
		headers.put( IRequestMeta.MetaData.CurrentFilePercent.getHeader(), progress.getCurrentFilePercent() );
		
		headers.put( IRequestMeta.MetaData.CurrentFileType.getHeader(), progress.getCurrentFileType() );
		
		headers.put( IRequestMeta.MetaData.CurrentFileOperation.getHeader(), progress.getCurrentFileOperation() );
		
		headers.put( IRequestMeta.MetaData.DeltaFile.getHeader(), progress.getDeltaFile() );
		
		headers.put( IRequestMeta.MetaData.DeltaFilePercent.getHeader(), progress.getDeltaFilePercent() );
		
		headers.put( IRequestMeta.MetaData.DeltaFileType.getHeader(), progress.getDeltaFileType() );
		
		// The operation value is written again under the statistic header set, so it appears under
		// both the request-meta and the statistic-meta Operation names.
		headers.put( IStatisticMeta.MetaData.Operation.getHeader(), progress.getOperation() );
		
		headers.put( IStatisticMeta.MetaData.DataAreaCompressedSize.getHeader(), progress.getDataAreaCompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.DataAreaUncompressedSize.getHeader(), progress.getDataAreaUncompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.DataAreaFileCount.getHeader(), progress.getDataAreaFileCount() );
		
		headers.put( IStatisticMeta.MetaData.RetentionAreaCompressedSize.getHeader(), progress.getRetentionAreaCompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.RetentionAreaUncompressedSize.getHeader(), progress.getRetentionAreaUncompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.RetentionAreaFileCount.getHeader(), progress.getRetentionAreaFileCount() );
		
		headers.put( IStatisticMeta.MetaData.JobID.getHeader(), progress.getJobId() );
		
		headers.put( IStatisticMeta.MetaData.NewCompressedSize.getHeader(), progress.getNewCompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.NewUncompressedSize.getHeader(), progress.getNewUncompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.NewFileCount.getHeader(), progress.getNewFileCount() );
		
		headers.put( IStatisticMeta.MetaData.NewDirCount.getHeader(), progress.getNewDirCount() );
		
		headers.put( IStatisticMeta.MetaData.NewLinkFileCount.getHeader(), progress.getNewLinkFileCount() );
		
		headers.put( IStatisticMeta.MetaData.NewLinkDirCount.getHeader(), progress.getNewLinkDirCount() );
		
		headers.put( IStatisticMeta.MetaData.UpdatedCompressedSize.getHeader(), progress.getUpdatedCompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.UpdatedUncompressedSize.getHeader(), progress.getUpdatedUncompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.UpdatedFileCount.getHeader(), progress.getUpdatedFileCount() );
		
		headers.put( IStatisticMeta.MetaData.DeletedCompressedSize.getHeader(), progress.getDeletedCompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.DeletedUncompressedSize.getHeader(), progress.getDeletedUncompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.DeletedFileCount.getHeader(), progress.getDeletedFileCount() );
		
		headers.put( IStatisticMeta.MetaData.DeletedDirCount.getHeader(), progress.getDeletedDirCount() );
		
		headers.put( IStatisticMeta.MetaData.DeletedLinkFileCount.getHeader(), progress.getDeletedLinkFileCount() );
		
		headers.put( IStatisticMeta.MetaData.DeletedLinkDirCount.getHeader(), progress.getDeletedLinkDirCount() );
		
		headers.put( IStatisticMeta.MetaData.MovedCompressedSize.getHeader(), progress.getMovedCompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.MovedUncompressedSize.getHeader(), progress.getMovedUncompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.MovedFileCount.getHeader(), progress.getMovedFileCount() );
		
		headers.put( IStatisticMeta.MetaData.ChangeAttributeCompressedSize.getHeader(), progress.getChangeAttributeCompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.ChangeAttributeUncompressedSize.getHeader(), progress.getChangeAttributeUncompressedSize() );
		
		headers.put( IStatisticMeta.MetaData.ChangeAttributeCount.getHeader(), progress.getChangeAttributeCount() );
		
		headers.put( IStatisticMeta.MetaData.WarnCount.getHeader(), progress.getWarnCount() );
		
		headers.put( IStatisticMeta.MetaData.ErrorCount.getHeader(), progress.getErrorCount() );
	}
       
    /**
     * Replaces each query value in place with HeaderCodec.encodeValue(key, value.toString()),
     * which changes the caller's map. For example, the Boolean false under "recursive" becomes the
     * encoded form of "false". Both the map and each of its values are dereferenced, so neither
     * may be null.
     */
    @Override
    protected RestRequestBuilder createRequestBuilder(Constant$RestRequest method,
            String path, String extraPath,
            Map<String, Object> headers,  Map<String, Object> queryParams,
            InputStream requestBody, MediaType requestMediaType, File sourceFile)
    {
    	// Encode every query parameter value before building the request
    	for (Map.Entry<String, Object> entry : queryParams.entrySet())
    	{
    		// Entry.setValue on a TreeMap entry writes through to the map, so no second map is
    		// needed.
    		entry.setValue( HeaderCodec.encodeValue( entry.getKey(), entry.getValue().toString() ) );
    	}
    	
        // Every method gets an ObsPutRequest, and the sourceFile argument is not passed on.
        return new ObsPutRequest(this, method, path, extraPath, headers, queryParams, requestBody, requestMediaType);
    }

    /**
     * Returns the same provider object, narrowed to ObsRestClient by getAccount.
     */
    @Override
    public AccessTokenProvider getTokenProvider()
    {
        return getAccount();
    }

}
