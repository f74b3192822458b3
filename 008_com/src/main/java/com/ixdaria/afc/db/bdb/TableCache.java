/*
 * Keeps a bounded cache from row key to a sorted batch of row copies for a BlockDB table. Rows are
 * cached only for unique-key tables: addRow returns 0 and stores nothing otherwise. getCachedRow
 * refuses non-unique tables and wraps the first cached row of a key in a RowIterator. removeRow
 * drops the whole key for unique tables, or a single value from the batch otherwise. Hit and miss
 * counts change only when debug is on.
 */
package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.DateUtil;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Memory/Cache for BlockDB and rows in it.
 */
class TableCache implements BlockDBConstants
{
    /**
     * Comparator ordering cached values by their keys, null keys first.
     */
    private static final Comparator<IBptree$IValue> valueComparator = new Comparator()
    {
        // Values or keys that are null sort first: two nulls compare as 0, and a null key against
        // any non-null key gives -1; otherwise the keys' own compareTo decides.
        public int compareKeys(IBptree$IValue val1, IBptree$IValue val2)
        {
            IBptree$IKey key1 = val1 != null ? val1.getKey() : null;
            IBptree$IKey key2 = val2 != null ? val2.getKey() : null;
            if (key1 == null)
            {
                if (key2 == null)
                    return 0;
                else
                    return -1;
            }
            else
            {
                if (key2 == null)
                    return 1;
                else
                    return key1.compareTo(key2);
            }
        }

        public int compare(Object obj1, Object obj2)
        {
            return compareKeys((IBptree$IValue) obj1, (IBptree$IValue) obj2);
        }

    };

    /**
     * Each entry holds the batch of values stored under one row key; cacheSize bounds this cache.
     */
    private AbstractCache<IBptree$IKey, BackupFileBatch<IBptree$IValue>> cache;
    private BlockDB                               blockDB;

    private int                                   hitCount  = 0;
    private int                                   missCount = 0;

    /**
     * Constructor for the cache.
     */
    TableCache(int cacheSize, BlockDB blockDB)
    {
        // A negative size falls back to 256; zero is passed through unchanged.
        if (cacheSize < 0)
        {
            cacheSize = 256;
        }
        cache = new BoundedCache<IBptree$IKey, BackupFileBatch<IBptree$IValue>>(cacheSize);
        this.blockDB = blockDB;
    }

    /**
     * Retrieves the first row stored in cache with the given ibptk Key value.
     * If the value requested cannot be found, will return null.
     */
    Iterator<IBptree$IValue> getCachedRow(IBptree$IKey ibptk)
    {
        if (!blockDB.isUniqueKey())
        {
            throw new RuntimeException("[TableCache.getCachedRow] bptree cannot be non-unique key table");
        }
        IBptree$IValue val = null;
        BackupFileBatch<IBptree$IValue> batch = this.cache.get(ibptk);
        // A missing key and an empty lookup both leave val null, and only the first row of the
        // batch is used.
        val = batch != null ? batch.getFirst() : null;

        if (debug)
        {
            if (val != null)
            {
                hitCount++;
                String s = DateUtil.getLogPrefix() + "[TableCache.getCachedRow][" + blockDB.getTablePath() + "]" + " ibptkey='" + ibptk + "' Found";
                System.out.println(s);
            }
            else
            {
                missCount++;
                String s = DateUtil.getLogPrefix() + "[TableCache.getCachedRow][" + blockDB.getTablePath() + "]" + " ibptkey='" + ibptk + "' Missed";
                System.out.println(s);
            }
        }
        if (val != null)
        {
            // A hit returns a RowIterator over that single value; a miss returns null rather than
            // an empty iterator, so callers must check for null.
            return new RowIterator(blockDB, val);
        }
        else
        {
            return null;
        }
    }

    /**
     * @param val
     *             assumed not null
     * @return 1 if added to memory, 0 if not added into memory
     */
    public int addRow(IBptree$IKey key, IBptree$IValue val)
    {
        // The batch stores the result of val.copy(), not val itself; val must be non-null, since
        // copy() is called on it.
        val = val.copy();
        if (blockDB.isUniqueKey())
        {
            BackupFileBatch<IBptree$IValue> batch = this.cache.get(key);
            if (batch == null)
            {
                batch = new BackupFileBatch<IBptree$IValue>(valueComparator);
            }
            batch.add(val);
            // The batch is put back into the cache even when it was already there.
            this.cache.put(key, batch);
            return 1;
        }
        return 0;
    }

    void clear()
    {
        this.cache.clear();
    }

    boolean removeRow(IBptree$IKey key, IBptree$IValue val)
    {
        boolean isSuccess;
        if (blockDB.isUniqueKey())
        {
            // For unique keys the val argument is ignored and every row cached under key is
            // dropped.
            isSuccess = this.cache.remove(key) != null;
        }
        else
        {
            BackupFileBatch<IBptree$IValue> batch = this.cache.get(key);
            if (batch != null)
            {
                isSuccess = batch.remove(val);
            }
            else
            {
                // This branch runs only when batch is null, so isSuccess is always false here.
                isSuccess = batch != null;
            }
        }
        return isSuccess;
    }

    /**
     * Clears all cached rows.
     */
    void reset()
    {
        // Same effect as clear(); the hit and miss counters are not reset.
        this.cache.clear();
    }
}
