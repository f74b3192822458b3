/*
 * Copies a file chunk's chunk checksum and raw chunk checksum when it is built, so they can be
 * looked up later by chunk ID.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.delta.DeltaConstants;

class ChunkChecksums
{
	final DeltaConstants.ChunkChecksum chunkChecksum;

	final DeltaConstants.ChunkChecksum rawChunkChecksum;


	ChunkChecksums( FileChunk chunk )
	{
		this.chunkChecksum = chunk.getChunkChecksum();

		this.rawChunkChecksum = chunk.getRawChunkChecksum();
	}
}
