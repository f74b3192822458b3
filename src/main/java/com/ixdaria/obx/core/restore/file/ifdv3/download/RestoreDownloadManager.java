/*
 * Runs the file restores of one restore session. It keeps one IndexDownloadHelper per index key
 * and three worker queues: download, output, and a single-slot queue for restores the caller waits
 * on. restore, restoreAsStream and restoreNonIfd first check the kind of file. Under the read lock
 * they refuse work once the manager is destroyed, reset every helper's downloader and cancel the
 * queues if the logger reports cancellation, and otherwise hand a task or the FileRestorer to a
 * queue. The lookup methods cache results per helper by file id unless forceRefresh is set.
 * cleanUp stops the queues, marks the manager destroyed under the write lock, cleans up each
 * helper and deletes the temp store and directory.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DebugLogger;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.cbs.OutputFileWriter;
import com.ixdaria.cbs.DownloadTaskFactory;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.profile.ByteClassifier;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreCallbackFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.CacheRestoreContext;

import lombok.SneakyThrows;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * IFDv3 file download manager
 */
public class RestoreDownloadManager implements CacheRestoreContext, DownloadContext {
	private final DownloadLogger logger;
	private final FileSourceProvider selectionFilter;
	/**
	 * Stays -1 until setup is called; each task gets the value current when it is built.
	 */
	private int sessionId = -1;
	private final DownloadTaskFactory cloudSource;
	/**
	 * Null until setup; tasks capture this and indexAccessor at construction, so calling setup
	 * later does not reach tasks already queued.
	 */
	private DownloadCallback taskListener = null;
	private TempFileStore indexAccessor = null;
	private final TemporaryTableManager tempStore;
	private final RestoreContext restoreContext;
	private final int maxOutputTasks;
	private final int maxDownloadTasks;
	private final int maxRestoreWaitMs;
	private final int maxRandomAccessHandles;
	/**
	 * When false, createHelper tears down all existing helpers before adding one, so only one
	 * index's helper is live at a time.
	 */
	private final boolean allowConcurrentIndexDownload;
	private final RuntimeContext downloadQueue;
	private final RuntimeContext outputQueue;
	/**
	 * Has one worker; callers with waitForRestore poll its active count until their restore
	 * finishes.
	 */
	private final RuntimeContext singleQueue;
	private final File tempDir;
	private final String userName;
	private final boolean verifyChecksum;
	private final BackupFileFilter blockCache;
	private final AccessControl lockController;

	/**
	 * A fair lock. Restore entry points share the read lock, so they run together. cleanUp takes
	 * the write lock to set destroyed, which waits until every call already holding the read lock
	 * returns.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
	private final Lock readLock = rwLock.readLock();
	private final Lock writeLock = rwLock.writeLock();
	private volatile boolean destroyed = false;
	private boolean extendedFileSizeSupported = true;
	/**
	 * Keyed by index key, with a null key mapped to ""; every access synchronizes on the map
	 * itself.
	 */
	private final HashMap<String, IndexDownloadHelper> helpers = new HashMap<>();
	private final EncryptionKeyPrompt fileStats;
	private final ZeroFillPolicy indexPool;

	// Download info by id; only entries already in the map are updated or removed
	private Map<Long, OutputFileWriter> blockIdMap = null;

