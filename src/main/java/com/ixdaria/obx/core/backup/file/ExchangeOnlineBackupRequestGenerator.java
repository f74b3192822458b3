/*
 * Backs up Exchange mail items in batches rather than one task per item. Non-folder new and
 * updated items are collected in two maps keyed by ExchangeItem, each with a running byte total
 * and a parent folder. A map is handed to one ExchangeItemBackup or UpdateFileRequestTask when the
 * folder changes, when the byte or count limit would be reached, or when onLoop runs. The limits
 * come from system properties read once when the class loads. Folders still go through base task
 * creation, and hasPendingTasks reports work while either map or the change table's delayed set is
 * non-empty.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.adt.BufferPool;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudFileSystem;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.backup.cmd.ExchangeMailBackupFile;
import com.ixdaria.backup.cmd.Office365Backup;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal$UploadType;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.sharepoint.ExchangeItem; // aA -> sharepoint.ExchangeItem, the key ExchangeItemBackup matches exported items by

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExchangeOnlineBackupRequestGenerator extends Office365BackupRequestGenerator
{
	/**
	 * Each limit can be overridden by its system property. The values are read once at class load,
	 * so later changes to the properties have no effect.
	 */
	private static final String maxPendingItemsProperty = System.getProperty("RequestGenerator.Office365ExchangeOnline.maxPendingItems");
	private static final String maxThroughputProperty = System.getProperty("RequestGenerator.Office365ExchangeOnline.maxThroughputInMB");
	private static final String maxBatchSingleItemSizeProperty = System.getProperty("RequestGenerator.Office365ExchangeOnline.maxBatchSingleItemSizeInMB");

	final private static int maxPendingItems;
	final private static long maxThroughputBytes;
	final private static long defaultThroughputBytes = CloudFileSystem.bufferSize2;

	final private static long maxBatchSingleItemSizeBytes;
	final private static long defaultBatchSingleItemSizeBytes = CloudFileSystem.singleItemSize;

	static
	{
		int pendingItems = 0;

		if(maxPendingItemsProperty != null)
		{
			try
			{
				pendingItems = Integer.parseInt(maxPendingItemsProperty);
			}
			catch(NumberFormatException nfe)
			{
			}
		}
		// The item count must be between 1 and 254, otherwise 100 is used: 50 stays 50, while 300,
		// 0 or non-numeric text gives 100.
		maxPendingItems = (pendingItems > 0 && pendingItems < 255) ? pendingItems : 100;

		long throughput = 0;

		if(maxThroughputProperty != null)
		{
			try
			{
				throughput = Long.parseLong(maxThroughputProperty);
			}
			catch(NumberFormatException nfe)
			{
			}
		}
		// The property is in megabytes, so 8 gives 8 × 1024 × 1024 = 8388608 bytes. A zero,
		// negative or unparsable value falls back to CloudFileSystem.bufferSize2.
		maxThroughputBytes = (throughput > 0) ? throughput * 1024 * 1024 : defaultThroughputBytes;

		long maxBatchSingleItemSize = 0;

		if(maxBatchSingleItemSizeProperty != null)
		{
			try
			{
				maxBatchSingleItemSize = Long.parseLong(maxBatchSingleItemSizeProperty);
			}
			catch(NumberFormatException nfe)
			{
			}
		}
		maxBatchSingleItemSizeBytes = (maxBatchSingleItemSize > 0) ? maxBatchSingleItemSize * 1024 * 1024 : defaultBatchSingleItemSizeBytes;

		// The batch byte limit that queueNewFile and queueUpdateFile test against equals the
		// throughput limit.
		ExchangeOnlineBackupRequestGenerator.maxBatchBytes = ExchangeOnlineBackupRequestGenerator.maxThroughputBytes;
	}

	/**
	 * This field has no initializer, so the value stored by the static block above is kept even
	 * though the declaration comes later in the source.
	 */
	private static long maxBatchBytes;	
	/**
	 * Running totals for the two pending maps. They grow in the synchronized add methods and are
	 * reset to zero when a batch is flushed.
	 */
	private volatile long pendingNewSize = 0;
	private volatile long pendingUpdateSize = 0;
	private volatile long largestPendingNewSize = 0;
	private volatile long largestPendingUpdateSize = 0;	
	/**
	 * Keyed by ExchangeItem, so adding an item whose key is already present replaces the earlier
	 * entry.
	 */
	private Map<ExchangeItem, ExchangeMailBackupFile> pendingNewFiles = new HashMap<ExchangeItem, ExchangeMailBackupFile>();
	private Map<ExchangeItem, ExchangeMailBackupFile> pendingUpdateFiles = new HashMap<ExchangeItem, ExchangeMailBackupFile>();
	/**
	 * Folder of the items in the current batch; null means the batch is empty or has just been
	 * flushed.
	 */
	private String newFilesParentPath = null;
	private String updateFilesParentPath = null;

	protected String operationLabel;

	public ExchangeOnlineBackupRequestGenerator(AbstractCommandInfo oCmd, BackupSetEvent backupSetEvent, BackupSet settings, String sessionDir, BufferPool backupDB, String inUseSessionDir, CloudBackupFileIndex currentBackupFileList, AbstractCloudBackupMgr<?, ?> cloudMgr, DeltaTracker cloudTargetInfo, String tempDir, int concurrentFileCount, RuntimeContext context, String operationLabel, boolean noChageTableChecking, Runnable postAddFunc)
	{
		// AdtStore/BackupTarget -> BufferPool/DeltaTracker: the Office365BackupRequestGenerator slots (caller passes chunkPool/statsTracker, as to GoogleWorkspaceRequestGenerator)
		super(oCmd, backupSetEvent, settings, sessionDir, backupDB, inUseSessionDir, currentBackupFileList, cloudMgr, cloudTargetInfo, tempDir, concurrentFileCount, context, noChageTableChecking, postAddFunc);

		this.operationLabel = operationLabel;

		// Set after the base constructor has run, so it overrides whatever value the base
		// assigned.
		this.dedupeEnabled = false; // deduplicationEnabled -> RequestGenerator.dedupeEnabled
	}

	@Override
	protected String getMovedFilesMessage()
	{
		// With the label Mailbox, the message gets " (Mailbox)" appended; a null or empty label
		// adds nothing.
		return ObxResources.resources.getMessage("BS_GETTING_MOVED_FILES_LIST", backupContext.getLocale()) + (operationLabel != null && (!"".equals(operationLabel)) ? " (" + operationLabel + ")" : "");
	}

	@Override
	public void initChangeTable(TempDatabase tempDatabase, boolean allowResume) throws BlockDBException
	{
		// hasPendingTasks casts changeTable back to Office365Backup, so the table must stay this
		// type.
		changeTable = new Office365Backup(tempDatabase);
		changeTable.createTables(false); // initialize -> createTables (003 twin initialize(false): no move tables)
	}

	@Override
	protected void queueMoveAndCopyAttributes(BackupFileLocal oLocal, ArrayList<Integer> oHashPosList, BackupFileLocal oLocalRenamed) // queueRenamedFile -> RequestGenerator.queueMoveAndCopyAttributes (003 twin queueMove(file, idx, move) override)
	{
		// The renamed entry takes the original's last-modified time before the base class queues
		// the move.
		oLocalRenamed.setLastModified(oLocal.getLastModified());

		super.queueMoveAndCopyAttributes(oLocal, oHashPosList, oLocalRenamed);
	}

	@Override
	protected void onLoop() // onBeforeRun -> RequestGenerator.onLoop (003 twin onCycle flushes both batches)
	{
		try 
		{
			// Flushing on every loop pass sends partial batches that never reached a limit. A
			// submission failure arrives as a RuntimeException from the flush methods and is only
			// printed, so the loop carries on. By then the flushed batch has already left its
			// pending map.
			flushNewFiles();

			flushUpdateFiles();
		} 
		catch (RuntimeException ex) 
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void onPendingRemoved(String relResFolderPath) // onPathDone -> RequestGenerator.onPendingRemoved (003 twin onPathRemoved)
	{
		// Removes the parent folder of the given path from pendingUploadSet, not the path itself:
		// Inbox/item1 removes Inbox.
		final String parentPath = FileUtil.getParent(relResFolderPath);
		
		pendingUploadSet.remove(parentPath); // pendingFiles -> RequestGenerator.pendingUploadSet (003 pendingPaths)
	}

	synchronized public void addNewFile(BackupFileLocal oLocal)
	{
		final ExchangeMailBackupFile oMailBackupFile = new ExchangeMailBackupFile(oLocal);
		pendingNewFiles.put(oMailBackupFile.getExchangeItem(), oMailBackupFile); // getItemKey (aA mail id) -> getExchangeItem (the item of getExMailId)
		final long filesize = oMailBackupFile.getBackupFile().getFileSize();
		// The size is added whether put inserted a new key or replaced an existing one.
		this.pendingNewSize += filesize;
		if(largestPendingNewSize < filesize) largestPendingNewSize = filesize;	
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal oLocal) throws UnsupportedRequestException
	{
		if(shouldSkip(oLocal)) return null;

		// Folders get an ordinary task from the base class. Files join the batch and return null,
		// and their task is created later by flushNewFiles.
		if(oLocal.isDir()) return super.createNewFileTask(oLocal);

		queueNewFile(oLocal);

		return null;
	}

	public void queueNewFile(BackupFileLocal oLocal) throws UnsupportedRequestException
	{
		try 
		{
			final String parentPath = FileUtil.getParent(oLocal.getFullPath());
			
// Flush the pending batch when the folder changes or a batch limit is reached
			if((newFilesParentPath != null && (!newFilesParentPath.equalsIgnoreCase(parentPath)))
				|| this.pendingNewSize + oLocal.getFileSize() >= maxBatchBytes
				|| this.pendingNewFiles.size() == maxPendingItems)
			{
				// Example with an 8 MB limit: 7 MB pending plus a 1 MB item reaches 8 MB, so the 7
				// MB batch is sent first and the item starts a new one. An item of 8 MB or more
				// joins an empty batch alone, because flushing an empty map does nothing. Folder
				// names are compared ignoring case.
				flushNewFiles();
			}

			// After a flush the folder is null again, so the current item's folder becomes the
			// folder of the new batch.
			if(newFilesParentPath == null) newFilesParentPath = parentPath;

			addNewFile(oLocal);
		}
		catch(Exception e)
		{
			// Wraps any other failure so callers only see UnsupportedRequestException.
			if(e instanceof UnsupportedRequestException) throw (UnsupportedRequestException)e;

			throw new UnsupportedRequestException(e.getMessage(), e);
		}
	}

	private void flushNewFiles()
	{
		Map<ExchangeItem, ExchangeMailBackupFile> pendingFiles;
		
		// The map is copied and cleared under the lock and then submitted outside it, so new items
		// can be added while the batch is being submitted.
		synchronized(this)
		{
			if(this.pendingNewFiles.size() == 0) return;

			pendingFiles = new HashMap<ExchangeItem, ExchangeMailBackupFile>(this.pendingNewFiles);

			this.pendingNewFiles.clear();

			this.pendingNewSize = 0;
			
			this.largestPendingNewSize = 0;

			this.newFilesParentPath = null;
		}
		
		// All items of the batch go into one task.
		final ExchangeItemBackup task = new ExchangeItemBackup(this, pendingFiles, cloudFileSystem, idGenerator, taskSource); // backupSource -> taskSource (the BackupApplicationManager slot CloudRequestGenerator.createNewFileTask/createUpdateFileTask fill)
		
		try 
		{
			submitTask(taskQueue, task, "[RequestGenerator.Office365ExchangeOnline][NewFileTask]");
		} 
		catch (Exception e) 
		{
			// Submission failures are printed in debug mode and passed on to the caller.
			if(RequestGenerator.debug) e.printStackTrace();
			// Rethrown unchecked: onLoop catches it, while queueNewFile wraps it in
			// UnsupportedRequestException.
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	synchronized public void addUpdateFile(BackupFileLocal oLocal)
	{
		final ExchangeMailBackupFile oMailBackupFile = new ExchangeMailBackupFile(oLocal);
		this.pendingUpdateFiles.put(oMailBackupFile.getExchangeItem(), oMailBackupFile); // getItemKey (aA mail id) -> getExchangeItem (the item of getExMailId)
		final long filesize = oMailBackupFile.getBackupFile().getFileSize();
		// Mirrors addNewFile for the update batch.
		this.pendingUpdateSize += filesize;
		if(largestPendingUpdateSize < filesize) largestPendingUpdateSize = filesize;
	}

	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal oLocal, String deltaType) throws UnsupportedRequestException
	{
		if(shouldSkip(oLocal)) return null;

		// Same split as createNewFileTask: folders go to the base class, and files wait in the
		// update batch.
		if(oLocal.isDir()) return super.createUpdateFileTask(oLocal, deltaType);

		queueUpdateFile(oLocal);

		return null;
	}

	private void queueUpdateFile(BackupFileLocal oLocal) throws UnsupportedRequestException
	{
		try 
		{
			final String parentPath = FileUtil.getParent(oLocal.getFullPath());
			
			if((updateFilesParentPath != null && (!updateFilesParentPath.equalsIgnoreCase(parentPath)))
				|| this.pendingUpdateSize + oLocal.getFileSize() >= maxBatchBytes
				|| this.pendingUpdateFiles.size() == maxPendingItems)
			{
				// Same flush rule as queueNewFile, applied to the update batch with its own
				// folder, size and count.
				flushUpdateFiles();
			}

			if(updateFilesParentPath == null) updateFilesParentPath = parentPath;

			addUpdateFile(oLocal);
		}
		catch(Exception e)
		{
			if(e instanceof UnsupportedRequestException) throw (UnsupportedRequestException)e;

			throw new UnsupportedRequestException(e.getMessage(), e);
		}
	}

	private void flushUpdateFiles()
	{
		Map<ExchangeItem, ExchangeMailBackupFile> pendingFiles;
		
		synchronized(this)
		{
			if(this.pendingUpdateFiles.size() == 0) return;

			// Copied and cleared under the lock as in flushNewFiles; the task then receives the
			// generator's deltaType.
			pendingFiles = new HashMap<ExchangeItem, ExchangeMailBackupFile>(this.pendingUpdateFiles);

			this.pendingUpdateFiles.clear();

			this.pendingUpdateSize = 0;
			
			this.largestPendingUpdateSize = 0;

			this.updateFilesParentPath = null;
		}
		
		final UpdateFileRequestTask task = new UpdateFileRequestTask(this, pendingFiles, deltaType, cloudFileSystem, idGenerator, taskSource); // backupSource -> taskSource (the BackupApplicationManager slot CloudRequestGenerator.createNewFileTask/createUpdateFileTask fill)

		try 
		{
			submitTask(taskQueue, task, "[RequestGenerator.Office365ExchangeOnline][UpdateFileTask]");
		} 
		catch (Exception e) 
		{
			if(RequestGenerator.debug) e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public boolean hasPendingTasks() // needsPreProcess -> RequestGenerator.hasPendingTasks (003 twin isPendingRetry; base finish-queue test kept)
	{
		// True while either batch holds items, the change table has delayed entries, or the base
		// class reports pending work.
		return this.pendingNewFiles.size() > 0 || this.pendingUpdateFiles.size() > 0 || ((Office365Backup) this.changeTable).getDelayedCount() > 0 || super.hasPendingTasks(); // getCount -> getDelayedCount (003 getDeferredCount)
	}

	@Override
	public void reportStatistics(ReportManager2 registry, final RemoteBDB$Cloud cloud) // logStatistics(BackupSetRegistry) -> RequestGenerator.reportStatistics(ReportManager2) (ruled BackupSetRegistry -> ReportManager2)
	{
		// Reporting is delegated to FileBackupReporter.reportStats with this generator and the
		// registry; cloud is not passed on.
		FileBackupReporter.reportStats(this, registry); // the static delegate FileBackupReporter.logStatistics calls
	}

	@Override
	protected BackupRequestTask createTaskForType(BackupFileLocal oSrcLocal)
	{
		final ExchangeMailBackupFile oMailBackupFile = new ExchangeMailBackupFile(oSrcLocal);

		// A lone item is wrapped in a one-entry map so the same batch task classes can serve it.
		// No batching and no shouldSkip check apply on this path.
		final Map<ExchangeItem, ExchangeMailBackupFile> h = new HashMap<ExchangeItem, ExchangeMailBackupFile>(1);

		h.put(oMailBackupFile.getExchangeItem(), oMailBackupFile); // getItemKey (aA mail id) -> getExchangeItem (the item of getExMailId)

		final BackupFileLocal$UploadType uploadType = oSrcLocal.getUploadType();

		BackupFileTask task;

		if (uploadType.isNewType())
		{
			task = new ExchangeItemBackup(this, h, cloudFileSystem, idGenerator, taskSource); // backupSource -> taskSource (the BackupApplicationManager slot CloudRequestGenerator.createNewFileTask/createUpdateFileTask fill)
		}
		else if (uploadType.isUpdateType())
		{
			task = new UpdateFileRequestTask(this, h, deltaType, cloudFileSystem, idGenerator, taskSource); // backupSource -> taskSource (the BackupApplicationManager slot CloudRequestGenerator.createNewFileTask/createUpdateFileTask fill)
		}
		else
		{
			throw new RuntimeException("This should never be called because there should be no other value");
		}
		return task;
	}
}
