package com.ixdaria.sharepoint;

import java.util.Map;

// <summary>Cache with least recently used objects swapped out.
//
// Items evicted from the cache are disposed, so they
// should implement Disposable.
//
public class LruCache3 implements Marker {
    private final Map cache;
    final int maxSize;

    /**
     * maxSize is read by LruMap at each insert. A value of 0 evicts every entry as soon as it is
     * added.
     */
    public LruCache3(int maxSize) {
        cache = new LruMap(this);
        this.maxSize = maxSize;
    }
}
