// The chunk cache's view of the download manager: written for this build, in no file (members from the 008 RestoreDownloadManager overrides; 007 twin ifdv3.cache.ChunkReader isReady/readChunk, same argument list).
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

import java.sql.SQLException;

public interface CacheRestoreContext extends ChunkReader
{
	/**
	 * The chunk cache's name for isAvailable (007 RestoreChunkCache asks its registered readers).
	 */
	@Override
	default boolean isReady()
	{
		return isAvailable();
	}

	/**
	 * The chunk cache's name for startCloudRestore.
	 */
	@Override
	default int readChunk(RemoteBDB$Cloud cloud, long hash, long seq, boolean lastBlock) throws InterruptedException, SQLException
	{
		return startCloudRestore(cloud, hash, seq, lastBlock);
	}

	/**
	 * False while the cloud source may not be read (test mode, or the restore is not ready).
	 */
	public boolean isAvailable();

	/**
	 * Queues the download of one block of the cloud (its hash and sequence) and returns the queued
	 * task's hash code, or -1 when nothing was queued (no cloud, or the restore was cancelled).
	 */
	public int startCloudRestore(RemoteBDB$Cloud cloud, long hash, long seq, boolean lastBlock) throws InterruptedException, SQLException;
}
