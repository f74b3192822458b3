package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.sharepoint.ChunkStatus;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.db.tmp.cache.MemoryCache;
import com.ixdaria.afc.db.tmp.cache.TemporaryCacheTable;
import com.ixdaria.afc.db.tmp.cache.ThresholdUsageMonitor;
import com.ixdaria.afc.db.tmp.cache.UsageMonitor;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.cbs.DataBuffer;
import com.ixdaria.cbs.ErrorEntry;
import com.ixdaria.cbs.ChunkQueue;
import com.ixdaria.cbs.QueueEntry;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.ifdv3.CacheControl;
import com.ixdaria.obx.core.restore.file.ifdv3.IRestoreManagerConstants;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.source.BakSourceDataBufferFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadCallback;
import com.ixdaria.obx.core.restore.file.ifdv3.download.TempFileStore;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Restore chunk cache. It holds downloaded chunk data and per-chunk reference counts, and it
 * queues requests until a running block task supplies their data. Lock order is the destroy read
 * lock, then the block lock, then the access read lock.
 */
public class RestoreChunkCache implements DirectDownloadListener, DownloadCallback, TempFileStore
{
	// constants
	private static final int MAXIMUM_BLOCK_RESTORE_TASKS = 64;

	private final RestoreLogger logger;
	private final List<RestoreLogger> listeners = new LinkedList<RestoreLogger>();
	private final Object registryLock = new Object();
	private final ChunkReader[] cacheSlots = new ChunkReader[MAXIMUM_BLOCK_RESTORE_TASKS];

	final LinkedList<String> pendingKeys = new LinkedList<String>();

	private final ConcurrentHashMap<String, ReentrantReadWriteLock> blockLocks = new ConcurrentHashMap<String, ReentrantReadWriteLock>();
	private final ConcurrentHashMap<String, LinkedList<ChunkQueue>> pendingRequests = new ConcurrentHashMap<String, LinkedList<ChunkQueue>>();

	/**
	 * Fair locks, so the write request in destroy() is not overtaken forever by a stream of new
	 * readers.
	 */
	private final ReentrantReadWriteLock destroyLock = new ReentrantReadWriteLock(true);
	private final Lock destroyReadLock = destroyLock.readLock();
	private final Lock destroyWriteLock = destroyLock.writeLock();
	private final ReentrantReadWriteLock accessLock = new ReentrantReadWriteLock(true);
	private final Lock accessReadLock = accessLock.readLock();
	private final Lock accessWriteLock = accessLock.writeLock();

	TemporaryCacheTable<ChunkInfoRow, ChunkInfoRow> chunkInfoTable = null;
	private TemporaryCacheTable<ChunkDataRow, ChunkDataBoosterRow> chunkDataTable = null;
	private final ReentrantReadWriteLock bakLock = new ReentrantReadWriteLock(true);
	private final Lock bakReadLock = bakLock.readLock();
	private final Lock bakWriteLock = bakLock.writeLock();
	private final MemoryCache<BakFileRow> bakFileTable;
	private final File bakDir;
	private final File workingDir;
	private final boolean dedupEnabled;
	final boolean dedupCache;

	private volatile boolean destroyed = false;
	private volatile boolean exhausted = false;

	final CacheStats cacheStats = new CacheStats();

	private final ConcurrentHashMap<String, Boolean> blockStatus = new ConcurrentHashMap<String, Boolean>();

	private boolean enabled;

	private final CacheLimits ddlLimits;

	private DirectDownloadCache ddlCache = null;

