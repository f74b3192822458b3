/*
 * Caches rows of the owner table in a SizedCache constructed with size 32. For unique keys, each
 * entry maps a full row ID to a one-row list. For non-unique keys, an entry maps the key prefix,
 * the row ID up to its last character with code 1, to a list of the rows sharing that prefix. Rows
 * within a list are found by building a KeyedRow probe that carries only the row ID and passing it
 * to findIndex.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.Cache;
import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.adt.SizedCache;

class TableCache
{
  private Cache<String, ComparatorUtil<Row>> cache;
  /**
   * hits and misses change only when DEBUG_CACHE is on.
   */
  private int hits;
  private int misses;
  final SortedFileTable owner;
  
  TableCache(SortedFileTable owner)
  {
    this.owner = owner;
    cache = new SizedCache<>(32);
    hits = 0;
    misses = 0;
  } 
  
  /**
   * Returns null when the row ID has no separator, no list is cached for its key, or no row in the
   * list matches. For example, the ID "k", char 1, "7" looks up key "k" and then searches that
   * list for the full ID.
   */
  public Row getUniqueRow(String sRowID)
  {
    Row row = null;
    if (owner.keyInfo.isUnique())
    {
      ComparatorUtil<Row> al = cache.get(sRowID);
      row = al == null ? null : al.getFirst();
      if (SortedFileTable.DEBUG_CACHE)
      {
        String s2;
        if (row != null)
        {
          hits += 1;
          s2 = com.ixdaria.afc.util.DateUtil.getLogTime() + "[SortedFileTable.TableCache.getUniqueKeyCache][" + owner.tableName + "] sRowID='" + sRowID + "' Found";
          
          System.out.println(s2);
        }
        else
        {
          misses += 1;
          s2 = com.ixdaria.afc.util.DateUtil.getLogTime() + "[SortedFileTable.TableCache.getUniqueKeyCache][" + owner.tableName + "] sRowID='" + sRowID + "' Missed";
          
          System.out.println(s2);
        }
      }
    }
    else
    {
      // the key is the part of the row ID before the last character 1
      int pos = sRowID.lastIndexOf(1);
      if (pos == -1)
        return null;
      String sKey = sRowID.substring(0, pos);
      ComparatorUtil rows = cache.get(sKey);
      if (rows == null) {
        return null;
      }
      Row keyRow = new KeyedRow("");
      keyRow.setKey(new RowKey(sRowID));
      int n = rows.findIndex(keyRow);
      if (n < 0) {
        return null;
      }
      row = (Row)rows.get(n);
    }
    return row;
  } 
  
  /**
   * Always null for unique-key tables, whatever is cached.
   */
  public ComparatorUtil<Row> getRowList(String sKey)
  {
    if (owner.keyInfo.isUnique())
    {
      return null;
    }
    ComparatorUtil<Row> al = cache.get(sKey);
    if (SortedFileTable.DEBUG_CACHE)
    {
      String s2;
      if (al != null)
      {
        hits += 1;
        s2 = com.ixdaria.afc.util.DateUtil.getLogTime() + "[SortedFileTable.TableCache.getNonUniqueKeyCache][" + owner.tableName + "] sKey='" + sKey + "' Found";
        
        System.out.println(s2);
      }
      else
      {
        misses += 1;
        s2 = com.ixdaria.afc.util.DateUtil.getLogTime() + "[SortedFileTable.TableCache.getNonUniqueKeyCache][" + owner.tableName + "] sKey='" + sKey + "' Missed";
        
        System.out.println(s2);
      }
    }
    return al;
  } 
  
  public void putRowList(String sKey, ComparatorUtil<Row> al)
  {
    // Stores the caller's list object itself, replacing any earlier entry; later putRow and
    // removeRow calls modify that same list.
    cache.put(sKey, al);
  } 
  
  public void putRow(Row dr)
  {
    // The cache holds a separate Row object from the caller's.
    Row r = (Row)dr.clone();
    RowKey rk = r.getKey();
    // Rows without a key are not cached.
    if (rk == null)
      return;
    String sRowID = rk.getRowId();
    if (owner.keyInfo.isUnique())
    {
      ComparatorUtil<Row> al = new ComparatorUtil<>(Row.COMPARATOR);
      al.add(r);
      cache.put(sRowID, al);
    }
    else
    {
      ComparatorUtil<Row> al = findRowList(sRowID);
      if (al == null)
      {
        // A row ID without the separator gets no new list and is not cached.
        int pos = sRowID.lastIndexOf(1);
        if (pos == -1) {
          return;
        }
        String sKey = sRowID.substring(0, pos);
        al = new ComparatorUtil<>(Row.COMPARATOR);
        al.add(r);
        cache.put(sKey, al);
      }
      else
      {
        // An existing row with the same ID is replaced in place; otherwise the row is added.
        int n = indexOfRow(al, sRowID);
        if (n < 0)
          al.add(r);
        else
          al.set(n, r);
      }
    }
  } 
  
  public void removeRow(Row dr)
  {
    RowKey rk = dr.getKey();
    if (rk == null)
      return;
    String sRowID = rk.getRowId();
    if (owner.keyInfo.isUnique())
    {
      cache.remove(sRowID);
    }
    else
    {
      String sRowID2 = rk.getRowId();
      // The list stays cached even after its last row is removed.
      ComparatorUtil<Row> al = findRowList(sRowID2);
      if (al != null)
      {
        int n = indexOfRow(al, sRowID2);
        if (n >= 0) {
          al.remove(n);
        }
      }
    }
  } 
  
  public void clear() {}
  
  private ComparatorUtil<Row> findRowList(String sRowID)
  {
    String sKey = sRowID;
    int pos = sRowID.lastIndexOf(1);
    // When the separator is absent or is the first character, the whole row ID serves as the
    // lookup key.
    if (pos > 0)
      sKey = sRowID.substring(0, pos);
    return cache.get(sKey);
  } 
  
  private int indexOfRow(ComparatorUtil<Row> al, String sRowID)
  {
    Row keyRow = new KeyedRow("");
    keyRow.setKey(new RowKey(sRowID));
    return al.findIndex(keyRow);
  }
}
