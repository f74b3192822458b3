package com.ixdaria.afc.db.bdb;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Iterates the in-memory rows of a RowIterator's range and writes each returned row back into the
 * range as its current key and value.
 */
class MemoryRowIterator implements Iterator {
	private Iterator cursor;
	final RowIterator range;

	public MemoryRowIterator(RowIterator oRange) {
		range = oRange;

		// Resuming from currentKey takes priority over minKey, so a re-created iterator continues
		// where the last one stopped.
		IBptree$IKey minKey = range.currentKey != null ? range.currentKey : range.minKey;
		TreeMap m = range.tree.getMemoryMap();
		// MAX_KEY is compared by identity, so only that exact instance means "no upper
		// bound".
		if (range.maxKey == IBptree.MAX_KEY) {
			cursor = rangeEntries(m, minKey, null).iterator();
		}
		else if (range.maxKey == null) {
			// shortcut to get only 1 row
			List expectedOneRow = new ArrayList(1);
			if (minKey != null) {
				Iterator itr = m.tailMap(minKey).entrySet().iterator();
				if (itr.hasNext()) {
					Map.Entry entry = (Map.Entry) itr.next();
					if (minKey.equals(entry.getKey())) {
						expectedOneRow.add(entry);
					}
				}
			}
			cursor = expectedOneRow.isEmpty() ? expectedOneRow.iterator() : m.subMap(minKey, true, minKey, true).entrySet().iterator();
		}
		else if (range.excludeSameMaxKey) {
			cursor = rangeEntries(m, minKey, range.maxKey).iterator();
		}
		else { // exlcudeSameMaxKey == false
			// When maxKey itself is included, the exclusive end of the range becomes the key after
			// maxKey; if maxKey is absent or last, the plain range already gives the right rows.
			Iterator itr = m.tailMap(range.maxKey).keySet().iterator();
			if (!itr.hasNext()) {
				// no more key at all after given maxKey
				cursor = rangeEntries(m, minKey, range.maxKey).iterator();
			}
			else if (!range.maxKey.equals(itr.next())) {
				// maxKey doesn't exist in memory table
				cursor = rangeEntries(m, minKey, range.maxKey).iterator();
			}
			else if (!itr.hasNext()) {
				// maxKey is the last key in the map, so everything from minKey onward is in range.
				cursor = rangeEntries(m, minKey, null).iterator();
			}
			else {
				cursor = rangeEntries(m, minKey, itr.next()).iterator();
			}
		}

		// when resuming from the current row, skip it
		if (range.currentKey != null) {
			if (hasNext()) {
				IBptree$IKey firstKey = (IBptree$IKey) m.floorKey(range.currentKey);
				if (firstKey != null && firstKey.compareTo(range.currentKey) == 0) {
					next(); // skip first row
				}
			}
		}
	}

	public boolean hasNext() {
		return cursor.hasNext();
	}

	public Object next() {
		Object obj = cursor.next();
		Map.Entry e = (Map.Entry) obj;
		// Every step updates the shared range, so other users of the range see the row just
		// returned.
		range.currentKey = (IBptree$IKey) e.getKey();
		range.currentValue = (IBptree$IValue) e.getValue();
		return range.currentValue;
	}

	public void remove() {
		if (BlockDbConstants.changeEnabled || BlockDbConstants.infoEnabled) {
			String msg = DateUtil.getTimestamp() + "[RowIterator.Memory.remove]" + " Deleting row='" + range.currentValue + "'";
			System.out.println(msg);
		}
		// Removes through the map view, so the entry leaves the backing memory map.
		cursor.remove();
	}

	/**
	 * Return a range of map entries from the given map.
	 * 
	 * @param map
	 *        The map to get a range from.
	 * @param keyStart
	 *        The first element in the range.
	 * @param keyEnd
	 *        The end of the range (exclusive).
	 * @return
	 *         The range of map entries as a set.
	 */
	private Set rangeEntries(TreeMap map, Object keyStart, Object keyEnd) {
		if (keyStart != null) {
			if (keyEnd != null) {
				return map.subMap(keyStart, keyEnd).entrySet();
			}
			else {
				return map.tailMap(keyStart).entrySet();
			}
		}
		else {
			if (keyEnd != null) {
				return map.headMap(keyEnd).entrySet();
			}
			else {
				return map.entrySet();
			}
		}
	}

	public String toString() {
		return "[RowIterator.Memory.toString]" + " itr=" + (cursor == null ? "null" : cursor.toString());
	}
}
