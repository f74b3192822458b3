package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;
import com.ixdaria.afc.util.AccessControl;
import com.ixdaria.cbs.DownloadTaskFactory;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.FileRestorer;

import java.sql.SQLException;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Per-index state: one downloader, the opened cloud index, the ids of shared blocks already
 * queued, and two caches of 128 entries each keyed by file id string.
 */
class IndexDownloadHelper {
	final RestoreDownloader helper;
	final RemoteBDB$Cloud cloud;
	private final String indexName;
	private final boolean verbose;
	final ConcurrentSkipListSet<Long> blockIds = new ConcurrentSkipListSet<Long>(); 
	final LruCache<RestoreFile> restoreFiles = new LruCache<RestoreFile>(128); 
	final LruCache<FileRestorer> restoreResults = new LruCache<FileRestorer>(128); 

	IndexDownloadHelper(DownloadLogger logger, DownloadContext context, DownloadTaskFactory cloudSource,
			TemporaryTableManager tempStore, FileSourceProvider fileSourceProvider, AccessControl lockController,
			int maxRestoreWaitMs, int maxRandomAccessHandles, boolean preferAdvanced, RemoteBDB$Cloud cloud,
			String indexName, boolean verbose) throws SQLException {
		if (logger != null && verbose) {
			logger.logInfo("IndexDownloadHelper ('" + indexName + "') initial");
		}
		this.helper = new RestoreDownloader(logger, context, cloudSource, tempStore, fileSourceProvider, lockController,
				maxRestoreWaitMs, maxRandomAccessHandles, preferAdvanced);
		this.cloud = cloud;
		// The cloud is opened here and closed only in cleanup. (findClosestChild hands it over open;
		// a sub-index closed by an earlier helper's cleanup is opened again.)
		if (this.cloud.isIndexClosed()) {
			try {
				this.cloud.init();
			} catch (Exception e) {
				throw new SQLException("[IndexDownloadHelper] Cannot open index '" + indexName + "'", e);
			}
		}
		this.indexName = indexName;
		this.verbose = verbose;
	}

	/**
	 * Clears the temp store before shutting the downloader down, then drops all cached state so
	 * the helper holds nothing afterwards.
	 */
	final void cleanup(DownloadLogger logger) throws SQLException {
		if (logger != null && verbose) {
			logger.logInfo("IndexDownloadHelper ('" + indexName + "') cleanup");
		}
		cloud.getCloudBasic().clearTempStore("tmpStore");
		helper.shutdown();
		blockIds.clear();
		// Only a sub-index is closed (as the 007 twin destroys only a child): the main index stays
		// open for the restore set.
		if (cloud.isChild() && !cloud.isIndexClosed()) {
			cloud.close();
		}
		restoreFiles.clear();
		restoreResults.clear();
	}
}
