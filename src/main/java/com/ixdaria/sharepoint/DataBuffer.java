/*
 * Reusable byte buffer for one chunk with a state: NEW after reset, DIRTY once filled, ZERO, or
 * CORRUPTED with a cause.
 */
package com.ixdaria.sharepoint;

import java.util.Arrays;

public class DataBuffer
{
	private byte[] buffer = null;
	private int chunkId = 0;
	private int length = 0;
	private ChunkState state = ChunkState.NEW;
	private RestoreIOException corruptionCause = null;

	/**
	 * Keeps the array when it is big enough. Resetting an 8192-byte array to 4096 keeps it, zeroes
	 * only the first 4096 bytes and sets the length to 4096. corruptionCause is not cleared.
	 */
	public void reset(int chunkId, int size)
	{
		if (buffer == null || buffer.length < size)
			buffer = new byte[size];
		Arrays.fill(buffer, 0, size, (byte) 0);
		length = size;
		this.chunkId = chunkId;
		state = ChunkState.NEW;
	}

	public byte[] getBuffer()
	{
		if (buffer == null)
			throw new RuntimeException("[DataBuffer.getBuffer] Data buffer is NOT allocated yet");
		return buffer;
	}

	public int getOffset()
	{
		// Data always starts at index 0 of the array.
		return 0;
	}

	public int getLength()
	{
		return length;
	}

	public int getChunkId()
	{
		return chunkId;
	}

	public boolean isAllocated()
	{
		return ChunkState.NEW != state;
	}

	public void markDirty()
	{
		state = ChunkState.DIRTY;
	}

	public boolean isZero()
	{
		// A corrupted buffer also counts as zero.
		return ChunkState.ZERO == state || ChunkState.CORRUPTED == state;
	}

	public void setZero()
	{
		state = ChunkState.ZERO;
	}

	public boolean isCorrupted()
	{
		return ChunkState.CORRUPTED == state;
	}

	public RestoreIOException getCorruptionCause()
	{
		return corruptionCause;
	}

	public void setCorrupted(RestoreIOException e)
	{
		state = ChunkState.CORRUPTED;
		corruptionCause = e;
	}
}
