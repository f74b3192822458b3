package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.PersistedHashing;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.office365.ExportItem;
import com.ixdaria.afc.cloud.office365.RetryableExportException;
import com.ixdaria.afc.cloud.office365.exchange.ItemExporter;
import com.ixdaria.afc.util.RetryPolicy;
import com.ixdaria.ani.util.AniException;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.ExchangeMailBackupFile;
import com.ixdaria.backup.cmd.ExchangeMailManagerBase;
import com.ixdaria.obx.core.ObxResources;
import com.renronor.exchange.ItemMetaData;

import java.io.InputStream;
import java.net.SocketException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Backs up a batch of Exchange items from one export, retrying failed items recursively until the
 * retry policy expires.
 */
public class ExchangeItemBackup extends FileBackupTask
{
	private Map<ItemMetaData, ExchangeMailBackupFile> pendingItems;

	RetryPolicy retryPolicy = new RetryPolicy();

	public ExchangeItemBackup(BatchRequestGenerator requestGenerator, Map<ItemMetaData, ExchangeMailBackupFile> items, CloudBackupFileIndex backupFileIndex, PersistedHashing persistedHashing, BackupApplicationManager backupThreadPool) {
		// Uses the first item's backup file as the task's file, so the map must not be empty or
		// construction fails.
		super(requestGenerator, items.get(items.keySet().toArray()[0]).getBackupFile(), backupFileIndex, persistedHashing, backupThreadPool);
		this.pendingItems = items;
	}

	@Override
	public void run()
	{
		if(!stopped)
		{
			try
			{
				backupItems(pendingItems);
			}
			catch(Throwable t)
			{
				String errorMsg = DebugLog.formatThrowable(t, true);
				errorMsg = ObxResources.Messages.getMessage(getMessageKey(1), commandInfo.getLocale(), new Object[]{currentPath, errorMsg});
				eventHandler.fireErrorEvent(errorMsg);
			}
		}
	}