	/**
	 * Any working directory left from an earlier run is deleted before the tables are created
	 * under it, so no stale table files are reused.
	 */
	public RestoreChunkCache(RestoreLogger logger, CacheControl cacheControl, File workingDir)
	{
		this.logger = logger;

		for (int i = 0; i < cacheSlots.length; i++)
		{
			cacheSlots[i] = null;
		}

		this.workingDir = new File(workingDir, "_rccm");
		if (FileUtil.exists(this.workingDir))
		{
			logger.logInfo(LogFormatter.format(getName(), this, "init", "Remove working directory '" + this.workingDir.getPath() + "'", false));
			FileUtil.deleteTree(this.workingDir);
		}

		logger.logInfo(LogFormatter.format(getName(), this, "init", "Create working directory '" + this.workingDir.getPath() + "'", false));
		FileUtil.mkdirs(this.workingDir);

		// dedupEnabled takes cacheControl.isReadOnly() as it stands. When it is set, a chunk whose
		// references are all used is dropped from the data table and marked NO_REF.
		dedupEnabled = cacheControl.isReadOnly();
		CacheUsageLogger usageLogger = new CacheUsageLogger(this);

		final long chunkInfoMemMax = cacheControl.getRowSize();
		final long chunkInfoMemReset = cacheControl.applyResetThreshold(chunkInfoMemMax);
		logger.logInfo("[" + getName() + "] DbCache Info Mem MaxUsage: " + chunkInfoMemMax + " (" + SizeFormatter.formatSize(chunkInfoMemMax) + "), ResetThreshold: " + chunkInfoMemReset + " (" + SizeFormatter.formatSize(chunkInfoMemReset) + ")");

		// setup chunk info disk cache
		UsageMonitor<ChunkInfoRow> chunkInfoDisk = new ChunkInfoDiskCache(this, "CI-D", usageLogger);
		cacheStats.addStats(chunkInfoDisk);
		ThresholdUsageMonitor<ChunkInfoRow> chunkInfoMem = new ThresholdUsageMonitor<ChunkInfoRow>("CI-M", chunkInfoMemMax, chunkInfoMemReset, null, usageLogger);

		// setup the temporary cache table
		chunkInfoTable = new TemporaryCacheTable<ChunkInfoRow, ChunkInfoRow>(new File(this.workingDir, "ts.cci"), ChunkInfoRow.class, true, true, "ChunkInfoRow", chunkInfoMem, chunkInfoDisk, null, usageLogger);

		final long dataMemMax = cacheControl.getMaxMemory();
		final long dataMemReset = cacheControl.applyResetThreshold(dataMemMax);
		logger.logInfo("[" + getName() + "] DbCache Data Mem MaxUsage: " + dataMemMax + " (" + SizeFormatter.formatSize(dataMemMax) + "), Mem ResetThreshold: " + dataMemReset + " (" + SizeFormatter.formatSize(dataMemReset) + ")");

		final long maxDisk = cacheControl.getMaxDisk();
		final long dataDiskMax = cacheControl.getBoosterLimit(maxDisk);
		final long dataDiskReset = cacheControl.applyResetThreshold(dataDiskMax);
		logger.logInfo("[" + getName() + "] DbCache Data Disk MaxUsage: " + dataDiskMax + " (" + SizeFormatter.formatSize(dataDiskMax) + "), ResetThreshold: " + dataDiskReset + " (" + SizeFormatter.formatSize(dataDiskReset) + ")");

		final int boosterRowLimit = cacheControl.getMaxRowPerTable();
		final int boosterRowReduce = cacheControl.getMinReuseRowPerTable();
		logger.logInfo("[" + getName() + "] DbCache Booster Setting: " + boosterRowLimit + " (" + boosterRowReduce + ")");

		// Disk space not given to the data booster goes to the bak file table. subtractNonNegative
		// keeps this at zero or more, and zero disables the bak table below.
		final long bakDiskMax = cacheControl.subtractNonNegative(maxDisk, dataDiskMax);
		final long bakDiskReset = cacheControl.applyResetThreshold(bakDiskMax);
		logger.logInfo("[" + getName() + "] BakCache Data Disk MaxUsage: " + bakDiskMax + " (" + SizeFormatter.formatSize(bakDiskMax) + "), ResetThreshold: " + bakDiskReset + " (" + SizeFormatter.formatSize(bakDiskReset) + ")");

		// setup chunk data disk cache
		UsageMonitor<ChunkDataRow> chunkDataDisk = new ChunkDataDiskCache(this, "CD-D", dataDiskMax, dataDiskReset, accessWriteLock, usageLogger);
		cacheStats.addStats(chunkDataDisk);

		// setup the temporary cache table
		ThresholdUsageMonitor<ChunkDataRow> chunkDataMem = new ThresholdUsageMonitor<ChunkDataRow>("CD-M", dataMemMax, dataMemReset, accessWriteLock, usageLogger);
		chunkDataTable = new ChunkDataTable(this, new File(this.workingDir, "ts.ccd"), ChunkDataRow.class, true, true, "ChunkDataRow",
			chunkDataMem, chunkDataDisk, new ChunkDataBooster(this, ChunkDataBoosterRow.class, boosterRowLimit, boosterRowReduce, false),
			usageLogger);

		// setup bak file table if required
		if (bakDiskMax <= 0)
		{
			// dedupCache follows dedupEnabled only when there is no bak table. With a bak table it
			// is always false.
			dedupCache = dedupEnabled;
			bakDir = null;
			logger.logInfo(LogFormatter.format(getName(), this, "init", "No BakSRC working directory", false));
			bakFileTable = null;
		}
		else
		{
			dedupCache = false;
			bakDir = new File(this.workingDir, "_bak");
			logger.logInfo(LogFormatter.format(getName(), this, "init", "Using BakSRC working directory '" + bakDir.getPath() + "'", false));

			BakSourceMemoryCache bakFileDisk = new BakSourceMemoryCache(this, "SRC-M", bakDiskMax, bakDiskReset, null, usageLogger);
			cacheStats.addStats(bakFileDisk);
			bakFileTable = new BakFileCache(this, "BakFileRow", BakFileRow.class, bakFileDisk, usageLogger, bakReadLock, bakWriteLock);
		}

		enabled = cacheControl.isWritable();

		long ddlCacheTotal = cacheControl.getMaxMemory();

		final long ddlCacheMinSize = 33554432L;     // 32 MB
		final long ddlCacheUnitSize = 4194304L;     // 4 MB
		// Each DDL cache gets at least 32 MB. Example: 384 MB total gives 64 MB and 320 MB. 60 MB
		// total gives 32 MB and 32 MB, so together the two can exceed the total.
		final long ddlCache1Limit = ddlCacheTotal / 6 >= ddlCacheMinSize ? ddlCacheTotal / 6 : ddlCacheMinSize;
		final long ddlCache2Limit = ddlCacheTotal - ddlCache1Limit >= ddlCacheMinSize ? ddlCacheTotal - ddlCache1Limit : ddlCacheMinSize;

		// set up the DDL Cache settings
		ddlLimits = new CacheLimits(usageLogger,
			ddlCache1Limit / 2, ddlCache1Limit / 2 - 1,
			ddlCache2Limit / 2, ddlCache2Limit / 2 - 1,
			ddlCacheUnitSize);
	}

	protected String getName() { return "RestoreCacheManager"; }

	protected boolean isChunkDebug() { return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.CACHE_DEBUG; }

	protected boolean isDataDebug() { return IRestoreManagerConstants.DEBUG || IRestoreManagerConstants.CACHE_TBL_DEBUG; }

	protected boolean isBakDebug() { return isDataDebug() || IRestoreManagerConstants.CACHE_TBL_ACC_TIME_DEBUG; }

	protected boolean isIndexDebug() { return isDataDebug() || IRestoreManagerConstants.CACHE_TBL_CALC_USAGE_DEBUG; }

