/*
 * Tracks which keys are in a bounded cache, using two sorted maps that must mirror each other:
 * keyById maps sequence number to key and idByKey maps key to sequence number. getInstance picks a
 * subclass by the CloudStorage type. Subclasses supply load, which open runs once, and discard,
 * which is called when an entry is evicted or removed by id. addEntry gives every add a new,
 * higher sequence, and once there are more than maxSize keys the lowest sequence is evicted.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.SortedMap;
import java.util.TreeMap;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public abstract class AbstractSegmentCache
{
    /**
     * Zero or a negative value turns eviction off.
     */
    private int maxSize;

    private volatile SortedMap keyById = new TreeMap();

    private volatile SortedMap idByKey = new TreeMap();

    protected volatile boolean initialized = false;

    /**
     * Bumped on every addEntry, so re-adding an existing key moves it to the newest position.
     */
    private volatile int nextSeq = 0;

    protected AbstractSegmentCache(int maxSize)
    {
        this.maxSize = maxSize;
    }

    public static AbstractSegmentCache getInstance(DatabaseAccess tempStoreDA, CloudStorage cloud)
    {
        return getInstance(tempStoreDA, cloud, 128);
    }

    public static AbstractSegmentCache getInstance(DatabaseAccess tempStoreDA, CloudStorage cloud, int maxSize)
    {
        if (tempStoreDA == null)
        {
            throw new IllegalArgumentException("[AbstractSegmentCache.getInstance] Cannot create cache with tempstore = null");
        }

        AbstractSegmentCache cache;
        if (cloud instanceof LocalCloud)
        {
            cache = new MemorySegmentCache(maxSize);
        }
        else if (cloud instanceof ObsManagerImpl)
        {
            // This storage type gets twice the limit, e.g. the default 128 becomes 256.
            cache = new TempStoreSegmentCache(maxSize << 1, tempStoreDA);
        }
        else if (cloud instanceof AbstractCachedCloudManager)
        {
            cache = new CloudSegmentCache(maxSize, tempStoreDA);
        }
        else
        {
            // Unsupported storage yields null rather than an exception, so callers must check for
            // null.
            cloud.getLogger().warn("Failed to initialize SegmentCache, CloudStorage not supported.");
            return null;
        }

        return cache;
    }

    /**
     * initialized is set before load runs, so a load that throws is not retried by a later open.
     * The finally block empties both maps even when load fails, so any keys added during load are
     * dropped from tracking without discard being called.
     */
    public final synchronized void open() throws IOException
    {
        if (initialized)
        {
            return;
        }

        initialized = true;
        try
        {
            load();
        }
        finally
        {
            try
            {
                keyById.clear();
            }
            finally
            {
                idByKey.clear();
            }
        }
    }

    protected abstract void discard(String key) throws CacheException;

    protected abstract void load() throws IOException;

    protected synchronized boolean needsEviction()
    {
        if (maxSize <= 0)
        {
            return false;
        }
        return maxSize < keyById.size();
    }

    /**
     * firstKey of the TreeMap is the lowest sequence, the key added or re-added longest ago. It is
     * called from addEntry right after a put, so the map is not empty there.
     */
    protected synchronized String evictOldest() throws CacheException
    {
        int seq = ((Integer) keyById.firstKey()).intValue();
        return removeById(seq);
    }

    protected synchronized String removeById(int id) throws CacheException
    {
        String key = (String) keyById.remove(Integer.valueOf(id));
        if (key != null)
        {
            idByKey.remove(key);
            discard(key);
        }
        return key;
    }

    /**
     * Unlike removeById, this only stops tracking the key and does not call discard.
     */
    protected synchronized Integer removeByKey(String key)
    {
        Integer id = (Integer) idByKey.remove(key);
        if (id != null)
        {
            keyById.remove(id);
        }
        return id;
    }

    protected synchronized void addEntry(String key) throws CacheException
    {
        // Example with maxSize 2: A gets 1 and B gets 2. Adding C gives 3 keys, which is more than
        // 2, so seq 1 (A) is evicted and discarded. Re-adding B then maps B to 4 and drops the old
        // seq 2, and the count does not change, so nothing is evicted.
        Integer existing = (Integer) idByKey.put(key, ++nextSeq);
        keyById.put(Integer.valueOf(nextSeq), key);
        if (existing == null)
        {
            if (needsEviction())
            {
                evictOldest();
            }
        }
        else
        {
            keyById.remove(existing);
        }
    }
}
