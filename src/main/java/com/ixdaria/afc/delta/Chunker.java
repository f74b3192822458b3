package com.ixdaria.afc.delta;

/**
 * <p>Title: Chunker.java</p>
 *
 * <p>Description: Abstract class for the representation of Chunker
 * e.g. CdcChunker represents one which uses the Content Defined Chunking algorithm to split chunks
 *     FixedChunker represents one, which uses the fixed size chunking method</p>
 *
 */
public abstract class Chunker
{
	/**
	 * This is the largest chunk the chunker can produce.
	 */
	public abstract int getMaxSize();

	@Override
	public abstract String toString();
}
