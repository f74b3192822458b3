/*
 * Caches downloaded chunk buffers in two memory tiers, DDL1 and DDL2, each a MemoryCache with its
 * own fair read-write lock and threshold monitor. init must run before loadChunk, which
 * dereferences both caches, while clearCaches does nothing until then. loadChunk looks in DDL2,
 * then DDL1, and only on a double miss downloads the chunk through a BakFileSource, storing the
 * new buffer in one tier chosen by the ddl1Only flag. Entries swapped out of either tier release
 * their buffer. The optional CacheStats listener counts cache hits and downloads.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.db.tmp.cache.CacheEntry;
import com.ixdaria.afc.db.tmp.cache.MemoryCache;
import com.ixdaria.afc.db.tmp.cache.ThresholdUsageMonitor;
import com.ixdaria.afc.db.tmp.cache.UsageCalculator;
import com.ixdaria.obx.core.restore.file.EncryptionKeyPrompt;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.source.BakSourceDataBufferFactory;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.source.DirectDownloadBakSourceDataBuffer;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.source.DirectDownloadChunkRow;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.ZeroFillPolicy;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.BakFileSource;
import com.ixdaria.afc.delta.DeltaBase;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SingleSegmentSource;
import com.ixdaria.obx.core.restore.file.ifdv3.download.source.SourceFileStore;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * This class is a wrapper to direct downloading file cache, which use memory cache to provide chunk level caching for direct downloading files
 */
public class DirectDownloadCache {
	private final DownloadLogger downloader;
	private final EncryptionKeyPrompt restoreSession;
	private final ZeroFillPolicy downloadTask;

	private final SourceFileStore chunkSourceFactory;

	/**
	 * Gives each factory from createSource a distinct id starting at 0; getAndIncrement keeps ids
	 * unique across concurrent callers.
	 */
	private final AtomicLong sourceIdCounter = new AtomicLong(0);

	// DDL1 fields
	private final ReentrantReadWriteLock ddl1Lock = new ReentrantReadWriteLock(true);
	/**
	 * Lock pair handed to the DDL1 MemoryCache, separate from the DDL2 pair below.
	 */
	private final Lock ddl1ReadLock = ddl1Lock.readLock();
	private final Lock ddl1WriteLock = ddl1Lock.writeLock();

	/**
	 * Null until init; clearCaches skips it while null.
	 */
	protected MemoryCache<DirectDownloadChunkRow> ddl1Cache = null;

	// DDL2 fields
	private final ReentrantReadWriteLock ddl2Lock = new ReentrantReadWriteLock(true);
	private final Lock ddl2ReadLock = ddl2Lock.readLock();
	private final Lock ddl2WriteLock = ddl2Lock.writeLock();

	protected MemoryCache<DirectDownloadChunkRow> ddl2Cache = null;

	/**
	 * Set by init; loadChunk checks it for null before each record call.
	 */
	private volatile CacheStats listener = null;

	public DirectDownloadCache(DownloadLogger downloader, EncryptionKeyPrompt resClient, ZeroFillPolicy task, SourceFileStore f) {
		this.downloader = downloader;
		this.restoreSession = resClient;
		this.downloadTask = task;

		this.chunkSourceFactory = f;
	}

	public void clearCaches() {
		if (ddl1Cache != null)
			ddl1Cache.clear();

		if (ddl2Cache != null)
			ddl2Cache.clear();
	}

	/**
	 * The listener must be non-null because addStats is called on it without a check. Calling init
	 * again replaces both caches and registers new monitors.
	 */
	public void init(CacheLimits cacheLimits, CacheStats listener) {
		this.listener = listener;
		// DDL2 monitor, built first because DDL1's calculator wraps it; ddl2Limit and ddl2MaxLimit
		// fill the monitor-limit and swap-limit slots, and no lock is given.
		ThresholdUsageMonitor<DirectDownloadChunkRow> ddl2Monitor = new ThresholdUsageMonitor<DirectDownloadChunkRow>("DDL2-M",
				cacheLimits.ddl2Limit, cacheLimits.ddl2MaxLimit, null, cacheLimits.cacheHandler) {
			@Override
			public String toString() {
				return "[" + getName() + "] cUsage:" + getCurrentUsage();
			}
		};

		UsageCalculator calc = null;
		// A swapThreshold of zero or less leaves calc null. A positive value, for example 1000,
		// builds a calculator over the DDL2 monitor with that threshold, which is then given to
		// the DDL1 monitor.
		if (cacheLimits.swapThreshold > 0) {
			calc = new UsageCalculator(new ThresholdUsageMonitor[] { ddl2Monitor }, cacheLimits.swapThreshold);
		}

		ThresholdUsageMonitor<DirectDownloadChunkRow> ddl1Monitor = new ThresholdUsageMonitor<DirectDownloadChunkRow>("DDL1-M",
				cacheLimits.memoryLimit, cacheLimits.maxMemoryLimit, calc, null, cacheLimits.cacheHandler) {
			@Override
			public String toString() {
				return "[" + getName() + "] cUsage:" + getCurrentUsage();
			}
		};

		// Each monitor is registered with the listener before its cache is built, so the stats
		// cover both tiers.
		listener.addStats(ddl1Monitor);
		ddl1Cache = new MemoryCache<DirectDownloadChunkRow>("Ddl1Row", DirectDownloadChunkRow.class, ddl1Monitor,
				cacheLimits.cacheHandler, ddl1ReadLock, ddl1WriteLock) {
			@Override
			protected void swapOut(CacheEntry<DirectDownloadChunkRow> entry, long timestamp) {
				// Release the data buffer held by the swapped out entry
				entry.getValue().getData().release();
			}
		};

		listener.addStats(ddl2Monitor);
		ddl2Cache = new MemoryCache<DirectDownloadChunkRow>("Ddl2Row", DirectDownloadChunkRow.class, ddl2Monitor, cacheLimits.cacheHandler,
				ddl2ReadLock, ddl2WriteLock) {
			@Override
			protected void swapOut(CacheEntry<DirectDownloadChunkRow> entry, long timestamp) {
				// Release the data buffer held by the swapped out entry
				entry.getValue().getData().release();
			}
		};
	}

