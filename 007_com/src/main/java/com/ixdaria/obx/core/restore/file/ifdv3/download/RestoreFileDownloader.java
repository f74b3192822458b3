/*
 * Builds and tracks the output writers and per-chunk download sources for a file restore.
 * createTask goes through buildWriter, which makes a new shared-block writer on each call or hands
 * out a random-access writer kept in a bounded cache and the openFiles map. consume later logs the
 * writer's outcome, records its ID in the done-table, forgets the writer and closes it.
 * createSource and releaseSource keep at most one source per chunk block ID under the write lock.
 * close finishes the random-access writers still in openFiles and empties all state, after which
 * every ID reads as done.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.adt.BoundedCache;
import com.ixdaria.afc.adt.Cache2;
import com.ixdaria.afc.adt.CacheEntry2;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.restoreDrill.IRestoreDrillConstants;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.RangeReadable;
import com.ixdaria.afc.cloud.SegmentInfo;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;
import com.ixdaria.afc.db.tmp.LongRow;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.ChunkConsumer;
import com.ixdaria.cbs.DownloadTaskFactory;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.cbs.RandomAccessOutputFileWriter;
import com.ixdaria.cbs.SharedBlockRandomAccessOutputFileWriter;
import com.ixdaria.cbs.SharedBlockOutputFileWriter;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.BakFileSourceControl;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.EntireFileSourceControl;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.MultiSegmentSource;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SingleSegmentSource;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceSelector;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RestoreFileDownloader implements ChunkConsumer, RestoreDownloadService
{
    // ── Dependencies (injected via constructor) ────────────────────────────────
    private final DownloadLogger         logger;
    /**
     * Answers the file-level questions this class delegates, and receives the task, or null,
     * registered for each file ID.
     */
    private final RestoreFileProvider    provider;
    /**
     * tracker and workerPool are only handed on to the random-access and shared-block
     * random-access writers; blockSize goes to every writer buildWriter makes.
     */
    private final DownloadTaskFactory    tracker;
    private final AccessControl          workerPool;
    private final int                    blockSize;
    /**
     * Holds at most maxOpenFiles random-access writers keyed by file ID; a writer displaced by a
     * put is closed in replaceCached.
     */
    private final Cache2<Long, RandomAccessOutputFileWriter> fileCache;
    /**
     * Every random-access writer created and not yet consumed, keyed by file ID, so close can
     * finish them; unlike fileCache it has no size bound, and its monitor serialises the
     * check-then-create step in buildWriter.
     */
    private final ConcurrentHashMap<Long, RandomAccessOutputFileWriter> openFiles
        = new ConcurrentHashMap<Long, RandomAccessOutputFileWriter>();

    /**
     * Only the write lock is used: it makes the lookup and insert in createSource, and the removal
     * in releaseSource, one step each.
     */
    private final ReentrantReadWriteLock     rwLock     = new ReentrantReadWriteLock();
    private final Lock                       writeLock  = rwLock.writeLock();
    // ── Internal state ─────────────────────────────────────────────────────────
    private RestoreFileResolver resolver;
    /**
     * One registered source per chunk block ID, from createSource until releaseSource or close
     * removes it.
     */
    private ConcurrentHashMap<Long, SourceSelector>  sourcesByChunk
        = new ConcurrentHashMap<Long, SourceSelector>();
    /**
     * Read by isFileCompleted and emptied by close.
     */
    private ConcurrentSkipListSet<Long>              completedFileIds
        = new ConcurrentSkipListSet<Long>();

    /**
     * Temporary table of the IDs passed to markChunkDone; isChunkDone looks them up, and close
     * drops it.
     */
    private final TemporaryTable<LongRow> pendingRows;
    private final TemporaryTableManager tempDb;
    /**
     * Picks the writer type for shared-block files: SharedBlockRandomAccessOutputFileWriter when
     * true, SharedBlockOutputFileWriter otherwise.
     */
    private final boolean sharedBlockMode;
    /**
     * Built on tempDb and given to every writer; close clears it.
     */
    protected final ExpressionFactory2   chunkRegistry;
    /**
     * Volatile so a close on one thread is seen by isChunkDone, markChunkDone and buildWriter on
     * other threads.
     */
    private volatile boolean closed = false;

    // ── Constructor ────────────────────────────────────────────────────────────

    public RestoreFileDownloader(DownloadLogger         logger,
                                 RestoreFileProvider    provider,
                                 DownloadTaskFactory    tracker,
                                 TemporaryTableManager  tempDb,
                                 RestoreFileResolver    resolver,
                                 AccessControl          workerPool,
                                 int                    blockSize,
                                 int                    maxOpenFiles,
                                 boolean                sharedBlockMode)
    {
        this.logger          = logger;
        this.provider        = provider;
        this.tracker         = tracker;
        this.resolver        = resolver;
        this.workerPool      = workerPool;
        this.blockSize       = blockSize;
        this.sharedBlockMode = sharedBlockMode;
        this.tempDb          = tempDb;
        // maxOpenFiles bounds only this cache; openFiles can hold more writers than this.
        this.fileCache       = new BoundedCache<Long, RandomAccessOutputFileWriter>(maxOpenFiles);
        this.chunkRegistry   = new ExpressionFactory2(tempDb);
        this.pendingRows     = new TemporaryTable<LongRow>(tempDb, LongRow.class, true, 0);
    }

    @Override
    public RestoreFile resolveFile(CloudBasic cloud, String fileLabel,
            long blockId, boolean isCustomBlockSize) throws Exception
    {
        return provider.resolveFile(cloud, fileLabel, blockId, isCustomBlockSize);
    }

    @Override
    public boolean isSharedBlock()
    {
        return provider.isSharedBlock();
    }

    @Override
    public RestoreSourceOption getSourceRegistry()
    {
        return provider.getSourceRegistry();
    }

    @Override
    public KeyRequestHandler getRestoreContext()
    {
        return provider.getRestoreContext();
    }

    // ── RestoreDownloadService ───────────────────────────────────────────────

    @Override
    public boolean isFileCompleted(long blockId)
    {
        return completedFileIds.contains(blockId);
    }

    public void clear()
    {
        
    }

    /**
     * Factory method: builds the writer for the file and registers it with the provider.
     */
    @Override
    public OutputFileWriter<?> createTask(CloudBasic cloud, RestoreFile restoreFile) throws Exception
    {
        // buildWriter returns null when the ID is done, has no file info, the job is cancelled,
        // the downloader is closed or the open writer is completed; that null is still registered
        // and returned, so callers must check for it.
        OutputFileWriter<?> task = buildWriter(cloud, restoreFile);
        provider.registerTask(restoreFile.getFileID(), task);
        return task;
    }

    @Override
    public void cancelDownload(OutputFileWriter<?> task)
    {
        // Needs a non-null task; only the writer is asked to clean up, while the cache, openFiles
        // and the done-table are left as they are.
        task.cleanup();
    }

    // ── ChunkConsumer ─────────────────────────────────────────────────────────

    @Override
    public void consume(OutputFileWriter<?> output) throws IOException
    {
        RestoreFileInfo info = output.getFileInfo();
        // Restore-drill status is checked first: a flagged file logs an error if the writer
        // failed, otherwise a warning that the data may be corrupt; unflagged files are logged
        // only on error.
        if (IRestoreDrillConstants.Status.isActionRequired(info.getRestoreDrillStatus()))
        {
            String msg = output.getFullPath()
            + " was found to be " + info.getRestoreDrillStatus()
            + " due to " + info.getRestoreDrillStatusReason()
            + " in restore drill job " + BackupFile.decodeBackupJob(info.getRestoreDrillJob())
            + ". ";

            if (output.hasError())
            {
                logger.logError(new Exception("Failed to restore. " + msg + "Reason="
                                                  + DebugLog2.describeThrowable(output.getError())));
            }
            else
            {
                logger.logWarning("File is restored but may be corrupted. " + msg);
            }
        }
        else if (output.hasError())
        {
            logger.logError(new Exception("Failed to restore "
                                              + "\"" + output.getFullPath() + "\""
                                              + ", reason = " + DebugLog2.describeThrowable(output.getError())));
        }

        // Runs on success and failure alike, keyed by file ID, so buildWriter will not open
        // another writer for this file.
        markChunkDone(output.getFileID());

        // Only random-access writers are kept in fileCache and openFiles.
        if (output instanceof RandomAccessOutputFileWriter)
        {
            try
            {
                // Leaving the cache keeps a later eviction in replaceCached from closing this
                // writer again, and leaving openFiles keeps close from finishing it; the finally
                // closes it even if a removal throws.
                fileCache.remove(output.getFileID());
                openFiles.remove(output.getFileID());
            }
            finally
            {
                output.close();
            }
        }
        else
        {
            output.close();
        }
    }

    // ── RestoreFileProvider delegating methods ────────────────────────────────

    @Override
    public boolean accepts(RestoreSelection restoreSelection)
    {
        return provider.accepts(restoreSelection);
    }

    @Override
    public boolean canRestore(CloudBasic cloud, String fileLabel, long fileID, boolean useFileOnly) throws Exception
    {
        // A refusal registers a null task for the file ID.
        boolean result = provider.canRestore(cloud, fileLabel, fileID,useFileOnly);
        if(!result)
            provider.registerTask(fileID, null);
        return result;
    }

    public boolean isRestorable(RestoreFile restoreFile) throws Exception
    {
        // Same as canRestore, but the provider checks an already resolved RestoreFile.
        boolean result = provider.checkRestoreFile(restoreFile);
        if(!result)
            provider.registerTask(restoreFile.getFileID(), null);
        return result;
    }

    // ── Completed chunk tracking ──────────────────────────────────────────────

    @Override
    public boolean isChunkDone(long blockId)
    {
        // After close every ID counts as done, which makes buildWriter return null; the done-table
        // has been dropped by then.
        if (closed)
        {
            return true;
        }
        boolean completed = pendingRows.find(new LongRow(blockId)) != null;
        // Each lookup that finds the ID registers a null task for it again.
        if(completed)
            provider.registerTask(blockId, null);
        return completed;
    }

    @Override
    public void markChunkDone(long blockId)
    {
        // The done-table is dropped in close, so the mark is skipped from then on.
        if (closed)
        {
            return;
        }
        pendingRows.insert(new LongRow(blockId));
        provider.registerTask(blockId, null);
    }

    // ── Source factory ────────────────────────────────────────────────────────

    /**
     * Resolve and register a download source for the given chunk.
     */
    @Override
    public SourceSelector createSource(CloudBasic cloud, FileChunk chunk,
                                        RestoreFile restoreFile, List<SegmentInfo> segments, DownloadTracker downloadTracker)
    {
        writeLock.lock();
        try
        {
            // The lookup and the put below run under the same write lock, so of two threads asking
            // for one block ID, one gets the source and the other gets null.
            SourceSelector existing = sourcesByChunk.get(chunk.getBlockID());
            if (existing != null)
            {
                return null; // already handled
            }

            // The destination storage type picks how bytes are read; the CloudErrorChecker test
            // runs first, so a storage that is also RangeReadable still gets the multi-segment
            // source.
            CloudStorage cm = cloud.getCloudManager(chunk.getDestID());
            BakFileSourceControl bakFileSourceControl = null;
            if(cm instanceof CloudErrorChecker)
            {
                bakFileSourceControl = new MultiSegmentSource(downloadTracker, null, segments);
            }
            else if (cm instanceof RangeReadable && segments != null && segments.size() == 1
                    && chunk.isSupportBlockEncrypt())
            {
                SegmentInfo segment = segments.get(0);
                bakFileSourceControl =  new SingleSegmentSource(downloadTracker, null, segment.getOffset(), segment.getLength());
            }

            if(bakFileSourceControl == null)
                bakFileSourceControl =  new EntireFileSourceControl(downloadTracker, null);
            SourceSelector source = new SourceSelector(logger, cloud, chunk, restoreFile,
                    resolver, bakFileSourceControl);

            // Stays registered until releaseSource or close removes it; until then createSource
            // returns null for this block ID.
            sourcesByChunk.put(chunk.getBlockID(), source);
            return source;
        }
        finally
        {
            writeLock.unlock();
        }
    }

    /**
     * Release a source and remove it from the registry.
     */
    @Override
    public void releaseSource(SourceSelector source)
    {
        // A null source, such as the one createSource returns for an already handled chunk, is
        // ignored.
        if (source == null)
        {
            return;
        }
        writeLock.lock();
        try
        {
            try
            {
                // The finally removes the registry entry even if release throws, so the chunk can
                // get a new source.
                source.release();
            }
            finally
            {
                sourcesByChunk.remove(source.getChunk().getBlockID());
            }
        }
        finally
        {
            writeLock.unlock();
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    public void close()
    {
        // Repeated calls return at once.
        if (closed)
        {
            return;
        }
        // Set before the cleanup, so from here on isChunkDone reports every ID done, markChunkDone
        // does nothing and buildWriter returns null.
        closed = true;

        Iterator<Map.Entry<Long, RandomAccessOutputFileWriter>> iterator = openFiles.entrySet().iterator();
        // Finish all open file writers
        while(iterator.hasNext())
        {
            RandomAccessOutputFileWriter randomAccessOutputFileWriter = iterator.next().getValue();
            // Each writer is held between acquire and release while it finishes; release runs even
            // if finishRestore throws.
            randomAccessOutputFileWriter.acquire();
            try
            {
                randomAccessOutputFileWriter.finishRestore();
            }
            finally
            {
                randomAccessOutputFileWriter.release();
            }
            // Removing through the iterator is allowed on a ConcurrentHashMap entry view.
            iterator.remove();
        }
        pendingRows.drop();
        chunkRegistry.clear();
        completedFileIds.clear();
        sourcesByChunk.clear();
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    /**
     * Build the appropriate writer (shared-block or file-mode) for the given file ID.
     * Checks the cache first for the file-mode case.
     */
    private OutputFileWriter<?> buildWriter(CloudBasic cloud, RestoreFile restoreFile) throws Exception
    {
        // The file ID doubles as the key in the done-table.
        long blockId = restoreFile.getFileID();
        if (isChunkDone(blockId))
        {
            return null;
        }

        RestoreFileInfo restoreFileInfo = provider.loadFileInfo(cloud, restoreFile);
        if(restoreFileInfo == null)
            return null;

        // Shared-block files get a new writer on every call, are kept in neither fileCache nor
        // openFiles, and skip the cancel check below.
        if (restoreFileInfo.isSharedBlock())
        {
            if (sharedBlockMode)
            {
                return new SharedBlockRandomAccessOutputFileWriter(logger, this, chunkRegistry, blockSize, workerPool, tracker, restoreFileInfo);
            }
            else
            {
                return new SharedBlockOutputFileWriter(logger, this, chunkRegistry, blockSize, restoreFileInfo);
            }
        }

        // Cancellation stops only random-access writers from being built or handed out.
        if(logger.isCancelled())
            return null;
        // A cached writer is returned as is; the closed, done and completed checks below run only
        // on a cache miss.
        RandomAccessOutputFileWriter writer = fileCache.get(restoreFile.getFileID());
        if(writer == null)
        {
            if(closed)
                return null;
            synchronized (openFiles)
            {
                // Checked again under the lock because consume may have marked the ID done since
                // the first check.
                if (isChunkDone(blockId))
                    return null;
                // A writer no longer in the cache but still listed here is handed out again unless
                // it is completed.
                writer = openFiles.get(restoreFileInfo.getFileID());
                if(writer == null)
                {
                    writer = new RandomAccessOutputFileWriter(logger, this, chunkRegistry, blockSize, workerPool, tracker,
                            restoreFileInfo);
                    // Put into openFiles before the cache, so even if the cache put displaces
                    // another writer, this one stays reachable for close.
                    openFiles.put(restoreFileInfo.getFileID(), writer);
                    replaceCached(blockId, writer);
                }
                else if(writer.isCompleted())
                {
                    return null;
                }
            }
        }
        return writer;
    }

    /**
     * Put the writer into the cache and close the writer it displaced, if any.
     */
    private void replaceCached(Long blockId, RandomAccessOutputFileWriter writer)
    {
        // BoundedCache.put returns the displaced entry; it is closed between acquire and release,
        // and a failure is only logged, so the new writer stays cached and buildWriter still
        // returns it.
        CacheEntry2<Long, RandomAccessOutputFileWriter> old = fileCache.put(blockId, writer);
        if (old != null)
        {
            RandomAccessOutputFileWriter evicted = old.getValue();
            if (evicted != null)
            {
                try
                {
                    evicted.acquire();
                    try
                    {
                        evicted.close();
                    }
                    finally
                    {
                        evicted.release();
                    }
                }
                catch (Exception e)
                {
                    logger.logError(new Exception("Failed to close \"" + evicted.getFullPath() + "\""
                                                      + ", reason = " + DebugLog2.describeThrowable(e)));
                }
            }
        }
    }

    @Override
    public TemporaryTableManager getTempDb()
    {
        return tempDb;
    }

}
