package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.SizeUtil;

/**
 * Content-defined chunking. The largest chunk is the range's max size.
 */
public class CdcChunkStrategy extends ChunkStrategy
{
	private DeltaConstants.CDCRange range;
	
	public CdcChunkStrategy(DeltaConstants.CDCRange range)
	{
		this.range = range;
	}

	public DeltaConstants.CDCRange getCdcRange()
	{
		return range;
	}

	@Override
	public int getMaxChunkSize()
	{
		return range.getMaxSize();
	}
	
	/**
	 * Return the most important properties of this for debugging
	 */
	@Override
	public String toString()
	{
		return "CDC(" + SizeUtil.formatSize((long) range.getMinSize()) + "-" + SizeUtil.formatSize((long) range.getMaxSize()) + ")"; 
	}
}
