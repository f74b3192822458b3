package com.ixdaria.obx.core.action.backup.file;

/**
 * Chunk buffer data with its shared-block flag.
 */
class ChunkBuffer
{
	/**
	 * Stored so the buffer goes back to the pool as the same kind.
	 */
	private final boolean shared;
	private final byte[] data;
	
	public ChunkBuffer(byte[] data, boolean shared)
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
