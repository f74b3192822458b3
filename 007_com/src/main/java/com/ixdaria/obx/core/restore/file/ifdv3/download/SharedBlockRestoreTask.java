/*
 * A block restore task for shared-block files: it reports its own task name, and when an output
 * writer is released it calls finishRestore on that writer directly.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.bfs.BlockChunk;
import com.ixdaria.afc.bfs.ChunkIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.cbs.OutputFileWriter;

public class SharedBlockRestoreTask extends BlockRestoreTask
{
	public SharedBlockRestoreTask(DownloadLogger logger, RestoreDownloadService downloader, int priority, DownloadListener listener, DownloadTracker callback, RestoreFile restoreFile, BlockChunk blockChunk, ChunkIterator iterator, CloudBasic cb) throws Exception
	{
		super(logger, downloader, priority, listener, callback, restoreFile, blockChunk, iterator, cb);
	}

	@Override
	protected String getTaskName()
	{
		return "SharedBlockRestoreTask";
	}

	@Override
	protected void releaseRestorer(OutputFileWriter<?> restorer)
	{
		restorer.finishRestore();
	}

}