	/**
	 * Lets checked exceptions from TempDatabase.create escape without being declared.
	 */
	@SneakyThrows
	public RestoreDownloadManager(DownloadLogger logger, RestoreCallbackFactory config,
			FileSourceProvider fileSourceProvider, DownloadTaskFactory cloudSource, RestoreContext restoreContext,
			File tempRootDir) {
		this.logger = logger;
		this.cloudSource = cloudSource;
		this.restoreContext = restoreContext;
		this.selectionFilter = fileSourceProvider;

		if (IRestoreManagerConstants.TEST_MODE_SKIP_READ) {
			logger.logInfo3("Test mode is running (SKIP reading from source)...");
		}

		if (IRestoreManagerConstants.TEST_MODE_SKIP_WRITE) {
			logger.logInfo3("Test mode is running (SKIP writing to output)...");
		}

		maxOutputTasks = config.getThreadCount();
		maxDownloadTasks = config.getMaxBakFileConcurrentTasks();
		maxRestoreWaitMs = config.getRestoreFileWaitTime();
		maxRandomAccessHandles = config.getMaxRowsPerBatch();
		logger.logInfo("[" + getManagerName() + "] Max output concurrent tasks: " + maxOutputTasks);
		logger.logInfo("[" + getManagerName() + "] Max download concurrent tasks: " + maxDownloadTasks);
		logger.logInfo("[" + getManagerName() + "] Max restore file wait time: " + maxRestoreWaitMs + "ms");
		logger.logInfo("[" + getManagerName() + "] Max cached random access file handles: " + maxRandomAccessHandles);

		allowConcurrentIndexDownload = config.isCacheReadOnly();
		logger.logInfo(
				"[" + getManagerName() + "] Allow concurrent index download: " + allowConcurrentIndexDownload);

		// Lock-controller messages go through logTask under the "LockCtrl" tag, and its debug flag
		// follows isDebugEnabled.
		lockController = new AccessControl(1000L, 60, new DebugLogger() {
			@Override
			public boolean isDebug() {
				return isDebugEnabled();
			}

			@Override
			public void logInfo(String msg) {
				logTask("LockCtrl", msg, false);
			}
		});

		// Any leftover ts.rm is deleted first, so the temp database starts empty on each run.
		final File tsFile = new File(tempRootDir, "ts.rm");
		if (FileUtil.exists(tsFile)) {
			FileUtil.delete(tsFile);
		}
		tempStore = TempDatabase.create(tsFile);
		downloadQueue = new RuntimeContext(maxDownloadTasks);
		outputQueue = new RuntimeContext(maxOutputTasks);
		singleQueue = new RuntimeContext(1);
		// The _rdlm directory is also wiped and recreated; cleanUp deletes it again at the end.
		tempDir = new File(tempRootDir, "_rdlm");
		if (FileUtil.exists(tempDir)) {
			FileUtil.deleteTree(tempDir);
		}
		FileUtil.mkdirs(tempDir);
		userName = restoreContext.backupTime;
		verifyChecksum = restoreContext.isVerifyChecksum();
		// Null when restoreContext has no jobListUtil, and tasks then receive null.
		blockCache = (restoreContext.jobListUtil != null) ? restoreContext.jobListUtil.getFileFilter() : null;

		// Check if a user has the privilege to extend file size
		extendedFileSizeSupported = FileUtil.isSupportExtendFileSize(tempDir.getAbsolutePath());
		if (!extendedFileSizeSupported) {
			logger.logInfo("[" + getManagerName()
					+ "] User does not have privilege to restore file using RandomAccess. To speed up restore, please use Administrator to run");
		}

		fileStats = new EncryptionKeyPrompt(restoreContext);
		indexPool = new ZeroFillPolicy(restoreContext);
	}

	protected String getManagerName() {
		return "RestoreDownloadManager";
	}

	public boolean isDebugEnabled() {
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.TRACE;
	}

	protected void logTask(String task, String message, boolean trace) {
		logger.logInfo(LogFormatter.format(getManagerName(), this, task, message, trace));
	}

	/**
	 * Never creates a helper and throws on a miss. Callers such as prepareRestoreFile,
	 * fetchRestoreFile and openRestoreFile therefore need the key's helper to have been made
	 * earlier by restore, restoreAsStream or submitCloudRestore.
	 */
	private IndexDownloadHelper getHelper(final String indexKey) throws Exception {
		synchronized (helpers) {
			IndexDownloadHelper helper = helpers.get(indexKey);
			if (helper != null) {
				return helper;
			}
		}
		throw new Exception("IndexDownloadHelper (" + indexKey + ") not found");
	}

