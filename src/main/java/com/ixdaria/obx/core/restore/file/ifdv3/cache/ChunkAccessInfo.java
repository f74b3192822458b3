// The reference counts of one downloaded chunk while RestoreChunkCache hands it to the waiting requests: written for this build, in no file (counting as onBakFileReady's for a cached chunk; 012 flattened twin RestoreCacheManager adds the counted requests to the task's used count and flags an uncounted one).
package com.ixdaria.obx.core.restore.file.ifdv3.cache;

import com.ixdaria.cbs.ChunkQueue;

class ChunkAccessInfo
{
	// every use of the chunk, counted or not
	long totalUsedRefCount;

	// the uses that count against its references
	long usedRefCount;

	// set once a request re-reads a chunk (not counted)
	boolean multiAccessed = false;

	/**
	 * Starts from the references the download task itself has used.
	 */
	ChunkAccessInfo(long referenceUsed)
	{
		this.totalUsedRefCount = referenceUsed;
		this.usedRefCount = referenceUsed;
	}

	/**
	 * Records one request served with the chunk.
	 */
	void applyTo(ChunkQueue request)
	{
		totalUsedRefCount++;
		if (request.isNewAccess())
			usedRefCount++;
		else
			multiAccessed = true;
	}
}
