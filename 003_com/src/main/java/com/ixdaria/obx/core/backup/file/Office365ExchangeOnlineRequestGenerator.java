/*
 * Groups Exchange Online item uploads into batches. New and updated non-directory items go into
 * two separate pending maps, and each batch becomes one RetryFileTask or RetryBackupTask. A batch
 * is flushed when the next item comes from another parent folder, when the item would bring the
 * batch size to the throughput limit, or when the batch already holds maxPendingItems entries;
 * onCycle flushes whatever remains. Large items are still deferred by the parent class, and each
 * deferred item comes back as a single-item batch task. Additions and flush snapshots run under
 * this object's lock.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.TaskQueue;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BpTreeException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.sharepoint.CloudFileSystem;
import com.ixdaria.sharepoint.FileChangeType;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.PendingFileChangeTable;
import com.ixdaria.sharepoint.PendingFileItem;
import com.ixdaria.sharepoint.ReportManager;
import com.ixdaria.sharepoint.SQLiteStore;
import com.ixdaria.sharepoint.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Office365ExchangeOnlineRequestGenerator extends AbstractOffice365RequestGenerator
{
	private static final String maxPendingItemsProp = System.getProperty("RequestGenerator.Office365ExchangeOnline.maxPendingItems");
	private static final int maxPendingItems;
	private static final String maxThroughputProp = System.getProperty("RequestGenerator.Office365ExchangeOnline.maxThroughputInMB");
	private static final long maxThroughputBytes;
	private static final String maxBatchSizeProp = System.getProperty("RequestGenerator.Office365ExchangeOnline.maxBatchSingleItemSizeInMB");
	private static final long maxBatchSizeBytes;
	
	private static final long defaultThroughput = CloudFileSystem.DEFAULT_THROUGHPUT;
	private static final long defaultBatchSize = CloudFileSystem.MAX_SINGLE_ITEM_SIZE;
	static {
		int items = 0;
		long throughput = 0;
		long batch = 0;
		
		if(maxPendingItemsProp != null) {
			try {
				items = Integer.parseInt(maxPendingItemsProp);
			} catch(NumberFormatException t) {}
		}
		// The item limit must be 1 to 254; any other value, including one that cannot be parsed,
		// gives 100.
		maxPendingItems = items > 0 && items < 255 ? items : 100;
		
		if(maxThroughputProp != null) {
			try {
				throughput = Long.parseLong(maxThroughputProp);
			} catch(NumberFormatException t) {}
		}
		// Converts megabytes to bytes, so 50 becomes 52428800; zero, negative or unparsable values
		// keep the CloudFileSystem default.
		maxThroughputBytes = throughput > 0 ? throughput * 1024*1024 : defaultThroughput;
		
		if(maxBatchSizeProp != null) {
			try {
				batch = Long.parseLong(maxBatchSizeProp);
			} catch(NumberFormatException t) {}
		}	
		maxBatchSizeBytes = batch > 0 ? batch * 1024*1024 : defaultBatchSize;
		
		// The static limit used by the batch checks takes the throughput value.
		throughputLimit = maxThroughputBytes;
	}

	/**
	 * Running totals of the current new-file batch, the sum of sizes and the largest single size;
	 * a flush resets them to zero.
	 */
	private volatile long newFilesSize = 0;
	private volatile long updateFilesSize = 0;
	private volatile long newFilesMaxSize = 0;
	private volatile long updateFilesMaxSize = 0;
	/**
	 * Appended in parentheses to the moved-files message when it is not empty.
	 */
	protected String tag;
	/**
	 * Pending batches keyed by the PendingFileItem key, so an item whose key is already present
	 * replaces the earlier entry.
	 */
	private Map newFilesMap = new HashMap();
	private Map updateFilesMap = new HashMap();
	
	private static long throughputLimit;
	
	/**
	 * Normalized parent folder of the current batch; null while the batch is empty and set by the
	 * first item queued after a flush.
	 */
	private String newFilesDir = null;
	private String updateFilesDir = null;

	public Office365ExchangeOnlineRequestGenerator(AbstractCommandInfo bspec,
			BackupTimestamp backupTS, BackupSet bset,
			String bSetIdWithClientID, TaskManager taskMgr, String pluginSetting,
			CloudBasic conn, AbstractCloudBackupMgr taskStorageMgr,
			BackupStatistics bkupStats, String backupDest, int reportPos,
			TaskQueue taskQueue, String tag, boolean isDeltaEnabled, Runnable shutdownImmediateHook) {
		super(bspec, backupTS, bset, bSetIdWithClientID, taskMgr, pluginSetting,
				conn, taskStorageMgr, bkupStats, backupDest, reportPos, taskQueue, isDeltaEnabled, shutdownImmediateHook);
		this.tag = tag;
		
		mkFolderInLock = false;
	}
	
	/**
	 * Installs a PendingFileChangeTable, which isPendingRetry casts to; checkFileChanges is not
	 * used.
	 */
	@Override
	public void startTaskQueue(SQLiteStore sqliteStore, boolean checkFileChanges) throws BpTreeException
	{
		fileChangeTable = new PendingFileChangeTable(sqliteStore);
		
		fileChangeTable.initialize(false);
	}

	@Override
	protected String getMovedFilesMessage() {
		String msg = ObxResources.resources.getMessage("BS_GETTING_MOVED_FILES_LIST", jobContext.getLocale());
		if(tag != null && !"".equals(tag)) {
			msg += " (" + tag + ")";
		}
		return msg;
	}
	
	@Override
	protected void queueMove(BackupFileLocal fileInfo, ArrayList aliases, BackupFileLocal move) {
		// The moved record takes the original's item id before the parent queues it.
		move.setItemId(fileInfo.getItemId());
		super.queueMove(fileInfo, aliases, move);
	}
	
	@Override
	protected void onCycle() 
	{
		// Flushes the new-file batch before the update batch.
		flushNewFiles();
		flushUpdateFiles();
	}
	
	@Override
	public void onPathRemoved(String path) {
		// Pending paths are keyed by normalized path, so the key to remove is normalized the same
		// way.
		String key = FileUtil.normalizePath(path);
		pendingPaths.remove(key);
	}
	
	/**
	 * Synchronized with the snapshot in flushNewFiles, so each item lands either in that snapshot
	 * or in the next batch.
	 */
	public synchronized void addNewFile(BackupFileLocal fileInfo) {
		PendingFileItem file = new PendingFileItem(fileInfo);
		newFilesMap.put(file.getKey(), file);
		
		long fileSize = file.getBackupFile().getFileSize();
		newFilesSize += fileSize;
		
		if(newFilesMaxSize < fileSize) {
			newFilesMaxSize = fileSize;
		}
	}
	
	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal requestMessage)
			throws RequestFailedException {
		// Large items are deferred first, directories still get an immediate parent task, and
		// other files join the batch, so null is returned for both deferred and batched files.
		if(deferLargeFile(requestMessage)) return null;
		if(requestMessage.isDir()) {
			return super.createNewFileTask(requestMessage);
		}
		queueNewFile(requestMessage);
		return null;
	}
	
	public void queueNewFile(BackupFileLocal fileInfo) throws RequestFailedException
	{
		try 
		{
				String parentPath = FileUtil.normalizePath(fileInfo.getParentPath());
			
				// Flushes before adding when the item comes from a different folder
				// (case-insensitive), when adding it would bring the size to the limit or past it,
				// or when the batch is full. With a 100 MB limit and 70 MB pending, a 30 MB item
				// flushes first and starts a new batch. An item at or above the limit on its own
				// still joins an empty batch, since flushing an empty batch does nothing.
				if(
					(newFilesDir != null && !newFilesDir.equalsIgnoreCase(parentPath)) ||
					(newFilesSize + fileInfo.getFileSize() >= throughputLimit) ||
					(newFilesMap.size() == maxPendingItems)) {
					flushNewFiles();
				}
				
				// Set only when the batch is empty, either after a flush or at the start.
				if(newFilesDir == null) {
					newFilesDir = parentPath;
				}
				
				addNewFile(fileInfo);
		} catch(Exception t) {
			if(t instanceof RequestFailedException) {
				throw (RequestFailedException)t;	
			}
			throw new RequestFailedException(t.getMessage(), t);
		}
	}
	
	/**
	 * Copies and clears the batch under the lock, then queues the copy outside it so that
	 * queueTask does not hold this object's lock; an empty batch queues nothing. Queueing failures
	 * come out as RuntimeException, not RequestFailedException.
	 */
	private void flushNewFiles() 
	{
		Map map = null;
		synchronized(this) {
			if(newFilesMap.size() == 0) return;
			
			map = new HashMap(newFilesMap);
			newFilesMap.clear();
			newFilesSize = 0;
			newFilesMaxSize = 0;
			newFilesDir = null;
		}

		RetryFileTask task = new RetryFileTask(this, map, stagingManager, retryContext, retryOptions);
		try 
		{
			queueTask(requestQueue, task, "[RequestGenerator.Office365ExchangeOnline][NewFileTask]");
		} catch (Exception t) 
		{
			if(RequestGenerator.debug7) 
			{
				t.printStackTrace();
			}
			throw new RuntimeException(t.getMessage(), t);
		}
	}
	
	/**
	 * Same bookkeeping as addNewFile, applied to the update batch.
	 */
	public synchronized void addUpdateFile(BackupFileLocal fileInfo) {
		PendingFileItem file = new PendingFileItem(fileInfo);
		updateFilesMap.put(file.getKey(), file);
		
		long fileSize = file.getBackupFile().getFileSize();
		updateFilesSize += fileSize;
		
		if(updateFilesMaxSize < fileSize) {
			updateFilesMaxSize = fileSize;
		}
	}
	
	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal requestMessage, String tempPath)
			throws RequestFailedException {
		if(deferLargeFile(requestMessage)) return null;
		if(requestMessage.isDir()) {
			return super.createUpdateFileTask(requestMessage, tempPath);
		}
		queueUpdateFile(requestMessage);
		return null;
	}
	
	private void queueUpdateFile(BackupFileLocal fileInfo) throws RequestFailedException
	{
		try {
				String parentPath = FileUtil.normalizePath(fileInfo.getParentPath());
			
				// The same three flush rules as for new files, checked against the update batch.
				if( 
					(updateFilesDir != null && !updateFilesDir.equalsIgnoreCase(parentPath)) ||
					(updateFilesSize + fileInfo.getFileSize() >= throughputLimit) ||
					(updateFilesMap.size() == maxPendingItems)) {
					flushUpdateFiles();
				}
				
				if(updateFilesDir == null) {
					updateFilesDir = parentPath;
				}
				
				addUpdateFile(fileInfo);
		} catch(Exception t) {
			if(t instanceof RequestFailedException) {
				throw (RequestFailedException)t;	
			}
			throw new RequestFailedException(t.getMessage(), t);
		}
	}
	
	private void flushUpdateFiles() 
	{
		Map map = null;
		synchronized(this) {
			if(updateFilesMap.size() == 0) return;
			
			map = new HashMap(updateFilesMap);
			updateFilesMap.clear();
			updateFilesSize = 0;
			updateFilesMaxSize = 0;
			updateFilesDir = null;
		}
		// Update batches also carry tempPath.
		RetryBackupTask task = new RetryBackupTask(this, map, tempPath, stagingManager, retryContext, retryOptions);
		try 
		{
			queueTask(requestQueue, task, "[RequestGenerator.Office365ExchangeOnline][UpdateFileTask]");
		} catch (Exception t) {
			if(RequestGenerator.debug7) {
				t.printStackTrace();
			}
			throw new RuntimeException(t.getMessage(), t);
		}
	}
	
	/**
	 * True while either batch holds items or the pending table has deferred entries.
	 */
	@Override
	public boolean isPendingRetry() {
		if(newFilesMap.size() > 0 || updateFilesMap.size() > 0) {
			return true;
		}
		
		PendingFileChangeTable cft = (PendingFileChangeTable)fileChangeTable;
		if(cft.getDeferredCount() > 0) {
			return true;
		}
		
		return false;
	}
		
	@Override
	public void logStatistics(ReportManager rptMgr, RemoteBDB$Cloud backupContext)
	{
		StatisticsReportingBackup.writeStatistics(this, rptMgr);
	}
	
	/**
	 * Wraps the single deferred item in a one-entry map and builds the matching batch task, so
	 * deferred items are never merged into batches. The change type comes from getType3, and any
	 * type other than new or update throws.
	 */
	@Override
	protected BackupRequestTask createDeferredNode(
			BackupFileLocal delayedFile) {
		
		PendingFileItem file = new PendingFileItem(delayedFile);
		
		Map map = new HashMap(1);
		map.put(file.getKey(), file);

		FileChangeType changeType = delayedFile.getType3();
		
		BackupRequestTask2 task2 = null;
		if(changeType.isNew())
		{
			task2 = new RetryFileTask(this, map, stagingManager, retryContext, retryOptions);
		}
		else if(changeType.isUpdate())
		{	
			task2 = new RetryBackupTask(this, map, tempPath, stagingManager, retryContext, retryOptions);
		}
		else
		{
			throw new RuntimeException("This should never be called because there should be no other value");
		}
		
		return task2;
	}
	
	
}
