package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The ChangeSet contains a collection of files, directories, and special
 * files that were added, removed, retained or changed.
 * Directories and special files count as 1536 bytes each.
 */

public class BackupChangeSet extends FileStatistics
{
    private ArrayList addedFiles = new ArrayList( 64 );

    private ArrayList removedFiles = new ArrayList( 64 );

    private ArrayList retainedFiles = new ArrayList( 64 );

    private ArrayList changedFiles = new ArrayList( 64 );

    private String prefix = "";

    private String backupSetHome = "";

    private ArrayList pendingFiles = new ArrayList( 64 );
    private ArrayList queuedFiles = new ArrayList( 64 );
    
    /**
     * Constructor
     */
    public BackupChangeSet()
    {
    }//BackupChangeSet

    public FileStatistics getStats()
    {

        FileStatistics stats = new FileStatistics();

        for( Iterator it = addedFiles.listIterator(); it.hasNext(); )
        {
            BackupFile f = (BackupFile)it.next();

            stats.itemCount++;
            stats.totalCount++;

            if( f.isDirectory() || f.isSpecialFile() )
            {
                // Directories and special files count as a fixed 1536 bytes each.
                stats.itemSize += 1024 + 512;
                stats.itemOriginalSize += 1024 + 512;
                stats.usedSize += 1024 + 512;
                // A timestamp of 1970-01-01-00-00-00 marks an entry that is not counted as a
                // version.
                if( !"1970-01-01-00-00-00".equals( f.getTimestamp() ) )
                {
                    stats.versionCount++;
                    stats.versionSize += 1024 + 512;
                }
            }
            else
            {
                stats.itemSize += f.getFileSize();
                stats.itemOriginalSize += f.getOriginalFileSize();
                stats.usedSize += f.getFileSize(); // used size is taken from the file size
                if( !"1970-01-01-00-00-00".equals( f.getTimestamp() ) )
                {
                    stats.versionCount++;
                    stats.versionSize += f.getFileSize();
                }
            }
        }

        for( Iterator it = removedFiles.listIterator(); it.hasNext(); )
        {
            BackupFile f = (BackupFile)it.next();

            stats.itemCount--;
            stats.totalCount--;

            if( f.isDirectory() || f.isSpecialFile() )
            {
                stats.itemSize -= 1024 + 512;
                stats.itemOriginalSize -= 1024 + 512;
                stats.usedSize -= 1024 + 512;
                // A removed entry that is still in the retained list keeps its version count.
                if( !"1970-01-01-00-00-00".equals( f.getTimestamp() ) && ! retainedFiles.contains(f)) {
                    stats.versionCount--;
                    stats.versionSize -= 1024 + 512;
                }
            }
            else
            {
                stats.itemSize -= f.getFileSize();
                stats.itemOriginalSize -= f.getOriginalFileSize();
                stats.usedSize -= f.getFileSize(); // used size is taken from the file size
                // version statistics are kept for zero timestamps and retained files
                if( "1970-01-01-00-00-00".equals( f.getTimestamp() ) || retainedFiles.contains(f) )
                	continue;

                stats.versionCount--;
                stats.versionSize -= f.getFileSize();
            }
        }

        for( Iterator it = retainedFiles.listIterator(); it.hasNext(); )
        {
            BackupFile f = (BackupFile)it.next();

            stats.retainedCount++;

            stats.totalCount++;

            if( f.isDirectory() || f.isSpecialFile() )
            {
                stats.retainedSize += 512 + 1024;
                stats.retainedOriginalSize += 512 + 1024;
                stats.usedSize += 512 + 1024;
                if( !"1970-01-01-00-00-00".equals( f.getTimestamp() ) )
                {
                    stats.versionCount++;

                    stats.versionSize += 512 + 1024;
                }
            }
            else
            {
                stats.retainedSize += f.getFileSize();
                stats.retainedOriginalSize += f.getOriginalFileSize();
                stats.usedSize += f.getFileSize(); // used size is taken from the file size
                if( !"1970-01-01-00-00-00".equals( f.getTimestamp() ) )
                {
                    stats.versionCount++;

                    // Adds the file size for a regular file, as in the added-files loop.
                    stats.versionSize += f.getFileSize();
                }
            }
        }

        for( Iterator it = changedFiles.listIterator(); it.hasNext(); )
        {
            BackupFile f = (BackupFile)it.next();

            // Changed files reduce only the retained counts and sizes, never totalCount or
            // usedSize.
            stats.retainedCount--;

            if( f.isDirectory() || f.isSpecialFile() )
            {
                stats.retainedSize -= 512 + 1024;
                stats.retainedOriginalSize -= 512 + 1024;
            }
            else
            {
                stats.retainedSize -= f.getFileSize();
                stats.retainedOriginalSize -= f.getOriginalFileSize();
            }
        }

        return stats;
    }


    /**
     * Returns the path prefix applied.
     * 
     * @return the path prefix applied
     */
    public String getPrefix()
    {
        return prefix;
    }

    /**
     * Sets the path prefix applied.
     * 
     * @param p
     *            the path prefix to apply
     */
    public void setPrefix( String p )
    {
        prefix = p;
    }

    /**
     * Returns the associated backup set home directory
     * 
     * @return the associated backup set home directory
     */
    public String getBackupSetHome()
    {
        return backupSetHome;
    }

    /**
     * Set backup set home directory
     * 
     * @param p
     *            the backup set home directory to set
     */
    public void setBackupSetHome( String p )
    {
        backupSetHome = p;
    }

}// class
