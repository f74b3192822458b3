/*
 * Serves at most one row, given at construction, through the Iterator interface. hasNext stays
 * true until nextRow is called once. remove is then allowed a single time and deletes the row
 * through range.table. A null row is returned once by nextRow, and remove then deletes nothing but
 * still counts as done.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator made to only return no more than one row.
 */
class SingleRowIterator implements Iterator
{
    private IBptree$IValue         row;
    private boolean        consumed;
    private boolean        removed;
    final RowIterator range;

    public SingleRowIterator(RowIterator range, IBptree$IValue row)
    {
        this.range = range;
        consumed = false;
        removed = false;
        this.row = row;
    }

    public boolean hasNext()
    {
        return !consumed;
    }

    public IBptree$IValue nextRow()
    {
        if (consumed)
        {
            throw new NoSuchElementException("[RowIterator.Single.next] next() has been called already");
        }
        // A second nextRow call finds consumed set and throws NoSuchElementException.
        consumed = true;
        return row;
    }

    public void remove()
    {
        if (BlockDBConstants.info)
        {
            String s = DateUtil.getLogPrefix() + "[RowIterator.Single.remove][" + range.table.getTablePath() + "]" + " Deleting row='" + row + "'";
            System.out.println(s);
        }
        try
        {
            // remove must follow nextRow, and may be called only once.
            if (!consumed)
            {
                throw new IllegalStateException("[RowIterator.Single.remove] next() has never been called");
            }
            if (removed)
            {
                throw new IllegalStateException("[RowIterator.Single.remove] remove() has already been called before");
            }
            if (row != null)
            {
                range.table.delete(row);
            }
            removed = true;
        }
        catch (Exception e)
        {
            // The IllegalStateException from the order checks is also wrapped, so callers see a
            // RuntimeException whose cause holds the real reason.
            e = new RuntimeException("[RowIterator.Single.remove] Unknown exception", e);
            if (BlockDBConstants.info)
            {
                e.printStackTrace();
            }
            throw (RuntimeException) e;
        }
    }

    public Object next()
    {
        return nextRow();
    }
}
