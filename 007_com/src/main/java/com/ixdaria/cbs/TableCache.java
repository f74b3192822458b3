/*
 * Caches rows of one SortedFileTable in a bounded cache of 32 lists keyed by string. For
 * unique-key tables the key is the whole row ID and each list holds one row. Otherwise the key is
 * the row ID up to its last (char)1 separator, and the list gathers the rows sharing that prefix,
 * located with EntryList.search and a dummy row carrying the ID. putRow stores clones, removeRow
 * drops single rows, and the hit and miss counters move only while cacheDebug is on.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.util.DateUtil;

class TableCache
{
    private Cache2<String, EntryList<Row2>> cache;
    /**
     * Counted only when SortedFileTable.cacheDebug is set and never read in this class; in
     * getUniqueRow they count only unique-key lookups.
     */
    private int hits, misses;
    final SortedFileTable table;

    TableCache(SortedFileTable table)
    {
        this.table = table;
        cache = new BoundedCache<String, EntryList<Row2>>(32);

        hits = 0;
        misses = 0;
    }

    /**
     * Returns the cached row with the specified row ID.
     */
    public Row2 getUniqueRow(String sRowID)
    {
        if (table.keyType.isUniqueKey()) // Table is unique key
        {
            EntryList<Row2> rows = cache.get(sRowID);
            Row2 row = rows == null ? null : rows.getFirst();
            if (SortedFileTable.cacheDebug)
            {
                if (row != null)
                {
                    hits++;
                    System.out.println(DateUtil.getLogTime() +
                        "[SortedFileTable.TableCache.getUniqueKeyCache][" + table.tableName + "] sRowID='" + sRowID + "' Found");
                }
                else
                {
                    misses++;
                    System.out.println(DateUtil.getLogTime() +
                        "[SortedFileTable.TableCache.getUniqueKeyCache][" + table.tableName + "] sRowID='" + sRowID + "' Missed");
                }
            }
            return row;
        }

        // Example: the ID "k" + (char)1 + "7" gives the list key "k"; an ID with no separator is
        // never found in a non-unique table.
        int i = sRowID.lastIndexOf((char)1);
        if (i == -1)
            return null;

        String sKey = sRowID.substring(0, i);

        EntryList<Row2> list = cache.get(sKey);
        if (list == null)
            return null;

        // Only the row ID matters to the search, so an empty SimpleRow serves as the probe; a
        // negative result means no row with that ID is cached.
        Row2 r = new SimpleRow(""); // Dummy
        r.setRowId(new RowID(sRowID));
        i = list.search(r);
        if (i < 0)
            return null;

        return list.get(i);
    }

    /**
     * Returns list of rows having the same partial key.
     */
    public EntryList<Row2> getNonUniqueRows(String sKey)
    {
        // Unique-key tables cache one entry per row ID, so there is no prefix list to return.
        if (table.keyType.isUniqueKey())
            return null;

        EntryList<Row2> list = cache.get(sKey);

        if (SortedFileTable.cacheDebug)
        {
            if (list != null)
            {
                hits++;
                System.out.println(DateUtil.getLogTime() +
                    "[SortedFileTable.TableCache.getNonUniqueKeyCache][" + table.tableName + "] sKey='" + sKey + "' Found");
            }
            else
            {
                misses++;
                System.out.println(DateUtil.getLogTime() +
                    "[SortedFileTable.TableCache.getNonUniqueKeyCache][" + table.tableName + "] sKey='" + sKey + "' Missed");
            }
        }
        return list;
    }

    public void putRows(String sKey, EntryList<Row2> list)
    {
        cache.put(sKey, list);
    }

    public void putRow(Row2 row)
    {
        // The clone keeps later changes to the caller's row out of the cache; a row without an ID
        // is not cached at all.
        Row2 r = (Row2)row.clone();

        RowID rowID = r.getRowId();
        if (rowID == null)
            return;

        String sRowID = rowID.getValue();
        if (table.keyType.isUniqueKey())
        {
            EntryList<Row2> list = new EntryList<Row2>(Row2.rowComparator);
            list.add(r);
            cache.put(sRowID, list);
        }
        else
        {
            // A missing list starts a new one holding just this row; otherwise an entry with the
            // same ID is replaced, so the list keeps one row per ID.
            EntryList<Row2> list = getRowList(sRowID);
            if (list == null)
            {
                int i = sRowID.lastIndexOf((char)1);
                if (i == -1)
                    return;

                String sKey = sRowID.substring(0, i);
                list = new EntryList<Row2>(Row2.rowComparator);
                list.add(r);
                cache.put(sKey, list);

                return;
            }

            int i = indexOf(list, sRowID);
            if (i < 0)
                list.add(r);
            else
                list.set(i, r);
        }
    }

    public void removeRow(Row2 row)
    {
        RowID rowID = row.getRowId();
        if (rowID == null)
            return;

        String sRowID = rowID.getValue();
        if (table.keyType.isUniqueKey())
        {
            cache.remove(sRowID);
        }
        else
        {
            sRowID = rowID.getValue();

            EntryList<Row2> list = getRowList(sRowID);
            if (list == null)
                return;

            // A missing ID, list or entry is ignored, so removing an uncached row has no effect.
            int i = indexOf(list, sRowID);
            if (i >= 0)
                list.remove(i);
        }
    }

    public void clear()
    {
    }

    /**
     * Returns list of rows having the same partial key as the specified key.
     */
    private EntryList<Row2> getRowList(String sRowID)
    {
        String sKey = sRowID;
        int i = sKey.lastIndexOf((char)1);
        // Unlike the other lookups, a separator at position 0 is not cut off, so such an ID is
        // looked up under the whole ID.
        if (i > 0)
            sKey = sKey.substring(0, i);

        return cache.get(sKey);
    }

    private int indexOf(EntryList<Row2> list, String sRowID)
    {
        Row2 r = new SimpleRow(""); // Dummy
        r.setRowId(new RowID(sRowID));

        return list.search(r);
    }
}
