package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.util.RetryController;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.DropboxExceptionWrapper;
import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.RetryException;
import com.dropbox.core.ServerException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.DownloadBuilder;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.UploadBuilder;
import com.dropbox.core.v2.files.UploadSessionAppendV2Uploader;
import com.dropbox.core.v2.files.UploadSessionCursor;
import com.dropbox.core.v2.files.UploadSessionFinishBatchJobStatus;
import com.dropbox.core.v2.files.UploadSessionFinishBatchLaunch;
import com.dropbox.core.v2.files.UploadSessionFinishUploader;
import com.dropbox.core.v2.files.UploadSessionStartResult;
import com.dropbox.core.v2.files.UploadSessionStartUploader;
import com.dropbox.core.v2.files.UploadUploader;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.sharing.ListFoldersResult;
import com.dropbox.core.v2.sharing.ShareFolderJobStatus;
import com.dropbox.core.v2.sharing.ShareFolderLaunch;
import com.dropbox.core.v2.sharing.SharedFileMembers;
import com.dropbox.core.v2.sharing.SharedFolderAccessError;
import com.dropbox.core.v2.sharing.SharedFolderAccessErrorException;
import com.dropbox.core.v2.sharing.SharedFolderMembers;
import com.dropbox.core.v2.sharing.SharedFolderMetadata;
import com.dropbox.core.v2.users.FullAccount;
import com.dropbox.event.DbxEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.IOUtils;

import lombok.SneakyThrows;

/**
 * Shim layer that handles all calls to the Dropbox API. When a runner is set, each call is
 * passed through the runner before it reaches the API.
 */
public class DropboxApiClient implements IDropboxConstants
{
	/**
	 * The client instance used to interact with the Dropbox API via its submodules.
	 */
	private DbxClientV2 client;
	
	/**
	 * Optional executor that every public call goes through. When null, each public method calls
	 * its direct variant on the calling thread.
	 */
	private final RetryController runner; 

	/**
	 * Creates a new instance with the specified client.
	 * 
	 * @param client The client.
	 * @param runner Runner that executes each call; when null, calls go straight to the client.
	 */
	public DropboxApiClient( DbxClientV2 client, RetryController runner)
	{
		this.client = client;
		this.runner = runner;
	}
	
	/**
	 * Task that uploads an in-memory copy of the data. It is used so that a retried attempt can
	 * send the same bytes again.
	 */
	final class DropboxFileUploader extends DropboxExceptionWrapper
	{
		final ByteArrayInputStream stream;
		final String pathName;
		final boolean overwrite;
		final DropboxApiClient service;
		DropboxFileUploader(final DropboxApiClient service, final ByteArrayInputStream stream, final String pathName, final boolean overwrite )
		{
			this.service = service;
			this.stream = stream;
			this.pathName = pathName;
			this.overwrite = overwrite;
		}
		
