/*
 * Drives the restore of files and folders. The constructor wipes and re-creates a working
 * directory, builds a download manager, registers it with a chunk cache and sets up three stream
 * pools. Each restore request is then routed by file format to chunk restore, stream restore or
 * the non-IFDv3 path. Restore streams handed out here read through the shared cache under the
 * registered handle. It also serves the download manager as logger, task factory and file
 * resolver, forwarding mostly to the host logger or the RestoreHandler, while RequestStats
 * collects timings and pool peaks. cleanUp must come last, as it stops tasks and releases
 * everything.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.cloud.CloudEventDispatchEngine;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.util.DebugLogger;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.cbs.DownloadTask;
import com.ixdaria.cbs.DownloadTaskFactory;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.RandomAccessRestoreStream;
import com.ixdaria.cbs.RestoreStreamHost;
import com.ixdaria.cbs.RestoreStreamPool;
import com.ixdaria.cbs.SequentialRestoreStream;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.CryptoInfo;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.KeyRequestHandler;
import com.ixdaria.obx.core.restore.file.RestoreFileConstants;
import com.ixdaria.obx.core.restore.file.RestoreFileSet;
import com.ixdaria.obx.core.restore.file.RestoreFileStreamFactory;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.ResultWaiter;
import com.ixdaria.obx.core.restore.file.WrappedStream;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadCache;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreChunkCache;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.RestoreLogger3;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreDownloadManager;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileResolver;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreSourceOption;
import com.ixdaria.obx.core.restore.file.ifdv3.io.RestoreWritableStreamPool;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFilePoolManager;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public abstract class RestoreManager implements RestoreStreamHost, DownloadTaskFactory, RestoreFileStreamFactory, RestoreLogger3,
	DownloadLogger, RestoreFileResolver
{
	/**
	 * Gates convertV2Delta: while this is false, every delta conversion request throws.
	 */
	private static boolean ifdv2DeltaAllowed = true;
	/**
	 * Receives most logging and the cancel, pause and stop queries. It is assigned first in the
	 * constructor because logOperation already logs through it a few lines later.
	 */
	final RestoreLogger host;
	private final RestoreHandler fileSetFactory;
	private final FileRestoreOption restoreContext;
	private final File workDir;
	private final RestoreDownloadManager downloadManager;
	private final RestoreChunkCache cacheManager;
	/**
	 * Handle returned by registerCache. It is passed to every restore stream created here, and
	 * cleanUp uses it to unregister.
	 */
	private final int cacheHandle;
	/**
	 * True when the cache came from RestoreCacheSettings, in which case cleanUp only flushes it. A
	 * cache built here from CacheControl is destroyed instead.
	 */
	private final boolean ownsCache;
	private final ReplicateScheduler taskManager;
	/**
	 * Loaded on the first openNonIFDv3Stream call and reused after that.
	 */
	private CryptoInfo cryptoKeys = null;

	/**
	 * Shared with the pool subclasses below, which push their sizes into it, and with the download
	 * side through recordRequest and recordTiming.
	 */
	final RequestStats stats = new RequestStats();

	private final RestoreStreamPool restorePool;
	private final LocalRandomAccessFilePoolManager localIoPool;
	private final RestoreWritableStreamPool remoteIoPool;

	@SneakyThrows
	public RestoreManager(RestoreLogger logger, RestoreHandler fsFactory, FileRestoreOption restoreContext,
		RestoreSettings restoreSettings, FileProcessor cacheSettings, File workPath)
	{
		this.host = logger;
		this.fileSetFactory = fsFactory;
		this.restoreContext = restoreContext;

		if (isDebugEnabled())
		{
			logOperation("init", null, false);
		}

		// The "_rm" subdirectory is deleted if it exists and then re-created, so files left by an
		// earlier run are gone before the download manager and cache receive it.
		workDir = new File(workPath, "_rm");
		// clean temporary directory
		if (FileUtil.exists(workDir))
		{
			logOperation("init", "Remove working directory '" + workDir.getPath() + "'", false);
			FileUtil.deleteTree(workDir);
		}
		logOperation("init", "Create working directory '" + workDir.getPath() + "'", false);
		FileUtil.mkdirs(workDir);

		// One key handler and one source option are shared by the download manager and the direct
		// download cache.
		KeyRequestHandler keyHandler = new KeyRequestHandler(restoreContext);
		RestoreSourceOption option = new RestoreSourceOption(restoreContext);
		// Sized by the task queue's thread count. Folder sets schedule their work on it, and
		// cleanUp shuts it down.
		taskManager = new ReplicateScheduler(restoreContext.taskQueue.getThreadCount());
		// Built before the cache so that it can be registered with it. This object is passed in
		// three argument positions.
		this.downloadManager = new RestoreDownloadManager(this, restoreSettings, this, this, restoreContext, keyHandler, option, workDir);

		// Any FileProcessor other than these two throws, and @SneakyThrows lets the checked
		// Exception escape the constructor.
		if (cacheSettings instanceof CacheControl)
		{
			ownsCache = false;
			cacheManager = new RestoreChunkCache(this, (CacheControl)cacheSettings, workDir);
		}
		else if (cacheSettings instanceof RestoreCacheSettings)
		{
			ownsCache = true;
			cacheManager = ((RestoreCacheSettings)cacheSettings).getCacheManager();
		}
		else
		{
			throw new Exception("Invalid cache manager settings");
		}
		// Registration must come before setup, because setup takes the returned handle. The cache
		// is also passed as a backup source only when isBakSrcEnabled is true.
		cacheHandle = cacheManager.registerCache(downloadManager);
		downloadManager.setup(cacheHandle, cacheManager, cacheManager.isBakSrcEnabled() ? cacheManager : null);

		// Adapter handed to the three pools so that their debug output follows this manager's
		// debug switch and goes to the host.
		DebugLogger working = new DebugLogger(){

			@Override
			public boolean isDebug()
			{
				return RestoreManager.this.isDebugEnabled();
			}

			@Override
			public void logInfo(String message)
			{
				host.logInfo(message);
			}
		};

		// Every size change is fed to stats, which keeps the highest value seen as the peak fetch
		// count.
		localIoPool = new LocalRandomAccessFilePoolManager(32, 1000L, 5, working)
		{
			@Override
			protected void onSizeChanged(int size)
			{
				super.onSizeChanged(size);
				stats.updateMaxFetches(size);
			}
		};
		remoteIoPool = new RestoreWritableStreamPool(32, 1000L, 60, working);

		// Direct downloads use the same local file pool, and the SEQUENTIAL_ACCESS_DISABLE flag is
		// passed along with it.
		cacheManager.setDirectDownloadCache(new DirectDownloadCache(this, keyHandler, option, localIoPool), IRestoreManagerConstants.SEQUENTIAL_ACCESS_DISABLE);

		// As with the local pool, size changes are recorded, here as the peak read count.
		restorePool = new RestoreStreamPool(32, 1000L, 5, working)
		{
			@Override
			protected void onSizeChanged(int size)
			{
				super.onSizeChanged(size);
				stats.updateMaxReads(size);
			}
		};

		RestoreLocation rl = restoreContext.getRestoreLocation();
		// logDownload is active only when the restore location opens directly or has run-direct
		// options.
		logEnabled = rl.isOpenDirect() || rl.getRunDirectOptions() != null;
	}

	/**
	 * Gates the per-file route traces, while isDebugEnabled gates the lifecycle traces. Both are
	 * true when DEBUG is set.
	 */
	private boolean isVerbose()
	{
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.MANAGER_DEBUG;
	}

	final boolean isDebugEnabled()
	{
		return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.MANAGER_DEBUG_ALL;
	}

	/**
	 * Log operation information.
	 * 
	 * @param stage indicates the operation stage. Can be null.
	 * @param detail The information to be logged. Can be null.
	 */
	private void logOperation(String stage, String detail, boolean expected)
	{
		logInfo(LogFormatter.formatOperation("RestoreManager", this, stage, detail, expected));
	}

	/**
	 * @return true if no task is active and the download manager is idle; otherwise false.
	 */
	public boolean isIdle()
	{
		// Any active scheduler task makes this false without consulting the download manager.
		if (taskManager.getActiveCount() > 0)
		{
			return false;
		}
		return downloadManager.isIdle();
	}

	/**
	 * Wait until idle or cancelled.
	 */
	public void waitUntilIdle()
	{
		IdleTask idleTask = new IdleTask();
		// Polls until idle or cancelled, passing 10 * 100 = 1000 to IdleTask.sleep between checks.
		// If neither condition is ever met, it does not return.
		while (!isIdle() && !isCancelled())
		{
			idleTask.sleep(10 * 100);
		}
	}

	public void cleanUp()
	{
		if (isDebugEnabled())
		{
			logOperation("cleanUp", null, false);
		}

		// Tasks are stopped and awaited first so that none is still running when the download
		// manager, cache and pools are released below. Failures while waiting are ignored.
		taskManager.shutdown(true, false);

		try
		{
			taskManager.awaitTermination(this);
		}
		catch (Throwable t)
		{
		}

		// output stats
		String[] records = stats.getSummary();
		// Stats are logged after the tasks have ended, so the counts include their requests.
		for (String rec : records)
		{
			logOperation(null, rec, false);
		}

		if (downloadManager != null)
		{
			// clean up all download routines
			try
			{
				downloadManager.cleanUp();
			}
			catch (Throwable t)
			{
				logInfo(LogFormatter.formatError("Failed to destroy download manager", t));
			}
		}

		if (cacheManager != null)
		{
			// The handle is unregistered in both branches, before the cache is flushed or
			// destroyed.
			cacheManager.unregisterCache(cacheHandle);
			if (ownsCache)
			{
				// This manager is a cache listener only while the flush runs; the finally block
				// removes it even if flush throws.
				cacheManager.addListener(this);
				try
				{
					cacheManager.flush();
				}
				finally
				{
					cacheManager.removeListener(this);
				}
			}
			else
			{
				try
				{
					// Destroy errors are logged rather than thrown, so the pools and working
					// directory below are still cleaned.
					cacheManager.destroy();
				}
				catch (Throwable t)
				{
					logInfo(LogFormatter.formatError("Failed to destroy cache manager", t));
				}
			}
		}

		// clean up all IO streams
		if (restorePool != null)
		{
			restorePool.shutdown();
		}

		if (localIoPool != null)
		{
			localIoPool.shutdown();
		}

		if (remoteIoPool != null)
		{
			remoteIoPool.shutdown();
		}

		// clean temporary directory
		if (FileUtil.exists(workDir))
		{
			logOperation("cleanUp", "Remove working directory '" + workDir.getPath() + "'", false);
			// Deleting the directory is the last step, after every pool has been shut down.
			FileUtil.deleteTree(workDir);
		}
	}

	/**
	 * Despite its name, this only logs this manager's stats and the cache's summary, passing
	 * ownsCache to the cache; no file is deleted.
	 */
	public void clearTemporaryFiles()
	{
		// output stats
		String[] records = stats.getSummary();
		for (String rec : records)
		{
			logOperation(null, rec, false);
		}

		if (cacheManager != null)
		{
			records = cacheManager.getStats().getSummary(ownsCache);
			for (String rec : records)
			{
				logOperation(null, rec, false);
			}
		}
	}

	public void restoreFolder(FolderRestoreSet forSet)
	{
		// Nothing is scheduled for a null set, or for one whose target is not a directory.
		if (forSet == null || !forSet.fileSet.getTargetFile().isDirectory())
		{
			return;
		}
		if (isDebugEnabled())
		{
			logOperation("doFolderRestore", "[D-.-X] " + LogFormatter.formatFile(forSet.restoreFile), true);
		}
		// The file set schedules its own work on taskManager, so isIdle reports false while those
		// tasks run.
		forSet.fileSet.schedule(taskManager, this);
	}

	/**
	 * An IFDv3 file goes to chunk restore (doRestore) if isRestorableByIfdv3 accepts it, and
	 * otherwise to stream restore. An older file goes to chunk restore only if it is an accepted
	 * shared block that either was not migrated from v6 or holds v6 data in v7 format; otherwise
	 * it takes the non-IFDv3 path. Example: an IFDv3 EFS file fails isRestorableByIfdv3 and goes
	 * to doRestoreAsStream.
	 */
	public void restoreFile(FileRestoreSet forSet)
	{
		if (!forSet.isIfdv3())
		{
			if (isVerbose())
			{
				if (forSet.restoreFile.isSharedBlock())
				{
					logOperation("doFileRestore", "[F8.0S] " + LogFormatter.formatFile(forSet.restoreFile), true);
				}
				else
				{
					logOperation("doFileRestore", "[F8.0C] " + LogFormatter.formatFile(forSet.restoreFile), true);
				}
			}

			if (forSet.restoreFile.isSharedBlock() &&
				(!forSet.restoreFile.isV6Migrated() || forSet.restoreFile.isV6DataInV7Format()))
			{
				// The EFS check here repeats the one inside isRestorableByIfdv3.
				boolean v2Restorable = isRestorableByIfdv3(forSet.restoreFile);
				// don't run as IFDv3 restore if it was a EFS file
				if (v2Restorable && BackupFileLocal.isEFSFile(forSet.restoreFile.getFileSystemObjectType()))
				{
					v2Restorable = false;
				}
				if (v2Restorable)
				{
					downloadManager.doRestore(forSet.restoreFile, forSet.fileSet, this);
					return;
				}
			}
			// The false flag separates a normal restore from restoreFileCopy, which passes true.
			downloadManager.doNonIFDv3Restore(forSet.restoreFile, forSet.fileSet, false);
			return;
		}

		boolean v3Restorable = isRestorableByIfdv3(forSet.restoreFile);
		// don't run as IFDv3 restore if it was a EFS file
		if (v3Restorable && BackupFileLocal.isEFSFile(forSet.restoreFile.getFileSystemObjectType()))
		{
			v3Restorable = false;
		}
		if (v3Restorable)
		{
			if (isVerbose())
			{
				if (forSet.restoreFile.isSharedBlock())
				{
					logOperation("doFileRestore", "[F9.7S] " + LogFormatter.formatFile(forSet.restoreFile), true);
				}
				else
				{
					logOperation("doFileRestore", "[F9.7C] " + LogFormatter.formatFile(forSet.restoreFile), true);
				}
			}
			downloadManager.doRestore(forSet.restoreFile, forSet.fileSet, this);
			return;
		}

		if (isVerbose())
		{
			if (forSet.restoreFile.isSharedBlock())
			{
				logOperation("doFileRestore", "[F9.6S] " + LogFormatter.formatFile(forSet.restoreFile), true);
			}
			else
			{
				logOperation("doFileRestore", "[F9.6C] " + LogFormatter.formatFile(forSet.restoreFile), true);
			}
		}
		downloadManager.doRestoreAsStream(forSet.restoreFile, forSet.fileSet, this, false);
	}

	/**
	 * Unlike restoreFile, this never uses chunk restore. Older files go to doNonIFDv3Restore and
	 * IFDv3 files to doRestoreAsStream, both with the flag set to true.
	 */
	public void restoreFileCopy(FileRestoreSet forSet)
	{
		if (!forSet.isIfdv3())
		{
			if (isVerbose())
			{
				if (forSet.restoreFile.isSharedBlock())
				{
					logOperation("doFileRestore", "[F8.0S] " + LogFormatter.formatFile(forSet.restoreFile), true);
				}
				else
				{
					logOperation("doFileRestore", "[F8.0C] " + LogFormatter.formatFile(forSet.restoreFile), true);
				}
			}
			downloadManager.doNonIFDv3Restore(forSet.restoreFile, forSet.fileSet, true);
			return;
		}

		if (isVerbose())
		{
			if (forSet.restoreFile.isSharedBlock())
			{
				logOperation("doFileRestore", "[F9.6S] " + LogFormatter.formatFile(forSet.restoreFile), true);
			}
			else
			{
				logOperation("doFileRestore", "[F9.6C] " + LogFormatter.formatFile(forSet.restoreFile), true);
			}
		}
		downloadManager.doRestoreAsStream(forSet.restoreFile, forSet.fileSet, this, true);
	}

	/**
	 * Answers isCancelled2, while getCacheSize sizes every restore stream created here.
	 */
	abstract protected boolean isCacheSupported();

	abstract protected long getCacheSize();

	@SneakyThrows
	private SequentialRestoreStream newSequentialAccessStream(RestoreManagerFileSet forSet, boolean cancelable,
		boolean skipErrorKeys) throws DirectDownloadException
	{
		// Only an IfdV3RestoreFileSet wrapping an IFDv3 file passes. Any other set throws, with
		// @SneakyThrows letting the checked Exception through undeclared.
		if (!(forSet instanceof IfdV3RestoreFileSet) || !forSet.isIfdv3())
		{
			throw new Exception("Invalid RestoreManagerFileSet to get SequentialAccessRestoreStream");
		}
		if (isVerbose())
		{
			if (forSet.restoreFile.isSharedBlock())
			{
				logOperation("createSequentialAccessRestoreStream", "[F9.6S] " + LogFormatter.formatFile(forSet.restoreFile), true);
			}
			else
			{
				logOperation("createSequentialAccessRestoreStream", "[F9.6C] " + LogFormatter.formatFile(forSet.restoreFile), true);
			}
		}

		// null is passed where openStream passes its DownloadFileSet.
		return new SequentialRestoreStream(this, cacheManager, cacheHandle, restoreContext, forSet.restoreFile,
			null, cancelable,
			skipErrorKeys, getCacheSize());
	}

	@SneakyThrows
	private RandomAccessRestoreStream newRandomAccessStream(RestoreManagerFileSet forSet, boolean cancelable)
		throws DirectDownloadException
	{
		if (!(forSet instanceof IfdV3RestoreFileSet) || !forSet.isIfdv3())
		{
			throw new Exception("Invalid RestoreManagerFileSet to get RandomAccessRestoreStream");
		}
		if (isVerbose())
		{
			if (forSet.restoreFile.isSharedBlock())
			{
				logOperation("createRandomAccessRestoreStream", "[F9.6S] " + LogFormatter.formatFile(forSet.restoreFile), true);
			}
			else
			{
				logOperation("createRandomAccessRestoreStream", "[F9.6C] " + LogFormatter.formatFile(forSet.restoreFile), true);
			}
		}
		// This stream also gets restorePool, whose peak size stats records.
		return new RandomAccessRestoreStream(this, cacheManager, cacheHandle, restoreContext, forSet.restoreFile, null,
			cancelable, getCacheSize(), restorePool);
	}

	public InputStream openRestoreStream(RestoreManagerFileSet forSet, boolean cancelable, boolean skipErrorKeys)
		throws DirectDownloadException
	{
		// When SEQUENTIAL_ACCESS_DISABLE is set, a random access stream is returned and
		// skipErrorKeys goes unused.
		if (IRestoreManagerConstants.SEQUENTIAL_ACCESS_DISABLE)
		{
			return newRandomAccessStream(forSet, cancelable);
		}
		return newSequentialAccessStream(forSet, cancelable, skipErrorKeys);
	}

	public RandomAccessInput openRandomAccessStream(RestoreManagerFileSet forSet, boolean cancelable)
		throws DirectDownloadException
	{
		return newRandomAccessStream(forSet, cancelable);
	}

	public InputStream openNonIFDv3Stream(RestoreFile restoreFile) throws IOException
	{
		// A null return tells the caller not to use this path. It happens for a null file, for an
		// IFDv3 file, or when any file in the download list is IFDv3.
		if (restoreFile == null || restoreFile.isIFDv3())
		{
			// not to be handled by IFDv2
			return null;
		}

		CloudBasic client = restoreContext.restoreSet.getCloud();

		// no IFDv3 files
		DownloadFileSet downloadSet = DownloadFileSet.getInstance(client, restoreFile);
		// The list is iterated raw, so each element is cast to RestoreFile.
		Iterator iterator = downloadSet.getDownloadList().iterator();
		while (iterator.hasNext())
		{
			if (((RestoreFile)iterator.next()).isIFDv3())
			{
				return null;
			}
		}

		// IFDv2 files only
		if (isVerbose())
		{
			if (restoreFile.isSharedBlock())
			{
				logOperation("getNonIFDv3SequentialAccessRestoreStream", "[F8.0S] " + LogFormatter.formatFile(restoreFile), true);
			}
			else
			{
				logOperation("getNonIFDv3SequentialAccessRestoreStream", "[F8.0C] " + LogFormatter.formatFile(restoreFile), true);
			}
		}

		// Stream of the stored file as fetched from the cloud client, before decryption.
		InputStream raw = client.getFileInputStream(restoreFile.getInBackupJob(), restoreFile.getFullPath(), restoreFile.getType(),
			restoreFile.getBackupJob());
		WrappedStream wrapped = new WrappedStream(raw);

		// crypto object
		String mode = restoreFile.getCrypto();
		// data encryption keys
		if (cryptoKeys == null)
		{
			// Keys are fetched once, on the first call.
			cryptoKeys = restoreContext.pickFile((CryptoInfo)null, (CryptoInfo)null);
		}
		try
		{
			String key = cryptoKeys.getKey();
			CryptoSettings crypto = new CryptoSettings();
			crypto.setAlgorithm(mode);
			// With no key, the settings carry only the algorithm named by the file's crypto field.
			if (key != null)
			{
				crypto.setKey(key);
			}
			return crypto.getDecryptInputStream(raw, 65536);
		}
		catch (Exception e)
		{
			// On failure the wrapped cloud stream is closed before the exception is rethrown.
			wrapped.close();
			throw e;
		}
	}

	public LocalRandomAccessFilePoolManager getLocalIoPool()
	{
		return localIoPool;
	}

	private boolean isRestorableByIfdv3(RestoreFile restoreFile)
	{
		// Chunk-level restore is off for every file while CHUNK_LV_DISABLE is set, and EFS files
		// are always excluded. Otherwise the RestoreHandler decides.
		if (IRestoreManagerConstants.CHUNK_LV_DISABLE)
		{
			return false;
		}
		// don't run as IFDv3 restore if it was a EFS file
		if (BackupFileLocal.isEFSFile(restoreFile.getFileSystemObjectType()))
		{
			return false;
		}
		return fileSetFactory.isRestorable(restoreFile);
	}

	@Override
	public boolean shouldLog(String component, String... stages)
	{
		return host.isLogFiltered(component, stages);
	}

	@Override
	public void logTiming(String msg, long startTime)
	{
		// Example: a startTime of 1000 and a current time of 1250 log "msg (Time: 250ms)".
		long latency = System.currentTimeMillis() - startTime;
		logInfo(msg + " (Time: " + latency + "ms)");
	}

	@Override
	public void recordRequest()
	{
		stats.incrementRequests();
	}

	@Override
	public void recordTiming(long sT, long tag, boolean success)
	{
		stats.recordTiming(sT, tag, success);
	}

	@Override
	@SneakyThrows
	public InputStream openStream(RestoreFile bf, DownloadFileSet bfs, boolean cancelable,
		boolean skipErrorKeys) throws DirectDownloadException
	{
		// Only IFDv3 files are accepted; a null or older file throws via @SneakyThrows.
		if (bf == null || !bf.isIFDv3())
		{
			throw new Exception("Invalid RestoreManagerFileSet to get restore stream for restorer");
		}
		if (isVerbose())
		{
			if (bf.isSharedBlock())
			{
				logOperation("getRestoreInputStreamForRestorer", "[F9.6S] " + LogFormatter.formatFile(bf), true);
			}
			else
			{
				logOperation("getRestoreInputStreamForRestorer", "[F9.6C] " + LogFormatter.formatFile(bf), true);
			}
		}

		// Same choice as openRestoreStream, except that the caller's DownloadFileSet is passed
		// through to the stream.
		if (IRestoreManagerConstants.SEQUENTIAL_ACCESS_DISABLE)
		{
			// Use random access stream at all time
			return new RandomAccessRestoreStream(this, cacheManager, cacheHandle, restoreContext, bf, bfs, cancelable,
				getCacheSize(), restorePool);
		}

		return new SequentialRestoreStream(this, cacheManager, cacheHandle, restoreContext, bf, bfs, cancelable,
			skipErrorKeys, getCacheSize());
	}

	/**
	 * These status queries forward to the host or to isCacheSupported, and isPaused and isStopped
	 * give the same answer. waitUntilIdle stops polling once isCancelled is true.
	 */
	@Override
	public boolean isCancelled()
	{
		return host.isDebugEnabled2();
	}

	@Override
	public boolean isPaused()
	{
		return host.isTraceEnabled();
	}

	@Override
	public boolean isStopped()
	{
		return host.isTraceEnabled();
	}

	@Override
	public boolean isCancelled2()
	{
		return isCacheSupported();
	}

	/**
	 * Each logging method forwards to one host method, but not always the same-named one: logInfo3
	 * goes to logWarning and logDebug to logError.
	 */
	@Override
	public void logInfo3(String message)
	{
		host.logWarning(message);
	}

	@Override
	public void logError(String message, Throwable t)
	{
		host.logException(message, t);
	}

	@Override
	public void logDebug(String message)
	{
		host.logError(message);
	}

	@Override
	public void logException(Throwable t)
	{
		host.logException(t.getMessage(), t);
	}

	@Override
	public void logMessage(Object message)
	{
		// Non-string messages reach the host through dispatch.
		host.dispatch(message);
	}

	@Override
	public void logInfo(String message)
	{
		host.logInfo(message);
	}

	/**
	 * Synchronized, so concurrent flushes of the host run one at a time.
	 */
	@Override
	public synchronized void flushLog()
	{
		host.flush();
	}

	@Override
	public RestoreFileSet getRestoreFileSet(RestoreFile restoreFile) throws Exception
	{
		// null here means the file is not restorable by chunk. A restorable file for which the
		// factory returns no set throws instead, so callers can tell the two cases apart.
		if (!isRestorableByIfdv3(restoreFile))
		{
			return null;
		}
		RestoreFileSet rfs = fileSetFactory.getRestoreResult(restoreFile);
		if (rfs == null)
		{
			throw new Exception("Invalid RestoreFileSet to run restore for '" + restoreFile.getFullPath() + "'");
		}
		return rfs;
	}

	@Override
	public boolean isSelected(RestoreSelection selection)
	{
		return fileSetFactory.isSelected(selection);
	}

	@Override
	public DownloadTask create(DownloadLogger logger, RestoreFileInfo rfi)
	{
		// Download tasks are created by the RestoreHandler.
		return fileSetFactory.createRestoreStream(logger, rfi);
	}

	@Override
	public ResultWaiter convertV2Delta(RestoreFile baseFile) throws Exception
	{
		// sanity check
		if (!ifdv2DeltaAllowed)
		{
			throw new Exception("IFDV2 delta file is not supported to be referenced. rf=" + baseFile);
		}

		// A file not restorable by chunk comes back as null and is turned into an exception here.
		RestoreFileSet rfs = getRestoreFileSet(baseFile);
		if (rfs == null)
		{
			throw new Exception("IFDV2 delta base file cannot be restored by chunk. rf=" + baseFile);
		}

		// dispatch this v2 block for download
		rfs.setOutputFile(new File(rfs.getOutputFile().getAbsolutePath() + ".v2merged"));
		// The set is prepared and started before the base file is handed to the non-IFDv3
		// download. The returned waiter lets the caller wait on that set's result.
		rfs.prepare();
		rfs.start();

		downloadManager.doNonIFDv3Restore(baseFile, rfs, false);

		return rfs.getResultWaiter();
	}

	@Override
	public void updateProgress(RestoreFile restoreFile, boolean forward)
	{
		// Does nothing unless showRelatedFileStat is set.
		if (!RestoreFileConstants.showRelatedFileStat)
		{
			return;
		}

		// Counts 1 for the file and 1 more if the set has a related file, so a file with a related
		// file moves progress by 2. The amount is added when forward is true and removed
		// otherwise.
		long progressSize = 1;
		// Any failure is swallowed. For a file not restorable by chunk, getRestoreFileSet returns
		// null, the getRelatedFile call then throws, and progress is left unchanged.
		try
		{
			RestoreFileSet rfs = getRestoreFileSet(restoreFile);
			if (rfs.getRelatedFile(restoreFile) != null)
			{
				progressSize += 1;
			}

			// progress update
			restoreContext.progressManager.update(forward ? RestoreProgressManager$CTRL.ADD : RestoreProgressManager$CTRL.REMOVE, progressSize);
		}
		catch (Throwable t)
		{
		}
	}

	public final boolean logEnabled;
	/**
	 * Next log sequence number, starting at 1. logDownload stops once it passes 100, so at most
	 * 100 messages are fired.
	 */
	public volatile int logCount = 1;
	public final Object logLock = new Object();

	@Override
	public void logDownload(CloudEventDispatchEngine engine, String src, String dest, Object obj)
	{
		if (!logEnabled)
		{
			return;
		}

		// The unlocked check skips the lock once the limit is reached. The check is repeated under
		// the lock so that two threads cannot both pass it. Example: at logCount 100 one caller
		// gets seq 100 and the count becomes 101, and every later call returns.
		if (logCount > 100)
		{
			return; // limit max log to 100
		}

		int seq;
		synchronized (logLock)
		{
			if (logCount > 100)
			{
				return; // limit max log to 100
			}

			seq = logCount;
			logCount++;
		}

		StringBuilder sb = new StringBuilder("[BaKFileSource.openSource][").append(src).append("] ");
		sb.append("log#").append(seq).append(": ");
		sb.append("Download \"").append(dest).append("\" ");
		sb.append("info=").append(obj);

		engine.fireEvent(new LogMessage(sb.toString(), true, false));
	}
}
