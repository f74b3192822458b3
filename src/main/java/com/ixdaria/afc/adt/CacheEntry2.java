/*
 * A cache entry that is also a node of AbstractCache's circular recency list, carrying a
 * last-access time in milliseconds, a priority and a cost. The fields are volatile, so reads made
 * outside the cache lock see the latest writes.
 */
package com.ixdaria.afc.adt;

public class CacheEntry2<C extends Comparable<C>, T> extends CacheEntry<C, T>
{
    volatile long lastAccess;
    volatile long cost;
    volatile CacheEntry2<C, T> prev;
    volatile CacheEntry2<C, T> next;
    volatile int priority;

    CacheEntry2(C key, T value) {
        this(key, value, (CacheEntry2)null, (CacheEntry2)null, 0, 0L);
    }

    CacheEntry2(C key, T value, int priority, long cost) {
        this(key, value, (CacheEntry2)null, (CacheEntry2)null, priority, cost);
    }

    CacheEntry2(C key, T value, CacheEntry2<C, T> prev, CacheEntry2<C, T> next) {
        this(key, value, prev, next, 0, 0L);
    }

    CacheEntry2(C key, T value, CacheEntry2<C, T> prev, CacheEntry2<C, T> next, int priority, long cost) {
        super(key, value);
        this.prev = prev;
        this.next = next;
        this.lastAccess = System.currentTimeMillis();
        this.priority = priority;
        this.cost = cost;
    }

    /**
     * Splices this entry out by joining its neighbours, then clears its own links; an entry that
     * is already unlinked is left unchanged.
     */
    void unlink() {
        if (this.prev != null) {
            this.prev.next = this.next;
        }

        if (this.next != null) {
            this.next.prev = this.prev;
        }

        this.next = null;
        this.prev = null;
    }

    /**
     * Requires this.next to be non-null, which the sentinel's self-linked list guarantees; the
     * inserted entry's access time is refreshed.
     */
    void insertAfter(CacheEntry2<C, T> entry) {
        CacheEntry2 self = this;
        CacheEntry2 oldNext = this.next;
        self.next = entry;
        oldNext.prev = entry;
        entry.next = oldNext;
        entry.prev = self;
        entry.lastAccess = System.currentTimeMillis();
    }

    public void touch() {
        this.lastAccess = System.currentTimeMillis();
    }

    public long getLastAccess() {
        return this.lastAccess;
    }

    /**
     * Negative values are ignored, so passing -1 keeps the current priority.
     */
    void setPriority(int priority) {
        if (priority >= 0) {
            this.priority = priority;
        }
    }

    void setCost(long cost) {
        this.cost = cost;
    }
}
