/*
 * Tracks one backup job's folder across one or more cloud managers during an integrity check.
 * getOrCreate keeps one instance per job name in the caller's map and adds each new requesting
 * manager as an owner. When asked, the constructor opens a cursor over the job's indexed files.
 * removeUnlisted drains that cursor once, recording completed file entries as removals, while
 * skipIfBefore can push a single entry back to be read again. deleteAll removes the files in
 * fileEntries, then the folder itself; static pattern sets sort file names into index, skipped and
 * kept groups.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;
import com.ixdaria.aua.CloudManager;

class BackupJobFolder
{
    /**
     * Patterns identifying index files.
     */
    private static final Pattern[] indexPatterns = new Pattern[]{
            IndexNameUtil.indexPattern
    };

    private static final Pattern[] systemPatterns = new Pattern[]{
            IntegrityChecker.digitsPattern
    };

    /**
     * Patterns specifying job folder files to ignore.
     */
    private static final Pattern[] skipPatterns = new Pattern[]{
            IndexNameUtil.metadataPattern,
            IndexNameUtil.metadataCopyPattern,
            IndexNameUtil.lockPattern,
            IndexNameUtil.tempPattern,
            IndexNameUtil.logPattern,
            IndexNameUtil.journalPattern,
            IndexNameUtil.checksumPattern,
            IndexNameUtil.checksumCopyPattern,
            IndexNameUtil.infoPattern,
            IndexNameUtil.infoCopyPattern,
            IndexNameUtil.statePattern,
            IndexNameUtil.cachePattern,
            BackupFileNames.fileListPattern,
            BackupFileNames.fileListCopyPattern
    };

    /**
     * Patterns for files that should be kept.
     */
    private static final Pattern[] keepPatterns = new Pattern[]{
            IndexNameUtil.metadataPattern,
            IndexNameUtil.metadataCopyPattern,
            IndexNameUtil.infoPattern,
            IndexNameUtil.settingsPattern,
            IndexNameUtil.filterPattern
    };

    /**
     * The number of files in the job folder.
     */
    private long fileCount = 0;

    /**
     * The total size of the files in the job folder.
     */
    private long totalSize = 0;

    private boolean loaded = false;

    /**
     * Assigned in the constructor before the try block, so the failure branch there can already
     * log; subclasses log through it too.
     */
    protected JobLog logger = null;

    /**
     * Iterates over the remaining files in the job folder.
     */
    private JobFileIterator indexIterator = null;

    /**
     * Maps relative paths to managers.
     */
    private Map pathToFile = new HashMap( 1 );

    /**
     * Keys are paths relative to jobFolder, because deleteAll passes them with jobFolder to
     * resolvePath.
     */
    private Map fileEntries = new HashMap();

    private HashSet keptPaths = new HashSet();

    protected String jobFolder;

    /**
     * Every distinct manager that asked for this job; deleteAll tries the folder deletion through
     * each writable one.
     */
    private ArrayList owners = new ArrayList( 1 );

    private String jobName;

    /**
     * When true, deleteAll only logs that the folder is not empty and never deletes it.
     */
    boolean hasRemainingFiles = false;

    private boolean finished = false;

    private boolean dirty = false;

    /**
     * Shares one folder object per job name: the map is keyed by jobName, not by jobFolder. On a
     * hit, every argument except man is ignored, and man is appended only if owners does not
     * already contain an equal manager, so repeated calls never duplicate an owner.
     */
    static BackupJobFolder getOrCreate( CloudManager man, String jobFolder, String jobName, boolean retrieveInfo, BackupFile rdf, FileLookup fileLookup,
        BackupDestination bDes, JobLog jobLog, Map jobFolders )
    {
        BackupJobFolder jobFolderObj = ( BackupJobFolder ) jobFolders.get( jobName );
        if( jobFolderObj == null )
        {
            jobFolderObj = new BackupJobFolder( man, jobFolder, jobName, retrieveInfo, rdf, fileLookup, bDes, jobLog );
            jobFolders.put( jobName, jobFolderObj );
        }
        else
        {
            if( !jobFolderObj.owners.contains( man ) )
            {
                jobFolderObj.owners.add( man );
            }
        }

        return jobFolderObj;
    }

    /**
     * The creating manager becomes the first owner.
     */
    BackupJobFolder( CloudManager man, String jobFolder, String jobName, boolean retrieveInfo, BackupFile rdf, FileLookup fileLookup, BackupDestination bDes,
        JobLog jobLog )
    {
        this.owners.add( man );
        this.jobFolder = jobFolder;
        this.jobName = jobName;
        this.logger = jobLog;

        try
        {
            // retrieve Info
            if( retrieveInfo )
            {
                // If browsing throws, indexIterator stays null, and removeUnlisted and
                // skipIfBefore then do nothing.
                RowCursor retrievedFileInfo = IntegrityChecker.browseFiles( jobName, rdf, fileLookup, bDes );
                indexIterator = new JobFileIterator( this, retrievedFileInfo );
            }
        }
        catch( Throwable e )
        {
            logger.log( "Failed to get backup job info, job = " + jobName + ", Reason = " + e.getMessage() );
            // continue...
        }
    }

    private boolean isEmpty()
    {
        // Also true when no size was ever added, since totalSize starts at 0.
        return totalSize <= 0;
    }

    protected String getJobName()
    {
        return jobName;
    }

    private void addFile( long size )
    {
        ++fileCount;
        totalSize += size;
    }

    final void markFinished()
    {
        finished = true;
    }

    protected void registerPath( CloudManager man, String path )
    {
        pathToFile.put( path, man );
    }

    /**
     * Returns the mappings from path to {@link CloudManager}.
     * Note that several paths could map back to the same manager.
     */
    final Map getPaths()
    {
        return pathToFile;
    }

    /**
     * Records a file found in the job folder under its path relative to the job folder.
     */
    private void addFileEntry( CloudManager man, String path, RemoteFile info )
    {
        String t_path = StringUtil.removeLeading( path, jobFolder );
        // After this step the key must have no leading slash, because deleteAll joins it with
        // jobFolder again.
        t_path = StringUtil.removeLeading( t_path, "/" ); // remove the leading slash if exist
        fileEntries.put( t_path, new FileEntry( man, info ) );
    }

    private void addKeptPath( String path )
    {
        // Gather all the entries and separate them by the correct separator.
        String entrySeparator = FileUtil.getSeparator( path );
        // The separator is quoted before split uses it as a regex, so a backslash separator splits
        // correctly.
        String[] entry = path.split( Pattern.quote( entrySeparator ) );
        StringBuilder sb = new StringBuilder();
        // The loop stops before the last entry; the file name is added after the loop without its
        // extension. For "/r/a/b/c/f.x" split on "/", the entries are "", r, a, b, c and f.x. The
        // first three, including the empty one, are skipped, giving "b/c/f".
        for( int i = 0; i < entry.length - 1; i++ )
        {
            // Skip the first three entries.
            if( i < 3 )
            {
                continue;
            }
            sb.append( entry[i] + entrySeparator );
        }
        sb.append( BackupJobFolder.stripExtension( FileUtil.getName( path ) ) ); // Clear the extension.

        keptPaths.add( sb.toString() );
    }

    public HashSet getKeptPaths()
    {
        return keptPaths;
    }

    /**
     * Returns the summed results of the file and folder deletions. File entries on read-only
     * managers are left alone. The folder is removed through each writable owner only when no size
     * was recorded and hasRemainingFiles is false.
     */
    final long deleteAll()
    {
        long iBytes = 0L;

        // Delete all files inside the job folder except ignored files
        for( Iterator i = fileEntries.entrySet().iterator(); i.hasNext(); )
        {
            Map.Entry entry = ( Map.Entry ) i.next();
            String relativePath = ( String ) entry.getKey();
            FileEntry fileEntry = ( FileEntry ) entry.getValue();
            if( fileEntry.folder.isReadOnly() )
            {
                continue;
            }
            String file = fileEntry.folder.resolvePath( jobFolder, relativePath );
            iBytes += deleteFile( fileEntry.folder, file, fileEntry.fileInfo );
        }

        // Delete the empty job folder
        for( Iterator j = owners.iterator(); j.hasNext() ; )
        {
            CloudManager owner = ( CloudManager ) j.next();

            if( owner.isReadOnly() )
            {
                continue;
            }
            if( !isEmpty() )
            {
                continue;
            }
            if( hasRemainingFiles )
            {
                logger.log( "Cannot delete empty job folder \"" + jobFolder + "\" since it is not empty" );
            }
            else
            {
                logger.log( "Delete empty job folder \"" + jobFolder + "\"" );
                // With IntegrityChecker.flagOne set, the deletion is still logged but never
                // performed and adds nothing to the total.
                if( !IntegrityChecker.flagOne )
                {
                    iBytes += owner.deleteFolder( new DeleteOptions( DeleteMode.PERMANENT, null ), jobFolder );
                }
            }
        }

        return iBytes;
    }

    private long deleteFile( CloudManager folder, String path, RemoteFile info )
    {
        long iBytes = 0L;

        // With IntegrityChecker.flagOne set, nothing is deleted or logged and 0 is returned.
        if( IntegrityChecker.flagOne )
        {
            return iBytes;
        }

        DeleteOptions dc = new DeleteOptions( DeleteMode.PERMANENT, null );
        folder.deleteFile( dc, path );

        iBytes += info.getModifiedTime();
        logger.log( "Delete file \"" + path + "\" in job folder \"" + jobFolder + "\"" );

        return iBytes;
    }

    /**
     * Uses matches(), so a pattern must cover the whole name, not just part of it. Returns at the
     * first hit, and returns false for an empty array.
     */
    private static boolean matchesAny( String path, Pattern[] patterns )
    {
        for( Pattern pattern : patterns )
        {
            if( pattern.matcher( path ).matches() )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the given path matches one of the skip patterns.
     *
     * @return true if the path should be skipped, false otherwise.
     * @see #skipPatterns
     */
    public static boolean isSkipped( String path )
    {
        return matchesAny( path, skipPatterns );
    }

    public static boolean isIndex( String path )
    {
        return matchesAny( path, indexPatterns );
    }

    public static boolean isKeep( String path )
    {
        return matchesAny( path, keepPatterns );
    }

    public RowCursor getIndexIterator()
    {
        return indexIterator;
    }

    /**
     * Runs at most once: the finally block closes and clears the iterator, so later calls return
     * at once. Because && binds tighter than ||, system files are skipped only when their block
     * sequence is negative. processed is a local copy, so the caller's count is unchanged. The
     * lookup is flushed each time the local count reaches a multiple of 1024, for example on the
     * calls that reach 1024 and 2048.
     */
    public void removeUnlisted( AbstractCommandInfo bf, JobLog jobLog, IntegrityStats stats, FileLookup fileLookup, int processed )
    {
        if( indexIterator == null )
        {
            return;
        }
        try
        {
            while( indexIterator.hasNext() )
            {
                BackupJobInfo bji = indexIterator.nextFile();

                if( BackupFileType.isFolder( bji.getTypeCode() )
                    || BackupFileType.isLink( bji.getTypeCode() )
                    || BackupFileType.isSystemFile( bji.getName() ) && bji.getBlockSeq() < 0
                    || !bji.isCompleted() )
                {
                    continue;
                }

                fileLookup.recordRemoval( bji.getParentId(), bji.getName(), BackupFileType.isFolder( bji.getInJobId() ), jobName, bji.getTypeCode() );
                processed++;
                if( ( processed & 0x3ff ) == 0 )
                {
                    fileLookup.flush();
                }
                stats.setRemovedSize( stats.getRemovedSize() + bji.getOriginalFileSize() );
                stats.setRemovedCount( stats.getRemovedCount() + 1L );

                String message = MessageBundles.bundle.getMessage( "INT_CHECK_REMOVE_FILE_NOT_IN_DEST", bf.getLocale(), new Object[]{
                        bji.getName(),
                        BackupFileType.getTypeName( bji.getTypeCode() ),
                        BackupFileType.isFolder( bji.getInJobId() ),
                        jobName } );

                jobLog.log( message + bji.getBlockSeq() );
            }
        }
        finally
        {
            indexIterator.close();
            indexIterator = null;
        }
    }

    /**
     * @param backupSeq  the backup sequence of the folder
     * @param indexEntry BackupJobInfo entry retrieved from the backup index
     * @return If a BackupJobInfo entry retrieved from the backup index should be skipped.
     */
    public boolean skipIfBefore( int backupSeq, BackupJobInfo indexEntry )
    {
        if( indexIterator == null )
        {
            return false;
        }

        // The entry's block sequence and the given backup sequence are both mapped to folder
        // indexes and then compared.
        int idx = ChunkPathBuilder.getFolderIndex( indexEntry.getBlockSeq(), 0, false );
        int iFoldIdx = ChunkPathBuilder.getFolderIndex( backupSeq, 0, false );

        if( iFoldIdx < idx )
        {
            // The iterator holds only one pushed-back entry, so indexEntry should be the one just
            // read. It is then returned again by the next nextFile call.
            indexIterator.pushBack( indexEntry );
            return true;
        }

        return false;
    }

    public boolean matchesIndex( int folderBackupSeq, BackupJobInfo indexEntry )
    {
        // An entry whose block sequence maps to folder index -1 matches every folder.
        int idx = ChunkPathBuilder.getFolderIndex( indexEntry.getBlockSeq(), 0, false );

        if( idx == -1 )
        {
            return true;
        }

        int iFoldIdx = ChunkPathBuilder.getFolderIndex( folderBackupSeq, 0, false );

        if( idx == iFoldIdx )
        {
            return true;
        }

        return false;
    }

    public static String stripExtension( String s )
    {
        // Cuts at the first dot, so "a.tar.gz" becomes "a" and ".log" becomes "".
        int iDot = s.indexOf( "." );
        return ( iDot != -1 ) ? s.substring( 0, iDot ) : s;
    }

}
