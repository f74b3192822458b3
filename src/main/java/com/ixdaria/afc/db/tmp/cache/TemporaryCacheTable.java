/*
 * Keeps rows in up to two cache tiers: an in-memory cache, and a disk cache backed by a
 * TempDatabase opened on the given path. Reads try memory first, then disk, and a disk hit is
 * copied back into memory. Memory evictions go to disk through trySwapOut. A row that no tier
 * takes ends in swapOut. Each tier gets its own fair read/write lock pair, and destroy holds the
 * disk write lock while it tears down both tiers and closes the store.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.Row2;
import com.ixdaria.afc.db.tmp.TempDatabase;
import lombok.SneakyThrows;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TemporaryCacheTable<T extends Row2<T>, B extends Row2<B>> {
    protected final CacheTableDiskStorage<T, B> diskCache;
    protected final Logger2 config;
    protected final MemoryCache<T> memoryCache;
    protected final TempDatabase storage;
    /**
     * Fair locks hand the lock to waiting threads roughly in arrival order, so a stream of readers
     * cannot keep a writer waiting forever.
     */
    private final ReentrantReadWriteLock diskRwLock = new ReentrantReadWriteLock(true);
    private final Lock diskReadLock = this.diskRwLock.readLock();
    private final Lock diskWriteLock = this.diskRwLock.writeLock();
    /**
     * The memory tier has its own lock pair, so memory work does not wait on disk I/O.
     */
    private final ReentrantReadWriteLock memoryRwLock = new ReentrantReadWriteLock(true);
    private final Lock memoryReadLock = this.memoryRwLock.readLock();
    private final Lock memoryWriteLock = this.memoryRwLock.writeLock();

    /**
     * Rows that no tier takes end here. In this class it always throws CacheSwapOutException with
     * the row's text, and SneakyThrows lets it throw without a throws clause, so a subclass must
     * override it to keep such rows.
     */
    @SneakyThrows
    protected void swapOut(final T entry, long timestamp, TemporaryCacheTable$SWAPPER swapper, boolean forceRemove, boolean remove) {
        throw new CacheSwapOutException(entry.toString());
    }

    /**
     * Passed to the memory tier as its isSwappable test; always true here.
     */
    protected boolean canEvict(CacheEntry<T> entry) {
        return true;
    }

    protected boolean isCacheable(T value) {
        return true;
    }

    /**
     * The store is opened before the try block, so if it fails to open there is nothing to close.
     * A tier exists only when its usage monitor is non-null and not a DisabledUsageMonitor. With
     * neither tier, every put ends in swapOut.
     */
    @SneakyThrows
    public TemporaryCacheTable(File storagePath, Class<T> rowClass, boolean isSizeEnabled, boolean isTimestampEnabled, String name, UsageMonitor<T> memoryUM, UsageMonitor<T> diskUM, CacheBooster<B, T> helper, Logger2 config2) {
        this.storage = TempDatabase.open(storagePath);
        // With no logger given, a new CacheConfig writes to the console.
        this.config = config2 != null ? config2 : new CacheConfig();
        try {
            if (diskUM != null && !(diskUM instanceof DisabledUsageMonitor)) {
                this.diskCache = new TemporaryCacheTable$1(this, name, this.storage, rowClass, isSizeEnabled, isTimestampEnabled, diskUM, this.config, this.diskReadLock, this.diskWriteLock, helper);
            } else {
                this.diskCache = null;
            }
            if (memoryUM != null && !(memoryUM instanceof DisabledUsageMonitor)) {
                this.memoryCache = new MemoryCache<T>(name, rowClass, memoryUM, this.config, this.memoryReadLock, this.memoryWriteLock) {
                    @Override
                    protected boolean isSwappable(CacheEntry<T> entry) {
                        // Lets a subclass's canEvict decide which memory entries may be evicted.
                        return TemporaryCacheTable.this.canEvict(entry);
                    }

                    @Override
                    protected void swapOut(CacheEntry<T> entry, long timestamp) {
                        // A row the disk tier does not take goes on to the table's swapOut, so it is not lost.
                        if (!TemporaryCacheTable.this.trySwapOut(entry, timestamp)) {
                            TemporaryCacheTable.this.swapOut(entry.value, timestamp, TemporaryCacheTable$SWAPPER.MEMORY, false, false);
                        }
                    }
                };
            } else {
                this.memoryCache = null;
            }
        } catch (Throwable t) {
            // release the store before passing the failure on
            try {
                this.storage.closeAll();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // RuntimeExceptions and checked Exceptions are rethrown unchanged. Any other
            // Throwable, such as an Error, is wrapped in a new Exception.
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw new Exception(t);
        }
    }

    /**
     * Returns true only when the disk tier took the entry. A false result sends the entry on to
     * swapOut.
     */
    protected boolean trySwapOut(final CacheEntry<T> entry, long oldAccessTimestamp) {
        if (this.diskCache == null) {
            return false;
        }
        if (canSwapOut(entry)) {
            this.diskCache.store(entry, computeTimestamp(entry.getValue(), oldAccessTimestamp));
            return true;
        } else if (entry.status == CacheEntry$STATUS.NEW) {
            return false;
        } else {
            // Any other refused entry, for example a CACHED one loaded by get, may still have a
            // disk copy. That copy is removed so disk does not keep an old version.
            this.diskCache.remove(entry.value);
            return false;
        }
    }

    protected boolean canSwapOut(CacheEntry<T> entry) {
        return true;
    }

    /**
     * Goes through computeTimestamp, so an override applies both to fresh writes and to
     * swapped-out entries.
     */
    protected long getCurrentTimestamp(T entry) {
        return computeTimestamp(entry, System.currentTimeMillis());
    }

    /**
     * Maps an access time to the stored timestamp. Here it is the identity: 1700 in gives 1700
     * out.
     */
    protected long computeTimestamp(T entry, long accessTimestamp) {
        return accessTimestamp;
    }

    /**
     * Puts the row into the first tier that exists, memory before disk. The row is both key and
     * value in memory.
     */
    public void put(T entry) {
        if (this.memoryCache != null) {
            this.memoryCache.put(entry, entry);
        } else if (this.diskCache != null) {
            this.diskCache.put(entry, getCurrentTimestamp(entry));
        } else {
            swapOut(entry, System.currentTimeMillis(), TemporaryCacheTable$SWAPPER.NO_CACHE, false, false);
        }
    }

    /**
     * Memory replace is tried first, then disk. If neither tier has oldEntry, or there is no disk
     * tier, newEntry goes to swapOut.
     */
    public void update(T oldEntry, T newEntry) {
        if (this.memoryCache != null && this.memoryCache.replace(oldEntry, newEntry)) {
            return;
        }
        if (this.diskCache == null || !this.diskCache.replace(oldEntry, newEntry, getCurrentTimestamp(newEntry))) {
            swapOut(newEntry, System.currentTimeMillis(), TemporaryCacheTable$SWAPPER.NO_CACHE, false, false);
        }
    }

    /**
     * Looks only at the memory tier, so a row held on disk alone gives null.
     */
    protected CacheEntry<T> getEntry(T key) {
        if (this.memoryCache != null) {
            return this.memoryCache.getEntry(key, false);
        }
        return null;
    }

    public T get(T key) {
        if (this.memoryCache != null) {
            T value = this.memoryCache.get(key);
            if (value != null) {
                return value;
            }
        }
        if (this.diskCache == null) {
            return null;
        }
        // Reached only on a memory miss or when there is no memory tier.
        T diskEntry = this.diskCache.get(key);
        if (diskEntry != null && this.memoryCache != null) {
            // The disk row comes back into memory with its disk timestamp and CACHED status, which
            // trySwapOut later uses to know it may have a disk copy.
            this.memoryCache.putEntry(key, new CacheEntry<>(diskEntry, this.diskCache.getTimestamp(diskEntry), CacheEntry$STATUS.CACHED));
        }
        return diskEntry;
    }

    /**
     * True if memory holds the key or the disk tier returned a removed row.
     */
    public boolean remove(T key) {
        boolean removed = false;
        if (this.memoryCache != null) {
            removed |= this.memoryCache.contains(key);
        }
        if (this.diskCache != null) {
            removed |= this.diskCache.remove(key) != null;
        }
        return removed;
    }

    public void clear() {
        clearCaches(true, true);
    }

    /**
     * isRowCleared goes to the memory tier's destroy and isBoosterCleared to the disk tier's
     * clear. The two flags act independently.
     */
    public void clearCaches(boolean isRowCleared, boolean isBoosterCleared) {
        if (this.memoryCache != null) {
            this.memoryCache.destroy(isRowCleared);
        }
        if (this.diskCache != null) {
            this.diskCache.clear(isBoosterCleared);
        }
    }

    /**
     * The nested finally blocks run each step even if an earlier one throws: memory reset, then
     * disk destroy, then closing the store.
     */
    public void destroy() {
        this.diskWriteLock.lock();
        try {
            try {
                try {
                    if (this.memoryCache != null) {
                        this.memoryCache.onReset();
                    }
                } finally {
                    if (this.diskCache != null) {
                        this.diskCache.destroy();
                    }
                }
            } finally {
                this.storage.closeAll();
            }
        } finally {
            this.diskWriteLock.unlock();
        }
    }

    /**
     * Only tiers whose flag is set write their summary.
     */
    public void clearSelected(boolean isRowCleared, boolean isBoosterCleared) {
        if (this.memoryCache != null && isRowCleared) {
            this.memoryCache.logSummary();
        }
        if (this.diskCache != null && isBoosterCleared) {
            this.diskCache.logSummary();
        }
    }
}