	private IndexDownloadHelper getHelperByFile(final RestoreFile restoreFile) throws Exception {
		String indexKey = restoreFile.getIndexKey();
		if (indexKey == null) {
			indexKey = "";
		}
		return getHelper(indexKey);
	}

	/**
	 * The lookup and the creation are two separate synchronized sections. Two threads missing the
	 * same key both reach createHelper, which hands the later one the helper already put.
	 */
	private IndexDownloadHelper getOrCreateHelper(final RestoreFile restoreFile) throws InterruptedException, SQLException {
		String indexKey = restoreFile.getIndexKey();
		if (indexKey == null) {
			indexKey = "";
		}
		synchronized (helpers) {
			IndexDownloadHelper helper = helpers.get(indexKey);
			if (helper != null) {
				return helper;
			}
		}
		// The cloud is resolved from the restore set only on a miss. createHelper may still return
		// a helper another thread put meanwhile, and then this cloud is not used.
		return createHelper(FileRestorer2.getCloud(restoreContext.restoreSet, (BackupFileMetadata) restoreFile), indexKey);
	}

	private IndexDownloadHelper getOrCreateHelperByCloud(final RemoteBDB$Cloud cloud)
			throws InterruptedException, SQLException {
		String indexKey = cloud.getIndexKey();
		if (indexKey == null) {
			indexKey = "";
		}
		synchronized (helpers) {
			IndexDownloadHelper helper = helpers.get(indexKey);
			if (helper != null) {
				return helper;
			}
		}
		return createHelper(cloud, indexKey);
	}

	/**
	 * With concurrent index downloads off, this first waits for the download queue to go idle,
	 * then cleans up and drops every helper. For example, moving from key "a" to key "b" shuts a's
	 * downloader and closes a's cloud if it is a sub-index. The second lookup inside the lock
	 * makes racing callers for one key share a single helper. Building that helper opens its cloud
	 * while the map lock is held.
	 */
	private IndexDownloadHelper createHelper(final RemoteBDB$Cloud cloud, final String indexKey)
			throws InterruptedException, SQLException {
		boolean debugEnabled = isDebugEnabled();
		if (!allowConcurrentIndexDownload) {
			if (debugEnabled) {
				logger.logInfo("IndexDownloadHelper ('" + indexKey + "') pending");
			}
			// The wait runs outside the map lock, so running tasks can still reach their helpers
			// while it drains.
			downloadQueue.waitForIdle(this);
			synchronized (helpers) {
				for (IndexDownloadHelper helper : helpers.values()) {
					helper.cleanup(logger);
				}
				helpers.clear();
			}
		}
		IndexDownloadHelper helper;
		synchronized (helpers) {
			helper = helpers.get(indexKey);
			if (helper != null) {
				return helper;
			}
			helper = new IndexDownloadHelper(logger, this, cloudSource, tempStore, selectionFilter, lockController,
					maxRestoreWaitMs, maxRandomAccessHandles, restoreContext.isPreferAdvanced(), cloud, indexKey,
					debugEnabled);
			helpers.put(indexKey, helper);
		}
		return helper;
	}

	/**
	 * Returns false for a fid already ignored, and for one whose source is not restorable, which
	 * it also marks ignored so later calls stop early. It returns true when there is no source or
	 * after the output file name is registered.
	 */
	@Override
	public boolean prepareRestoreFile(final CloudBackupFileIndex indexAccessor, final String indexKey, final long fid,
			final boolean forceRefresh) throws Exception {
		final IndexDownloadHelper helper = getHelper(indexKey);
		final RestoreDownloader downloader = helper.helper;
		if (downloader.isIgnored(fid)) {
			return false;
		}
		final FileRestorer source = fetchRestoreFile(indexAccessor, indexKey, fid, forceRefresh);
		if (source == null) {
			return true;
		}
		if (!source.isRestorable()) {
			downloader.ignore(fid);
			return false;
		}
		downloader.outputNames.getOrAddFileName(fid, source.getLocalFile().getName());
		return true;
	}

