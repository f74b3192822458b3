package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.AbstractLruCache;
import com.ixdaria.cbs.LruCache;

import java.util.Collections;
import java.util.Iterator;

/**
 * Row cache of BlockDB2 (the 007 form of TableCache): rows by key in an LRU map, kept only for a
 * table with an index (unique keys). Written for this build, in no file; members are the ones
 * BlockDB2 calls, bodies as TableCache's.
 */
class RowIndex
{
    private final AbstractLruCache map;

    private final BlockDB2 table;

    RowIndex(int maxEntries, BlockDB2 table)
    {
        if (maxEntries < 0)
        {
            maxEntries = 256;
        }
        this.map = new LruCache(maxEntries);
        this.table = table;
    }

    /**
     * The cached row of the key as a one-row iterator, or null when the key is not cached.
     */
    Iterator<IBptree$IValue> find(IBptree$IKey key)
    {
        if (!table.isIndexed())
        {
            throw new RuntimeException("[RowIndex.find] bptree cannot be non-unique key table");
        }
        IBptree$IValue value = (IBptree$IValue) map.get(key);
        if (BlockTable.debugLog)
        {
            System.out.println(DateUtil.getLogTime() + "[RowIndex.find][" + table.getFilePath() + "] key='" + key + "' " + (value != null ? "Found" : "Missed"));
        }
        return value != null ? Collections.singletonList(value).iterator() : null;
    }

    /**
     * Caches a copy of the row; returns the rows now cached for the key (1, or 0 when the table
     * has no index).
     */
    int add(IBptree$IKey key, IBptree$IValue value)
    {
        if (table.isIndexed())
        {
            map.put(key, value.copy());
            return 1;
        }
        return 0;
    }

    boolean remove(IBptree$IKey key, IBptree$IValue value)
    {
        return map.remove(key) != null;
    }

    void clear()
    {
        map.clear();
    }

    void reset()
    {
        map.clear();
    }
}
