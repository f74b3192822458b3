package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.SizeUtil;

/**
 * Chunks of one size, which is also the largest.
 */
public class FixedSizeChunkStrategy extends ChunkStrategy
{
	private int size;

	public FixedSizeChunkStrategy(int size)
	{
		this.size = size;
	}

	@Override
	public int getMaxChunkSize()
	{
		return size;
	}
	
	/**
	 * Return the most important properties of this for debugging
	 */
	@Override
	public String toString()
	{
		return "FSC(" + SizeUtil.formatSize((long) size) + ")";
	}
}
