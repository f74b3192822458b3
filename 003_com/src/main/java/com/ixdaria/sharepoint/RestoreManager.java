/*
 * Sets up and tears down a restore session and routes each file to a restore path. The constructor
 * prepares a fresh temporary directory, a job list and a RestoreDownloadManager that calls back
 * into this object through interfaces it implements. It also takes a CacheManager, either created
 * here or taken from ManagedCacheSettings, and registers a cache session with it. restoreFile
 * sends a file set to chunk, non-IFD or stream restore, based on whether it is restore-managed,
 * server-side and delta-merged and whether the source provider supports it. cleanUp is the final
 * call; it drains jobs and releases the session, the cache and the temporary files.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

import java.io.File;
import java.io.InputStream;

/**
 * Coordinates file restores through a download manager and a cache manager.
 */
public abstract class RestoreManager implements RestoreStreamFactory, OperationStatus, RestoreLogger2, FileChunkStore, RestoreCallback, RestoreOutputFactory
{
	/**
	 * findChunkMeta checks this flag; when it is false, references to IFDV2 delta files are
	 * refused with an exception.
	 */
	private static boolean runSequential = true;
	private final RestoreLogger logger;

	private final RestoreSourceProvider fileSetProvider;

	private final RestoreTask context;

	private final File tempDir;

	private final RestoreDownloadManager restoreDownloadManager;

	private final CacheManager cacheManager;
	
	private final int sessionId;

	/**
	 * True when the cache came from ManagedCacheSettings. cleanUp then only clears that cache
	 * under its lock, whereas a cache created here is destroyed.
	 */
	private final boolean isFixedCache;

	/** Active restore jobs. */
	private final com.ixdaria.afc.util.JobList activeJobList;

	private DecryptKey current = null;

	private final RestoreStatistics statistics = new RestoreStatistics();

	public RestoreManager(RestoreLogger log, RestoreSourceProvider setProvider, RestoreTask context, RestoreLimits limits, CacheControlBase cacheManager, File rootTempDir)
	{
		try
		{
			logger = log;
			this.fileSetProvider = setProvider;
			this.context = context;

			if (isDetailLogEnabled())
			{
				logRestore("init", null, false);
			}

			// Any leftover _rm tree under the root temp directory is deleted before it is
			// recreated, so each manager starts with an empty directory; cleanUp deletes it again.
			tempDir = new File(rootTempDir, "_rm");
			if (com.ixdaria.afc.util.FileUtil.exists2(tempDir))
			{
				com.ixdaria.afc.util.FileUtil.deleteTree(tempDir);
			}
			com.ixdaria.afc.util.FileUtil.mkdirs(tempDir);
			// The number of concurrent restore jobs is bounded by the configured maximum thread
			// count.
			activeJobList = new com.ixdaria.afc.util.JobList(context.settings.getMaxThreads());

			restoreDownloadManager = new RestoreDownloadManager(this, limits, this, this, context, tempDir);

			// Only FileCacheControl, which builds a private CacheManager, and
			// ManagedCacheSettings, which reuses its CacheManager, are accepted. Any other
			// settings type makes the constructor throw.
			if (cacheManager instanceof FileCacheControl)
			{
				isFixedCache = false;
				this.cacheManager = new CacheManager(this, (FileCacheControl) cacheManager, tempDir);
			}
			else if (cacheManager instanceof ManagedCacheSettings)
			{
				isFixedCache = true;
				this.cacheManager = ((ManagedCacheSettings) cacheManager).getCacheManager();
			}
			else
			{
				throw new Exception("Invalid cache manager settings");
			}

			// The session id from register is kept for SequentialRestoreStream and for release in
			// cleanUp. The cache is passed a second time to setSession only when it reports
			// isShared().
			sessionId = this.cacheManager.register(restoreDownloadManager);
			restoreDownloadManager.setSession(sessionId, this.cacheManager, this.cacheManager.isShared() ? this.cacheManager : null);

		}
		catch (Throwable t)
		{
			// Rethrows checked failures such as the invalid-settings exception from the
			// constructor without declaring them.
			throw sneakyThrow(t);
		}
	}

