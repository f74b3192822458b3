/*
 * Wraps Google Drive v3 client calls for files, revisions, permissions, shared drives and ID
 * generation, running nearly every request through the inherited callWithRetry. The personal flag
 * picks one of two modes. In personal mode the "root" alias is the default parent and folderless
 * listings keep only files owned by 'me'. Otherwise rootFolderId is both the default parent and
 * the drive ID, and requests set supportsAllDrives. Content uploads keep their data in a
 * rewindable ByteArrayInputStream, so a retried attempt, or a second upload after the
 * kept-revisions limit error, can start again from the first byte. Several lookups pass a
 * predicate matching HTTP 404, and a null result from those calls is reported as
 * NotFoundException.
 */
package com.ixdaria.afc.cloud.google.workspace.drive;

import com.ixdaria.afc.cloud.NotFoundException;
import com.ixdaria.afc.cloud.CloudWrappedException;
import com.ixdaria.afc.cloud.google.GoogleCallback;
import com.ixdaria.afc.cloud.google.GoogleCallback.ErrorReason;
import com.ixdaria.afc.cloud.CopyFailedException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.cloud.google.GoogleServiceBase;
import com.ixdaria.afc.cloud.google.GoogleErrorInfo;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.NonClosingInputStream;
import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.util.ErrorUtil;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.InputStreamContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.Drive.Files;
import com.google.api.services.drive.Drive.Files.Create;
import com.google.api.services.drive.Drive.Files.Update;
import com.google.api.services.drive.Drive.Permissions;
import com.google.api.services.drive.Drive.Revisions;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.DriveList;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.drive.model.GeneratedIds;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.drive.model.PermissionList;
import com.google.api.services.drive.model.Revision;
import com.google.api.services.drive.model.RevisionList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class DriveService extends GoogleServiceBase<Drive> implements DriveServiceApi
{
    /**
     * True for a user's own Drive: "root" is the default parent, folderless listings are limited
     * to files owned by 'me', and supportsAllDrives is sent as false. False means a shared drive
     * identified by rootFolderId.
     */
    private final boolean personal;
    /**
     * In shared-drive mode this is set by the constructor and used as both default parent and
     * listing driveId. In personal mode it stays null until getRootFolderId resolves it.
     */
    private String rootFolderId;

    public DriveService( Drive d, CloudCacheRetryController c, boolean chkMtime, CloudEvent event, boolean personal, String rootFolderId )
    {
        super( d, c, chkMtime, event );
        this.personal = personal;
        // The rootFolderId argument is ignored in personal mode, where the root is reached through
        // the "root" alias or resolved later.
        if ( !personal )
        {
            this.rootFolderId = rootFolderId;
        }
    }

    @Override
    protected String getServiceName()
    {
        return DriveService.class.getSimpleName();
    }

    /**
     * Lazily resolves and caches the root ID by fetching the "root" alias once. Later calls return
     * the cached value without a request.
     */
    public String getRootFolderId() throws CloudException
    {
        if ( rootFolderId == null )
        {
            File rootFolder = getFile( "root" );
            rootFolderId = rootFolder.getId();
        }
        return rootFolderId;
    }

    public File getFile( final String fileId ) throws CloudException
    {
        // A null or empty ID falls back to the default root: getFile("") fetches "root" in
        // personal mode, or rootFolderId for a shared drive.
        final String id = ( fileId == null || fileId.isEmpty() ) ? ( personal ? "root" : rootFolderId ) : fileId;
        // Fields "*" asks Drive for every file field. supportsAllDrives is true only outside
        // personal mode, and the second lambda matches a 404 response.
        return callWithRetry( "getFile", () -> ( File ) service.files()
                                                   .get( id )
                                                   .setFields( "*" )
                                                   .setSupportsAllDrives( !personal )
                                                   .execute(),
                  ( GoogleErrorInfo googleErrorInfo ) -> googleErrorInfo.isStatusCode( 404 ) );
    }

    public Revision getRevision( String fieldId, String revisionId ) throws CloudException
    {
        // Revision requests take no supportsAllDrives flag. A 404 is matched the same way as in
        // getFile.
        return callWithRetry( "getRevision", () -> ( Revision ) service.revisions()
                                                           .get( fieldId, revisionId )
                                                           .setFields( "*" )
                                                           .execute(),
                  ( GoogleErrorInfo googleErrorInfo ) -> googleErrorInfo.isStatusCode( 404 ) );
    }

    public RevisionList listRevisions( final String fieldId, final String pageToken ) throws CloudException
    {
        // Returns one page of up to 1000 revisions. Pass null for the first page, then the
        // returned nextPageToken for each following page.
        return callWithRetry( "listRevisions", () -> ( RevisionList ) service.revisions()
                                                                 .list( fieldId )
                                                                 .setFields( "*" )
                                                                 .setPageSize( 1000 )
                                                                 .setPageToken( pageToken )
                                                                 .execute(),
                  ( GoogleErrorInfo googleErrorInfo ) -> googleErrorInfo.isStatusCode( 404 ) );

    }

    /**
     * Builds the request without executing it, so a caller can run it itself, for example in a
     * batch. Any failure while building is rethrown unchecked, with the method tag prepended to
     * the message.
     */
    public Revisions.List newListRevisionsRequest( final String fileId, final String pageToken )
    {
        String s = "[DriveService.newListRevisionsRequest]";
        try
        {
            return service.revisions()
                          .list( fileId )
                          .setFields( "*" )
                          .setPageSize( 1000 )
                          .setPageToken( pageToken );
        }
        catch ( Throwable t )
        {
            throw new RuntimeException( s + t, t );
        }
    }

    public FileList listFiles( final String folderId, final String pageToken ) throws CloudException
    {
        return listFilesInFolder( folderId, null, pageToken );
    }

    public FileList listFilesInFolder( final String folderId, final String q, final String pageToken ) throws CloudException
    {
        // An empty folder ID resolves to the default root before the query is built, so these
        // listings always have a parent constraint.
        String parentFolderId = ( folderId == null || folderId.isEmpty() ) ? ( personal ? "root" : rootFolderId ) : folderId;
        return listFilesQuery( parentFolderId, q, pageToken );
    }

    /**
     * Lists without a parent constraint. In personal mode that gives every non-trashed file the
     * user owns; in shared-drive mode it gives the whole drive.
     */
    public FileList listFilesPage( final String pageToken ) throws CloudException
    {
        return listFilesQuery( null, null, pageToken );
    }

    private FileList listFilesQuery( final String folderId, final String q, final String pageToken ) throws CloudException
    {
        // The query is built by appending clauses with "and". With folderId "abc" and q " mimeType
        // = 'x' " it becomes "trashed = false and 'abc' in parents and mimeType = 'x'". The folder
        // ID is inserted between single quotes exactly as given.
        String query = "trashed = false";
        if ( folderId != null && !folderId.isEmpty() )
        {
            query += " and " + "'" + folderId + "'" + " in parents";
        }
        else
        {
            // The owner filter applies only to folderless personal listings. Shared-drive files
            // are instead scoped by driveId below.
            if ( personal )
            {
                query += " and 'me' in owners";
            }
        }

        // A null or blank extra query adds nothing. Surrounding whitespace is trimmed before the
        // clause is appended.
        if ( q != null )
        {
            String trimmed = q.trim();
            if ( !trimmed.isEmpty() )
            {
                query += " and " + trimmed;
            }
        }

        // The lambda needs an effectively final copy of the assembled query.
        final String theQuery = query;
        return callWithRetry( "listFiles", () -> {
            Files.List fl = service.files()
                                   .list()
                                   .setQ( theQuery )
                                   .setPageSize( 1000 )
                                   .setPageToken( pageToken )
                                   .setFields( "*" );
            // Shared-drive listings use corpora "drive" with driveId set to rootFolderId. The
            // Drive API also requires supportsAllDrives and includeItemsFromAllDrives for that
            // corpus.
            if ( !personal )
            {
                fl = fl.setSupportsAllDrives( true )
                       .setIncludeItemsFromAllDrives( true )
                       .setDriveId( rootFolderId )
                       .setCorpora( "drive" );
            }
            return ( FileList ) fl.execute();
        } );
    }

    /**
     * Replaces a file's content and metadata. The caller's File and Revision are cloned, so they
     * are never modified. Revision modifiedTime and mimeType override the metadata. The data is
     * then made rewindable and uploaded once more if Drive reports the kept-revisions limit.
     */
    public File updateFile( InputStream data, TemporaryTableManager tempTableManager, ResourceInfo resourceInfo,
    String mediaType, String fileId, File updatedFile, Revision revision, boolean isLargeFile )
    throws CloudException, IOException
    {

        String s = "[DriveService.updateFile]";
        File f = updatedFile.clone();
        DriveFileHelper.prepare( f );
        DriveFileHelper.prepareForUpdate( f );

        // A null revision becomes an empty one, so later steps can read and set keepForever
        // without null checks.
        Revision rev = revision != null ? revision.clone() : new Revision();
        if ( rev.getModifiedTime() != null )
        {
            f.setModifiedTime( rev.getModifiedTime() );
        }

        if ( rev.getMimeType() != null && !rev.getMimeType().isEmpty() )
        {
            f.setMimeType( rev.getMimeType() );
        }
        // Once the limit has been recorded for this resource, later updates skip keepForever up
        // front instead of failing first.
        if ( resourceInfo.isKeptRevisionsLimitExceeded() )
        {
            // the keep forever revision limit has already been hit
            rev.setKeepForever( false );
        }
        // A ByteArrayInputStream is used directly. Any other stream is copied into a
        // CachedInputStream, which is itself a ByteArrayInputStream, so every path below can mark
        // and reset.
        ByteArrayInputStream bais = null;
        if ( data instanceof ByteArrayInputStream )
        {
            bais = ( ByteArrayInputStream ) data;
        }
        else
        {
            // Built with 5242880 bytes (5 MiB) and the temporary table manager. A failure while
            // caching becomes a CloudException before anything is sent.
            CachedInputStream cis = new CachedInputStream( 5242880, tempTableManager );
            try
            {
                cis.cacheStream( data );
                bais = cis;
            }
            catch ( IOException e )
            {
                throw new CloudException( s + e, e );
            }

        }
        // Wrapping keeps the HTTP content from closing the buffer, since InputStreamContent closes
        // its stream by default. The data must stay readable for a reset and second upload, and
        // only the finally block closes it.
        NonClosingInputStream nis = new NonClosingInputStream( bais );
        try
        {
            try
            {
                if ( bais.markSupported() )
                {
                    // Marks the current position so reset returns here and not to the buffer's
                    // start. ByteArrayInputStream ignores the read limit, so available() only
                    // documents the intent.
                    bais.mark( bais.available() );
                }
                return updateFileWithRetry( nis, mediaType, fileId, f, rev, isLargeFile, resourceInfo );
            }
            catch ( IOException e )
            {
                // Only the kept-revisions limit error triggers a second attempt. Every other
                // IOException is rethrown unchanged.
                if ( GoogleCallback.getErrorReason( e, GoogleCallback.ErrorReason.keptRevisionsLimitExceeded ) != null )
                {
                    // Recorded on the shared ResourceInfo, so later updates of the same resource
                    // skip keepForever from the start.
                    resourceInfo.setKeptRevisionsLimitExceeded( true );

                    // The keep forever revision limit was exceeded, so upload
                    // the data again without keeping the new revision forever.
                    nis.reset();
                    // The second upload sends the same bytes, because reset rewound them, with
                    // keepForever turned off.
                    rev.setKeepForever( false );
                    return updateFileWithRetry( nis, mediaType, fileId, f, rev, isLargeFile, resourceInfo );
                }
                else
                {
                    throw e;
                }
            }
        }
        finally
        {
            // Runs after success, the retried upload or any failure, so the cached data is
            // released exactly once.
            nis.closeUnderlying();
        }
    }

    /**
     * Picks how an upload is attempted: retried under callWithRetry for small files when
     * RetryPolicy allows, otherwise a single direct call.
     */
    private File updateFileWithRetry( final InputStream in, String mediaType, final String fileId,
    final File fileToUpdate, final Revision rev, boolean isLargeFile, ResourceInfo resourceInfo )
    throws CloudException, IOException
    {
        final String s = "[DriveService.updateFile]";
        // Large files use the uploader's resumable protocol and are attempted only once here.
        if ( !isLargeFile && RetryPolicy.isRetryEnabled() )
        {

            try
            {
                return callWithRetry( "updateFile", () -> {
                    // Each attempt rewinds first, because an earlier failed attempt may have
                    // consumed part of the stream.
                    in.reset();
                    return doUpdateFile( in, mediaType, fileId, fileToUpdate, rev, isLargeFile );
                } );
            }
            catch ( CloudException ioe )
            {
                // bubble up cloud exception as is.
                throw ioe;
            }
            catch ( Throwable t )
            {
                // Anything that is not already a CloudException is wrapped with the method tag.
                throw new CloudException( s + t, t );
            }
        }
        else
        {
            // On this path an IOException reaches updateFile unwrapped, where the kept-revisions
            // check can see it.
            return doUpdateFile( in, mediaType, fileId, fileToUpdate, rev, isLargeFile );
        }
    }

    /**
     * Sends one files.update with media and returns the updated File with all fields.
     */
    private File doUpdateFile( final InputStream in, final String mediaType, final String fileId,
    final File fileToUpdate, final Revision rev, boolean isLargeFile )
    throws
    IOException
    {
        InputStreamContent mediaContent = new InputStreamContent( mediaType, in );
        Update update = service.files()
                               .update( fileId, fileToUpdate, mediaContent )
                               .setFields( "*" )
                               .setSupportsAllDrives( !personal );
        // keepRevisionForever is sent only when a revision is supplied. It carries whatever
        // keepForever holds at that moment, including null.
        if ( rev != null )
        {
            update.setKeepRevisionForever( rev.getKeepForever() );
        }

        MediaHttpUploader mediaHttpUploader = update.getMediaHttpUploader();
        // Small files go in one direct upload request. Large files keep the resumable default of
        // MediaHttpUploader.
        if ( !isLargeFile )
        {
            mediaHttpUploader.setDirectUploadEnabled( true );
        }
        return ( File ) update.execute();
    }

    /**
     * Creates a file with content. Metadata comes from a cloned and prepared newFile or, when that
     * is null, from the revision's mime type and original filename. Passing neither is rejected.
     */
    public File uploadFile( InputStream data, String mediaType, String folderId, File newFile,
    Revision revision, boolean isLargeFile )
    throws CloudException, IOException
    {
        String s = "[DriveService.uploadFile]";
        File f;
        if ( newFile != null )
        {
            f = newFile.clone();
            DriveFileHelper.prepare( f );
            DriveFileHelper.prepareForCreate( f );
        }
        else if ( revision != null )
        {
            f = new File();
            f.setMimeType( revision.getMimeType() );
            f.setName( revision.getOriginalFilename() );
        }
        else
        {
            throw new CloudException( s + " file and revision are null" );
        }

        // Revision values override the metadata: the modified time when present, and the mime type
        // when it is non-empty.
        if ( revision != null )
        {
            if ( revision.getModifiedTime() != null )
            {
                f.setModifiedTime( revision.getModifiedTime() );
            }
            if ( revision != null && revision.getMimeType() != null &&
            !revision.getMimeType().isEmpty() )
            {
                f.setMimeType( revision.getMimeType() );
            }
        }
        // The new file gets a single parent, the given folder or the default root.
        String parentFolderId = ( folderId == null || folderId.isEmpty() ) ? ( personal ? "root" : rootFolderId ) : folderId;
        f.setParents( Collections.singletonList( parentFolderId ) );

        if ( !isLargeFile && RetryPolicy.isRetryEnabled() )
        {
            // The content is read into a pooled 5242880-byte buffer. IOUtils.read stops when the
            // buffer is full or the stream ends, and n is the count read (0 for empty input).
            byte[] buf = BufferPool.SINGLETON.allocByteArray( 5242880 );
            try
            {
                int n = IOUtils.read( data, buf );
                // A ByteArrayInputStream over exactly n bytes. Its initial mark is the start, so
                // reset before each attempt resends the same bytes.
                ByteArrayInputStream bais = new ByteArrayInputStream( buf, 0, n );
                return callWithRetry( "uploadFile", () -> {
                    bais.reset();
                    return doUploadFile( bais, mediaType, f, revision, isLargeFile );
                } );
            }
            catch ( CloudException ioe )
            {
                // bubble up cloud exception as is.
                throw ioe;
            }
            catch ( Throwable t )
            {
                throw new CloudException( s + t, t );
            }
            finally
            {
                // The buffer goes back to the pool only after callWithRetry has returned or
                // thrown, since every attempt reads from it.
                BufferPool.SINGLETON.recycle( buf );
            }
        }
        else
        {
            // Large files or disabled retries stream the caller's data once, with no buffering.
            return doUploadFile( data, mediaType, f, revision, isLargeFile );
        }
    }

    /**
     * Sends one files.create with media, with keepRevisionForever taken from the revision when
     * present. Direct upload is used for small files.
     */
    private File doUploadFile( InputStream in, String mediaType, File f, Revision revision, boolean isLargeFile )
    throws
    IOException
    {
        InputStreamContent mediaContent = new InputStreamContent( mediaType, in );
        Create create = service.files()
                               .create( f, mediaContent )
                               .setFields( "*" )
                               .setSupportsAllDrives( !personal );

        if ( revision != null )
        {
            create.setKeepRevisionForever( revision.getKeepForever() );
        }

        MediaHttpUploader mediaHttpUploader = create.getMediaHttpUploader();
        if ( !isLargeFile )
        {
            mediaHttpUploader.setDirectUploadEnabled( true );
        }

        return ( File ) create.execute();
    }

    public InputStream downloadRevision( final String fileId, final String revId ) throws CloudException
    {
        return downloadRevisionRange( fileId, revId, null, null );
    }

    /**
     * Opens a revision's content as a stream. A Range header is added only when both bounds are
     * non-null. The bounds are inclusive: start 0 and end 99 give "bytes=0-99", which is 100
     * bytes.
     */
    public InputStream downloadRevisionRange( final String fileId, final String revId, final Long start, final Long end )
    throws CloudException
    {
        InputStream is = callWithRetry( "downloadRevision", () -> {
            Revisions.Get rg = service.revisions()
                                      .get( fileId, revId );
            if ( start != null && end != null )
            {
                String bytesRange = "bytes=" + start + "-" + end;
                rg.getRequestHeaders()
                  .setRange( bytesRange );
            }
            return rg.executeMediaAsInputStream();
        }, ( GoogleErrorInfo googleErrorInfo ) -> googleErrorInfo.isStatusCode( 404 ) );
        // A null result from the 404-aware call means the revision or file was not found, and is
        // reported as NotFoundException.
        if ( is != null )
        {
            return is;
        }
        else
        {
            throw new NotFoundException( "Revision not found for download, file ID: " + fileId +
            ", revision ID: " + revId );
        }
    }

    /**
     * Streams an export through the given export link, with the same 404 handling as
     * downloadRevisionRange and NotFoundException when the result is null.
     */
    public InputStream exportFile( final String exportLink ) throws CloudException
    {
        InputStream is = callWithRetry( "exportRevision", () -> {
            return openExportStream( exportLink );
        }, ( GoogleErrorInfo googleErrorInfo ) -> googleErrorInfo.isStatusCode( 404 ) );
        if ( is != null )
        {
            return is;
        }
        else
        {
            throw new NotFoundException( "File not found for export, export link: " + exportLink );
        }
    }

    /**
     * Builds the GET with the Drive client's request factory, so the client's configured
     * credentials and HTTP settings apply to the export link.
     */
    private InputStream openExportStream( final String exportLink ) throws IOException
    {
        GenericUrl gu = new GenericUrl( exportLink );
        HttpRequest httpRequest = service.getRequestFactory()
                                         .buildGetRequest( gu );
        try
        {
            HttpResponse resp = httpRequest.execute();
            return resp.getContent();
        }
        catch ( HttpResponseException e )
        {
            // Shorten the exception message by keeping only its first line and dropping the dumped content.
            String msg = e.getMessage();
            if ( msg != null )
            {
                // Keeps only the text before the first newline: "404 Not Found\n{...}" becomes
                // "404 Not Found". A message that starts with a newline (endl 0) or has none is
                // kept whole.
                int endl = msg.indexOf( "\n" );
                if ( endl > 0 )
                {
                    msg = msg.substring( 0, endl );
                }
            }
            // Here we create a new HttpResponseException with the shortened message
            throw new HttpResponseException.Builder( e.getStatusCode(), e.getStatusMessage(), e.getHeaders() ).setMessage( msg )
                                                                                                              .setAttemptCount( e.getAttemptCount() )
                                                                                                              .setContent( e.getContent() )
                                                                                                              .build();
        }
    }

    public About getAbout() throws CloudException
    {
        // Returns account and storage details with every field requested.
        return callWithRetry( "getAbout", () -> {
            return ( About ) service.about()
                                    .get()
                                    .setFields( "*" )
                                    .execute();
        } );
    }

    public PermissionList listPermissions( final String fileId, final String pageToken ) throws CloudException
    {
        // Returns one page of a file's permissions. No page size is set, so Drive's default
        // applies. In shared-drive mode shared-drive items are included.
        return callWithRetry( "getPermissionList", () -> {
            return ( PermissionList ) service.permissions()
                                             .list( fileId )
                                             .setPageToken( pageToken )
                                             .setFields( "*" )
                                             .setSupportsAllDrives( !personal )
                                             .execute();
        } );
    }

    /**
     * Builds an unexecuted permission listing. isNoTeam is sent as useDomainAdminAccess, and
     * unlike most methods here, building errors propagate as IOException.
     */
    public Permissions.List newListPermissionsRequest( String fileId, boolean isNoTeam, String pageToken ) throws IOException
    {
        return service.permissions()
                      .list( fileId )
                      .setSupportsAllDrives( !personal )
                      .setUseDomainAdminAccess( isNoTeam )
                      .setFields( "*" )
                      .setPageToken( pageToken );
    }

    /**
     * Queues one permission-list request per file and runs them through GoogleBatchExecutor, which
     * is given the file map by ID and a list for failures. Batch-level errors are ignored, and the
     * method throws only if individual failures were collected. An empty input queues nothing.
     */
    public void batchListPermissions( List<File> fl ) throws CloudException, IOException
    {
        String s = "[DriveService.batchListPermission]";
        List<Permissions.List> listList = new ArrayList<>();
        List<PermissionFailure> fileFailed = new ArrayList<>();
        Map<String, File> fileMap = new HashMap<>();

        for ( File f : fl )
        {
            String fileId = f.getId();
            Permissions.List pl = service.permissions()
                                         .list( fileId )
                                         .setFields( "*" )
                                         .setSupportsAllDrives( !personal );
            listList.add( pl );
            // The map is keyed by file ID, so duplicate IDs queue two requests but keep only the
            // last File.
            fileMap.put( fileId, f );
        }

        ListIterator<Permissions.List> li = listList.listIterator();
        ( new GoogleBatchExecutor<File, Permissions.List, PermissionList>( this, li, fileMap, fileFailed ) {

            @Override
            protected boolean ignoreBatchError()
            {
                return true;
            }
        } ).run();
        // All collected failures are concatenated into one CloudException message.
        if ( !fileFailed.isEmpty() )
        {
            StringBuilder sb = new StringBuilder();
            for ( PermissionFailure failure : fileFailed )
            {
                sb.append( failure.toString() );
            }
            throw new CloudException( s + " Fail to batch list file List: " + sb );
        }
    }

    /**
     * Creates a folder from a cloned, prepared copy of the given metadata under the given folder
     * or the default root. The caller's object is left unchanged.
     */
    public File createFolder( final String folderId, File newFolder ) throws CloudException
    {
        File f = newFolder.clone();
        DriveFileHelper.prepare( f );
        DriveFileHelper.prepareForCreate( f );
        String parentFolderId = ( folderId == null || folderId.isEmpty() ) ? ( personal ? "root" : rootFolderId ) : folderId;
        f.setParents( Collections.singletonList( parentFolderId ) );
        return callWithRetry( "createFolder", () -> ( File ) service.files()
                                                        .create( f )
                                                        .setFields( "*" )
                                                        .setSupportsAllDrives( !personal )
                                                        .execute() );
    }

    /**
     * Creates a shortcut named name pointing at targetId, using Drive's shortcut mime type, under
     * the given folder or the default root. A 404 response is matched by the predicate.
     */
    public File createShortcut( final String folderId, final String name, final String targetId ) throws CloudException
    {
        File shortcut = new File();
        shortcut.setName( name );
        shortcut.setMimeType( "application/vnd.google-apps.shortcut" );
        File.ShortcutDetails sd = new File.ShortcutDetails();
        sd.setTargetId( targetId );
        shortcut.setShortcutDetails( sd );
        String parentFolderId = null;
        if ( folderId != null && !folderId.isEmpty() )
        {
            parentFolderId = folderId;
        }
        else
        {
            parentFolderId = personal ? "root" : rootFolderId;
        }
        shortcut.setParents( Collections.singletonList( parentFolderId ) );
        return callWithRetry( "createShortcut", () -> ( File ) service.files()
                                                          .create( shortcut )
                                                          .setFields( "*" )
                                                          .setSupportsAllDrives( !personal )
                                                          .execute(),
                  ( GoogleErrorInfo googleErrorInfo ) -> googleErrorInfo.isStatusCode( 404 ) );
    }

    /**
     * Drive's files.delete removes the file permanently, bypassing the trash. The method returns
     * true whenever no exception is thrown.
     */
    public boolean deleteFile( final String fieldId ) throws CloudException
    {
        callWithRetry( "deleteFile", () -> service.files()
                                      .delete( fieldId )
                                      .setSupportsAllDrives( !personal )
                                      .execute() );
        return true;
    }

    /**
     * Removes one revision of a file. It returns true whenever no exception is thrown.
     */
    public boolean deleteRevision( String fieldId, String revisionId ) throws CloudException
    {
        callWithRetry( "deleteRevision", () -> service.revisions()
                                          .delete( fieldId, revisionId )
                                          .execute() );
        return true;
    }

    /**
     * Sends a metadata update whose only field is trashed=true, so the file can still be restored
     * from the trash.
     */
    public File moveFileToTrash( final String fieldId ) throws CloudException
    {
        return callWithRetry( "moveFileToTrash", () -> {
            return ( File ) service.files()
                                   .update( fieldId, new File().setTrashed( true ) )
                                   .setFields( "*" )
                                   .setSupportsAllDrives( !personal )
                                   .execute();
        } );
    }

    public com.google.api.services.drive.model.Drive getSharedDrive( final String driveId ) throws CloudException
    {
        return callWithRetry( "getSharedDrive", () -> {
            return service.drives()
                          .get( driveId )
                          .execute();
        } );
    }

    /**
     * One page of shared drives. isNoTeam is sent as useDomainAdminAccess, which lists by
     * domain-admin rights rather than by membership.
     */
    public DriveList listSharedDrives( boolean isNoTeam, final String pageToken ) throws CloudException
    {
        return callWithRetry( "listSharedDrives", () -> service.drives()
                                                   .list()
                                                   .setUseDomainAdminAccess( isNoTeam )
                                                   .setPageToken( pageToken )
                                                   .execute() );
    }

    /**
     * Asks Drive for 1000 pre-generated IDs for files in the "drive" space in one call.
     */
    public GeneratedIds generateFileIds() throws CloudException
    {
        return callWithRetry( "generateFileIds", () -> service.files()
                                                  .generateIds()
                                                  .setCount( 1000 )
                                                  .setSpace( "drive" )
                                                  .setType( "files" )
                                                  .execute() );
    }

    /**
     * Grants a permission on the given item without sending a notification email. An empty ID
     * falls back to rootFolderId only in shared-drive mode; in personal mode it is passed on as
     * given.
     */
    public Permission createPermission( final String folderId, final Permission permission ) throws CloudException
    {
        final String parentFolderId = ( ( folderId == null || folderId.isEmpty() ) && !personal ) ? rootFolderId : folderId;
        try
        {
            return callWithRetry( "createPermission", () -> ( Permission ) service.permissions()
                                                                              .create( parentFolderId, permission )
                                                                              .setFields( "*" )
                                                                              .setSupportsAllDrives( !personal )
                                                                              .setSendNotificationEmail( false )
                                                                              .execute() );
        }
        catch ( CloudException e )
        {
            Throwable cause = ErrorUtil.findCause( e, HttpResponseException.class );
            // Maps HTTP errors found anywhere in the cause chain: 400 or 403 become
            // CloudWrappedException, 404 becomes NotFoundException, and anything else is rethrown
            // unchanged.
            if ( cause instanceof HttpResponseException httpCause )
            {
                int statusCode = httpCause.getStatusCode();

                /**
                 * Google have rejected the permission creation
                 */
                if ( statusCode == 400 || statusCode == 403 )
                {
                    throw new CloudWrappedException( cause );
                }

                /**
                 * Google cannot find the file
                 */
                if ( statusCode == 404 )
                {
                    throw new NotFoundException( "File not found for creating permission: "
                    + parentFolderId, e );
                }
            }

            throw e;
        }
    }

    /**
     * Same ID resolution as createPermission, with no error mapping. Failures propagate from
     * callWithRetry.
     */
    public Permission updatePermission( final String folderId, final String permissionId, final Permission permission )
    throws CloudException
    {
        final String parentFolderId = ( ( folderId == null || folderId.isEmpty() ) && !personal ) ? rootFolderId : folderId;
        return callWithRetry( "updatePermission", () -> ( Permission ) service.permissions()
                                                                  .update( parentFolderId, permissionId, permission )
                                                                  .setFields( "*" )
                                                                  .setSupportsAllDrives( !personal )
                                                                  .execute() );
    }

    /**
     * Returns true whenever no exception is thrown. An empty ID resolves as in createPermission.
     */
    public boolean deletePermission( final String folderId, final String permissionId ) throws CloudException
    {
        final String parentFolderId = ( ( folderId == null || folderId.isEmpty() ) && !personal ) ? rootFolderId : folderId;
        callWithRetry( "deletePermission", () -> service.permissions()
                                            .delete( parentFolderId, permissionId )
                                            .setSupportsAllDrives( !personal )
                                            .execute() );
        return true;
    }

    /**
     * Copies a file into the target folder or the default root. An empty name leaves naming to
     * Drive. A cannotCopyFile reason becomes CopyFailedException, and a null result, as from the
     * 404 predicate, becomes NotFoundException.
     */
    public File copyFile( final String srcFileId, final String tgtFolderId, String copiedFileName ) throws CloudException
    {
        File fileToCopy = new File();
        String parentFolderId = ( tgtFolderId == null || tgtFolderId.isEmpty() ) ? ( personal ? "root" : rootFolderId ) : tgtFolderId;
        fileToCopy.setParents( Collections.singletonList( parentFolderId ) );
        if ( copiedFileName != null && !copiedFileName.isEmpty() )
        {
            fileToCopy.setName( copiedFileName );
        }

        File copiedFile = null;
        try
        {
            copiedFile = callWithRetry( "copyfile", () -> ( File ) service.files()
                                                              .copy( srcFileId, fileToCopy )
                                                              .setFields( "*" )
                                                              .setSupportsAllDrives( !personal )
                                                              .execute(),
                            ( GoogleErrorInfo googleErrorInfo ) -> googleErrorInfo.isStatusCode( 404 ) );
        }
        catch ( CloudException e )
        {
            String errorReason = GoogleCallback.getErrorReason( e, ErrorReason.cannotCopyFile );
            if ( errorReason != null )
            {
                // File cannot be copied
                throw new CopyFailedException( e );
            }
            else
            {
                throw e;
            }
        }

        if ( copiedFile != null )
        {
            return copiedFile;
        }
        else
        {
            throw new NotFoundException( "Source file or target parent file not found for copying: " + srcFileId );
        }
    }

    /**
     * Moves a file by adding the target parent and removing all other current parents in one
     * update. It reads the parents first, so a change made between the two requests is not seen.
     */
    public File moveFile( final String fileId, final String parentId ) throws CloudException
    {

        // The current parents, other than the target, are removed in the same request.
        File current = getFile( fileId );
        // With parents [A, B] and target B, removeParents is "A". If the only parent is already
        // the target, or the file has no parents, removeParents is null and nothing is removed.
        List<String> oldParents = ( current != null && current.getParents() != null ) ? new ArrayList<>( current.getParents() ) : new ArrayList<>();
        oldParents.remove( parentId );
        final String removeParents = oldParents.isEmpty() ? null : String.join( ",", oldParents );
        return callWithRetry( "moveFile", () -> ( File ) service.files()
                                                    .update( fileId, new File() )
                                                    .setAddParents( parentId )
                                                    .setRemoveParents( removeParents )
                                                    .setFields( "*" )
                                                    .setSupportsAllDrives( !personal )
                                                    .execute() );

    }

    /**
     * Sends updatedFile exactly as given, with no clone or DriveFileHelper preparation, unlike
     * updateFile. It updates metadata only, with no media.
     */
    public File updateFileMetadata( String fileId, File updatedFile ) throws CloudException
    {
        return callWithRetry( "updateFile", () -> ( File ) service.files()
                                                      .update( fileId, updatedFile )
                                                      .setFields( "*" )
                                                      .setSupportsAllDrives( !personal )
                                                      .execute() );
    }
}
