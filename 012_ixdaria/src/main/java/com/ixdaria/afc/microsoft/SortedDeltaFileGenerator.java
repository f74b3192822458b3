package com.ixdaria.afc.microsoft;

import java.util.Comparator;

/**
 * Adds only a comparator that orders ByteRange chunks by offset.
 */
public class SortedDeltaFileGenerator
    extends DeltaFileGenerator
{
	/**
	 * A Comparator used to sort the delta in sorted order
	 */
	public static final Comparator CHUNK_COMPARATOR = new ChunkComparator();
}
