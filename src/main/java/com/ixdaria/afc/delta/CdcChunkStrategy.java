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

	/**
	 * The expected chunk size content-defined chunking aims at (what cbs.DeltaFileGenerator hands
	 * the afc.delta.cdc.CdcChunker): the middle of the range on a doubling scale, twice the minimum
	 * and half the maximum (every range spans a factor of four).
	 */
	public int getTargetSize()
	{
		return range.getMinSize() * 2;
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
