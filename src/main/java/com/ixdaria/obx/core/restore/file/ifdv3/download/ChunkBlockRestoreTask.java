/*
 * Block restore that hands chunk data only to the callback: reservation is decided by the
 * callback's checkCancelled, and restoreBlock only notifies, without recording a tmpStore entry.
 * openFile returns null, so writeChunks writes no files and reports each chunk through onDataRead
 * or onDataError with a total of zero.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BlockChunkIterator;
import com.ixdaria.afc.bfs.BlockRecord;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.cbs.OutputFileWriter;

public class ChunkBlockRestoreTask
		extends SharedBlockRestoreTask
{

	public ChunkBlockRestoreTask(DownloadLogger manager, DownloadManager source, int index, DownloadCallback updateMonitor, TempFileStore factory, RestoreFile file, BlockRecord block, BlockChunkIterator chunks, CloudBackupFileIndex store)
	{
		super(manager, source, index, updateMonitor, factory, file, block, chunks, store);
	}

	@Override
	protected String getTaskName()
	{
		return "ChunkBlockRestoreTask";
	}

	@Override
	protected boolean reserveBlock(long blockId, long backupJob, boolean sharedBlock, boolean isIfdv3)
	{
		// checkCancelled returning false means the block still needs restoring; the check is
		// repeated under the shared lock so only one task calls restoreBlock.
		if (cache != null && !cache.checkCancelled(index, blockId, this))
		{
			synchronized (lock)
			{
				// double check in case another task reserved the block meanwhile
				if (cache != null && !cache.checkCancelled(index, blockId, this))
				{
					restoreBlock(blockId, backupJob, sharedBlock, isIfdv3);
					return false;
				}
				return true;
			}
		}
		else
			return true;
	}

	@Override
	protected void restoreBlock(long blockId, long backupJob, boolean sharedBlock, boolean isIfdv3)
	{
		if (cache != null)
		{
			cache.onStatus(index, blockId, backupJob, sharedBlock, isIfdv3, this);
		}
	}

	@Override
	protected OutputFileWriter openFile(RestoreFile path)
	{
		return null;
	}

}
