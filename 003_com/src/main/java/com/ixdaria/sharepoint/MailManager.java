/*
 * Exposes an Outlook mailbox as a tree of mail folders and message files on top of ServiceCloud,
 * backed by a MailApi and a MailCache of MailEntry rows. Listings come from MailListing, single
 * entries are fetched by id, and reads URL-decode a file name back into a message id. Writes rely
 * on mkdirs creating missing folders from the root down; openOutputStream then takes the parent
 * folder id from the cache and starts a MailWriter thread on a pipe. Copy and delete return false,
 * and moves are refused.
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

public class MailManager extends ServiceCloud
{
    /**
     * Set once at class load from three debug flags; the same value goes to MailApi and is
     * returned by isDebugEnabled.
     */
    private final static boolean useCache = CloudConfig2.debug5 || outlookDebug || outlookMailDebug;

    private final CloudConnection    account;
    
    final MailApi mailApi;
    
    public MailManager( CloudConnection account, ApiContext oApiContext, File oBaseDir, ProgressTracker oTracker, ProgressListener2 oProgressListener, DebugUtil oDebugUtil, boolean enableCache ) throws CloudException2
    {
        super( oBaseDir, oTracker, oProgressListener, oDebugUtil, new MailLogger( MailManager.class.getSimpleName() ) );
        
        // If any step fails, shutdown() runs before the exception leaves. A CloudException2 is
        // rethrown as is, and any other Throwable is wrapped with a formatted message.
        try
        {
            this.account      = account;
            
            pathResolver.register( this );
            
            // The last argument is true only when the manager is not local-only and the caller
            // passed enableCache.
            mailApi = new MailApi( oApiContext, account, this, null, useCache, oProgressListener, !isLocalOnly() && enableCache );
            // mkdirs and openOutputStream read and update this cache by path.
            cache   = new MailCache( this, this, MailEntry.class, 32 );
        }
        catch ( CloudException2 oTe )
        {
            shutdown();
            throw oTe;
        }
        catch ( Throwable oTe )
        {
            shutdown();
            throw new CloudException2( "Failed to create MailManager. Error=" + ErrorFormatter.format( oTe, true ), oTe );
        }
    }

    protected MailApi isImmutableEnabled()
    {
        return mailApi;
    }
    
    protected MailListing newListing( String sRoot, boolean bPathsOnly, boolean sortKey, boolean bLazySeek, boolean bRecursive, String sPrefix, boolean allDrives, String rootId, ListOptions oLo )
    {
        if ( cloudInfo )
        {
            System.out.println( ErrorFormatter.format( sRoot + " (" + sPrefix + ")" ) );
        }
        
        // Timing runs only when performDebug is set, and finally prints it on success and failure
        // alike in whole milliseconds, so 2,700,000 ns prints 2ms.
        long lTimeStart = performDebug ? System.nanoTime() : 0;
        
        try
        {
            return new MailListing( sPrefix, sRoot, rootId, this );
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
     * Fetches one entry straight from the MailApi, a folder when bIsDir is set and a message
     * otherwise, and returns null when the API returns null. The id must be a non-null String:
     * null raises IllegalArgumentException, and any other type fails the cast.
     */
    protected MailEntry getFileAttributeDirect( Object oFileId, String sPath, boolean bIsDir ) throws CloudException
    {
        if( oFileId == null )
        {
            throw new IllegalArgumentException( "[MailManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + bIsDir );
        }
        
        if ( bIsDir )
        {
            MailFolder f = mailApi.getFolder( (String) oFileId );

            return f != null ? new MailEntry( f ) : null;
        }

        MailMessage oMsg = mailApi.getMessage( (String) oFileId );

        return oMsg != null ? new MailEntry( oMsg ) : null;
    }

    @Override
    public IAccessInfo getAccount() {
        return account;
    }

    /**
     * Returns false for every call without contacting the service; deleteDirectFromCloud below
     * does the same.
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
        // The file check runs only when a parent is given. Its NotAFileException is thrown before
        // the try, so it is not wrapped in CloudException2.
        if ( sParent != null && !isFile( sParent, sName ) )
        {
            String sErrMsg = "Target is not a file, sParent=" + sParent + ", sName=" + sName;
            
            throw new NotAFileException( sErrMsg );
        }
        
        try
        {    
            // Message file names are URL-encoded message ids, as MailEntry builds them, so
            // decoding recovers the id the API expects.
            InputStream oIs = mailApi.getMessageContent( UrlEncoder.decode( sName ) );

            if ( isEncryptionEnabled() )
            {
                // With encryption enabled, the stream also reports to the progress listener and is
                // buffered with 262144 bytes (256 KiB); otherwise only the progress tracker wraps
                // it.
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

    
    @Override
    public OutputStream openOutputStream( String sParent, String sName ) throws CloudException2
    {
        String sFn = "MailManager.getOutputStream";
        
        long lTimeStart = performDebug ? System.nanoTime() : 0;
        
        // A null normalized parent is treated as the root, which the check below rejects because a
        // message needs a folder.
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
            String sErrMsg = "Message must be created under a mail folder. sName: " + sName;
            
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
            MailEntry oParent = (MailEntry) cache.get( sTargetDir );
            
            // mkdirs runs first so the folder exists when the cache is asked for it. The value
            // read through getDisplayName() is the folder id that MailEntry(MailFolder) stores in
            // that slot.
            if ( oParent != null && oParent.isValid() )
            {                
                String sParentId = oParent.getDisplayName( );                
                
                // Create outputStream
                
                PipedStream oPipedOs  = new PipedStream( true );

                // The writer gets the same pipe, the folder id, the caller's raw parent and the
                // joined path. It runs on a thread of its own while the caller writes into the
                // returned pipe.
                MailWriter oWriter = new MailWriter( this, oPipedOs, sParentId, sParent, sTargetFile );

                new Thread( oWriter, sFn + ": " + sTargetFile ).start();

                return oPipedOs;
            }
            else
            {
                String sErrMsg = "Failed to get parent attribute from cache, sTargetDir: " + sTargetDir;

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
        final String sFn  = "MailManager.mkdirs";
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

        // Drops a single trailing separator, so with '/' as separator "A/B/" becomes "A/B" before
        // the parent and name are split.
        if ( sPath2.endsWith( sSep ) )
        {
            sPath2 = sPath2.substring( 0, sPath2.length() - 1 );
        }

        String sPrt = PathUtil.getParentPath( sPath2 );

        String sCd = PathUtil.getName( sPath2 );
        
        // A top-level folder has no parent path; using "" lets exists, the recursive call and the
        // cache calls treat the root as its parent.
        if ( sPrt == null )
        {
            sPrt = "";
        }

        // Together with bMk, decides in finally whether the parent's cache entry must be dropped.
        boolean bCs = false; // Cache success

        boolean bMk = false; // Made

        try
        {
            // Check if directory exists
            if ( exists( sPrt, sCd ) )
            {
                return false; // Already exists
            }

            // Ensures the parent chain first; each level recurses the same way until the root,
            // where mkdirs("") returns true.
            mkdirs( sPrt );  // Make parents

            // Parents exist now; resolve the parent folder id
            //
            String sParentId = null;
           
            // Not a top-level folder
            if ( !sPrt.isEmpty() )
            {
                // The parent is read from the cache, not from the service, and a missing, invalid
                // or non-directory entry aborts with an error.
                MailEntry oParent = (MailEntry) cache.get( sPrt );

                if ( oParent == null || !oParent.isValid() )
                {
                    // Should not happen when flow right
                    throw new CloudException2( sMsg + "Abnormal parent path not exists: " + sPrt );
                }

                if ( oParent.getType() != FileType2.DIRECTORY )
                {
                    // The flow is wrong
                    throw new CloudException2( sMsg + "Parent path is not directory, path: " + sPrt );
                }

                // For nested folders the parent id comes from getDisplayName(); at the top level
                // sParentId stays null, and createFolder receives null.
                sParentId = oParent.getDisplayName();
            }
            
            // Create the folder under its provider name
            String sUid = toProviderName( sCd );
            
            if ( progressTracker != null )
            {
                progressTracker.setCurrentPath( sPath2 );
            }
            
            MailFolder oF = mailApi.createFolder( sParentId, sUid );

            // A call to createFolder that throws leaves bMk false, unless the error shows that the
            // folder already exists.
            bMk = true;
        
            MailEntry oDir = new MailEntry( oF );
        
            // Update the attribute cache with the directory entry
            //
            bCs = cache.put( sPrt, oDir, true );

            return true;
        }
        catch ( CloudException oCe )
        {
            // A folder that already exists on the service is not an error: mkdirs returns false.
            // Because bMk is set but nothing was cached, finally drops the parent's cache entry.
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
            String sMsg2 = "Failed to mkdirs, path: " + sPath + ", (" + oTe.getClass( ).getSimpleName( ) + ": " + oTe + ")";

            logDetail( sFn, sMsg2, oTe );

            throw new CloudException2( sMsg + sMsg2, oTe );
        }
        finally
        {
            // Runs when a folder was created or found to exist but no cache entry was stored. It
            // removes the parent path's entry so that no stale view of the parent stays cached.
            if ( !bCs && bMk )
            {
                cache.remove( sPrt );
            }

            if ( performDebug )
            {
                long lTimeEnd = System.nanoTime();

                System.out.println( sMsg + "takes " + ( lTimeEnd - lTimeStart ) / 1000000 + "ms to complete." );
            }
        }    }

    @Override
    public boolean moveFile( String sOldName, String sOldParent, String sNewName, String sNewParent )
    {
        // Refuses every move or rename with UnsupportedOperationException.
        throw new UnsupportedOperationException( "[MailManager.renameTo] Not supported" );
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
     * The cast to the erased type parameter is unchecked, which lets a checked exception leave a
     * method that does not declare it. The method never returns; its RuntimeException return type
     * only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings( "unchecked" )
    private static < T extends Throwable > RuntimeException sneakyThrow( Throwable oThrown ) throws T
    {
        throw (T) oThrown;
    }
}
