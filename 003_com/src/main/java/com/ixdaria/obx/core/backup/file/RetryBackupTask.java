/*
 * Backs up a batch of pending items through an exporter, retrying the ones that fail in further
 * passes. run calls processItems once; each pass walks the exporter's results, backs up exported
 * items, drops skipped or failed ones and moves items to retry into a new map through
 * scheduleRetry. Items still unhandled when the loop stops are also queued for retry. The next
 * pass waits either on the retry policy or a fixed five seconds, depending on whether the last
 * failure came from a socket, and then recurses on the retry map.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ExchangeResultCode;
import com.ixdaria.sharepoint.ExportItem;
import com.ixdaria.sharepoint.ExportItemsTask;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.sharepoint.PendingItem;
import com.ixdaria.sharepoint.RetryException;
import com.ixdaria.sharepoint.TaskOptions;
import com.ixdaria.ani.util.WriterFailedException;

import java.io.InputStream;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class RetryBackupTask
    extends LocalFileBackupTask
{
    /**
     * Pending items of the first pass, keyed by item id; each entry is removed once handled.
     */
    private Map items;

    /**
     * One policy object serves every pass of this task; scheduleRetry consults it for each item.
     */
    RetryPolicy retryPolicy = new RetryPolicy();

    /**
     * Task to backup a map of pending items, retrying the ones that fail
     * @param owner   request generator of this task
     * @param items   Map of PendingItem objects by item id
     */
    public RetryBackupTask(Office365ExchangeOnlineRequestGenerator owner, Map items, String bsName, CloudBasic srcDir, TaskOptions dstDir, BackupSettings backupSettings)
    {
        // The map must not be empty: the file of whichever item its key set yields first becomes
        // this task's backup file, and an empty map fails with an index error.
        super(owner, ((PendingItem) items.get(items.keySet().toArray()[0])).getBackupFile(), bsName, srcDir, dstDir, backupSettings);
        this.items = items;
    }

    @Override
    public void run()
    {
        if(cancelled)
        {
            return;
        }

        try
        {
            processItems(items);
        }
        catch(Throwable t)
        {
            // Failures escaping processItems are logged as a warning with the stack trace and the
            // last currentPath; items not yet handled are not retried.
            String message = DebugLog.getStackTraceText(t, true);
            message = ObxResources.resources.getMessage(getMessageKey(3), commandInfo.getLocale(), new Object[] { currentPath, message });
            logger.logWarning(message);
        }
    }

    private void processItems(Map items)
        throws InterruptedException
    {
        if(items == null || items.size() == 0)
        {
            return;
        }

        // Collects items for the next pass; scheduleRetry adds to it only while the policy has not
        // expired.
        Map retryItems = new HashMap();

        Throwable error = null;
        // Starts true and is reassigned by each failure caught: false when the cause chain holds a
        // SocketException, which swaps the policy wait before the next pass for a fixed sleep.
        boolean retryable = true;
        ExportItemsTask task;

        try
        {
            task = ((ExchangeAppManager) manager).createExporter(new LinkedList(items.values()));
        }
        catch(CloudException2 e)
        {
            // If no exporter can be created, the pass ends with nothing retried or recorded.
            String msg = e.getMessage();
            logger.logError(msg);
            return;
        }

        CloudStorage driver = ((ExchangeAppManager) manager).getExchangeManager();
        String id;
        PendingItem item;
        // Anything left in items when this loop stops, whether by cancel, stop, end of results or
        // an error, is queued for retry below.
        while(!cancelled && !destCloudManager.isStopped())
        {
            ExportItem exportItem = null;
            try
            {
                exportItem = task.next();
                if(exportItem == null)
                {
                    break;
                }

                // The value from getProgressListener is the key into items; an unknown key is only
                // logged and the item map is left as is.
                item = (PendingItem) items.get(exportItem.getProgressListener());
                if(item == null)
                {
                    String msg = formatMessage("Failed to find item " + exportItem.getProgressListener());
                    logger.logError(msg);
                    continue;
                }

                // Skipped items are counted as not backed up and dropped without retry; the
                // informational message appears only when the item is continuable.
                if(exportItem.isSkip())
                {
                    if(exportItem.isContinuable())
                    {
                        String msg = formatMessage("Skipping item '" + item.getBackupFile().getName() + "' (" + exportItem.getProgressListener()
                                + ") , because it was not found in the store");
                        logger.logInfo(msg);
                    }

                    backupStatistics.recordEntry(item.getBackupFile(), false);
                    items.remove(exportItem.getProgressListener());
                    continue;
                }

                if(exportItem.isRetry())
                {
                    item.setResult(ExchangeResultCode.RETRY, exportItem.getMessage());
                    scheduleRetry(item, retryItems);
                    items.remove(exportItem.getProgressListener());
                    continue;
                }

                if(exportItem.isError())
                {
                    String traceMessage = exportItem.getMessage();
                    String msg =
                        formatMessage("Failed to backup item '" + item.getBackupFile().getName() + "' (" + exportItem.getProgressListener() + ") , error = " + traceMessage);
                    logger.logError(msg);

                    backupStatistics.recordEntry(item.getBackupFile(), false);
                    items.remove(exportItem.getProgressListener());
                    logger.logRemoved(item.getBackupFile().getPath());
                    continue;
                }

                // Works on a copy of the pending item's file, and updates the shared currentFile
                // and currentPath so run's warning can name it.
                currentFile = item.getBackupFile().duplicate3();
                currentPath = currentFile.getPath();
                boolean newFile = false;
                InputStream input = null;
                try
                {
                    // Storage options are passed only while the driver is throttled, otherwise
                    // null.
                    input = exportItem.export(driver.isThrottled() ? driver.getStorageOptions() : null, driver.getEventDispatcher(), currentFile);
                    backupItem(currentFile, input);
                    // Set only once backupItem returns; the item is marked completed after its
                    // stream has been closed.
                    newFile = true;
                    items.remove(exportItem.getProgressListener());
                }
                catch(RetryException e)
                {
                    id = e.getMessage();
                    String msg =
                        formatMessage("Retry to backup item '" + item.getBackupFile().getName() + "' (" + exportItem.getProgressListener() + ") , error = " + id);
                    logger.logInfo(msg);
                    item.setResult(ExchangeResultCode.RETRY, id);
                    scheduleRetry(item, retryItems);
                    items.remove(exportItem.getProgressListener());
                    retryable = !CloudStorage.hasCause(e, SocketException.class);
                }
                catch(Exception e)
                {
                    id = e.getMessage();
                    String msg = formatMessage("Failed to backup item '" + item.getBackupFile().getName() + "' (" + exportItem.getProgressListener() + ") , error = " + id);
                    logger.logError(msg);
                    backupStatistics.recordEntry(item.getBackupFile(), false);
                    items.remove(exportItem.getProgressListener());
                    logger.logRemoved(currentFile.getPath());
                    retryable = !CloudStorage.hasCause(e, SocketException.class);
                }
                finally
                {
                    if(input != null)
                    {
                        input.close();
                    }
                }

                if(newFile)
                {
                    destCloudManager.markCompleted(currentFile);
                }
            }
            catch(WriterFailedException e)
            {
                // A writer failure ends the pass; its message becomes the retry reason for every
                // item still pending.
                error = e;
                String msg = e.getMessage();
                logger.logDebug(msg);
                retryable = !CloudStorage.hasCause(e, SocketException.class);
                break;
            }
            catch(Throwable e)
            {
                error = e;
                id = e.getMessage();
                logger.logDebug(id);
                retryable = !CloudStorage.hasCause(e, SocketException.class);
                break;
            }
            finally
            {
                try
                {
                    if(exportItem != null)
                    {
                        // Released after every result, skipped and failed ones included; a release
                        // failure is printed and does not end the loop.
                        exportItem.release();
                    }
                }
                catch(Throwable e)
                {
                    e.printStackTrace();
                }
            }
        }

        if(task != null)
        {
            task.close();
        }

        if(!items.isEmpty())
        {
            Collection values = items.values();
            // Without a recorded error the reason is a fixed text; otherwise all leftover items
            // share the error's message.
            id = error == null
                ? "Item is not processed by ExportExchangeItems."
                : error.getMessage();
            for (Iterator i = values.iterator(); i.hasNext(); )
            {
                item = (PendingItem) i.next();
                item.setResult(ExchangeResultCode.RETRY, id);
                scheduleRetry(item, retryItems);
            }
        }

        // Each pass recurses on the retried items; recursion ends on cancel or once none are
        // added, which scheduleRetry ensures after the policy expires.
        if(retryItems.isEmpty() || cancelled)
        {
            return;
        }
        else // there are retry items, try backup again
        {
            // Wait before the next pass: the policy's schedule normally, or 5000 ms when the last
            // failure came from a socket.
            if(retryable)
            {
                retryPolicy.schedule(this);
            }
            else
            {
                Thread.sleep(1000 * 5);
            }
            // try backup again with remaining items
            processItems(retryItems);
        }
    }

    private void scheduleRetry(PendingItem item, Map retryItems)
    {
        String id = "'" + item.getBackupFile().getName() + "' (" + item.getId() + ")";
        if(!retryPolicy.isExpired())
        {
            String msg = formatMessage("Will retry backup item '" + id + " , reason = " + item.getReason());
            logger.logDebug(msg);
            // The result is cleared and the retry count raised before the item joins the next
            // pass; putting the same id twice keeps one entry.
            item.clearResult();
            item.incrementRetry();
            retryItems.put(item.getId(), item);
        }
        else
        {
            long interval = retryPolicy.elapsed();
            // Elapsed time becomes whole minutes, e.g. 150000 gives 2 because integer division
            // drops the rest.
            String msg =
                formatMessage("Give up retry backup item " + id + " , reason = " + item.getReason() + ", after retrying for " + (interval / 1000 / 60) + " minutes");
            logger.logError(msg);
            // Expired items are counted as not backed up and reported as removed.
            backupStatistics.recordEntry(item.getBackupFile(), false);
            logger.logRemoved(item.getBackupFile().getPath());
        }
    }
}
