/*
 * Filters a wrapped iterator down to non-null entries whose block id equals the owning task's
 * current blockId.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

class BlockChunkIterator extends FilterIterator {
	final BlockRestoreTask task;
	
	BlockChunkIterator(BlockRestoreTask task, Iterator iterator) {
		this.task = task;
		super(iterator);
	}
	
	@Override
	public boolean accept(DatabaseFileEntry chunk) {
		return chunk != null && chunk.getBlockId() == task.blockId;		
	}
}
