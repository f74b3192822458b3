/*
 * Restores a block as BlockRestoreTask does, but claims it through the listener's tryLockBlock
 * instead of a tmpStore record. lockChunk only calls onRestoreBlock. createTask returns null, so
 * restoreFromIterator resolves no file for any entry. Chunk results still reach the listener,
 * always with a file count of zero.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class ChunkBlockRestoreTask extends ChunkRestoreTask {

	public ChunkBlockRestoreTask(RestoreLogger logger,
							RestoreService service, 
							int index, 
							RestoreListener listener, 
							FileNode options, 
							DatabaseFileEntry source, 
							BlockRange range,
							CloudBasic store
	) {
		super(logger, service, index, listener, options, source, range, store);
	}

	@Override
	protected String getTaskName() {
		return "ChunkBlockRestoreTask";
	}

	@Override
	protected boolean tryLockChunk(long chunkId, long chunkSize, boolean shared, boolean sameSize) {
		// True means the block is skipped: with no listener this returns true at once, and
		// restoreBlock skips the block.
		boolean locked = listener == null || listener.tryLockBlock(taskIndex, chunkId, this);
		if (locked) {
			return true;
		}
		synchronized(LOCK) {
			// The listener is asked again under LOCK; only when this second call also fails is
			// onRestoreBlock sent and false returned, so the block is restored.
			locked = listener == null || listener.tryLockBlock(taskIndex, chunkId, this);
			if (!locked) {
				lockChunk(chunkId, chunkSize, shared, sameSize);
			}
		}
		return locked;
	}

	@Override
	protected void lockChunk(long chunkId, long chunkSize, boolean shared, boolean sameSize) {
		if (listener != null) {
			listener.onRestoreBlock(taskIndex, chunkId, chunkSize, shared, sameSize, this);
		}
	}

	@Override
	protected RestoreFile createTask(FileNode options) {
		return null;
	}
}
