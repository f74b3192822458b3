/*
 * Coordinates restore downloads through per-index-key IndexDownloadHelper objects, three
 * concurrency limiters and a temporary database under the temp directory. The restore entry points
 * take the read lock, reject a destroyed manager and stop all work if the logger reports an
 * interruption. They then get or create the helper for the file's index key and run a task inline
 * or submit it to a limiter. The id-based lookups only find helpers that one of those entry points
 * has already created, and they cache files and results in the helper under the decimal file id.
 * cleanUp stops the limiters, waits for idle, sets destroyed under the write lock, cleans every
 * helper, closes the temp store and deletes the working directory.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.afc.util.DebugLogger;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.DownloadTaskFactory;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.RestoreFileStreamFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSettings;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.ChunkReader;
import lombok.SneakyThrows;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RestoreDownloadManager implements ChunkReader, RestoreFileProvider
{
	private final DownloadLogger restoreLogger;
	private final RestoreFileResolver fileSource;
	private final DownloadTaskFactory storage;
	/**
	 * Stays -1, with a null listener and callback, until setup is called. Each task copies these
	 * values when it is built, so setup affects only tasks created afterwards.
	 */
	private int taskPriority = -1;
	private DownloadListener listener = null;
	private DownloadTracker callback = null;

	private final TemporaryTableManager tempStore;
	private final FileRestoreOption restoreSession;
	private final int maxOutputTasks;
	private final int maxDownloadTasks;
	private final int maxRestoreWaitTime;
	private final int maxCachedFileHandles;
	/**
	 * When false, createIndexHelper keeps at most one live helper and tears down the others before
	 * it adds a new key.
	 */
	private final boolean allowConcurrentIndexDownload;
	private final ReplicateScheduler downloadLimiter;
	private final ReplicateScheduler outputLimiter;
	/**
	 * A limiter with a width of one, used when the caller blocks until its task finishes.
	 */
	private final ReplicateScheduler singleLimiter;

	private final File workingDirectory;
	private final String ownerId;
	private final boolean indexEnabled;
	private final BackupFileFilter blockCache;
	private final AccessControl lockController;

	/**
	 * A fair lock. The restore entry points hold the read lock for their whole run, so cleanUp's
	 * write lock waits for them before it sets destroyed.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
	private final Lock readLock = rwLock.readLock();
	private final Lock writeLock = rwLock.writeLock();
	private volatile boolean destroyed = false;
	private boolean rafSupported = true;
	/**
	 * Maps an index key to its helper, with a null key stored as "". All access synchronizes on
	 * this map.
	 */
	private final HashMap<String, IndexDownloadHelper> indexHelpers = new HashMap<>();
	private final KeyRequestHandler outputHandler;
	private final RestoreSourceOption sharedInfo;
	private Map<Long, OutputFileWriter<?>> cachedTasks = null;
	/**
	 * Passed to every helper as its block-id set. When it is null, each helper creates and owns
	 * its own set.
	 */
	private ConcurrentSkipListSet<Long> restoredBlockIds = null;

	public RestoreDownloadManager(DownloadLogger logger, RestoreSettings restoreOpts, RestoreFileResolver dataSource, DownloadTaskFactory factory, FileRestoreOption sessionOpts, KeyRequestHandler handler, RestoreSourceOption sharedInfo, File tmpDir)
	{
		this.restoreLogger = logger;
		this.fileSource = dataSource;
		this.storage = factory;
		this.restoreSession = sessionOpts;

		if (IRestoreManagerConstants.TEST_MODE_SKIP_READ)
		{
			logger.logWarning("Test mode is running (SKIP reading from source)...");
		}

		if (IRestoreManagerConstants.TEST_MODE_SKIP_WRITE)
		{
			logger.logWarning("Test mode is running (SKIP writing to output)...");
		}

		// Load preference options from settings
		maxOutputTasks = restoreOpts.getMaxRestoreThreads();
		maxDownloadTasks = restoreOpts.getMaxBakFileConcurrentTasks();
		maxRestoreWaitTime = restoreOpts.getRestoreFileMaxWaitTime();
		maxCachedFileHandles = restoreOpts.getBlockingQueueCapacity();
		logger.logInfo("[" + getManagerName() + "] Max output concurrent tasks: " + maxOutputTasks);
		logger.logInfo("[" + getManagerName() + "] Max download concurrent tasks: " + maxDownloadTasks);
		logger.logInfo("[" + getManagerName() + "] Max restore file wait time: " + maxRestoreWaitTime + "ms");
		logger.logInfo("[" + getManagerName() + "] Max cached random access file handles: " + maxCachedFileHandles);

		// Check if concurrent index download is allowed
		allowConcurrentIndexDownload = restoreOpts.isCachingEnabled();
		logger.logInfo("[" + getManagerName() + "] Allow concurrent index download: " + allowConcurrentIndexDownload);

		// The lock controller follows the manager's debug setting and logs through log() under the
		// function name "LockCtrl". suspendAll marks it interrupted.
		lockController = new AccessControl(1000, 60, new DebugLogger()
		{
			@Override
			public boolean isDebug()
			{
				return RestoreDownloadManager.this.isDebug();
			}

			@Override
			public void logInfo(String message)
			{
				RestoreDownloadManager.this.log("LockCtrl", message, false);
			}
		});

		// A leftover temp database from an earlier run is deleted so that TempDatabase.open starts
		// with an empty file.
		File localDb = new File(tmpDir, "ts.rm");
		if (FileUtil.exists(localDb))
		{
			logger.logInfo(LogFormatter.format(getManagerName(), this, "init", "Remove file '" + localDb.getPath() + "'", false));
			FileUtil.delete(localDb);
		}
		tempStore = TempDatabase.open(localDb);
		downloadLimiter = new ReplicateScheduler(maxDownloadTasks);
		outputLimiter = new ReplicateScheduler(maxOutputTasks);
		singleLimiter = new ReplicateScheduler(1);
		this.workingDirectory = new File(tmpDir, "_rdlm");
		// The working directory is always recreated empty, and cleanUp deletes it again at the
		// end.
		if (FileUtil.exists(workingDirectory))
		{
			logger.logInfo(LogFormatter.format(getManagerName(), this, "init", "Remove working directory '" + workingDirectory.getPath() + "'", false));
			FileUtil.deleteTree(workingDirectory);
		}
		logger.logInfo(LogFormatter.format(getManagerName(), this, "init", "Create working directory '" + workingDirectory.getPath() + "'", false));
		FileUtil.mkdirs(workingDirectory);

		// Get restore flag from restore session
		ownerId = sessionOpts.restoreSet.getOwnerId();
		indexEnabled = sessionOpts.isShowAll();
		blockCache = sessionOpts.jobListUtil != null ? sessionOpts.jobListUtil.getBackupFileFilter() : null;
		// Checks whether the working directory's file system allows a file to be extended. Here
		// the result is only logged.
		rafSupported = FileUtil.isSupportExtendFileSize(workingDirectory.getAbsolutePath());
		if (!rafSupported)
		{
			logger.logInfo("[" + getManagerName() + "] User does not have privilege to restore file using RandomAccess. To speed up restore, please use Administrator to run");
		}
		this.outputHandler = handler;
		this.sharedInfo = sharedInfo;
		this.restoredBlockIds = restoreOpts.getCompletedFileIds();
	}

	protected String getManagerName()
	{
		return "RestoreDownloadManager";
	}

	public boolean isDebug()
	{
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.DOWNLOAD_DEBUG;
	}

	protected void log(String functionName, String message, boolean showThreadId)
	{
		restoreLogger.logInfo(LogFormatter.format(getManagerName(), this, functionName, message, showThreadId));
	}

	private IndexDownloadHelper getIndexHelper(String indexKey) throws Exception
	{
		synchronized (indexHelpers)
		{
			IndexDownloadHelper helper = indexHelpers.get(indexKey);
			if (helper != null)
			{
				return helper;
			}
			// Should have been created via getOrCreateIndexHelper, which carries
			// the real cloud instance. Reaching here means createIndexHelper was
			// never called for this indexKey.
			throw new Exception("IndexDownloadHelper (" + indexKey + ") not found");
		}
	}

	/**
	 * Maps a null index key to "" in the same way as the creation paths, so lookups and creation
	 * use the same map entry.
	 */
	private IndexDownloadHelper findIndexHelper(RestoreFile restoreFile) throws Exception
	{
		String indexKey = restoreFile.getIndexKey();
		if (indexKey == null)
		{
			indexKey = "";
		}
		return getIndexHelper(indexKey);
	}

	/**
	 * The map lock is released before FileRestorer.getCloud so that fetching the cloud does not
	 * block other key lookups. If two threads race on one key, createIndexHelper checks again
	 * under the lock, and the first helper stored wins.
	 */
	private IndexDownloadHelper getOrCreateIndexHelper(RestoreFile restoreFile) throws InterruptedException, SQLException
	{
		String indexKey = restoreFile.getIndexKey();
		if (indexKey == null)
		{
			indexKey = "";
		}
		synchronized (indexHelpers)
		{
			IndexDownloadHelper helper = indexHelpers.get(indexKey);
			if (helper != null)
			{
				return helper;
			}
		}
		RemoteBDB$Cloud cloud = FileRestorer.getCloud(restoreSession.restoreSet, (BackupFileMetadata) restoreFile);
		return createIndexHelper(cloud, indexKey);
	}

	/**
	 * Same as getOrCreateIndexHelper, but the cloud is supplied by the caller and the key comes
	 * from the cloud itself.
	 */
	private IndexDownloadHelper getCloudIndexHelper(RemoteBDB$Cloud cloud) throws InterruptedException, SQLException
	{
		String indexKey = cloud.getIndexKey();
		if (indexKey == null)
		{
			indexKey = "";
		}
		synchronized (indexHelpers)
		{
			IndexDownloadHelper helper = indexHelpers.get(indexKey);
			if (helper != null)
			{
				return helper;
			}
		}
		return createIndexHelper(cloud, indexKey);
	}

	/**
	 * When concurrent index download is off, this first waits for every download task to finish.
	 * Unless a helper already exists for this key, it then cleans up and drops all existing
	 * helpers, so only one index key has a live helper. An existing entry under the same key is
	 * returned instead of being replaced.
	 */
	private IndexDownloadHelper createIndexHelper(RemoteBDB$Cloud cloud, String indexKey) throws InterruptedException, SQLException
	{
		boolean debug = isDebug();
		if (!allowConcurrentIndexDownload)
		{
			if (debug) restoreLogger.logInfo("IndexDownloadHelper ('" + indexKey + "') pending");
			// Blocks until the tasks submitted to downloadLimiter finish, so no running download
			// still uses a helper that is about to be cleaned up.
			downloadLimiter.waitForTasks(this);
			synchronized (indexHelpers)
			{
				// Another thread may have created this key's helper during the wait. Reusing it
				// avoids tearing down a helper that was just built.
				IndexDownloadHelper existing = indexHelpers.get(indexKey);
				if (existing != null)
				{
					return existing;
				}
				for (IndexDownloadHelper helper : indexHelpers.values())
				{
					helper.cleanup(restoreLogger);
				}
				indexHelpers.clear();
			}
		}

		IndexDownloadHelper helper;
		// A second check under the lock covers the concurrent mode and any insertion made after
		// the lock was last released. The constructor runs inside this lock, so a slow
		// prepareForLocalRestore holds up every helper lookup.
		synchronized (indexHelpers)
		{
			helper = indexHelpers.get(indexKey);
			if (helper == null)
			{
				helper = new IndexDownloadHelper(restoreLogger, this, storage, tempStore, fileSource, lockController, maxRestoreWaitTime, maxCachedFileHandles, restoreSession.isRawRestore(), cloud, indexKey, debug, restoredBlockIds);
				indexHelpers.put(indexKey, helper);
			}
		}
		return helper;
	}

	@Override
	public boolean restoreFileById(CloudBasic cb, String indexKey, long fileId, boolean isResultShared) throws Exception
	{
		// Throws if no helper exists for indexKey. A file is then resolved by id through the
		// helper's caches; outcomes: already done gives false, no task gives true, needs restore
		// registers the output file name and gives true, otherwise the chunk is marked done and
		// gives false.
		IndexDownloadHelper helper = getIndexHelper(indexKey);
		if (helper.helper.isChunkDone(fileId))
		{
			return false;
		}

		DownloadTask result = getCachedFileResult(cb, indexKey, fileId, isResultShared);
		if (result == null)
		{
			return true;
		}
		else if (result.needsRestore())
		{
			helper.helper.chunkRegistry.addOutput(fileId, result.getOutputFile().getName());
			return true;
		}
		else
		{
			// Marking the chunk done makes later calls for this file id return false at the
			// isChunkDone check, without resolving the task again.
			helper.helper.markChunkDone(fileId);
			return false;
		}
	}

	@Override
	public boolean restoreFileIfNeeded(RestoreFile restoreFile) throws Exception
	{
		// Same decision as restoreFileById, but for a RestoreFile that is already loaded.
		// Shared-block files bypass the result cache inside getFileResult.
		IndexDownloadHelper helper = findIndexHelper(restoreFile);
		long fileId = restoreFile.getFileID();
		if (helper.helper.isChunkDone(fileId))
		{
			return false;
		}

		DownloadTask result = getFileResult(restoreFile);
		if (result == null)
		{
			return true;
		}
		else if (result.needsRestore())
		{
			helper.helper.chunkRegistry.addOutput(fileId, result.getOutputFile().getName());
			return true;
		}
		else
		{
			helper.helper.markChunkDone(fileId);
			return false;
		}
	}

	public boolean isIdle()
	{
		// Idle means the three limiters and the session task queue all report zero tasks; for
		// example, counts of 0, 1, 0 and 0 sum to 1 and the manager is busy.
		return (downloadLimiter.getTaskCount() + outputLimiter.getTaskCount() + singleLimiter.getTaskCount() + restoreSession.taskQueue.getTaskCount()) == 0;
	}

	public void waitForIdle()
	{
		// Polls once a second with no timeout, and returns at once if the manager is already idle.
		IdleTask idler = new IdleTask();
		while (!isIdle())
		{
			idler.sleep(1000);
		}
	}

	private void suspendAll()
	{
		downloadLimiter.stop(true, false);
		outputLimiter.stop(true, false);
		singleLimiter.stop(true, false);
		lockController.setInterrupted(true);
	}

	public void cleanUp()
	{
		// The limiters are stopped before waiting, so only tasks already running need to drain.
		suspendAll();

		// Check if download is still running
		waitForIdle();

		writeLock.lock();
		try
		{
			// A second cleanUp call returns here. It still runs suspendAll and waitForIdle first.
			if (destroyed)
			{
				return;
			}
			destroyed = true;
		}
		finally
		{
			writeLock.unlock();
		}

		// Failures while waiting or cleaning helpers are only logged, so the temp store and the
		// working directory are still released.
		try
		{
			downloadLimiter.waitForTasks(this);
			outputLimiter.waitForTasks(this);
			singleLimiter.waitForTasks(this);

			synchronized (indexHelpers)
			{
				for (IndexDownloadHelper helper : indexHelpers.values())
				{
					helper.cleanup(restoreLogger);
				}
				indexHelpers.clear();
			}
		}
		catch (Throwable t)
		{
			restoreLogger.logInfo(LogFormatter.format(getManagerName(), this, "cleanUp", ThrowableFormatter.toLogString(t, isDebug()), false));
		}

		if (tempStore != null)
		{
			try
			{
				tempStore.close();
			}
			catch (Throwable t)
			{
				restoreLogger.logInfo(LogFormatter.formatError("Failed to close the temp store", t));
			}
		}

		if (FileUtil.exists(workingDirectory))
		{
			restoreLogger.logInfo(LogFormatter.format(getManagerName(), this, "cleanUp", "Remove working directory '" + workingDirectory.getPath() + "'", false));
			FileUtil.deleteTree(workingDirectory);
		}
	}

	@SneakyThrows
	public void doNonIFDv3Restore(RestoreFile restoreFile, DownloadTask task, boolean waitForFinish)
	{
		// Null arguments are ignored. With @SneakyThrows, the checked exceptions below reach the
		// caller without being declared.
		if (restoreFile == null || task == null)
		{
			return;
		}

		if (restoreFile.isDir())
		{
			throw new Exception("[" + getManagerName() + ".doNonIFDv3Restore] This is a folder");
		}
		else if (restoreFile.isIFDv3())
		{
			throw new Exception("[" + getManagerName() + ".doNonIFDv3Restore] This is a IFDv3 file");
		}

		if (!waitForFinish)
		{
			task.submit(outputLimiter, null);
		}
		else
		{
			// Waiting polls until singleLimiter's count reaches zero. Since that limiter is
			// shared, the caller also waits for any other task queued on it.
			task.submit(singleLimiter, null);

			// Wait for completion
			IdleTask idler = new IdleTask();
			while (singleLimiter.getTaskCount() > 0)
			{
				idler.sleep(1000);
			}
		}
	}

	@SneakyThrows
	public void doRestoreAsStream(RestoreFile restoreFile, DownloadTask task, RestoreFileStreamFactory factory, boolean waitForFinish)
	{
		if (restoreFile == null || task == null)
		{
			return;
		}

		if (restoreFile.isDir())
		{
			throw new Exception("[" + getManagerName() + ".doNonIFDv3Restore] This is a folder");
		}
		else if (!restoreFile.isIFDv3())
		{
			throw new Exception("[" + getManagerName() + ".doNonIFDv3Restore] This is not a IFDv3 file");
		}

		// The read lock is held through submission and any wait, so cleanUp cannot mark the
		// manager destroyed halfway through.
		readLock.lock();
		try
		{
			if (destroyed)
			{
				throw new RuntimeException("[" + getManagerName() + ".doRestoreAsStream] This instance is already destroy.");
			}
			// On interruption, each helper's downloader is cleared and the download and output
			// limiters are interrupted, and the file is not submitted.
			if (restoreLogger.isInterrupted())
			{
				// Terminate all threads
				synchronized (indexHelpers)
				{
					for (IndexDownloadHelper helper : indexHelpers.values())
					{
						helper.helper.clear();
					}
				}
				downloadLimiter.interrupt(true);
				outputLimiter.interrupt(true);
				return;
			}
			// Only makes sure the helper for the file's index key exists, so that id-based lookups
			// from the running task can find it. The return value is not needed.
			getOrCreateIndexHelper(restoreFile);

			if (!waitForFinish)
			{
				task.submit(outputLimiter, factory);
			}
			else
			{
				task.submit(singleLimiter, factory);

				// Wait for completion
				IdleTask idler = new IdleTask();
				while (singleLimiter.getTaskCount() > 0)
				{
					idler.sleep(1000);
				}
			}
		}
		finally
		{
			readLock.unlock();
		}
	}

	@SneakyThrows
	public void doRestore(RestoreFile restoreFile, DownloadTask dummyTask, RestoreFileStreamFactory outputFactory)
	{
		if (restoreFile == null)
		{
			return;
		}

		if (restoreFile.isDir())
		{
			throw new Exception("[" + getManagerName() + ".doRestore] This is a folder");
		}
		else if (!restoreFile.isIFDv3() && !restoreFile.isSharedBlock())
		{
			throw new Exception("[" + getManagerName() + ".doRestore] This is not a IFDv3 file or IFDv2 file in shared block");
		}

		readLock.lock();
		try
		{
			if (destroyed)
			{
				throw new RuntimeException("[" + getManagerName() + ".doRestore] This instance is already destroy.");
			}
			if (restoreLogger.isInterrupted())
			{
				// Terminate all threads
				synchronized (indexHelpers)
				{
					for (IndexDownloadHelper helper : indexHelpers.values())
					{
						helper.helper.clear();
					}
				}
				downloadLimiter.interrupt(true);
				outputLimiter.interrupt(true);
				return;
			}

			// Special object types are handed straight to the output scheduler
			if (ByteClassifier.isSpecialByte(restoreFile.getFileSystemObjectType()))
			{
				dummyTask.submit(outputLimiter, outputFactory);
				return;
			}

			IndexDownloadHelper helper = getOrCreateIndexHelper(restoreFile);
			CloudBasic cb = helper.cloud.getCloudBasic();

			FileRestoreTask task;
			if (restoreFile.isSharedBlock())
			{
				Long blockId = restoreFile.getBlockID();
				// add returns false when this block id is already in the helper's set, meaning
				// another file from the same block has already claimed the block. In that case
				// this file's cached writer entry is dropped and no task runs.
				if (blockId != null && !helper.blockIds.add(blockId))
				{
					setCachedTask(restoreFile.getFileID(), null);
					return;
				}
				if (!restoreFile.isIFDv3() && restoreFile.isSharedBlock())
				{
					String jobname = cb.getBlockPath(restoreFile, 0);
					restoreLogger.logInfo("Restore backup files in v2 shared block \"" + jobname + "\" in v3 logic with blockID=" + restoreFile.getBlockID());
				}

				task = new SharedBlockFileRestoreTask(restoreLogger, helper.helper, taskPriority, listener, cb, ownerId, indexEnabled, restoreFile, blockCache, downloadLimiter, true);
				if (blockId != null)
				{
					helper.blockIds.add(blockId);
				}
			}
			else
			{
				// A false result from beginRestore means the downloader will not restore this file
				// now, so nothing runs.
				if (!helper.helper.beginRestore(restoreFile))
				{
					return;
				}
				task = new FileRestoreTask(restoreLogger, helper.helper, taskPriority, listener, cb, ownerId, indexEnabled, restoreFile, restoreSession.jobListUtil != null ? restoreSession.jobListUtil.getBackupFileFilter() : null, downloadLimiter, true);
			}
			// The task runs on the caller's thread while the read lock is still held.
			task.run();
		}
		finally
		{
			readLock.unlock();
		}
	}

	private int doCloudRestore(RemoteBDB$Cloud cloud, long chunkId, long fileId, boolean waitForFinish) throws InterruptedException, SQLException
	{
		// Returns -1 when there is no cloud or the restore was interrupted. Otherwise it returns
		// the hash code of the task that ran.
		if (cloud == null) return -1;

		readLock.lock();
		try
		{
			if (destroyed)
			{
				throw new RuntimeException("[" + getManagerName() + ".doRestore] This instance is already destroy.");
			}
			if (restoreLogger.isInterrupted())
			{
				// Terminate all threads
				synchronized (indexHelpers)
				{
					for (IndexDownloadHelper helper : indexHelpers.values())
					{
						helper.helper.clear();
					}
				}
				downloadLimiter.interrupt(true);
				outputLimiter.interrupt(true);
				return -1;
			}

			// Gets or creates the helper keyed by the cloud's own index key, so chunk reads work
			// even before any file restore has created it.
			IndexDownloadHelper helper = getCloudIndexHelper(cloud);
			CacheBlockFileRestoreTask task = new CacheBlockFileRestoreTask(restoreLogger, helper.helper, taskPriority, listener, callback,
					helper.cloud.getCloudBasic(), ownerId, indexEnabled, String.valueOf(chunkId), fileId, waitForFinish, blockCache, downloadLimiter,
					false);

			task.run();
			return task.hashCode();
		}
		finally
		{
			readLock.unlock();
		}
	}

	@Override
	public boolean shouldRestore(RestoreSelection restoreSelection)
	{
		return fileSource.isSelected(restoreSelection);
	}

	public DownloadTask getCachedFileResult(CloudBasic cb, String indexKey, long fileId, boolean isResultShared) throws Exception
	{
		IndexDownloadHelper helper = getIndexHelper(indexKey);

		// For results that are not shared, the cache key is the decimal file id (file 42 gives
		// "42"). The contains check tells a cached null result apart from a miss, so a null from
		// resolveTask is not resolved again.
		if (!isResultShared)
		{
			String keyStr = Long.toString(fileId);
			DownloadTask task = helper.resultCache.get(keyStr);
			if (task != null || helper.resultCache.contains(keyStr))
			{
				return task;
			}
		}
		RestoreFile restoreFile = getRestoreFile(cb, indexKey, fileId, isResultShared);
		DownloadTask task = fileSource.resolveTask(restoreFile);
		// Shared results are never cached, so each call for them resolves the file and its task
		// again.
		if (!isResultShared)
		{
			helper.resultCache.put(Long.toString(fileId), task);
		}
		return task;
	}

	public DownloadTask getFileResult(RestoreFile restoreFile) throws Exception
	{
		IndexDownloadHelper helper = findIndexHelper(restoreFile);

		// Shared-block files bypass the result cache in both directions; other files follow the
		// same cached-null rule as getCachedFileResult.
		if (!restoreFile.isSharedBlock())
		{
			String keyStr = Long.toString(restoreFile.getFileID());
			DownloadTask task = helper.resultCache.get(keyStr);
			if (task != null || helper.resultCache.contains(keyStr))
			{
				return task;
			}
		}
		DownloadTask task = fileSource.resolveTask(restoreFile);
		if (!restoreFile.isSharedBlock())
		{
			helper.resultCache.put(Long.toString(restoreFile.getFileID()), task);
		}
		return task;
	}

	@Override
	public KeyRequestHandler getSourceRegistry()
	{
		return outputHandler;
	}

	@Override
	public boolean isSharedBlock()
	{
		if (IRestoreManagerConstants.TEST_MODE_SKIP_READ)
		{
			return false;
		}
		return restoreSession.sharedBlockMode;
	}

	@Override
	public RestoreSourceOption getRestoreContext()
	{
		return sharedInfo;
	}

	@Override
	public RestoreFile getRestoreFile(CloudBasic cb, String indexKey, long fileId, boolean isResultShared) throws Exception
	{
		IndexDownloadHelper helper = getIndexHelper(indexKey);
		// Unlike the result cache, only non-null files are cached. A missing backup file throws
		// instead of being remembered.
		if (!isResultShared)
		{
			RestoreFile restoreFile = helper.fileCache.get(Long.toString(fileId));
			if (restoreFile != null)
			{
				return restoreFile;
			}
		}
		BackupFile bkfile = cb.getBackupFile(indexKey, fileId, false);
		if (bkfile == null)
		{
			throw new Exception("Fail to get restore file by id '" + fileId + "'");
		}

		RestoreFile restoreFile = new RestoreFile(bkfile);
		if (!isResultShared)
		{
			helper.fileCache.put(Long.toString(fileId), restoreFile);
		}
		return restoreFile;
	}

	@Override
	public RestoreFileInfo getRestoreFileInfo(CloudBasic cb, RestoreFile restoreFile) throws Exception
	{
		DownloadTask task = getFileResult(restoreFile);
		// Returns null when resolveTask gives no task for the file, so there is nothing to
		// describe.
		if (task == null) return null;
		return new RestoreFileInfo(restoreSession, restoreFile, task);
	}

	public void setup(int restorePriority, DownloadListener taskListener, DownloadTracker resultCallback)
	{
		taskPriority = restorePriority;
		listener = taskListener;
		callback = resultCallback;
	}

	@Override
	public int readChunk(RemoteBDB$Cloud cloud, long chunkId, long fileId, boolean isResultShared) throws InterruptedException, SQLException
	{
		// isResultShared is passed on as doCloudRestore's waitForFinish argument.
		return doCloudRestore(cloud, chunkId, fileId, isResultShared);
	}

	@Override
	public synchronized void setCachedTask(long fileId, OutputFileWriter<?> task)
	{
		// Changes only entries that are already present. A null task removes the entry, and any
		// other task replaces it.
		if (cachedTasks == null) return;

		if (cachedTasks.containsKey(fileId))
		{
			if (task == null)
				cachedTasks.remove(fileId);
			else
				cachedTasks.put(fileId, task);
		}
	}

	@Override
	public boolean isReady()
	{
		return restoreSession.getRestoreLocation().isAvailable();
	}
}