		public FileMetadata invoke()
		{
			// Rewinds to the mark set by upload() before each attempt. Without it, a second
			// attempt would send only the bytes the first attempt left unread.
			stream.reset();
			return service.uploadDirect(pathName, stream, overwrite);
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	
	/**
	 * Direct variants call the client with no runner. Each task class below calls one of them, so
	 * the runner and non-runner paths run the same code.
	 */
	@SneakyThrows
	final FullAccount getCurrentAccountDirect() {
	    return client.users().getCurrentAccount();
	}

	/**
	 * Returns current authenticated user or throws a {@link DbxException} if the current user cannot be obtained because either the connection cannot be established
	 * (due to net connectivity problems, for example), or the Dropbox server encountered an error (it is experiencing a temporary outage, for example.)
	 * 
	 * @return The current authenticated user as {@link FullAccount}.
	 * @throws DbxException Thrown if the current user cannot be obtained because either the connection cannot be established (due to net connectivity problems, for example),
	 *                      or the Dropbox server encountered an error (it is experiencing a temporary outage, for example.)
	 */
	public FullAccount getCurrentAccount() 
	{
		if( runner == null )
			return getCurrentAccountDirect();
		
		// The label passed to the runner names the operation; each task's call() delegates to its
		// typed invoke().
		return (FullAccount) runner.run( "DropboxApiClient.getCurrentAccount", new GetCurrentAccountTask( this ) );
	}

	final class GetCurrentAccountTask extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		
		GetCurrentAccountTask( DropboxApiClient service )
		{
			this.service = service;
		}
		
		public FullAccount invoke()
		{
			return service.getCurrentAccountDirect();
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	/**
	 * Lists the contents of a folder.
	 * 
	 * @param path The path of the folder.
	 * @param recurse Whether sub-folders are listed as well.
	 * @return The first page of the listing.
	 */
	@SneakyThrows
	private ListFolderResult listFolderDirect(String path, boolean recurse)
	{
        // Returns only the first page; callers continue with listFolderContinue2 and the cursor.
        // Non-downloadable files are left out, and each entry reports whether it has explicit
        // shared members.
        return client.files().listFolderBuilder( path ).withRecursive( recurse ).withIncludeNonDownloadableFiles( false ).withIncludeHasExplicitSharedMembers( true ).start();
	}
	
	public ListFolderResult listFolder(String path, boolean recurse )
	{
		if( runner == null )
			return listFolderDirect(path, recurse);
		
		return (ListFolderResult) runner.run( "DropboxApiClient.listFolder", new ListFolderTask( this, path, recurse ) );
	}

	final class ListFolderTask extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String path;
		final boolean recurse;
		
		ListFolderTask( DropboxApiClient service, String path, boolean recurse )
		{
			this.service = service;
			this.path = path;
			this.recurse = recurse;
		}
		
		public ListFolderResult invoke()
		{
			return service.listFolderDirect(path, recurse);
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}

	/**
	 * Fetches the page that follows the given cursor.
	 */
	@SneakyThrows
	final ListFolderResult listFolderContinueDirect( String cursor )
	{
		return client.files().listFolderContinue( cursor );
	}
	
	
	/**
	 * Returns the next page of a folder listing started with listFolder().
	 * 
	 * @param cursor The tag for this subsequent call.
	 * @return The files of the folder.
	 */
	public ListFolderResult listFolderContinue( String cursor )
	{
		if( runner == null )
			return listFolderContinueDirect( cursor );
		
		return (ListFolderResult) runner.run( "DropboxApiClient.listFolderContinue", new ListFolderContinueTaskPlaceholder( this, cursor ) );
	}
	
	final class ListFolderContinueTaskPlaceholder extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String cursor;
		
		ListFolderContinueTaskPlaceholder( DropboxApiClient service, String cursor )
		{
			this.service = service;
			this.cursor = cursor;
		}
		
		public ListFolderResult invoke()
		{
			return service.listFolderContinueDirect( cursor );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	/**
	 * Creates a folder at a given path.
	 * 
	 * @param path Path in the user's Dropbox to create.
	 * @return The metadata of the new folder.
	 */
	@SneakyThrows
	final FolderMetadata createFolderDirect(String path)
	{
		return client.files().createFolderV2(path).getMetadata();
	}
	
	public FolderMetadata createFolder(String path)
	{
		if( runner == null )
			return createFolderDirect( path );
		return (FolderMetadata) runner.run( "DropboxApiClient.createFolder", new DropboxFolderMetadataLoaderPlaceholder( this, path ) );
	}
	
	final class DropboxFolderMetadataLoaderPlaceholder extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String path;
		
		DropboxFolderMetadataLoaderPlaceholder( DropboxApiClient service, String path )
		{
			this.service = service;
			this.path = path;
		}
		
		public FolderMetadata invoke()
		{
			return service.createFolderDirect(path);
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	/**
	 * Moves a file or folder to a different location.
	 * 
	 * @param from Original data path.
	 * @param to Destination data path.
	 * @return The metadata of the asset that was moved.
	 */
	@SneakyThrows
	private Metadata moveDirect(String from, String to )
	{
		// Uses the v2 move call and returns only the metadata from its result.
		return client.files().moveV2(from, to).getMetadata();
	}
	
	public Metadata move(String from, String to )
	{
		if( runner == null )
			return moveDirect(from, to);
		
		return (Metadata) runner.run( "DropboxApiClient.move", new DropboxMetadataByPathLoaderPlaceholder( this, from, to ) );
	}
	
	final class DropboxMetadataByPathLoaderPlaceholder extends DropboxExceptionWrapper
	{							
		final DropboxApiClient service;
		final String from;
		final String to;
		DropboxMetadataByPathLoaderPlaceholder( DropboxApiClient service, String from, String to )
		{
			this.service = service;
			this.from = from;
			this.to = to;
		}
		
		public Metadata invoke()
		{
			return service.moveDirect(from, to);
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	/**
	 * Deletes the file or folder at a given path.
	 * 
	 * @param path Path in the user's Dropbox to delete.
	 * @return The metadata of the deleted file or folder.
	 */
	@SneakyThrows
	final Metadata deleteDirect(String path)
	{
		return client.files().deleteV2(path).getMetadata();
	}
	
	public Metadata delete(String path)
	{
		if( runner == null )
			return deleteDirect(path);
		
		return (Metadata) runner.run( "DropboxApiClient.delete", new DropboxMetadataLoaderPlaceholder( this, path ) );
	}
	
	final class DropboxMetadataLoaderPlaceholder extends DropboxExceptionWrapper
	{							
		final DropboxApiClient service;
		final String path;
		
		DropboxMetadataLoaderPlaceholder( DropboxApiClient service, String path )
		{
			this.service = service;
			this.path = path;
		}
		
		public Metadata invoke()
		{
			return service.deleteDirect(path);
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}

	/**
	 * Uploads data from an input stream and returns the metadata for the new file.
	 * 
	 * @param pathname The target body to store the data.
	 * @param is The data body.
	 * @param overwrite Whether to overwrite an existing file (if there is one) or not.
	 * @return The metadata of the new file.
	 */	
	@SneakyThrows
	private FileMetadata uploadDirect(String pathname, InputStream is, boolean overwrite   )
	{
		// With overwrite false the builder keeps its default write mode; only true sets OVERWRITE.
		UploadBuilder builder = client.files().uploadBuilder(pathname);
		
		if (overwrite)
		{
			builder.withMode(WriteMode.OVERWRITE);
		}
		
		// The uploader is closed in the finally block even if the upload throws.
		UploadUploader uploader = builder.start();
		try
		{
			return uploader.uploadAndFinish(is);
		} finally
		{
			uploader.close();
		}
	}	
	
	public FileMetadata upload(String pathname, InputStream inStream, boolean overWrite ) 
	{
		// Without a runner the caller's stream is consumed once and directly, with no buffering
		// and no size limit.
		if( runner == null  )
			return uploadDirect(pathname, inStream, overWrite);
		// With a runner the whole stream is first read into memory. This fails if there is no data
		// or more than 64 MiB.
		final ByteArrayInputStream bais = toByteArrayStream(inStream);
		try {
			// marked so that each attempt of the task can reset the stream to the start
			bais.mark(bais.available());
			return (FileMetadata) runner.run( "DropboxApiClient.upload", new DropboxFileUploader( this, bais, pathname, overWrite ) );
		} finally {
			// The buffer is closed only when it was made here. A caller's own ByteArrayInputStream
			// is returned as is and left open.
			if( bais != inStream)
				IOUtils.closeQuietly(bais, null);
		}
	}

	/**
	 * Opens an upload session with no data and returns its id.
	 */
	@SneakyThrows
	final UploadSessionStartResult uploadSessionStartDirect() {
        final UploadSessionStartUploader uploader = client.files().uploadSessionStart();
        
        try
        {
            return uploader.finish();
        } 
        finally {
            uploader.close();
        }			
	}
	
	public UploadSessionStartResult uploadSessionStart2()
	{
		if( runner == null )
			return uploadSessionStartDirect();
		
		return (UploadSessionStartResult) runner.run( "DropboxApiClient.uploadSessionStart", new DropboxUploadSessionStartLoader( this ) );
	}
	
	final class DropboxUploadSessionStartLoader extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		
		DropboxUploadSessionStartLoader( DropboxApiClient service )
		{
			this.service = service;
		}
		
		public UploadSessionStartResult invoke()
		{
			return service.uploadSessionStartDirect();
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}
	}
	
	private UploadSessionCursor uploadSessionStreamDirect( InputStream inStream )
	{
		try 
		{
	    	// withClose(true) closes the session with this single upload, so no further appends
	    	// are made to it.
	    	final UploadSessionStartUploader uploader = client.files().uploadSessionStartBuilder().withClose( true ).start();		    	
	    	try
	    	{
	    		// Counts the bytes read so the cursor offset matches what was actually sent. For
	    		// example, a 5000-byte stream gives an offset of 5000.
	    		final com.ixdaria.afc.io.CountingInputStream tis = new com.ixdaria.afc.io.CountingInputStream( new com.ixdaria.afc.io.InputStreamWrapper( inStream ));
	    		try
	    		{
		    		final UploadSessionStartResult response = uploader.uploadAndFinish( tis );
		    		// the number of bytes read becomes the offset of the returned cursor
		    		return new UploadSessionCursor( response.getSessionId(), tis.getCount() );
	    		}
	    		finally
	    		{
	    			tis.close();
	    		}
	    	} 
	    	finally {
	    		uploader.close();
	    	}
		}
		catch( Throwable err )
		{
			// Rethrows checked exceptions without wrapping them or declaring them.
			throw uncheck(err);
		}		
	}
	
	public UploadSessionCursor uploadSessionStream( InputStream inStream )
	{
		if( runner == null )
			return uploadSessionStreamDirect( inStream );
		
		// The data is buffered so every attempt by the runner can re-send it from the start.
		final ByteArrayInputStream bais = toByteArrayStream(inStream);
		try
		{
			bais.mark(bais.available());
			return (UploadSessionCursor) runner.run( "DropboxApiClient.uploadSessionStart", new UploadSessionStartStreamTask( this, bais ) );
		} finally {
			if( bais != inStream)
				IOUtils.closeQuietly(bais, null);
		}

	}
	
	final class UploadSessionStartStreamTask extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final ByteArrayInputStream stream;
		
		UploadSessionStartStreamTask( DropboxApiClient service, final ByteArrayInputStream stream )
		{
			this.service = service;
			this.stream = stream;			
		}
		
		public UploadSessionCursor invoke()
		{
			// Rewinds to the mark set by uploadSessionStream before each attempt.
			stream.reset();
			
			return service.uploadSessionStreamDirect( stream );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}
	}

	/**
	 * The offset must equal the number of bytes already in the session.
	 */
	@SneakyThrows
	private UploadSessionAppendV2Uploader openSessionAppender( String sessionId, long offset )
	{
		return client.files().uploadSessionAppendV2( new UploadSessionCursor( sessionId, offset ) );
	}
	
    @SneakyThrows
    private void uploadSessionAppendDirect( String sessionId, long offset, InputStream is        ) 
    {
		final UploadSessionAppendV2Uploader uploader = openSessionAppender( sessionId, offset );
		try
		{
			uploader.uploadAndFinish( is );
		} 
		finally {
			uploader.close();
		}
    }
    
    /** 
     * This will append the bytes defined in the input stream to the upload 
     * defined by the session Id.
     * 
     * @param sessionId unique id that matches the upload session.
     * @param offset the offset position that the appender is beginning at. 
     * @param is the input stream containing the data to be uploaded.
     */
	public void uploadSessionAppend(String sessionId, long offset, InputStream is) throws DbxException
	{
		// The outer catch lets the checked DbxException, IOException and BackupException2 leave
		// this method without being declared.
		try
		{
			if( runner == null )
			{
				uploadSessionAppendDirect(sessionId, offset, is);
			}
			else
			{
				final ByteArrayInputStream bais = toByteArrayStream(is);
				try {
					bais.mark(bais.available());
					// Unlike the other buffered calls, this one does not pass type arguments,
					// because the result is discarded.
					runner.execute( "DropboxApiClient.append", new UploadSessionAppendTask( this, bais, sessionId, offset ) );
				} 
				catch( DbxException err )
				{
					// Dropbox and I/O errors pass through unchanged; any other failure is wrapped
					// in BackupException2 with the operation name.
					throw err;
				}
				catch( IOException err )
				{
					throw err;
				}
				catch( Throwable err )
				{
					throw new BackupException2( "[DropboxApiClient.append] Failed. " + err, err );
				}
				finally 
				{
					if( bais != is)
						IOUtils.closeQuietly(bais, null);
				}
			}
		}
		catch( Throwable t )
		{
			throw uncheck(t);
		}
	}
    
	final class UploadSessionAppendTask extends DropboxExceptionWrapper
	{				
		final ByteArrayInputStream stream;
		/**
		 * Holds the session id, not a file path.
		 */
		final String path;
		final long offset;
		final DropboxApiClient service;
		UploadSessionAppendTask( DropboxApiClient service, final ByteArrayInputStream stream,
				final String path,
				final long offset ) 
		{
			this.service = service;
			this.stream = stream;
			this.path = path;
			this.offset = offset;
		}
		
		public Void invoke() {
			// Rewinds so a retried append re-sends the same bytes at the same offset.
			stream.reset();
			service.uploadSessionAppendDirect( path, offset, stream );
			return null;
		}
	
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
    @SneakyThrows
    final void uploadSessionAppendCloseDirect( String sessionId, long offset   )  {        
        // Sends no data; it only closes the session at the given offset. The offset must be the
        // session's total length.
        client.files().uploadSessionAppendV2Builder( new UploadSessionCursor( sessionId, offset ) ).withClose( true ).start().finish();
    }

    /**
     * Closes the upload session defined by the session Id at the given offset.
     * 
     * @param sessionId unique id that matches the upload session.
     * @param offset the offset position at which the session is closed. 
     */
	@SneakyThrows
	public void uploadSessionAppendClose(String sessionId, long offset) {
		
		if( runner == null )
			uploadSessionAppendCloseDirect(sessionId, offset); 
		else
			runner.execute( "DropboxApiClient.uploadSessionAppendClose", new UploadSessionAppendCloseTask( this, sessionId, offset ) );
	}
    
	final class UploadSessionAppendCloseTask extends DropboxExceptionWrapper
	{				
		final String path;
		final long offset;
		final DropboxApiClient service;
		
		UploadSessionAppendCloseTask( DropboxApiClient service, final String path, final long offset ) 
		{
			this.service = service;
			this.path = path;
			this.offset = offset;
		}
		
		public Void invoke() {
			service.uploadSessionAppendCloseDirect( path, offset );
			return null;
		}
	
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	    
    @SneakyThrows
    private FileMetadata uploadSessionFinishDirect( final String path, final String sessionId, final long offset )
    {
        // The commit always overwrites any file at the path, with autorename off, no client
        // modified time and no mute flag. The offset must be the total number of bytes uploaded.
        final UploadSessionFinishUploader uploader = client.files().uploadSessionFinish( 
        		new UploadSessionCursor( sessionId, offset ), 
        		new com.dropbox.core.v2.files.CommitInfo( path, WriteMode.OVERWRITE, false, null, false, null, false ) );
        try
        {
        	return uploader.finish();
        }
        finally {
        	uploader.close();
        }
    }
    
	/**
	 * @param path path in dropbox to store the data.
	 * @param sessionId session id from the upload session.
	 * @param offset offset final position of the data.
	 */
	public FileMetadata uploadSessionFinish2(String path, String sessionId, long offset) {

		if( runner == null )
			return uploadSessionFinishDirect( path, sessionId, offset );

		return (FileMetadata) runner.run( "DropboxApiClient.uploadSessionFinish", new UploadSessionFinishTask( this, path, sessionId, offset ) );				
	}
	
	final class UploadSessionFinishTask extends DropboxExceptionWrapper
	{
		final String path;
		final String sessionId;
		final long offset;
		final DropboxApiClient service;
		
		UploadSessionFinishTask( final DropboxApiClient service, final String path, final String sessionId, final long offset )
		{
			this.service = service;
			this.path = path;
			this.sessionId = sessionId;
			this.offset = offset;
		}
		
		public FileMetadata invoke()
		{
			return service.uploadSessionFinishDirect( path, sessionId, offset );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	/**
	 * The list is raw-typed. Its entries are passed to the client as they are, without checking.
	 */
	@SneakyThrows
	private UploadSessionFinishBatchLaunch uploadSessionFinishBatchDirect( List entries ) 
	{
		// Starts an asynchronous batch commit. The result is polled with
		// uploadSessionFinishBatchCheck2.
		return client.files().uploadSessionFinishBatch( entries );
			
	}

	/**
	 * This will batch uploads in one call.
	 * 
	 * @param entries  list of upload session arguments to handle batches of
	 *                 upload session finishes
	 */
	@SneakyThrows
	public UploadSessionFinishBatchLaunch finishUploadBatch(List entries) {
		try
		{
			if( runner == null )
				return uploadSessionFinishBatchDirect( entries );
			
			return (UploadSessionFinishBatchLaunch) runner.execute("DropboxApiClient.uploadSessionFinishBatch", new UploadSessionFinishBatchTask( this, entries ) );
		}
		catch( DbxException err )
		{
			throw err;
		}
		catch( Throwable err )
		{
			throw new BackupException2( "[DropboxApiClient.uploadSessionFinishBatch] Failed. " + err, err );
		}
	}
	
	final class UploadSessionFinishBatchTask extends DropboxExceptionWrapper
	{
		final List entries;
		final DropboxApiClient service;
		
		UploadSessionFinishBatchTask( final DropboxApiClient service, final List entries )
		{
			this.service = service;
			this.entries = entries;
		}
		
		public UploadSessionFinishBatchLaunch invoke()
		{
			return service.uploadSessionFinishBatchDirect( entries );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	@SneakyThrows
	final UploadSessionFinishBatchJobStatus uploadSessionFinishBatchCheckDirect( String asynchJobId )
	{
		return client.files().uploadSessionFinishBatchCheck( asynchJobId );
	}

	/**
	 * Returns the status of an asynchronous job for uploadFinishSessionBatch. If success 
	 * it returns list of result for each entry.
	 * 
	 * @param asynchJobId id from the launch of the batch upload.
	 */
	@SneakyThrows
	public UploadSessionFinishBatchJobStatus checkUploadBatchJob( String asynchJobId ) throws BackupException2
	{
		try
		{
			if( runner == null )
				return uploadSessionFinishBatchCheckDirect( asynchJobId );
			return (UploadSessionFinishBatchJobStatus) runner.execute( "DropboxApiClient.uploadSessionFinishBatchCheck", new UploadSessionFinishBatchCheckTask( this, asynchJobId ));
		}
		catch( DbxException err )
		{
			throw err;
		}
		catch( Throwable err )
		{
			throw new BackupException2( "[DropboxApiClient.uploadSessionFinishBatchCheck] Failed. " + err, err );
		}
	}
	
	final class UploadSessionFinishBatchCheckTask extends DropboxExceptionWrapper
	{
		final String jobId;
		final DropboxApiClient service;
		
		UploadSessionFinishBatchCheckTask( final DropboxApiClient service, final String jobId )
		{
			this.service = service;
			this.jobId = jobId;
		}
		
		public UploadSessionFinishBatchJobStatus invoke()
		{
			return service.uploadSessionFinishBatchCheckDirect( jobId );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	@SneakyThrows
	private InputStream downloadDirect(String path, long start, long end)
	{
		
		DownloadBuilder download = client.files().downloadBuilder(path);
		
		// a negative start downloads the whole file, an end below 1 leaves the range open
		if (start >= 0 )
		{
			if (end >= 1)
			{
				download.range(start, end);
			}
			else
			{
				download.range(start);
			}			
		}
		final DbxDownloader<FileMetadata> downloader = download.start();

	    // The returned stream owns the downloader, so closing the stream releases the HTTP
	    // connection. Callers must close it.
	    return new DownloadInputStream( this, downloader.getInputStream(), downloader);
	}
	
	public InputStream download(String path, long start, long end)
	{
		if( runner == null )
			return downloadDirect(path, start, end);
		
		return (InputStream) runner.run( "DropboxApiClient.download", new DownloadTask3( this, path, start, end ) );
		
	}
	
	final class DownloadTask3 extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String path;
		final long start;
		final long end;
		
		DownloadTask3( DropboxApiClient service, String path, long start, long end )
		{
			this.service = service;
			this.path = path;
			this.start = start;
			this.end = end;
		}
		
		public InputStream invoke()
		{
			return service.downloadDirect(path, start, end);
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}
	}
	
	@SneakyThrows
	final ListFoldersResult listSharedFoldersDirect()
	{
		return client.sharing().listFolders();
	}
	
	final class ListSharedFoldersTask extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		
		ListSharedFoldersTask( DropboxApiClient service )
		{
			this.service = service;
		}
		
		public ListFoldersResult invoke()
		{
			return service.listSharedFoldersDirect();
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	@SneakyThrows
	final ListFoldersResult listSharedFoldersContinueDirect( String cursor )
	{
		return client.sharing().listFoldersContinue( cursor );
	}
	
	final class ListSharedFoldersContinueTask extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String cursor;
		
		ListSharedFoldersContinueTask( DropboxApiClient service, String cursor )
		{
			this.service = service;
			this.cursor = cursor;
		}
		
		public ListFoldersResult invoke()
		{
			return service.listSharedFoldersContinueDirect( cursor );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	public List listSharedFolders() 
	{
		try
		{
			try
			{
				// The result list is raw-typed and holds SharedFolderMetadata entries.
				final List shared = new LinkedList();
				ListFoldersResult results;
				if( runner == null )
					results = listSharedFoldersDirect();
				else
					results = (ListFoldersResult) runner.execute("DropboxApiClient.getSharedFolders", new ListSharedFoldersTask( this ));
				
				shared.addAll(results.getEntries());
				// Pages are fetched until the cursor is null; an empty cursor is not treated as
				// the end here.
				for( String cursor; (cursor = results.getCursor()) != null; )
				{
					if( runner == null )
					{
						results = listSharedFoldersContinueDirect( cursor );
					}
					else
					{
						results = (ListFoldersResult) runner.execute("DropboxApiClient.getSharedFolders", new ListSharedFoldersContinueTask( this, cursor ) );
					}
					shared.addAll(results.getEntries());
				}
				return shared;
			}
			catch( DbxException err )
			{			
				throw err;
			}
			catch( Throwable err )
			{
				throw new BackupException2( "[DropboxApiClient.getSharedFolders] Failed to get shared folders. " + err, err );
			}
		}
		catch( Throwable t )
		{
			throw uncheck(t);
		}
	}

	@SneakyThrows
	final Metadata getMetadataDirect( String path )
	{
		return client.files().getMetadata( path );
	}
	
	public Metadata getMetadata2( String path )
	{
		if( runner == null )
			return getMetadataDirect( path );
		return (Metadata) runner.run("DropboxApiClient.getMetadata", new GetMetadataTask( this, path ) );		
	}
	
	final class GetMetadataTask extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String path;
		
		GetMetadataTask( DropboxApiClient service, String path )
		{
			this.service = service;
			this.path = path;
		}
		
		public Metadata invoke()
		{
			return service.getMetadataDirect( path );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	@SneakyThrows
	final SharedFileMembers listFileMembersDirect( final String path )
	{
		return client.sharing().listFileMembers( path );
	}
	
	final class GetSharedFileMembersTask extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String path;
		
		GetSharedFileMembersTask( final DropboxApiClient service, final String path )
		{
			this.service = service;
			this.path = path;
		}
		
		public SharedFileMembers invoke()
		{
			return service.listFileMembersDirect( path );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}				
	}
	
	@SneakyThrows
	final SharedFileMembers listFileMembersContinueDirect( String cursor )
	{
		return client.sharing().listFileMembersContinue( cursor );
	}
	
	final class DropboxSharedFileMembersLoader extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String cursor;
		
		DropboxSharedFileMembersLoader( DropboxApiClient service, String cursor )
		{
			this.service = service;
			this.cursor = cursor;
		}
		
		public SharedFileMembers invoke()
		{
			return service.listFileMembersContinueDirect( cursor );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}	    

	@SneakyThrows
	public SharedFileMembers getFileMembers( String path ) throws BackupException2
	{
		try
		{
			SharedFileMembers members;
			if( runner == null )
				members = listFileMembersDirect(path);
			else
				members = (SharedFileMembers) runner.execute( "DropboxApiClient.getSharedFileMembers", new GetSharedFileMembersTask(this, path));			
			
			// Unlike the shared-folder listing, this loop also stops on an empty cursor.
			for( String cursor; (cursor = members.getCursor()) != null && !cursor.isEmpty(); )
			{
				final SharedFileMembers others;
				
				if( runner == null )
					others = listFileMembersContinueDirect( cursor );
				else
					others = (SharedFileMembers) runner.execute( "DropboxApiClient.getSharedFileMembers", new DropboxSharedFileMembersLoader(this, cursor) );
				
				// The later pages are merged into the lists of the first result, so the returned
				// object holds every page.
				members.getUsers().addAll(others.getUsers());
				members.getGroups().addAll(others.getGroups());
				members.getInvitees().addAll(others.getInvitees());
			}	
			return members;
		}
		catch( DbxException err )
		{
			throw err;
		}
		catch( Throwable err )
		{
			throw new BackupException2( "[DropboxApiClient.getSharedFileMembers] Failed. " + err, err );
		}
	}
	
	@SneakyThrows
	final SharedFolderMetadata getSharedFolderMetadataDirect( String path ) 
	{
		try
		{
			// Some access errors, and a retry failure caused by a server error, give null instead
			// of an exception. Callers must handle null.
			return client.sharing().getFolderMetadata( path );					
		}
		catch( SharedFolderAccessErrorException err )
		{
			final SharedFolderAccessError errorValue = err.errorValue;
			// These three errors mean the folder cannot be read by this account. It is skipped
			// rather than failing the whole run.
			if( errorValue == SharedFolderAccessError.INVALID_ID || 
			    errorValue == SharedFolderAccessError.NOT_A_MEMBER || 
			    errorValue == SharedFolderAccessError.UNMOUNTED )
			{
				return null;
			}
			throw err;
		}
		catch( RetryException err )
		{
			// A retry exception caused by a ServerException also gives null; any other retry
			// exception is rethrown.
			if( err.getCause() instanceof ServerException )
			{
				return null;
			}
			throw err; 
		}
	}
	
	public SharedFolderMetadata getSharedFolderMetadata( String path ) 
	{
		try
		{
			try
			{
				if( runner == null )
					return getSharedFolderMetadataDirect( path );
				return (SharedFolderMetadata) runner.execute( "DropboxApiClient.getSharedFolderMetadata", new DropboxSharedFolderMetadataLoader(this, path) );
			}
			catch( DbxException err )
			{
				throw err;
			}
			catch( Throwable err )
			{
				throw new BackupException2( "[DropboxApiClient.getSharedFolderMetadata] Failed to get shared folder metadata. " + err, err );
			}
		}
		catch( Throwable t )
		{
			throw uncheck(t);
		}
	}
	
	final class DropboxSharedFolderMetadataLoader extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String path;
		
		DropboxSharedFolderMetadataLoader( DropboxApiClient service, String path )
		{
			this.service = service;
			this.path = path;
		}
		
		public SharedFolderMetadata invoke()
		{
			return service.getSharedFolderMetadataDirect( path );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	@SneakyThrows
	final SharedFolderMembers listFolderMembersDirect( String folderId ) 
	{
		try
		{
			// The same null rules as getSharedFolderMetadataDirect apply to the first page only.
			// Continuation pages do not catch these errors.
			return client.sharing().listFolderMembers( folderId );
		}			
		catch( SharedFolderAccessErrorException err )
		{
			final SharedFolderAccessError errorValue = err.errorValue;
			if( errorValue == SharedFolderAccessError.INVALID_ID || 
			    errorValue == SharedFolderAccessError.NOT_A_MEMBER || 
			    errorValue == SharedFolderAccessError.UNMOUNTED )
			{
				return null;
			}
			throw err;
		}
		catch( RetryException err )
		{
			if( err.getCause() instanceof ServerException )
			{
				return null;
			}
			throw err; 
		}
	}
	
	/**
	 * The parameter is passed to listFolderMembersContinue as a cursor.
	 */
	@SneakyThrows
	final SharedFolderMembers listFolderMembersContinueDirect( String folderId ) 
	{
		return client.sharing().listFolderMembersContinue( folderId );
	}
	
	final class DropboxSharedFolderMembersLoader extends DropboxExceptionWrapper
	{
		final DropboxApiClient service;
		final String path;
		
		DropboxSharedFolderMembersLoader( DropboxApiClient service, String path )
		{
			this.service = service;
			this.path = path;
		}
		
		public SharedFolderMembers invoke()
		{
			return service.listFolderMembersDirect( path );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}

	/**
	 * Lists the users and groups who may access a shared folder.
	 * <p>
	 * Contains also the users and groups who are invitees. All further pages are
	 * fetched and merged into the returned result.
	 * 
	 * @param folderId id of the shared folder.
	 * @return the members, or null if the folder cannot be accessed.
	 */
	@SneakyThrows
	public SharedFolderMembers getFolderMembers(String folderId) throws BackupException2
	{
		try
		{
			SharedFolderMembers members;
			if( runner == null )
				members = listFolderMembersDirect( folderId );
			else
				members = (SharedFolderMembers) runner.execute( "DropboxApiClient.getNamespaces", new DropboxSharedFolderMembersLoader(this, folderId));			
			
			// A null first page means the folder is not accessible, so the method returns before
			// asking for further pages.
			if( members == null )
				return null;
			
			for( String cursor; (cursor = members.getCursor()) != null && !cursor.isEmpty(); )
			{
				final SharedFolderMembers others;
				
				if( runner == null )
					others = listFolderMembersContinueDirect( cursor );
				else
					others = (SharedFolderMembers) runner.execute( "DropboxApiClient.getSharedFolderMembers", new DropboxFolderMembersLoader(this, cursor) );
				
				members.getUsers().addAll(others.getUsers());
				members.getGroups().addAll(others.getGroups());
				members.getInvitees().addAll(others.getInvitees());
			}	
			return members;
		}
		catch( DbxException err )
		{
			throw err;
		}
		catch( Throwable err )
		{
			throw new BackupException2( "[DropboxApiClient.getSharedFolderMembers] Failed. " + err, err );
		}
	}
	
	final class DropboxFolderMembersLoader extends DropboxExceptionWrapper
	{									
		final DropboxApiClient service;
		final String cursor;
		
		DropboxFolderMembersLoader( DropboxApiClient service, String cursor )
		{
			this.service = service;
			this.cursor = cursor;
		}
		
		public SharedFolderMembers invoke()
		{
			return service.listFolderMembersContinueDirect( cursor );
		}
		
		@Override
		public Object call()
		{
			return invoke();
		}		
	}
	
	public void addListener(DbxEvent.Listener listener)
	{
		// The public SDK client takes no event listener (the fork's addEventListener); nothing to register.
	}
	
	public void removeListener(DbxEvent.Listener listener)
	{
		// The public SDK client takes no event listener; nothing to remove.
	}

	/**
	 * Uploads the whole stream through one upload session and commits it at the path, overwriting
	 * any file there (the engine manager's session upload; written for this build from the
	 * session calls above). The commit takes the bytes actually read, not the expected size.
	 */
	public FileMetadata uploadInSession(InputStream is, long size, String path)
	{
		final UploadSessionCursor cursor = uploadSessionStream( is );
		return uploadSessionFinish2( path, cursor.getSessionId(), cursor.getOffset() );
	}

	@SneakyThrows
	final ShareFolderLaunch shareFolderDirect( final String path )
	{
		return client.sharing().shareFolder( path );
	}

	/**
	 * Shares the folder at the path; the launch is either the shared folder or an async job id
	 * to poll with checkShareJobStatus.
	 */
	public ShareFolderLaunch shareFolder( final String path )
	{
		if( runner == null )
			return shareFolderDirect( path );
		return (ShareFolderLaunch) runner.run( "DropboxApiClient.shareFolder", new DropboxExceptionWrapper() {
			@Override
			public Object call() { return shareFolderDirect( path ); } } );
	}

	@SneakyThrows
	final ShareFolderJobStatus checkShareJobStatusDirect( final String asyncJobId )
	{
		return client.sharing().checkShareJobStatus( asyncJobId );
	}

	public ShareFolderJobStatus checkShareJobStatus( final String asyncJobId )
	{
		if( runner == null )
			return checkShareJobStatusDirect( asyncJobId );
		return (ShareFolderJobStatus) runner.run( "DropboxApiClient.checkShareJobStatus", new DropboxExceptionWrapper() {
			@Override
			public Object call() { return checkShareJobStatusDirect( asyncJobId ); } } );
	}

	@SneakyThrows
	final SharedFolderMetadata mountFolderDirect( final String folderId )
	{
		return client.sharing().mountFolder( folderId );
	}

	/**
	 * Mounts the shared folder with the id into this account's Dropbox.
	 */
	public SharedFolderMetadata mountFolder( final String folderId )
	{
		if( runner == null )
			return mountFolderDirect( folderId );
		return (SharedFolderMetadata) runner.run( "DropboxApiClient.mountFolder", new DropboxExceptionWrapper() {
			@Override
			public Object call() { return mountFolderDirect( folderId ); } } );
	}

	public DbxClientV2 getClient()
	{
		return client;
	}

	/**
	 * Uses generic type erasure to throw any Throwable, checked or not, without declaring it. The
	 * return type only lets callers write "throw uncheck(t)".
	 */
	private static final <T extends Throwable> RuntimeException uncheck(Throwable t) throws T 
	{throw (T)t;}	
		
	/**
	 * Reads the whole stream into a pooled buffer of at most 64 MiB so that it can be
	 * reset and read again.
	 */
	private final ByteArrayInputStream toByteArrayStream(InputStream is)
	{
		try
		{
			final String callerMethodName = "[DropboxApiClient.convertToByteArrayInputStream] ";
			// An existing ByteArrayInputStream is returned without copying, so its current
			// position becomes the mark point.
			if (is instanceof ByteArrayInputStream) {
				return (ByteArrayInputStream) is;
			}
			SecureByteArrayInputStream bais = null;
			// Borrows a 64 MiB (67108864 bytes) buffer from the pool. On success the buffer is
			// handed to the returned stream.
			byte[] b = com.ixdaria.afc.io.BufferPool.INSTANCE.borrow(67108864);
			try {
				int length = IOUtils.read(is, b);
				// An empty stream is an error, not a zero-length upload.
				if (length == -1) {
					throw new IOException(callerMethodName + "No data read from input stream");
				}
				else if (length == 67108864 && is.read() != -1) {
					throw new IOException(callerMethodName + "Input stream exceeds maximum size for an upload session");
				}
				return bais = new SecureByteArrayInputStream(this, b, 0, length, b);
			}
			finally {
				// the buffer goes back to the pool unless it now backs the returned stream
				if (bais == null) {
					// The buffer is returned to the pool only if no stream was built from it.
					com.ixdaria.afc.io.BufferPool.INSTANCE.release(b);
				}
			}
		}
		catch( Throwable t )
		{
			throw uncheck(t);
		}
	}

}