	private boolean isTraceEnabled2()
	{
		return RestoreManagerConstants.DEBUG || RestoreManagerConstants.MANAGER_DEBUG;
	}

	private boolean isDetailLogEnabled()
	{
		return RestoreManagerConstants.DEBUG || RestoreManagerConstants.MANAGER_DEBUG_ALL;
	}

	private void logRestore(String op, String content, boolean isDetail)
	{
		logDebug(LogFormatter.formatLogMessage("RestoreManager", this, op, content, isDetail));
	}

	/**
	 * @return true if there no pending tasks
	 */
	public boolean isFinished()
	{
		// Finished means no active jobs remain and the download manager also reports that it is
		// finished.
		if (activeJobList.size() > 0)
		{
			return false;
		}

		if (!restoreDownloadManager.isFinished())
		{
			return false;
		}

		return true;
	}

	/**
	 * wait until current job is finished
	 */
	public void waitUntilFinished()
	{
		Idle idle = new Idle();

		while (!isFinished())
		{
			// Polls once per second, but stops waiting as soon as isDebugEnabled() returns true,
			// even if work is still pending.
			if (isDebugEnabled())
			{
				break;
			}

			idle.sleep(1000);
		}
	}

	/**
	 * This should be called once the RestoreManager is no longer in use to cleanup temporary files.
	 */
	public void cleanUp()
	{
		if (isDetailLogEnabled())
		{
			logRestore("cleanUp", null, false);
		}

		// The job list is closed before waiting so that no new jobs start; errors while waiting
		// are ignored so the rest of the cleanup still runs.
		activeJobList.close(true, false);

		try
		{
			activeJobList.waitForAll(this);
		}
		catch (Throwable ex)
		{
		}

		// The request statistics summary is logged once the jobs have drained.
		String[] desc = statistics.getSummary();
		for (String d : desc)
		{
			logRestore(null, d, false);
		}

		if (restoreDownloadManager != null)
		{
			try
			{
				restoreDownloadManager.destroy();
			}
			catch (Throwable ex)
			{
				logDebug(LogFormatter.formatError("Failed to destroy download manager", ex));
			}
		}

		if (cacheManager != null)
		{
			// The session is released before the cache is cleared or destroyed. A fixed cache is
			// cleared while locked by this manager, and the unlock is in a finally block so that a
			// failing clear still unlocks it.
			cacheManager.release(sessionId);
			if (isFixedCache)
			{
				cacheManager.lock(this);
				try
				{
					cacheManager.clear();
				}
				finally
				{
					cacheManager.unlock(this);
				}
			}
			else
			{
				try
				{
					cacheManager.destroy();
				}
				catch (Throwable ex)
				{
					logDebug(LogFormatter.formatError("Failed to destroy cache manager", ex));
				}
			}
		}

		if (com.ixdaria.afc.util.FileUtil.exists2(tempDir))
		{
			com.ixdaria.afc.util.FileUtil.deleteTree(tempDir);
		}
	}

