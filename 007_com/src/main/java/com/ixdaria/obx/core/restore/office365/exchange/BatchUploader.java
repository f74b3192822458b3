package com.ixdaria.obx.core.restore.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.MailPath;
import com.ixdaria.afc.cloud.office365.exchange.CachedUploadItem;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.PipeFactory;
import com.ixdaria.afc.util.ParseUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.renronor.exchange.af;
import lombok.SneakyThrows;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the Exchange Online items of a restore job and uploads them in batches, a new batch being started
 * whenever the batch key of the items changes.
 */
public class BatchUploader {

    /**
     * Memory buffer size of each pending upload item.
     *
     * - Defaults: 262144 = 256kb.
     */
    static final int pendingUploadMemoryBufferSize = ParseUtil.toInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.pendingUploadItemMemoryBufferSize"), 256 * 1024);

    /**
     * Default `100`: Maximum number of items in a batch.
     */
    private static final int maxItemsPerBatch = ParseUtil.toInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxItemsPerBatch"), 100);

    /**
     * Default `67108864 (64MB)`: Maximum total data size of a batch.
     */
    private static final int maxDataSizePerBatch = ParseUtil.toInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxDataSizePerBatch")
        , 67108864);

    /**
     * Default `4`: Maximum concurrent batch upload task.
     */
    private static final int maxConcurrentUploadTasks = ParseUtil.toInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxConcurrentUploadTasks")
        , 4);

    /**
     * Sized so that every concurrent batch can fill up with items: 100 * 4 = 400 with the
     * defaults.
     */
    private final ReplicateScheduler itemTaskPool = new ReplicateScheduler(maxItemsPerBatch * maxConcurrentUploadTasks);

    final ReplicateScheduler batchTaskPool = new ReplicateScheduler(maxConcurrentUploadTasks);

    final Object lock = new Object();

    volatile boolean aborted = false;

    final ExchangeOnlineManager manager;

    final FileRestoreOption restoreFile;

    private String batchKey = null;

    private final List<CachedUploadItem> pendingItems = new ArrayList<>(maxItemsPerBatch);

    private long pendingDataSize = 0;

    private int batchCount = 0;

    private boolean shutDown = false;

    public BatchUploader(ExchangeOnlineManager manager, FileRestoreOption restoreFile) {
        this.manager     = manager;
        this.restoreFile = restoreFile;
    }

    /**
     * Lombok lets the CloudException below escape without being declared.
     */
    @SneakyThrows
    public OutputStream openOutputStream(String parent, String name, ExchangeMailInfo mailInfo) {
        final String TAG = "[BatchUploader.getOutputStream] ";
        // noContext always returns null, so ensureFolder never gets mail info here.
        manager.ensureFolder(parent, mailInfo != null ? mailInfo.noContext() : null);

        ExchangeAttribute attParent = manager.getAttribute(parent);

        if (attParent == null) {
            throw new CloudException(TAG + " attParent cannot be null");
        }

        af folderId = attParent.getFolderId();

        // The caller writes into this pipe while a pool thread caches the data.
        PipeFactory cachedData = new PipeFactory(true);
        try {
            itemTaskPool.execute(new BatchUploader$1(this, cachedData, folderId, parent, name, mailInfo), "BatchUploader-Cache-Data-Thread");
        } catch (InterruptedException intEx) {
            Thread.currentThread().interrupt();
            throw new CloudException(TAG + " Interrupted while submitting cache task");
        }

        return cachedData;
    }

    /**
     * Synchronized with flushBatch and shutdown, so the batch key, the pending list and the size
     * change together. After shutdown the item's stream is closed and the item is dropped.
     */
    private synchronized void addItem(CachedUploadItem item) {
        final String TAG = "[BatchUploader.addItem] ";
        if (shutDown) {
            restoreFile.logger.warn(TAG + "Already shut down");
            closeItemStream(item);
            return;
        }

        long itemSize = item.getSize();

        // submit the current batch and start a new one if the pending item count is reached or the pending data size
        // with the new item is going to reach the threshold...
        if (pendingItems.size() >= maxItemsPerBatch || pendingDataSize + itemSize >= maxDataSizePerBatch) {
            flushBatch();
        }

        // When the batch key of the item changes, flush & restart the batch...
        String key = item.getBatchKey();
        // The first item also lands here, because batchKey starts as null. The flush is then a
        // no-op on the empty list.
        if (!StringUtil.isEqual(batchKey, key)) {
            flushBatch();
            batchKey = key;
        }

        // Add current item to the pending batch...
        pendingItems.add(item);
        pendingDataSize += itemSize;
    }

    /**
     * Send current pending items in batch to batch-task-pool for upload.
     */
    public synchronized void flushBatch() {
        // An empty flush does nothing, so callers may flush at any time.
        if (pendingItems.isEmpty()) return;

        boolean success = false;
        try {
            // The task receives a copy because pendingItems is cleared right after submission.
            batchTaskPool.submit(
                    new BatchUploadTask(this, new ArrayList<>(pendingItems)),
                "[BatchUploader] Batch-" + (batchCount++) + " (" + batchKey + ")",
                    false);

            // A stopped pool counts as a failed submission, and the items' streams are closed.
            success = !batchTaskPool.isStopped();
        } catch (InterruptedException e) {
            // the pending items are discarded below
        } finally {
            if (!success) {
                discardItems(pendingItems);
            }
        }
        // The list is cleared whether the submission succeeded or not.
        pendingItems.clear();
        pendingDataSize = 0;
    }

    public synchronized void shutdown() {
        if (shutDown) return;

        try {
            // The order matters. Caching tasks feed addItem, so they must finish before the last
            // partial batch is flushed, and only then are the uploads awaited.
            itemTaskPool.awaitAll(this);
            flushBatch();
            batchTaskPool.awaitAll(this);
        } catch (InterruptedException e) {
            // An interrupted shutdown closes the unsent items instead of leaking them.
            discardItems(pendingItems);
            pendingItems.clear();
            pendingDataSize = 0;
            Thread.currentThread().interrupt();
        }
        // This is set even after an interrupt, so any later addItem drops its item.
        shutDown = true;
    }

    private void discardItems(List<CachedUploadItem> items) {
        for (CachedUploadItem item : items) {
            closeItemStream(item);
        }
    }

    final void closeItemStream(CachedUploadItem item) {
        CachedInputStream in = item.getInputStream();
        try {
            in.close();
        } catch (IOException ioe) {
        }
    }


    public synchronized void shutdownNow() {
        itemTaskPool.stop(true);
        batchTaskPool.stop(true);
    }

    /**
     * Returns null if any argument is null or the path is in neither mailbox. The archive check
     * comes first, so ARCHIVE wins over PRIMARY.
     */
    public static BatchUploader$Key resolveKey(ExchangeOnlineManager manager, String path, String id) {
        if (manager == null || path == null || id == null) return null;

        MailPath mail = new MailPath(path, id);
        BatchUploader$Key key;
        if (manager.inArchiveMailbox(mail, false)) {
            key = BatchUploader$Key.ARCHIVE;
        } else if (manager.inPrimaryMailbox(mail, false) || manager.inDefaultMailbox(mail, false)) {
            key = BatchUploader$Key.PRIMARY;
        } else {
            key = null;
        }

        return key;
    }
}
