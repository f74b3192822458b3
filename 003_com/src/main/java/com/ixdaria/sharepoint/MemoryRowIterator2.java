/*
 * Serves the same scan contract as the disk iterator for a table held in a TreeMap. The
 * constructor turns the shared RowIterator3's start key, end key and excludeEnd flag into one
 * entry iterator over a view of the map. Each step copies the entry's key and row back into the
 * scan. The views are backed by the map, so remove() deletes from the table's map directly.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import com.ixdaria.afc.util.LogPrefixProvider;

/**
 * An iterator which is used when the iterated <code>BlockDB</code> is held in memory only. Generally speaking this
 * iterator is a simple wrapper of a <code>TreeMap</code> for sorted iteration.
 */
class MemoryRowIterator2 implements Iterator
{
    private Iterator entries;

    final RowIterator3 scan;

    /**
     * Builds the entry iterator over the in-memory map of the scanned table for the range of the scan.
     */
    public MemoryRowIterator2(RowIterator3 scan)
    {
        this.scan = scan;

        Key2 start = this.scan.currentKey != null ? this.scan.currentKey : this.scan.startKey;
        TreeMap map = this.scan.table.getMemoryMap();

        // MIN_KEY, compared by identity, marks an open upper end, so everything from start onward
        // is scanned.
        if (this.scan.endKey == BlockIndex.MIN_KEY)
        {
            entries = rangeEntries(map, start, null).iterator();
        }
        else if (this.scan.endKey == null)
        {
            // A null end key limits the scan to start itself. entryList is used only to check
            // whether the map holds exactly that key. If it does, the closed single-key submap is
            // iterated; otherwise, or when start is null, the iterator is empty.
            List entryList = new ArrayList(1);

            if (start != null)
            {
                Iterator itr = map.tailMap(start).entrySet().iterator();
                if (itr.hasNext())
                {
                    Map.Entry e = (Map.Entry) itr.next();
                    if (start.equals(e.getKey()))
                    {
                        entryList.add(e);
                    }
                }
            }

            entries = entryList.isEmpty() ? entryList.iterator() : map.subMap(start, true, start, true).entrySet().iterator();
        }
        else
        {
            if (this.scan.excludeEnd)
            {
                entries = rangeEntries(map, start, this.scan.endKey).iterator();
            }
            else
            {
                // subMap excludes its upper bound, so an inclusive end is reached by using the key
                // after endKey as the bound. With keys 1, 3, 5, start 1 and end 3, the tail from 3
                // begins with 3, the next key is 5, and subMap(1, 5) yields 1 and 3. If endKey is
                // absent, bounding at it loses nothing; if it is the last key, the tail is left
                // open.
                Iterator keys = map.tailMap(this.scan.endKey).keySet().iterator();
                if (!keys.hasNext())
                {
                    entries = rangeEntries(map, start, this.scan.endKey).iterator();
                }
                else
                {
                    if (!this.scan.endKey.equals(keys.next()))
                    {
                        entries = rangeEntries(map, start, this.scan.endKey).iterator();
                    }
                    else
                    {
                        if (!keys.hasNext())
                        {
                            entries = rangeEntries(map, start, null).iterator();
                        }
                        else
                        {
                            entries = rangeEntries(map, start, (Key2) keys.next()).iterator();
                        }
                    }
                }
            }
        }

        if (this.scan.currentKey != null && hasNext())
        {
            // When resuming, the entry for currentKey, if present, is the first one in range and
            // was already returned, so it is skipped.
            Key2 floor = (Key2) map.floorKey(this.scan.currentKey);
            if (!(floor == null || floor.compareTo(this.scan.currentKey) != 0))
            {
                nextRow();
            }
        }
    }

    public boolean hasNext()
    {
        return entries.hasNext();
    }

    public BlockRef nextRow()
    {
        // Once the range is spent, the map's iterator throws NoSuchElementException.
        Map.Entry e = (Map.Entry) entries.next();

        this.scan.currentKey = (Key2) e.getKey();
        this.scan.currentRow = (BlockRef) e.getValue();

        return this.scan.currentRow;
    }

    public void remove()
    {
        if (BlockDBConstants.change || BlockDBConstants.info)
        {
            String log = null;

            log = LogPrefixProvider.getPrefix() + "[RowIterator.Memory.remove] Deleting row='" + this.scan.currentRow + "'";
            System.out.println(log);
        }

        entries.remove();
    }

    /**
     * A null start or end leaves that side unbounded. Start is inclusive and end is exclusive.
     */
    private Set rangeEntries(TreeMap m, Key2 start, Key2 end)
    {
        Set set = null;

        if (start != null)
        {
            if (end != null)
            {
                set = m.subMap(start, end).entrySet();
            }
            else
            {
                set = m.tailMap(start).entrySet();
            }
        }
        else
        {
            if (end != null)
            {
                set = m.headMap(end).entrySet();
            }
            else
            {
                set = m.entrySet();
            }
        }

        return set;
    }

    public String toString()
    {
        String entry = "itr=" + (entries == null ? "null" : entries.toString());

        return "[RowIterator.Memory.toString] " + entry;
    }

    public Object next()
    {
        return nextRow();
    }
}
