/*
 * Keeps cache keys in insertion order and evicts the oldest once a capacity is passed, leaving
 * storage of the entries to subclasses. indexToKey orders keys by a rising sequence number and
 * keyToIndex finds a key's current number, and each mutator updates both under the instance lock.
 * The static create picks a concrete subclass from the storage manager's runtime type.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.cache.CloudSourceInfoCache;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.cloud.local.LocalSegmentCache;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.cloud.obs.ObsSourceInfoCache;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class SegmentCache<C extends Object>
{
	private int capacity;

	private volatile SortedMap<Integer, String> indexToKey = new TreeMap<Integer, String>();
	private volatile SortedMap<String, Integer> keyToIndex = new TreeMap<String,  Integer>();

	protected volatile boolean closed = false;

	private volatile int nextIndex = 0;

	public static SegmentCache<?> create(TemporaryTableManager ttm, CloudStorage<? extends FileAttribute, ?> cloudManager) {
		return create(ttm, cloudManager, 128);
	}

	/**
	 * Types are checked in this order. The CloudErrorChecker branch doubles the capacity, so 128
	 * becomes 256. An unsupported manager is logged and yields null.
	 */
	public static SegmentCache<?> create(TemporaryTableManager ttm, CloudStorage<? extends FileAttribute, ?> cloudManager, int capacity) {
		if (null == ttm) {
			throw new IllegalArgumentException("[AbstractSegmentCache.getInstance] Cannot create cache with tempstore = null");
		}
		SegmentCache<?> sc = null;
		if (cloudManager instanceof LocalDiskManager) {
			sc = new LocalSegmentCache(capacity);
		} else if (cloudManager instanceof CloudErrorChecker) {
			sc = new ObsSourceInfoCache(capacity << 1, ttm);
		} else if (cloudManager instanceof AbstractCachedCloudManager) {
			sc = new CloudSourceInfoCache(capacity, ttm);
		} else {
			cloudManager.getLogger().logMessage("Failed to initialize SegmentCache, CloudManager not supported.");
			return null;
		}
		return sc;
	}

	protected SegmentCache(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Close the cache and release allocated resource.<br/>
	 * Releases the underlying store, then always cleans up the in memory index.
	 *
	 * @throws IOException unable to delete a resource
	 */
	public final synchronized void close() throws IOException {
		if (closed) {
			return;
		}
		// Set before releasing, so a later call returns at once even if releaseSource threw; the
		// nested finally blocks clear both maps whatever fails.
		closed = true;
		try {
			releaseSource();
		} finally {
			try {
				indexToKey.clear();
			} finally {
				keyToIndex.clear();
			}
		}
	}

	protected abstract void removeFromStore(String key) throws CloudException;

	protected abstract void releaseSource() throws IOException;

	protected synchronized boolean needsEviction() {
		// A capacity of zero or less disables eviction; otherwise eviction starts only once the
		// size exceeds capacity, so capacity 2 keeps two keys.
		if (capacity <= 0) {
			return false;
		}
		return capacity < indexToKey.size();
	}

	protected synchronized String evictOldest() throws CloudException {
		Integer oldestIdx = indexToKey.firstKey();
		return removeByIndex(oldestIdx);
	}

	/**
	 * The key leaves both maps before removeFromStore runs, so a failing store removal still drops
	 * it from the index; an unused index returns null and leaves the store alone.
	 */
	protected synchronized String removeByIndex(int idx) throws CloudException {
		String removed = indexToKey.remove(idx);
		if (null != removed) {
			keyToIndex.remove(removed);
			removeFromStore(removed);
		}
		return removed;
	}

	/**
	 * Drops the key from the index only; any store entry stays in place.
	 */
	protected synchronized Integer removeByKey(String key) {
		Integer upper = keyToIndex.remove(key);
		if (null != upper) {
			indexToKey.remove(upper);
		}
		return upper;
	}

	/**
	 * With capacity 2, putting a, b and c numbers them 1, 2 and 3 and evicts a. Putting b again
	 * moves it to 4 and removes number 2, with no eviction check.
	 */
	protected synchronized void put(String key) throws CloudException {
		Integer prevIdx = keyToIndex.put(key, ++nextIndex);
		indexToKey.put(nextIndex, key);
		if (null == prevIdx) {
			if (needsEviction()) {
				evictOldest();
			}
		} else {
			indexToKey.remove(prevIdx);
		}
	}
}
