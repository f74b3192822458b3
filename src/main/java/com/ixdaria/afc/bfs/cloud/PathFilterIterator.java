/*
 * Wraps another backup file cursor and passes on only files that are in the index and whose full
 * path equals a given path, or starts with it. Each file that passes is stamped with the backup
 * set home. One match is held ahead in a pending slot, so hasNext may consume several inner files
 * while nextFile hands back the held one. Close and cancellation are forwarded to the inner
 * cursor.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;

import java.util.NoSuchElementException;

public class PathFilterIterator extends BackupFileCursor
{
    /**
     * A non-null value is a match already taken from inner and not yet returned. The second
     * constructor can seed it, so that file comes out first without being filtered.
     */
    private BackupFile pending = null;
    private BackupFileCursor inner;
    private String path;
    private String backupSetHome;
    private boolean exactMatch;

    public PathFilterIterator(BackupFileCursor innerIterator, String path, String backupSetHome, boolean exactMatch)
    {
       this(null, innerIterator, path, backupSetHome, exactMatch);
    }

    public PathFilterIterator(BackupFile bfPending, BackupFileCursor innerIterator, String path, String backupSetHome, boolean exactMatch)
    {
        // The parent is built with nulls; all iteration goes through inner.
        super(null, null);

        this.pending = bfPending;
        this.inner = innerIterator;
        // A null path becomes "". In prefix mode that passes every indexed file; in exact mode it
        // passes only a file whose full path is empty.
        this.path = path == null ? "" : path;
        this.backupSetHome = backupSetHome;
        this.exactMatch = exactMatch;
    }

    @Override
    public boolean hasNext()
    {
        // Returning early keeps repeated hasNext calls from pulling further files out of inner.
        if (pending != null) return true;
        while (inner.hasNext())
        {
            BackupFile bf = inner.nextFile();
            if (bf.isInIndex())
            {
                String path = bf.getFullPath();
                if (exactMatch ? path.equals(this.path) : path.startsWith(this.path))
                {
                    // The backup set path is set only on matching files, just before they are
                    // held.
                    bf.setBSetPath(this.backupSetHome);
                    this.pending = bf;
                    return true;
                }
            }

            // A file that does not match is skipped and the loop moves on to the next one.
        }
        return false;
    }

    @Override
	public BackupFile nextFile()
    {
        // When nothing is pending, hasNext() looks ahead for the next match; this throws only if none remains.
        if (!this.hasNext())
        {
            throw new NoSuchElementException("[IConstant.PathFilter.next()] There are no more elements to iterate");
        }

        BackupFile bf = this.pending;
        // Clearing the slot lets the next hasNext fetch a new match.
        this.pending = null;

        return bf;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException("[IConstant.PathFilter.next()] Not supported");
    }
    
    @Override
    public void close()
    {
    	if (inner != null)
    		inner.close();
    }
    
    @Override
    public void setCancelled(boolean x)
    {
    	super.setCancelled(x);
    	
    	if (inner != null)
    		inner.setCancelled(x);
    }

    @Override
    public String toString()
    {
        return "PathFilter{" +
                "bfNext=" + pending +
                ", itrInner=" + inner +
                ", sPath='" + path + '\'' +
                ", sBackupSetHome='" + backupSetHome + '\'' +
                '}';
    }

    @Override
    public Object next()
    {
        // The untyped next() goes through nextFile, so both share the look-ahead.
        return nextFile();
    }
}
