/*
 * Caches restored chunks so that several restore tasks needing the same chunk share one fetch.
 * handleEvent serves a task from the chunk info and chunk data tables when it can; otherwise it
 * queues the task in waitingTasks under the chunk's cache ID and, unless the block is already in
 * progress, asks a registered ChunkProcessor to fetch it. onChunkWritten and onChunkFailed hand
 * the data or fault to the queued tasks and record it in the tables with reference counts.
 * Per-block locks exist between onRestoreBlock and onReleaseBlock, and a destroy lock makes
 * destroy wait for running handlers before it tears down the tables and cache directory.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormatter;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import lombok.SneakyThrows;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreCacheManager implements ChunkEventHandler, RestoreListener
{
    /**
     * Primary logger that gets every log line first; isBusy also asks it whether the restore is
     * stopping.
     */
    private final ChunkLogger logMessage;
    /**
     * Extra loggers that get a copy of each line from logAndNotify; every access synchronizes on
     * the list itself.
     */
    private final List listeners = new LinkedList();
    /**
     * Guards all reads and writes of the processor slots in downloadUtils.
     */
    private final Object cacheLock = new Object();
    /**
     * Registered chunk processors; the slot index returned by registerDownloadUtils is the value
     * handleEvent passes as the chunk's version when it looks up a processor.
     */
    private final ChunkProcessor[] downloadUtils = new ChunkProcessor[64];
    /**
     * Keys of blocks started without the ifdv3 flag, in the order onRestoreBlock saw them.
     */
    final LinkedList processingBlocks = new LinkedList();
    /**
     * Block key to fair read-write lock. A key is present only between onRestoreBlock and
     * onReleaseBlock, which is what tryLockBlock tests. handleEvent takes the read lock, and the
     * two chunk handlers take the write lock.
     */
    private final ConcurrentHashMap blockLocks = new ConcurrentHashMap();
    /**
     * Cache ID to a LinkedList of tasks waiting for that chunk; the get-then-put in handleEvent
     * and the remove in the offer methods synchronize on this map, so a task is never queued into
     * a list that is being drained.
     */
    private final ConcurrentHashMap waitingTasks = new ConcurrentHashMap();
    /**
     * Fair lock. Handlers hold the read side for their whole call, and destroy takes the write
     * side only to set the destroyed flag, so destroy waits for calls already running.
     */
    private final ReentrantReadWriteLock destroyLock = new ReentrantReadWriteLock(true);
    private final Lock destroyReadLock = destroyLock.readLock();
    private final Lock destroyWriteLock = destroyLock.writeLock();
    /**
     * Handlers hold the read side around table access. The write side is given to the disk cache
     * store of the chunk data table.
     */
    private final ReentrantReadWriteLock tableLock = new ReentrantReadWriteLock(true);
    private final Lock tableReadLock = tableLock.readLock();
    private final Lock tableWriteLock = tableLock.writeLock();
    /**
     * One row per cache ID with total and used reference counts, data size, a CacheEntryState
     * ordinal as status, and an optional fault.
     */
    TemporaryTable chunkInfoTable = null;
    /**
     * Chunk bytes per cache ID; a row here is what lets handleEvent answer a request without
     * waiting.
     */
    private TemporaryTable chunkDataTable = null;
    private File cacheDir;
    /**
     * When true, a chunk whose used count reaches its total count is dropped from the data table
     * and its info row is marked NO_REF.
     */
    private final boolean evictWhenFull;
    final boolean skipDuplicate;
    private volatile boolean destroyed = false;
    /**
     * Set only by setResetFlag when a total reference count of 0 is passed, cleared by
     * onReleaseBlock, and read by isBusy.
     */
    private volatile boolean resetRequested = false;

    private ChunkSourceManager bakSourceManager = null;
    /**
     * Counts processors and processing blocks; purge logs its status lines.
     */
    final BlockStatusTracker statusTracker = new BlockStatusTracker();
    /**
     * Block key to Boolean: false once onRestoreBlock first sees the block and true after
     * onReleaseBlock; checkStatus returns it.
     */
    private final ConcurrentHashMap blockStatus = new ConcurrentHashMap();

    public RestoreCacheManager(ChunkLogger m, ChunkIdGenerator checker, File cache_dir)
    {
        logMessage = m;

        // Starts with every processor slot free.
        for (int i = 0; i < downloadUtils.length; i++)
        {
            downloadUtils[i] = null;
        }

        // Any existing _rccm directory under the given folder is deleted and recreated, so both
        // tables below start in an empty directory.
        cacheDir = new File(cache_dir, "_rccm");
        if (FileUtil.exists(cacheDir))
        {
            FileUtil.deleteDir(cacheDir);
        }
        FileUtil.mkdirs(cacheDir);

        evictWhenFull = checker.isEvictWhenFull();
        skipDuplicate = checker.isSkipDuplicate();

        CacheTableCallback callback = new CacheTableCallback(this);

        // Get and show the chunk info max data size threshold
        long chunkInfoMemThreshold = checker.getChunkInfoMemMaxUsage();
        // The reset threshold is derived from the maximum by the generator; both are logged raw
        // and in readable form.
        long resetChunkInfoMemThreshold = checker.getResetThreshold(chunkInfoMemThreshold);
        logMessage.logMessage("[" + getLogName() + "] Cache Info Mem MaxUsage: " + chunkInfoMemThreshold + " (" + SizeFormatter.format(chunkInfoMemThreshold) + ")");
        logMessage.logMessage("[" + getLogName() + "] Cache Info Mem ResetThreshold: " + resetChunkInfoMemThreshold + " (" + SizeFormatter.format(resetChunkInfoMemThreshold) + ")");

        // Chunk info table in ts.cci: rows stay in a memory store bounded by the info thresholds,
        // with a plain disk store behind it.
        chunkInfoTable = new TemporaryTable(new File(cacheDir, "ts.cci"), ChunkInfoRow.class, true, true, "ChunkInfoRow", new MemoryTableStore("CI-M", chunkInfoMemThreshold, resetChunkInfoMemThreshold, null, callback), new DiskTableStore("CI-D", callback), null, callback);

        // Get and show the chunk data max data size threshold
        long chunkDataMemThreshold = checker.getChunkDataMemMaxUsage();
        long resetChunkDataMemThreshold = checker.getResetThreshold(chunkDataMemThreshold);
        logMessage.logMessage("[" + getLogName() + "] Cache Data Mem MaxUsage: " + chunkDataMemThreshold + " (" + SizeFormatter.format(chunkDataMemThreshold) + ")");
        logMessage.logMessage("[" + getLogName() + "] Cache Data Mem ResetThreshold: " + resetChunkDataMemThreshold + " (" + SizeFormatter.format(resetChunkDataMemThreshold) + ")");

        long chunkDataDiskThreshold = checker.getChunkDataDiskMaxUsage();
        long resetChunkDataDiskThreshold = checker.getResetThreshold(chunkDataDiskThreshold);
        logMessage.logMessage("[" + getLogName() + "] Cache Data Disk MaxUsage: " + chunkDataDiskThreshold + " (" + SizeFormatter.format(chunkDataDiskThreshold) + ")");
        logMessage.logMessage("[" + getLogName() + "] Cache Data Disk ResetThreshold: " + resetChunkDataDiskThreshold + " (" + SizeFormatter.format(resetChunkDataDiskThreshold) + ")");

        // Get and show the chunk data booster setting
        int boosterCount = checker.getBoosterCount();
        int boosterMaxCount = checker.getBoosterMaxCount();
        logMessage.logMessage("[" + getLogName() + "] Cache Booster Setting: " + boosterCount + " (" + boosterMaxCount + ")");

        // Chunk data table in ts.ccd: a memory store bounded by the data memory thresholds, then
        // an async disk store bounded by the disk thresholds and holding the table write lock,
        // plus a booster adapter sized by the booster count and maximum.
        chunkDataTable = new ChunkFileStore(this, new File(cacheDir, "ts.ccd"), ChunkDataRow.class, true, true, "ChunkDataRow", new MemoryTableStore("CD-M", chunkDataMemThreshold, resetChunkDataMemThreshold, null, callback), new AsyncStoreCache(this, "CD-D", chunkDataDiskThreshold, resetChunkDataDiskThreshold, tableWriteLock, callback), new ChunkStoreAdapter(this, ChunkDataBoosterRow.class, boosterCount, boosterMaxCount, false), callback);
    }

    /**
     * Prefix for every formatted log line; subclasses may return another name.
     */
    protected String getLogName()
    {
        return "RestoreCacheManager";
    }

    /**
     * Gates per-call trace lines, unlock-failure messages and the block status dump in destroy.
     */
    protected boolean isTraceEnabled()
    {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.CACHE_DEBUG;
    }

    protected boolean isDebugEnabled()
    {
        return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.CACHE_TBL_DEBUG;
    }

    /**
     * Verbose logging is on whenever debug is on, or when only the access-time flag is set.
     */
    protected boolean isVerboseEnabled()
    {
        return isDebugEnabled() || IRestoreManagerConstants.CACHE_TBL_ACC_TIME_DEBUG;
    }

    /**
     * Formats the line with this manager's name and method tag, then sends it to every logger.
     */
    protected void logMessage(String method, String log, boolean verbose)
    {
        logAndNotify(LogFormatter.format(getLogName(), this, method, log, verbose));
    }

    protected void logException(String method, String extraMsg, boolean longMsg, Throwable t)
    {
        logAndNotify(LogFormatter.formatError(LogFormatter.format(getLogName(), this, method, extraMsg, longMsg), t));
    }

    /**
     * The primary logger is called before the listeners; if one listener throws, the listeners
     * after it miss that line.
     */
    protected void logAndNotify(String log)
    {
        logMessage.logMessage(log);

        synchronized (listeners)
        {
            for (Iterator i = listeners.iterator(); i.hasNext();)
            {
                ((ChunkLogger) i.next()).logMessage(log);
            }
        }
    }

    /**
     * Forced purge: it logs nothing once the manager is destroyed, and it dumps only the chunk
     * data table.
     */
    public void flush()
    {
        purge(true, false);
    }

    /**
     * Runs unless the manager is destroyed and the call is forced. For example, flush after
     * destroy does nothing, while destroy's own purge(false, true) always runs. The chunk info
     * table is dumped only when skip_table_destroy is true.
     */
    private void purge(boolean forced, boolean skip_table_destroy)
    {
        if (!destroyed || !forced)
        {
            String[] logs = statusTracker.getStatusLines(true);
            String l;
            for (int i = 0; i < logs.length; i++)
            {
                l = logs[i];
                logMessage(null, l, false);
            }
            if (chunkInfoTable != null && skip_table_destroy)
            {
                logMessage(null, "<Cache-Info>", false);

                chunkInfoTable.dump(true, true);
            }
            if (chunkDataTable != null)
            {
                logMessage(null, "<Cache-Data>", false);

                chunkDataTable.dump(true, true);
            }
        }
    }

    public BlockStatusTracker getStatusTracker()
    {
        return statusTracker;
    }

    /**
     * Only the first call gets past the flag; a second call returns at once. Setting the flag
     * under the write lock means it waits for every handler holding the read lock to finish, and
     * handlers starting later see destroyed and stop.
     */
    public void destroy()
    {
        destroyWriteLock.lock();
        try
        {
            if (destroyed)
            {
                return;
            }
            destroyed = true;
        }
        finally
        {
            destroyWriteLock.unlock();
        }

        // Cleanup source manager
        if (bakSourceManager != null)
        {
            try
            {
                bakSourceManager.closeAll();
                bakSourceManager = null;
            }
            catch (Throwable t)
            {
                logException("destroy", "Failed to destroy the bak plain local source manager", false, t);
            }
        }

        // Cleanup temporary tables
        tableReadLock.lock();
        try
        {
            // Logs status lines and dumps both tables before they are closed.
            purge(false, true);

            if (chunkInfoTable != null)
            {
                try
                {
                    // The inner finally deletes and clears the table even when close throws; the
                    // outer catch logs a failure from either step, so the data table is still
                    // handled.
                    try
                    {
                        chunkInfoTable.close();
                    }
                    finally
                    {
                        chunkInfoTable.delete();
                        chunkInfoTable = null;
                    }
                }
                catch (Throwable t)
                {
                    logException("destroy", "Failed to destroy the chunk info temporary table", false, t);
                }
            }
            if (chunkDataTable != null)
            {
                try
                {
                    try
                    {
                        chunkDataTable.close();
                    }
                    finally
                    {
                        chunkDataTable.delete();
                        chunkDataTable = null;
                    }
                }
                catch (Throwable t)
                {
                    logException("destroy", "Failed to destroy the chunk data temporary table", false, t);
                }
            }
        }
        finally
        {
            tableReadLock.unlock();
        }

        // With tracing on, each block key seen since start is listed with its released flag before
        // the map is cleared.
        if (isTraceEnabled())
        {
            String k;
            logMessage.logMessage("================================ Block Status =======================================");
            for (Iterator i = blockStatus.keySet().iterator(); i.hasNext();)
            {
                k = (String) i.next();
                logMessage.logMessage("BID=" + k + " status=" + blockStatus.get(k));
            }
            logMessage.logMessage("=====================================================================================");
        }
        // After this, checkStatus returns null for every block.
        blockStatus.clear();

        // The cache directory goes last, after both tables are closed and deleted.
        if (FileUtil.exists(cacheDir))
        {
            FileUtil.deleteDir(cacheDir);
        }
    }

    /**
     * True while a reset is requested or the primary logger reports it is stopping.
     */
    final boolean isBusy()
    {
        return resetRequested || logMessage.isStopping();
    }

    /**
     * Only a total reference count of exactly 0 requests a reset; other values leave the flag as
     * it is.
     */
    private void setResetFlag(long totalRefCount_)
    {
        if (totalRefCount_ == 0)
        {
            resetRequested = true;
        } // end if (totalRefCount_ == 0)
    }

    /**
     * Removes the whole waiting list for the cache ID in one step, so each queued task is served
     * once. The caller adds the returned number of counted tasks to the chunk's used reference
     * count; for example, three waiting tasks of which two are counted return 2.
     */
    private int offerPhysicalData(String cacheId_, byte data_[], int offset_, int length_, int totalRefCount_, String caller, TaskStatistics stats_)
    {
        LinkedList tasks;
        synchronized (waitingTasks)
        {
            tasks = (LinkedList) waitingTasks.remove(cacheId_);
        }
        int count = 0;
        if (tasks != null)
        {
            BlockRestoreTask2 t;
            for (Iterator i = tasks.iterator(); i.hasNext();)
            {
                t = (BlockRestoreTask2) i.next();
                if (t.isCounted())
                {
                    count++;
                }
                if (stats_ != null)
                {
                    stats_.record(t);
                } // end if (stats_ != null)

                try
                {
                    // Each task gets its own copy in its buffer, reset to the chunk length and the
                    // given reference count; a failure while copying or notifying is turned into a
                    // fault for that task only, and the other tasks are still served.
                    PhysicalDataBuffer buffer = t.getBuffer();
                    buffer.reset(length_, totalRefCount_);
                    System.arraycopy(data_, offset_, buffer.getBytes(), 0, length_);
                    t.notifyPhysicalData(getLogName(), this, "offerPhysicalData (" + caller + ")");
                }
                catch (Throwable t2)
                {
                    t.notifyLogicalData(new FaultLogicalData(t2), getLogName(), this, "offerPhysicalData (" + caller + ")");
                }

            } // end for (Iterator i = tasks.iterator(); i.hasNext(); )

        } // end if (tasks != null)

        return count;
    }

    /**
     * Same draining as offerPhysicalData, but every task gets the same logical data, such as a
     * fault, and nothing is copied.
     */
    private int offerLogicalData(String cacheId_, LogicalData data_, String caller, TaskStatistics stats_)
    {
        LinkedList tasks;
        synchronized (waitingTasks)
        {
            tasks = (LinkedList) waitingTasks.remove(cacheId_);
        }
        int count = 0;
        if (tasks != null)
        {
            BlockRestoreTask2 t;
            for (Iterator i = tasks.iterator(); i.hasNext();)
            {
                t = (BlockRestoreTask2) i.next();
                if (t.isCounted())
                {
                    count++;
                }
                if (stats_ != null)
                {
                    stats_.record(t);
                } // end if (stats_ != null)
                t.notifyLogicalData(data_, getLogName(), this, "offerLogicalData (" + caller + ")");
            } // end for (Iterator i = tasks.iterator(); i.hasNext(); )
        } // end if (tasks != null)

        return count;
    }

    @Override
    @SneakyThrows
    public void handleEvent(CloudBasic bakReader_, BlockRestoreTask2 task_)
    {
        // Lock order is the destroy read lock, then the block's read lock if the block is in
        // progress, then the table read lock; the chunk handlers use the same order with the
        // block's write lock, so a request can't run while chunk data for that block is being
        // stored.
        ChunkInfoSnapshot info = task_.getChunkInfo();

        destroyReadLock.lock();
        // The block key is built from the chunk info's version and getDataSize value. When no lock
        // exists, the block isn't being processed and no block lock is taken.
        ReentrantReadWriteLock accessLock = (ReentrantReadWriteLock) blockLocks.get(buildBlockKey(info.getVersion(), info.getDataSize()));
        if (accessLock != null)
        {
            accessLock.readLock().lock();
        } // end if (accessLock != null)

        try
        {
            String cacheId = info.getCacheId();

            if (isTraceEnabled())
            {
                logMessage("doRequestData", "cid='" + cacheId + "', " + "fid=" + "'" + info.getBlockId() + "'", false);
            } // end if (isTraceEnabled())

            // Checked after the destroy read lock is held, so destroy can't set the flag between
            // this check and the end of the call.
            if (destroyed)
            {
                throw new ChunkNotFoundException("Cache Manager is already destroyed");
            } // end if (destroyed)

            tableReadLock.lock();
            try
            {

                // Check whether data for this block ID and file ID is already available in local cache or not
                ChunkInfoRow existingInfo = (ChunkInfoRow) chunkInfoTable.get(new ChunkInfoRow(cacheId));
                // A stored row decides the answer. A CORRUPT row rethrows its saved fault, or a
                // generic not-found error when none was kept, and a NO_REF row means the data was
                // already evicted.
                if (existingInfo != null)
                {
                    if (existingInfo.getStatus() == CacheEntryState.CORRUPT.ordinal())
                    {
                        // Try to retrieve the reason of failure
                        Throwable t = existingInfo.getFault();
                        if (t != null)
                        {
                            throw t;
                        }
                        throw new ChunkNotFoundException("Cached is corrupted");
                    }
                    else if (existingInfo.getStatus() == CacheEntryState.NO_REF.ordinal())
                    {
                        throw new ChunkNotFoundException("Cached data is removed");
                    }

                    // Validate data size
                    int dataSize = info.getPriority();
                    if (existingInfo.getDataSize() != dataSize)
                    {
                        throw new ChunkCorruptException("Un-expected data size (R=" + existingInfo.getDataSize() + ", O=" + dataSize + ")");
                    }

                    // Offer chunk data to this task immediately
                    ChunkDataRow existing = (ChunkDataRow) chunkDataTable.get(new ChunkDataRow(cacheId));

                    // With an info row but no data row, the request falls through and is queued
                    // like a miss.
                    if (existing != null)
                    {
                        PhysicalDataBuffer buffer = task_.getBuffer();
                        // The buffer is reset to the cached size and to the info's level, then
                        // filled from the cached bytes.
                        buffer.reset(dataSize, info.getLevel());
                        System.arraycopy(existing.getData(), 0, buffer.getBytes(), 0, dataSize);
                        task_.notifyPhysicalData(getLogName(), this, "offerPhysicalData (doRequestData)");

                        // Get used reference count
                        long usedRefCount = existingInfo.getUsedRefCount();
                        boolean multiAccessed = existingInfo.isMultiAccessed();
                        // A counted task adds one use, and an uncounted one only marks the row as
                        // multi-accessed, so uncounted reads never bring a chunk closer to
                        // eviction.
                        if (task_.isCounted())
                        {
                            usedRefCount++;
                        } // end if (task_.isCounted())
                        else
                        {
                            multiAccessed = true;
                        }
                        existing.setMultiAccessed(multiAccessed);

                        int status;
                        // Example: total count 3, used count 2 before this call, counted task, so
                        // 3 >= 3. With evictWhenFull set the data row is removed and the info row
                        // becomes NO_REF, and later requests fail with "Cached data is removed".
                        if (evictWhenFull && usedRefCount >= existingInfo.getTotalRefCount())
                        {
                            chunkDataTable.remove(existing);
                            status = CacheEntryState.NO_REF.ordinal();
                        } // end if(evictWhenFull && usedRefCount >= existingInfo.getTotalRefCount())
                        else
                        {
                            status = existingInfo.getStatus();
                        }
                        // The info row is replaced with the new used count, multi-access flag and
                        // status, keeping total, size and fault.
                        chunkInfoTable.update(existingInfo, new ChunkInfoRow(cacheId, existingInfo.getBlockId(), existingInfo.getTotalRefCount(), usedRefCount, multiAccessed, existingInfo.getDataSize(), status, existingInfo.getFault()));
                        return;
                    } // end if (existing != null)
                } // end if (existingInfo != null)
            }
            finally
            {
                tableReadLock.unlock();
            } // end try-finally

            // Put into waiting list
            synchronized (waitingTasks)
            {
                LinkedList tasks = (LinkedList) waitingTasks.get(cacheId);
                if (tasks == null)
                {
                    tasks = new LinkedList();
                    waitingTasks.put(cacheId, tasks);
                } // end if (tasks == null)

                tasks.add(task_);
            } // end synchronized (waitingTasks)

            // A block with a lock entry is in progress, and its processor is expected to deliver
            // this chunk through the chunk handlers, so no fetch is started. Otherwise the
            // processor in the version's slot is asked to process the chunk; an empty or
            // out-of-range slot throws.
            if (!tryLockBlock(info.getVersion(), info.getDataSize(), this))
            {
                ChunkProcessor downloadUtils = getDownloadUtils(info.getVersion());
                int code = downloadUtils.process(bakReader_, info.getDataSize(), info.getUsedRefCount(), info.isDirty());
                if (isTraceEnabled())
                {
                    logMessage("doRequestData", "Created task cid='" + cacheId + "', BlockRestoreTaskCode='" + code + "'", true);
                }
            }
        }
        finally
        {
            // Locks are released in reverse order, each in its own try, so a failed block unlock
            // still releases the destroy lock; unlock failures are logged only when tracing.
            try
            {
                if (accessLock != null)
                {
                    accessLock.readLock().unlock();
                } // end if (accessLock != null)
            }
            catch (Throwable t)
            {
                if (isTraceEnabled())
                {
                    logMessage.logMessage(LogFormatter.formatError("Fail to unlock access lock", t));
                } // end if (isTraceEnabled())
            }
            try
            {
                destroyReadLock.unlock();
            }
            catch (Throwable t)
            {
                if (isTraceEnabled())
                {
                    logMessage.logMessage(LogFormatter.formatError("Fail to unlock destroy lock", t));
                } // end if (isTraceEnabled())
            } // end try-catch
        } // end try-finally
    } // end method handleEvent

    /**
     * Creates the source manager on first use; after destroy closes and clears it, a later call
     * creates a new one.
     */
    @Override
    public ChunkSourceManager getState()
    {
        if (bakSourceManager == null)
        {
            bakSourceManager = new ChunkSourceManager(logMessage);
        }
        return bakSourceManager;
    }

    /**
     * Example: version 3 and block 1024 give "3_1024"; the same key form is used by the lock map
     * and the status map.
     */
    final String buildBlockKey(int version_, long blockId_)
    {
        return String.valueOf(version_) + "_" + String.valueOf(blockId_);
    }

    /**
     * Throws the checked exception through SneakyThrows when the ID is out of 0 to 63 or the slot
     * is empty.
     */
    @SneakyThrows
    private ChunkProcessor getDownloadUtils(int downloadUtilsId_)
    {
        ChunkProcessor utils = null;
        synchronized (cacheLock)
        {
            if (downloadUtilsId_ < 0 || downloadUtilsId_ >= downloadUtils.length || downloadUtils[downloadUtilsId_] == null)
            {
                throw new Exception("Invalid cache ID '" + downloadUtilsId_ + "'");
            } // end if (downloadUtilsId_ < 0 || downloadUtilsId_ >= downloadUtils.length ||
            // downloadUtils[downloadUtilsId_] == null)

            utils = downloadUtils[downloadUtilsId_];
        } // end synchronized (cacheLock)
        return utils;
    } // end method private ChunkProcessor getDownloadUtils(int downloadUtilsId_)

    /**
     * Takes the lowest free slot. For example, with slots 0 and 1 in use it returns 2, and a slot
     * freed by unregisterDownloadUtils is reused. When all 64 slots are taken it throws, and the
     * tracker count is left unchanged.
     */
    @SneakyThrows
    public int registerDownloadUtils(ChunkProcessor utils_)
    {
        int id;
        synchronized (cacheLock)
        {
            for (id = 0; id < downloadUtils.length && downloadUtils[id] != null; id++) ;

            if (id == downloadUtils.length)
            {
                throw new Exception("Fail to register ICacheDownloadUtils");
            } // end if (id == downloadUtils.length)

            downloadUtils[id] = utils_;

            statusTracker.addDownloadUtils();
        } // end synchronized (cacheLock)

        return id;
    } // end method public int registerDownloadUtils(ChunkProcessor utils_)

    /**
     * IDs outside the array are ignored; otherwise the slot is cleared and the tracker count
     * lowered.
     */
    public void unregisterDownloadUtils(int id_)
    {
        synchronized (cacheLock)
        {
            if (id_ < 0 || id_ >= downloadUtils.length)
                return;

            downloadUtils[id_] = null;

            statusTracker.removeDownloadUtils();
        } // end synchronized (cacheLock)
    } // end method public void unregisterDownloadUtils(int id_)

    /**
     * A logger already in the list is not added twice, so it never gets a line twice.
     */
    public void addListener(ChunkLogger l)
    {
        synchronized (listeners)
        {
            if (!listeners.contains(l))
                listeners.add(l);
        }
    }

    public void removeListener(ChunkLogger l)
    {
        synchronized (listeners)
        {
            listeners.remove(l);
        }
    }

    // ************************************** Chunk related listener **************************************

    @Override
    public void onRestoreBlock(int version_, long blockId_, long encryptionKeyJob_, boolean sharedBlockMode_, boolean ifdv3, Object task_)
    {
        // Puts a fresh fair lock under the block key, replacing any existing one; while the entry
        // exists, tryLockBlock reports the block as in progress. putIfAbsent keeps an existing
        // status, so a block released earlier and started again stays marked true.
        String key = buildBlockKey(version_, blockId_);
        if (!ifdv3)
        {
            // Add to processing block list
            processingBlocks.add(key);

            statusTracker.addProcessingBlock();
        }

        // Lock this block
        blockLocks.put(key, new ReentrantReadWriteLock(true));
        blockStatus.putIfAbsent(key, new Boolean(false));

        // The tracker's processing count mirrors the number of lock entries, not the size of
        // processingBlocks.
        statusTracker.setProcessingBlockCount(blockLocks.size());

        if (isTraceEnabled())
        {
            logMessage("beginProcessBlock", "BlockRestoreTaskCode='" + task_.hashCode() + "', " + "lBlockID='" + blockId_ + "', lBackupJob='" + encryptionKeyJob_ + "', bSharedBlock='" + sharedBlockMode_ + "', bIFDv3='" + ifdv3 + "', ProcessingBlock='" + blockLocks.size() + "'", false);
        } // end if (isTraceEnabled())

    }

    /**
     * Returns null for a block never started, false while it is in progress, and true after
     * release.
     */
    @Override
    public Boolean checkStatus(int version_, long fileId_)
    {
        return (Boolean) blockStatus.get(buildBlockKey(version_, fileId_));
    }

    @Override
    public void onReleaseBlock(int version_, long blockId_, Object task_)
    {
        // Any release clears a pending reset request, whichever block it is for.
        resetRequested = false;

        String key = buildBlockKey(version_, blockId_);
        // Unlock this block
        blockLocks.remove(key);
        blockStatus.put(key, new Boolean(true));

        if (isTraceEnabled())
        {
            logMessage("endProcessBlock", "BlockRestoreTaskCode='" + task_.hashCode() + "', " + "lBlockID='" + blockId_ + "', ProcessingBlock='" + blockLocks.size() + "'", false);
        } // end if (isTraceEnabled())
    }

    /**
     * Only tests for a lock entry; nothing is acquired, and a true result means the block is in
     * progress.
     */
    @Override
    public boolean tryLockBlock(int version_, long blockId_, Object task_)
    {
        return blockLocks.containsKey(buildBlockKey(version_, blockId_));
    } // end method public boolean tryLockBlock(int version_, long blockId_, Object task_)
    // ************************************** Chunk related listener **************************************

    // ************************************** Data cache related listener ************************************

    @Override
    public void onChunkWritten(int utilsId_, CloudBasic bakReader_, DatabaseFileEntry bfe_, long totalRefCount_, long usedRefCount_, byte data_[], int offset_, int length_, Object task_)
    {
        // Nothing is cached without a reader and a file entry, for an excluded entry, or for
        // zero-length data.
        if (bakReader_ != null && bfe_ != null && !bfe_.isExcluded() && length_ != 0)
        {
            // With evictWhenFull set, a chunk whose uses already reach its total is never cached
            // or offered.
            if (!evictWhenFull || usedRefCount_ < totalRefCount_)
            {
                // Construct a chunk info cache ID
                String cacheId = ChunkBlockInfo.buildCacheId(utilsId_, bakReader_.getId(), bfe_.getFileKey(), bfe_.getChunkIndex());
                if (isTraceEnabled())
                {
                    logMessage("doCacheData", "BlockRestoreTaskCode='" + task_.hashCode() + "', " + "ccid='" + utilsId_ + "', " + "bid=" + "'" + bfe_.getBlockId() + "', " + "cid=" + "'" + cacheId + "', " + "iLen='" + length_ + "', " + "lTotalRefCount='" + totalRefCount_ + "', lWriteCount='" + usedRefCount_ + "'", true);
                } // end if (isTraceEnabled())

                // Collects per-task results across both offers; its failure flag becomes the
                // multi-access flag of the stored rows.
                TaskStatistics stats = new TaskStatistics();

                // Offer data to waiting tasks
                usedRefCount_ += offerPhysicalData(cacheId, data_, offset_, length_, bfe_.getLevel(), "doCacheData1", stats);

                ReentrantReadWriteLock accessLock;
                destroyReadLock.lock();
                // The write lock waits for handleEvent calls on this block that hold its read
                // lock. Any task they queued after missing the table is picked up by the second
                // offer, and calls arriving later find the rows written here.
                accessLock = (ReentrantReadWriteLock) blockLocks.get(buildBlockKey(utilsId_, bfe_.getBlockId()));
                if (accessLock != null)
                {
                    accessLock.writeLock().lock();
                } // end if (accessLock != null)
                try
                {
                    if (destroyed)
                    {
                        return;
                    }

                    // Offer to waiting tasks again
                    usedRefCount_ += offerPhysicalData(cacheId, data_, offset_, length_, bfe_.getLevel(), "doCacheData2", stats);

                    // Save data into cache manager now
                    boolean multiAccessed = stats.hasFailure;

                    try
                    {
                        // Add data to temporary table
                        tableReadLock.lock();
                        try
                        {
                            // Get existing data
                            ChunkInfoRow existing = (ChunkInfoRow) chunkInfoTable.get(new ChunkInfoRow(cacheId));

                            // Check if the data is being swapped
                            if (existing != null)
                            {
                                if (existing.getStatus() != CacheEntryState.SWAP.ordinal())
                                {
                                    return;
                                } // end if (existing.getStatus() != CacheEntryState.SWAP.ordinal())

                                totalRefCount_ = existing.getTotalRefCount();
                                usedRefCount_ += existing.getUsedRefCount();

                                multiAccessed = multiAccessed || existing.isMultiAccessed();
                            }

                            // Example: total 2, used 1 from the caller, one counted task served,
                            // giving 2 >= 2. Only an info row marked NO_REF is written and no data
                            // is stored.
                            if (evictWhenFull && usedRefCount_ >= totalRefCount_)
                            {
                                if (existing == null)
                                {
                                    chunkInfoTable.add(new ChunkInfoRow(cacheId, bfe_.getBlockId(), totalRefCount_, usedRefCount_, multiAccessed, length_, CacheEntryState.NO_REF.ordinal(), null));
                                } // end if (existing == null)
                                else
                                {
                                    chunkInfoTable.update(existing, new ChunkInfoRow(cacheId, existing.getBlockId(), existing.getTotalRefCount(), usedRefCount_, multiAccessed, existing.getDataSize(), CacheEntryState.NO_REF.ordinal(), existing.getFault()));
                                }
                                return;
                            }

                            // Validate data size
                            if (existing != null)
                            {
                                // A size mismatch with a swapped row throws; the catch below logs
                                // it and nothing is stored.
                                if (existing.getDataSize() != length_)
                                {
                                    throw new Exception("Un-expected cached chunk data size " + "(R=" + length_ + ", O=" + existing.getDataSize() + ")");
                                }
                            } // end if (existing != null)

                            // Create new data and store at new buffer
                            byte _buffer[] = new byte[BufferSize.forLength(length_).getCapacity()];
                            System.arraycopy(data_, offset_, _buffer, 0, length_);

                            // Add/update chunk data
                            chunkDataTable.add(new ChunkDataRow(cacheId, bfe_.getBlockId(), _buffer, multiAccessed));

                            // Add/update chunk info
                            ChunkInfoRow newInfo = new ChunkInfoRow(cacheId, bfe_.getBlockId(), totalRefCount_, usedRefCount_, multiAccessed, length_, CacheEntryState.CACHE.ordinal(), existing != null ? existing.getFault() : null);

                            if (existing == null)
                            {
                                chunkInfoTable.add(newInfo);
                            } // end if (existing == null)
                            else
                            {
                                chunkInfoTable.update(existing, newInfo);
                            } // end else
                        }
                        finally
                        {
                            tableReadLock.unlock();
                        } // end try-finally
                    } // end try
                    catch (Throwable t)
                    {
                        logMessage.logError("Fail to cache chunk info '" + cacheId + "'", t);
                    } // end try-catch
                }
                finally
                {
                    try
                    {
                        if (accessLock != null)
                        {
                            accessLock.writeLock().unlock();
                        }
                    }
                    catch (Throwable t)
                    {
                        if (isTraceEnabled())
                        {
                            logMessage.logMessage(LogFormatter.formatError("Fail to unlock access lock", t));
                        }
                    }
                    try
                    {
                        destroyReadLock.unlock();
                    }
                    catch (Throwable t)
                    {
                        if (isTraceEnabled())
                        {
                            logMessage.logMessage(LogFormatter.formatError("Fail to unlock destroy lock", t));
                        }
                    }
                }
            } // end if (!evictWhenFull || usedRefCount_ < totalRefCount_)
        }
    } // end method public void onChunkWritten(...)

    @Override
    public void onChunkFailed(int utilsId_, CloudBasic bakReader_, DatabaseFileEntry bfe_, long totalRefCount_, long usedRefCount_, Throwable fault_, Object task_)
    {
        // Unlike onChunkWritten, there is no length check here, since a fault carries no data.
        if (bakReader_ != null && bfe_ != null && !bfe_.isExcluded())
        {
            // With evictWhenFull set, a fault for a chunk whose uses already reach its total is
            // dropped.
            if (!evictWhenFull || usedRefCount_ < totalRefCount_)
            {
                // Construct a chunk info cache ID
                String cacheId = ChunkBlockInfo.buildCacheId(utilsId_, bakReader_.getId(), bfe_.getFileKey(), bfe_.getChunkIndex());

                if (isTraceEnabled())
                {
                    logMessage("doCacheCorruptData", "BlockRestoreTaskCode='" + task_.hashCode() + "', " + "ccid='" + utilsId_ + "', " + "bid=" + "'" + bfe_.getBlockId() + "', " + "cid=" + "'" + cacheId + "', " + "fault='" + (fault_ != null ? fault_.getMessage() : "null") + "', " + "lTotalRefCount='" + totalRefCount_ + "', lWriteCount='" + usedRefCount_ + "'", true);
                } // end if (isTraceEnabled())

                TaskStatistics stats = new TaskStatistics();

                // Offer data to waiting tasks
                usedRefCount_ += offerLogicalData(cacheId, new FaultLogicalData(fault_), "doCacheCorruptData1 - corrupt", stats);

                // Cache the fault object into local table
                ReentrantReadWriteLock accessLock;
                destroyReadLock.lock();
                accessLock = (ReentrantReadWriteLock) blockLocks.get(buildBlockKey(utilsId_, bfe_.getBlockId()));
                if (accessLock != null)
                {
                    accessLock.writeLock().lock();
                } // end if (accessLock != null)
                try
                {
                    if (destroyed)
                    {
                        return;
                    }
                    usedRefCount_ += offerLogicalData(cacheId, new FaultLogicalData(fault_), "doCacheCorruptData2 - corrupt", stats);
                    boolean multiAccessed = stats.hasFailure;

                    try
                    {
                        // Add data to temporary table
                        tableReadLock.lock();
                        try
                        {
                            // With an existing row, the counts are merged like a swap. If the row
                            // is CACHE, the good data stays; only the counts and flag are
                            // rewritten, and only when they changed. For example, used 2 plus one
                            // counted task gives 3, so the row is updated.
                            ChunkInfoRow existing = (ChunkInfoRow) chunkInfoTable.get(new ChunkInfoRow(cacheId));
                            if (existing != null)
                            {
                                totalRefCount_ = existing.getTotalRefCount();
                                usedRefCount_ += existing.getUsedRefCount();
                                multiAccessed = multiAccessed || existing.isMultiAccessed();

                                if (existing.getStatus() == CacheEntryState.CACHE.ordinal())
                                {
                                    if (usedRefCount_ != existing.getUsedRefCount() || multiAccessed != existing.isMultiAccessed())
                                    {
                                        chunkInfoTable.update(existing, new ChunkInfoRow(cacheId, existing.getBlockId(), totalRefCount_, usedRefCount_, multiAccessed, existing.getDataSize(), existing.getStatus(), existing.getFault()));
                                    } // end if (usedRefCount_ != existing.getUsedRefCount() || multiAccessed !=
                                    // existing.isMultiAccessed())

                                    return;
                                } // end if (existing.getStatus() == CacheEntryState.CACHE.ordinal())
                            } // end if (existing != null)

                            // Any other case stores a CORRUPT row with size -1 and the fault,
                            // which handleEvent later rethrows to requesters.
                            ChunkInfoRow newInfo = new ChunkInfoRow(cacheId, bfe_.getBlockId(), totalRefCount_, usedRefCount_, multiAccessed, -1, CacheEntryState.CORRUPT.ordinal(), fault_);

                            if (existing == null)
                            {
                                chunkInfoTable.add(newInfo);
                            } // end if (existing == null)
                            else
                            {
                                chunkInfoTable.update(existing, newInfo);
                            } // end else
                        }
                        finally
                        {
                            tableReadLock.unlock();
                        } // end try-finally
                    } // end try
                    catch (Throwable t)
                    {
                        // A failure while recording the fault is logged; the waiting tasks have
                        // already received the fault by this point.
                        logMessage.logError("Fail to cache corrupt chunk info '" + cacheId + "'", t);
                    } // end try-catch
                }
                finally
                {
                    try
                    {
                        if (accessLock != null)
                        {
                            accessLock.writeLock().unlock();
                        }
                    }
                    catch (Throwable t)
                    {
                        if (isTraceEnabled())
                        {
                            logMessage.logMessage(LogFormatter.formatError("Fail to unlock access lock", t));
                        }
                    }
                    try
                    {
                        destroyReadLock.unlock();
                    }
                    catch (Throwable t)
                    {
                        if (isTraceEnabled())
                        {
                            logMessage.logMessage(LogFormatter.formatError("Fail to unlock destroy lock", t));
                        }
                    }
                }
            } // end if (!evictWhenFull || usedRefCount_ < totalRefCount_)
        }
    } // end method public void onChunkFailed(...)

    // ************************************** Data cache related listener ************************************
} // end class RestoreCacheManager