	// ======================= log methods =========================
	protected void logMessage(String aMethodName, String aMessage, boolean aIsDebug)
	{
		log(LogFormatter.format(getName(), this, aMethodName, aMessage, aIsDebug));
	}

	protected void logError(String aMethodName, String aMessage, boolean aIsDebug, Throwable e)
	{
		log(LogFormatter.formatError(LogFormatter.format(getName(), this, aMethodName, aMessage, aIsDebug), e));
	}

	protected void log(String aMessage)
	{
		logger.logInfo(aMessage);
		// Listeners are called while the list is locked, so adding or removing a listener waits
		// until the message has gone to all of them.
		synchronized (listeners)
		{
			for (RestoreLogger listener : listeners)
			{
				listener.logInfo(aMessage);
			}
		}
	}

	public void flush()
	{
		flushAll(true, false);
	}

	/**
	 * With maintenanceOnly set, this does nothing after destroy. The chunk info table is cleared
	 * only on the destroy path, while the data table is cleared on every flush.
	 */
	private void flushAll(boolean maintenanceOnly, boolean designedToDestroy)
	{
		if (destroyed && maintenanceOnly) { return;}

		final String[] cacheStats = this.cacheStats.getSummary(true);
		for (String summary: cacheStats)
		{
			logMessage(null, summary, false);
		}

		final LinkedHashMap fileUsage = this.cacheStats.getBakFileInfoMap();
		if (fileUsage != null)
		{
			final Collection fileValues = fileUsage.values();

			logMessage(null, "<BakFile-Info>", false);
			for (Iterator fileIt = fileValues.iterator(); fileIt.hasNext(); )
			{
				final BakFileInfoRow rec = (BakFileInfoRow) fileIt.next();
				logMessage(null, rec.toString(), false);
			}
		}

		if (chunkInfoTable != null && designedToDestroy)
		{
			logMessage(null, "<Cache-Info>", false);
			chunkInfoTable.clearSelected(true, true);
		}

		if (chunkDataTable != null)
		{
			logMessage(null, "<Cache-Data>", false);
			chunkDataTable.clearSelected(true, true);
		}

		if (bakFileTable != null)
		{
			logMessage(null, "<Cache-BakSrc>", false);
			bakFileTable.logSummary();
		}

		if (ddlCache != null)
		{
			if (ddlCache.ddl1Cache != null)
			{
				logMessage(null, "<Cache-Ddl1>", false);
				ddlCache.ddl1Cache.logSummary();
			}

			if (ddlCache.ddl2Cache != null)
			{
				logMessage(null, "<Cache-Ddl2>", false);
				ddlCache.ddl2Cache.logSummary();
			}
		}
	}

	public CacheStats getStats()
	{
		return cacheStats;
	}

	public boolean isBakSrcEnabled()
	{
		return bakFileTable != null;
	}

	public void destroy()
	{
		// The write lock waits for every caller now holding the destroy read lock to finish.
		// Callers that come later see destroyed and return or throw, so the tables below are not
		// in use.
		destroyWriteLock.lock();
		try
		{
			if (destroyed) { return; }
			destroyed = true;
		}
		finally
		{
			destroyWriteLock.unlock();
		}

		// clean up caches
		accessReadLock.lock();
		// Holding the access read side keeps out work that needs accessWriteLock. The data memory
		// monitor and data disk cache were given that lock.
		try
		{
			flushAll(false, true);

			if (chunkInfoTable != null)
			{
				try
				{
					try
					{
						// clear all data
						chunkInfoTable.clear();
					}
					finally
					{
						// release the table even if clearing failed
						chunkInfoTable.destroy();
						chunkInfoTable = null;
					}
				}
				catch (Throwable t)
				{
					logError("destroy", "Failed to destroy the chunk info temporary table", false, t);
				}
			}

			if (chunkDataTable != null)
			{
				try
				{
					try
					{
						// clear all data
						chunkDataTable.clear();
					}
					finally
					{
						// release the table even if clearing failed
						chunkDataTable.destroy();
						chunkDataTable = null;
					}
				}
				catch (Throwable t)
				{
					logError("destroy", "Failed to destroy the chunk data temporary table", false, t);
				}
			}

			if (bakFileTable != null) { bakFileTable.clear(); }
		}
		finally
		{
			accessReadLock.unlock();
		}

		// print out all block status for debug
		if (isChunkDebug())
		{
			logger.logInfo("================================ Block Status =======================================");
			for (String key: blockStatus.keySet())
			{
				logger.logInfo("BID=" + key + " status=" + blockStatus.get(key));
			}
			logger.logInfo("=====================================================================================");
		}

		if (ddlCache != null) { ddlCache.clearCaches(); }

		blockStatus.clear();

		if (FileUtil.exists(workingDir))
		{
			logger.logInfo(LogFormatter.format(getName(), this, "destroy", "Remove working directory '" + this.workingDir.getPath() + "'", false));
			FileUtil.deleteTree(this.workingDir);
		}
	}

	public void enableDdlCache(DirectDownloadCache ddlCache0, boolean bExpired0)
	{
		enabled |= bExpired0;

		if (!enabled) { return; }
		this.ddlCache = ddlCache0;

		if (ddlCache0 != null)
		{
			logger.logInfo("[" + getName() + "] DdlCache1 Mem MaxUsage: " + ddlLimits.memoryLimit + " (" + SizeFormatter.formatSize(ddlLimits.memoryLimit) + "), ResetThreshold: " + ddlLimits.maxMemoryLimit + " (" + SizeFormatter.formatSize(ddlLimits.maxMemoryLimit) + ")");
			logger.logInfo("[" + getName() + "] DdlCache2 Mem MaxUsage: " + ddlLimits.ddl2Limit + " (" + SizeFormatter.formatSize(ddlLimits.ddl2Limit) + "), ResetThreshold: " + ddlLimits.ddl2MaxLimit + " (" + SizeFormatter.formatSize(ddlLimits.ddl2MaxLimit) + ")");

			ddlCache0.init(ddlLimits, cacheStats);
		}
	}

