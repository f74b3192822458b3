/*
 * Keeps a bounded cache of row copies for one table, keyed by tree key, with each entry a
 * BackupFileBatch ordered by valueComparator. cacheRow fills it and getCachedRow reads it,
 * wrapping a hit in a RowQuery. Rows are added and looked up only for unique-key tables;
 * getCachedRow throws for any other table. The hit and miss counters change only while the debug
 * flag is set.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.adt.AbstractCache;
import com.ixdaria.afc.adt.BackupFileBatch;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.DateUtil;

import java.util.Comparator;
import java.util.Iterator;

class TableCache implements DebugFlags
  {
  private TableHandle table;

  private static final Comparator<IBptree$IValue> valueComparator = new TableCacheClosure();
    
  private int hitCount = 0;
  private int missCount = 0;
  private AbstractCache<IBptree$IKey, BackupFileBatch<IBptree$IValue>> cache;

  TableCache(int cacheRows, TableHandle table)
    {
    // A negative size falls back to 256 rows (1 << 8); zero is passed through unchanged.
    int mycacheRows = cacheRows >= 0 ? cacheRows : 1 << 8;
    
    cache = new BoundedCache<IBptree$IKey, BackupFileBatch<IBptree$IValue>>(mycacheRows);
    this.table = table;
    }

  Iterator<IBptree$IValue> getCachedRow(IBptree$IKey key)
    {
    // Only the first value of a batch is used, which fits only tables whose keys are unique, hence
    // the check.
    if(!table.isUnique()) throw new RuntimeException("[TableCache.getCachedRow] bptree cannot be non-unique key table");
    BackupFileBatch batch = cache.get(key);
    IBptree$IValue value = batch != null ? (IBptree$IValue) batch.getFirst() : null;

    if(debug)
      {
      if(value != null)
        {
        hitCount++;
        String sMsg = DateUtil.getTimestamp()
          + "[TableCache.getCachedRow][" + table.getName() + "] ibptkey='" + key + "' Found";
        System.out.println(sMsg);
        }
      else
        {
        missCount++;
        String sMsg = DateUtil.getTimestamp()
          + "[TableCache.getCachedRow][" + table.getName() + "] ibptkey='" + key + "' Missed";
        System.out.println(sMsg);
        }
      }
    if(value != null)
      return new RowQuery(table, (IBptree$IValue) value);
    return null;
    }
  
  public int cacheRow(IBptree$IKey key, IBptree$IValue value)
    {
    int cacheCount = 0;
    // The row is copied, so later changes to the caller's object do not reach the cached entry.
    IBptree$IValue valueCopy = (IBptree$IValue) value.copy();
    if(table.isUnique())
      {
      BackupFileBatch batch = cache.get(key);
      if(batch == null) batch = new BackupFileBatch(valueComparator);
      batch.add(valueCopy);
      // The batch is put back even when it already existed. Returns 1 when the row was cached and
      // 0 for a non-unique table.
      cache.put(key, batch);
      cacheCount++;
      }
    return cacheCount;
    }

  void clear()
    {
    cache.clear();
    }

  boolean removeCachedRow(IBptree$IKey key, IBptree$IValue value)
    {
    boolean removed = false;
    if(table.isUnique())
      {
      // For a unique table the whole batch under the key is dropped and value is not used;
      // otherwise only the matching value is taken out of its batch.
      removed = cache.remove(key) != null;
      }
    else
      {
      BackupFileBatch batch = cache.get(key);
      if(batch != null)
        {
        removed = batch.remove(value);
        }
      }
    return removed;
    }

  void reset()
    {
    cache.clear();
    }
  }
