/*
 * Caches restored Exchange items in the background and uploads them in batches grouped by parent
 * folder. getOutputStream makes sure the target folder exists, returns a CacheOutputStream and
 * hands it to a BatchUploaderClosure on the cache pool. Items join the current batch through
 * addItem, either from submitItem or when drainPendingQueue empties pendingQueue. addItem sends
 * the batch to the batch pool whenever the item count, data size or folder would change, and
 * shutdown flushes whatever remains. Batch state is guarded by the instance monitor, and after
 * shutdown has run, addItem closes incoming item streams instead of batching them.
 */
package com.ixdaria.obx.core.restore.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.CachedUploadItem;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.CacheOutputStream;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.renronor.exchange.af;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BatchUploader
{
	final static int pendingItemMemoryBufferSize = ByteUtil.toInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.pendingUploadItemMemoryBufferSize"), 256 * 1024);

	/**
	 * Each limit is read from a system property through ByteUtil.toInt, with the literal given as
	 * the fallback argument: 100 items, 64 MiB and 4 concurrent tasks by default.
	 */
	private static final int maxItemsPerBatch = ByteUtil.toInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxItemsPerBatch"), 100);
	private static final int maxDataSizePerBatch = ByteUtil.toInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxDataSizePerBatch"), 64 * 1024 * 1024); // 64MB
	private static final int maxConcurrentUploadTasks = ByteUtil.toInt(System.getProperty("com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.maxConcurrentUploadTasks"), 4);

	/**
	 * With the default limits the cache pool is built with 100 * 4 = 400 and the batch pool with
	 * 4.
	 */
	private final RuntimeContext cacheDataPool = new RuntimeContext(maxItemsPerBatch * maxConcurrentUploadTasks);
	private final RuntimeContext batchPool = new RuntimeContext(maxConcurrentUploadTasks);

	final ExchangeOnlineManager manager;
	final RestoreContext restoreContext;

	public BatchUploader(ExchangeOnlineManager manager, RestoreContext restoreContext)
	{
		this.manager = manager;
		this.restoreContext = restoreContext;
	}

	/**
	 * Folder of the items now in batchItems; a batch never mixes folders because addItem flushes
	 * whenever this changes.
	 */
	private String currentFolder = null;
	private final List<CachedUploadItem> batchItems = new java.util.ArrayList<>(maxItemsPerBatch);
	private long batchDataSize = 0;

	/**
	 * Incremented on each submission attempt and used only in the batch task's name.
	 */
	private int batchCount = 0;
	/**
	 * Set by shutdown; from then on addItem closes incoming item streams instead of batching them.
	 */
	private boolean shutDown = false;

	final ConcurrentLinkedQueue<CachedUploadItem> pendingQueue = new ConcurrentLinkedQueue<>();

	/**
	 * 將待上傳的項目在背景緩存為 CachedUploadItem，之後依資料夾分批上傳
	 *
	 * @param parentPath - 項目的父目錄的路徑
	 * @param name - 項目的名字
	 * @param info - 源檔案的封包資訊
	 * @return 返回此項目的輸出串流
	 */
	public OutputStream getOutputStream(String parentPath, String name, DownloadFileMailInfo info) throws CloudException
	{
		String logname = "[BatchUploader.getOutputStream]";

		// The parent folder must exist before its id can be read; a null info passes null parent
		// info.
		manager.createFolder(parentPath, info != null ? info.getParentInfo() : null);

		ExchangeAttribute attParent = manager.getFolderAttribute(parentPath);
		// Also rejects a null attribute, since instanceof is false for null.
		if (!(attParent instanceof ExchangeAttribute))
		{
			throw new CloudException(logname + "  attParent is not ExchangeAttribute");
		}
		af folderId = ((ExchangeAttribute) attParent).getFolderId();

		final CacheOutputStream outputStream = new CacheOutputStream(true);

		try
		{
			// An interrupt while queuing the closure is reported as a CloudException, so no stream
			// is returned without a reader.
			cacheDataPool.execute(new BatchUploaderClosure(this, outputStream, folderId, parentPath, name, info), "BatchUploader-Cache-Data-Thread");
		}
		catch (InterruptedException ignored)
		{
			Thread.currentThread().interrupt();
			throw new CloudException(logname + " Interrupted while queuing item " + name);
		}

		return outputStream;
	}

	/**
	 * Draining first keeps items already waiting in pendingQueue ahead of this one in the batch.
	 */
	private synchronized void submitItem(CachedUploadItem item)
	{
		// Drain pending background items into the batch before adding the current item.
		drainPendingQueue();
		addItem(item);
	}

	private synchronized void drainPendingQueue()
	{
		CachedUploadItem item;
		while ((item = pendingQueue.poll()) != null)
		{
			addItem(item);
		}
	}

	private synchronized void addItem(CachedUploadItem item)
	{
		String logname = "[BatchUploader.addItem]";
		if (shutDown)
		{
			restoreContext.logger.info(logname + " Already shut down");
			closeItemStream(item); // release stream to avoid leak
			return; // ignore
		}

		long itemDataSize = item.getDataSize();
		// The check uses >=, so the batch is flushed once adding the item would reach the limit:
		// with 60 MiB batched, a 4 MiB item makes 64 MiB and forces a flush first. An item larger
		// than the limit on its own is still added, alone, to a fresh batch.
		if (batchItems.size() >= maxItemsPerBatch || batchDataSize + itemDataSize >= maxDataSizePerBatch)
		{
			submitBatch();
		}
		String folder = item.getParentPath();
		if (!StringUtil.isEqual(currentFolder, folder))
		{
			// Flushing before currentFolder is updated names the batch after the folder its items
			// belong to; for the first item currentFolder is null and the empty batch makes this a
			// no-op.
			submitBatch();
			currentFolder = folder;
		}
		batchItems.add(item);
		batchDataSize += itemDataSize;
	}

	/**
	 * 將批次佇列內的 item 交由背景工作上傳，之後清空批次佇列；未能交出的 item 會關閉其串流
	 */
	public synchronized void submitBatch()
	{
		if (batchItems.isEmpty())
		{
			return;
		}

		boolean doDeleteItem = true;
		try
		{
			// The task gets a copy because batchItems is cleared right after; the items' streams
			// are closed instead when execute is interrupted or the pool reports it is stopped.
			batchPool.execute(new BatchUploadTask(this, new ArrayList<>(batchItems)), "[BatchUploader] Batch-" + batchCount++ + " (" + currentFolder + ")", false);
			doDeleteItem = batchPool.isStopped();
		}
		catch (InterruptedException ignored)
		{
		}
		finally
		{
			if (doDeleteItem)
			{
				releaseItems(batchItems);
			}
		}

		batchItems.clear();
		batchDataSize = 0;
	}

	public synchronized void shutdown()
	{
		if (shutDown)
		{
			return;
		}
		try
		{
			// Waiting for the cache pool first lets running closures finish before the final
			// drain.
			cacheDataPool.waitForIdle(this);

			// Keep draining and batching until pool is fully idle
			do
			{
				drainPendingQueue();
				submitBatch();
				batchPool.waitForIdle(this);
			} while (!pendingQueue.isEmpty());
		}
		catch (InterruptedException ignored)
		{
			releaseItems(batchItems);
			batchItems.clear();
			batchDataSize = 0;
			// Setting shutDown before draining makes addItem close each pending item's stream
			// instead of batching it.
			shutDown = true;
			drainPendingQueue();
			Thread.currentThread().interrupt();
		}

		shutDown = true;
	}

	private void releaseItems(List<CachedUploadItem> batchItems)
	{
		for (CachedUploadItem item : batchItems)
		{
			closeItemStream(item);
		}
	}

	private void closeItemStream(CachedUploadItem item)
	{
		CachedInputStream in = item.getInputStream();
		try
		{
			in.close();
		}
		catch (IOException ignored)
		{

		}
	}

	public synchronized void cancel()
	{
		// Both pools are cancelled with true; item streams are not closed here.
		cacheDataPool.cancel(true);
		batchPool.cancel(true);
	}

	public static enum Key
	{
		PRIMARY, ARCHIVE;
	}

	/**
	 * Resolve which {@link Key} routes a mail path to:
	 * {@link Key#ARCHIVE} if the path resolves to an archive-mailbox folder,
	 * {@link Key#PRIMARY} if it resolves to a primary-mailbox folder, or null otherwise.
	 *
	 * @param mgr         the Exchange cloud manager
	 * @param encodedPath the parent path
	 * @param fileName    the file name within the folder
	 * @return the appropriate Key, or null if the path cannot be resolved
	 */
	public static Key resolveKey(ExchangeOnlineManager mgr, String encodedPath, String fileName)
	{
		if (mgr == null || encodedPath == null || fileName == null)
		{
			return null;
		}
		ResourcePath rp = new ResourcePath(encodedPath, fileName);
		// Archive is checked first, so a path that passes both the archive and primary checks
		// routes to ARCHIVE.
		if (mgr.isArchiveMailboxPath(rp, false))
		{
			return Key.ARCHIVE;
		}
		if (mgr.isPrimaryMailboxPath(rp, false) || mgr.isPrimaryMailboxFolderPath(rp, false))
		{
			return Key.PRIMARY;
		}
		return null;
	}
}
