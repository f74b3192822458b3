package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.CacheFile;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Batch uploader.
 * <p>
 * Items are cached by background tasks, then collected into
 * batches. A batch is submitted when the item count or data size
 * limit is reached, or when the item path changes.
 */
public class BatchUploader
{
    static final int pendingBufferSize = NumberUtil.parseInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.pendingUploadItemMemoryBufferSize"), 1024 * 256);

    private static final int maxItemsPerBatch = NumberUtil.parseInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxItemsPerBatch"), 100);                      // Maximum items in a batch list
    private static final int maxBytesPerBatch = NumberUtil.parseInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxDataSizePerBatch"), 1024 * 1024 * 64);       // Data size cap 64MB per batch

    private static final int maxConcurrentTasks = NumberUtil.parseInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxConcurrentUploadTasks"), 4);

    /**
     * Caching may run up to one full batch per concurrent upload task ahead of uploads.
     */
    private final ConcurrencyManager cacheExecutor = new ConcurrencyManager(maxItemsPerBatch * maxConcurrentTasks);
    private final ConcurrencyManager batchExecutor = new ConcurrencyManager(maxConcurrentTasks);

    final ExchangeOnlineManager store;
    final RestoreContext context;

    private String batchKey = null;
    private final List batch = new ArrayList(maxItemsPerBatch);
    private long batchBytes = 0L;
    private int batchCount = 0;                           // Sequence number used in batch task names
    private boolean shutDown = false;   // true once shutdown() has been called
    final ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue<>();

    public BatchUploader(ExchangeOnlineManager store, RestoreContext context)
    {
        this.store = store;
        this.context = context;
    }

    /**
     * Open a stream to upload one item. The data written to the
     * stream is cached by a background task.
     */
    public OutputStream openOutputStream(String itemFullPath, String sFilename, RestoreInfoAdapter info) throws BackupException2
    {
        String s2 = "[BatchUploader.getOutputStream] ";

        store.mkdirsString(itemFullPath, info!=null?info.noParent ():null);

        FileAttribute item = store.getItem(itemFullPath);

        if (!(item instanceof ExchangeAttribute))
        {
            throw new BackupException2(s2+" attParent is not ExchangeAttribute");
        }

        ExchangeAttribute ea = (ExchangeAttribute) item;

        ContentSource folderEntryId = ea.getFolderEntryId();

        PipeBuffer pipeBuffer = new PipeBuffer(true);
        try
        {
            // An interrupted submit is reported to the caller, so no pipe without a reader is returned.
            cacheExecutor.submit(new CacheDataTask(this,pipeBuffer,folderEntryId,itemFullPath,sFilename,info), "BatchUploader-Cache-Data-Thread");
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new BackupException2(s2+" Interrupted while submitting cache task");
        }
        return pipeBuffer;
    }

    /**
     * Drain the pending queue into the active batch, then add
     * the cached item.
     */
    private synchronized void enqueue(CachedUploadItem item)
    {
        drainPending();
        addItem(item);
    }

    /**
     * Move all queued items into the active batch.
     */
    private synchronized void drainPending()
    {
        while (true)
        {
            final CachedUploadItem item = (CachedUploadItem) pending.poll();
            if (item == null) return;
            addItem(item);
        }
    }

    private synchronized void addItem(CachedUploadItem item)
    {
        final String s2 = "[BatchUploader.addItem] ";
        if (shutDown)
        {
            context.pendingPaths.logWarning(s2 + "Already shut down");
            closeItem(item);
            return;
        }
        final long itemBytes = item.getCacheSize();
        // Flush the current batch first if adding this item would
        // exceed the size or count caps.
        if (batch.size() >= maxItemsPerBatch || batchBytes + itemBytes >= maxBytesPerBatch) flush();

        final String itemKey = item.getItemPath();
        // If the batch key changed, flush the current batch so
        // the new key starts fresh.
        if (!StringUtil.isEqual(batchKey, itemKey))
        {
            flush();
            batchKey = itemKey;
        }

        batch.add(item);
        batchBytes += itemBytes;
    }

    /**
     * Submit the current batch to the batch executor. The items
     * are closed if the batch could not be submitted.
     */
    public synchronized void flush()
    {
        if (batch.isEmpty()) return;

        boolean submitted = false;
        try
        {
            // A copy is passed because the batch list is cleared right after submission.
            batchExecutor.submitAndWait(new BatchUploadTask(this, new ArrayList(batch)), "[BatchUploader] Batch-" + batchCount++ + " (" + batchKey + ")",false);
            submitted = !batchExecutor.isStopped();
        }
        catch (InterruptedException e)
        {
        }
        finally
        {
            // Items of a batch not handed to a running executor have their cache files closed so
            // they are not leaked.
            if (!submitted) discardItems (batch);
        }
        batch.clear();
        batchBytes = 0L;
    }

    /**
     * Flush any remaining items, wait for the running tasks to
     * finish, then refuse further items.
     */
    public synchronized void shutdown()
    {
        if (shutDown) return;
        try
        {
            // Waits for cache tasks first, so their items are queued before the final drain.
            cacheExecutor.awaitLock(this);
            do
            {
                drainPending();     // move remaining items into the active batch
                flush();            // submit the final partial batch
                batchExecutor.awaitLock(this);
            } while (!pending.isEmpty()); // a waiting stream may have queued more items
        }
        catch (InterruptedException ie)
        {
            // An interrupted shutdown closes the batched and pending items instead of leaking them.
            discardItems(batch);
            batch.clear();
            batchBytes = 0L;
            shutDown = true;
            drainPending();
            Thread.currentThread().interrupt();
        }
        // Set after the final flush or an interrupt, so items arriving later are closed rather
        // than uploaded.
        shutDown = true;
    }

    private void discardItems(List list)
    {
        for (final Object aList : list)
        {
            CachedUploadItem item = (CachedUploadItem) aList;
            closeItem(item);
        }
    }

    private void closeItem(CachedUploadItem item)
    {
        final CacheFile cache = item.getCacheFile();
        try
        {
            cache.close();
        }
        catch (IOException ioe)
        {

        }
    }

    /**
     * Stop both the cache and the batch executors.
     */
    public synchronized void cancel()
    {
        cacheExecutor.stop(true);
        batchExecutor.stop(true);
    }

    /**
     * Archive paths are checked first because an archive path may also match the
     * mailbox-or-archive test. Null input or an unmatched path returns null.
     */
    public static StoreKind getStoreLocation(ExchangeOnlineManager store, String filePath, String fileName)
    {
        if (store == null || filePath == null || fileName == null) return null;
        ObsPath dest = new ObsPath(filePath, fileName);
        if (store.isArchivePath(dest, false)) return StoreKind.ARCHIVE;
        if (store.isMailboxOrArchivePath(dest, false) || store.isPublicFolderAny(dest, false)) return StoreKind.PRIMARY;
        return null;
    }
}
