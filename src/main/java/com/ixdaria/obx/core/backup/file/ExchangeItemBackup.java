/*
 * Backs up a batch of Exchange mail items as one task. An exporter is created for all the items,
 * and each exported item is skipped, failed, queued for retry or uploaded as a new file. The map
 * passed to a round shrinks as items are handled, so anything left after the loop was never
 * reached and is queued for retry. Retry rounds recurse into backupItems with the queued items and
 * wait on one shared ProgressiveSleep between rounds. Once that policy is exhausted, queueForRetry
 * gives items up instead of queuing them, the retry map stays empty and the recursion ends.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.ProgressTracker;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.ExportItem;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.exchange.ExportItemsTask;
import com.ixdaria.afc.util.ProgressiveSleep;
import com.ixdaria.ani.util.FastPipedOutputStream$WriteException;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.ExchangeMailBackupFile;
import com.ixdaria.backup.cmd.InfoMessage;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.afc.event.BackupFileEvent;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.ExchangeItem;

import java.io.InputStream;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ExchangeItemBackup extends FileBackupTask
{
	/**
	 * Items of the first round; backupItems removes entries from this map as they are handled.
	 */
	private Map<ExchangeItem, ExchangeMailBackupFile> pendingItems;

	/**
	 * Shared by every round and by queueForRetry, so exhaustion and elapsed time cover the whole
	 * retry sequence, not one round.
	 */
	ProgressiveSleep retryPolicy = new ProgressiveSleep();

	public ExchangeItemBackup(RequestGenerator requestGenerator, Map<ExchangeItem, ExchangeMailBackupFile> items, CloudBackupFileIndex backupFileIndex, ProgressTracker persistedHashing, BackupApplicationManager backupThreadPool) {
		// The task's own file is the backup file of whichever key the map iterates first; an empty
		// map makes toArray()[0] throw ArrayIndexOutOfBoundsException.
		super(requestGenerator, items.get(items.keySet().toArray()[0]).getBackupFile(), backupFileIndex, persistedHashing, backupThreadPool);
		this.pendingItems = items;
	}

	@Override
	public void run()
	{
		if(!interrupted)
		{
			try
			{
				backupItems(pendingItems);
			}
			catch(Throwable t)
			{
				// Any failure that escapes the rounds becomes one error event with localFullPath,
				// which backupItems updates to each item it uploads.
				String errorMsg = DebugLog.getExceptionDetail(t, true);
				errorMsg = ObxResources.Messages.getMessage(getProcessKey(1), context.getLocale(), new Object[]{localFullPath, errorMsg});
				logger.fireErrorEvent(errorMsg);
			}
		}
	}

	private void backupItems(Map<ExchangeItem, ExchangeMailBackupFile> items) throws InterruptedException
	{
		if (items == null || items.size() == 0)
		{
			return;
		}

		boolean isRetry = true;
		ExportItemsTask cEI = null;
		// A fresh map each round, so the recursive call receives only this round's leftovers.
		Map<ExchangeItem, ExchangeMailBackupFile> itemsToRetry = new HashMap<ExchangeItem, ExchangeMailBackupFile>();
		Throwable t = null;
		try
		{
			// If the export cannot be started, the error is logged and the whole batch goes
			// through the retry handling below.
			cEI = ((ExchangeAppManager) backupMgr).createExporter(new LinkedList<ExchangeMailBackupFile>(items.values()));
		}
		catch(CloudException2 cloudException)
		{
			t = cloudException;
			String errorMsg = cloudException.getMessage();
			logger.fireLogError(errorMsg);
		}

		CloudStorage cloudStorage = ((ExchangeAppManager) backupMgr).getCloudManager();

		// The loop stops when there is no exporter, the task is interrupted or the cloud manager
		// is stopped; in each case the items still in the map are requeued below.
		while (cEI != null && !interrupted && !cloudManager.isStopped())
		{
			ExportItem item = null;
			try
			{
				item = cEI.next();

				if (item == null)
				{
					break;
				}

				// An exported item missing from this round's map is logged and skipped, and
				// neither the map nor the statistics change.
				ExchangeMailBackupFile backupFile = items.get(item.getExchangeItem());
				if (backupFile == null)
				{
					String errorMsg = normalizePath("Failed to find item " + item.getExchangeItem());
					logger.fireLogError(errorMsg);
					continue;
				}

				if (item.isSkip())
				{
					// the item no longer exists in the store
					if (item.isLogged())
					{
						String logMsg = normalizePath("Skipping item '" + backupFile.getBackupFile().getDisplayName() + "' (" + item.getExchangeItem() + ") , because it was not found in the store");
						logger.fireLogInfoIfChanged(logMsg);
					}
					// Counted as not backed up and removed from the map, so it is never retried.
					fileTracker.updateStatistics(backupFile.getBackupFile(), false);
					items.remove(item.getExchangeItem());

					continue;
				}

				// Removing it from the map keeps the leftover sweep after the loop from queuing it
				// a second time.
				if (item.isRetry())
				{
					backupFile.setStatusAndMessage(ExportItem.Status.RETRY, item.getMessage());
					queueForRetry(backupFile, itemsToRetry);
					items.remove(item.getExchangeItem());
					continue;
				}

				if (item.isError())
				{
					String errorMsg = normalizePath("Failed to backup item '" + backupFile.getBackupFile().getDisplayName() + "' (" + item.getExchangeItem() + ") , error = " + item.getMessage());
					logger.fireLogError(errorMsg);
					fileTracker.updateStatistics(backupFile.getBackupFile(), false);
					items.remove(item.getExchangeItem());

					logger.fireRemoveChangeToken(backupFile.getBackupFile().getFullPath());
					continue;
				}

				// Cloned into the task's localFile and localFullPath fields, which run's error
				// message also reads.
				localFile = backupFile.getBackupFile().clone();
				localFullPath = localFile.getFullPath();

				boolean isBackupOK = false;
				InputStream fis = null;
				try
				{
					// Storage options are passed only while the cloud storage reports throttling,
					// and null otherwise.
					fis = item.getInputStream(cloudStorage.isThrottled() ? cloudStorage.getStorageOptions() : null, cloudStorage.getOptions(), localFile);

					backupStream(localFile, fis);

					isBackupOK = true;

					// Removed only after backupStream returns; when it throws, the catch blocks
					// below do the removal.
					items.remove(item.getExchangeItem());
				}
				catch(Office365Exception cloudRetryable)
				{
					String errorMsg = normalizePath("Retry to backup item '" + backupFile.getBackupFile().getDisplayName() + "' (" + item.getExchangeItem() + ") , error = " + DebugLog.getExceptionDetail(cloudRetryable, true));
					logger.fireLogInfoIfChanged(errorMsg);

					backupFile.setStatusAndMessage(ExportItem.Status.RETRY, cloudRetryable.getMessage());
					queueForRetry(backupFile, itemsToRetry);
					items.remove(item.getExchangeItem());

					// A socket cause sets isRetry to false; every round waits on the retry policy,
					// so retries stop once it is exhausted.
					isRetry = !CloudStorage.hasCause(cloudRetryable, SocketException.class);
				}
				catch(Exception e)
				{
					String errorMsg = normalizePath("Failed to backup item '" + backupFile.getBackupFile().getDisplayName() + "' (" + item.getExchangeItem() + ") , error = " + e.getMessage());
					logger.fireLogError(errorMsg);
					fileTracker.updateStatistics(backupFile.getBackupFile(), false);
					items.remove(item.getExchangeItem());

					logger.fireRemoveChangeToken(localFile.getFullPath());

					// A socket cause clears isRetry; successes never reset it, so after the loop
					// it reflects the last failure that set it.
					isRetry = !CloudStorage.hasCause(e, SocketException.class);
				}
				finally
				{
					if (fis != null)
					{
						// An IOException from close reaches the outer Throwable handler, which
						// records it and ends this round's loop.
						fis.close();
					}
				}

				if (isBackupOK)
				{
					cloudManager.onFileBackedUp(localFile); // backupJob -> cloudManager (as backupJob.isAborted -> cloudManager.isStopped)
				}
			}
			catch(FastPipedOutputStream$WriteException cloudRetryable)
			{
				// A pipe write failure ends the loop for this round; the current item, if not yet
				// removed, stays in the map and is requeued with this message.
				t = cloudRetryable;
				logger.fireHideInfoEvent(cloudRetryable.getMessage());
				isRetry = !CloudStorage.hasCause(t, SocketException.class);
				break;
			}
			catch(Throwable e)
			{
				// Any other failure is handled the same way: it is recorded, logged as hidden
				// info, and the loop ends.
				t = e;
				String errorMsg = t.getMessage();
				logger.fireHideInfoEvent(errorMsg);
				isRetry = !CloudStorage.hasCause(t, SocketException.class);
				break;
			}
			finally
			{
				try
				{
					// The buffer is released after every outcome, including continue and break; a
					// failure here is printed only when debugging is on.
					if (item != null)
					{
						item.releaseBuffer();
					}
				}
				catch(Throwable e)
				{
					if (debugEnabled)
					{
						e.printStackTrace();
					}
				}
			}
		}

		if (cEI != null)
		{
			// Closed before the retry wait and the next round, which creates its own exporter.
			cEI.close();
		}

		// queue all unprocessed items for retry
		if (!items.isEmpty())
		{
			Collection<ExchangeMailBackupFile> values = items.values();
			// The message is the failure that ended the loop or stopped the exporter from being
			// created; a stop, an interrupt or an exhausted exporter with nothing thrown uses the
			// fixed text.
			String errorMsg = (t == null) ? "Item is not processed by ExportExchangeItems." : t.getMessage();

			for (ExchangeMailBackupFile backupFile : values)
			{
				backupFile.setStatusAndMessage(ExportItem.Status.RETRY, errorMsg);
				queueForRetry(backupFile, itemsToRetry);
			}
		}

		// Only an interrupt or an empty retry map ends the rounds; a stopped cloud manager alone
		// still leads to another wait and round.
		if (itemsToRetry.isEmpty() || interrupted)
		{
			return;
		}

		if (isRetry)
		{
			// wait before the next retry
			retryPolicy.sleep(this);
		}
		else
		{
			// The retry policy's wait, so that retries stop once it is exhausted.
			retryPolicy.sleep(this);
		}

		// retry again
		backupItems(itemsToRetry);
	}

	/**
	 * Queues an item for the next round while the shared policy is not exhausted; otherwise gives
	 * the item up as failed.
	 */
	private void queueForRetry(ExchangeMailBackupFile backupFile, Map<ExchangeItem, ExchangeMailBackupFile> itemsToRetry)
	{
		// Label used by both the retry message and the give-up message.
		String exchangeMailBackupFile = "'" + backupFile.getBackupFile().getDisplayName() + "' (" + backupFile.getExchangeItem() + ")";
		if (!retryPolicy.isExhausted())
		{
			// The reason is read before resetStatus, so the log still shows why the item is
			// retried.
			String messageStr = normalizePath("Will retry backup item '" + exchangeMailBackupFile + " , reason = " + backupFile.getMessage());
			logger.fireHideInfoEvent(messageStr);

			// reset item status before retry
			backupFile.resetStatus();
			backupFile.incrementRetryCount();

			// Keyed by the item's exchange item, so an item queued twice in one round keeps a
			// single entry.
			itemsToRetry.put(backupFile.getExchangeItem(), backupFile);
			return;
		}

		// Divided by 1000 and then by 60 with integer division: 750000 gives 750 and then 12
		// minutes in the message.
		long retryDuration = retryPolicy.getElapsedTime();
		String messageStr = normalizePath("Give up retry backup item " + exchangeMailBackupFile + " , reason = " + backupFile.getMessage() + ", after retrying for " + (retryDuration / 1000) / 60 + " minutes");
		logger.fireLogError(messageStr);
		// Counted as not backed up and its change token removed, the same final handling as a
		// failed export.
		fileTracker.updateStatistics(backupFile.getBackupFile(), false);

		logger.fireRemoveChangeToken(backupFile.getBackupFile().getFullPath());
	}

	/**
	 * Uploads one exported item's stream as a new file: the 007 twin NewFileTask2.processFile's
	 * file branch (a "new" event labelled NEW FILE, the upload with retry, then the log entry) on
	 * this chain's backupWithRetry and BackupFileLogEntry, as FileBackupTask.run logs its entry.
	 * A read failure of the item's stream reaches the caller (backupFile passes it on unchecked).
	 */
	protected void backupStream(BackupFileLocal file, InputStream inputStream) throws InterruptedException, java.io.IOException
	{
		// An interrupted task uploads nothing and returns without an exception.
		if (interrupted)
		{
			return;
		}

		String item = getDisplayPath(file);
		// The event text is the localized words for new and file, joined by a space.
		String eventDesc = ObxResources.resources.getMessage("NEW", context.getLocale()) + " " + ObxResources.resources.getMessage("FILE", context.getLocale());
		BackupFileEvent event = new BackupFileEvent("new", eventDesc, item, "", 0);
		BackupFileLogEntry logEntry = new BackupFileLogEntry("new", file, backupSet, backupMgr, context.getLocale());

		backupWithRetry(event, logEntry, file, inputStream);
		// The info event fires only when backupWithRetry returns; an exception from it reaches
		// backupItems, whose catch blocks choose between retry and failure.
		logger.fireInfoEvent(new InfoMessage(logEntry, false, true));
	}
}
