package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.CloseableIterator;

/**
 * Iterates over the file entries of a job; one entry can be pushed back
 * so that it is returned again by the next call.
 */
public class JobFileIterator
    implements CloseableIterator, RowCursor
{
    final BackupJobFolder owner;

    private RowCursor delegate;

    private BackupJobInfo pending;

    /**
     * The delegate must be non-null; hasNext, next and close call it directly.
     */
    public JobFileIterator( BackupJobFolder owner, RowCursor delegate )
    {
        this.owner = owner;
        this.delegate = null;
        this.pending = null;
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext()
    {
        if( pending != null )
        {
            return true;
        }
        return delegate.hasNext();
    }

    public BackupJobInfo nextFile()
    {
        if( pending != null )
        {
            BackupJobInfo next = pending;
            pending = null;
            return next;
        }
        return ( BackupJobInfo ) delegate.next();
    }

    /**
     * Removing entries is not supported and the call does nothing.
     */
    @Override
    public void remove()
    {
    }

    @Override
    public void close()
    {
        delegate.close();
    }

    /**
     * Holds one entry only; a second pushBack before reading replaces the first.
     */
    public void pushBack( BackupJobInfo entry )
    {
        pending = entry;
    }

    /**
     * @return A {@link BackupJobInfo} entry
     */
    @Override
    public Object next()
    {
        return nextFile();
    }
}
