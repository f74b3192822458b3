package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

/**
 * Segment cache backed by a temporary table. No table is used when the system property
 * com.ixdaria.afc.cloud.obs.cache.disable is "true".
 */
public class TempStoreSegmentCache extends AbstractSegmentCache {
    /**
     * Read once when the class loads, so setting the property later has no effect on any instance.
     */
    public static final boolean cacheDisabled =
        "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.cloud.obs.cache.disable"));

    private TemporaryTable cache = null;
    private List<SegmentInfo> pendingItems;
    private List<SegmentKey> segmentKeys;

    private InputStream stream = null;
    private SegmentTask task = null;
    private Thread worker = null;

    private ArrayBlockingQueue queue = new ArrayBlockingQueue(1);
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public TempStoreSegmentCache(int capacity, DatabaseAccess dba) {
        super(capacity);

        pendingItems = new ArrayList();
        segmentKeys = new ArrayList();

        // When caching is disabled the table stays null, and get, delete and save then return
        // null, false or nothing without touching the base-class entries.
        if (!cacheDisabled) {
            // create temporary table 
            this.cache = new TemporaryTable(dba, SegmentKey.class, true, 0);
        }
    }

    @Override
    protected void discard(String key) throws CloudException2 {
        // The key string must hold six underscore-separated fields as built by SegmentKey.getKey,
        // or parsing throws before any row is deleted.
        deleteSegment(toSegmentKey(key));
    }

    /**
    * Clears the pending and key lists, stops the executor and drops the cache table.
    */
    @Override
    public void load() {
        if (pendingItems != null) pendingItems.clear();
        if (segmentKeys != null) segmentKeys.clear();
        executor.shutdownNow();
        if (cache != null) {
            cache.drop();
        }
    }

    /**
    * Gets the cached row matching the given segment and registers its key.
    * @param segment The segment to look up.
    * @return The cached row, or null if caching is disabled or no row matches.
    */
    public synchronized SegmentKey getSegment(SegmentKey segment) throws CloudException2 {
        if (this.cache == null) return null;
        try {
            // addEntry runs only on a hit, so a miss leaves the base-class entries unchanged.
            SegmentKey key = (SegmentKey) cache.findRow(segment);
            if (key == null) return null;
            addEntry(toKeyString(key));
            return key;
        } catch (Throwable t) {
            throw new CloudException2("[ObsCachedSourceInfo.get] Failed to get segment from cache, key: "+segment.getKey(), t);
        }
    }

    public boolean deleteSegment(SegmentKey segment) throws CloudException2 {
        if (this.cache == null) return false;
        try {
                boolean result = cache.deleteRow(segment);
                // The key leaves the base-class entries only when a row was really deleted, so
                // they stay in step with the table.
                if (result) {
                    removeByKey(toKeyString(segment));
                }
                return result;
        } catch (SQLException se) {
                throw new CloudException2("[ObsCachedSourceInfo.delete] Failed to delete segment from cache, key: "+segment.getKey(), se);
        }
    }

    private SegmentKey toSegmentKey(String key) { return new SegmentKey(key); }

    private String toKeyString(SegmentKey key) { return key.getKey(); }

    /**
    * Inserts the segment into the cache table and registers its key.
    *
    * @param segment The segment to be stored.
    */
    public void saveSegment(SegmentKey segment) throws CloudException2 {
        if (this.cache == null) return;
        // saving the chunk to cache
        try {
            cache.insert(segment);
            // Registered only after the insert succeeds, so a failed insert leaves no entry
            // behind.
            addEntry(segment.getKey());
        } catch (Exception e) {
            throw new CloudException2("[ObsCachedSourceInfo.saveToCache] Failed to insert segment to cache, key: "+segment.getKey(), e);
        }
    }

    public boolean hasPending() { return pendingItems.size() > 0; }

    public boolean hasPendingAtLeast( int size) { return pendingItems.size() >= size; }

    public synchronized void addPending( SegmentInfo segment) {
        pendingItems.add(segment);
    }

    public synchronized boolean startTask(ObsManagerImpl store, SegmentBuffer buf) throws InterruptedException {
        // create may return null; then nothing is started and false is returned.
        SegmentTask task = SegmentTask.create(this, store, buf);
        if (task == null) return false;
        task.start();
        return true;
    }

    public synchronized void drainPending(List list) { 
        // With a null list the pending items are still cleared, so they are dropped.
        if (list != null) list.addAll(pendingItems);
        pendingItems.clear();
    }

}
