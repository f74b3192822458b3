/*
 * Never reports full, so puts never evict; the capacity, 4096 by default, is only passed on to the
 * index.
 */
package com.ixdaria.afc.adt;

public class UnboundedCache<C extends Comparable<C>, T> extends AbstractCache<C, T>
{
    public UnboundedCache() {
        this(4096);
    }

    public UnboundedCache(int capacity) {
        super(capacity);
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