	/**
	 * Passes the FileRestoreItem to the download manager for restore.
	 *
	 * @param item The FileRestoreItem to restore.
	 */
	public void restoreFile(FileRestoreItem item)
	{
		// Items whose file set is not restore-managed go either to chunk restore or to
		// restoreNonIfd.
		if (!item.isValid())
		{
			if (isTraceEnabled2())
			{
				if (item.fileSet.isServerSide())
				{
					logRestore("doFileRestore", "[F8.0S] " + LogFormatter.describeFileSet(item.fileSet), true);
				}
				else
				{
					logRestore("doFileRestore", "[F8.0C] " + LogFormatter.describeFileSet(item.fileSet), true);
				}
			}

			// Chunk restore is chosen only for server-side sets with no delta or an already merged
			// delta that are restorable and not links; every other case falls through to
			// restoreNonIfd.
			if (item.fileSet.isServerSide() && (!item.fileSet.hasDelta() || item.fileSet.isDeltaMerged()))
			{
				boolean isSupported = isRestorable(item.fileSet);
				if (isSupported && BackupFileLocal.isLinkType(item.fileSet.getType()))
				{
					isSupported = false;
				}

				if (isSupported)
				{
					restoreDownloadManager.restoreChunks(item.fileSet);
					return;
				}
			}
			restoreDownloadManager.restoreNonIfd(item.fileSet, item.restoreTask, false);
		}
		else
		{
			// Restore-managed items use chunk restore when restorable and non-link, otherwise
			// restoreAsStream with this manager as the third argument.
			boolean isSupported = isRestorable(item.fileSet);

			if (isSupported && BackupFileLocal.isLinkType(item.fileSet.getType()))
			{
				isSupported = false;
			}

			if (isSupported)
			{
				if (isTraceEnabled2())
				{
					if (item.fileSet.isServerSide())
					{
						logRestore("doFileRestore", "[F9.7S] " + LogFormatter.describeFileSet(item.fileSet), true);
					}
					else
					{
						logRestore("doFileRestore", "[F9.7C] " + LogFormatter.describeFileSet(item.fileSet), true);
					}
				}
				restoreDownloadManager.restoreChunks(item.fileSet);
			}
			else
			{
				if (isTraceEnabled2())
				{
					if (item.fileSet.isServerSide())
					{
						logRestore("doFileRestore", "[F9.6S] " + LogFormatter.describeFileSet(item.fileSet), true);
					}
					else
					{
						logRestore("doFileRestore", "[F9.6C] " + LogFormatter.describeFileSet(item.fileSet), true);
					}
				}

				restoreDownloadManager.restoreAsStream(item.fileSet, item.restoreTask, this, false);
			}
		}

	}

	private boolean isRestorable(ParticipantNode restoreFileSet)
	{
		// A file set counts as restorable only if chunk-level restore is not disabled, its type is
		// not a link type, and the source provider supports it.
		if (RestoreManagerConstants.CHUNK_LV_DISABLE)
		{
			return false;
		}
		if (BackupFileLocal.isLinkType(restoreFileSet.getType()))
		{
			return false;
		}

		return fileSetProvider.isSupported(restoreFileSet);
	}

	protected abstract long getRestoreLimit();

	protected abstract boolean supportsDelta();

	@Override
	public void logInfo(String cause)
	{
		logger.logWarning(cause);
	}

	@Override
	public void logWarning(String cause)
	{
		logger.logDebug(cause);
	}

	@Override
	public void logException(Throwable t)
	{
		logger.logException(null, t);
	}

	@Override
	public void logObject(Object obj)
	{
		logger.logObject(obj);
	}

	@Override
	public void logDebug(String message)
	{
		logger.logInfo(message);
	}

	@Override
	public boolean isDebugEnabled()
	{
		return logger.isIdle();
	}

	@Override
	public boolean isTraceEnabled()
	{
		return logger.isStopping();
	}

	@Override
	public synchronized void onTimeout()
	{
		logger.shutdown();
	}