	// ======================= Cache Management Interface ========================================
	final boolean isThrottled() { return exhausted || logger.isCancelled2(); }

	// marks the cache as exhausted when the given value is zero
	private void setExhausted(long value) { if (value == 0) { exhausted = true; }}

	// ======================= Data Fetch Interface ========================================

	/**
	 * Delivers the given data to all requests pending for the key.
	 */
	private void offerPhysicalData(String key, byte[] data, int offset, int length, int slot, String logHint, ChunkAccessInfo accessInfo)
	{
		// offer to any pending requests
		LinkedList<ChunkQueue> queue = null;
		// Removing the whole queue under the map lock hands each waiting request to exactly one
		// offer. A later offer for the same key finds nothing and returns.
		synchronized (pendingRequests) { queue = pendingRequests.remove(key); }
		if (queue == null) { return; }

		// accessInfo is applied to every request before its counts are read by the caller. A
		// failed copy is delivered to that request as an ErrorEntry and does not stop the rest.
		for (ChunkQueue task : queue)
		{
			if (accessInfo != null) { accessInfo.applyTo(task); }

			// deliver the data to the request
			try
			{
				final DataBuffer buffer = task.getDataBuffer();
				buffer.setRange(length, slot);
				System.arraycopy(data, offset, buffer.getData(), 0, length);
				task.offerBuffer(getName(), this, "offerPhysicalData (" + logHint + ")");
			}
			catch (Throwable t)
			{
				task.offerEntry(new ErrorEntry(t), getName(), this, "offerPhysicalData (" + logHint + ")");
			}
		}
	}

	private void offerLogicalData(String key, QueueEntry data, String logHint, ChunkAccessInfo accessInfo)
	{
		// offer to any pending requests
		LinkedList<ChunkQueue> queue = null;
		synchronized (pendingRequests) { queue = pendingRequests.remove(key); }
		if (queue == null) { return; }

		for (ChunkQueue task : queue)
		{
			if (accessInfo != null) { accessInfo.applyTo(task); }

			// deliver the data to the request
			task.offerEntry(data, getName(), this, "offerLogicalData (" + logHint + ")");
		}
	}

	// ======================= Direct Download Interface ========================================
	@Override
	public void onBakFileReady(RemoteBDB$Cloud provider, ChunkQueue request)
	{
		try
		{
			// Any exception here, checked or not, is rethrown unchanged through sneakyThrow at the
			// bottom.
			final DownloadChunkInfo chunkInfo = request.getCurrentChunk();

			// 1. lock the block being processed, if any
			ReentrantReadWriteLock blockLock = null;
			// The block read lock is shared by readers and excludes onDataRead and
			// onDataError, which take the write side. A lookup therefore never sees the info
			// row and the data row half-written.
			destroyReadLock.lock();
			blockLock = blockLocks.get(blockKey(chunkInfo.getAlgorithm(), chunkInfo.getLength()));
			if (blockLock != null) { blockLock.readLock().lock(); }

			try
			{
				final String key = chunkInfo.getKey();

				if (isChunkDebug()) { logMessage("doRequestData", "cid='" + key + "', fid='" + chunkInfo.getOffset() + "'", false); }

				// 2. if cache manager is closed throw exception
				if (destroyed) { throw new DirectDownloadException("Cache Manager is already destroyed"); }

				// Every path out of the labeled block either returns after delivering or breaks to
				// the queueing step. The access read lock is released in both cases before
				// queueing starts.
				accessReadLock.lock();
				cached:
				{
					try
					{
						// 3. query cache by cache ID
						final ChunkInfoRow chunkInfoRow = chunkInfoTable.get(new ChunkInfoRow(key));
						if (chunkInfoRow == null) { break cached; }

						// 4. if cached as corrupt, then throw the recorded fault
						if (chunkInfoRow.getStatus() == ChunkStatus.CORRUPT.hashCode())
						{
							final Throwable t = chunkInfoRow.getFault();
							if (t != null) { throw t; }
							throw new DirectDownloadException("Cached is corrupted");
						}

						// 5. if found no reference error, then throw exception
						if (chunkInfoRow.getStatus() == ChunkStatus.NO_REF.hashCode())
						{
							throw new DirectDownloadException("Cached data is removed");
						}

						// 6. check if data size match, throw exception if data size don't match
						final int chunkLength = chunkInfo.getRetryCount();
						// The expected length is taken from chunkInfo.getRetryCount(). A mismatch
						// fails the request instead of copying a wrong number of bytes.
						if (chunkInfoRow.getDataSize() != chunkLength)
						{
							throw new DirectDownloadException("Un-expected data size (R=" + chunkInfoRow.getDataSize() + ", O=" + chunkLength + ")");
						}

						// 7. query data from cache table
						final ChunkDataRow dataRow = chunkDataTable.get(new ChunkDataRow(key));
						if (dataRow == null)  // start to download
						{
							break cached;
						}

						// 8. deliver the data to the request
						final DataBuffer buffer = request.getDataBuffer();
						buffer.setRange(chunkLength, chunkInfo.getSlot());
						System.arraycopy(dataRow.getBytes(), 0, buffer.getData(), 0, chunkLength);
						request.offerBuffer(getName(), this, "offerPhysicalData (doRequestData)");

						// 9. update the reference counts of the ChunkInfoRow
						long totalUsedRefCount = chunkInfoRow.getUsedRefCount();
						// An uncounted request only sets the multi-access flag. A counted one adds
						// one to the used count, and the total used count below always grows by
						// one.
						boolean isAccessed = chunkInfoRow.isMultiAccessed();

						if (!request.isNewAccess())
						{
							isAccessed = true;
						}
						else { totalUsedRefCount++; }

						int cacheStatus;
						// Example: total refs 3 and used 2, with a counted request, gives 3 >= 3.
						// The data row is removed and later lookups fail with "Cached data is
						// removed".
						if (dedupEnabled && totalUsedRefCount >= chunkInfoRow.getTotalRefCount())
						{
							// 10. all references used: drop the data and mark the row no-ref
							chunkDataTable.remove(dataRow);
							cacheStatus = ChunkStatus.NO_REF.ordinal();
						}
						else
						{
							cacheStatus = chunkInfoRow.getStatus();
						}

						// 11. update cache table
						final ChunkInfoRow newRecord = new ChunkInfoRow(key, chunkInfoRow.getBlockId(), chunkInfoRow.getTotalRefCount(), chunkInfoRow.getTotalUsedRefCount()+1, totalUsedRefCount,
							isAccessed, chunkInfoRow.getDataSize(), cacheStatus, chunkInfoRow.getFault());
						chunkInfoTable.update(chunkInfoRow, newRecord);
					}
					finally
					{
						accessReadLock.unlock();
					}

					// Served from cache, so no request is queued and no download is started.
					return;
				}

				// 12. not cached: queue the request until the data arrives
				synchronized (pendingRequests)
				{
					// The request is queued before the processing check below. If the block is
					// already being downloaded, its task delivers the data through
					// offerPhysicalData, and no second task is started.
					LinkedList<ChunkQueue> queue = pendingRequests.get(key);
					if (queue == null)
					{
						queue = new LinkedList<ChunkQueue>();
						pendingRequests.put(key, queue);
					}

					queue.add(request);
				}

				// 13. submit a download task unless the block is already being processed
				if (checkCancelled(chunkInfo.getAlgorithm(), chunkInfo.getLength(), this)) { return;}
				// Throws if the cache ID from chunkInfo.getAlgorithm() has no registered reader.
				final int taskCode = getCache(chunkInfo.getAlgorithm()).readChunk(provider, chunkInfo.getLength(), chunkInfo.getEndOffset(), chunkInfo.isRemote());
				if (isChunkDebug()) { logMessage("doRequestData", "Created task cid='" + key + "', BlockRestoreTaskCode='" + taskCode + "'", true); }
			}
			finally
			{
				// 14. release reentrant lock for other thread
				try { if (blockLock != null) { blockLock.readLock().unlock(); }}
				catch (Throwable t) { if (isChunkDebug()) { logger.logInfo(LogFormatter.formatError("Fail to unlock access lock", t)); }}

				// 15. release restore manager lock for cleanup thread
				try { destroyReadLock.unlock(); }
				catch (Throwable t) { if (isChunkDebug()) { logger.logInfo(LogFormatter.formatError("Fail to unlock destroy lock", t)); }}
			}
		}
		catch (Throwable t)
		{
			// Rethrows checked throwables without declaring them. Callers see the original
			// exception type.
			throw sneakyThrow(t);
		}
	}

