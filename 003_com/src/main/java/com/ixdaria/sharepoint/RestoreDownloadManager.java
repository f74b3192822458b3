/*
 * Runs restores of backup files through three task queues and keeps one IndexDownloadHelper per
 * index key, storing a null key as the empty string. The entry points (doRestore, restoreNonIfd,
 * restoreAsStream and restoreFile) take the read lock, check destroyed, find or create the helper,
 * build a task and submit it. Chunk queries such as hasChunk, checkChunk and lookupChunk go
 * through each helper's caches and its fetcher's blacklist. setSession supplies values that tasks
 * copy when they are built, so it belongs before any submission. destroy pauses and drains the
 * queues, sets destroyed under the write lock, then cleans the helpers, commits the temp store and
 * deletes the work folder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LockCtrl;
import com.ixdaria.afc.util.TaskQueue;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.io.File;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

/**
 * Schedules restore tasks for backup files and keeps one IndexDownloadHelper per index key.
 */
public class RestoreDownloadManager implements FileChunkProcessor, RestoreSource2
{
	private final RestoreLogger2 logger;

	private final FileChunkStore chunkStore;

	private final RestoreOutputFactory outputFactory;

	/**
	 * Each task copies these at construction; until setSession runs they are -1 and null.
	 */
	private int sessionNo = -1;
	private RestoreEventSink fileRecorder = null;
	private TempFileStore sharedRecorder = null;

	private final DatabaseAccess tempStore;

	private final RestoreTask restoreTask;


	/**
	 * maxCachedFileHandles comes from getBufferSize and is passed to each RestoreFileManager as
	 * its file limit.
	 */
	private final int maxOutputTasks, maxDownloadTasks, maxRestoreWaitMs, maxCachedFileHandles;


	/**
	 * When false, createHelper waits for the download queue to finish and discards every existing
	 * helper before it adds a new one.
	 */
	private final boolean allowConcurrentIndexDownload;


	private final TaskQueue downloadQueue;
	private final TaskQueue outputQueue;
	/**
	 * Built with 1, where the other two queues take their configured limits; callers that must
	 * wait poll its size until it reaches zero.
	 */
	private final TaskQueue sharedBlockQueue;


	private final File workDir;

	private final String backupDestination;

	private final boolean compressionEnabled;

	private final FileFilter2 keyHolder;

	private final LockCtrl pollTimer;

	/**
	 * Entry points hold the read lock while they check destroyed and submit, and destroy takes the
	 * write lock, so destroy waits for submissions in progress and any later call sees destroyed
	 * and throws.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true); // use a fair lock
	private final Lock readLock = rwLock.readLock();
	private final Lock writeLock = rwLock.writeLock();
	private volatile boolean destroyed = false;

	private boolean randomAccessAllowed = true;

	/**
	 * Raw map from index key to helper; every access in this class is inside synchronized
	 * (helpers).
	 */
	private final HashMap helpers = new HashMap();
	private final EncryptionKeyHandler dataStore;
	private final ZeroFillPolicy chunkReader;
	
	/**
	 * putTask does nothing while this is null.
	 */
	private Map pendingTasks = null;