	@Override
	public boolean prepareFile(final RestoreFile restoreFile) throws Exception {
		// Works like prepareRestoreFile but starts from a RestoreFile and gets its source through
		// getDownloadedFile.
		final IndexDownloadHelper helper = getHelperByFile(restoreFile);
		final long fileId = restoreFile.getFileID();
		final RestoreDownloader downloader = helper.helper;
		if (downloader.isIgnored(fileId)) {
			return false;
		}
		FileRestorer source = getDownloadedFile(restoreFile);
		if (source == null) {
			return true;
		}
		if (!source.isRestorable()) {
			downloader.ignore(fileId);
			return false;
		}
		downloader.outputNames.getOrAddFileName(fileId, source.getLocalFile().getName());
		return true;
	}

	/**
	 * Counts the active tasks of all three queues plus restoreContext.pendingTasks; for example
	 * 0+0+0+1 is not idle.
	 */
	public boolean isIdle() {
		return (downloadQueue.getActiveCount() + outputQueue.getActiveCount() + singleQueue.getActiveCount()
				+ restoreContext.pendingTasks.getActiveCount() == 0);
	}

	/**
	 * Polls once a second with no timeout, so a task that never ends blocks the caller.
	 */
	public void waitUntilIdle() {
		Sleeper sleeper = new Sleeper();
		while (!isIdle()) {
			sleeper.sleep(1000L);
		}
	}

	/**
	 * Cancels the queues without waiting and interrupts waiters in the lock controller, so the
	 * waits that follow only cover tasks still running.
	 */
	private void releaseQueues() {
		boolean cancel = true;
		boolean wait_for_complete = false;
		downloadQueue.shutdown(cancel, wait_for_complete);
		outputQueue.shutdown(cancel, wait_for_complete);
		singleQueue.shutdown(cancel, wait_for_complete);
		lockController.setInterrupted(cancel);
	}

	/**
	 * Releasing and waiting happen on every call, but the destroyed check lets only the first call
	 * go on to the teardown. Failures while cleaning up helpers are logged, not thrown, so the
	 * temp store is still closed and the directory still deleted.
	 */
	public void cleanUp() {
		releaseQueues();
		waitUntilIdle();
		writeLock.lock();
		try {
			if (destroyed) {
				return;
			}
			destroyed = true;
		} finally {
			writeLock.unlock();
		}

		try {
			downloadQueue.waitForIdle(this);
			outputQueue.waitForIdle(this);
			singleQueue.waitForIdle(this);
			synchronized (helpers) {
				for (IndexDownloadHelper helper : helpers.values()) {
					helper.cleanup(logger);
				}
				helpers.clear();
			}
		} catch (final Throwable t) {
			logger.logInfo(LogFormatter.format(getManagerName(), this, "cleanUp", DebugLog.format(t, isDebugEnabled()),
					false));
		}
		if (tempStore != null) {
			try {
				tempStore.closeAll();
			} catch (final Throwable t) {
				logger.logInfo(LogFormatter.formatError("Failed to close the temp store", t));
			}
		}
		if (FileUtil.exists(tempDir)) {
			FileUtil.deleteTree(tempDir);
		}
	}

	/**
	 * Only for files that are neither folders nor IFDv3; null arguments are ignored. No index
	 * helper is made. With waitForRestore the caller polls singleQueue until it is empty, which
	 * also waits for any other work on that queue.
	 */
	@SneakyThrows
	public void restoreNonIfd(final RestoreFile restoreFile, final FileRestorer source, final boolean waitForRestore) {
		if (restoreFile == null || source == null) {
			return;
		}

		if (restoreFile.isDir()) {
			throw new Exception("[" + getManagerName() + ".doNonIFDv3Restore] This is a folder");
		}
		if (restoreFile.isIFDv3()) {
			throw new Exception("[" + getManagerName() + ".doNonIFDv3Restore] This is a IFDv3 file");
		}

		readLock.lock();
		try {
			if (destroyed) {
				throw new RuntimeException(
						"[" + getManagerName() + ".doNonIFDv3Restore] This instance is already destroy.");
			}
			if (!waitForRestore) {
				source.start(outputQueue, null);
			} else {
				source.start(singleQueue, null);
				Sleeper sleeper = new Sleeper();
				while (singleQueue.getActiveCount() > 0) {
					sleeper.sleep(1000L);
				}
			}
		} finally {
			readLock.unlock();
		}
	}

