/*
 * Restores a block named by a string id, which also serves as its path. The block range comes from
 * the store's block chunk iterator, starting at blockOffset. The shared flag, restore path, chunk
 * filter and the negated write flag are passed through to that call. Each block found is restored
 * by a ChunkBlockRestoreTask, whose createTask returns null, so restoreFromIterator writes no file
 * for these blocks. Resume is turned off for this task.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class CacheBlockFileRestoreTask extends FileRestoreTask2 {
	private final String blockId;
	private final long blockOffset;
	private final boolean shared;
	private final FileFilter2 chunkFilter;
	
	public CacheBlockFileRestoreTask(RestoreLogger logger, RestoreService service, int index, RestoreListener listener, CloudBasic store, String path, boolean write, String blockId, long blockOffset, boolean shared, FileFilter2 chunkFilter) {
		super(logger, service, index, listener, store, path, write);
		this.blockId = blockId;
		this.blockOffset = blockOffset;
		this.shared = shared;
		this.chunkFilter = chunkFilter;
	}

	@Override
	protected String getTaskName() {
		return "CacheBlockFileRestoreTask";
	}
	
	@Override
	public String getPath() {
		return this.blockId;
	}

	@Override
	protected String getBlockDescription() {
		return "BlockID='" + blockId + "'";
	}

	@Override
	protected BlockRange createBlockIterator() throws BackupException {
		if (isDebugEnabled()) {
			logEvent("getBlockChunkIterator", getBlockDescription() + ", share='" + shared + "'", false);
		}
		return this.store.getBlockChunkIterator(this.blockId, this.blockOffset, shared, this.restorePath, !this.write, this.chunkFilter);
	}
	
	@Override
	protected BlockRestoreTask createBlockTask(FileNode options, DatabaseFileEntry source, BlockRange range) {
		return new ChunkBlockRestoreTask(logger, this.restoreService, taskIndex, listener, options, source, range, store);
	}

	@Override
	protected boolean supportsResume() {
		return false;
	}
}
