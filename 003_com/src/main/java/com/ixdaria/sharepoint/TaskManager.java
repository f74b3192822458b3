/*
 * Exposes task lists as top-level folders and their tasks as files on top of ServiceCloud, backed
 * by a TaskApi and a TaskCache of TaskEntry rows. Single-task lookups, reads and writes all need a
 * list id, which they take from the TaskEntry of the parent path. Lookups and reads find that
 * entry through getNodeInfo, and writes find it in the cache after mkdirs. mkdirs creates only
 * top-level lists and rejects any path with a parent. Copy and delete return false, and moves are
 * refused.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.afc.cloud.IAccessInfo;

import com.ixdaria.afc.io.BufferedStream;
import com.ixdaria.afc.io.DebugUtil;
import com.ixdaria.afc.io.MonitoredInputStream;
import com.ixdaria.afc.io.PipedStream;
import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.util.ProgressTracker;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.codec.UrlEncoder;

public class TaskManager extends ServiceCloud
{
    /**
     * Set once at class load from three debug flags; the value is passed to TaskApi and returned
     * by isDebugEnabled.
     */
    private final static boolean useCache = CloudConfig2.debug5 || outlookDebug || outlookCalendarDebug;

    private final CloudConnection account;

    final TaskApi taskApi;
    
    public TaskManager( CloudConnection account, ApiContext oApiContext, File oBaseDir, ProgressTracker oTracker, ProgressListener2 oProgressListener, DebugUtil oDebugUtil, boolean enableCache ) throws CloudException2
    {
        super( oBaseDir, oTracker, oProgressListener, oDebugUtil, new TaskLogger( TaskManager.class.getSimpleName() ) );
        
        // On any failure shutdown() runs first; a CloudException2 is rethrown unchanged, and any
        // other Throwable is wrapped.
        try
        {
            this.account = account;
            
            pathResolver.register( this );
            
            // Caching in TaskApi is requested only when the manager is not local-only and
            // enableCache is set.
            taskApi = new TaskApi( oApiContext, account, this, null, useCache, oProgressListener, !isLocalOnly() && enableCache );
            cache   = new TaskCache( this, this, TaskEntry.class, 32 );
        }
        catch ( CloudException2 oTe )
        {
            shutdown();
            throw oTe;
        }
        catch ( Throwable oTe )
        {
            shutdown();
            throw new CloudException2( "Failed to create TaskManager. Error=" + ErrorFormatter.format( oTe, true ), oTe );
        }
    }

    protected TaskApi isImmutableEnabled()
    {
        return taskApi;
    }
    
    protected TaskListing newListing( String sRoot, boolean bPathsOnly, boolean sortKey, boolean bLazySeek, boolean bRecursive, String sPrefix, boolean allDrives, String rootId, ListOptions oLo )
    {
        if ( cloudInfo )
        {
            System.out.println( ErrorFormatter.format( sRoot + " (" + sPrefix + ")" ) );
        }
        
        // Elapsed time is taken only under performDebug, and finally prints it in whole
        // milliseconds whether or not construction failed.
        long lTimeStart = performDebug ? System.nanoTime() : 0;
        
        try
        {
            return new TaskListing( sPrefix, sRoot, rootId, this );
        }
        catch ( Throwable oTe )
        {
            String sErrMsg = ErrorFormatter.format("Failed to list path: " + sRoot + ". Error: " + oTe );

            // The checked exception is thrown without being declared
            throw sneakyThrow( new CloudException2(sErrMsg, oTe ) );
        }
        finally
        {
            if( performDebug )
            {
                System.out.println( "[" + ErrorFormatter.timestamp() + "] takes " + ( System.nanoTime() - lTimeStart ) / 1000000 + "ms to complete." );
            }
        }
    }

    /**
     * A list is fetched directly by its id. For a task, the list id is first read from the parent
     * path's TaskEntry, and a parent that does not resolve to one yields null. The new entry's
     * second slot gets that list id, while TaskListing stores its root path there.
     */
    protected TaskEntry getFileAttributeDirect( Object oFileId, String sPath, boolean bIsDir ) throws CloudException
    {
        if( oFileId == null )
        {
            throw new IllegalArgumentException( "[TaskManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bIsDir );
        }

        if ( bIsDir )
        {
            TaskList oTl = taskApi.getTaskList( (String) oFileId );

            return oTl != null ? new TaskEntry( oTl ) : null;
        }

        TaskEntry oTe = findTaskAttribute( getParentPath( sPath ) );

        if( oTe == null )
        {
            return null;
        }
        
        String sListId = oTe.getDisplayName();

        Task oT = taskApi.getTask( sListId, (String) oFileId );

        return oT != null ? new TaskEntry( sListId, oT ) : null;
    }

    @Override
    public IAccessInfo getAccount() {
        return account;
    }

    /**
     * Returns false for every call without contacting the service, as does deleteDirectFromCloud
     * below.
     */
    @Override
    public boolean copyTo( CloudFileManager oMgr, String sParent, String ifsCopy, FileType2 itemKind )
    {
        return false;
    }

    @Override
    protected boolean deleteDirectFromCloud( Object oFileId, String sPath, boolean bIsDir )
    {
        return false;
    }

    @Override
    protected boolean isDebugEnabled()
    {
        return useCache;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    @Override
    public InputStream openInputStream( String sParent, String sName ) throws CloudException2
    {
        // Checked only when a parent is given; the NotAFileException is thrown outside the try and
        // so is not wrapped.
        if ( sParent != null && !isFile( sParent, sName ) )
        {
            String sErrMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            
            throw new NotAFileException( sErrMsg );
        }
        
        // The parent must resolve to a TaskEntry whose getDisplayName() supplies the list id; this
        // failure is also raised outside the try.
        TaskEntry oAttribute = findTaskAttribute( sParent );

        if( oAttribute == null )
        {
           throw new CloudException2( "Failed to getInputStream. List not found. sParent=" + sParent ); 
        }
        
        try
        {
            // Task file names are URL-encoded task ids, as TaskEntry builds them, so decoding
            // gives the id to use with the list id.
            InputStream oIs = taskApi.getTaskContent( oAttribute.getDisplayName(), UrlEncoder.decode( sName ) );

            // Under encryption, the stream also reports to the progress listener and gets a
            // 262144-byte (256 KiB) buffer; otherwise only the tracker wraps it.
            if ( isEncryptionEnabled() )
            {
                return new BufferedStream( new ProgressInputStream( new MonitoredInputStream( oIs, progressListener ), progressTracker ), 262144 );
            }
            else
            {
                return new ProgressInputStream( oIs, progressTracker );
            }
        }
        catch ( Throwable oTe )
        {
            String sErrMsg = "Failed to getInputStream of file: " + getFullPath( sParent, sName ) + "; Error: " + oTe;
        
            throw new CloudException2( sErrMsg, oTe );
        }
    }

    /**
     * Accepts getNodeInfo's result only when it is a TaskEntry; a null or another attribute type
     * gives null, since instanceof is false for null.
     */
    private TaskEntry findTaskAttribute( String sParent )
    {
        FileAttribute oN = getNodeInfo( sParent );

        if( oN instanceof TaskEntry )
        {
            return ( TaskEntry )oN;
        }

        return null;
    }

    @Override
    public OutputStream openOutputStream( String sParent, String sName ) throws CloudException2
    {
        String sFn = "TaskManager.getOutputStream";
        
        long lTimeStart = performDebug ? System.nanoTime() : 0;
        
        // A null normalized parent counts as the root, which the check below rejects because a
        // task needs a list.
        String sTargetDir = pathResolver.normalize( sParent );
        
        if ( sTargetDir == null )
        {
            sTargetDir = "";
        }

        String sTargetFile = pathResolver.join( sTargetDir, sName );
        
        if ( sTargetFile == null )
        {
            String sErrMsg = "Null target file name.";

            logError( sFn, sErrMsg );

            throw new CloudException2( ErrorFormatter.format( sFn, sErrMsg ) );
        }
        
        if ( "".equals( sTargetFile ) )
        {
            String sErrMsg = "Empty target file name.";

            logError( sFn, sErrMsg );

            throw new CloudException2( ErrorFormatter.format( sFn, sErrMsg ) );
        }

        if( sTargetDir.isEmpty() )
        {
            String sErrMsg = "Task must be created under a task list. sName: " + sName;
            
            logError( sFn, sErrMsg );

            throw new CloudException2( ErrorFormatter.format( sFn, sErrMsg ) );
        }
        
        logDetail( sFn, sParent, sName );

        if ( cloudInfo )
        {
            logError( sFn, sTargetFile );
        }

        try
        {
            // Create folder
            mkdirs( sTargetDir ); // in case not exist
            
            // Get folder attribute
            TaskEntry oParent = (TaskEntry) cache.get( sTargetDir );
            
            // mkdirs runs first so the list exists when the cache is asked for it. Here
            // getDisplayName() yields the list id that TaskEntry(TaskList) stores in that slot.
            if ( oParent != null && oParent.isValid() )
            {                
                String sParentId = oParent.getDisplayName( );                
                
                // Create outputStream
                
                PipedStream oPipedOs  = new PipedStream( true );

                // The writer shares the pipe and receives the list id, the raw parent and the
                // joined path. It runs on its own thread while the caller writes into the returned
                // pipe.
                TaskWriter oWriter = new TaskWriter( this, oPipedOs, sParentId, sParent, sTargetFile );

                new Thread( oWriter, sFn + ": " + sTargetFile ).start();

                return oPipedOs;
            }
            else
            {
                String sErrMsg = "Failed to get arent attribute from cache, sTargetDir: " + sTargetDir;

                logError( sFn, sErrMsg );

                throw new CloudException2( ErrorFormatter.format( sFn, sErrMsg ) );
            }
        }
        finally
        {
            if ( performDebug )
            {
                long lTimeEnd = System.nanoTime();

                System.out.println( ErrorFormatter.format( sFn , "Takes " + ( lTimeEnd - lTimeStart ) / 1000000 + "ms to complete." ) );
            }
        }
    }

    @Override
    public boolean mkdirs( String sPath ) throws CloudException2
    {  
        final String sFn  = "TaskManager.mkdirs";
        final String sMsg = "[" + sFn + "] ";

        if ( cloudInfo )
        {
            System.out.println( sMsg + sPath );
        }

        long lTimeStart = performDebug ? System.nanoTime() : 0;

        if ( sPath == null )
        {
            String sErrMsg = "Directory cannot be null.";

            logError( sFn, sErrMsg );

            throw new CloudException2( sMsg + sErrMsg );
        }

        if ( "".equals( sPath ) )
        {
            return true; // Root path always exists
        }

        final String sSep = getPathSeparator();

        String sPath2 = pathResolver.normalize( sPath );

        if ( sPath2 == null )
        {
            sPath2 = "";
        }

        // Drops one trailing separator, so with '/' as separator "A/" becomes "A" before the
        // split.
        if ( sPath2.endsWith( sSep ) )
        {
            sPath2 = sPath2.substring( 0, sPath2.length() - 1 );
        }

        String sPrt = PathUtil.getParentPath( sPath2 );

        String sCd = PathUtil.getName( sPath2 );
        
        // Task lists exist only at the top level
        
        if ( sPrt != null && !sPrt.isEmpty() )
        {
            // Any parent makes the path nested. This throw comes before the try, so neither the
            // cache cleanup nor the timing output in finally runs for it.
            throw new CloudException2( sMsg + "Nested task list is not expected: " + sPath );
        }

        // Together with bMk, decides in finally whether the parent's cache entry is dropped.
        boolean bCs = false; // Cache success

        boolean bMk = false; // Made

        try
        {
            // Check if directory exists
            if ( exists( sPrt, sCd ) )
            {
                return false; // Already exists
            }
            
            // Create the task list under its provider name
            String sUid = toProviderName( sCd );
            
            if ( progressTracker != null )
            {
                progressTracker.setCurrentPath( sPath2 );
            }
            
            // A list is created with no parent id, and no ancestors are created first, because the
            // only parent allowed is the root.
            TaskList oTl = taskApi.createTaskList( sUid );

            // Set only after the service call returns, or in the catch below when the list already
            // exists.
            bMk = true;
        
            TaskEntry oDir = new TaskEntry( oTl );
        
            // Update the attribute cache with the directory entry
            //
            bCs = cache.put( sPrt, oDir, true );

            return true;
        }
        catch ( CloudException oCe )
        {
            // A list that already exists is not an error: mkdirs returns false. With bMk set and
            // nothing cached, finally drops the parent's cache entry.
            if( "ErrorFolderExists".equals( oCe.getErrorCode() ) )
            {
                bMk = true;

                logDetail( sFn, "Folder exists :" + sPath, oCe );

                return false;
            }
            else
            {
                String sMsg2 = "Failed to mkdirs: " + sPath + ". Reason= " + oCe;

                logDetail( sFn, sMsg2, oCe );

                throw new CloudException2( sMsg + sMsg2, oCe );
            }
        }
        catch ( Throwable oTe )
        {
            // Every other failure is wrapped together with its class name.
            String sMsg2 = "Failed to mkdirs, path: " + sPath + ", (" + oTe.getClass( ).getSimpleName( ) + ": " + oTe + ")";

            logDetail( sFn, sMsg2, oTe );

            throw new CloudException2( sMsg + sMsg2, oTe );
        }
        finally
        {
            // Removes the parent path's cache entry whenever a list was made or found but no entry
            // was stored, so the cache keeps no stale view of the root.
            if ( !bCs && bMk )
            {
                cache.remove( sPrt );
            }

            if ( performDebug )
            {
                long lTimeEnd = System.nanoTime();

                System.out.println( sMsg + "takes " + ( lTimeEnd - lTimeStart ) / 1000000 + "ms to complete." );
            }
        }
    }

    @Override
    public boolean moveFile( String sOldName, String sOldParent, String sNewName, String sNewParent )
    {
        // Refuses every move or rename with UnsupportedOperationException.
        throw new UnsupportedOperationException( "[TaskManager.renameTo] Not supported" );
    }
    
    @Override
    protected FileAttribute getFileAttributeFromCloud( Object oFileId, String sPath, boolean bIsDir) throws CloudException
    {
        return getFileAttributeDirect(oFileId, sPath, bIsDir);
    }

    @Override
    protected AbstractFileIterator createFileList( String sRoot, boolean bPathsOnly, boolean sortKey, boolean bLazySeek, boolean bRecursive, String sPrefix, boolean allDrives, String rootId, ListOptions oLo )
    {
        return newListing( sRoot, bPathsOnly, sortKey, bLazySeek, bRecursive, sPrefix, allDrives, rootId, oLo );
    }

    /**
     * Erasure makes the cast to T unchecked, so a checked exception escapes without being
     * declared. The RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings( "unchecked" )
    private static < T extends Throwable > RuntimeException sneakyThrow( Throwable oThrown ) throws T
    {
        throw (T) oThrown;
    }
}