	@SneakyThrows
	public void restoreAsStream(final RestoreFile restoreFile, final FileRestorer source, final RestoreHandler handler,
			final boolean waitForRestore) {
		if (restoreFile == null || source == null) {
			return;
		}

		if (restoreFile.isDir()) {
			throw new Exception("[" + getManagerName() + ".doNonIFDv3Restore] This is a folder");
		}
		if (!restoreFile.isIFDv3()) {
			throw new Exception("[" + getManagerName() + ".doNonIFDv3Restore] This is not a IFDv3 file");
		}

		readLock.lock();
		try {
			if (destroyed) {
				throw new RuntimeException(
						"[" + getManagerName() + ".doRestoreAsStream] This instance is already destroy.");
			}
			// On cancellation every helper's downloader is re-initialized and the download and
			// output queues are cancelled; singleQueue is left as it is and the source is not
			// started.
			if (logger.isCancelled()) {
				synchronized (helpers) {
					for (IndexDownloadHelper helper : helpers.values()) {
						helper.helper.initialize();
					}
				}
				boolean cancelTask = true;
				downloadQueue.setCancelled(cancelTask);
				outputQueue.setCancelled(cancelTask);
				return;
			}

			// make sure the index helper of this file exists
			getOrCreateHelper(restoreFile);
			if (!waitForRestore) {
				source.start(outputQueue, handler);
			} else {
				source.start(singleQueue, handler);
				Sleeper sleeper = new Sleeper();
				while (singleQueue.getActiveCount() > 0) {
					sleeper.sleep(1000L);
				}
			}
		} finally {
			readLock.unlock();
		}
	}

	/**
	 * Accepts IFDv3 files and files in a shared block, which includes IFDv2 files there. source is
	 * used only for object types that ByteClassifier allows; every other file becomes a block task
	 * on the download queue.
	 */
	@SneakyThrows
	public void restore(final RestoreFile restoreFile, final FileRestorer source, final RestoreHandler handler) {
		if (restoreFile == null) {
			return;
		}

		if (restoreFile.isDir()) {
			throw new Exception("[" + getManagerName() + ".doRestore] This is a folder");
		}
		if (!(restoreFile.isIFDv3() || restoreFile.isSharedBlock())) {
			throw new Exception(
					"[" + getManagerName() + ".doRestore] This is not a IFDv3 file or IFDv2 file in shared block");
		}

		readLock.lock();
		try {
			if (destroyed) {
				throw new RuntimeException("[" + getManagerName() + ".doRestore] This instance is already destroy.");
			}
			if (logger.isCancelled()) {
				synchronized (helpers) {
					for (IndexDownloadHelper helper : helpers.values()) {
						helper.helper.initialize();
					}
				}
				boolean cancelTask = true;
				downloadQueue.setCancelled(cancelTask);
				outputQueue.setCancelled(cancelTask);
				return;
			}

			// These object types skip the index helper and go straight to the output queue through
			// their own source.
			if (ByteClassifier.isAllowedByte(restoreFile.getFileSystemObjectType())) {
				source.start(outputQueue, handler);
				return;
			}

			IndexDownloadHelper helper = getOrCreateHelper(restoreFile);
			CloudBackupFileIndex indexAccessor = helper.cloud.getCloudBasic();
			BlockFileRestoreTask task;
			if (restoreFile.isSharedBlock()) {
				Long blockID = restoreFile.getBlockID();
				// add returns false once a task for this block has been queued, so later files of
				// that block only drop their entry from blockIdMap. A file with a null block id
				// always gets its own task.
				if (blockID != null && !helper.blockIds.add(blockID)) {
					// all files in this block have been added to the queue
					registerDownload(restoreFile.getFileID(), null);
					return;
				}
				if (!restoreFile.isIFDv3() && restoreFile.isSharedBlock()) {
					// IFDv2 file in shared block, restored with the v3 logic
					String blockFileName = indexAccessor.getSharedBlockName(restoreFile, 0);
					logger.logInfo("Restore backup files in v2 shared block \"" + blockFileName
							+ "\" in v3 logic with blockID=" + restoreFile.getBlockID());
				}
				task = new SharedBlockFileRestoreTask(logger, helper.helper, sessionId, taskListener, indexAccessor,
						userName, verifyChecksum, restoreFile, blockCache);
				if (blockID != null) {
					helper.blockIds.add(blockID);
				}
			} else {
				// A false result means the downloader has nothing to fetch for this file, so no
				// task is queued.
				if (!helper.helper.prepareFile(restoreFile)) {
					return;
				}
				task = new BlockFileRestoreTask(logger, helper.helper, sessionId, taskListener, indexAccessor,
						userName, verifyChecksum, restoreFile,
						(restoreContext.jobListUtil != null) ? restoreContext.jobListUtil.getFileFilter() : null);
			}
			downloadQueue.execute(task, task.getTaskName() + "-" + task.getPath());
		} finally {
			readLock.unlock();
		}
	}

