/*
 * Selects wrapped entries that belong with a reference chunk, by equal length when sameSize is
 * set, otherwise by equal offset.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;

class ChunkMatchIterator extends FilterIterator {
	final boolean sameSize;
	final DatabaseFileEntry refChunk;
	final BlockRestoreTask task;
	
	ChunkMatchIterator(BlockRestoreTask task, Iterator iterator, boolean sameSize, DatabaseFileEntry refChunk) {
		this.task = task;
		this.sameSize = sameSize;
		this.refChunk = refChunk;
		super(iterator);
	}

	@Override
	public boolean accept(DatabaseFileEntry value) {
		if (value == null) {
			return false;
		} else if (sameSize) {
			// For example, with a reference length of 4096, an entry of length 4096 matches
			// whatever its offset.
			return value.getLength() == refChunk.getLength();
		} else {
			return value.getOffset() == refChunk.getOffset();
		}
	}
}
