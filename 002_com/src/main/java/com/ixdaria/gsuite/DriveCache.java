/*
 * Directory cache for Drive items that keeps the file index held by its ContentSource2 in step
 * with cache writes. When an index exists, a put of a Drive folder, file or shortcut adds a
 * FileRecord before the base cache stores the node; removals, direct puts and purges first delete
 * the matching records. Index access is synchronized on the source object, so it serializes with
 * any other code that locks that object. Node lookups with a "revisions" segment are answered by
 * the source's revision store instead of the base cache. SQL errors become AuthConfigException.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;
import lombok.SneakyThrows;

import java.sql.SQLException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;

class DriveCache extends BaseDirectoryCache
{
    final ContentSource2 source;

    DriveCache( ContentSource2 source, CloudStorage api, Class<?> type, boolean showStats )
    {
        super( api, type, showStats );
        this.source = source;
    }
    
    protected DriveItem newFileNode( String parentPath, String path, boolean isDir, boolean isCloudNative, boolean isDrive, String appType, ListOptions options )
    {
        // The source takes the path first and the parent path sixth, with two fixed true flags in
        // between.
        return source.createNode( path, isDir, isCloudNative, true, true, parentPath, isDrive, appType, options );
    }
    
    @Override
    protected boolean isTemporaryFolder( NodePath path )
    {
        String sPath = path.getPath();
        
        // The empty path is never temporary.
        if ( sPath.isEmpty() ) return false;

        // Any path that NodeNames does not flag as a placeholder counts as temporary; only
        // placeholders need the lookup below.
        if ( !NodeNames.isPlaceholder( sPath ) ) return true;
        
        try
        {
            Object oFile = source.lookup( sPath );
            
            // a placeholder that is a Google native folder is not temporary
            return oFile instanceof DriveNode && !"application/vnd.google-apps.folder".equals( ( ( DriveNode ) oFile ).getMimeType() );
        }
        catch ( Exception e )
        {
            // Any lookup failure is rethrown unchecked, with the path in the message.
            throw new RuntimeException( "[DriveManager.Cache.isTemporaryFolderNode] Failed to get file attribute. sPath=" + sPath + ". Cause=" + e, e );
        }
    }

    public DriveNode getRevision( String sFolderPath, String sPath, boolean bAddIfNotFound, boolean bCheckLastAt ) throws AuthConfigException
    {
        // For example, "a/F1/revisions/R1" splits into ["a","F1","revisions","R1"], and the loop
        // finds index 2.
        String[] a = StringUtil.split( resolvePath( sFolderPath, sPath ), "/" );
        
        int iRevisionsIndex = -1;
        
        // Stopping before the last part guarantees that a revision id follows, so a path ending in
        // "revisions" is looked up as an ordinary node.
        for ( int i = 1; i < a.length - 1; i++ )
        {
            if ( "revisions".equals( a[ i ] ) )
            {
                iRevisionsIndex = i;
                break;
            }
        }
            
        if ( iRevisionsIndex == -1 )
        {
            // No revisions segment means a normal base-cache lookup, cast to DriveNode.
            return (DriveNode)super.getNode( sFolderPath, sPath, bAddIfNotFound, bCheckLastAt );
        }
        
        // The loop starts at the second part, so a preceding file id always exists; a path
        // starting with "revisions" is treated as ordinary.
        String sFileId    = a[ iRevisionsIndex - 1 ];
        String sRevisionId = a[ iRevisionsIndex + 1 ];

        try
        {            
            RevisionEntry revision = source.findRevision( sFileId, sRevisionId );
            // Returns null when the source has no such revision.
            if ( revision == null ) return null;
            
            // Both flags compare the unresolved sPath, so they are true only when sPath is exactly
            // "content" or exactly the revision id.
            return new DriveNode( revision.getValue(), sFileId, "content".equals( sPath ), sRevisionId.equals( sPath ) );            
        }
        catch ( SQLException e )
        {
            throw new AuthConfigException( "[DriveManager.Cache.get] Failed to get file revision. sFileId=" + sFileId + ", sRevisionId="+ sRevisionId + ". Cause=" + e, e );
        }
    }
    
    @SneakyThrows
    public boolean putNode( String sFolderPath, DriveNode o, boolean bNeedCheckLastAt )
    {
        String sType = o.getType();
        
        // Other item types are rejected without touching the index or the cache.
        if ( !"DRIVE_FOLDER".equals( sType ) && !"DRIVE_FILE".equals( sType ) && !"DRIVE_SHORTCUT".equals( sType ) )
        {
            return false;
        }
        
        File file = o.getFile();
        
        synchronized( source )
        {
            // Without an index, or for a node carrying no File, only the cache is updated.
            if ( source.index != null && file != null )
            {
                try { source.index.add( new FileRecord( file ) ); } catch( SQLException e ) { throw new AuthConfigException( e.getMessage(), e ); }
            }
        }
        
        // This calls the base putEntry directly, because this class overrides putEntry to call
        // putNode; dispatching through the override would recurse.
        return super.putEntry( sFolderPath, o, bNeedCheckLastAt );
    }
    
    @Override
    public boolean removeNode( String sFolderPath, String sPath ) throws AuthConfigException
    {
        // The id is resolved from the folder and path so that the index record can be dropped
        // before the cache entry.
        String sId = source.resolveId( sFolderPath, sPath );
        
        removeFromIndex( sId, sPath );
        
        return super.removeNode( sFolderPath, sPath );
    }
    
    public boolean putNodeDirect( String sPath, DriveNode oNode ) throws AuthConfigException
    {
        // drop any index entry of this node
        removeFromIndex( oNode.getFileId(), oNode.getPath() );
        
        // This calls the base method, because putEntryDirect here routes back to this method.
        return super.putEntryDirect( sPath, oNode );
    }
    
    private void removeFromIndex( String sId, String sPath ) throws AuthConfigException
    {
        synchronized( source )
        {
            if ( source.index != null )
            {
                try { source.index.remove( FileRecord.of( sId, sPath ) ); } catch( SQLException e ) { throw new AuthConfigException( e.getMessage(), e ); }
            }
        }
    }
    
    @Override
    @SneakyThrows
    public void purgeNode( String sPath ) throws DriveException
    {
        synchronized( source )
        {
            String sId = source.resolveId( sPath, "dummy" );
                        
            // The id is recorded in pendingPurges, and its index records are deleted, all while
            // holding the source lock.
            source.pendingPurges.add( sId );
            
            if ( source.index != null )
            {
                try
                {
                    // The range from startOf to endOf of this id selects every record under it.
                    // The finally block closes the iterator even when a removal throws.
                    FileIterator i = source.index.query( FileRecord.startOf( sId ), FileRecord.endOf( sId ) );
                    
                    try
                    {
                        while ( i.hasNext() ) source.index.remove( ( FileRecord ) i.next() );
                    }
                    finally
                    {
                        i.close();
                    }
                }        
                catch ( SQLException e )
                {
                    throw new AuthConfigException( e.getMessage(), e );
                }
            }
        }
        
        // The base purge runs after the lock is released.
        super.purgeNode( sPath );
    }

    @Override
    public boolean putEntry( String key, FileAttribute e, boolean needCheckLastAt )
    {
        // A non-DriveNode entry fails with ClassCastException.
        return putNode( key, ( DriveNode ) e, needCheckLastAt );
    }
    
    @Override
    public boolean putEntryDirect( String key, FileAttribute e )
        throws AuthConfigException
    {
        return putNodeDirect( key, ( DriveNode ) e );
    }
    
    @Override
    public FileAttribute getNode( String key, String path, boolean addHistory, boolean checkLastAt )
        throws AuthConfigException
    {
        // Every node lookup goes through the revision check first.
        return getRevision( key, path, addHistory, checkLastAt );
    }
    
    @Override
    protected BaseStore newNode( String key, String path, boolean isDirectory, boolean isDrive, boolean isTask, String appType, ListOptions opt )
    {
        // Arguments pass by position: isDrive arrives as newFileNode's isCloudNative, and isTask
        // as its isDrive.
        return newFileNode( key, path, isDirectory, isDrive, isTask, appType, opt );
    }
}
