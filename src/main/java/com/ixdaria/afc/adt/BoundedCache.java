/*
 * Limits the cache to a fixed entry count, 1024 by default; once size reaches that count, each
 * insert of a new key evicts the least recently used entry.
 */
package com.ixdaria.afc.adt;

public class BoundedCache<C extends Comparable<C>, T> extends AbstractCache<C, T>
{
    private final int nCapacity;

    public BoundedCache() {
        this(1024);
    }

    public BoundedCache(int capacity) {
        super(capacity);
        this.nCapacity = capacity;
    }

    @Override
    public synchronized boolean isFull() {
        return this.nCapacity <= this.index.size();
    }
}
