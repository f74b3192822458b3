/*
 * Passes a chunk index, position and length to BaseChunkEvent unchanged.
 */
package com.ixdaria.sharepoint;

public class ChunkEvent extends BaseChunkEvent {
	public ChunkEvent(int index, long position, int length) {
		super(index, position, length);
	}
}
