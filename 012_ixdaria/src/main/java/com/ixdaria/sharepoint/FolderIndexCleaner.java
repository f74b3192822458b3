package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupSetIndexMetadata;
import com.ixdaria.obx.core.backup.file.IndexMetadata;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * A job folder that keeps track of its files so that outdated or redundant
 * ones can be cleaned up.
 */
class FolderIndexCleaner
    extends BackupJobFolder
{
    /**
     * Files found in the folder that are candidates for deletion.
     */
    private ArrayList pendingFiles = new ArrayList();

    /**
     * The index file entry with the latest timestamp.
     * <br>
     * The {@link #indexFileName} stores the path of the index file.
     * The {@link #indexOwner} identifies where the file should be accessed.
     */
    private TimestampedFileEntry latestIndex = null;

    /**
     * The index file to read, set through registerPath. The latest call wins.
     */
    private String indexFileName = null;

    private CloudManager indexOwner = null;

    FolderIndexCleaner( CloudManager man, String jobFolder, String jobName, boolean retrieveInfo, BackupFile rdf, FileLookup fileLookup, BackupDestination bDes,
        JobLog jobLog )
    {
        super( man, jobFolder, jobName, retrieveInfo, rdf, fileLookup, bDes, jobLog );
    }

    /**
     * Add the file entry to the pendingFiles list.
     */
    final void addPendingFile( CloudManager man, String path, RemoteFile info )
    {
        pendingFiles.add( new TimestampedFileEntry( man, info, path ) );
    }

    /**
     * Replaces the index file reference with the given path and manager.
     */
    @Override
    protected void registerPath( CloudManager man, String path )
    {
        indexFileName = path;
        indexOwner = man;
    }

    /**
     * Keeps the given file as the latest index if its timestamp is later than the current one.
     */
    final void updateLatestIndex( CloudManager folder, String path, RemoteFile info )
    {
        TimestampedFileEntry indexEntry = new TimestampedFileEntry( folder, info, path );
        // A strictly later timestamp is required, so on ties the first entry seen stays. A second
        // entry is built, which queries the manager again.
        if( latestIndex == null || indexEntry.timestamp > latestIndex.timestamp )
        {
            latestIndex = new TimestampedFileEntry( folder, info, path );
        }
    }

    /**
     * Clean up the folder for unwanted files.
     * Outdated files are removed if the backup is later than the latest index by more than
     * the allowed offset, otherwise files not referenced by the index metadata are removed.
     *
     * @see #removeOutdatedFiles()
     * @see #removeRedundantFiles(BackupFile)
     */
    private long cleanFolder( BackupFile fB )
    {
        if( pendingFiles.size() <= 0 )
        {
            logger.log( "No need to handle current folder since there is no remaining file." );
            return 0;
        }

        // The backup time must have the format yyyy-MM-dd-HH-mm-ss.
        long timeCreated = DateUtil.parse( fB.getBackupTime(), "yyyy-MM-dd-HH-mm-ss" ).getTime();

        // Outdated mode applies only when a latest index exists and the backup is newer than it by
        // more than IntegrityChecker.processedCount.
        if( latestIndex != null && timeCreated > latestIndex.timestamp + IntegrityChecker.processedCount )
        {
            return removeOutdatedFiles();
        }
        else
        {
            return removeRedundantFiles( fB );
        }
    }

    /**
     * Deletes the pending files located directly in the job folder.
     * If any pending file lies elsewhere, the "subindex" folder of the job folder
     * is also deleted from every manager involved.
     */
    private long removeOutdatedFiles()
    {
        logger.log( "Delete outdated index files from current folder." );

        long iBytes = 0L;

        HashSet folders = new HashSet();
        boolean foundOutsideJobFolder = false;

        for( Iterator it = pendingFiles.iterator(); it.hasNext(); )
        {
            TimestampedFileEntry entry = ( TimestampedFileEntry ) it.next();

            if( entry.folder.isReadOnly() )
            {
                continue;
            }

            // Only files whose parent is exactly the job folder are deleted one by one. Others
            // lead to deleting the whole "subindex" folder.
            if( jobFolder.equals( FileUtil.getParent( entry.path ) ) )
            {
                DeleteOptions dc = new DeleteOptions( DeleteMode.PERMANENT, null );
                entry.folder.deleteFile( dc, entry.path );
                logger.log( "Delete outdated files from current folder. File=" + entry.path );
                iBytes += entry.fileInfo.getSize();
            }
            else
            {
                foundOutsideJobFolder = true;
            }

            // Every writable manager seen is recorded, including those with files directly in the
            // job folder.
            folders.add( entry.folder );
        }

        if( foundOutsideJobFolder )
        {
            String separator = FileUtil.getSeparator( jobFolder );
            String jobFolderPath = jobFolder + separator + "subindex";

            logger.log( "Delete outdated folders from current folder. Folder=" + jobFolderPath );

            for( Iterator it = folders.iterator(); it.hasNext(); )
            {
                CloudManager folder = ( CloudManager ) it.next();
                iBytes += folder.deleteFolder( new DeleteOptions( DeleteMode.PERMANENT, null ), jobFolderPath );
            }
        }

        return iBytes;
    }

    /**
     * Reads the index metadata and deletes every pending file that it does not reference.
     * The index metadata file itself is kept.
     */
    private long removeRedundantFiles( BackupFile fB )
    {
        if( indexFileName == null || indexOwner == null ) // Do nothing if there is no index.metadata found
        {
            logger.log( "Skip deleting redundant files from current job since there is no index.metadata found." );
        }
        else
        {
            long iBytes = 0L; // How many bytes are removed

            ArrayList keptFileNamesArr = new ArrayList();
            String separator = indexOwner.getSeparator();
            boolean isEncrypted = false;
            boolean isCompressed = false;

            // Only the name "index.metadata.cgz" is read as encrypted and compressed.
            if( FileUtil.getName( indexFileName ).equals( "index.metadata.cgz" ) )
            {
                isEncrypted = true;
                isCompressed = true;
            }

            try
            {
                BackupSetIndexMetadata indexMetadata = fB.readIndexMetadata( indexOwner, indexFileName, isEncrypted, isCompressed, "" );
                keptFileNamesArr.add( indexFileName ); // Put the index.metadata itself to the kept file array

                Map map = indexMetadata.groupByKey();
                for( Iterator it = map.entrySet().iterator(); it.hasNext(); )
                {
                    Map.Entry t_entry = ( Map.Entry ) it.next();
                    // The keys of the @entrySet
                    String relativePath = ( String ) t_entry.getKey();
                    // The list of the @entrySet
                    List t_metadata = ( List ) t_entry.getValue();
                    for( Iterator jt = t_metadata.iterator(); jt.hasNext(); )
                    {
                        IndexMetadata test = ( IndexMetadata ) jt.next();

                        // Pick the info of the file from the index.metadata and store the corresponding path
                        RemoteFile fileInfo = test.getFileInfo();
                        String fileName2 = CloudManager.buildFileName( fileInfo.getPath(), fileInfo.getModifiedTime(), fileInfo.getSize(), fileInfo.isHidden(), fileInfo
                            .isReadOnly() );

                        StringBuilder sb = new StringBuilder();
                        sb.append( jobFolder );
                        sb.append( separator );
                        // With an empty group key, paths are built as jobFolder plus separator
                        // plus file name; otherwise the relative path sits in between.
                        if( !"".equals( t_entry.getKey() ) ) // if the index.metadata file path contains some sub folder referencing files under that sub folder
                        {
                            sb.append( relativePath );
                            sb.append( separator );
                        }
                        sb.append( fileName2 );
                        keptFileNamesArr.add( sb.toString() );
                    } // for(Iterator jt = t_metadata.iterator(); jt.hasNext(); )
                } // for(Iterator it = map.entrySet().iterator(); it.hasNext(); )

                // Now process of comparing between @pendingFiles and @keptFileNamesArr in order to potentially delete the file
                for( Iterator it = pendingFiles.iterator(); it.hasNext(); )
                {
                    TimestampedFileEntry entry = ( TimestampedFileEntry ) it.next();

                    // If current file's path is in the keptFileNamesArr, then don't delete it here
                    if( keptFileNamesArr.contains( entry.path ) )
                    {
                        continue;
                    }

                    if( entry.folder.isReadOnly() )
                    {
                        continue;
                    }

                    // If current file's path is not in the keptFileNamesArr, then it is an unused one and it can be deleted
                    logger.log( "Delete redundant files from current folder. " + "Path=" + entry.path );

                    DeleteOptions dc = new DeleteOptions( DeleteMode.PERMANENT, null );
                    entry.folder.deleteFile( dc, entry.path );

                    iBytes += entry.fileInfo.getSize();
                } // for(Iterator it = pendingFiles.iterator(); it.hasNext(); )
            }
            catch( Throwable t )
            {
                logger.log( "Failed to delete redundant files from current job. " + "Reason=" + ExceptionUtil.describe( t, true ) );
                // continue...
            }

            return iBytes;
        } // else

        return 0;
    }

    /**
     * Returns null for this folder type.
     */
    @Override
    protected String getJobName()
    {
        return null;
    }

    /**
     * This method returns true if the file lies directly in the job folder
     * and its name matches one of the keep patterns.
     */
    final boolean isKeptFile( String filePath )
    {
        String fileName = FileUtil.getName( filePath );

        return jobFolder.equals( FileUtil.getParent( filePath ) ) && isKeep( fileName );
    }
}
