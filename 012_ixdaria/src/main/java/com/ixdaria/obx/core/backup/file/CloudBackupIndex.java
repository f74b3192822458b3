/*
 * A backup index kept remotely: it reports itself as remote, ignores no entries, and turns its
 * init, close, release and reset hooks into no-ops. Children are created as further
 * CloudBackupIndex nodes rooted at this node's canonical index path. acceptFile records a job file
 * in the file database and tells whether a directory still needs processing. migrateTo moves this
 * index tree into another index. It closes this tree and locks the destination, then replaces the
 * destination's child folders with copies of this tree. Finally it deletes this tree's root and
 * reopens the destination and its children.
 */
package com.ixdaria.obx.core.backup.file;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BlockDbNotFoundException;
import com.ixdaria.sharepoint.BlockDbStateException;
import com.ixdaria.sharepoint.BlockDbWrapperException;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.FileMetaInfo;
import com.ixdaria.sharepoint.IndexDbException;
import com.ixdaria.sharepoint.IntegrityCheckException;
import com.ixdaria.sharepoint.ProgressInfo;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;

public class CloudBackupIndex extends BackupFile
{
    final BackupFileNames parent;

    CloudBackupIndex( BackupFileNames parent, BackupFile root, String strIgnorePatternList, AbstractCommandInfo backupFolder, BackupSet backupSet,
                      String strStorageID, String strStoragePath, BackupTimestamp adminOptions, String strItemID, String strUsername,
                      String strMissingContextRemoveThreshold, ProgressListener2 exportCallback, ProgressInfo progressInfo, BackupFileOptions backupFileOptions,
                      boolean bMultipleHostBackupSet, boolean bMobileDevice, boolean bContinuousMode ) throws IOException
    {
        super( root, strIgnorePatternList, backupFolder, backupSet, strStorageID, strStoragePath, adminOptions, strItemID, strUsername,
               strMissingContextRemoveThreshold, exportCallback, progressInfo, backupFileOptions, bMultipleHostBackupSet, bMobileDevice, bContinuousMode );

        this.parent = parent;
        // Marks the node as remote in the inherited state; isRemote also returns true
        // unconditionally.
        remoteIndex = true;
    }

    @Override
    protected boolean isRemote()
    {
        return true;
    }

    @Override
    protected boolean isIgnored( boolean bIgnoreFullName, boolean bIgnoreParentDirectory, String strEntry, IgnoreRule rule )
    {
        return false;
    }

    @Override
    protected void onInit()
    {
        // for remote index,  we simply ignore the operation here
    }

    @Override
    protected BackupFile createChild( String strName ) throws IOException
    {
        // This node serves as both the parent and the root of the child, and the missing-context
        // threshold is passed as an empty string.
        return new CloudBackupIndex( this, this, strName, backupFolder, backupSet, storage.getID(), indexRoot.getCanonicalPath(), backupSetting, itemId, username, "", exportCallback, progressInfo, backupFileOptions, multipleHostBackupSet, mobileDevice, continuousMode );
    }

    @Override
    public void onClose()
    {
        // for remote index,  we simply ignore the operation here
    }

    /**
     * Returns false only when child lookup is enabled, the record is a directory, and
     * findChildStart finds a node whose hash code differs from this one's; every other case
     * returns true. The file database is updated first, even when false is returned.
     */
    public boolean acceptFile( BackupFile jobRec )
    {
        // update database with latest job file attributes
        fileDb.update( jobRec.getPath(), jobRec );

        if( !isChildLookupDisabled() && jobRec.isDir() )
        {
            BackupFile bfChildStart = findChildStart( (FileMetaInfo) jobRec );

            if( bfChildStart != null )
            {
                if( bfChildStart.hashCode() != hashCode() )
                {
                    // we've processed this directory already
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Creates this node's folder under the destination root at the same relative index path. When
     * bRecursive is set, it copies the children depth first, and it copies this node's own files
     * last.
     */
    private void copyIndexFiles( File fDestinationIndexRootPath, boolean bRecursive )
    {
        // index folder of this node under the destination root
        File fDestinationIndexPath = new File( buildPath( fDestinationIndexRootPath.getPath(), relativeIndexPath ) );

        if( !FileUtil.exists( fDestinationIndexPath ) )
        {
            FileUtil.mkdirs( fDestinationIndexPath );
        }

        if( bRecursive )
        {
            for( BackupFile backupFile : (Collection<BackupFile>) getChildMap().values() )
            {
                // Only children that are CloudBackupIndex nodes are copied; other children are
                // skipped.
                if( backupFile instanceof CloudBackupIndex )
                {
                    ( (CloudBackupIndex) backupFile ).copyIndexFiles( fDestinationIndexRootPath, bRecursive );
                }
            }
        }

        // copy all files of this index folder to the destination index folder
        File[] entries = new File( getIndexPath() ).listFiles();

        // listFiles returns null when the index path is not a readable directory, and then no
        // files are copied.
        if( entries != null )
        {
            for( File entryFile : entries )
            {
                FileUtil.copy( entryFile, new File( fDestinationIndexPath, entryFile.getName() ) );
            }
        }
    }

    @Override
    public void onRelease()
    {
        // for remote index,  we simply ignore the operation here
    }

    @Override
    protected void onReset()
    {
        // for remote index,  we simply ignore the operation here
    }

    public BackupResult migrateTo( BackupFile destinationIndex, boolean bRecursive ) throws BlockDbWrapperException, BlockDbStateException, BlockDbNotFoundException, BackupException, IndexDbException, IntegrityCheckException
    {
        // A null destination, or one with the same index path, throws a RuntimeException;
        // otherwise copying onto itself would be followed by deleting its own root.
        if( destinationIndex != null && !destinationIndex.getIndexPath().equals( getIndexPath() ) )
        {
            // close this index and its children first
            BackupResult result = close( bRecursive, false, false, true, true, false, null, null );

            destinationIndex.lock( true );
            try
            {
            // The destination's index database stays closed while its child folders are replaced,
            // and it is opened again after the copy.
            destinationIndex.getIndexDb().close( true );

            Map<String, BackupFile> targetChildFileMap = destinationIndex.getChildMap();

            // Every existing child folder of the destination is removed before this tree is copied
            // in.
            for( BackupFile targetChild : targetChildFileMap.values() )
            {
                FileUtil.removeDirectory( targetChild.getIndexPath() );
            }

            // copy the index folders of this index and its children to the destination
            copyIndexFiles( destinationIndex.indexRoot, true );

            // The source root is deleted only after the copy into the destination has finished.
            FileUtil.deleteAll( indexRoot );

            for( String key : targetChildFileMap.keySet() )
            {
                // Each child key is dropped from the destination and then requested again with the
                // same key below, where it is opened and flushed.
                destinationIndex.removeChild( key );
            }

            destinationIndex.getIndexDb().open( true );

            for( String key : targetChildFileMap.keySet() )
            {
                // re-open all children of target destination
                BackupFile child = destinationIndex.getChild( key, destinationIndex.backupSetting, true, false, true );

                child.open( backupFolder, true, false );

                child.flush( true, false, true, false, false );
            }

            }
            finally
            {
                // Unlocking in finally releases the destination lock even when a copy, delete or
                // reopen step throws.
                destinationIndex.unlock( true );
            }
            // The destination itself is reopened only after it has been unlocked.
            destinationIndex.open( backupFolder, true, false );

            return result;
        }
        else
        {
            throw new RuntimeException( "[RemoteBDB.MigrateCloud.destroy] Invalid index path = " + getIndexPath() );
        }
    }
}