	@Override
	public BakSourceDataBufferFactory getSource()
	{
		// Null when no DDL cache was enabled.
		return ddlCache != null ? ddlCache.createSource() : null;
	}

	/**
	 * Block key as "<ccid>_<bid>", for example ccid 2 and bid 17 give "2_17". blockLocks,
	 * blockStatus and pendingKeys all use this form.
	 */
	final String blockKey(int ccid, long bid) { return String.valueOf(ccid) + "_" + String.valueOf(bid); }

	private ChunkReader getCache(int ccid) throws Exception
	{
		synchronized (registryLock)
		{
			// An ID out of range or a slot that is empty both count as invalid.
			if (ccid < 0 || ccid >= cacheSlots.length || cacheSlots[ccid] == null)
			{
				throw new Exception("Invalid cache ID '" + ccid + "'");
			}

			return cacheSlots[ccid];
		}
	}

	// ======================= Cache Management Interface ========================================

	/**
	 * Register cache utils that used by block task.
	 *
	 * @param cache cache utils instance
	 * @return cache ID
	 */
	public int registerCache(ChunkReader cache)
	{
		try
		{
			synchronized (registryLock)
			{
				// Takes the first free slot. At most 64 readers can be registered at once, and the
				// slot index is the cache ID.
				int ccid = 0;
				for (ccid = 0; ccid < cacheSlots.length; ccid++)
				{
					if (cacheSlots[ccid] == null)
					{
						// assign cache slot ID
						cacheSlots[ccid] = cache;

						cacheStats.recordUtilStart();
						return ccid;
					}
				}
			}

			// Reached only when all 64 slots are taken.
			throw new Exception("Fail to register ICacheDownloadUtils");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Unregister cache utils that used by block task.
	 *
	 * @param ccid Cache utils ID
	 */
	public void unregisterCache(int ccid)
	{
		synchronized (registryLock)
		{
			// An ID out of range is ignored. An ID in range always counts as a finished use, even
			// if its slot was already empty.
			if (ccid < 0 || ccid >= cacheSlots.length) { return; }  // invalid slot

			// release cache slot
			cacheSlots[ccid] = null;

			cacheStats.recordUtilEnd();
		}
	}

	/**
	 * Add listener to cache manager for the cache utils to deliver the log to the destination.
	 *
	 * @param listener listener instance
	 */
	public void addListener(RestoreLogger listener)
	{
		synchronized (listeners)
		{
			// Duplicate listeners are ignored, so each one gets a message once.
			if (!listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}
	}

	/**
	 * Remove listener from cache manager for the cache utils.
	 *
	 * @param listener listener instance
	 */
	public void removeListener(RestoreLogger listener)
	{
		synchronized (listeners)
		{
			listeners.remove(listener);
		}
	}

	// ======================= Tasks Implement Interface ========================================

	/**
	 * <code>onStatus</code> marks a block as being processed.
	 *
	 * @param ccid int CacheUtil id
	 * @param bid long The block id of downloading block
	 * @param jobKey long The backup job of downloading block
	 * @param sharedBlock boolean whether the block is shared
	 * @param ifdV3 boolean if false, the block key is recorded as pending
	 * @param task the block restore task
	 */
	@Override
	public void onStatus(int ccid, long bid, long jobKey, boolean sharedBlock, boolean ifdV3, Object task)
	{
		final String key = blockKey(ccid, bid);

		if (!ifdV3)
		{
			pendingKeys.add(key);
			cacheStats.recordV2Download();
		}

		// Each call installs a fresh block lock, replacing any earlier one for the same key. The
		// status only starts as false if the key has never been seen.
		blockLocks.put(key, new ReentrantReadWriteLock(true));
		blockStatus.putIfAbsent(key, false);
		cacheStats.recordDownloadTask(blockLocks.size());

		if (isChunkDebug())
		{
			logMessage("beginProcessBlock", "BlockRestoreTaskCode='" + task.hashCode() + "', lBlockID='" + bid
				+ "', lBackupJob='" + jobKey + "', bSharedBlock='" + sharedBlock
				+ "', bIFDv3='" + ifdV3 + "', ProcessingBlock='" + blockLocks.size() + "'", false);
		}
	}

	@Override
	public Boolean fillChunk(int ccid, long bid)
	{
		// Null for a block never begun, false while it is processing, true once it has ended.
		return blockStatus.get(blockKey(ccid, bid));
	}

	/**
	 * <code>onComplete</code> marks a block as finished.
	 *
	 * @param ccid int CacheUtil id
	 * @param bid long The block id of downloaded block
	 * @param task the block restore task
	 */
	@Override
	public void onComplete(int ccid, long bid, Object task)
	{
		// A finished block frees room, so the exhausted flag set by setExhausted is cleared here.
		exhausted = false;
		final String key = blockKey(ccid, bid);

		blockLocks.remove(key);
		blockStatus.put(key, true);

		if (isChunkDebug())
		{
			logMessage("endProcessBlock", "BlockRestoreTaskCode='" + task.hashCode() + "', lBlockID='" + bid
				+ "', ProcessingBlock='" + blockLocks.size() + "'", false);
		}
	}

	// ======================= Cache Add/Remove Interface ========================================
	@Override
	public boolean checkCancelled(int ccid, long blockId, Object task)
	{
		// A block counts as processing only between onStatus and onComplete, while
		// its lock is in blockLocks.
		return blockLocks.containsKey(blockKey(ccid, blockId));
	}

	@Override
	public void onDataRead(int ccid, CloudBackupFileIndex provider, BlockRecord chunk, long totalRefCount, long referenceUsed, byte[] data, int offset, int length, Object task)
	{
		// Nothing is cached or delivered for a missing provider or chunk, a dummy chunk, zero
		// length, or a chunk whose references are all used under dedup.
		if (provider == null || chunk == null) { return; }
		if (chunk.isDummyType()) { return; }
		if (length == 0) { return; }
		if (dedupEnabled && referenceUsed >= totalRefCount) { return; }  // all references already used, nothing to keep

		final String key = ChunkCacheIds.makeCacheId(ccid, provider.getCloudKey(), chunk.getChunkID(), chunk.isSharedBlock());

		if (isChunkDebug())
		{
			logMessage("doCacheData", "BlockRestoreTaskCode='" + task.hashCode() + "', ccid='" + ccid + "', bid='" + chunk.getBlockID() + "', cid='" + key + "', iLen='" + length + "', lTotalRefCount='" + totalRefCount + "', lWriteCount='" + referenceUsed + "'", true);
		}

		// The same accessInfo goes through both offers below, so the counts read after the second
		// offer cover requests served by either one.
		ChunkAccessInfo accessInfo = new ChunkAccessInfo(referenceUsed);

		// if still being queried from cache queue, serve the data and prevent waste from re-download
		offerPhysicalData(key, data, offset, length, chunk.getLength(), "doCacheData1", accessInfo);

		// lock the block ID, to prevent viewers read the missing data found from chunk data table and chunk info table
		ReentrantReadWriteLock blockLock = null;
		// The first offer happens before taking the lock, so waiting requests are served early.
		// Holding the block write lock then waits for readers in onBakFileReady. Any request they
		// queued in between is served by the second offer before the rows are written.
		destroyReadLock.lock();
		blockLock = blockLocks.get(blockKey(ccid, chunk.getBlockID()));
		if (blockLock != null) { blockLock.writeLock().lock(); }
		try
		{
			// Checked after taking the destroy read lock, so destroy cannot tear down the tables
			// while this runs.
			if (destroyed) { return; }

			// if still being queried from cache queue, serve the data and prevent waste from re-download
			offerPhysicalData(key, data, offset, length, chunk.getLength(), "doCacheData2", accessInfo);

			long totalRefCount2 = totalRefCount;
			long totalUsedRefCount = accessInfo.totalUsedRefCount;
			long refCount = accessInfo.usedRefCount;
			boolean isAccessed = accessInfo.multiAccessed;

			// add data into cache table
			try
			{
				accessReadLock.lock();
				try
				{
					final ChunkInfoRow oldRow = chunkInfoTable.get(new ChunkInfoRow(key));
					// Only a row in SWAP status is refreshed with new data. In that case its
					// counts are added to the counts from this delivery.
					if (oldRow != null)
					{
						// chunk already cached, only a swapped-out row is refreshed
						if (oldRow.getStatus() != ChunkStatus.SWAP.ordinal()) { return; }

						// merge the reference counts of the existing row
						totalRefCount2 = oldRow.getTotalRefCount();
						totalUsedRefCount += oldRow.getTotalUsedRefCount();
						refCount += oldRow.getUsedRefCount();
						isAccessed |= oldRow.isMultiAccessed();
					}

					// The recorded data size is the real chunk length, not the padded buffer size.
					// onBakFileReady copies exactly this many bytes.
					int chunkLen = length;

					// check if de-duplication is enabled
					if (dedupEnabled && refCount >= totalRefCount2)
					{
						// do not cache data
						if (oldRow == null)
						{
							final ChunkInfoRow row = new ChunkInfoRow(key, chunk.getBlockID(), totalRefCount2, totalUsedRefCount, refCount, isAccessed, chunkLen, ChunkStatus.NO_REF.ordinal(), null);
							chunkInfoTable.put(row);
						}
						else
						{
							final ChunkInfoRow newRow = new ChunkInfoRow(key, oldRow.getBlockId(), oldRow.getTotalRefCount(), totalUsedRefCount, refCount, isAccessed, oldRow.getDataSize(), ChunkStatus.NO_REF.ordinal(), oldRow.getFault());
							chunkInfoTable.update(oldRow, newRow);
						}

						return;
					}

					// A refreshed SWAP row must keep its recorded size. Otherwise the put fails
					// and is only logged.
					if (oldRow != null && chunkLen != oldRow.getDataSize()) { throw new Exception("Un-expected cached chunk data size (R=" + chunkLen + ", O=" + oldRow.getDataSize() + ")"); }

					// add data
					{
						final IRestoreManagerConstants.CacheSize size = IRestoreManagerConstants.CacheSize.getInstance(chunkLen);
						// The buffer is sized by CacheSize.getInstance, which can exceed chunkLen.
						// Only chunkLen bytes are copied into it.
						final byte[] dataCopy = new byte[size.getSize()];
						System.arraycopy(data, offset, dataCopy, 0, chunkLen);
						chunkDataTable.put(new ChunkDataRow(key, chunk.getBlockID(), dataCopy, isAccessed));
					}

					// build up new cache table row for add or update
					final ChunkInfoRow newRow = new ChunkInfoRow(key, chunk.getBlockID(), totalRefCount2, totalUsedRefCount, refCount, isAccessed, chunkLen, ChunkStatus.CACHE.ordinal(), (oldRow == null ? null : oldRow.getFault()));
					if (oldRow == null) { chunkInfoTable.put(newRow); }
					else { chunkInfoTable.update(oldRow, newRow); }
				}
				finally
				{
					accessReadLock.unlock();
				}
			}
			catch (Throwable t)
			{
				logger.logError("Fail to cache chunk info '" + key + "'", t);
				return;
			}
		}
		finally
		{
			// release reentrant lock for other thread
			try { if (blockLock != null) { blockLock.writeLock().unlock(); }}
			catch (Throwable t) { if (isChunkDebug()) { logger.logInfo(LogFormatter.formatError("Fail to unlock access lock", t)); }}

			// release restore manager lock for cleanup thread
			try { destroyReadLock.unlock(); }
			catch (Throwable t) { if (isChunkDebug()) { logger.logInfo(LogFormatter.formatError("Fail to unlock destroy lock", t)); }}
		}
	}

	@Override
	public void onDataError(int ccid, CloudBackupFileIndex provider, BlockRecord chunk, long totalRefCount, long referenceUsed, Throwable fault, Object task)
	{
		if (provider == null || chunk == null || chunk.isDummyType()) { return; }  // dummy check
		// The same early returns as onDataRead, except that a zero length is allowed here.
		if (dedupEnabled && referenceUsed >= totalRefCount) { return; }  // all references already used, nothing to keep

		final String key = ChunkCacheIds.makeCacheId(ccid, provider.getCloudKey(), chunk.getChunkID(), chunk.isSharedBlock());

		if (isChunkDebug()) { logMessage("doCacheCorruptData", "BlockRestoreTaskCode='" + task.hashCode() + "', ccid='" + ccid + "', bid='" + chunk.getBlockID() + "', cid='" + key + "', fault='" + (fault != null ? fault.getMessage() : "null") + "', lTotalRefCount='" + totalRefCount + "', lWriteCount='" + referenceUsed + "'", true); }

		// The fault is offered twice for the same reason as in onDataRead: once before the block
		// write lock and once after it.
		ChunkAccessInfo accessInfo = new ChunkAccessInfo(referenceUsed);

		// deliver the fault to any pending requests
		offerLogicalData(key, new ErrorEntry(fault), "doCacheCorruptData1 - corrupt", accessInfo);

		// lock the block ID, to prevent viewers read the missing data found from chunk data table and chunk info table and vice versa
		ReentrantReadWriteLock blockLock = null;
		destroyReadLock.lock();
		blockLock = blockLocks.get(blockKey(ccid, chunk.getBlockID()));
		if (blockLock != null) { blockLock.writeLock().lock(); }
		try
		{
			if (destroyed) { return; }

			// deliver the fault to any pending requests
			offerLogicalData(key, new ErrorEntry(fault), "doCacheCorruptData2 - corrupt", accessInfo);

			long totalRefCount2 = totalRefCount;
			long totalUsedRefCount = accessInfo.totalUsedRefCount;
			long refCount = accessInfo.usedRefCount;
			boolean isAccessed = accessInfo.multiAccessed;

			// add cache info into cache table
			try
			{
				accessReadLock.lock();
				try
				{
					final ChunkInfoRow oldRow = chunkInfoTable.get(new ChunkInfoRow(key));
					if (oldRow != null)
					{
						// merge the reference counts of the existing row
						totalRefCount2 = oldRow.getTotalRefCount();
						totalUsedRefCount += oldRow.getTotalUsedRefCount();
						refCount += oldRow.getUsedRefCount();
						isAccessed |= oldRow.isMultiAccessed();

						// a cached chunk keeps its status, only the counts are updated
						if (oldRow.getStatus() == ChunkStatus.CACHE.ordinal())
						{
							// A row already holding good data keeps its CACHE status and its data,
							// so a later fault never hides cached data. It is rewritten only when
							// a count or the multi-access flag changed.
							if (totalUsedRefCount != oldRow.getTotalUsedRefCount() ||
								refCount != oldRow.getUsedRefCount() ||
								isAccessed != oldRow.isMultiAccessed())
							{
								final ChunkInfoRow newRow0 = new ChunkInfoRow(key, oldRow.getBlockId(), totalRefCount2, totalUsedRefCount, refCount, isAccessed, oldRow.getDataSize(), oldRow.getStatus(), oldRow.getFault());
								chunkInfoTable.update(oldRow, newRow0);
							}
							return;
						}
					}

					// build up new cache table row for add or update
					final int chunkLen = -1;    // indicates corrupted data
					// A size of -1 never equals a real requested length.
					final ChunkInfoRow newRow = new ChunkInfoRow(key, chunk.getBlockID(), totalRefCount2, totalUsedRefCount, refCount, isAccessed, chunkLen, ChunkStatus.CORRUPT.ordinal(), fault);
					if (oldRow == null) { chunkInfoTable.put(newRow); }
					else { chunkInfoTable.update(oldRow, newRow); }
				}
				finally
				{
					accessReadLock.unlock();
				}
			}
			catch (Throwable t)
			{
				logger.logError("Fail to cache corrupt chunk info '" + key + "'", t);
				return;
			}
		}
		finally
		{
			// release reentrant lock for other thread
			try { if (blockLock != null) { blockLock.writeLock().unlock(); }}
			catch (Throwable t) { if (isChunkDebug()) { logger.logInfo(LogFormatter.formatError("Fail to unlock access lock", t)); }}

			// release restore manager lock for cleanup thread
			try { destroyReadLock.unlock(); }
			catch (Throwable t) { if (isChunkDebug()) { logger.logInfo(LogFormatter.formatError("Fail to unlock destroy lock", t)); }}
		}
	}

	// ======================= Cache Interface ========================================

	@Override
	public String resolvePath(String bakJobPath)
	{
		// The path is returned unchanged when there is no bak directory or no "/blocks/" in it.
		// Example: "job/blocks/a/b.bak" becomes "a/b.bak".
		if (bakDir == null) { return bakJobPath; }
		String marker = "/blocks/";
		int index = bakJobPath.indexOf(marker);
		if (index >= 0) { bakJobPath = bakJobPath.substring(index + marker.length()); }
		return bakJobPath;
	}

	@Override
	public File getFile(String relPath)
	{
		if (bakDir == null)
		{
			return null;
		}

		// Returns a path under the bak directory without checking that the file exists. The access
		// is counted either way.
		cacheStats.recordBakFileAccess(relPath, true, false, false, false);

		// query from cache directory
		return new File(bakDir, relPath);
	}

	@Override
	public void storeFile(String relPath, long expectedSize, File cacheFile, long lastModified) throws Exception
	{
		if (bakFileTable == null) { throw new Exception("Cache is not enabled"); }

		// The row stores the absolute path of the cache file and the given modified time.
		// expectedSize is only logged.
		final BakFileRow row = new BakFileRow(relPath, cacheFile.getAbsolutePath(), lastModified);
		bakFileTable.put(row, row);
		if (IRestoreManagerConstants.CACHE_BAK_DEBUG) { logger.logInfo("(Add) BakFileCache: " + relPath + " @ " + expectedSize + " @ " + lastModified); }

		cacheStats.recordBakFileAccess(relPath, false, true, false, false);
	}

	@Override
	public void discardFile(String relPath)
	{
		if (bakFileTable == null) { throw new RuntimeException("Cache is not enabled"); }
		bakFileTable.remove(new BakFileRow(relPath));
		if (IRestoreManagerConstants.CACHE_BAK_DEBUG) { logger.logInfo("(Del) BakFileCache: " + relPath); }
	}

	@Override
	public boolean addFile(String relPath, File cacheFile)
	{
		// Returns false when the bak table is disabled or the path is not in it. The lock is taken
		// only on a row that was found.
		final BakFileRow row = bakFileTable == null ? null : bakFileTable.get(new BakFileRow(relPath));
		if (row != null)
		{
			row.lock();
			if (IRestoreManagerConstants.CACHE_BAK_DEBUG) { logger.logInfo("(Lok) BakFileCache: " + relPath); }

			cacheStats.recordBakFileAccess(relPath, false, false, true, false);
			return true;
		}

		return false;
	}

	@Override
	public void deleteFile(String relPath)
	{
		final BakFileRow row = bakFileTable == null ? null : bakFileTable.get(new BakFileRow(relPath));
		if (row != null)
		{
			if (IRestoreManagerConstants.CACHE_BAK_DEBUG) { logger.logInfo("(Uok) BakFileCache: " + relPath); }
			row.unlock();
		}
	}

	// enabled, unless this is the last call and the first cache slot is not ready
	@Override
	public final boolean onSwap(boolean isLastCall)
	{
		// Slot 0 must be registered when this is called.
		if (cacheSlots[0].isReady()) { return enabled; }
		return !isLastCall && enabled;
	}

	// throws the given throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Never returns normally. The return type only lets callers write "throw sneakyThrow(t)"
		// so the compiler sees the method end.
		throw (T) thrown;
	}
}
