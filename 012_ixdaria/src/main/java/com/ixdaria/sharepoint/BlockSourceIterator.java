/*
 * Accepts non-null entries of the owning task's current block; the counting pass uses the same
 * test for both shouldContinue and accept.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

class BlockSourceIterator extends FilterIterator {
	final BlockRestoreTask task;
	
	BlockSourceIterator(BlockRestoreTask task, Iterator iterator) {
		this.task = task;
		super(iterator);
	}

	@Override
	public boolean shouldContinue(DatabaseFileEntry chunk) {
		return accept(chunk);
	}
	
	@Override
	public boolean accept(DatabaseFileEntry chunk) {
		return chunk != null && chunk.getBlockId() == task.blockId;		
	}
}
