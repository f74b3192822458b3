/*
 * Yields exactly one given row, which may be null, through the shared RowIterator3, and allows one
 * remove() after that row has been returned.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.NoSuchElementException;

import com.ixdaria.afc.util.LogPrefixProvider;

/**
 * A simple row iterator which returns a single given row.
 */
class SingleRowIterator2 implements Iterator
{
    private BlockRef row;

    private boolean consumed;

    private boolean removed;

    final RowIterator3 scan;

    public SingleRowIterator2(RowIterator3 scan, BlockRef ref)
    {
        this.scan = scan;
        consumed = false;
        removed = false;
        row = ref;
    }

    public boolean hasNext()
    {
        return !consumed;
    }

    public BlockRef nextRow()
    {
        // A second call throws instead of returning null as the disk iterator does.
        if (consumed)
            throw new NoSuchElementException("[RowIterator.Single.next] next() has been called already");

        consumed = true;
        return row;
    }

    public void remove()
    {
        // The log line is written before the state checks, so it appears even for a call that is
        // then rejected.
        if (BlockDBConstants.info)
        {
            String log = null;

            log = LogPrefixProvider.getPrefix() + "[RowIterator.Single.remove][" + this.scan.table.getPath() + "] Deleting row='" + this.row + "'";
            System.out.println(log);
        }

        String errorMsg = null;
        try
        {
            // These IllegalStateExceptions are caught below, so callers see a RuntimeException
            // with the generic message, whose cause carries the specific one.
            if (!consumed)
            {
                errorMsg = "[RowIterator.Single.remove] next() has never been called";
                throw new IllegalStateException(errorMsg);
            }
            else if (removed)
            {
                errorMsg = "[RowIterator.Single.remove] remove() has already been called before";
                throw new IllegalStateException(errorMsg);
            }
            else
            {
                // A null row is marked removed without touching the table.
                if (row != null)
                {
                    this.scan.table.remove(row);
                }
                removed = true;
            }
        }
        catch (Exception e)
        {
            errorMsg = "[RowIterator.Single.remove] Unknown exception";
            RuntimeException ex = new RuntimeException(errorMsg, e);
            if (BlockDBConstants.info)
            {
                ex.printStackTrace();
            }
            throw ex;
        }
    }

    public Object next()
    {
        return nextRow();
    }
}
