/*
 * Holds the download state for one index key: a RestoreFileDownloader, the cloud handle, a set of
 * block ids and two 128-entry caches, one for restore files and one for download results. The
 * constructor prepares the cloud for local restore before any task can use the helper. cleanup
 * releases the same resources in reverse: it clears the "tmpStore" temp store, closes the
 * downloader, empties the block ids only when this helper created the set, destroys the cloud only
 * when it is a child, and then empties both caches.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.cbs.DownloadTaskFactory;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.ifdv3.LogFormatter;

import java.sql.SQLException;
import java.util.concurrent.ConcurrentSkipListSet;

class IndexDownloadHelper
{

	final RestoreFileDownloader helper;
	final RemoteBDB$Cloud cloud;
	private final String indexKey;
	private final boolean debug;

	/**
	 * Block ids whose shared block has already been taken up for restore; the set is either passed
	 * in by the caller or created here.
	 */
	ConcurrentSkipListSet<Long> blockIds = null;
	final BoundedCache<RestoreFile> fileCache = new BoundedCache<>(128);
	final BoundedCache<DownloadTask> resultCache = new BoundedCache<>(128);
	/**
	 * True only when the constructor made the set itself. The caller's set is left intact on
	 * cleanup, because it may be shared with other helpers.
	 */
	private boolean ownsBlockIds = false;

	IndexDownloadHelper(DownloadLogger logger, RestoreFileProvider session, DownloadTaskFactory storage, TemporaryTableManager tempStore, RestoreFileResolver fileSource, AccessControl lockCtrler, int maxWaitTime, int blockingQueueCapacity, boolean rawRestore, RemoteBDB$Cloud cloud, String indexKey, boolean debug, ConcurrentSkipListSet<Long> blocks) throws SQLException
	{
		if (logger != null && debug) logger.logInfo("IndexDownloadHelper ('" + indexKey + "') initial");
		helper = new RestoreFileDownloader(logger, session, storage, tempStore, fileSource, lockCtrler, maxWaitTime, blockingQueueCapacity, rawRestore);

		this.cloud = cloud;
		if (logger != null) logger.logInfo(LogFormatter.format("IndexDownloadHelper", this, "init", "prepareForLocalRestore 'tmpStore'", false));
		// Runs before the downloader is usable by tasks; if it throws, the half-built helper is
		// never stored by the caller.
		cloud.prepareForLocalRestore();
		this.indexKey = indexKey;
		this.debug = debug;

		blockIds = blocks;
		if (blockIds == null)
		{
			ownsBlockIds = true;
			blockIds = new ConcurrentSkipListSet<>();
		}
	}

	final void cleanup(DownloadLogger logger)
	{
		if (logger != null && debug) logger.logInfo("IndexDownloadHelper ('" + indexKey + "') cleanup");

		if (logger != null) logger.logInfo(LogFormatter.format("IndexDownloadHelper", this, "cleanup", "clearRestoredBlockTable 'tmpStore'", false));
		cloud.getCloudBasic().clearTempStore("tmpStore");
		helper.close();
		if (ownsBlockIds)
		{
			blockIds.clear();
		}
		// Only child clouds are destroyed here; any other cloud is left to whoever created it.
		if (cloud.isChild())
		{
			cloud.destroy(false);
		}
		fileCache.clear();
		resultCache.clear();
	}

}
