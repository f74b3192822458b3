/*
 * Orders cache entries by last access time, oldest first, so the least recently used entry sorts
 * to the front.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class LastAccessComparator implements Comparator {
    LastAccessComparator(LruCache2 cache) {
    }

    public int compareByTime(CacheEntry2 a, CacheEntry2 b) {
        return Long.compare(a.lastAccess, b.lastAccess);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByTime((CacheEntry2) o1, (CacheEntry2) o2);
    }
}
