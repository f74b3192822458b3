/*
 * Pairs a chunk byte array with the shared flag used when the array is released back to
 * chunkBufferPool.
 */
package com.ixdaria.sharepoint;

class ChunkBuffer
{
	private final byte[] data;

	private final boolean shared;

	public ChunkBuffer( BackupSubCommand cmd, byte[] data, boolean shared )
	{
		this.data = data;
		this.shared = shared;
	}

	public byte[] getData()
	{
		return data;
	}

	public boolean isShared()
	{
		return shared;
	}
}
