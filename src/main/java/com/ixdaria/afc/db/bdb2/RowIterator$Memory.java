/*
 * Iterates the rows that a BlockDB keeps in a TreeMap in memory and shares its position with the
 * owning RowIterator. The constructor picks a view of the map from keyMax. With MAX_KEY it takes
 * every key from the start key up. With null it takes only the start key itself. Otherwise it
 * takes keys below keyMax, or through keyMax when excludeSameMaxKey is false. When resuming, it
 * then skips the already-returned entry at currentKey. Because every view is backed by the
 * TreeMap, remove deletes from the stored rows.
 */
package com.ixdaria.afc.db.bdb2;

import com.ixdaria.afc.db.bdb.IBptree$IKey;
import com.ixdaria.afc.util.DateUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Iterator of rows in a BDB
 */

class RowIterator$Memory
implements Iterator {
/**
 * Iterator over a backed view of the map, so its remove changes the map.
 */
private Iterator<Map.Entry<IBptree$IKey, IBptree$IValue>> entryIterator;

final RowIterator owner;

public RowIterator$Memory(RowIterator owner_) {
	this.owner = owner_;
    IBptree$IKey start = (owner_.currentKey != null) ? owner_.currentKey : owner_.keyMin;
    TreeMap<IBptree$IKey, IBptree$IValue> data = owner_.db.getMemoryRows();
    // Identity comparison with the MAX_KEY sentinel, which here means no upper bound.
    if (owner_.keyMax == IBptree.MAX_KEY) {
        this.entryIterator = entriesBetween(data,start, null).iterator();
    }
    else if (owner_.keyMax == null) {
        // A null keyMax selects only the entry whose key equals start, if there is one.
        final ArrayList<Map.Entry<IBptree$IKey, IBptree$IValue>> matched = new ArrayList<Map.Entry<IBptree$IKey, IBptree$IValue>>(1);
        if (start != null) {
            // The break limits the loop to one pass, so only the first key at or above start is
            // checked.
            for (Iterator<Map.Entry<IBptree$IKey, IBptree$IValue>> entries = data.tailMap(start).entrySet().iterator();
                 entries.hasNext();) {
                final Map.Entry<IBptree$IKey, IBptree$IValue> entry = entries.next();
                if (start.equals(entry.getKey())) {
                    matched.add(entry);
                }
            break;
            }
        }
        // Uses an inclusive one-key submap instead of the matched list, so that remove still
        // writes through to the map. A null start always gives the empty iterator.
        this.entryIterator = matched.isEmpty() ? matched.iterator() : data.subMap(start, true, start, true).entrySet().iterator();
    }
    else {
        if (owner_.excludeSameMaxKey) {
            this.entryIterator = entriesBetween(data, start, owner_.keyMax).iterator();
        }
        else {
            // An inclusive upper bound is built from the first key at or above keyMax.
            Iterator<IBptree$IKey> skipTailMap = data.tailMap(owner_.keyMax).keySet().iterator();
            // With no key at or above keyMax, an exclusive end at keyMax already selects the same
            // rows.
            if (!skipTailMap.hasNext()) {
                this.entryIterator = entriesBetween(data, start, owner_.keyMax).iterator();
            }
            else if (!(owner_.keyMax.equals(skipTailMap.next()))) {
                this.entryIterator = entriesBetween(data, start, owner_.keyMax).iterator();
            }
            else if (!skipTailMap.hasNext()) {
                this.entryIterator = entriesBetween(data, start, null).iterator();
            }
            else {
                // The key after keyMax becomes the exclusive end. With keys 1, 3, 5, 7 and keyMax
                // 5, the end is 7, so 5 is included.
                this.entryIterator = entriesBetween(data, start, skipTailMap.next()).iterator();
            }
        }
    }

    if (owner_.currentKey != null &&
        hasNext()) {
        // Skips currentKey only if it is still in the map. The view starts at currentKey, so the
        // skipped entry is exactly that row.
        IBptree$IKey ibptkey1 = data.floorKey(owner_.currentKey);

        if (ibptkey1 != null &&
            ibptkey1.compareTo(owner_.currentKey) == 0) {
            nextValue();
        }
    }

}

/* (non-Javadoc)
 * @see java.util.Iterator#hasNext()
 */
public boolean hasNext() {
    return this.entryIterator.hasNext();
}

/* (non-Javadoc)
 * @see java.util.Iterator#next()
 */
public Object next() {
    return nextValue();
}

public IBptree$IValue nextValue() {

    // Unlike the disk iterator, this throws NoSuchElementException when there are no more rows.
    Map.Entry<IBptree$IKey, IBptree$IValue> entry = entryIterator.next();

    this.owner.currentKey = entry.getKey();
    this.owner.currentValue = entry.getValue();

    return this.owner.currentValue;
}

public void remove() {
    if (IBptreeConstants.DEBUG_DELETE ||
        IBptreeConstants.TRACE) {
        String message = DateUtil.getLogTime() + "[RowIterator.Memory.remove] Deleting row='" + this.owner.currentValue + "'";
        System.out.println(message);
    }

    // Deletes the last returned entry from the TreeMap itself. The owner's currentValue is not
    // cleared.
    this.entryIterator.remove();

}

/**
 * Start is inclusive and end is exclusive; a null on either side leaves that side unbounded.
 */
private Set<Map.Entry<IBptree$IKey, IBptree$IValue>> entriesBetween(final TreeMap<IBptree$IKey, IBptree$IValue> data,
                                                                        final IBptree$IKey start,
                                                                        final IBptree$IKey end) {
    if (start != null) {
        if (end != null) {
            return data.subMap(start, end).entrySet();
        }
        else {
            return data.tailMap(start).entrySet();
        }
    }
    else if (end != null) {
        return data.headMap(end).entrySet();
    }
    else {
        return data.entrySet();
    }
    
}

public String toString() {
    return "[RowIterator.Memory.toString] itr=" + ( (this.entryIterator == null) ? "null" : this.entryIterator.toString());
}
}