	/**
	 * Returns -1 for a null cloud or on cancellation, and otherwise the new task's hashCode as its
	 * id. The task gets the TempFileStore given to setup and the helper's own cloud index.
	 */
	private int submitCloudRestore(final RemoteBDB$Cloud cloud, final long hash, final long seq, final boolean lastBlock)
			throws InterruptedException, SQLException {
		if (cloud == null) {
			return -1;
		}

		readLock.lock();

		try {
			if (destroyed) {
				throw new RuntimeException("[" + getManagerName() + ".doRestore] This instance is already destroy.");
			}

			if (logger.isCancelled()) {
				synchronized (helpers) {
					for (IndexDownloadHelper helper : helpers.values()) {
						helper.helper.initialize();
					}
				}
				boolean cancelTask = true;
				downloadQueue.setCancelled(cancelTask);
				outputQueue.setCancelled(cancelTask);
				return -1;
			}

			IndexDownloadHelper helper = getOrCreateHelperByCloud(cloud);
			CacheBlockFileRestoreTask task = new CacheBlockFileRestoreTask(logger, helper.helper, sessionId,
					taskListener, indexAccessor, helper.cloud.getCloudBasic(), userName, verifyChecksum,
					String.valueOf(hash), seq, lastBlock, blockCache);
			downloadQueue.submit(task, task.getTaskName() + "-" + task.getPath(), false);
			return task.hashCode();
		} finally {
			readLock.unlock();
		}
	}

	@Override
	public boolean isSelected(RestoreSelection checkThis) {
		return selectionFilter.isSelected(checkThis);
	}

	/**
	 * The contains check lets a cached null, meaning no source, be returned without asking
	 * selectionFilter again. forceRefresh skips both reading and writing the cache, so an older
	 * entry stays in it.
	 */
	public FileRestorer fetchRestoreFile(final CloudBackupFileIndex indexAccessor, final String indexKey,
			final long fid, final boolean forceRefresh) throws Exception {
		IndexDownloadHelper helper = getHelper(indexKey);
		String cacheKey;
		FileRestorer source;
		if (!forceRefresh) {
			cacheKey = Long.toString(fid);
			source = helper.restoreResults.get(cacheKey);
			if (source != null || helper.restoreResults.contains(cacheKey)) {
				return source;
			}
		}
		RestoreFile restoreFile = openRestoreFile(indexAccessor, indexKey, fid, forceRefresh);
		source = selectionFilter.getFileSource(restoreFile);
		if (!forceRefresh) {
			helper.restoreResults.put(Long.toString(fid), source);
		}
		return source;
	}

