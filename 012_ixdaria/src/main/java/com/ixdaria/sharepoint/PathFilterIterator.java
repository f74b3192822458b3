package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.NoSuchElementException;

/**
 * Passes on only regular files whose path equals or starts with the prefix, and stamps each one
 * with the backup set home.
 */
public class PathFilterIterator extends FileIterator2
{

    private BackupFile pendingFile = null;

    private FileIterator2 innerIterator = null;

    private String prefix = null;

    private String backupSetHome;

    private boolean matchExact = false;

    /**
     * Default constructor to initialize this filter iterator
     * @param iterator
     * @param path
     * @param sBackupSetHome
     * @param exactMatch
     */
    public PathFilterIterator( FileIterator2 iterator, String path, String sBackupSetHome, boolean exactMatch )
    {
        this( null, iterator, path, sBackupSetHome, exactMatch);
    }

    /**
     * Default constructor to initialize this filter iterator
     * @param bfInitial
     *            - the initial element
     * @param iterator
     *            - the chain iterator
     * @param path
     *            - the path prefix to filter backup files
     * @param sBackupSetHome
     *            - the backup set home set on every matching file
     * @param exactMatch
     *            - if TRUE, the path must exactly match
     */
    public PathFilterIterator( BackupFile bfInitial, FileIterator2 iterator, String path, String sBackupSetHome, boolean exactMatch )
    {
        super( null, null );
        this.pendingFile = bfInitial;
        this.innerIterator = iterator;
        // A null path becomes "", which with prefix matching lets every file through.
        this.prefix = path == null ? "" : path;
        this.backupSetHome = sBackupSetHome;
        this.matchExact = exactMatch;
    }

    @Override
    public boolean hasNext()
    {
        // A file already found but not yet returned keeps hasNext() idempotent until nextFile()
        // takes it.
        if( pendingFile != null )
        {
            return true;
        }

        while( innerIterator.hasNext() )
        {
        BackupFile f = innerIterator.nextFile();
        if( f.isFile() )
        {
            String itrPath = f.getPath();
            if( matchExact? itrPath.equals(prefix): itrPath.startsWith( prefix ) )
            {
                // This changes the file object from the inner iterator itself, not a copy.
                f.setBackupSetHome(backupSetHome);
                pendingFile = f;
                return true;
            }
        }

        // not a file or not matching the path, get the next one
        }
        return false;
    }

    @Override
    public BackupFile nextFile()
    {
        // hasNext() fetches the next matching file when none is pending, so nextFile() works
        // without a prior hasNext() call.
        if( !hasNext() )
        {
            throw new NoSuchElementException("[IConstant.PathFilter.next()] There are no more elements to iterate");
        }
        BackupFile file = pendingFile;

        pendingFile = null;
        return file;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException("[IConstant.PathFilter.next()] Not supported");
    }

    /**
     * Close the internal Iterator
     */
    @Override
    public void close()
    {
        if( innerIterator != null )
        {
            innerIterator.close();
        }
    }//close

    @Override
    public void setStopped( boolean stopped )
    {
        // Stopping is passed on to the inner iterator, which does the real reading.
        super.setStopped( stopped );

        if( innerIterator != null )
        {
            innerIterator.setStopped( stopped );
        }
    }

    /**
     * To String method
     */
    @Override
    public String toString()
    {
        return "PathFilter{" + "bfNext=" + pendingFile + ", itrInner=" + innerIterator + ", sPath='" + prefix + '\'' + ", sBackupSetHome='" + backupSetHome + '\'' + '}';
    }//toString

    @Override
    public Object next () {
        return nextFile();
    }


}//class
