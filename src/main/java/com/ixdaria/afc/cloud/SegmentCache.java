/*
 * Keeps an age-ordered set of string keys, each tagged with an increasing integer index. The
 * indexes live in two sorted maps kept in step: indexToKey orders the keys by age, and keyToIndex
 * finds a key's index. put gives a key the next index, so re-adding an existing key moves it to
 * the newest position, while adding a new key beyond capacity evicts the lowest index through
 * onEvict. getInstance picks the concrete cache from the storage's class, and close flushes once
 * and then empties both maps. Subclasses supply onEvict and flush.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudSourceInfoCache;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.local.RandomAccessFileCache;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.obs.ObsSourceInfoCache;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A source info cache that maps key and idx to each other
 */
public abstract class SegmentCache<C extends Object> {

    /**
     * A capacity of zero or less turns eviction off entirely.
     */
    private int capacity = 128;

    private volatile SortedMap<Integer, String> indexToKey = new TreeMap<Integer, String>();
    
    private volatile SortedMap<String, Integer> keyToIndex = new TreeMap<String, Integer>();

    protected volatile boolean closed = false;

    /**
     * Starts at 0 and is incremented before use, so the first key gets index 1.
     */
    private volatile int nextIndex = 0;

    protected SegmentCache(int capacity) {
        this.capacity = capacity;
    }
    
    public static SegmentCache getInstance(com.ixdaria.afc.db.tmp.TemporaryTableManager tempStore, CloudStorage storage) {
        return getInstance(tempStore, storage, 128);
    }

    public static SegmentCache getInstance(com.ixdaria.afc.db.tmp.TemporaryTableManager tempStore, CloudStorage storage, int capacity) {
        // A null temp store is rejected here for every storage type, including local disk, whose
        // cache is built without it.
        if (tempStore == null) throw new IllegalArgumentException("[AbstractSegmentCache.getInstance] Cannot create cache with tempstore = null");
        SegmentCache cache;
        if (storage instanceof LocalDiskManager) {
            cache = new RandomAccessFileCache(capacity);
        } else if (storage instanceof ObsManagerImpl) {
            // OBS storage gets twice the requested capacity; for example, 128 becomes 256.
            cache = new ObsSourceInfoCache(capacity << 1, tempStore);
        } else if (storage instanceof AbstractCachedCloudManager) {
            cache = new CloudSourceInfoCache(capacity, tempStore);
        } else {
            // Unsupported storage types get a debug event and a null cache, so callers must check
            // for null. A null storage reaches this line and throws NullPointerException.
            storage.getEventDispatcher().fireDebugEvent("Failed to initialize SegmentCache, CloudManager not supported.");
            return null;
        }
        return cache;
    }

    protected abstract void onEvict(String key) throws CloudException;

    protected abstract void flush() throws IOException;

    public final synchronized void close() throws IOException {
        // Makes close idempotent: a second call returns without flushing.
        if (closed) return;
        closed = true;
        // The nested finally blocks clear both maps even if flush or the first clear throws, and
        // the exception from flush still propagates.
        try {
            flush();
        } finally {
            try {
                indexToKey.clear();
            } finally {
                keyToIndex.clear();
            }
        }
    }

    protected synchronized boolean isOverCapacity() {
        if (capacity <= 0) return false;
        // Over capacity means strictly more entries than the capacity; for example, with capacity
        // 2, only the arrival of a third key triggers eviction.
        return capacity < indexToKey.size();
    }

    protected synchronized String evictOldest() throws CloudException {
        // firstKey throws NoSuchElementException on an empty map. put calls this only after
        // inserting a key, so the map is non-empty at that point.
        return evictByIndex((int) indexToKey.firstKey());
    }

    protected synchronized String evictByIndex(int idx) throws CloudException {
        String key = indexToKey.remove(idx);
        if (key != null) {
            keyToIndex.remove(key);
            // Both maps are updated before onEvict runs, so if onEvict throws, the key has already
            // left the cache.
            onEvict(key);
        }
        return key;
    }

    /**
     * Simply removes the key, and does not call onEvict.
     */
    protected synchronized Integer removeKey(String key) {
        Integer idx = keyToIndex.remove(key);
        if (idx != null) indexToKey.remove(idx);
        return idx;
    }

    /**
     * Adds a new cache entry.
     */
    protected synchronized void put(String key) throws CloudException {
        // if key already exists here, it gets the new index and its previous index entry is dropped
        Integer idx = keyToIndex.put(key, ++nextIndex);
        indexToKey.put(nextIndex, key);
        // Only a brand-new key can raise the size, so only then is capacity checked. For example,
        // with capacity 2 and keys a, b, a: a gets 1, b gets 2, then a gets 3 and index 1 is
        // dropped, leaving b as the oldest and no eviction.
        if (idx == null) {
            if (isOverCapacity()) evictOldest();
        } else {
            indexToKey.remove(idx);
        }
    }
}
