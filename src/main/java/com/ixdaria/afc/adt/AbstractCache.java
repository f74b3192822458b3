/*
 * Keeps each cached entry in two structures at once. One is a circular doubly linked list anchored
 * by a sentinel, with the most recently used entry at sentinel.next and the least recently used at
 * sentinel.prev. The other is a sorted index searched by binary search with the entries'
 * comparator. Lookups scan a few entries at the front of the list before searching the index. A
 * put of a new key inserts it at its sorted position and moves it to the front; if the subclass's
 * isFull was true before the insert, the tail entry is removed and returned. Subclasses may
 * override onAdd, onRemove and onReplace to follow changes.
 */
package com.ixdaria.afc.adt;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class AbstractCache<C extends Comparable<C>, T> implements Cache2<C, T>
{
    protected CacheEntry2<C, T> sentinel = new CacheEntry2(null, null, null, null);
    protected BackupFileBatch<CacheEntry2<C, T>> index;

    public AbstractCache(int capacity) {
        // A self-linked sentinel represents the empty list, so every linked entry has non-null
        // neighbours and insertAfter never meets a null next.
        this.sentinel.prev = this.sentinel.next = this.sentinel;
        this.index = new BackupFileBatch(null, this.sentinel.comparator, capacity);
    }

    public Iterator<CacheEntry2<C, T>> iterator() {
        return new CacheIterator(this, true);
    }

    public Iterator<CacheEntry2<C, T>> iterator(boolean fromFront) {
        return new CacheIterator(this, fromFront);
    }

    public synchronized T get(C key) {
        return this.getValue(key, true);
    }

    /**
     * With updateAccess false, the recency order and lastAccess stay as they are; a CacheValue
     * still gets onAccess in both cases.
     */
    public synchronized T getValue(C key, boolean updateAccess) {
        CacheEntry2 entry = this.findEntry(key);
        if (entry == null) {
            return null;
        }
        else {
            if (updateAccess) {
                this.moveToFront(entry);
            }

            T value = (T) entry.getValue();

            if (value instanceof CacheValue) {
                ((CacheValue) value).onAccess();
            }

            return value;
        }
    }

    public synchronized T get(C key, boolean renew) {
        return this.getValue(key, renew);
    }

    public synchronized long getLastAccess(C key) {
        CacheEntry2<C, T> entry = this.findEntry(key);
        // Returns 0 for an absent key.
        return entry != null ? entry.getLastAccess() : 0L;
    }

    public synchronized CacheEntry2<C, T> put(C key, T value) {
        return this.putEntry(key, value, 0, 0L);
    }

    /**
     * Returns null after an update or a plain insert, and the evicted entry after an eviction. The
     * evicted entry keeps its key and value because removeEntry does not clear them.
     */
    synchronized CacheEntry2<C, T> putEntry(C key, T value, int priority, long cost) {
        CacheEntry2 recent = this.findRecent(key);

        if (recent != null) {
            this.onReplace((T) recent.getValue(), value);
            recent.setValue(value);
            recent.setPriority(priority);
            recent.setCost(cost);
            this.moveToFront(recent);
            return null;
        } else {
            CacheEntry2 entry = new CacheEntry2(key, (Object) null);
            int pos = this.index.binarySearch(entry);

            if (pos >= 0) {
                entry = this.index.get(pos);
                this.onReplace((T) entry.getValue(), value);
                entry.setValue(value);
                entry.setPriority(priority);
                entry.setCost(cost);
                this.moveToFront(entry);
                return null;
            } else {
                // Fullness is tested before the insert, so a cache at capacity briefly holds one
                // extra entry before the tail is removed. For example, capacity 2 with 2 entries
                // grows to 3 and then drops back to 2.
                boolean full = this.isFull();
                // a negative search result encodes the insertion point
                pos = -pos - 1;
                entry = new CacheEntry2(key, value, priority, cost);
                this.onAdd(value);
                this.index.add(pos, entry);
                this.moveToFront(entry);
                if (!full) {
                    return null;
                }

                // The new entry was just moved to the front, so the tail is the least recently
                // used other entry unless the list holds only the new one. Eviction looks only at
                // list position; priority and cost are stored but not consulted here.
                CacheEntry2 evicted = this.sentinel.prev;

                if (evicted != this.sentinel) {
                    this.removeEntry(evicted);
                }

                return evicted;
            }
        }
    }

    public synchronized T remove(C key) {
        // An entry found by the recent scan is reused as the search probe; otherwise a key-only
        // probe is built.
        CacheEntry2 entry = this.findRecent(key);

        if (entry == null) {
            entry = new CacheEntry2(key, (Object) null);
        }

        int pos = this.index.binarySearch(entry);

        if (pos >= 0) {
            entry = this.index.remove(pos);
            entry.unlink();
            Object value = entry.getValue();
            this.onRemove((T) value);
            // Clearing key and value after unlinking leaves the removed entry holding no
            // references to cached data.
            entry.setKey((Comparable) null);
            entry.setValue((Object) null);
            return (T) value;
        } else {
            return null;
        }
    }

    public synchronized LinkedHashSet<CacheEntry2<C, T>> entries() {
        return this.copyEntries(true);
    }

    /**
     * Each result element is a new entry holding only key and value, so changes to the returned
     * set leave the cache's list and index untouched.
     */
    public synchronized LinkedHashSet<CacheEntry2<C, T>> copyEntries(boolean fromFront) {
        LinkedHashSet result = new LinkedHashSet(this.index.size());

        CacheEntry2 entry;

        if (fromFront) {
            for (entry = this.sentinel.next; entry != this.sentinel; entry = entry.next) {
                result.add(new CacheEntry2(entry.key(), entry.getValue()));
            }
        }
        else {
            for (entry = this.sentinel.prev; entry != this.sentinel; entry = entry.prev) {
                result.add(new CacheEntry2(entry.key(), entry.getValue()));
            }
        }

        return result;
    }

    public synchronized Collection<CacheEntry2<C, T>> values() {
        // Returns the live index, not a copy, ordered by key; the lock covers only this call, not
        // any later iteration.
        return this.index;
    }

    /**
     * Drops every entry without calling onRemove for the values.
     */
    public synchronized void clear() {
        CacheEntry2 entry = this.sentinel.next;

        while (entry != this.sentinel) {
            CacheEntry2 following = entry.next;
            entry.setKey((Comparable) null);
            entry.setValue((Object) null);
            entry.prev = null;
            entry.next = null;
            entry = following;
        }

        this.sentinel.prev = this.sentinel.next = this.sentinel;
        this.index.clear();
    }

    public synchronized int size() {
        return this.index.size();
    }

    /**
     * Callers hold the cache lock, since this method is not synchronized itself. An entry already
     * at the front only has its lastAccess refreshed.
     */
    private void moveToFront(CacheEntry2<C, T> entry) {
        if (entry == null) {
            return;
        }
        if (entry == this.sentinel.next) {
            entry.touch();

            return;
        }

        entry.unlink();
        this.sentinel.insertAfter(entry);
    }

    @Override
    protected void finalize() {
        this.clear();
    }

    synchronized T removeEntry(CacheEntry2<C, T> entry) {
        if (entry == null) {
            return null;
        }
        else {
            entry.unlink();
            // Removes from the index by object lookup rather than by position.
            this.index.remove(entry);
            this.onRemove(entry.getValue());
            return entry.getValue();
        }
    }

    synchronized CacheEntry2<C, T> findEntry(C key) {
        CacheEntry2 recent = this.findRecent(key);

        if (recent != null) {
            return recent;
        } else {
            CacheEntry2 probe = new CacheEntry2(key, (Object) null);
            int pos = this.index.binarySearch(probe);

            return pos >= 0 ? this.index.get(pos) : null;
        }
    }

    // scans only the few most recently used entries before falling back to the sorted index
    private CacheEntry2<C, T> findRecent(Object key) {
        // The scan length grows with size / 1024 and is bounded to the range 2 to 16. For example,
        // 100 entries scan 2, 5000 entries scan 4, and 20000 entries scan 16 instead of 19.
        int limit = Math.max(2, this.index.size() >> 10);
        limit = Math.min(limit, 16);

        CacheEntry2 entry = this.sentinel.next;

        for (int i = 0; i < limit && entry != this.sentinel; ++i) {
            if (entry.key().equals(key)) {
                return entry;
            }

            entry = entry.next;
        }

        return null;
    }

    protected void onAdd(T value) {
    }

    protected void onRemove(T value) {
    }

    protected void onReplace(T oldValue, T newValue) {
    }
}