	/**
	 * Shared-block files are never cached here; each call asks selectionFilter again.
	 */
	public FileRestorer getDownloadedFile(RestoreFile restoreFile) throws Exception {
		IndexDownloadHelper helper = getHelperByFile(restoreFile);
		String cacheKey;
		FileRestorer result;
		if (!restoreFile.isSharedBlock()) {
			cacheKey = Long.toString(restoreFile.getFileID());
			result = helper.restoreResults.get(cacheKey);
			if (result != null || helper.restoreResults.contains(cacheKey)) {
				return result;
			}
		}
		result = selectionFilter.getFileSource(restoreFile);
		if (!restoreFile.isSharedBlock()) {
			helper.restoreResults.put(Long.toString(restoreFile.getFileID()), result);
		}
		return result;
	}

	@Override
	public EncryptionKeyPrompt getJob() {
		return fileStats;
	}

	/**
	 * Reports not available whenever the skip-read test mode is on, whatever the state of
	 * restoreContext.
	 */
	@Override
	public boolean isAvailable() {
		// skip files from cloud for testing
		if (IRestoreManagerConstants.TEST_MODE_SKIP_READ) {
			return false;
		}
		return restoreContext.ready;
	}

	@Override
	public ZeroFillPolicy getSource() {
		return indexPool;
	}

	/**
	 * Null lookups are not cached; a file id missing from the index throws instead of returning
	 * null.
	 */
	@Override
	public RestoreFile openRestoreFile(final CloudBackupFileIndex indexAccessor, final String indexKey, final long fid,
			final boolean forceRefresh) throws Exception {
		IndexDownloadHelper helper = getHelper(indexKey);
		if (!forceRefresh) {
			RestoreFile restoreFile = helper.restoreFiles.get(Long.toString(fid));
			if (restoreFile != null) {
				return restoreFile;
			}
		}
		BackupFile bkpFile = indexAccessor.getBackupFileById(indexKey, fid, false);
		if (bkpFile == null) {
			throw new Exception("Fail to get restore file by id '" + fid + "'");
		}
		RestoreFile restoreFile = new RestoreFile(bkpFile);
		if (!forceRefresh) {
			helper.restoreFiles.put(Long.toString(fid), restoreFile);
		}
		return restoreFile;
	}

	/**
	 * Returns null when the file has no source, as decided by getDownloadedFile.
	 */
	@Override
	public RestoreFileInfo getFileInfo(final CloudBackupFileIndex indexAccessor, final RestoreFile restoreFile)
			throws Exception {
		FileRestorer source = getDownloadedFile(restoreFile);
		if (source == null) {
			return null;
		} else {
			return new RestoreFileInfo(restoreContext, restoreFile, source);
		}
	}

	/**
	 * Should run before submitting work; until then tasks get session -1 and null for the listener
	 * and the store.
	 */
	public void setup(int sessionId, DownloadCallback taskListener, TempFileStore indexAccessor) {
		this.sessionId = sessionId;
		this.taskListener = taskListener;
		this.indexAccessor = indexAccessor;
	}

	@Override
	public int startCloudRestore(final RemoteBDB$Cloud cloud, final long hash, final long seq, final boolean lastBlock)
			throws InterruptedException, SQLException {
		return submitCloudRestore(cloud, hash, seq, lastBlock);
	}

	/**
	 * Synchronized with registerDownload, so swapping the map cannot race an update.
	 */
	public synchronized void setBlockIdMap(final Map<Long, OutputFileWriter> downloadInfos) {
		blockIdMap = downloadInfos;
	}

	@Override
	public synchronized void registerDownload(final long blockId, final OutputFileWriter info) {
		if (blockIdMap == null)
			return;
		if (blockIdMap.containsKey(blockId)) {
			if (info == null) {
				blockIdMap.remove(blockId);
			} else {
				blockIdMap.put(blockId, info);
			}
		}
	}
}
