/*
 * Restore task for one block given by a path and offset: it asks the cloud index for that block's
 * chunk records and creates a ChunkBlockRestoreTask for each block to restore. Skipping is never
 * requested, and log lines identify the task by its path.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.cloud.CloudException;

public class CacheBlockFileRestoreTask
		extends AbstractRestoreTask
{
	private final TempFileStore factory;
	private final String path;
	private final long offset;
	private final boolean shared;
	private final BackupFileFilter chunkSource;
	public CacheBlockFileRestoreTask(DownloadLogger manager, DownloadManager source, int index, DownloadCallback cache, TempFileStore factory, CloudBackupFileIndex cloudAccess, String encodedBackupJobId, boolean fullRestore, String path, long offset, boolean shared, BackupFileFilter chunkSource)
	{
		super(manager, source, index, cache, cloudAccess, encodedBackupJobId, fullRestore);
		this.factory = factory;
		this.path = path;
		this.offset = offset;
		this.shared = shared;
		this.chunkSource = chunkSource;
	}

	@Override
	protected String getTaskName()
	{
		return "CacheBlockFileRestoreTask";
	}

	public String getPath()
	{
		return path;
	}

	@Override
	protected BlockChunkIterator createChunkIterator() throws CloudException
	{
		if (this.isTraceEnabled())
		{
			this.logRestoreEvent("getBlockChunkIterator", getDescription() + ", share='" + shared + "'", false);
		}
		// Passes the path, offset, shared flag, encoded backup job id, the negation of fullRestore
		// and the chunkSource filter to the index lookup.
		return this.cloudAccess.getBlockFilesByBlockID(path, offset, shared, this.encodedBackupJobId, !fullRestore, chunkSource);
	}

	@Override
	protected BlockRestoreTask createRestoreTask(RestoreFile file, BlockRecord set, BlockChunkIterator chunks)
	{
		return new ChunkBlockRestoreTask(manager, restoreFilter, sequence, group, factory, file, set, chunks, cloudAccess);
	}

	@Override
	protected boolean shouldSkipRestore()
	{
		// Returns false unconditionally, so no block found by this task is skipped.
		return false;
	}

	@Override
	protected String getDescription()
	{
		return "BlockID='" + this.path + "'";
	}

}