	/**
	 * Items are removed from the map as they are handled, so whatever remains after the loop was
	 * never processed.
	 */
	private void backupItems(Map<ItemMetaData, ExchangeMailBackupFile> items) throws InterruptedException
	{
		if (items == null || items.size() == 0)
		{
			return;
		}

		boolean isRetry = true;
		ItemExporter cEI = null;
		Map<ItemMetaData, ExchangeMailBackupFile> itemsToRetry = new HashMap<ItemMetaData, ExchangeMailBackupFile>();
		Throwable t = null;
		try
		{
			// If the export cannot be started, the whole batch is logged as failed and nothing is
			// queued for retry.
			cEI = ((ExchangeMailManagerBase) backupManager).exportItems(new LinkedList<ExchangeMailBackupFile>(items.values()));
		}
		catch(CloudException cloudException)
		{
			String errorMsg = cloudException.getMessage();
			eventHandler.fireLogErrorEvent(errorMsg);
			return;
		}

		CloudStorage cloudStorage = ((ExchangeMailManagerBase) backupManager).getCloudStorage();

		while (!stopped && !backupJob.isAborted())
		{
			ExportItem item = null;
			try
			{
				item = cEI.nextItem();

				if (item == null)
				{
					break;
				}

				ExchangeMailBackupFile backupFile = items.get(item.getMetaData());
				// The export returned metadata that is not in this batch, so there is no file to
				// record a result against.
				if (backupFile == null)
				{
					String errorMsg = formatLogMessage("Failed to find item " + item.getMetaData());
					eventHandler.fireLogErrorEvent(errorMsg);
					continue;
				}

				if (item.isSkip())
				{
					// the item no longer exists in the store
					if (item.isReportable())
					{
						String logMsg = formatLogMessage("Skipping item '" + backupFile.getBackupFile().getDisplayName() + "' (" + item.getMetaData() + ") , because it was not found in the store");
						eventHandler.fireLogInfoEvent(logMsg);
					}
					fileProgress.setBackupResult(backupFile.getBackupFile(), false);
					items.remove(item.getMetaData());

					continue;
				}

				if (item.isRetry())
				{
					backupFile.setStatus(ExportItem.Status.RETRY, item.getMessage());
					queueForRetry(backupFile, itemsToRetry);
					items.remove(item.getMetaData());
					continue;
				}

				if (item.isError())
				{
					String errorMsg = formatLogMessage("Failed to backup item '" + backupFile.getBackupFile().getDisplayName() + "' (" + item.getMetaData() + ") , error = " + item.getMessage());
					eventHandler.fireLogErrorEvent(errorMsg);
					fileProgress.setBackupResult(backupFile.getBackupFile(), false);
					items.remove(item.getMetaData());

					// This uses the file from the last successful item, not the failed one, and on
					// the first item it may still be the task's initial file.
					eventHandler.fireRemoveChangeToken(currentFile.getFullPath());
					continue;
				}

				// Cloned so that changes made by the stream backup do not alter the entry kept in
				// the map.
				currentFile = backupFile.getBackupFile().clone();
				currentPath = currentFile.getFullPath();

				boolean isBackupOK = false;
				InputStream fis = null;
				try
				{
					fis = item.getInputStream(cloudStorage.hasExportOption() ? cloudStorage.getExportOption() : null, cloudStorage.getExportSettings(), currentFile);

					backupStream(currentFile, fis);

					isBackupOK = true;

					items.remove(item.getMetaData());
				}
				catch(RetryableExportException cloudRetryable)
				{
					String errorMsg = formatLogMessage("Retry to backup item '" + backupFile.getBackupFile().getDisplayName() + "' (" + item.getMetaData() + ") , error = " + DebugLog.formatThrowable(cloudRetryable, true));
					eventHandler.fireLogInfoEvent(errorMsg);

					backupFile.setStatus(ExportItem.Status.RETRY, cloudRetryable.getMessage());
					queueForRetry(backupFile, itemsToRetry);
					items.remove(item.getMetaData());

					// A socket cause sets isRetry to false, so the next round sleeps a fixed five
					// seconds instead of using the retry policy's wait.
					isRetry = !CloudStorage.hasCause(cloudRetryable, SocketException.class);
				}
				catch(Exception e)
				{
					String errorMsg = formatLogMessage("Failed to backup item '" + backupFile.getBackupFile().getDisplayName() + "' (" + item.getMetaData() + ") , error = " + e.getMessage());
					eventHandler.fireLogErrorEvent(errorMsg);
					fileProgress.setBackupResult(backupFile.getBackupFile(), false);
					items.remove(item.getMetaData());

					eventHandler.fireRemoveChangeToken(currentFile.getFullPath());

					isRetry = !CloudStorage.hasCause(e, SocketException.class);
				}
				finally
				{
					if (fis != null)
					{
						fis.close();
					}
				}

				if (isBackupOK)
				{
					backupJob.onFileBackedUp(currentFile);
				}
			}
			catch(AniException cloudRetryable)
			{
				// Any failure from the exporter itself ends the loop; the items not yet handled
				// are queued for retry below.
				t = cloudRetryable;
				eventHandler.fireLogHideInfoEvent(cloudRetryable.getMessage());
				isRetry = !CloudStorage.hasCause(t, SocketException.class);
				break;
			}
			catch(Throwable e)
			{
				t = e;
				String errorMsg = t.getMessage();
				eventHandler.fireLogHideInfoEvent(errorMsg);
				isRetry = !CloudStorage.hasCause(t, SocketException.class);
				break;
			}
			finally
			{
				try
				{
					if (item != null)
					{
						// Item data is cleared on every path, including skips and continues;
						// failures here are only printed in debug mode.
						item.clearData();
					}
				}
				catch(Throwable e)
				{
					if (debug)
					{
						e.printStackTrace();
					}
				}
			}
		}

		if (cEI != null)
		{
			cEI.close();
		}

		// queue all unprocessed items for retry
		if (!items.isEmpty())
		{
			Collection<ExchangeMailBackupFile> values = items.values();
			// With no exception, leftover items mean the exporter returned null before reaching
			// them.
			String errorMsg = (t == null) ? "Item is not processed by ExportExchangeItems." : t.getMessage();

			for (ExchangeMailBackupFile backupFile : values)
			{
				backupFile.setStatus(ExportItem.Status.RETRY, errorMsg);
				queueForRetry(backupFile, itemsToRetry);
			}
		}

		if (itemsToRetry.isEmpty())
		{
			return;
		}

		if (isRetry)
		{
			// wait before the next retry
			retryPolicy.waitForRetry(this);
		}
		else
		{
			// Fixed five second pause before the next retry round.
			Thread.sleep(5000);
		}

		// retry again
		backupItems(itemsToRetry);
	}

	/**
	 * Queues the item while the retry policy is still open; otherwise marks it failed and drops
	 * its change token.
	 */
	private void queueForRetry(ExchangeMailBackupFile backupFile, Map<ItemMetaData, ExchangeMailBackupFile> itemsToRetry)
	{
		String exchangeMailBackupFile = "'" + backupFile.getBackupFile().getDisplayName() + "' (" + backupFile.getMetaData() + ")";
		if (!retryPolicy.isExpired())
		{
			String messageStr = formatLogMessage("Will retry backup item '" + exchangeMailBackupFile + " , reason = " + backupFile.getMessage());
			eventHandler.fireLogHideInfoEvent(messageStr);

			// reset item status before retry
			backupFile.resetStatus();
			backupFile.resetOptimizedMode();

			itemsToRetry.put(backupFile.getMetaData(), backupFile);
			return;
		}

		long retryDuration = retryPolicy.getElapsedTime();
		// Converts milliseconds to whole minutes, for example 150000 ms gives 2 minutes.
		String messageStr = formatLogMessage("Give up retry backup item " + exchangeMailBackupFile + " , reason = " + backupFile.getMessage() + ", after retrying for " + (retryDuration / 1000) / 60 + " minutes");
		eventHandler.fireLogErrorEvent(messageStr);
		fileProgress.setBackupResult(backupFile.getBackupFile(), false);

		eventHandler.fireRemoveChangeToken(backupFile.getBackupFile().getFullPath());
	}
}