	/**
	 * @param logger
	 *            The logger object to record log to backup set
	 * @param workDir
	 *            The work directory in which the temp store and the "_rdlm" folder are created
	 */
	public RestoreDownloadManager(RestoreLogger2 logger, RestoreLimits option, FileChunkStore store,
			RestoreOutputFactory factory, RestoreTask task, File workDir)
	{
		this.logger = logger;
		chunkStore = store;
		outputFactory = factory;
		restoreTask = task;

		if (RestoreManagerConstants.TEST_MODE_SKIP_READ)
		{
			logger.logInfo("Test mode is running (SKIP reading from source)...");
		}
		if (RestoreManagerConstants.TEST_MODE_SKIP_WRITE)
		{
			logger.logInfo("Test mode is running (SKIP writing to output)...");
		}

		maxOutputTasks = option.getBackupMaxConcurrentTasks();
		maxDownloadTasks = option.getMaxBakFileTasks();
		maxRestoreWaitMs = option.getRestoreFileMaxWaitTime();
		maxCachedFileHandles = option.getBufferSize();

		logger.logDebug("[" + getTaskName() + "] Max output concurrent tasks: " + maxOutputTasks);
		logger.logDebug("[" + getTaskName() + "] Max download concurrent tasks: " + maxDownloadTasks);
		logger.logDebug("[" + getTaskName() + "] Max restore file wait time: " + maxRestoreWaitMs + "ms");
		logger.logDebug("[" + getTaskName() + "] Max cached random access file handles: "
				+ maxCachedFileHandles);

		allowConcurrentIndexDownload = option.isSupported();
		logger.logDebug("[" + getTaskName() + "] Allow concurrent index download: "
				+ allowConcurrentIndexDownload);

		RestoreLockCtrl lockCtrl = new RestoreLockCtrl(this);
		pollTimer = new LockCtrl(1000, 60, lockCtrl);

		// A ts.rm left in the work directory is deleted, so the SQLite temp store always opens
		// fresh.
		File tsFile = new File(workDir, "ts.rm");
		if (FileUtil.exists2(tsFile))
		{
			FileUtil.deleteFile(tsFile);
		}
		tempStore = SQLiteStore.open(tsFile);

		downloadQueue = new TaskQueue(maxDownloadTasks);

		outputQueue = new TaskQueue(maxOutputTasks);

		sharedBlockQueue = new TaskQueue(1);

		// _rdlm is wiped and recreated here, and destroy deletes it again.
		this.workDir = new File(workDir, "_rdlm");

		if (FileUtil.exists2(this.workDir))
		{
			FileUtil.deleteTree(this.workDir);
		}

		FileUtil.mkdirs(this.workDir);

		backupDestination = task.backupSet.getDestination();

		compressionEnabled = task.isCompressionEnabled();

		keyHolder = task.filterOptions != null ? task.filterOptions.getFilter() : null;

		// The probe runs after mkdirs, on the folder that will hold restore data.
		randomAccessAllowed = FileUtil.hasRandomAccessPrivilege(this.workDir.getAbsolutePath());

		if (!randomAccessAllowed)
		{
			logger.logDebug("[" + getTaskName() + "] User does not have privilege to restore file using RandomAccess. "
					+ "To speed up restore, please use Administrator to run");
		}

		dataStore = new EncryptionKeyHandler(task);
		chunkReader = new ZeroFillPolicy(task);
	}

	protected String getTaskName()
	{
		return "RestoreDownloadManager";
	}

	public boolean isDebugMode()
	{
		return RestoreManagerConstants.DEBUG || RestoreManagerConstants.DOWNLOAD_DEBUG;
	}

	protected void logMessage(String method, String message, boolean isDebug)
	{
		logger.logDebug(LogFormatter.formatLogMessage(getTaskName(), this, method, message, isDebug));
	}

