/*
 * Holds a content-defined chunking size range, reports its maximum as the chunk limit and prints
 * both bounds.
 */
package com.ixdaria.afc.delta;

import com.ixdaria.afc.util.ByteUtil;

/**
 * <p>Title: CdcChunker.java</p>
 * <p>
 * <p>Description: Chunker which represents Content Defined Chunking method</p>
 */
public class CdcChunker extends Chunker
{
	private DeltaConstants.CDCRange cdcRange;


	public CdcChunker(DeltaConstants.CDCRange cdcRange)
	{
		this.cdcRange = cdcRange;
	}

	public DeltaConstants.CDCRange getCdcRange()
	{
		return cdcRange;
	}


	@Override
	public int getMaxSize()
	{
		return cdcRange.getMaxSize();
	}


	@Override
	public String toString()
	{
		// Both bounds are widened to long for ByteUtil.formatSize and joined with a dash inside
		// the CDC label.
		return "CDC(" + ByteUtil.formatSize((long) cdcRange.getMinSize()) + "-" + ByteUtil.formatSize((long) cdcRange.getMaxSize()) + ")";
	}
}