	@Override
	public RestoreFileSet loadChunk(ParticipantNode rf)
	{
		try
		{
			// Returns null for sets that are not restorable, but throws if the provider gives no
			// RestoreFileSet for a restorable one.
			if (!isRestorable(rf))
			{
				return null;
			}

			RestoreFileSet fs = fileSetProvider.getSource(rf);
			if (fs == null)
			{
				throw new Exception("Invalid RestoreFileSet to run restore for '" + rf.getPath() + "'");
			}

			return fs;
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public boolean hasEntry(RestoreFileInfo data)
	{
		return fileSetProvider.canHandle(data);
	}

	@Override
	public RestoreOutputHandler createHandler(RestoreLogger2 logger, RestoreFileEntry restoreFileEntry)
	{
		return fileSetProvider.openStream(logger, restoreFileEntry);
	}

	@Override
	public boolean isCancelled()
	{
		return logger.isStopping();
	}

	@Override
	public boolean isPartialRestore()
	{
		return supportsDelta();
	}

	@Override
	public void logException(String message, Throwable t)
	{
		logger.logException(message, t);
	}

	@Override
	public boolean confirm(String event, String... param)
	{
		return logger.isLoggable(event, param);
	}

	/**
	 * Log timing for debugging purposes
	 *
	 * @param event the event description
	 * @param t the start time
	 */
	@Override
	public void logEvent(String event, long t)
	{
		// Logs the elapsed time since t; for example, a t taken 250 ms earlier produces "event
		// (Time: 250ms)".
		logDebug(event + " (Time: " + (System.currentTimeMillis() - t) + "ms)");
	}

	@Override
	public void onChunkBegin()
	{
		statistics.countRequest();
	}

	@Override
	public void recordChunk(long start, long bid, boolean success)
	{
		statistics.recordTiming(start, bid, success);
	}

	@Override
	public InputStream openRestoreStream(ParticipantNode fileSet, RestoreFile rf, boolean started, boolean file)
	{
		try
		{
			// Only restore-managed file sets get a SequentialRestoreStream; null or unmanaged sets
			// cause an exception.
			if (fileSet == null || !fileSet.isRestoreManaged())
			{
				throw new Exception("Invalid RestoreManagerFileSet to get restore stream for restorer");
			}

			if (isTraceEnabled2())
			{
				if (fileSet.isServerSide())
				{
					logRestore("getRestoreInputStreamForRestorer", "[F9.6S] " + LogFormatter.describeFileSet(fileSet), true);
				}
				else
				{
					logRestore("getRestoreInputStreamForRestorer", "[F9.6C] " + LogFormatter.describeFileSet(fileSet), true);
				}
			}

			return new SequentialRestoreStream(this, cacheManager, sessionId, context, fileSet, rf, started, file, getRestoreLimit());
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public ResultWaiter findChunkMeta(ParticipantNode rf)
	{
		try
		{
			// The steps below must run in this order. The output is redirected to a .v2merged file
			// next to the normal restore output, the set is marked restored, and a delta merge
			// handler is created. Only then does the merge start.
			if (!runSequential)
			{
				throw new Exception("IFDV2 delta file is not supported to be referenced. rf=" + rf);
			}

			RestoreFileSet fileSet = loadChunk(rf);
			if (fileSet == null)
			{
				throw new Exception("RestoreFileSet is not restorable to be referenced. rf=" + rf);
			}

			fileSet.setRestoreFile(new File(fileSet.getRestoreOutputFile().getAbsolutePath() + ".v2merged"));
			fileSet.markRestored();
			// The handler exists before restoreNonIfd starts, so a DeltaMergeTask for this file
			// set finds it non-null and offers its result or error to the waiter returned to the
			// caller.
			fileSet.initDeltaMergeHandler();

			// Merge the IFDV2 delta file to a full file before returning the handler to the caller
			restoreDownloadManager.restoreNonIfd(rf, fileSet, false);

			return fileSet.getDeltaMergeHandler();
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public void updateChunk(ParticipantNode fileSet, boolean isAdd)
	{
		// Related-file counts are kept only when showRelatedFileStat is enabled.
		if (!RestoreFileConfig.showRelatedFileStat)
		{
			return;
		}

		// The count is 1 for the file itself, plus 1 more when a linked file is found, so it is
		// always 1 or 2.
		long count = 1;

		try
		{
			RestoreFileSet restoreFileSet = loadChunk(fileSet);
			if (restoreFileSet.findLinkedFile((BackupFile2) fileSet) != null)
			{
				count += 1;
			}
			// Any throwable from the lookup or the update is swallowed, and the statistics are
			// simply left unchanged.
			context.stats.updateRelatedCount(isAdd ? ChangeKind.ADD : ChangeKind.REMOVE, count);
		}
		catch (Throwable t)
		{
			// ignore all errors
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// T is inferred as RuntimeException at call sites, so checked throwables propagate without
		// a throws clause.
		throw (T) t;
	}

}
