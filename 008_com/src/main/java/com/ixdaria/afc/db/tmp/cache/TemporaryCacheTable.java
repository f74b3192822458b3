/*
 * Two-level row cache: an optional MemoryCache sits in front of an optional FileSwapCache stored
 * in a TempDatabase under a temporary directory. Reads try memory first, then the file cache, and
 * copy file hits into memory. Writes go to memory when it exists and otherwise to the file cache.
 * Entries evicted from memory pass to the file cache through swapOut, and rows that leave the last
 * level, or that no level accepts, go to swapRow, which throws SwapNotSupportedException unless a
 * subclass overrides it.
 */
package com.ixdaria.afc.db.tmp.cache;

import com.ixdaria.afc.db.tmp.TableRow;
import com.ixdaria.afc.db.tmp.TempDatabase;
import lombok.SneakyThrows;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** Cache strategy. */
public class TemporaryCacheTable<T extends TableRow<T>, B extends TableRow<B>> {
  /**
   * Opened first in the constructor, and cleaned up both when construction fails and in close.
   */
  protected final TempDatabase fileStore;
  protected final Clock clock;
  protected final FileSwapCache<T, B> fileCache;
  /**
   * Fair lock pairs, one per level, are handed to the nested caches. close also takes the file
   * write lock itself.
   */
  private final ReentrantReadWriteLock fileLock = new ReentrantReadWriteLock(true);
  private final Lock fileReadLock = fileLock.readLock();
  private final Lock fileWriteLock = fileLock.writeLock();
  protected final MemoryCache<T> memoryCache;
  private final ReentrantReadWriteLock memoryLock = new ReentrantReadWriteLock(true);
  private final Lock memoryReadLock = memoryLock.readLock();
  private final Lock memoryWriteLock = memoryLock.writeLock();

