package com.ixdaria.afc.cloud;

/**
 * Written for this build from its one user, 007 ChunkPartList: one part of a chunked upload as
 * the list records it (its index, the chunk name, the checksum type and the length), which
 * ChunkPartList.toJson writes out as "idx", "c", "ct" and "len". The owning list is kept as given.
 */
class ChunkPart
{
	final ChunkPartList owner;
	final int index;
	final String chunk;
	final IConstant$ChecksumType checksumType;
	final long length;

	ChunkPart(ChunkPartList owner, int index, String chunk, IConstant$ChecksumType checksumType, long length)
	{
		this.owner = owner;
		this.index = index;
		this.chunk = chunk;
		this.checksumType = checksumType;
		this.length = length;
	}
}
