/*
 * Backs up a batch of Exchange mail items as one queued task, sending each exported item through
 * the per-file backup path inherited from NewFileTask2. exportItems asks the app manager for an
 * exporter over the batch and pulls items one at a time. Each item is sorted into skipped, failed,
 * retried or processed, and is removed from the batch map as it is handled. Items left over or
 * marked for retry go to retryOrGiveUp, which either queues them for another round or marks them
 * failed once the shared retryTimer is exhausted. Each retry round recurses into exportItems after
 * a progressive sleep.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.TaskQueue;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.ExportItem;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeExporter;
import com.ixdaria.ani.util.FastPipedOutputStream;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.ExchangeMailFile;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.sharepoint.ItemId;
import lombok.SneakyThrows;

import java.io.InputStream;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ExchangeItemsTask extends NewFileTask2
{

    /**
     * The batch being exported, keyed by item id. The first round works on this same map, so
     * entries are removed from it as items are handled.
     */
    private Map<ItemId,ExchangeMailFile> itemsByKey;

    /**
     * One timer per task, shared by every retry round. Its accumulated sleep is what makes
     * retryOrGiveUp stop queuing items again.
     */
    com.ixdaria.afc.util.ProgressiveSleep retryTimer = new com.ixdaria.afc.util.ProgressiveSleep();

    public ExchangeItemsTask(ExchangeRequestGenerator exchangeRequestGen, Map<ItemId,ExchangeMailFile> items,
                             CloudBasic bfs, TaskQueue queue, BackupTaskBase backupTask)
    {
        // The batch must be non-empty, because the first key's backup file becomes this task's
        // local file and toArray()[0] on an empty map throws ArrayIndexOutOfBoundsException. Which
        // item counts as first follows the map's iteration order.
        super(exchangeRequestGen, items.get(items.keySet().toArray()[0]).getBackupFile(), bfs, queue, backupTask);
        // The map is stored by reference, not copied.
        this.itemsByKey = items;
    }

    @Override
    public void run()
    {
        // An interrupted task exports nothing, and it marks no item as failed or retried.
        if (this.interrupted)
        {
            return;
        }
        try
        {
            exportItems(itemsByKey);
        }
        catch (Throwable cfe)
        {
            // Any throwable that escapes the export is logged as fatal with the current
            // localFullPath. This includes checked exceptions rethrown through @SneakyThrows.
            String stackTrace = DebugLog2.describeThrowable(cfe, true);
            String errMsg = MessageBundle.getMessage(getProcessKey(1), context.getLocale(), new Object[] {localFullPath, stackTrace});

            logger.fatal(errMsg);
        }
    }

    @SneakyThrows
    private void exportItems(Map<ItemId,ExchangeMailFile> items)
    {
        // A null or empty batch returns at once. Retry rounds do not reach this case, because an
        // empty retry map already returns before the recursive call.
        if (items == null || items.size() == 0) {
            return;
        }
        // Starts true and is cleared by any failure whose cause chain contains a SocketException.
        boolean canRetry = true;
        // The last throwable seen. Its message becomes the retry reason for items still left in
        // the batch after the loop.
        Throwable lastError = null;
        // Items given another chance in this round. This map becomes the whole batch of the next
        // recursive call.
        Map<ItemId,ExchangeMailFile> retryItems = new HashMap<ItemId,ExchangeMailFile>();
        ExchangeExporter exporter = null;
        try {
            // If no exporter can be created, the error is logged and the whole batch goes through
            // the retry handling below.
            exporter = ((ExchangeAppManager) backupMgr).createExporter(new LinkedList(items.values()));
        }
        catch (CloudException ce) {
            lastError = ce;
            String err = ce.getMessage();
            logger.error(err);
        }

        // Supplies the crypto and codec used when reading each exported item's stream.
        CloudStorage cloudManager = ((ExchangeAppManager)backupMgr).getCloudManager();
        // The loop stops when the exporter is missing, the task is interrupted or the cloud
        // manager is stopped. Items it never reaches stay in the map.
        while(exporter != null && this.interrupted == false && cloudMgr.isStopped() == false)
        {
            ExportItem item = null;
            try
            {
                item = exporter.nextItem();
                // A null item means the exporter has nothing more to give.
                if (item == null) {
                    break;
                }
                // Exported items are matched back to batch entries by their Exchange item id.
                ExchangeMailFile mailFile = items.get(item.getExchangeItem());
                // An unknown id is only logged. Nothing is removed from the map, and the loop
                // moves on to the next exported item.
                if (mailFile == null) {
                    String errMsg = normalizePath("Failed to find item " + item.getExchangeItem());
                    logger.error(errMsg);
                    continue;
                }
                // An item missing from the store counts as not backed up. It is dropped from the
                // batch without being retried or marked failed.
                if (item.isSkip()) {
                    if (item.isLogged()) {
                        String errMsg = normalizePath("Skipping item '" + mailFile.getBackupFile().getDisplayName() + "' (" +
                                item.getExchangeItem() + ") , because it was not found in the store");
                        logger.warn(errMsg);
                    }
                    fileTracker.updateTracker(mailFile.getBackupFile(), false);
                    items.remove(item.getExchangeItem());
                    continue;
                }
                else if (item.isRetry()) {
                    mailFile.setStatusAndMessage(ExportItem.Status.RETRY, item.getMessage());
                    retryOrGiveUp(mailFile, retryItems);
                    items.remove(item.getExchangeItem());
                }
                else if (item.isError()) {
                    String errMsg = normalizePath("Failed to backup item '" + mailFile.getBackupFile().getDisplayName() + "' (" +
                            item.getExchangeItem() + ") , error = " + item.getMessage());
                    logger.error(errMsg);
                    fileTracker.updateTracker(mailFile.getBackupFile(), false);
                    items.remove(item.getExchangeItem());
                    logger.markFailed(mailFile.getBackupFile().getFullPath());
                    continue;
                }
                else {
                    // Each item's backup file is cloned into the inherited localFile and
                    // localFullPath, which processFile and the error messages read. They therefore
                    // describe the item now in progress.
                    localFile = mailFile.getBackupFile().clone();
                    localFullPath = localFile.getFullPath();
                    boolean isSuccess = false;
                    InputStream inputStream = null;
                    try {
                        // The crypto object is passed only when the cloud storage is encrypted;
                        // otherwise null is passed.
                        inputStream = item.getInputStream(cloudManager.isEncrypted() ?
                                        cloudManager.getCrypto() : null,
                                cloudManager.getCodec(), localFile);
                        // processFile rethrows Office365Exception, so the catch below treats those
                        // errors as temporary. It handles most other errors itself.
                        processFile(localFile, inputStream);
                        isSuccess = true;
                        // The item is removed here only when processFile returns without throwing.
                        items.remove(item.getExchangeItem());
                    }
                    catch(Office365Exception oe) { // temp error
                        String errMsg = normalizePath("Retry to backup item '" + mailFile.getBackupFile().getDisplayName() + "' (" +
                                item.getExchangeItem() + ") , error = " + DebugLog2.describeThrowable(oe, true));
                        logger.warn(errMsg);
                        mailFile.setStatusAndMessage(ExportItem.Status.RETRY, oe.getMessage());
                        retryOrGiveUp(mailFile, retryItems);
                        items.remove(item.getExchangeItem());
                        // canRetry keeps only the most recent failure's verdict. Every round waits
                        // on retryTimer, so retries stop once it is exhausted.
                        canRetry = (CloudStorage.hasCause(oe, SocketException.class) == false);
                    }
                    catch(Exception oe) {
                        String errMsg = normalizePath("Failed to backup item '" + mailFile.getBackupFile().getDisplayName() + "' (" +
                                item.getExchangeItem() + ") , error = " + oe.getMessage());
                        logger.error(errMsg);
                        fileTracker.updateTracker(mailFile.getBackupFile(), false);
                        items.remove(item.getExchangeItem());
                        logger.markFailed(localFile.getFullPath());
                        canRetry = (CloudStorage.hasCause(oe, SocketException.class) == false);
                    }
                    finally {
                        // The stream is closed even when processFile throws. A failure while
                        // closing reaches the outer Throwable handler and ends the round.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }

                    // Only a successful item is recorded as backed up with the cloud manager.
                    if (isSuccess){
                        cloudMgr.markBackedUp(localFile);
                    }
                }
            }
            catch (FastPipedOutputStream.WriteException wex) {
                lastError = wex;
                logger.info(wex.getMessage());
                canRetry = (CloudStorage.hasCause(wex, SocketException.class) == false);
                break;
            }
            catch (Throwable te) {
                lastError = te;
                String errMsg = te.getMessage();
                logger.info(errMsg);
                canRetry = (CloudStorage.hasCause(te, SocketException.class) == false);
                break;
            }
            finally {
                try {
                    // The item's buffer is released on every path, including continue and break.
                    // Errors from the release are swallowed and printed only in debug mode.
                    if (item != null) {
                        item.releaseBuffer();
                    }
                } catch (Throwable e) {
                    if (debugEnabled) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Closed however the loop ended. It is null only when creating the exporter failed.
        if (exporter != null) {
            exporter.close();
        }

        // items that were never processed are queued for retry
        if (items.isEmpty() == false) {
            // Every item still in the map gets RETRY with the last error's message. When no error
            // was seen, for example when the exporter ran out before every item was returned, a
            // fixed note is used instead.
            Collection<ExchangeMailFile> lastBatch = items.values();
            String errMsg = lastError == null ? "Item is not processed by ExportExchangeItems.":
                    lastError.getMessage();
            for (ExchangeMailFile m : lastBatch) {
                m.setStatusAndMessage(ExportItem.Status.RETRY, errMsg);
                retryOrGiveUp(m, retryItems);
            }
        }

        if (retryItems.isEmpty() || this.interrupted || cloudMgr.isStopped()) {//already given up retry on all items, or stopped
            return;
        }
        // retry retryItems
        if (canRetry == true) {
            retryTimer.sleep(this);
        }
        else {
            retryTimer.sleep(this);
        }
        // Each retry round adds one level of recursion. Only items that retryOrGiveUp queued while
        // retryTimer was not exhausted are passed on.
        exportItems(retryItems);
    }

    /**
     * Decides an item's fate from retryTimer alone, not from the item's own retry count. Before
     * the timer is exhausted, the count is incremented, the status is reset and the item is added
     * to retryItems under its Exchange id. After that, the item is marked not backed up and
     * failed.
     */
    private void retryOrGiveUp(ExchangeMailFile mailFile, Map<ItemId,ExchangeMailFile> retryItems) {
        String itemDescription = "'" + mailFile.getBackupFile().getDisplayName() + "' (" +
                mailFile.getExchangeItem() + ")";
        if (retryTimer.isExhausted() == false) {
            String errMsg = normalizePath("Will retry backup item '" +
                    itemDescription + " , reason = " + mailFile.getMessage());
            logger.info(errMsg);
            mailFile.incrementRetryCount();
            mailFile.resetStatus();
            retryItems.put(mailFile.getExchangeItem(), mailFile);
        }
        else {
            long totalTime = retryTimer.getTotalSlept();
            String errMsg = normalizePath("Give up retry backup item " + itemDescription + " , reason = " + mailFile.getMessage() +
                    ", after retrying for " + (totalTime/1000)/60 + " minutes");
            logger.error(errMsg);
            fileTracker.updateTracker(mailFile.getBackupFile(), false);
            logger.markFailed(mailFile.getBackupFile().getFullPath());
        }
    }


}
