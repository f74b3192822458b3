package com.ixdaria.obx.core.restore.file.ifdv3.cache.source;

// Written for this build (in no file), from its callers DirectDownloadCache.loadChunk,
// BakSourceDataBufferFactory and BaseRestoreStream.requestDirectData.

import com.ixdaria.obx.core.restore.file.ifdv3.download.source.DataBuffer;

/**
 * The data of one directly downloaded chunk: the DataBuffer a BakFileSource extracts the chunk
 * into, kept in the DDL1/DDL2 memory caches of DirectDownloadCache by its DirectDownloadChunkRow
 * until the row is swapped out, when release() gives its memory back.
 */
public class DirectDownloadBakSourceDataBuffer extends DataBuffer
{
	private boolean sharedBlock;

	/**
	 * Sizes the buffer for the chunk's original (extracted) length and records whether the chunk
	 * is in a shared block (DownloadChunkInfo.getRetryCount / isRemote, as DirectDownloadCache passes them).
	 */
	public void allocate(int originalLength, boolean sharedBlock)
	{
		init(0, originalLength);
		this.sharedBlock = sharedBlock;
	}

	public boolean isSharedBlock()
	{
		return sharedBlock;
	}

	/** Holds the chunk's extracted data (the source marks it with clear() after a full extract). */
	public boolean isDirty()
	{
		return isUsed() && !isZeroOrCorrupted();
	}

	/** Marked as a zero chunk (rewind()): the reader fills the range with zeroes. */
	public boolean isZero()
	{
		return isZeroOrCorrupted() && !isCorrupted();
	}
}
