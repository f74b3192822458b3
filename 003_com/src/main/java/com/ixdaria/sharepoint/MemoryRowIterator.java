/*
 * Serves rows from the database's in-memory TreeMap for the owning RowIterator, using sorted-map
 * views chosen from the owner's bounds and writing each returned key and row back into the owner.
 * Because the views are backed by the map, remove deletes from the memory rows themselves.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Row iterator over the rows the database holds in memory. */
class MemoryRowIterator implements Iterator
{
	private Iterator entryIterator;

	final RowIterator owner;

	@SuppressWarnings("unchecked")
	public MemoryRowIterator(RowIterator ir)
	{
		owner = ir;

		Key2 firstKey = ir.currentKey != null ? ir.currentKey : ir.lowKey;

		TreeMap previous = owner.db.getMemoryRows();

		// A high key identical to Tree.MIN_KEY means no upper bound.
		if(ir.highKey == Tree.MIN_KEY)
		{
			entryIterator = rangeEntries(previous, firstKey, null).iterator();
		}
		else if(ir.highKey == null)
		{
			// A null high key selects only the entry equal to the first key, or nothing at all.
			ArrayList entries = new ArrayList(1);

			if(firstKey != null)
			{
				Iterator i = previous.tailMap(firstKey).entrySet().iterator();

				if(i.hasNext())
				{
					Map.Entry e = (Map.Entry)i.next();

					if(firstKey.equals(e.getKey()))
						entries.add(e);
				}
			}

			entryIterator = entries.isEmpty() ? entries.iterator() : previous.subMap(firstKey, true, firstKey, true).entrySet().iterator();
		}
		else
		{
			if(ir.excludeHighKey)
			{
				entryIterator = rangeEntries(previous, firstKey, ir.highKey).iterator();
			}
			else
			{
				// An inclusive high key is turned into an exclusive bound: with keys a, b, c and
				// high key b, the bound becomes c; with no key equal to b, b itself is the bound.
				Iterator i = previous.tailMap(ir.highKey).keySet().iterator();

				if(!i.hasNext())
					entryIterator = rangeEntries(previous, firstKey, ir.highKey).iterator();
				else if(!ir.highKey.equals(i.next()))
					entryIterator = rangeEntries(previous, firstKey, ir.highKey).iterator();
				else if(!i.hasNext())
					entryIterator = rangeEntries(previous, firstKey, null).iterator();
				else
					entryIterator = rangeEntries(previous, firstKey, (Key2)i.next()).iterator();
			}
		}

		if(ir.currentKey != null && hasNext())
		{
			// The resumed view starts at the current key, so one entry is skipped only if that key
			// is still in the map.
			Key2 lower = (Key2)previous.floorKey(ir.currentKey);

			if(lower != null && lower.compareTo(ir.currentKey) == 0)
				nextRow();
		}
	}

	public boolean hasNext()
	{
		return entryIterator.hasNext();
	}

	public Row nextRow()
	{
		// Past the end the map iterator throws NoSuchElementException.
		Map.Entry entry = (Map.Entry)entryIterator.next();
		owner.currentKey = (Key2)entry.getKey();
		owner.currentRow = (Row)entry.getValue();

		return owner.currentRow;
	}

	public void remove()
	{
		if(Settings.change || Settings.info)
		{
			String s = LogPrefixProvider.getPrefix() + "[RowIterator.Memory.remove] Deleting row='" + owner.currentRow + "'";
			System.out.println(s);
		}
		
		entryIterator.remove();
	}

	/**
	 * Null bounds are open; the lower bound is inclusive and the upper exclusive.
	 */
	private Set rangeEntries(TreeMap map, Key2 keyMin, Key2 keyMax)
	{
		if(keyMin != null)
		{
			if(keyMax != null)
				return map.subMap(keyMin, keyMax).entrySet();
			else
				return map.tailMap(keyMin).entrySet();
		}
		else
		{
			if(keyMax != null)
				return map.headMap(keyMax).entrySet();
			else
				return map.entrySet();
		}
	}

	@Override
	public String toString()
	{
		return new StringBuilder("[RowIterator.Memory.toString] itr=").append(entryIterator == null ? "null" : entryIterator.toString()).toString();
	}

	@SuppressWarnings("unchecked")
	public Object next()
	{
		return nextRow();
	}
}
