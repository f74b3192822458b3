/*
 * Hands out a single Row2 once and lets the caller delete it from the source SortedFileTable
 * through remove. hasNext reports true only until nextRow or next runs, and remove then deletes
 * the row at most once.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;
import java.util.NoSuchElementException;

class SingleRowIterator implements Iterator
{
    private SortedFileTable sourceTable;
    private Row2 row;
    private boolean consumed;
    private boolean removed;
    /**
     * Used only for the table name in debug output; deletions go to sourceTable.
     */
    final SortedFileTable table;

    /**
     * Constructor
     * @param sourceTable The underlying <code>SortedFileTable</code>
     * @param row The single row returned by this iterator
     */
    public SingleRowIterator(SortedFileTable table, SortedFileTable sourceTable, Row2 row)
    {
        this.table = table;
        consumed = false;
        removed = false;
        this.sourceTable = sourceTable;
        this.row = row;
    }

    public boolean hasNext()
    {
        return !consumed;
    }

    /**
     * A null row is returned as is; after the first call every further call throws
     * NoSuchElementException.
     */
    public Row2 nextRow()
    {
        if (consumed)
            throw new NoSuchElementException(
                "[SortedFileTable.SingleRowIterator.next] next() has been called already");

        consumed = true;
        return row;
    }

    public void remove()
    {
        if (SortedFileTable.debug)
            System.out.println(
                DateUtil.getLogTime() + "[SortedFileTable.SingleRowIterator.remove][" +
                table.tableName + "] Deleting row='" + row + "'");

        try
        {
            if (!consumed)
                throw new IllegalStateException(
                    "[SortedFileTable.SingleRowIterator.remove] next() has never been called");

            if (removed)
                throw new IllegalStateException(
                    "[SortedFileTable.SingleRowIterator.remove] remove() has already been called before");

            // A null row is skipped but still counts as removed, so a second remove still fails.
            if (row != null)
                sourceTable.removeRow(row);

            removed = true;
        }
        catch (Exception e)
        {
            // The IllegalStateExceptions above are caught here too, so every failure reaches the
            // caller as a RuntimeException carrying the original exception as its cause.
            RuntimeException ee = new RuntimeException(
                "[SortedFileTable.SingleRowIterator.remove] Unknown exception", e);

            if (SortedFileTable.debug)
                ee.printStackTrace();

            throw ee;
        }
    }

    /**
     * @return Object
     * @see Iterator.next
     */
    public Object next()
    {
        return nextRow();
    }
}
