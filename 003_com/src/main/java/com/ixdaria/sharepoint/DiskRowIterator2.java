/*
 * Walks the rows of a disk-backed table in key order over the range held by the shared
 * RowIterator3. The scan supplies the start key, end key, snapshot and data file, and it receives
 * the current key and row after each step. The storage's range iterator yields one node per key,
 * and further rows under the same key are reached by following each node's same-key offset with
 * lookupAt. A scan that already has a currentKey resumes there, and remove() deletes the last
 * returned row and then reopens the range at that key.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

import com.ixdaria.afc.util.LogPrefixProvider;

class DiskRowIterator2 implements Iterator
{
    private Iterator nodeIterator;

    /**
     * Node of the row last returned. Its same-key offset decides whether the next row comes from
     * its chain or from nodeIterator.
     */
    private TreeValueNode2 currentLeaf;

    final RowIterator3 scan;

    public DiskRowIterator2(RowIterator3 scan)
    {
        this.scan = scan;

        // A scan that already holds a currentKey restarts its range there instead of at startKey.
        Key2 start = this.scan.currentKey != null ? this.scan.currentKey : this.scan.startKey;
        nodeIterator = scan.table.getStorage().iterateRange(start, this.scan.endKey, this.scan.excludeEnd, this.scan.snapshot, this.scan.dataFileId);
        // On resume the first row of the reopened range is read and set aside here, so next() does
        // not return it again.
        if (this.scan.currentKey != null && hasNext())
        {
            nextRow();
        }
    }

    public boolean hasNext()
    {
        boolean hasMore = nodeIterator.hasNext();
        // The node iterator may be spent while the last node still chains more rows under the same
        // key, and those rows are still to be returned.
        if (!hasMore && currentLeaf != null && currentLeaf.getSameKeyNextOffset() != -1)
        {
            hasMore = true;
        }

        return hasMore;
    }

    public BlockRef nextRow()
    {
        long startTime = BlockDBConstants.performance ? System.currentTimeMillis() : 0;

        try
        {
            // An exhausted scan yields null and clears currentRow instead of throwing.
            if (!hasNext())
            {
                this.scan.currentRow = null;
                return null;
            }

            long nextSameKeyOffset = 0;
            // The assignment runs only when currentLeaf is non-null. An offset of -1 ends the
            // chain, so the next key's node is taken and currentKey moves on. Any other offset
            // reads the next row of the same key and leaves currentKey as it is.
            if (currentLeaf == null || (nextSameKeyOffset = currentLeaf.getSameKeyNextOffset()) == -1)
            {
                currentLeaf = (TreeValueNode2) nodeIterator.next();
                this.scan.currentKey = currentLeaf.getKey();
            }
            else
            {
                currentLeaf = this.scan.table.getStorage().lookupAt(nextSameKeyOffset, this.scan.currentKey, this.scan.dataFileId);
            }

            this.scan.currentRow = currentLeaf.getPayload();

            // While the storage is dirty, each row read is also put into the table's row index
            // under its key.
            if (this.scan.table.getStorage().isDirty())
            {
                this.scan.table.getRowIndex().put(this.scan.currentKey, this.scan.currentRow);
            }

            if (BlockDBConstants.debug)
            {
                String log = null;

                log = LogPrefixProvider.getPrefix() + "[RowIterator.Disk.next][" + this.scan.table.getPath() + "] Returning row='" + this.scan.currentRow + "'";
                System.out.println(log);
            }

            return this.scan.currentRow;
        }
        catch (Throwable e)
        {
            // Every failure, including casts and storage errors, reaches the caller as a
            // RuntimeException wrapping the cause. When info is on, the stack trace is printed
            // first.
            String msg = "[RowIterator.Disk.next] Unknown error. Caused by '" + e.getMessage() + "'";
            RuntimeException ex = new RuntimeException(msg, e);
            if (BlockDBConstants.info)
            {
                ex.printStackTrace();
            }
            throw ex;
        }
        finally
        {
            if (BlockDBConstants.performance)
            {
                long usedTime = System.currentTimeMillis() - startTime;

                String log = null;
                log = LogPrefixProvider.getPrefix() + "[RowIterator.Disk.next][" + this.scan.table.getPath() + "] Returned row='" + this.scan.currentRow + "' (" + usedTime + "ms used)";
                System.out.println(log);
            }
        }
    }

    /**
     * Removes the last scanned row.
     * 
     * @see #next()
     */
    public void remove()
    {
        if (BlockDBConstants.change || BlockDBConstants.info)
        {
            String log = null;

            log = LogPrefixProvider.getPrefix() + "[RowIterator.Disk.remove][" + this.scan.table.getPath() + "] Deleting row='" + this.scan.currentRow + "'";
            System.out.println(log);
        }

        long startTime = BlockDBConstants.performance ? System.currentTimeMillis() : 0;

        try
        {
            // If no row has been read yet, or the scan is exhausted, nothing is deleted.
            if (this.scan.currentRow != null)
            {
                this.scan.table.remove(this.scan.currentRow);
                // Removing the row changes the storage, so the range is reopened at the current
                // key rather than reusing the old iterator.
                nodeIterator = scan.table.getStorage().iterateRange(this.scan.currentKey, this.scan.endKey, this.scan.excludeEnd, this.scan.snapshot, this.scan.dataFileId);
                // If the key still has rows, its node is passed over, since the rest of its chain
                // is followed from currentLeaf; otherwise the iterator is opened again unconsumed.
                if (nodeIterator.hasNext() && !this.scan.currentKey.equals(((TreeValueNode2) nodeIterator.next()).getKey()))
                {
                    nodeIterator = scan.table.getStorage().iterateRange(this.scan.currentKey, this.scan.endKey, this.scan.excludeEnd, this.scan.snapshot, this.scan.dataFileId);
                }
            }
        }
        catch (Throwable e)
        {
            String msg = "[RowIterator.Disk.remove] Unknown exception. Caused by '" + e.getMessage() + "'";
            RuntimeException ex = new RuntimeException(msg, e);
            if (BlockDBConstants.info)
            {
                ex.printStackTrace();
            }
            throw ex;
        }
        finally
        {
            if (BlockDBConstants.performance)
            {
                long usedTime = System.currentTimeMillis() - startTime;

                String log = null;
                log = LogPrefixProvider.getPrefix() + "[RowIterator.Disk.remove][" + this.scan.table.getPath() + "] Deleted row='" + this.scan.currentRow + "' (" + usedTime + "ms used)";
                System.out.println(log);
            }
        }
    }

    public String toString()
    {
        String it = "itrKeys=" + (nodeIterator == null ? "null" : nodeIterator.toString());
        String node = "tvn=" + (currentLeaf == null ? "null" : currentLeaf.toString());

        return "[RowIterator.Disk.toString] " + it + " " + node;
    }

    public Object next()
    {
        return nextRow();
    }
}
