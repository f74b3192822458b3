package com.ixdaria.afc.bfs.cloud;

/**
 * One row of the V2 chunk offset check (BlockDB.getV2ChunkOffsetIncorrectResult, read by
 * ChunkIncorrectResultIterator): a chunk of an unencrypted block whose offset in the chunk table
 * differs from the offset its file-chunk map records.
 */
public class ChunkIncorrectResult
{
	public final long chunkId;

	public final long chunkOffset;

	public final long mapOffset;

	public ChunkIncorrectResult(long chunkId, long chunkOffset, long mapOffset)
	{
		this.chunkId = chunkId;
		this.chunkOffset = chunkOffset;
		this.mapOffset = mapOffset;
	}
}