	public BakSourceDataBufferFactory createSource() {
		return new BakSourceDataBufferFactory(this, sourceIdCounter.getAndIncrement());
	}

	/**
	 * With ddl1Only false, a DDL2 hit is returned, a DDL1 hit is moved into DDL2, and a miss is
	 * downloaded into DDL2. With ddl1Only true, DDL2 is never read, a DDL1 hit stays in DDL1, and
	 * a miss is downloaded into DDL1.
	 */
	public DirectDownloadBakSourceDataBuffer loadChunk(CloudBasic restoreSource, DownloadChunkInfo chunk, boolean ddl1Only, long bakFileId)
			throws Exception {
		// Find direct download from cache first
		boolean ddl2Access = (ddl1Only == false);

		// The probe carries null data; it serves only as the lookup key of backup file id, chunk
		// size and remote flag.
		DirectDownloadChunkRow probe = new DirectDownloadChunkRow(bakFileId, chunk.getChunkSize(), chunk.isRemote(), null);

		if (ddl2Access) {
			DirectDownloadChunkRow row = ddl2Cache.get(probe);
			// A row found with null data counts as a miss and falls through to DDL1.
			DirectDownloadBakSourceDataBuffer buffer = (row != null) ? row.getData() : null;
			if (buffer != null) {
				// Passes true for a DDL2 hit here, and false for a DDL1 hit below.
				if (listener != null)
					listener.recordEcDownload(true);
				return buffer;
			}
		}

		// With DDL2 access the row is removed from DDL1, so after the put below it sits only in
		// DDL2. A removed row whose buffer is null is dropped, and a fresh download follows.
		DirectDownloadChunkRow row = (ddl2Access) ? ddl1Cache.remove(probe) : ddl1Cache.get(probe);
		DirectDownloadBakSourceDataBuffer buffer = (row != null) ? row.getData() : null;

		if (buffer != null) {
			if (listener != null)
				listener.recordEcDownload(false);

			if (ddl2Access)
				ddl2Cache.put(row, row);

			return buffer;
		}

		// Issue another download if not found in cache
		BakFileSource bakSource = new BakFileSource(downloader, restoreSource, chunk.getHeaderSize(), chunk.getLength(), chunk.isRemote(),
				chunk.getRemoteName(), new SingleSegmentSource(null, chunkSourceFactory, chunk.getBlockSize(), chunk.getSlot()));

		try {
			DirectDownloadBakSourceDataBuffer buffer2 = new DirectDownloadBakSourceDataBuffer();
			buffer2.allocate(chunk.getRetryCount(), chunk.isRemote());

			DeltaBase header = new DeltaBase(chunk.isCompressed(), chunk.getChunkSize(), chunk.getBlockSize(), chunk.getSlot(),
					chunk.getRetryCount(), chunk.getStoredSize(), chunk.getChecksum());

			int size = bakSource.extractChunkData(header, restoreSession, downloadTask, buffer2);
			// If extraction reports, say, 4096 bytes while the buffer counts 4000, this throws
			// with the path and both sizes, and nothing is cached.
			if (size != buffer2.getCount())
				throw new Exception("Un-expected reading fault on '" + bakSource.getPath() + "'. Reason = 'ReadSize: " + size + "', ExpectedSize: "
						+ buffer2.getCount() + "'");

			DirectDownloadChunkRow newRow = new DirectDownloadChunkRow(bakFileId, chunk.getChunkSize(), chunk.isRemote(), buffer2);

			// Records the chosen tier and the byte count before the row is stored.
			if (listener != null)
				listener.recordDirectDownload(ddl2Access, buffer2.getCount());

			if (ddl2Access) {
				ddl2Cache.put(newRow, newRow);
			} else {
				ddl1Cache.put(newRow, newRow);
			}

			return buffer2;
		} finally {
			bakSource.close();
		}
	}
}
