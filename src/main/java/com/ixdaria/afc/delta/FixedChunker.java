package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.ByteUtil;

/**
 * <p>Title: FixedChunker.java</p>
 *
 * <p>Description: Chunker which represents the fixed size chunking method</p>
 *
 */
public class FixedChunker extends Chunker
{
	/**
	 * Every chunk has this size, so it is also the maximum.
	 */
	private int size;

	public FixedChunker(int size)
	{
		this.size = size;
	}

	@Override
	public int getMaxSize()
	{
		return size;
	}

	@Override
	public String toString()
	{
		// This is shown as the fixed chunk size, formatted for display.
		return "FSC(" + ByteUtil.formatSize((long) size) + ")";
	}
}
