package com.ixdaria.afc.delta;

/**
 * How a file is cut into chunks for delta generation: fixed-size chunks
 * ({@link FixedSizeChunkStrategy}) or content-defined chunks ({@link CdcChunkStrategy}).
 */
public abstract class ChunkStrategy
{
	/** The largest chunk this strategy makes, in bytes. */
	public abstract int getMaxChunkSize();
}
