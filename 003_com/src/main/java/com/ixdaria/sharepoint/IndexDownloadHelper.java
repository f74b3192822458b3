/*
 * Holds the per-index-key state used by RestoreDownloadManager: a RestoreFileManager built from
 * the manager's shared stores, the backup source, the ids of shared blocks already scheduled, and
 * caches for file records and restore results, both created with 128. The constructor calls
 * source.init() before the helper is put in use. cleanup drops the "tmpStore" schema from the
 * source index, shuts the fetcher down, deactivates the source and empties the set and both
 * caches.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LockCtrl;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.sql.SQLException;
import java.util.concurrent.ConcurrentSkipListSet;

class IndexDownloadHelper
{
	final RestoreFileManager fetcher;

	final RemoteBDB$Cloud source;

	private final String threadName;
	
	private final boolean debug;
	
	/**
	 * doRestore reads this set to submit a single task per shared block; later files of a recorded
	 * block are skipped.
	 */
	final ConcurrentSkipListSet<Long> sharedBlockIds = new ConcurrentSkipListSet<Long>();

	final LruCache2 fileCache = new LruCache2(128);
	
	/**
	 * Maps a decimal file id to a RestoreFileSet and may hold null to record that nothing was
	 * found.
	 */
	final LruCache2 resultCache = new LruCache2(128);

	IndexDownloadHelper(RestoreLogger2 logger, RestoreSource2 loader, RestoreOutputFactory factory, DatabaseAccess tempStore,
			FileChunkStore chunkStore, LockCtrl pollTimer, int writeTimeout, int maxFiles,
			boolean readOriginalFile, RemoteBDB$Cloud source, String threadName, boolean debug)
					throws SQLException
	{
		if (logger != null && debug)
		{
			logger.logDebug("IndexDownloadHelper ('" + threadName + "') initial");
		}
		
		fetcher = new RestoreFileManager(logger, loader, factory, tempStore, chunkStore, pollTimer, writeTimeout, maxFiles, readOriginalFile);
		
		this.source = source;
		this.source.init();
		
		this.threadName = threadName;
		this.debug = debug;
	}
	
	final void cleanup(RestoreLogger2 logger) throws SQLException
	{
		if (logger != null && debug)
		{
			logger.logDebug("IndexDownloadHelper ('" + threadName + "') cleanup");
		}
		
		// The schema is dropped before the fetcher shuts down.
		source.getIndex().dropSchema("tmpStore");
		fetcher.shutdown();
		
		sharedBlockIds.clear();
		
		if (source.isActive()) {
			source.setActive(false);
		}
		
		fileCache.clear();
		resultCache.clear();
	}
}
