/*
 * Walks the rows of a key range whose data lives on disk, reading value nodes from the table's
 * tree through a range iterator and following each node's chain of same-key nodes before moving on
 * to the next key. Position is kept in the shared RowIterator: nextRow writes range.currentKey and
 * range.currentValue, and a new DiskRowIterator built from the same range resumes at currentKey.
 * remove deletes range.currentValue through the table, so it acts on whatever nextRow last
 * returned.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.DateUtil;

import java.util.Iterator;

/**
 * Iterator to iterate for rows in BlockDB with the row data in disk for a given
 * key range, going from the given minimum Key (currentKey can be minKey if it
 * is a new iteration, or something inbetween minKey and maxKey) to given
 * maximum Key (maxKey) in ascending order.
 */
class DiskRowIterator implements Iterator
{
    /**
     * itrKeys supplies value nodes from the tree's range iterator, and tvn is the node last
     * returned; nextRow follows tvn's same-key chain before taking the next node from itrKeys.
     */
    private Iterator<TreeValueNode> itrKeys;
    private TreeValueNode           tvn;
    final RowIterator               range;

    /**
     * Constructor to range (from) the given current Key (currentKey) to given
     * maximum Key (maxKey) in ascending order.
     */
    public DiskRowIterator(RowIterator range)
    {
        this.range = range;
        // Start from currentKey when resuming, otherwise from minKey
        IBptree$IKey keyStart = range.currentKey == null ? range.minKey : range.currentKey;
        itrKeys = range.table.getTree().rangeIterator(keyStart, range.maxKey, range.excludeSameMaxKey);

        // When resuming from currentKey, consume the first row of the range
        if (range.currentKey != null && hasNext())
        {
            // nextRow overwrites range.currentKey and range.currentValue, so after this step the
            // range points at the row just skipped.
            nextRow();
        }
    }

    public boolean hasNext()
    {
        boolean hasNext = itrKeys.hasNext();
        // -1 marks the end of a same-key chain; if itrKeys is exhausted but tvn still links to
        // another node, for example at offset 0x400, a row remains and this returns true.
        if (!hasNext && tvn != null && tvn.getSameKeyNextOffset() != -1)
        {
            hasNext = true;
        }
        return hasNext;
    }

    public IBptree$IValue nextRow()
    {
        long ts = BlockDBConstants.performance ? System.currentTimeMillis() : 0;
        try
        {
            if (!hasNext())
            {
                // When no row is left, nextRow returns null rather than throwing, and a later
                // remove() then does nothing because currentValue is null.
                range.currentValue = null;
            }
            else
            {
                long offset;
                // Nodes in a same-key chain share range.currentKey, so only a node taken from
                // itrKeys updates the key.
                if (tvn != null && (offset = tvn.getSameKeyNextOffset()) != -1)
                {
                    // Get the next value node with the same key
                    tvn = range.table.getTree().findByIdAndKey(offset, range.currentKey);
                }
                else
                {
                    tvn = itrKeys.next();
                    range.currentKey = tvn.getKey();
                }
                range.currentValue = tvn.getValue();
                if (range.table.getTree().isEmpty())
                {
                    range.table.getTableCache().addRow(range.currentKey, range.currentValue);
                }
                if (BlockDBConstants.debug)
                {
                    String message = DateUtil.getLogPrefix() + "[RowIterator.Disk.next][" + range.table.getTablePath() + "] Returning row='" + range.currentValue + "'";
                    System.out.println(message);
                }
            }
            return range.currentValue;
        }
        catch (Throwable t)
        {
            String message = "[RowIterator.Disk.next] Unknown error. Caused by '" + t.getMessage() + "'";
            // Every Throwable, Error included, reaches the caller as a RuntimeException with the
            // original as its cause.
            t = new RuntimeException(message, t);
            if (BlockDBConstants.info)
            {
                t.printStackTrace();
            }

            throw (RuntimeException) t;
        }
        finally
        {
            // This runs in finally, so the timing line is printed even when nextRow throws.
            if (BlockDBConstants.performance)
            {
                ts = System.currentTimeMillis() - ts;
                String message = DateUtil.getLogPrefix() + "[RowIterator.Disk.next][" + range.table.getTablePath() + "] Returned row='" + range.currentValue + "' (" + ts + "ms used)";
                System.out.println(message);
            }
        }
    }

    public void remove()
    {
        if (BlockDBConstants.change || BlockDBConstants.info)
        {
            String message = DateUtil.getLogPrefix() + "[RowIterator.Disk.remove][" + range.table.getTablePath() + "] Deleting row='" + range.currentValue + "'";
            System.out.println(message);
        }
        long ts = BlockDBConstants.performance ? System.currentTimeMillis() : 0;
        try
        {
            // Before the first nextRow, or after the range is exhausted, currentValue is null and
            // nothing is deleted; rows are deleted through the table, not through itrKeys.
            if (range.currentValue != null)
            {
                range.table.delete(range.currentValue);
            }
        }
        catch (Throwable t)
        {
            String message = "[RowIterator.Disk.remove] Unknown exception. Caused by '" + t.getMessage() + "'";
            t = new RuntimeException(message, t);
            if (BlockDBConstants.info)
            {
                t.printStackTrace();
            }
            throw (RuntimeException) t;
        }
        finally
        {
            if (BlockDBConstants.performance)
            {
                ts = System.currentTimeMillis() - ts;
                String message = DateUtil.getLogPrefix() + "[RowIterator.Disk.remove][" + range.table.getTablePath() + "] Deleted row='" + range.currentValue + "' (" + ts + "ms used)";
                System.out.println(message);
            }
        }
    }

    public String toString()
    {
        String message = "[RowIterator.Disk.toString] itrKeys=" + (itrKeys == null ? "null" : itrKeys.toString()) + " tvn=" + (tvn == null ? "null" : tvn.toString());
        return message;
    }

    public Object next()
    {
        return nextRow();
    }
}
