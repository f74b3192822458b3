// Written for this build: no file holds it. The queue item cbs.BaseDeltaFileGenerator queues for a block it does not
// read (unchanged per CBT, or skipped): the block's sequence, offset and size, and whether a block missing from the
// previous backup becomes a zero block; its dispatch zeroes it out from the previous chunk. Fields and constructor from
// that caller (new PreviousChunkUnit(currentBlock, offset, size, zeroIfMissing); prevUnit.chunkSeq/offset/size/
// zeroIfMissing), in the form of its siblings OutputQueueItem and DataQueueItem.
package com.ixdaria.cbs;

class PreviousChunkUnit extends QueueItem
{
	int chunkSeq;
	long offset;
	int size;
	boolean zeroIfMissing;

	PreviousChunkUnit(int chunkSeq, long offset, int size, boolean zeroIfMissing)
	{
		this.chunkSeq = chunkSeq;
		this.offset = offset;
		this.size = size;
		this.zeroIfMissing = zeroIfMissing;
	}
}
