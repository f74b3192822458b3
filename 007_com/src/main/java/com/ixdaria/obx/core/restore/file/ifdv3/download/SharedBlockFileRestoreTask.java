/*
 * Restores a file held in a shared block by running the base file task with block-specific rules.
 * Two tasks are equal, and so count as the same task, exactly when their block ids match, with two
 * null ids counting as a match. A file is skipped when the base rules skip it or when "tmpStore"
 * already records its block as restored. Sub-tasks are SharedBlockRestoreTask instances. IFDv3
 * files use the base chunk iterator, while IFDv2 files build one from the offset, length and
 * compression of their first chunk info.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BlockChunk;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.ChunkInfo;
import com.ixdaria.afc.bfs.ChunkIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.util.List;

public class SharedBlockFileRestoreTask extends FileRestoreTask
{
	public SharedBlockFileRestoreTask(DownloadLogger logger, RestoreDownloadService downloader, int priority, DownloadListener listener, CloudBasic cb, String ownerId, boolean showAllVersion, RestoreFile restoreFile, BackupFileFilter blockCache, ReplicateScheduler scheduler, boolean waitForFinish)
	{
		super(logger, downloader, priority, listener, cb, ownerId, showAllVersion, restoreFile, blockCache, scheduler, waitForFinish);
	}

	@Override
	protected String getTaskName()
	{
		return "SharedBlockFileRestoreTask";
	}

	public Long getBlockId()
	{
		return file.getBlockID();
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof SharedBlockFileRestoreTask)) return false;

		Long id = getBlockId(), ido = ((SharedBlockFileRestoreTask) o).getBlockId();
		if (id == null)
		{
			return ido == null;
		}
		else
		{
			return id.equals(ido);
		}
	}

	@Override
	public boolean isSameTask(Interruptible task)
	{
		return this.equals(task);
	}

	@Override
	protected BlockRestoreTask createSubTask(RestoreFile restoreFile, BlockChunk blockChunk, ChunkIterator iterator) throws Exception
	{
		// The sub-task gets a null callback, and the shared cloud handle is passed in as its final
		// argument.
		return new SharedBlockRestoreTask(logger, downloader, priority, listener, null, restoreFile, blockChunk, iterator, cloudBasic);
	}

	@Override
	protected boolean isSkipped() throws BackupSetIndexException
	{
		if (super.isSkipped()) return true;

		// The same "tmpStore" table name is cleared by IndexDownloadHelper.cleanup, so a block
		// counts as restored only for the life of that helper.
		if (cloudBasic.isBlockRestored("tmpStore", file.getBlockID()))
		{
			if (isDebug())
			{
				log("isSkipRestore", "Skip file restore from shared block(SkipRestoreFile) FID='" + file.getFileID() + "', BID='" + file.getBlockID() + "'", false);
			}
			return true;
		}
		return false;
	}

	@Override
	protected ChunkIterator createIterator() throws Exception
	{
		if (file.isIFDv3())
		{
			// for IFDv3
			return super.createIterator();
		}
		else
		{
			// for IFDv2
			List chunks = file.getChunks();
			// An IFDv2 shared-block file needs at least one chunk entry to locate its data, so an
			// empty list fails the task.
			if (chunks.isEmpty())
				throw new Exception("no chunk info found for v2 shared block file");

			ChunkInfo chunk = (ChunkInfo) chunks.get(0);
			long offset = chunk.getOffset();
			int len = chunk.getLength();
			byte compress = chunk.getCompressType();

			// Passes the inverse of showAllVersion, together with the first chunk's location and
			// compression.
			return cloudBasic.createChunkIterator(file.getBlockID(), file.getLongBackupJob(), file.getBlockSeq(), ownerId, !showAllVersion, offset, len, compress, file.isInMigrateDummyJob(), "tmpStore", chunkStore);
		}
	}
}