  @SneakyThrows
  public TemporaryCacheTable(File tmpDir, Class<T> clazz, boolean useMemoryCache, boolean useFileCache, final String cacheName,
      final UsageMonitor<T> memoryLoader, final UsageMonitor<T> fileLoader,
      CacheSwapPolicy<T, B> fileSwapPolicy,
      Clock clock) {
    this.fileStore = TempDatabase.open(tmpDir);
    // A null clock falls back to SystemClock, and both nested caches receive this.clock, never the
    // raw argument.
    this.clock = clock != null ? clock : new SystemClock();

    // Stays false if anything below throws; SneakyThrows lets checked exceptions escape, and the
    // finally block then cleans up the store that was already opened.
    boolean success = false;
    try {
      // A missing loader or a NullLoader leaves fileCache null, and every method below checks for
      // null before using it.
      if (fileLoader == null || fileLoader instanceof NullLoader) {
        this.fileCache = null; // so no point having the disk cache
      } else {
        this.fileCache = new FileSwapCache<T, B>(cacheName, fileStore, clazz, useMemoryCache, useFileCache, fileLoader, this.clock, fileReadLock, fileWriteLock, fileSwapPolicy) {
          @Override
          protected boolean isPersistent() {
            return false;
          }

          @Override
          protected boolean isCacheable(TableRow r) {
            return TemporaryCacheTable.this.isCacheable((T)r);
          }

          @Override
          protected void onSwapOut(TableRow r, long ts) {
            // A row still present in memory is marked NEW, and swapRow learns through its mayExist
            // argument that the row came from memory.
            boolean swappedFromMemory = false;
            CacheEntry<T> entry = TemporaryCacheTable.this.getEntry((T)r);
            if (entry != null) {
              entry.status = CacheEntry$STATUS.NEW;
              swappedFromMemory = true;
            }
            TemporaryCacheTable.this.swapRow((T)r, ts, TemporaryCacheTable$SWAPPER.FILE, swappedFromMemory, false);
          }
        };
      }
      if (memoryLoader == null || memoryLoader instanceof NullLoader) {
        this.memoryCache = null;
      } else {
        this.memoryCache = new MemoryCache<T>(cacheName, clazz, memoryLoader, this.clock, memoryReadLock, memoryWriteLock) {
          @Override
          protected boolean isCacheable(CacheEntry<T> entry) {
            return TemporaryCacheTable.this.isEvictable(entry);
          }

          @Override
          protected void swapOutEntry(CacheEntry<T> entry, long timestamp) {
            // An evicted memory entry goes to the file cache first; only when swapOut declines it
            // does the row fall through to swapRow tagged MEMORY.
            if (!TemporaryCacheTable.this.swapOut(entry, timestamp)) {
              TemporaryCacheTable.this.swapRow(entry.row, timestamp, TemporaryCacheTable$SWAPPER.MEMORY, false, false);
            }
          }
        };
      }
      success = true;
    } finally {
      if (!success) {
        try {
          // A cleanup failure is printed and swallowed, so the exception from construction is the
          // one that propagates.
          this.fileStore.cleanup();
        } catch (Throwable t) { // ignore
          t.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns true only when a file cache exists and isSwappable accepts the entry, which is then
   * added with a timestamp from resolveTimestamp. A rejected entry with status NEW leaves the file
   * cache untouched.
   */
  protected boolean swapOut(CacheEntry<T> entry, long now) {
    if (fileCache != null) {
      if (isSwappable(entry)) {
        fileCache.addEntry(entry, resolveTimestamp(entry.getRow(), now));
        return true;
      } else if (entry.status != CacheEntry$STATUS.NEW) { // ensure that file cache is cleared
        fileCache.remove(entry.row);
      }
    }
    return false;
  }

  /**
   * Subclass hooks: isSwappable, isEvictable and isCacheable all accept every row by default.
   */
  protected boolean isSwappable(CacheEntry<T> entry) {
    return true;
  }

  protected boolean isEvictable(CacheEntry<T> entry) {
    return true;
  }

  protected boolean isCacheable(T r) {
    return true;
  }

  @SneakyThrows
  protected void swapRow(T r, long ts, TemporaryCacheTable$SWAPPER tag, boolean mayExist, boolean mayNotExist) {
    // override this method to do something else
    throw new SwapNotSupportedException(r.toString());
  }

  /** NOTE: Override this method to set new timestamp value. */
  protected long getTimestamp(T r) {
    return resolveTimestamp(r, System.currentTimeMillis());
  }

  /**
   * Returns ts unchanged by default; both swapOut and getTimestamp route through it.
   */
  protected long resolveTimestamp(T r, long ts) {
    return ts;
  }

  public void put(T r) {
    // When memory exists, put does not touch the file cache; the row reaches disk only when memory
    // later evicts it through swapOut.
    if (memoryCache != null) {
      memoryCache.onReplace(r, r);
    } else if (fileCache != null) {
      fileCache.put(r, getTimestamp(r));
    } else {
      swapRow(r, System.currentTimeMillis(), TemporaryCacheTable$SWAPPER.NO_CACHE, false, false);
    }
  }

  public void replace(T uid, T r) {
    // Each level reports whether it applied the update, and the first that does ends the call; if
    // neither does, the row goes to swapRow tagged NO_CACHE.
    if (memoryCache != null && memoryCache.update(uid, r)) {
      return;
    }
    if (fileCache != null && fileCache.replace(uid, r, getTimestamp(r))) {
      return;
    }
    swapRow(r, System.currentTimeMillis(), TemporaryCacheTable$SWAPPER.NO_CACHE, false, false);
  }

  /**
   * Looks only in memory and returns null when there is no memory cache or no entry.
   */
  protected CacheEntry<T> getEntry(T r) {
    CacheEntry<T> entry = null;
    if (memoryCache != null) {
      entry = memoryCache.getEntry(r, false);
    }
    return entry;
  }

  public T get(T r) {
    if (memoryCache != null) {
      T cached = memoryCache.onAdd(r);
      if (cached != null) {
        return cached;
      }
    }

    T loaded = null;
    if (fileCache != null) {
      loaded = fileCache.get(r);
      if (loaded != null && memoryCache != null) {
        // A file hit is copied into memory under the lookup row r, with the file's stored
        // timestamp and CACHED status. A miss at both levels returns null.
        memoryCache.putEntry(r, new CacheEntry<T>(loaded, fileCache.getTimestamp(loaded), CacheEntry$STATUS.CACHED));
      }
    }
    return loaded;
  }

  public boolean remove(T r) {
    boolean removed = false;
    if (memoryCache != null) {
      // Compound |= still evaluates each call, so a row held at both levels is removed from both;
      // the result is true if either level held it.
      removed |= memoryCache.onRemove(r);
    }
    if (fileCache != null) {
      removed |= (fileCache.remove(r) != null);
    }
    return removed;
  }

  public void clearAll() {
    clear(true, true);
  }

  public void clear(boolean memory, boolean file) {
    if (memoryCache != null) {
      memoryCache.clearEntries(memory);
    }
    if (fileCache != null) {
      fileCache.clear(file);
    }
  }

  public void close() {
    // Holds the file write lock for the whole shutdown, so close waits for any holder of the file
    // read lock. The nested finally blocks close the file cache even if memory close throws, run
    // store cleanup even if either throws, and always release the lock.
    fileWriteLock.lock();
    try {
      try {
        if (memoryCache != null) {
          memoryCache.onClose();
        }
      } finally {
        if (fileCache != null) {
          fileCache.close();
        }
      }
    } finally {
      try {
        fileStore.cleanup();
      } finally {
        fileWriteLock.unlock();
      }
    }
  }

  public void flush(boolean memory, boolean file) {
    // The memory flag only prints the memory summary; the file flag flushes the file cache.
    if (memoryCache != null && memory) {
      memoryCache.printSummary();
    }
    if (fileCache != null && file) {
      fileCache.flush();
    }
  }
}
