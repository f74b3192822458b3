/*
 * Keeps an LRU cache that maps each key to a list of row copies ordered by RowComparator, for
 * tables with a row index. It hands out the first cached row of a key wrapped in a RowIterator3.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;
import java.util.Iterator;

import com.ixdaria.afc.util.LogPrefixProvider;

class TableCache2 implements BlockDBConstants
{
    private static final Comparator rowComparator = new RowComparator();

    private Cache nodeMap;

    private BlockDB table;

    private int hits = 0;

    private int misses = 0;

    TableCache2(int maxSize, BlockDB table)
    {
        // A negative size selects 256 entries; zero is passed to LruCache as it is.
        if (maxSize < 0)
        {
            maxSize = 256;
        }
        this.nodeMap = new LruCache(maxSize);
        this.table = table;
    }

    Iterator getCachedRow(Key2 ibptkey)
    {
        // Lookups are allowed only on tables with a row index, which are the only tables putRow
        // stores into.
        if (!this.table.hasRowIndex())
        {
            throw new RuntimeException("[TableCache.getCachedRow] bptree cannot be non-unique key table");
        }

        BackupFileList rowList = (BackupFileList) this.nodeMap.get(ibptkey);
        BlockRef row = rowList != null ? (BlockRef) rowList.getFirst() : null;

        // hits and misses are counted only when debug is on.
        if (debug)
        {
            String log = null;

            if (row != null)
            {
                ++hits;
                log = LogPrefixProvider.getPrefix() + "[TableCache.getCachedRow][" + this.table.getPath() + "] ibptkey='" + ibptkey + "' Found";
                System.out.println(log);
            }
            else
            {
                ++misses;
                log = LogPrefixProvider.getPrefix() + "[TableCache.getCachedRow][" + this.table.getPath() + "] ibptkey='" + ibptkey + "' Missed";
                System.out.println(log);
            }
        }

        if (row != null)
            return new RowIterator3(this.table, row);
        else
            return null;
    }

    public int putRow(Key2 ibptkey, BlockRef row)
    {
        // The cache holds the result of row.copy(), not the object the caller passed in.
        BlockRef ref = (BlockRef) row.copy();

        if (this.table.hasRowIndex())
        {
            BackupFileList rowList = (BackupFileList) this.nodeMap.get(ibptkey);
            if (rowList == null)
            {
                rowList = new BackupFileList(rowComparator);
            }
            // put runs after add so that a list created here gets stored, and rows under the same
            // key build up in one list. The method returns 1 when it stores a row; a table without
            // a row index stores nothing and gets 0.
            rowList.add(ref);
            this.nodeMap.put(ibptkey, rowList);
            return 1;
        }

        return 0;
    }

    void clear()
    {
        this.nodeMap.clear();
    }

    boolean removeRow(Key2 ibptkey, BlockRef row)
    {
        // With a row index, the whole entry for the key is dropped, whatever row is given.
        // Otherwise only the given row is removed from its list.
        if (this.table.hasRowIndex())
        {
            return this.nodeMap.remove(ibptkey) != null;
        }
        else
        {
            BackupFileList rowList = (BackupFileList) this.nodeMap.get(ibptkey);
            if (rowList != null)
            {
                return rowList.remove(row);
            }
        }

        return false;
    }

    void reset()
    {
        this.nodeMap.clear();
    }
}