	/**
	 * An unknown key raises an Exception that rethrow passes out unchecked, so hasChunk,
	 * lookupChunk and similar queries need a helper that a restore call has already created.
	 */
	private IndexDownloadHelper getHelper(String threadName)
	{
		try
		{
			synchronized (helpers)
			{
				IndexDownloadHelper helper = (IndexDownloadHelper) helpers.get(threadName);
				if (helper == null)
				{
					throw new Exception("IndexDownloadHelper (" + threadName + ") not found");
				}
				return helper;
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	private IndexDownloadHelper getHelperForFile(ParticipantNode record)
	{
		String threadName = record.getIndexKey();
		if (threadName == null)
		{
			threadName = "";
		}
		return getHelper(threadName);
	}

	/**
	 * The map is checked first, and the backup source is resolved only on a miss, outside the
	 * lock. The node must also be a BackupNode for the cast to work. createHelper checks the map
	 * again under the lock.
	 */
	private IndexDownloadHelper getOrCreateHelperForFile(ParticipantNode f)
			throws InterruptedException, SQLException
	{
		String threadName = f.getIndexKey();
		if (threadName == null)
		{
			threadName = "";
		}
		synchronized (helpers)
		{
			IndexDownloadHelper helper = (IndexDownloadHelper) helpers.get(threadName);
			if (helper != null)
				return helper;
		}
		RemoteBDB$Cloud source = Restorer.getBackupSource(restoreTask.backupSet, (BackupNode) f);
		return createHelper(source, threadName);
	}

	/**
	 * Same lookup, keyed by the source's own index key and using the given source directly.
	 */
	private IndexDownloadHelper getOrCreateHelper(RemoteBDB$Cloud source)
			throws InterruptedException, SQLException
	{
		String threadName = source.getIndexKey();
		if (threadName == null)
		{
			threadName = "";
		}
		synchronized (helpers)
		{
			IndexDownloadHelper helper = (IndexDownloadHelper) helpers.get(threadName);
			if (helper != null)
				return helper;
		}
		return createHelper(source, threadName);
	}

	/**
	 * In non-concurrent mode this blocks until every download task finishes, then cleans up and
	 * forgets every helper, including any for this key. It then checks the map again under the
	 * lock: if another thread has added the key in the meantime, that helper is returned and the
	 * given source is not used. Otherwise the new helper's constructor initializes the source.
	 */
	private IndexDownloadHelper createHelper(RemoteBDB$Cloud source, String threadName)
			throws InterruptedException, SQLException
	{
		final boolean debug = isDebugMode();
		final IndexDownloadHelper helper;

		if (!allowConcurrentIndexDownload)
		{
			if (debug)
			{
				logger.logDebug("IndexDownloadHelper ('" + threadName + "') pending");
			}

			downloadQueue.waitForAll(this);

			synchronized (helpers)
			{
				for (IndexDownloadHelper h : (Collection<IndexDownloadHelper>) helpers.values())
				{
					h.cleanup(logger);
				}
				helpers.clear();
			}
		}

		synchronized (helpers)
		{
			IndexDownloadHelper existing = (IndexDownloadHelper) helpers.get(threadName);
			if (existing != null)
				return existing;
			helper = new IndexDownloadHelper(logger, this, outputFactory, tempStore, chunkStore, pollTimer,
					maxRestoreWaitMs, maxCachedFileHandles, restoreTask.isReadOriginalFile(), source, threadName, debug);
			helpers.put(threadName, helper);
		}

		return helper;
	}

	/**
	 * A blacklisted id gives false, and a null result gives true. A result whose exists() is false
	 * blacklists the id and gives false. Otherwise the result's file name is registered in the
	 * fetcher's chunk registry. The path argument serves as the helper key.
	 */
	@Override
	public boolean hasChunk(CloudBasic source, String path, long fileId, boolean isVersionFile)
	{
		IndexDownloadHelper helper = getHelper(path);
		if (helper.fetcher.isBlacklisted(fileId))
		{
			return false;
		}
		RestoreFileSet result = getCachedRestoreResult(source, path, fileId, isVersionFile);
		if (result == null)
			return true;

		if (!result.exists())
		{
			helper.fetcher.blacklist(fileId);
			return false;
		}

		helper.fetcher.chunkRegistry.register(fileId, result.getFile().getName());
		return true;
	}

	/**
	 * Same decision as hasChunk, keyed by the node's index key and answered through
	 * getCachedResult.
	 */
	@Override
	public boolean checkChunk(ParticipantNode record)
	{
		IndexDownloadHelper helper = getHelperForFile(record);
		long fileId = record.getFileId();
		if (helper.fetcher.isBlacklisted(fileId))
		{
			return false;
		}

		RestoreFileSet result = getCachedResult(record);
		if (result == null)
			return true;

		if (!result.exists())
		{
			helper.fetcher.blacklist(fileId);
			return false;
		}

		helper.fetcher.chunkRegistry.register(fileId, result.getFile().getName());
		return true;
	}

	/**
	 * Counts pending entries in the three queues plus the task's restore queue; a sum of zero
	 * means idle.
	 */
	public boolean isIdle()
	{
		int total = downloadQueue.size() + //
				outputQueue.size() + //
				sharedBlockQueue.size() + //
				restoreTask.restoreQueue.size();
		return total == 0;
	}

	/**
	 * Polls once a second with no timeout, so it returns only once isIdle holds.
	 */
	public void waitUntilIdle()
	{
		Idle monitor = new Idle();
		while (!isIdle())
		{
			monitor.sleep(1000);
		}
	}
	

	/**
	 * Every queue is paused without waiting for running tasks (waitUntilDone is false), and the
	 * poll timer is paused too.
	 */
	private void pauseQueues()
	{
		boolean pause = true;
		boolean waitUntilDone = false;
		
		downloadQueue.pause(pause, waitUntilDone);

		outputQueue.pause(pause, waitUntilDone);

		sharedBlockQueue.pause(pause, waitUntilDone);

		pollTimer.pause(pause);
	}
	
	

	/**
	 * A second call finds destroyed already set and returns after the idle wait. Failures in
	 * helper cleanup or in commitAll are only logged, so the work folder is still deleted.
	 */
	public void destroy()
	{
		// pause queues
		pauseQueues();
		
		// wait until all tasks finished
		waitUntilIdle();


		// lock
		writeLock.lock();
		try
		{
			// check destroyed
			if (destroyed)
				return;
			// set destroyed
			destroyed = true;
		}
		finally
		{
			writeLock.unlock();
		}

		// clean
		try
		{
			// Waits again after destroyed is set, to cover tasks submitted before the write lock
			// was granted.
			downloadQueue.waitForAll(this);
			outputQueue.waitForAll(this);
			sharedBlockQueue.waitForAll(this);

			synchronized (helpers)
			{
				for (IndexDownloadHelper helper : (Collection<IndexDownloadHelper>) helpers.values())
				{
					helper.cleanup(logger);
				}
				helpers.clear();
			}
		}
		catch (Throwable t)
		{
			logger.logDebug(LogFormatter.formatLogMessage(getTaskName(),
					this, "cleanUp", DebugLog.format(t, isDebugMode()), false));
		}

		if (tempStore != null)
		{
			try
			{
				tempStore.commitAll();
			}
			catch (Throwable t)
			{
				logger.logDebug(LogFormatter.formatError("Failed to close the temp store", t));
			}
		}

		if (FileUtil.exists2(workDir))
		{
			FileUtil.deleteTree(workDir);
		}
	}

	/**
	 * Null arguments do nothing, and folders and IFDv3 files are rejected. With walt false the
	 * restore is queued on outputQueue and the call returns at once. With walt true it goes to
	 * sharedBlockQueue and this thread polls every second until that queue is empty, still holding
	 * the read lock, so destroy waits meanwhile.
	 */
	public void restoreNonIfd(ParticipantNode f, RestoreFileSet result, boolean walt)
	{
		try
		{
			if (!(f != null && result != null))
				return;

			if (f.isDir())
				throw new Exception("[" + getTaskName() + ".doNonIFDv3Restore] This is a folder");
			if (f.isIfdV3())
				throw new Exception(
						"[" + getTaskName() + ".doNonIFDv3Restore] This is a IFDv3 file");

			readLock.lock();
			try
			{
				if (destroyed)
				{
					throw new RuntimeException(
							"[" + getTaskName() + ".doNonIFDv3Restore] This instance is already destroy.");
				}

				if (!walt)
				{
					result.restore(outputQueue, null);
					return;
				}

				result.restore(sharedBlockQueue, null);
				Idle monitor = new Idle();
				while (sharedBlockQueue.size() > 0)
				{
					monitor.sleep(1000);
				}
			}
			finally
			{
				readLock.unlock();
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}
	
	
	/**
	 * IFDv3-only counterpart of restoreNonIfd. It first makes sure a helper exists for the file's
	 * index key, then submits with the convertor, waiting on sharedBlockQueue when needSequence is
	 * true.
	 */
	public void restoreAsStream(ParticipantNode f, RestoreFileSet result, RestoreStreamFactory convertor, boolean needSequence)
	{
		try
		{
			if (!(f != null && result != null))
				return;

			if (f.isDir())
				throw new Exception("[" + getTaskName() + ".doNonIFDv3Restore] This is a folder");
			if (!f.isIfdV3())
				throw new Exception(
						"[" + getTaskName() + ".doNonIFDv3Restore] This is not a IFDv3 file");

			readLock.lock();
			try
			{
				if (destroyed)
				{
					throw new RuntimeException(
							"[" + getTaskName() + ".doRestoreAsStream] This instance is already destroy.");
				}

				// With trace logging on, the call resets every helper's fetcher, stops the
				// download and output queues and returns without restoring; doRestore and
				// submitRestoreTask act the same way.
				if (logger.isTraceEnabled())
				{
					synchronized (helpers)
					{
						for (IndexDownloadHelper helper : (Collection<IndexDownloadHelper>) helpers.values())
						{
							helper.fetcher.reset();
						}
					}

					boolean pause = true;
					downloadQueue.stop(pause);

					outputQueue.stop(pause);

					return;
				}

				getOrCreateHelperForFile(f);

				if (!needSequence)
				{
					result.restore(outputQueue, convertor);
					return;
				}

				result.restore(sharedBlockQueue, convertor);
				Idle monitor = new Idle();
				while (sharedBlockQueue.size() > 0)
				{
					monitor.sleep(1000);
				}
			}
			finally
			{
				readLock.unlock();
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Takes IFDv3 files and files in a shared block. For a shared block, the first file seen with
	 * a given block id creates the task and records the id, and later files of that block only get
	 * putTask(fileId, null). Other files are dropped when the fetcher's checkChunk is false. The
	 * task goes to downloadQueue named "<taskName>-<path>".
	 */
	public void doRestore(ParticipantNode f)
	{
		try {
			if (f == null)
				return;

			if (f.isDir())
				throw new Exception("[" + getTaskName() + ".doRestore] This is a folder");
			if (!f.isIfdV3() && !f.isInSharedBlock())
				throw new Exception("[" + getTaskName()
						+ ".doRestore] This is not a IFDv3 file or IFDv2 file in shared block");

			readLock.lock();

			try {
				
				if (destroyed)
				{
					throw new RuntimeException("[" + getTaskName() + ".doRestore] This instance is already destroy.");
				}
				
				if (logger.isTraceEnabled())
				{ 
					synchronized (helpers)
					{
						for (IndexDownloadHelper helper:  (Collection<IndexDownloadHelper>) helpers.values())
						{
							helper.fetcher.reset();
						}
					}

					boolean isSync = true;
					downloadQueue.stop(isSync);

					outputQueue.stop(isSync);

					return;
				}

				CloudBasic source;
				IndexDownloadHelper helper = getOrCreateHelperForFile(f);
				source = helper.source.getIndex();


				BlockFileRestoreTask task;
				
				if (f.isInSharedBlock())
				{
					Long blockId = f.getBlockId();
					if (blockId != null && helper.sharedBlockIds.contains(blockId))
					{
						putTask(f.getFileId(), null);
						return;
					}
					if (!f.isIfdV3() && f.isInSharedBlock())
					{
						String bid = source.getBlockPath(f, 0);
						logger.logDebug("Restore backup files in v2 shared block \"" + bid
								+ "\" in v3 logic with blockID=" + f.getBlockId());
					}
					task = new SharedBlockFileRestoreTask(logger, helper.fetcher, sessionNo, fileRecorder, source,
							backupDestination, compressionEnabled, f, keyHolder);
					// A null block id is never recorded, so each such file gets a task of its own.
					if (blockId != null)
					{
						helper.sharedBlockIds.add(blockId);
					}
				}
				else
				{
					if (!helper.fetcher.checkChunk(f))
					{
						return;
					}
					task = new BlockFileRestoreTask(logger,  helper.fetcher, sessionNo, fileRecorder, source,
							backupDestination, compressionEnabled, f,
							restoreTask.filterOptions != null ? restoreTask.filterOptions.getFilter() : null);
				}

				downloadQueue.submit(task, task.getTaskName() + "-" + task.getPath());
			} finally {
				readLock.unlock();
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Returns -1 for a null source or in the trace branch, otherwise the new task's hashCode,
	 * which restoreFile hands back to its caller. The file id reaches the task as a decimal
	 * string.
	 */
	private int submitRestoreTask(RemoteBDB$Cloud source, long fileId, long offset, boolean forceRead)
			throws InterruptedException, SQLException
	{
		if (source == null)
			return -1;

		readLock.lock();
		try
		{
			if (destroyed)
			{
				throw new RuntimeException("[" + getTaskName() + ".doRestore] This instance is already destroy.");
			}

			if (logger.isTraceEnabled())
			{
				synchronized (helpers)
				{
					for (IndexDownloadHelper helper : (Collection<IndexDownloadHelper>) helpers.values())
					{
						helper.fetcher.reset();
					}
				}

				downloadQueue.stop(true);

				outputQueue.stop(true);

				return -1;
			}

			
			IndexDownloadHelper helper = getOrCreateHelper(source);

			CacheBlockFileRestoreTask task = new CacheBlockFileRestoreTask(logger, helper.fetcher,
					sessionNo, fileRecorder, sharedRecorder, helper.source.getIndex(), backupDestination, compressionEnabled,
					String.valueOf(fileId), offset, forceRead, keyHolder);

			downloadQueue.submit(task, task.getTaskName() + "-" + task.getBlockId(), false);
			return task.hashCode();
		}
		finally
		{
			readLock.unlock();
		}
	}
	
	@Override
	public boolean isAvailable(RestoreFileInfo record) {
		return chunkStore.hasEntry(record);
	}

	/**
	 * Results for non-version files are cached under the decimal file id, so 42 becomes "42".
	 * containsKey lets a cached null count as a hit, so loadChunk is not called again. Version
	 * files always go through lookupChunk and loadChunk and are never stored.
	 */
	public RestoreFileSet getCachedRestoreResult(CloudBasic source, String path, long fileId, boolean isVersionFile)
	{
		IndexDownloadHelper helper = getHelper(path);

		if (!isVersionFile)
		{
			String key = Long.toString(fileId);
			RestoreFileSet result = (RestoreFileSet) helper.resultCache.get(key);
			if (result != null || helper.resultCache.containsKey(key))
				return result;
		}

		ParticipantNode record = lookupChunk(source, path, fileId, isVersionFile);
		RestoreFileSet result = chunkStore.loadChunk(record);
		if (!isVersionFile)
		{
			helper.resultCache.put(Long.toString(fileId), result);
		}
		return result;
	}

	/**
	 * Same caching keyed by file id, except that files in a shared block bypass the cache for both
	 * reads and writes.
	 */
	public RestoreFileSet getCachedResult(ParticipantNode record)
	{
		IndexDownloadHelper helper = getHelperForFile(record);

		if (!record.isInSharedBlock())
		{
			String key = Long.toString(record.getFileId());
			RestoreFileSet result = (RestoreFileSet) helper.resultCache.get(key);
			if (result != null || helper.resultCache.containsKey(key))
				return result;
		}

		RestoreFileSet result = chunkStore.loadChunk(record);
		if (!record.isInSharedBlock())
		{
			helper.resultCache.put(Long.toString(record.getFileId()), result);
		}
		return result;
	}

	@Override
	public ZeroFillPolicy getOptions()
	{
		return chunkReader;
	}

	@Override
	public EncryptionKeyHandler getSessionInfo()
	{
		return dataStore;
	}
	
	/**
	 * Always false in skip-read test mode.
	 */
	@Override
	public boolean isReady()
	{
		if (RestoreManagerConstants.TEST_MODE_SKIP_READ) {
			return false;
		}
		
		return restoreTask.ready;
	}

	/**
	 * For non-version files a cached node is returned when present. Otherwise the record is read
	 * from the source and wrapped, and a missing record throws. Only records that were found are
	 * cached.
	 */
	@Override
	public ParticipantNode lookupChunk(CloudBasic source, String path, long fileId, boolean isVersionFile)
	{
		try
		{
			IndexDownloadHelper helper = getHelper(path);

			if (!isVersionFile)
			{
				ParticipantNode record = (ParticipantNode) helper.fileCache.get(Long.toString(fileId));
				if (record != null)
					return record;
			}
			
			IndexEntry rec = source.getFileRecord(path, fileId, false);
			if (rec == null)
				throw new Exception("Fail to get restore file by id '" + fileId + "'");

			ParticipantNode record = new ParticipantNode(rec);
			
			if (!isVersionFile)
			{
				helper.fileCache.put(Long.toString(fileId), record);
			}
			return record;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/**
	 * Returns null when no restore result exists; otherwise it builds an entry joining the task,
	 * the node and the result.
	 */
	@Override
	public RestoreFileEntry getChunkRecord(CloudBasic source, ParticipantNode record)
	{
		RestoreFileSet result = getCachedResult(record);

		if (result == null)
			return null;

		return new RestoreFileEntry(restoreTask, record, result);
	}

	public void setSession(int sessionNo, RestoreEventSink fileRecorder, TempFileStore sharedRecorder)
	{
		this.sessionNo = sessionNo;
		this.fileRecorder = fileRecorder;
		this.sharedRecorder = sharedRecorder;
	}

	@Override
	public int restoreFile(RemoteBDB$Cloud context, long fileId, long offset, boolean forceRead)
			throws InterruptedException, SQLException
	{
		return submitRestoreTask(context, fileId, offset, forceRead);
	}
	
	/**
	 * Synchronized on this manager. Only ids already present change: a null writer removes the
	 * entry and any other writer replaces it. Unknown ids are ignored.
	 */
	@Override
	public synchronized void putTask(long id, OutputFileWriter writer) {
		if (pendingTasks == null) {
			return;
		}
		
		if (pendingTasks.containsKey(id)) {
			if (writer == null) {
				pendingTasks.remove(id);
			} else {
				pendingTasks.put(id, writer);
			}
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so checked throwables pass through unchanged. The
		// RuntimeException return type lets callers write throw rethrow(t), so the compiler treats
		// that path as ending.
		throw (T) thrown;
	}
}
