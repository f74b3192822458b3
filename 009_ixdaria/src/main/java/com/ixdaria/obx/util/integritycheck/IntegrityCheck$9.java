/*
 * Wraps ChunkResult's compareTo as a Comparator, so ordering is by chunk ID, sub-index key, then
 * shared-block entries first.
 */
package com.ixdaria.obx.util.integritycheck;

import java.util.Comparator;

class IntegrityCheck$9 implements Comparator<IntegrityCheck$ChunkResult>
{
	public int compareChunkResults(IntegrityCheck$ChunkResult cr1, IntegrityCheck$ChunkResult cr2)
	{
		return cr1.compareTo(cr2);
	}

	@Override
	public int compare(IntegrityCheck$ChunkResult cr1, IntegrityCheck$ChunkResult cr2)
	{
		return compareChunkResults(cr1, cr2);
	}
}
