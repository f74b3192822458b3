package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Iterator to iterate for rows in BlockDB with the row data in memory for a
 * given key range, going from the given minimum Key (currentKey can be minKey
 * if it is a new iteration, or something inbetween minKey and maxKey) to given
 * maximum Key (maxKey) in ascending order.
 */
class MemoryRowIterator implements Iterator
{
    private Iterator<Map.Entry<IBptree$IKey, IBptree$IValue>> itr;
    final RowIterator                         range;

    /**
     * Constructor to range (from) the given current Key (currentKey) to given
     * maximum Key (maxKey) in ascending order.
     */
    @SuppressWarnings("unchecked")
    public MemoryRowIterator(RowIterator range)
    {
        this.range = range;
        // Start from currentKey when resuming, otherwise from minKey
        IBptree$IKey lKey = range.currentKey == null ? range.minKey : range.currentKey;
        /*
         * Use TreeMap implementation of a subSet via FromKey and ToKey key-
         * range
         */
        TreeMap<IBptree$IKey, IBptree$IValue> map = range.table.getTreeMap();
        if (range.maxKey == IBptree.NULL_KEY)
        {
            // NULL_KEY as maxKey means no upper bound: everything from lKey to the end of the map.
            itr = rangeEntries(map, lKey, null).iterator();
        }
        else if (range.maxKey == null)
        {
            // Holds at most the row with the same key as lKey
            List<Map.Entry<IBptree$IKey, IBptree$IValue>> list = new ArrayList(1);
            // Add rows with same key: [lKey,lKey]
            if (lKey != null)
            {
                SortedMap<IBptree$IKey, IBptree$IValue> tail = map.tailMap(lKey);
                Iterator<Map.Entry<IBptree$IKey, IBptree$IValue>> itrTailEntries = tail.entrySet().iterator();
                if (itrTailEntries.hasNext())
                {
                    Map.Entry<IBptree$IKey, IBptree$IValue> next = itrTailEntries.next();
                    if (lKey.equals(next.getKey()))
                    {
                        list.add(next);
                    }
                }
            }
            itr = list.isEmpty() ? list.iterator() : map.subMap(lKey, true, lKey, true).entrySet().iterator();
        }
        else if (range.excludeSameMaxKey)
        {
            // subMap excludes its upper bound, which matches excluding rows equal to maxKey.
            itr = rangeEntries(map, lKey, range.maxKey).iterator();
        }
        else
        {
            // To include maxKey, the exclusive bound is moved to the first key after maxKey, or
            // dropped when maxKey is the last key.
            IBptree$IKey mKey = range.maxKey;
            SortedMap<IBptree$IKey, IBptree$IValue> tail = map.tailMap(mKey);
            Iterator<IBptree$IKey> itrTailKeys = tail.keySet().iterator();
            if (!itrTailKeys.hasNext() ||  // Same key doesn't exist yet
                !mKey.equals(itrTailKeys.next())) // Same key doesn't exist yet
            {
                // mKey is the last Key or mKey is the last Key before a new
                // key, the same key doesn't exist yet
                itr = rangeEntries(map, lKey, range.maxKey).iterator();
            }
            else if (!itrTailKeys.hasNext())
            {
                // mKey is the last Key, and the same key does exist
                itr = rangeEntries(map, lKey, null).iterator();
            }
            else
            {
                // Get the skip to key
                IBptree$IKey skipToKey = itrTailKeys.next();
                itr = rangeEntries(map, lKey, skipToKey).iterator();
            }
        }

        // When resuming, skip the row at currentKey if it still exists
        if (range.currentKey != null && hasNext())
        {
            // Check if there exist any entry that has same key as currentKey.
            // If there exist, move the iterator to that entry so that hasNext()
            // would return the next following entry after that.
            IBptree$IKey lowerKey = map.floorKey(range.currentKey);
            // floorKey equal to currentKey means that row still exists and was already returned,
            // so it is skipped.
            if (lowerKey != null && lowerKey.compareTo(range.currentKey) == 0)
            {
                // Exist
                nextRow();
            }
        }
    }

    public boolean hasNext()
    {
        // Unlike the disk iterator, nextRow throws NoSuchElementException from the map iterator
        // when called past the end.
        return itr.hasNext();
    }

    public IBptree$IValue nextRow()
    {
        Map.Entry<IBptree$IKey, IBptree$IValue> next = itr.next();
        range.currentKey = next.getKey();
        range.currentValue = next.getValue();
        return range.currentValue;
    }

    public void remove()
    {
        if (BlockDBConstants.change || BlockDBConstants.info)
        {
            String message = DateUtil.getLogPrefix() + "[RowIterator.Memory.remove] " + "Deleting row='" + range.currentValue + "'";
            System.out.println(message);
        }
        // Removes from the backing TreeMap through the view, so it needs a preceding nextRow call.
        itr.remove();
    }

    private Set<Map.Entry<IBptree$IKey, IBptree$IValue>> rangeEntries(TreeMap<IBptree$IKey, IBptree$IValue> map, IBptree$IKey fromKey, IBptree$IKey toKey)
    {
        // A null bound means open on that side; both null yields the whole map.
        if (fromKey != null)
        {
            if (toKey != null)
            {
                return map.subMap(fromKey, toKey).entrySet();
            }
            else
            {
                return map.tailMap(fromKey).entrySet();
            }
        }
        else
        {
            if (toKey != null)
            {
                return map.headMap(toKey).entrySet();
            }
            else
            {
                return map.entrySet();
            }
        }
    }

    public String toString()
    {
        return "[RowIterator.Memory.toString] itr=" + (itr == null ? "null" : itr.toString());
    }

    public Object next()
    {
        return nextRow();
    }
}
