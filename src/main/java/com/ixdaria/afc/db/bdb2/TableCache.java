package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.DateUtil;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Cache for rows in a BDB
 */
class TableCache
implements IBptreeConstants {
    /**
     * Keeps the values in one key's list ordered by their keys.
     */
    private static final Comparator<IBptree$IValue> valueComparator = new TableCache$1();

    /**
     * Each key maps to a list of its cached values.
     */
    private Cache2<IBptree$IKey, EntryList<IBptree$IValue>> cache;
    private BlockDB db;
    private int foundCount = 0;
    private int missCount = 0;
    
    /**
     * Create TableCache
     *
     * @param maxLeaf_  max number of unique IKey to store in cache
     * @param bdb_  bdb
     */
    TableCache(int maxLeaf_, BlockDB bdb_) {
        // Negative sizes fall back to 256. Zero is passed on as given.
        if (maxLeaf_ < 0) {
            maxLeaf_ = 256;
        }
        this.cache = new BoundedCache<>(maxLeaf_);
        this.db = bdb_;
    }
    
    /**
     * Gets the cached row with given IKey.
     *
     * @param ibptkey_  IKey of row to get from cache.
     *
     * @return an iterator over the cached row. Returns null if row is not cached.
     */
    Iterator<IBptree$IValue> getCachedRow(final IBptree$IKey ibptkey_) {

        // Lookups are allowed only on tables whose keys are unique (isDiskBacked).
        if (!this.db.isDiskBacked()) {
            throw new RuntimeException("[TableCache.getCachedRow] bptree cannot be non-unique key table");
        }

        EntryList rows = (EntryList) this.cache.get(ibptkey_);
        // Only the first value in the list is returned. It is wrapped in a single-row iterator, so
        // that iterator's remove deletes the row from db.
        IBptree$IValue ibptval_found = (rows != null) ? (IBptree$IValue) rows.getFirst() : null;

        // Hit and miss counts are kept only when DEBUG is on.
        if (DEBUG) {
            if (ibptval_found != null) {
                this.foundCount++;
                String message =DateUtil.getLogTime() +
                                 "[TableCache.getCachedRow]"+
                                 "[" +  this.db.getTablePath() + "]" +
                                 " ibptkey='" + ibptkey_ + "' Found";
                System.out.println(message);
            }
            else {
                this.missCount++;
                String message =DateUtil.getLogTime() +
                                 "[TableCache.getCachedRow]"+
                                 "[" + this.db.getTablePath() + "]" +
                                 " ibptkey='" + ibptkey_ + "' Missed";
                System.out.println(message);
            }
        }

        return (ibptval_found != null) ? new RowIterator(this.db, ibptval_found) : null;
    }
    
    /**
     * Adds row to cache using IKey as key.
     *
     * @param ibptkey_  IKey
     * @param ibptval_  IValue
     *
     * @return int  number of rows added (0 or 1)
     */
    public int addRow(final IBptree$IKey ibptkey_, final IBptree$IValue ibptval_) {

        // The cache holds what copy() returns, not the caller's object.
        final IBptree$IValue value_copy = (IBptree$IValue)ibptval_.copy();

        // Only tables whose keys are unique have rows cached. The return value tells whether a row was
        // added.
        if (this.db.isDiskBacked()) {
            EntryList rows = (EntryList) this.cache.get(ibptkey_);
            if (rows == null) {
                rows = new EntryList(valueComparator);
            }
            rows.add(value_copy);

            // store the list again so the cache holds the updated entry
            this.cache.put(ibptkey_, rows);
            return 1;
        }
        return 0;

    }

    void clear() {
        this.cache.clear();
    }
    
    /**
     * Delete row from cache.
     *
     * @param ibptkey_  IKey of row to delete
     *
     * @return boolean  true if row found in cache and deleted
     */
    boolean removeRow(final IBptree$IKey ibptkey_, final IBptree$IValue ibptval_) {
        // Where keys are unique, every row cached for the key is dropped. Otherwise only the
        // given value is removed from the key's list.
        if (this.db.isDiskBacked()) {
            return this.cache.remove(ibptkey_) != null;
        }
        else {
            EntryList entries = (EntryList) this.cache.get(ibptkey_);
            if (entries != null) {
                return entries.remove(ibptval_);
            }
            else {
                return false;
            }
        }
    }

    void reset() {
        this.cache.clear();
    }
}
